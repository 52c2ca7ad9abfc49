// Stand-in for the maker's com.zenmeren.mdf.CascadeType: what a hard delete does to related rows.
package com.zenmeren.mdf;

public enum CascadeType {
    CascadeTypeHardDelete
}
