/*
 * Adds only a no-argument constructor to its base class.
 */
package com.zenmeren.appclapphouse.model;

public class SplashImageGolfClub extends BaseSplashImageGolfClub {

    public SplashImageGolfClub() {

    }

}
