package com.zenmeren.appclapphouse.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Proper Switch to get a own behaviour:
 * when call setChecked, default behaviour is to call the listener.
 * here we can change it and just call setChecked "silent" by calling:
 * ClappHouseSwitch.setChecked(true,false);
 */


public class ClappHouseSwitch extends SwitchCompat implements ClappHouseCheck {

    private CompoundButton.OnCheckedChangeListener _listener;

    public ClappHouseSwitch(Context context) {
        super(context);
    }

    public ClappHouseSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClappHouseSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Silent path: the listener is detached, the value is set, then the saved listener is
     * restored. Restoring it before the set would fire the callback.
     */
    @Override
    public void setChecked(boolean checked, boolean calllistener) {
        if (!calllistener) {
            super.setOnCheckedChangeListener(null);
            super.setChecked(checked);
            super.setOnCheckedChangeListener(_listener);
        } else {
            super.setChecked(checked);
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Saved so the silent setChecked can restore it; the framework also receives it, for
        // normal notifications.
        _listener = onCheckedChangeListener;
        super.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
