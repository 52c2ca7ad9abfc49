/*
 * Clickable text span that passes each click on to an optional listener, so the code showing the
 * text decides what happens.
 */
package com.zenmeren.appclapphouse.custom;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * ClickableSpan para aceptacion de terminos y condiciones.
 */
public class CustomTermsClickableSpan extends ClickableSpan {

    /**
     * Can be set at any time; a click reads it at that moment.
     */
    private ICustomClickableSpanListener clickListener;

    public CustomTermsClickableSpan() {
        super();
    }

    public ICustomClickableSpanListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ICustomClickableSpanListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {

        // With no listener set, the click does nothing.
        if (clickListener != null)
            clickListener.onCustomSpanClicked();
    }
}
