/*
 * Golf club interest model with no members beyond BaseGolfClubInterest.
 */
package com.zenmeren.appclapphouse.model;

public class GolfClubInterest extends BaseGolfClubInterest {
}
