package com.zenmeren.appclapphouse.model;

import java.util.ArrayList;

/**
 * Clase que integra el acceso a los datos para la entidad AppInfo.<br>
 */
public class AppInfoTable extends BaseAppInfoTable {
	
	private static AppInfoTable CURRENT;

	public static AppInfoTable getCurrent() {
		return CURRENT;
	}

    public AppInfoTable() {
		super();
		CURRENT = this;
	}

    /**
     * Returns the first stored row. On an empty table it returns a new, unsaved AppInfo, so the
     * result is never null.
     */
    public AppInfo getApplicationInfo() {
        ArrayList<AppInfo> aux = new ArrayList<AppInfo>();
        aux.addAll(findAll());

        if (aux.size() > 0) {
            return aux.get(0);
        } else {
            return new AppInfo();
        }
    }

}
