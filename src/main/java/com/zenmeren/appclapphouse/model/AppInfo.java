package com.zenmeren.appclapphouse.model;

/**
 * Modelo integrado para la entidad AppInfo.<br>
 */
public class AppInfo extends BaseAppInfo {


}
