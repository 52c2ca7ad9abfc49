/*
 * Loads five OpenSans typefaces from the application's assets once and hands them out through a
 * lazily created singleton. getInstance builds the instance on its first call, and each getter
 * returns a cached Typeface. The application instance must therefore be available before the first
 * call.
 */
package com.zenmeren.appclapphouse.utils;

import android.graphics.Typeface;

import com.zenmeren.appclapphouse.AppClappHouseApplication;

public class FontManager {

    private static FontManager _INSTANCE;


    private Typeface slOSRegularTypeface, slOSLightTypeface, slOSSemiboldTypeface, slOSBoldTypeface, slOSItalicTypeface;



    /**
     * The constructor is private, so instances come only from getInstance; each font file is read
     * from assets once, here.
     */
    private FontManager() {
        _INSTANCE = this;
        slOSRegularTypeface = Typeface.createFromAsset(AppClappHouseApplication.getInstance().getAssets(), "fonts/OpenSans-Regular.ttf");
        slOSLightTypeface = Typeface.createFromAsset(AppClappHouseApplication.getInstance().getAssets(), "fonts/OpenSans-Light.ttf");
        slOSSemiboldTypeface = Typeface.createFromAsset(AppClappHouseApplication.getInstance().getAssets(), "fonts/OpenSans-Semibold.ttf");
        slOSBoldTypeface = Typeface.createFromAsset(AppClappHouseApplication.getInstance().getAssets(), "fonts/OpenSans-Bold.ttf");
        slOSItalicTypeface = Typeface.createFromAsset(AppClappHouseApplication.getInstance().getAssets(), "fonts/OpenSans-Italic.ttf");
    }

    public static final FontManager getInstance()
    {
        // Later calls return the cached instance and reload no fonts.
        if(_INSTANCE == null)
        {
            _INSTANCE = new FontManager();
        }
        return _INSTANCE;
    }

    public Typeface getOpenSansRegularTypeface() {
        return slOSRegularTypeface;
    }

    public Typeface getOpenSansSemiboldTypeface() {
        return slOSSemiboldTypeface;
    }

    public Typeface getOpenSansBoldTypeface() {
        return slOSBoldTypeface;
    }

    public Typeface getOpenSansLightTypeface() {
        return slOSLightTypeface;
    }

    public Typeface getOpenSansItalicTypeface() {
        return slOSItalicTypeface;
    }

}
