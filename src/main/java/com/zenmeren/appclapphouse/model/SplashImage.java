/*
 * Extends its base splash image type with only a no-argument constructor.
 */
package com.zenmeren.appclapphouse.model;

public class SplashImage extends BaseSplashImage {

    public SplashImage() {

    }

}
