/*
 * Renders a user's bookings as swipeable rows, or a single placeholder row when there are none,
 * and routes taps on a row's controls to an OnBookingAdapterListener. The owner supplies the list
 * and mode through populateAdapter, plus the player code and player club, before binding. The mode
 * decides whether rows can be swiped and which empty message shows, the club decides whether the
 * check-in button appears, and the code decides which payment action a paid tap triggers. Binding
 * tags each clickable view with its adapter position, and the adapter itself, as click listener,
 * maps that tag back to a booking. ViewBinderHelper keeps at most one row open, and
 * mCurrentOpenLayout records its oid so closeOpenViews can shut it.
 */
package com.zenmeren.appclapphouse.bookings.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.BookingsMainFragment;
import com.zenmeren.appclapphouse.bookings.formatters.TimeDayFormatter;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.utils.DateFormatter;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class BookingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Action codes passed to onSelfCheckingBooking; onClick picks one from the tapped view, the
     * paid state, the payer and the booking date.
     */
    public static int ACTION_SHOW_PAYMENT_DETAILS = 100;
    public static int ACTION_SHOW_PAYER = 101;
    public static int ACTION_LAUNCH_CHECKIN = 102;
    public static int ACTION_LAUNCH_CHECK_DETAIL = 103;
    /**
     * Compared with getSafeCheckinFaviconType in manageCheckingStateButtonVisibility: the generic
     * value selects the alternative icons and any other value selects the golf icons.
     */
    private static final int CHECKING_FAVICON_TYPE_GENERIC = 1;
    private static final int CHECKING_FAVICON_TYPE_GOLF = 2;
    private final int TYPE_ITEM = 0, TYPE_FOOTER = 1, TYPE_EMPTY = 2, TYPE_FRIENDS = 3;
    private OnBookingAdapterListener callback;
    private ArrayList<UserBooking> userBookings;
    private Activity mContext;
    /**
     * Shared by every bound row. Their time zone is reset to the current club's zone on each bind
     * of a booking row, so dates print in club time rather than device time.
     */
    private SimpleDateFormat dateFormatter, dayFormatter, dayNameFormatter, timeFormatter;
    private TimeDayFormatter timeDayFormatter;

    /**
     * Oid, as a string, of the booking row whose swipe layout is open; set and cleared by the
     * swipe listener and cleared by closeOpenViews.
     */
    private String mCurrentOpenLayout;

    // Swipe layout helper to avoid open 2 or more view simultaneously
    private final ViewBinderHelper swipeViewBinderHelper = new ViewBinderHelper();

    /**
     * Player code
     */
    private String mPlayerCode;

    /**
     * Bookings mode
     */
    private BookingsMainFragment.BookingsMode mMode;

    /**
     * Current player club info
     */
    private PlayerClub mPlayerClub;

    /**
     * The app language is turned into a Locale after replacing "ca_ES" with "ca", so that value
     * gives Locale("ca"), while any other value is used whole as the language.
     */
    public BookingsAdapter(Activity context) {
        mContext = context;
        userBookings = new ArrayList<>();
        dateFormatter = new SimpleDateFormat("dd/MM/yy", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        dayFormatter = new SimpleDateFormat("dd/MM", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        dayNameFormatter = new SimpleDateFormat("EE", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        timeFormatter = new SimpleDateFormat("HH:mm 'h'.", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        timeDayFormatter = new TimeDayFormatter();
        // With open-only-one set, opening a row's swipe layout closes whichever row the helper had
        // open before.
        swipeViewBinderHelper.setOpenOnlyOne(true);
    }

    /**
     * Stores the mode even when bookings is null. A null or empty list leaves userBookings empty,
     * so the list then shows the single placeholder row.
     */
    public void populateAdapter (ArrayList<UserBooking> bookings, BookingsMainFragment.BookingsMode mode) {
        mMode = mode;
        userBookings.clear();
        if (bookings != null) {
            userBookings.addAll(bookings);
        }
    }

    public void setPlayerCode(String playerCode) {
        mPlayerCode = playerCode;
    }

    public void setOnBookingAdapterListener(OnBookingAdapterListener listener) {
        callback = listener;
    }

    public void setPlayerClub(PlayerClub playerClub) {
        mPlayerClub = playerClub;
    }

    /**
     * Writes the same field as setPlayerCode, so whichever of the two runs last decides the code
     * compared against the payer id in onClick.
     */
    public void setPlayerClubCode(String code) {
        mPlayerCode = code;
    }

    /**
     * Closes the row recorded in mCurrentOpenLayout by its oid key and then forgets it; any
     * exception from the helper is printed and swallowed.
     */
    public void closeOpenViews() {
        try {
            if (!StringUtils.isEmpty(mCurrentOpenLayout)) {
                swipeViewBinderHelper.closeLayout(mCurrentOpenLayout);
                mCurrentOpenLayout = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserBooking getItem(int position) {
        return userBookings != null && position >= 0 && position < userBookings.size() ? userBookings.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // At least one row is reported so the placeholder can show: no bookings gives 1, three
        // bookings give 3.
        return userBookings.size() > 0 ? userBookings.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 of an empty list is the placeholder; with bookings present every position is
        // a booking row.
        if (position == 0 && userBookings.size() == 0)
            /* Empty bookings type */
            return TYPE_EMPTY;
        else
            return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                // Rows are inflated without attaching to the parent, since the RecyclerView adds
                // them itself.
                view = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_booking, parent, false);
                holder = new BookingViewHolder(view);
                break;
            case TYPE_EMPTY:
                view = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_booking_empty, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            case TYPE_FRIENDS:
                view = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_booking_friends_advice, parent, false);
                holder = new FriendsViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int pos) {

        switch (getItemViewType(pos)) {
            case TYPE_ITEM:
                BookingViewHolder holder = (BookingViewHolder) genericHolder;
                UserBooking booking = null;
                dateFormatter.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
                dayFormatter.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
                dayNameFormatter.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
                timeFormatter.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
                booking = getItem(pos);

                // Keys the swipe state by booking oid, so an open or closed state follows its
                // booking when the holder is recycled for another position.
                swipeViewBinderHelper.bind(holder.content, String.valueOf(booking.getOid()));

                // Final copy captured by the swipe listener below, which records this booking's
                // oid when the row opens.
                final UserBooking userBooking = booking;

                /* Manage swipe layout depending on bookings mode and payed state */
                if (mMode == BookingsMainFragment.BookingsMode.BOOKINGS_HISTORY ||
                        (mMode == BookingsMainFragment.BookingsMode.BOOKINGS_CURRENT && (Boolean.TRUE.equals(booking.getPayed())))) {
                    // History rows, and current rows already paid, cannot be swiped. Closing
                    // without animation stops a recycled holder from showing a row left open by
                    // another booking.
                    holder.content.setLockDrag(true);
                    holder.content.close(false);
                } else {
                    // Any other case, including a null mode or an unpaid current booking, can be
                    // swiped open to reveal the action buttons.
                    holder.content.setLockDrag(false);
                    // Listener for the swipe reveal layout
                    holder.content.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                        @Override
                        public void onClosed(SwipeRevealLayout view) {
                            mCurrentOpenLayout = null;
                        }

                        @Override
                        public void onOpened(SwipeRevealLayout view) {
                            mCurrentOpenLayout = String.valueOf(userBooking.getOid());
                        }

                        @Override
                        public void onSlide(SwipeRevealLayout view, float slideOffset) {

                        }
                    });
                }

                // A booking without a date hides the whole body instead of binding its fields.
                if (booking == null || booking.getDate() == null) {
                    holder.containerBody.setVisibility(View.GONE);
                } else {
                    AppClappHouseApplication.getInstance().getImageLoader().displayImage(booking.getReservationFavicon(), holder.ivIcon);
                    holder.tvRoute.setText(StringUtils.getStringNullSafe(booking.getRoute()));
                    // The short day name is cut to three characters and upper-cased before the
                    // date, so a row reads like "WED dd/MM/yy"; names of three characters or fewer
                    // are kept whole.
                    String day = dayNameFormatter.format(booking.getDate());
                    if (day.length() >= 3) {
                        day = day.substring(0, 3);
                    }
                    holder.tvDay.setText(String.format("%s %s", day.toUpperCase(), dateFormatter.format(booking.getDate())));
                    // The pattern appends a literal "h.", so 9:30 in the club zone prints as
                    // "09:30 h.".
                    holder.tvTime.setText(timeFormatter.format(booking.getDate()));
                    // Each clickable view carries the adapter position as an Integer tag, which
                    // onClick reads back to find the booking; the adapter itself handles all four
                    // clicks.
                    holder.imgCheckingState.setTag(pos);
                    holder.imgCheckingState.setOnClickListener(this);
                    holder.vgEditContainer.setTag(pos);
                    holder.vgEditContainer.setOnClickListener(this);
                    holder.vgDeleteContainer.setTag(pos);
                    holder.vgDeleteContainer.setOnClickListener(this);
                    holder.vgCheckinContainer.setTag(pos);
                    holder.vgCheckinContainer.setOnClickListener(this);
                    // first stays true until a visible action button has taken the leading slot.
                    // The leading delete or edit button gets its drawable background and later
                    // ones a flat colour. With check-in hidden and a cancellable, unpaid, editable
                    // booking, delete gets bg_booking_cancel_enabled and edit gets color_23203F.
                    // With check-in shown, both get flat colours.
                    boolean first = true;
                    // Self check-in shows when the booking enables it for members and the player
                    // is an active partner, or enables it for non-members and the player is not.
                    // With no player club set it stays hidden.
                    if (mPlayerClub != null && ((Boolean.TRUE.equals(booking.getMembersSelfCheckinEnabled()) && mPlayerClub.isActivePartner()) || (Boolean.TRUE.equals(booking.getNonMembersSelfCheckinEnabled()) && !mPlayerClub.isActivePartner()))) {
                        holder.vgCheckinContainer.setVisibility(View.VISIBLE);
                        first = false;
                    } else {
                        holder.vgCheckinContainer.setVisibility(View.GONE);
                    }
                    // Cancelling is offered only for a cancellable booking that is not paid.
                    if (Boolean.TRUE.equals(booking.getCancellable()) && !Boolean.TRUE.equals(booking.getPayed())) {
                        holder.ivDeleteIcon.setImageResource(R.drawable.ic_cancel_booking_enabled);
                        if (first) {
                            holder.vgDeleteContainer.setBackgroundResource(R.drawable.bg_booking_cancel_enabled);
                            first = false;
                        } else {
                            holder.vgDeleteContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7B8994));
                        }
                        holder.vgDeleteContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.vgDeleteContainer.setVisibility(View.GONE);
                    }
                    if (Boolean.TRUE.equals(booking.getEditable())) {
                        holder.ivEditIcon.setImageResource(R.drawable.ic_edit_booking_enabled);
                        if (first) {
                            holder.vgEditContainer.setBackgroundResource(R.drawable.bg_booking_edit_enabled);
                        } else {
                            holder.vgEditContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_23203F));
                        }
                        holder.vgEditContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.vgEditContainer.setVisibility(View.GONE);
                    }
                    // Both separators stay hidden whatever buttons are shown.
                    holder.firstSeparator.setVisibility(View.GONE);
                    holder.secondSeparator.setVisibility(View.GONE);

                    manageCheckingStateButtonVisibility(holder, booking, pos);

                    // Shown again explicitly because a recycled holder may have had it hidden for
                    // a booking without a date.
                    holder.containerBody.setVisibility(View.VISIBLE);
                }

                break;
            // Tapping anywhere on this row forwards to onFriendsBookingAdviceAction when a
            // listener is set.
            case TYPE_FRIENDS:
                FriendsViewHolder friendsViewHolder = (FriendsViewHolder) genericHolder;
                if (friendsViewHolder != null) {
                    friendsViewHolder.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onFriendsBookingAdviceAction();
                            }
                        }
                    });
                }
                break;
            case TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) genericHolder;
                if (emptyViewHolder != null) {
                    // The holder's constructor sets the current-bookings text; binding chooses
                    // again, and any mode other than BOOKINGS_CURRENT, null included, shows the
                    // history message.
                    emptyViewHolder.tvDescription.setText(
                            mMode == BookingsMainFragment.BookingsMode.BOOKINGS_CURRENT
                                    ? I18nUtils.getTranslatedResource(R.string.TR_NO_CONSTA_RESERVA)
                                    : I18nUtils.getTranslatedResource(R.string.TR_NO_CONSTA_RESERVA_HISTORICA));
                }
                break;
        }
    }

    /**
     * A paid booking gets the enabled icon on the main selector circle and an unpaid one the
     * disabled icon on the other circle. The favicon type only chooses between alternative and
     * golf artwork.
     */
    private void manageCheckingStateButtonVisibility(BookingViewHolder holder, UserBooking booking, int position) {
        if (Boolean.TRUE.equals(booking.getPayed())) {
            if (booking.getSafeCheckinFaviconType() == CHECKING_FAVICON_TYPE_GENERIC) {
                holder.imgCheckingState.setImageResource(R.drawable.ic_checkin_alternative_enabled);
            } else {
                holder.imgCheckingState.setImageResource(R.drawable.ic_checkin_golf_enabled);
            }
            holder.imgCheckingState.setBackgroundResource(R.drawable.bg_circle_main_selector);
        } else {
            if (booking.getSafeCheckinFaviconType() == CHECKING_FAVICON_TYPE_GENERIC) {
                holder.imgCheckingState.setImageResource(R.drawable.ic_checkin_alternative_disabled);
            } else {
                holder.imgCheckingState.setImageResource(R.drawable.ic_checkin_golf_disabled);
            }
            holder.imgCheckingState.setBackgroundResource(R.drawable.bg_circle_23203f_10a);
        }
    }

    @Override
    public void onClick(View view) {
        Integer tag = null;
        UserBooking booking = null;
        if (view.getTag() != null) {
            tag = (Integer) view.getTag();
        }
        if (tag != null) {
            booking = getItem(tag.intValue());
        }

        if (booking != null) {
            // Only paid bookings react here. Payment details are chosen when the player code
            // equals the booking's payer id ignoring case and the booking has a valid web URL for
            // payment details; otherwise the payer is shown.
            if (view.getId() == R.id.item_booking_checking_state) {
                if (Boolean.TRUE.equals(booking.getPayed())) {
                    if (StringUtils.getStringNullSafe(mPlayerCode).equalsIgnoreCase(StringUtils.getStringNullSafe(booking.getGolfSpainPayerId())) && !StringUtils.isEmpty(booking.getPaymentDetailsUrl())
                            && StringUtils.isValidWeb(booking.getPaymentDetailsUrl())) {
                        if (callback != null) {
                            callback.onSelfCheckingBooking(booking, ACTION_SHOW_PAYMENT_DETAILS);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSelfCheckingBooking(booking, ACTION_SHOW_PAYER);
                        }
                    }
                }
            } else if (view.getId() == R.id.item_booking_checking_action) {
                // Paid bookings follow the same rule as the state icon. An unpaid booking dated
                // today that is not historic launches check-in; failing that, a future date opens
                // the check detail, and any other date does nothing. The today test runs first, so
                // it wins over the future test.
                LogUtils.d("Configuring " + booking.getOid() + ", " + (Integer) view.getTag());
                if (Boolean.TRUE.equals(booking.getPayed())) {
                    if (StringUtils.getStringNullSafe(mPlayerCode).equalsIgnoreCase(StringUtils.getStringNullSafe(booking.getGolfSpainPayerId())) && !StringUtils.isEmpty(booking.getPaymentDetailsUrl())
                            && StringUtils.isValidWeb(booking.getPaymentDetailsUrl())) {
                        if (callback != null) {
                            callback.onSelfCheckingBooking(booking, ACTION_SHOW_PAYMENT_DETAILS);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSelfCheckingBooking(booking, ACTION_SHOW_PAYER);
                        }
                    }
                } else if (!Boolean.TRUE.equals(booking.getIsHistoric()) &&
                        DateFormatter.isToday(booking.getDate())) {
                    if (callback != null) {
                        callback.onSelfCheckingBooking(booking, ACTION_LAUNCH_CHECKIN);
                    }
                } else if (DateFormatter.isFuture(booking.getDate())) {
                    if (callback != null) {
                        callback.onSelfCheckingBooking(booking, ACTION_LAUNCH_CHECK_DETAIL);
                    }
                }
            } else if (view.getId() == R.id.item_booking_edit_action) {
                // Checks editable again before notifying, so a tap on a booking that is not
                // editable is ignored.
                if (!Boolean.TRUE.equals(booking.getEditable())) {
                    return;
                }
                if (callback != null) {
                    callback.onEditBookingAction(booking);
                }

            } else if (view.getId() == R.id.item_booking_delete_action) {
                // Forwards without checking cancellability; it relies on binding showing this
                // button only for cancellable, unpaid bookings.
                if (callback != null) {
                    callback.onCancelBookingAction(booking);
                }
            }
        }

    }

    /**
     * Implemented by the screen that owns the list; every call from this adapter is skipped while
     * no listener is set.
     */
    public interface OnBookingAdapterListener {
        void onSelfCheckingBooking(UserBooking booking, int action);

        void onEditBookingAction(UserBooking booking);

        void onCancelBookingAction(UserBooking booking);

        void onCallRequested(String phone);

        void onFriendsBookingAdviceAction();
    }

    /**
     * Placeholder row shown when the list holds no bookings.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        protected View content;
        protected TextView tvDescription;

        public EmptyViewHolder(View v) {
            super(v);
            tvDescription = (TextView) v.findViewById(R.id.tv_item_booking_empty_description);
            tvDescription.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvDescription.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_CONSTA_RESERVA));
            content = v;
        }
    }

    public static class FriendsViewHolder extends RecyclerView.ViewHolder {

        protected View content;
        protected TextView tvDescription;

        public FriendsViewHolder(View v) {
            super(v);
            tvDescription = (TextView) v.findViewById(R.id.tv_item_booking_friends_advice_description);
            tvDescription.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvDescription.setText(I18nUtils.getTranslatedResource(R.string.TR_BOOKINGS_FRIENDS_WITH_BOOKING));
            content = v;
        }
    }

    /**
     * The inflated root must be a SwipeRevealLayout, since the constructor casts it; the other
     * views are looked up by id once per holder.
     */
    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        protected ViewGroup containerBody, vgEditContainer, vgDeleteContainer, vgCheckinContainer;
        protected TextView tvDay, tvTime, tvRoute;
        protected ImageView ivIcon, ivEditIcon, ivDeleteIcon, ivCheckinIcon, imgCheckingState;
        protected View firstSeparator, secondSeparator;
        protected SwipeRevealLayout content;

        public BookingViewHolder(View v) {
            super(v);
            containerBody = (ViewGroup) v.findViewById(R.id.container_item_booking_body);
            tvDay = (TextView) v.findViewById(R.id.tv_item_booking_day);
            tvDay.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            tvTime = (TextView) v.findViewById(R.id.tv_item_booking_hour);
            tvTime.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            tvRoute = (TextView) v.findViewById(R.id.tv_item_booking_route);
            tvRoute.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            imgCheckingState = (ImageView) v.findViewById(R.id.item_booking_checking_state);
            ivIcon = (ImageView) v.findViewById(R.id.item_booking_icon);
            vgEditContainer = (ViewGroup) v.findViewById(R.id.item_booking_edit_action);
            ivEditIcon = (ImageView) v.findViewById(R.id.item_booking_edit_action_icon);
            vgDeleteContainer = (ViewGroup) v.findViewById(R.id.item_booking_delete_action);
            ivDeleteIcon = (ImageView) v.findViewById(R.id.item_booking_delete_action_icon);
            vgCheckinContainer = (ViewGroup) v.findViewById(R.id.item_booking_checking_action);
            ivCheckinIcon = (ImageView) v.findViewById(R.id.item_booking_checking_action_icon);
            firstSeparator = v.findViewById(R.id.item_booking_first_separator);
            secondSeparator = v.findViewById(R.id.item_booking_second_separator);
            content = (SwipeRevealLayout) v;
        }
    }
}
