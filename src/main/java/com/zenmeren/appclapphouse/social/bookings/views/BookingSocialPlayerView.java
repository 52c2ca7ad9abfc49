/*
 * A FrameLayout that shows one booking participant: avatar, name line and hour label, plus a
 * separator and an action area whose visibility the caller controls. Each data setter stores its
 * value and then rebuilds the whole display through updateViewWithData. Because every setter
 * redraws all fields, the order of setter calls does not matter, but each call renders the view
 * again. The visibility, action and colour setters change their views directly without redrawing.
 */
package com.zenmeren.appclapphouse.social.bookings.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.TextFormatter;
import com.zenmeren.commons.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class BookingSocialPlayerView extends FrameLayout {

    ImageView mImgIcon;
    TextView mTvName;
    TextView mTvHour;
    ViewGroup mVgAction;
    View mSeparator;

    View rootView;

    private String icon;
    private String name;
    private String lastName;
    /**
     * These start at "--" and are replaced only by non-empty values, so a handicap that is once
     * set survives later empty updates.
     */
    private String hcp = "--";
    private String hcpu = "--";
    private String hour;

    public BookingSocialPlayerView(Context context) {
        super(context);
        init(context);
    }

    public BookingSocialPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as parent attaches the layout directly into the FrameLayout,
        // which is why the child lookups go through rootView.
        rootView = inflate(context, R.layout.view_booking_social_player, this);

        mImgIcon = (ImageView) rootView.findViewById(R.id.img_view_booking_social_player_icon);

        mTvName = (TextView) rootView.findViewById(R.id.tv_view_booking_social_player_name);
        mTvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mTvHour = (TextView) rootView.findViewById(R.id.tv_view_booking_social_player_hour);
        mTvHour.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        mVgAction = (ViewGroup) rootView.findViewById(R.id.vg_view_booking_social_player_action);

        mSeparator = rootView.findViewById(R.id.v_view_booking_social_player_separator);

        // The action area starts hidden; callers must call showAction(true) to reveal it.
        showAction(false);
    }

    private void updateViewWithData() {
        // Falls back to the default avatar drawable while loading or when the icon is missing.
        PicassoUtils.getInstance().loadImage(mImgIcon, StringUtils.getStringNullSafe(icon), R.drawable.ic_default_avatar_m);

        // Builds an HTML line: a name "a" with last name "b" becomes a bold "A", a space, then
        // "b". With an empty name, only the last name is shown and no leading space is added.
        StringBuilder sb = new StringBuilder();

        if (!StringUtils.isEmpty(name)) {
            sb.append(TextFormatter.bold(name.toUpperCase())).append(" ");
        }
        sb.append(StringUtils.getStringNullSafe(lastName));

        mTvName.setText(Html.fromHtml(sb.toString()));

        // The hour text always gets an "h" suffix and is parsed as HTML like the name line.
        mTvHour.setText(Html.fromHtml(StringUtils.getStringNullSafe(hour)+"h"));
        if(!StringUtils.isEmpty(hour)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("es"));
            timeFormat.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        }
    }

    //region [ Public Methods ]

    public void showSeparator(boolean show) {
        mSeparator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showAction(boolean show) {
        mVgAction.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIcon(String icon) {
        this.icon = icon;
        updateViewWithData();
    }

    public void setName(String name) {
        this.name = name;
        updateViewWithData();
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        updateViewWithData();
    }

    /**
     * An empty value is ignored: setHcp("") after setHcp("12") keeps "12". The view is redrawn
     * either way.
     */
    public void setHcp(String hcp) {
        if (!StringUtils.isEmpty(hcp)) {
            this.hcp = hcp;
        }
        updateViewWithData();
    }

    public void setHcpu(String hcpu) {
        if (!StringUtils.isEmpty(hcpu)) {
            this.hcpu = hcpu;
        }
        updateViewWithData();
    }

    public void setHour(String hour) {
        this.hour = hour;
        updateViewWithData();
    }

    /**
     * Sets only the click handler; the area stays hidden until showAction(true) is called.
     */
    public void setAction(OnClickListener listener) {
        mVgAction.setOnClickListener(listener);
    }

    /**
     * Not touched by updateViewWithData, so the colour persists across later data setters.
     */
    public void setNameTextColor(int nameColor) {
        mTvName.setTextColor(nameColor);
    }

    //endregion
}
