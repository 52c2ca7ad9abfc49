package com.zenmeren.appclapphouse.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Proper CheckBox to get a own behaviour:
 * when call setChecked, default behaviour is to call the listener.
 * here we can change it and just call setChecked "silent" by calling:
 * ClappHouseCheckBox.setChecked(true,false);
 */
public class ClappHouseCheckBox extends AppCompatCheckBox implements ClappHouseCheck {
    /**
     * A copy of the listener is kept because setChecked(checked, false) must put it back after
     * detaching it.
     */
    private CompoundButton.OnCheckedChangeListener _listener;

    public ClappHouseCheckBox(Context context) {
        super(context);
    }

    public ClappHouseCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClappHouseCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //region OVERRIDDEN
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this._listener = onCheckedChangeListener;
        // The listener is also passed to the framework, so setChecked(checked) and user taps still
        // notify it.
        super.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void setChecked(boolean checked, boolean calllistener) {
        // Silent path: the listener is detached, the value is set, then the stored listener is
        // reattached. Reattaching must come last, or the set would fire it.
        if (!calllistener) {
            super.setOnCheckedChangeListener(null);
            super.setChecked(checked);
            super.setOnCheckedChangeListener(_listener);
        } else {
            super.setChecked(checked);
        }
    }
    //endregion

}
