package com.zenmeren.appclapphouse.model;

/**
 * Objecto para la tabla hourPreference
 */
public class HourPreference extends BaseHourPreference {
}
