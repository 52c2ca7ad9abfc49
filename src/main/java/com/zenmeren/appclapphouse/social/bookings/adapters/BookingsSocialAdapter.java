/*
 * Shows a user's social bookings in a RecyclerView, one row per booking with its route icon,
 * title, day, time and the players in it. populateAdapter copies the bookings into a list the
 * adapter owns and triggers binding. onBindViewHolder then routes each position by view type to a
 * bind method that fills the matching view holder. Dates go through three formatters that are
 * built once from the app language and the current club's time zone. Row and footer clicks go to
 * an optional BookingsSocialActionListener; the footer binder either passes a phone number to it
 * or opens a web link, and logs analytics in both cases.
 */
package com.zenmeren.appclapphouse.social.bookings.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.model.UserBookingFriend;
import com.zenmeren.appclapphouse.social.bookings.views.BookingSocialPlayerView;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BookingsSocialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each one selects a layout and a holder class.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * The adapter's own copy of the bookings, created empty and changed only through
     * populateAdapter; its size is the item count.
     */
    private List<UserBooking> bookings;
    private Activity mContext;
    private BookingsSocialActionListener bookingsSocialActionListener;
    /**
     * Header counts, kept as strings; the header text inserts the friend count first and the total
     * second.
     */
    private String totalFriendReservations;
    private String totalReservations;
    /**
     * Created once in the constructor and reused for every bound row.
     */
    private SimpleDateFormat dayFormatter;
    private SimpleDateFormat dayNameFormatter;
    private SimpleDateFormat timeFormatter;
    /**
     * Footer target: a phone number when actionType is true, otherwise a web address. An empty
     * value hides the footer button.
     */
    private String action;
    private boolean showRoute, actionType;

    public BookingsSocialAdapter(Activity context) {
        this.mContext = context;
        this.bookings = new ArrayList<>();
        // The language string is used as a Locale language code, so the combined value ca_ES is
        // reduced to ca; any other value is passed through unchanged.
        dayFormatter = new SimpleDateFormat("dd/MM/yy", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        dayNameFormatter = new SimpleDateFormat("EE", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        timeFormatter = new SimpleDateFormat("HH:mm 'h'.", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        // All three formatters use the current club's time zone, so dates and times appear in club
        // local time whatever zone the device is in.
        dayFormatter.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        dayNameFormatter.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        timeFormatter.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
    }

    public void setBookingsSocialActionListener(BookingsSocialActionListener bookingsSocialActionListener) {
        this.bookingsSocialActionListener = bookingsSocialActionListener;
    }

    /**
     * Clears first, so a null argument leaves an empty list. Copying the entries means later
     * changes to the caller's list do not affect the adapter until populateAdapter is called
     * again. notifyDataSetChanged then rebinds every visible row.
     */
    public void populateAdapter(List<UserBooking> bookings) {
        this.bookings.clear();
        if (bookings != null) {
            this.bookings.addAll(bookings);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the values and does not notify. They take effect the next time the footer is
     * bound, for example after populateAdapter.
     */
    public void setAction(String action, boolean actionType) {
        this.action = action;
        this.actionType = actionType;
    }

    public void setShowRoute(boolean showRoute) {
        this.showRoute = showRoute;
    }

    /**
     * Like setAction, this does not trigger a rebind; the header reads these values when it is
     * next bound.
     */
    public void setReservations(String totalReservations, String totalFriendReservations) {
        this.totalReservations = totalReservations;
        this.totalFriendReservations = totalFriendReservations;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the three codes.
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_booking_header, parent, false);
                viewHolder = new HeaderViewHolder(v);
                break;
            case TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_booking, parent, false);
                viewHolder = new BookingViewHolder(v);
                break;
            case TYPE_FOOTER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_booking_footer, parent, false);
                viewHolder = new FooterViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindViewHolderHeader((HeaderViewHolder) holder);
                break;
            case TYPE_ITEM:
                onBindViewHolderItem((BookingViewHolder) holder, position);
                break;
            case TYPE_FOOTER:
                onBindViewHolderFooter((FooterViewHolder)holder);
                break;
        }
    }

    private void onBindViewHolderHeader(HeaderViewHolder holder) {
        // The translated format string takes two placeholders, filled in this order: friend
        // reservations, then total reservations. The result is shown upper-cased.
        String formatText =
                String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SOCIAL_BOOKINGS_X_COLEGAS_Y_X_RESERVAS_TE_ANIMAS),
                        StringUtils.getStringNullSafe(totalFriendReservations),
                        StringUtils.getStringNullSafe(totalReservations));
        holder.tvHeader.setText(formatText.toUpperCase());
    }

    private void onBindViewHolderItem(BookingViewHolder holder, int position) {
        // getItem returns null for an out-of-range position. The early return then leaves the
        // recycled holder showing whatever it last displayed.
        final UserBooking userBooking = getItem(position);
        if (userBooking == null) {
            return;
        }

        // The listener captures this row's booking and checks for a listener only at click time,
        // so setBookingsSocialActionListener can be called after the rows are bound.
        holder.imgAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bookingsSocialActionListener != null) {
                    bookingsSocialActionListener.checkBooking(userBooking);
                }
            }
        });

        AppClappHouseApplication.getInstance().getImageLoader().displayImage(userBooking.getReservationFavicon(), holder.ivIcon);
        holder.tvTitle.setText(StringUtils.getStringNullSafe(userBooking.getRoute()));
        // The short weekday name is cut to at most 3 characters, so a 4-character abbreviation
        // keeps its first 3 and shorter ones stay as they are. It is then upper-cased and placed
        // before the dd/MM/yy date.
        String dayName = dayNameFormatter.format(userBooking.getDate());
        if (dayName.length() >= 3) {
            dayName = dayName.substring(0, 3);
        }
        holder.tvDay.setText(String.format("%s %s", dayName.toUpperCase(), dayFormatter.format(userBooking.getDate())));
        holder.tvHour.setText(timeFormatter.format(userBooking.getDate()));
        // Boolean.TRUE.equals treats both null and false as "no search", which hides the action
        // icon.
        holder.showActionButton(Boolean.TRUE.equals(userBooking.getSearchAvailable()));

        holder.addPlayers(userBooking);
    }

    /**
     * Bounds-checked lookup; any position below 0 or at or beyond the list size gives null instead
     * of an exception.
     */
    private UserBooking getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return bookings.get(position);
        }
        return null;
    }

    private void onBindViewHolderFooter(FooterViewHolder holder) {
        // Binding sets both the listener and the visibility in each branch, so a recycled footer
        // never keeps a click handler from an earlier bind.
        if (!StringUtils.isEmpty(action)) {
            holder.vgButtonContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (actionType) {
                        if (bookingsSocialActionListener != null) {
                            bookingsSocialActionListener.makePhoneCall(action);
                        }
                        // The call event is logged even when no listener is set to place the call.
                        AnalyticsUtils.trackBooking("action_reservation_initiated", "call", action, "reservations_social");
                    } else {
                        // When actionType is false, action is treated as a URL and launched with
                        // the translated booking title.
                        LaunchUtils.launchURLDependingOnGolfspainConfig(mContext, action, I18nUtils.getTranslatedResource(R.string.TR_HACER_RESERVA));
                        AnalyticsUtils.trackBooking("action_reservation_initiated", "web", action, "reservations_social");
                    }

                }
            });
            holder.vgButtonContainer.setVisibility(View.VISIBLE);
        } else {
            holder.vgButtonContainer.setVisibility(View.GONE);
            holder.vgButtonContainer.setOnClickListener(null);
        }
    }

    /**
     * Every position is reported as a booking row, so each index maps straight to a list entry
     * through getItem.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Caches the views of one booking row; fonts are applied once here instead of on every bind.
     */
    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected ImageView ivIcon;
        protected TextView tvTitle;
        protected TextView tvDay;
        protected TextView tvHour;
        protected ImageView imgAction;
        protected ViewGroup vgPlayers;

        public BookingViewHolder(View view) {
            super(view);
            this.content = view;

            ivIcon = (ImageView) view.findViewById(R.id.img_item_social_booking_route_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_social_booking_title);
            tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            tvDay = (TextView) view.findViewById(R.id.tv_item_social_booking_day);
            tvDay.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            tvHour = (TextView) view.findViewById(R.id.tv_item_social_booking_hour);
            tvHour.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            imgAction = (ImageView) view.findViewById(R.id.img_item_social_booking_action);
            vgPlayers = (ViewGroup) view.findViewById(R.id.vg_item_social_booking_players);
        }

        public void addPlayers(UserBooking userBooking) {
            // Recycled holders still hold the previous booking's player views, so they are removed
            // before the current friends are added.
            vgPlayers.removeAllViews();
            UserBookingFriend friend;

            for(int i = 0; i < userBooking.getFriends().size(); i++) {
                friend = userBooking.getFriends().get(i);
                BookingSocialPlayerView player = new BookingSocialPlayerView(vgPlayers.getContext());
                // Every player except the first shows a separator above or between entries.
                player.showSeparator(i != 0);
                player.setIcon(friend.getIcon());
                // The logged-in user is labelled with the translated "you" text and an empty last
                // name, and gets the main colour. Other friends show an upper-cased first name and
                // their last name.
                if(friend.isLoggedUser()) {
                    player.setName(I18nUtils.getTranslatedResource(R.string.TR_BOOKINGS_SOCIAL_TU));
                    player.setLastName("");
                } else {
                    player.setName(friend.getName().toUpperCase());
                    player.setLastName(friend.getLastName());
                }
                // Colour is set after the name because the player view's setters rebuild the text
                // but do not reset its colour.
                player.setNameTextColor(vgPlayers.getContext().getResources().getColor(friend.isLoggedUser() ? R.color.color_main : R.color.color_23203F));
                player.setHcp(friend.getHcp());
                vgPlayers.addView(player);
            }
        }

        /**
         * GONE rather than INVISIBLE, so a hidden icon also frees its layout space.
         */
        public void showActionButton(boolean show) {
            imgAction.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected TextView tvHeader;

        public HeaderViewHolder(View view) {
            super(view);
            this.content = view;

            tvHeader = (TextView) view.findViewById(R.id.tv_item_social_booking_header);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected ViewGroup vgButtonContainer;
        protected TextView tvButtonText;

        public FooterViewHolder(View view) {
            super(view);
            this.content = view;
            vgButtonContainer = (ViewGroup) view.findViewById(R.id.lay_main_button_container);
            tvButtonText = (TextView) view.findViewById(R.id.lay_main_button_text);
            tvButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            // The footer label is fixed at construction and never changes during binding.
            tvButtonText.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BOOKING_RESERVAR).toUpperCase());
        }
    }

    /**
     * Callbacks into the hosting screen; both are optional because the adapter checks for a null
     * listener before calling.
     */
    public interface BookingsSocialActionListener {
        void checkBooking(UserBooking item);
        void makePhoneCall(String phoneNumber);
    }
}
