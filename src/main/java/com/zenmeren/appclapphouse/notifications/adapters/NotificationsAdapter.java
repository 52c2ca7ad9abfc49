/*
 * Shows a list of user notifications in a RecyclerView, one inflated item_notification row per
 * entry. populateAdapter replaces the backing list and redraws. onBindViewHolder then styles each
 * row from its UserNotification: title, read tint, time, optional image, call-to-action button,
 * outstanding border and divider lines. It also wires clicks to the optional
 * NotificationActionListener. NotificationViewHolder looks up a row's views once, applies fixed
 * fonts and button styling, and records the row's layout padding so a recycled row can be restored
 * after outstanding styling changed it. A button click marks the notification read and rebinds the
 * whole list.
 */
package com.zenmeren.appclapphouse.notifications.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.UserNotification;
import com.zenmeren.appclapphouse.model.UserNotificationViewTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.widget.LandscapeImageView;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list owned by the adapter; populateAdapter copies entries into it rather than
     * keeping the caller's list.
     */
    private List<UserNotification> userNotifications;

    private Context mContext;

    /**
     * May be null; each click handler checks it before calling, so clicks do nothing until
     * setNotificationActionListener has been called.
     */
    private NotificationActionListener notificationActionListener;

    public NotificationsAdapter(Context context) {
        mContext = context;
        userNotifications = new ArrayList<>();
    }

    /**
     * Callbacks raised from row clicks. onNotificationAction comes from the row body (only for
     * rows without a link type) and from the CTA button. onNotificationImageClick comes from the
     * image and receives its original-resolution URL.
     */
    public interface NotificationActionListener {
        void onNotificationAction(UserNotification userNotification);

        void onNotificationImageClick(String imageURL);
    }

    public void setNotificationActionListener(NotificationActionListener notificationActionListener) {
        this.notificationActionListener = notificationActionListener;
    }

    /**
     * Clears first, so a null argument leaves the list empty instead of keeping old rows; then
     * every row is redrawn.
     */
    public void populateAdapter(ArrayList<UserNotification> notifications) {
        userNotifications.clear();
        if (notifications != null) {
            userNotifications.addAll(notifications);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userNotifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(v);
    }

    /**
     * Rows are recycled, so each branch below sets both the shown and the hidden state
     * (visibility, tint, background, padding, listeners). Leaving out the else side would keep a
     * previous notification's styling on this row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserNotification userNotification = userNotifications.get(position);
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        notificationViewHolder.getTvText().setText(userNotification.getText());
        PicassoUtils.getInstance().loadImage(notificationViewHolder.getImgIcon(), userNotification.getIcon());

        //Title
        if (!StringUtils.isEmpty(userNotification.getTitle())) {
            notificationViewHolder.tvTitle.setText(userNotification.getTitle());
            notificationViewHolder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.tvTitle.setVisibility(View.GONE);
        }

        //Notification read/unread
        if (Boolean.TRUE.equals(userNotification.isNotificationRead())) {
            notificationViewHolder.getImgIcon().setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.color_7B8994_75a), PorterDuff.Mode.SRC_IN));
            notificationViewHolder.getIconViewed().setVisibility(View.GONE);
        } else {
            notificationViewHolder.getImgIcon().setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.color_main), PorterDuff.Mode.SRC_IN));
            notificationViewHolder.getIconViewed().setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(userNotification.getSentDateString())) {
            notificationViewHolder.getTvTime().setText(userNotification.getSentDateString());
        } else {
            // Cleared explicitly so a recycled row doesn't keep the previous item's time.
            notificationViewHolder.getTvTime().setText("");
        }


        //Image
        if (!StringUtils.isEmpty(userNotification.getLowResImageUrl())) {
            // The low-resolution URL is what is shown inline; tapping the image sends the original
            // URL instead (see the image click listener).
            AppClappHouseApplication.getInstance().getImageLoader().displayImage(userNotification.getLowResImageUrl(), notificationViewHolder.getNotificationImage());
            notificationViewHolder.getNotificationImageContainer().setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.getNotificationImageContainer().setVisibility(View.GONE);
        }

        //Button
        notificationViewHolder.getNotificationButtonTextView().setText(
                !StringUtils.isEmpty(userNotification.getCtaCopy()) ? userNotification.getCtaCopy() : I18nUtils.getTranslatedResource(R.string.TR_VER_AHORA));

        // The button appears only for notifications with a link type; its label above falls back
        // to the translated TR_VER_AHORA text when no CTA copy is set.
        if (!StringUtils.isEmpty(userNotification.getNotificationLinkTypeId())) {
            notificationViewHolder.getNotificationButton().setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.getNotificationButton().setVisibility(View.GONE);
        }


        //Outstanding notification
        if (Boolean.TRUE.equals(userNotification.getIsOutstanding())) {
            //hide lines
            notificationViewHolder.getTopLine().setVisibility(View.GONE);
            notificationViewHolder.getBottomLine().setVisibility(View.GONE);

            //add border
            notificationViewHolder.getContent().setBackgroundResource(R.drawable.bg_rectangle_main_color_rounded_outline);

            //padding
            int vPadding = DimensionUtils.getPixelsFromDPI(0);
            // Outstanding rows get a rounded outline with 10dp horizontal and zero vertical
            // padding in place of divider lines.
            int hPadding = DimensionUtils.getPixelsFromDPI(10);
            notificationViewHolder.getContent().setPadding(hPadding, vPadding, hPadding, vPadding);
        } else {
            notificationViewHolder.getTopLine().setVisibility(View.VISIBLE);
            notificationViewHolder.getBottomLine().setVisibility(View.VISIBLE);
            notificationViewHolder.getContent().setBackgroundResource(0);
            // Restores the padding captured from the layout in the view holder's constructor,
            // undoing outstanding padding that a recycled row may still carry.
            int[] p = notificationViewHolder.contentPadding;
            notificationViewHolder.getContent().setPadding(p[0], p[1], p[2], p[3]);
        }


        //CLICK ACTIONS
        notificationViewHolder.getContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row body only triggers the action for notifications without a link type;
                // linked ones act solely through the CTA button, which is visible only in that
                // case.
                if(StringUtils.isEmpty(userNotification.getNotificationLinkTypeId())) {
                    if (notificationActionListener != null) {
                        notificationActionListener.onNotificationAction(userNotification);
                    }
                }
            }
        });

        notificationViewHolder.getNotificationImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notificationActionListener != null) {
                    // Passes the original image URL, not the low-resolution one displayed in the
                    // row.
                    notificationActionListener.onNotificationImageClick(userNotification.getOriginalImageUrl());
                }
            }
        });

        notificationViewHolder.getNotificationButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Mark as read NOW
                UserNotificationViewTable.getCurrent().addNotificationAsRead(userNotification.getOid());
                // The read mark is stored before the listener runs. notifyDataSetChanged
                // afterwards rebinds every row, so the read/unread styling and lines are applied
                // again.
                if (notificationActionListener != null) {
                    notificationActionListener.onNotificationAction(userNotification);
                }
                //Refresh notifications
                notifyDataSetChanged();
            }
        });


        //LINES
        if (position == getItemCount() - 1 || Boolean.TRUE.equals(userNotification.getIsOutstanding())) {
            // Runs last, so it overrides the bottom-line visibility set in the outstanding block.
            // The last row (with 3 items, position 2) and outstanding rows never show a bottom
            // divider.
            notificationViewHolder.getBottomLine().setVisibility(View.GONE);
        } else {
            notificationViewHolder.getBottomLine().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one row's views, found once per inflated layout. onBindViewHolder uses the getters,
     * except for tvTitle and contentPadding, which it reads directly.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvTitle;
        protected TextView tvText;
        protected ImageView imgIcon;
        protected IconicsImageView iconViewed;
        protected TextView tvTime;
        protected ImageView ivTimeIcon;
        protected View vTopLine;
        protected View vBottomLine;
        protected ViewGroup mNotificationButton;
        protected TextView mtvNotificationButton;
        protected LandscapeImageView mNotificationImage;
        protected View mNotificationImageContainer;

        protected View content;
        /**
         * Left, top, right and bottom padding of the row root as inflated, taken before any bind
         * changes it; restored for non-outstanding rows.
         */
        protected int[] contentPadding;

        public NotificationViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_item_notifications_title);
            tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvText = (TextView) v.findViewById(R.id.tv_item_notifications_text);
            tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            imgIcon = (ImageView) v.findViewById(R.id.img_item_notifications_icon);
            iconViewed = (IconicsImageView) v.findViewById(R.id.icon_item_notifications_viewed);
            tvTime = (TextView) v.findViewById(R.id.tv_item_notifications_time);
            tvTime.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            // The time text shrinks to fit, from the text_min_value integer resource up to 12sp in
            // 1sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvTime,
                    AppClappHouseApplication.getInstance().getResources().getInteger(R.integer.text_min_value),
                    12, 1, TypedValue.COMPLEX_UNIT_SP);
            ivTimeIcon = (ImageView) v.findViewById(R.id.iv_item_notifications_time_icon);
            vTopLine = v.findViewById(R.id.item_notification_top_line);
            vBottomLine = v.findViewById(R.id.item_notification_bottom_line);
            mNotificationButton = (ViewGroup) v.findViewById(R.id.item_notification_main_button);
            // Button styling is fixed here rather than on each bind: 10dp horizontal and 4dp
            // vertical padding, the small button background, and a 10sp bold label.
            int hPadding = DimensionUtils.getPixelsFromDPI(10);
            int vPadding = DimensionUtils.getPixelsFromDPI(4);
            mNotificationButton.setPadding(hPadding, vPadding, hPadding, vPadding);
            mNotificationButton.setBackgroundResource(R.drawable.bg_main_button_small);
            mtvNotificationButton = (TextView) mNotificationButton.findViewById(R.id.lay_main_button_text);
            mtvNotificationButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mtvNotificationButton.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            mNotificationImage = (LandscapeImageView) v.findViewById(R.id.item_notification_image);
            mNotificationImageContainer = v.findViewById(R.id.item_notification_image_container);
            // The row root is both the clickable content and the view whose background and padding
            // outstanding styling changes.
            content = v;
            contentPadding = new int[]{v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
        }


        public TextView getTvText() {
            return tvText;
        }

        public ImageView getImgIcon() {
            return imgIcon;
        }

        public IconicsImageView getIconViewed() {
            return iconViewed;
        }

        public TextView getTvTime() {
            return tvTime;
        }

        public View getContent() {
            return content;
        }

        public ImageView getIvTimeIcon() {
            return ivTimeIcon;
        }

        public View getTopLine() {
            return vTopLine;
        }

        public View getBottomLine() {
            return vBottomLine;
        }

        public View getNotificationButton() {
            return mNotificationButton;
        }

        public TextView getNotificationButtonTextView() {
            return mtvNotificationButton;
        }

        public LandscapeImageView getNotificationImage() {
            return mNotificationImage;
        }

        public View getNotificationImageContainer() {
            return mNotificationImageContainer;
        }
    }
}
