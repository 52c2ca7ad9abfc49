package com.zenmeren.appclapphouse.custom;

import android.widget.CompoundButton;

/**
 * Interface implemented to get a proper behaviour overriding android behaviour
 * Usual problem is when the user calls setOnCheckedChangeListener with a public listener. So, if the following
 * methods were used it'd call twice the onCheckedChange method.
 * this is overrod in a proper way in CheckBox or Switch
 */
public interface ClappHouseCheck {
    /**
     * avoids android control of listener call
     * @param onCheckedChangeListener the props listener
     */
    void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);


    /**
     * avoids android control of listener call
     * @param ck checked in listener?
     * @param calllistener Clapphouse Listener obtained with setOnCheckedChangeListener
     */
    void setChecked(boolean ck, boolean calllistener);

    /**
     * Both widgets inherit this setter from CompoundButton, which notifies the registered listener
     * when the value changes.
     */
    void setChecked(boolean ck);

    /**
     * Inherited from View by both widgets.
     */
    void setEnabled(boolean b);
}
