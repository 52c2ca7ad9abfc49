/*
 * Gender model with no members beyond those inherited from BaseGender.
 */
package com.zenmeren.appclapphouse.model;

public class Gender extends BaseGender {
}
