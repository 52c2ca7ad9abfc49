package com.zenmeren.appclapphouse.model;

/**
 * Objecto para la tabla interest
 */
public class Interest extends BaseInterest {
}
