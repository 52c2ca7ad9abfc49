/*
 * Feeds a RecyclerView with one summary header row followed by one row per points movement.
 * populateAdapter stores the club, the header data and the entries in the adapter's own list; it
 * raises no change notification, so the caller must trigger the refresh. getItemCount adds one for
 * the header, so adapter position p shows entry p - 1. getItemViewType sends position 0 to the
 * header layout and every other position to the movement layout, and onBindViewHolder fills each
 * holder from the stored state with a shared US-locale number format whose grouping commas are
 * swapped for dots. Taps on a movement row go to the listener given to the constructor.
 */
package com.zenmeren.appclapphouse.points.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.UserPointEntry;
import com.zenmeren.appclapphouse.points.PointsMainFragment;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the entry of a tapped movement row; the header row sets no click handler.
     */
    public interface IOnPointsClickListener {
        void onPointsItemClicked(UserPointEntry object);
    }
    // The object we are holding
    private ArrayList<UserPointEntry> mEntries = new ArrayList<>();
    /**
     * Holds the total, the expiry flag and the expiry date for the header; while it is null the
     * header row is not bound at all.
     */
    private PointsMainFragment.UserPointsGeneralResponse mHeaderInfo;
    /**
     * Supplies the avatar URL and gender for the header icon; when null the default male avatar is
     * loaded instead.
     */
    private PlayerClub mCurrentPlayerClub;

    private Context mContext;

    /**
     * Day/month/year and hour:minute patterns are joined into each movement's date label; both use
     * the device's default locale and time zone.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat mSdfHora = new SimpleDateFormat("HH:mm");
    /**
     * Uses US grouping so the separator is always a comma, which the bind code then replaces with
     * a dot; for example 1234567 formats to 1,234,567 and is shown as 1.234.567.
     */
    private DecimalFormat df;

    private IOnPointsClickListener mClicksListener;

    // ViewHolder for the points header
    public static class HeaderInfoViewHolder extends RecyclerView.ViewHolder {
        // elements to be assigned in the respective view
        protected CircleImageView ivUserIcon;
        protected TextView tvLabel;
        protected TextView tvPointsValue;
        protected TextView tvCaducityLabel;
        protected TextView tvNumMovementsLabel;

        protected View content;

        /**
         * Fonts and the fixed translated label are set once here, so binding a recycled header
         * only has to refresh the avatar, points, expiry and movement count.
         */
        public HeaderInfoViewHolder(View v) {
            super(v);
            ivUserIcon = v.findViewById(R.id.item_ph_user_icon);
            tvLabel = v.findViewById(R.id.item_ph_label);
            tvLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            tvLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_POINTS_HEADER_POINTS_HAVE));

            tvPointsValue = v.findViewById(R.id.item_ph_points_value);
            tvPointsValue.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            tvCaducityLabel = v.findViewById(R.id.item_ph_caducity_label);
            tvCaducityLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvNumMovementsLabel = v.findViewById(R.id.item_ph_num_movements_label);
            tvNumMovementsLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            this.content = v;
        }
    }

    // ViewHolder for a single points movement
    public static class PointItemViewHolder extends RecyclerView.ViewHolder {
        // elements to be assigned in the respective view
        protected ImageView ivTypeIcon;
        protected TextView tvName;
        protected TextView tvDate;
        protected TextView tvPoints;
        protected View vNewBadge;

        protected View content;

        public PointItemViewHolder(View v) {
            super(v);
            ivTypeIcon = v.findViewById(R.id.item_points_movement_type_icon);
            tvName = v.findViewById(R.id.item_points_movement_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvDate = v.findViewById(R.id.item_points_movement_date);
            tvDate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvPoints = v.findViewById(R.id.item_points_movement_value);
            tvPoints.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            vNewBadge = v.findViewById(R.id.item_points_movement_new_badge);

            this.content = v;
        }
    }


    // ViewHolder for the empty section message
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvMessage;

        protected View content;

        /**
         * The message text is set once at creation and nothing is rebound for this holder.
         */
        public EmptyViewHolder(View v) {
            super(v);
            tvMessage = v.findViewById(R.id.lay_empty_text);
            tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_PROGRAMA_PUNTOS_EMPTY_SECTION_MESSAGE));

            this.content = v;
        }
    }


    public PointsAdapter(Context context, IOnPointsClickListener listener) {
        mContext = context;
        mClicksListener = listener;
        // NumberFormat.getInstance(Locale.US) returns a DecimalFormat, which makes the cast and
        // applyPattern work; the pattern has no fraction digits, so fractional values are rounded
        // to whole numbers.
        df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        df.applyPattern("#,###,###,###");
    }

    /**
     * Replace all items
     *
     * @param headerInfo the header object
     * @param entries  list of point entries
     */
    public void populateAdapter(PlayerClub currentGolfClub, PointsMainFragment.UserPointsGeneralResponse headerInfo, ArrayList<UserPointEntry> entries) {
        // Clearing first keeps entries from piling up across calls; a null list leaves only the
        // header row.
        mEntries.clear();
        mHeaderInfo = headerInfo;
        mCurrentPlayerClub = currentGolfClub;
        if (entries != null) {
            mEntries.addAll(entries);
        }
    }

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header and every other position a movement row.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    // create a new view if needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Each branch inflates without attaching to the parent, because RecyclerView attaches the
        // view itself.
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_points_header, parent, false);
            return new  HeaderInfoViewHolder(view);
        } else if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_points, parent, false);
            return new PointItemViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_text, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public int getItemCount() { return mEntries.size() + 1; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, which matches the created holder because
        // getItemViewType depends on position alone.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                HeaderInfoViewHolder headerHolder = (HeaderInfoViewHolder) holder;

                // With no header data nothing is reset, so a recycled header keeps whatever it
                // showed before.
                if (mHeaderInfo != null) {
                    // init icon
                    if(mCurrentPlayerClub != null) {
                        // The player's icon URL is loaded with a default avatar picked by gender:
                        // 1 gives the male image, any other value the female one.
                        PicassoUtils.getInstance()
                                .loadImage(
                                        headerHolder.ivUserIcon,
                                        mCurrentPlayerClub.getPlayer().getIcon(),
                                        mCurrentPlayerClub.getPlayer().getGender() == 1 ? R.drawable.ic_default_avatar_m : R.drawable.ic_default_avatar_f
                                );
                    } else {
                        PicassoUtils.getInstance()
                                .loadImgByResource(headerHolder.ivUserIcon, R.drawable.ic_default_avatar_m);
                    }

                    // points value with format
                    headerHolder.tvPointsValue.setText(
                            String.format(
                                    I18nUtils.getTranslatedResourceForFormat(R.string.TR_POINTS_PLACEHOLDER),
                                    df.format(mHeaderInfo.totalPoints).replace(",", ".")
                            )
                    );

                    // caducity date
                    if (mHeaderInfo.isPointsExpires) {
                        headerHolder.tvCaducityLabel.setText(
                                String.format(
                                        I18nUtils.getTranslatedResourceForFormat(R.string.TR_POINTS_CADUCITY_PLACEHOLDER),
                                        StringUtils.getStringNullSafe(mHeaderInfo.expirationDate)
                                )
                        );

                        headerHolder.tvCaducityLabel.setVisibility(View.VISIBLE);
                    } else {
                        headerHolder.tvCaducityLabel.setVisibility(View.GONE);
                    }

                    // num movements with prefix & suffix
                    String s = String.format("%s %s",
                            String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_POINTS_NUM_MOVIMIENTOS_PREFIX_PLACEHOLDER), mEntries.size()),
                            String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_POINTS_NUM_MOVIMIENTOS_SUFFIX_PLACEHOLDER), 90)
                    ).toUpperCase();

                    SpannableString ss = new SpannableString(s);

                    // The prefix is formatted a second time only to learn how many leading
                    // characters should be bold.
                    int prefixLength = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_POINTS_NUM_MOVIMIENTOS_PREFIX_PLACEHOLDER), mEntries.size()).length();
                    // The bounds check keeps the span inside the string; an empty prefix leaves
                    // the text unstyled.
                    if (prefixLength > 0 && prefixLength < s.length()) {
                        StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
                        ss.setSpan( bss, 0, prefixLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    headerHolder.tvNumMovementsLabel.setText(ss);
                }

                break;
            }
            case VIEW_TYPE_ITEM: {
                PointItemViewHolder pointHolder = (PointItemViewHolder) holder;

                // Rejects a position outside the list before indexing with position - 1.
                if (position <= 0 || position > mEntries.size()) {
                    return;
                }

                // Position 1 shows entry 0, since the header occupies position 0.
                final UserPointEntry info = mEntries.get(position - 1);

                // The listener is reassigned on each bind so a recycled row reports its current
                // entry, which may be null.
                pointHolder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClicksListener.onPointsItemClicked(info);
                    }
                });

                if (info != null) {
                    // init texts
                    pointHolder.tvName.setText(info.getDetails());

                    // A movement without a date gets an empty label instead of a formatted one.
                    String date = (info.getDate() != null) ?
                            String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_POINTS_DATE_LABEL_PLACEHOLDERS),
                                    mSdf.format(info.getDate()),
                                    mSdfHora.format(info.getDate()))
                            : "";
                    pointHolder.tvDate.setText(date);

                    // new badge
                    final Date lastViewedPoints = AppClappHouseApplicationCache.getInstance().
                            getLastTimePointsViewed(LoginUtils.getCurrentGolfClubId());

                    // The badge shows when points were never viewed for this club or when the
                    // movement is newer than the last view; a movement without a date is badged
                    // only in the first case.
                    if (lastViewedPoints == null ||
                            (lastViewedPoints != null &&
                                    info.getDate() != null &&
                                    lastViewedPoints.before(info.getDate())
                            )
                    ) {
                        pointHolder.vNewBadge.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the badge's space in the layout, so the row's other
                        // views stay aligned.
                        pointHolder.vNewBadge.setVisibility(View.INVISIBLE);
                    }

                    // A null points value leaves the previous text, background and icon in place.
                    if (info.getPoints() != null) {
                        // Values above zero get a plus sign and the add style; zero and negative
                        // values take the subtract style, and negatives already carry their minus
                        // sign from the formatter.
                        if (info.getPoints().intValue() > 0) {
                            pointHolder.tvPoints.setText(String.format("+%s", df.format(info.getPoints()).replace(",", ".")));
                            pointHolder.tvPoints.setBackgroundResource(R.drawable.bg_rounded_rectangle_green);
                            pointHolder.ivTypeIcon.setImageResource(R.drawable.ic_add_points);
                        } else {

                            pointHolder.tvPoints.setText(String.format("%s", df.format(info.getPoints()).replace(",", ".")));
                            pointHolder.tvPoints.setBackgroundResource(R.drawable.bg_rounded_rectangle_d10f50_solid);
                            pointHolder.ivTypeIcon.setImageResource(R.drawable.ic_subtract_points);
                        }
                    }
                }

                break;
            }
            default: {
                break;
            }
        }
    }
}
