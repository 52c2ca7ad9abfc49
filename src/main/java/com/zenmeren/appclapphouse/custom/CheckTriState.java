package com.zenmeren.appclapphouse.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;

/**
 * Wraps an inflated tri-state view; tapping the image cycles the state 0 → 1 → 2 → 0 and reports
 * each new state to the listener.
 */
public class CheckTriState {

    private View view;
    private ImageView imgSelector;
    private TextView tvText;
    private int state;
    private OnChangeValueListener callback;


    //region Creation

    /**
     * Returns a new CheckTristate view inflated in the context
     * @param context The context
     * @return The view
     */
    public static CheckTriState inflate (Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout_* attributes are not applied until the
        // caller adds getView() to a container.
        View inflated = inflater.inflate(R.layout.view_check_tri_state, null);
        CheckTriState checkTriState = new CheckTriState(inflated);
        return checkTriState;
    }//inflate

    public CheckTriState(View view) {
        this.view = view;

        this.imgSelector = (ImageView)view.findViewById(R.id.img_view_check_tri_state);
        tvText = (TextView) view.findViewById(R.id.tv_view_check_tri_state);
        tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        state=0;

        imgSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps to 0 after 2, so click-driven states stay within 0..2.
                state++;
                if (state==3) state=0;
                // The image is updated before the listener runs, so the listener sees the view
                // already showing the new state.
                setStateImage(state);
                if (callback != null)
                    callback.onChangeValue(state);
            }
        });
        // Shows the image for state 0 before any tap.
        setStateImage(state);
    }//constructor
    //endregion

    //region Customization

    /**
     * Sets the display label of this checkbox
     * @param text The text
     */
    public void setText (String text) {
        if (tvText!=null)
            tvText.setText(text);
    }//setText

    /**
     * Sets the state of this checkbox
     * @param state The state
     */
    public void setState (int state) {
        // Does not notify the listener. A value outside 0..2 is stored but leaves the current
        // image in place.
        this.state = state;
        setStateImage(state);
    }//setState
    //endregion

    //region Listener

    /**
     * Sets the change listener
     * @param callback The listener
     */
    public void setOnChangeValueListener(OnChangeValueListener callback) {
        this.callback = callback;
    }//setOnChangeValueListener
    //endregion

    //region Private methods

    /**
     * Sets a given checkbox state image
     * @param state The state
     */
    private void setStateImage(int state) {
        switch (state) {
            case 0:
                PicassoUtils.getInstance().loadImgByResource(imgSelector, R.drawable.ic_tristate_0);
                break;
            case 1:
                PicassoUtils.getInstance().loadImgByResource(imgSelector, R.drawable.ic_tristate_1);
                break;
            case 2:
                PicassoUtils.getInstance().loadImgByResource(imgSelector, R.drawable.ic_tristate_2);
                break;
        }
    }//setStateImage
    //endregion

    public View getView() {
        return view;
    }//getView

    /**
     * Listener interface
     */
    public interface OnChangeValueListener {
        void onChangeValue(int newValue);
    }//OnChangeValueListener
}
