// Stand-in for the maker's com.zenmeren.mdf.CODAccountObject: the row object of the account (user) table.
package com.zenmeren.mdf;

public abstract class CODAccountObject extends BaseTableObject {

    public CODAccountObject(BaseTable table) {
        super(table);
    }
}
