/*
 * Builds a RecyclerView list of tournaments. Position 0 is either a summary row with counts or,
 * when no tournament is loaded, an empty-state row. Every later position shows one tournament,
 * shifted by one. populateAdapter has to run first: it loads upcoming or past tournaments from
 * TournamentTable, sorts past ones newest first, and records which adapter positions open a new
 * month. onBindViewHolder uses those positions to show month headers and hide separators, and it
 * passes taps on a tournament row to the actions listener with the bound item.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.MAYWrapper;
import com.zenmeren.appclapphouse.events.IOnRequestOldTournamentsListener;
import com.zenmeren.appclapphouse.events.IOnTournamentActionsListener;
import com.zenmeren.appclapphouse.events.fragments.EventItemMainFragment;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class TournamentsMainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder to choose the
     * layout.
     */
    private static final int VIEW_TYPE_OUTSTANDING = 100;
    private static final int VIEW_TYPE_REGULAR = 101;
    private static final int VIEW_TYPE_SELECTOR = 102;
    private static final int VIEW_TYPE_EMPTY = 103;
    private Activity mContext;
    private LayoutInflater mInflater;
    private ArrayList<Tournament> mTournaments = new ArrayList<>();
    /**
     * The list the rows are bound from. Index i is shown at adapter position 1 + i.
     */
    private ArrayList<Tournament> mRegularTournaments = new ArrayList<>();
    private IOnTournamentActionsListener mListener;
    private final EventItemMainFragment.IOnMainButtonClickListener mButtonsListener;
    /**
     * Formats month headers. The locale comes from the app language, with "ca_ES" turned into "ca"
     * before the Locale is built.
     */
    private SimpleDateFormat mSdfMonth = new SimpleDateFormat("MMMM yyyy", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES","ca")));
    /**
     * Adapter positions (not list indexes) whose row shows a month header. Filled by
     * populateAdapter and read while binding.
     */
    private ArrayList<Integer> mPositionsWithHeader = new ArrayList<>();
    /**
     * Distinct Calendar.MONTH values (0-based) among the dated tournaments, in first-seen order.
     * The same month in different years is stored once.
     */
    private ArrayList<Integer> mMonths = new ArrayList<>();
    /**
     * Distinct month-and-year pairs among the dated tournaments, in first-seen order.
     */
    private ArrayList<MAYWrapper> mayWrappers = new ArrayList<>();
    private String mSelectedMonthLabel = "";
    private IOnRequestOldTournamentsListener mOldTournamentsListener;
    private boolean mbShowOld;
    private Integer mSelectedMonth;
    private Integer mSelectedYear;

    public TournamentsMainListAdapter(Activity context, IOnTournamentActionsListener listener, IOnRequestOldTournamentsListener requestOldTournamentsListener, EventItemMainFragment.IOnMainButtonClickListener buttonsListener) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
        mButtonsListener = buttonsListener;
        mOldTournamentsListener = requestOldTournamentsListener;
    }

    /**
     * Sets up the Adapter data depending on the viewing scope (old Tournaments or not)
     * @param showOld to know if we're showing old Tournaments
     * @param languageFilters filters passed to the tournament query
     */
    public void populateAdapter(boolean showOld, ArrayList<Integer> languageFilters) {
        mTournaments.clear();

        mbShowOld = showOld;

        // Reset to null here, so the year argument passed to both queries below is always -1 in
        // this method.
        mSelectedMonth = null;
        mSelectedYear = null;
        mRegularTournaments.clear();


        // Past tournaments come from the query without filters and upcoming ones from
        // getRegularTournaments. Both queries receive languageFilters and the year.
        if(mbShowOld) {
            mRegularTournaments.addAll(TournamentTable.getCurrent().getRegularTournamentsWithoutFilters(languageFilters, mSelectedYear != null ? mSelectedYear : -1));
        }else{
            mRegularTournaments.addAll(TournamentTable.getCurrent().getRegularTournaments(languageFilters, mSelectedYear != null ? mSelectedYear : -1));
        }

        if(mbShowOld) {
            // Newest first, because the date comparison is negated. A tournament with a null date
            // sorts before dated ones, and a null tournament compares equal to anything. Upcoming
            // tournaments keep the order the table returned.
            Collections.sort(mRegularTournaments, new Comparator<Tournament>() {
                @Override
                public int compare(Tournament lhs, Tournament rhs) {
                    if(lhs == null || rhs == null){
                        return 0;
                    }else if (lhs.getDate() == null || rhs.getDate() == null) {
                        if (lhs.getDate() == null) {
                            return -1;
                        } else if (rhs.getDate() == null) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else {
                        return lhs.getDate().compareTo(rhs.getDate()) * -1;
                    }
                }
            });
        }

        // Rebuilt on every populate so that headers and months from the previous list do not carry
        // over.
        mMonths.clear();
        mayWrappers.clear();
        mPositionsWithHeader.clear();

        // The first tournament row always starts a header, even when its date is null. In that
        // case the header text is left empty.
        mPositionsWithHeader.add(1);
        if(mRegularTournaments.size() > 0){
            // A month-plus-year key. Comparing keys, not months alone, keeps the same month of two
            // different years apart, so each gets its own header.
            SimpleDateFormat calNoShow = new SimpleDateFormat("MMyyyy");
            // The empty starting key means that if the first tournament has no date, the first
            // dated tournament after it also opens a header.
            String last = "";

            if(mRegularTournaments.get(0) != null && mRegularTournaments.get(0).getDate() != null) {
                last = calNoShow.format(mRegularTournaments.get(0).getDate());
                Calendar c = Calendar.getInstance();
                c.setTime(mRegularTournaments.get(0).getDate());
                mMonths.add(c.get(Calendar.MONTH));
                mayWrappers.add(new MAYWrapper(c.get(Calendar.MONTH), c.get(Calendar.YEAR)));
            }

            // Example: three tournaments in months A, A, B give a key change only at index 2, so
            // the headers are at positions 1 and 3. Null-dated tournaments are skipped and leave
            // last unchanged, so they never start or break a month run.
            for(int i=1; i<mRegularTournaments.size(); i++){
                Tournament currentTournament = mRegularTournaments.get(i);
                if(currentTournament != null && currentTournament.getDate() != null) {
                    String current = calNoShow.format(currentTournament.getDate());
                    if (!current.equalsIgnoreCase(last)) {
                        mPositionsWithHeader.add(1 + i);
                        last = current;
                    }

                    Calendar c = Calendar.getInstance();
                    c.setTime(currentTournament.getDate());
                    if(!mMonths.contains(c.get(Calendar.MONTH))) {
                        mMonths.add(c.get(Calendar.MONTH));
                    }

                    // Linear search over the recorded pairs. A new month-and-year combination is
                    // appended only once.
                    boolean mayHit = false;
                    for(MAYWrapper currentWrap : mayWrappers){
                        if(currentWrap.getMonth().equals(c.get(Calendar.MONTH)) && currentWrap.getYear().equals(c.get(Calendar.YEAR))){
                            mayHit = true;
                            break;
                        }
                    }
                    if(!mayHit){
                        mayWrappers.add(new MAYWrapper(c.get(Calendar.MONTH), c.get(Calendar.YEAR)));
                    }
                }
            }
        }

        mTournaments.addAll(mRegularTournaments);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any other type, which in practice is the selector type from position 0, inflates the
        // selector layout.
        if (viewType == VIEW_TYPE_REGULAR) {
            View v = mInflater.inflate(R.layout.item_tournament_regular, parent, false);
            return new RegularViewHolder(v);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View v = mInflater.inflate(R.layout.layout_empty_section_with_button, parent, false);
            return new EmptyViewHolder(v);
        } else {
            View v = mInflater.inflate(R.layout.item_tournament_selector, parent, false);
            return new SelectorViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RegularViewHolder) {
            final RegularViewHolder viewHolder = (RegularViewHolder)holder;
            // Null when the mapped index is outside the list, in which case the row is left
            // unbound.
            final Tournament item = getRegularItem(position);

            if (item != null) {

                // Falls back to the launcher icon when there is no photo, so a recycled row does
                // not keep the previous tournament's photo.
                if (!StringUtils.isEmpty(item.getPhoto())) {
                    PicassoUtils.getInstance().loadImage(viewHolder.ivIcon, item.getPhoto());
                } else {
                    viewHolder.ivIcon.setImageResource(R.mipmap.ic_launcher);
                }

                viewHolder.tvName.setText(StringUtils.getStringNullSafe(item.getName()));
                viewHolder.tvDate.setText(item.getFullyFormattedData(false));

                StringBuilder sb = new StringBuilder();
                if (!StringUtils.isEmpty(item.getTournamentMode())) {
                    sb.append(item.getTournamentMode());
                }
                if (!StringUtils.isEmpty(item.getFormula())) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(item.getFormula());
                }

                // Asynchronous. The icon is cleared first, and only a non-null bitmap for the URI
                // still bound to this view updates it. On failure or cancel, the icon stays empty.
                final String typeIconUri = StringUtils.getStringNullSafe(item.getTournamentTypeParentIcon());
                viewHolder.ivModalidad.setImageDrawable(null);
                viewHolder.ivModalidad.setTag(typeIconUri);
                AppClappHouseApplication.getInstance().getImageLoader().loadImage(typeIconUri, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null && typeIconUri.equals(viewHolder.ivModalidad.getTag())) {
                            viewHolder.ivModalidad.setImageBitmap(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

                viewHolder.tvModalidad.setText(item.getSafeTournamentType());

                // The header text is only filled when the tournament has a date, otherwise cleared.
                if (mPositionsWithHeader.contains(position)) {
                    viewHolder.vgHeader.setVisibility(View.VISIBLE);
                    if(item.getDate() != null) {
                        // Removes "de " and "d’" from the formatted month and year before
                        // uppercasing, so the header shows only the month name and the year.
                        viewHolder.tvMonthHeader.setText(mSdfMonth.format(item.getDate()).replace("de ","").replace("d’","").toUpperCase());
                    } else {
                        viewHolder.tvMonthHeader.setText("");
                    }
                } else {
                    viewHolder.vgHeader.setVisibility(View.GONE);
                }

                // The separator is hidden when the next row opens a new month, whose header then
                // divides the rows. It is also hidden on the last tournament, whose list index is
                // size - 1.
                if (mPositionsWithHeader.contains(position + 1) || getRegularPosition(position) == mRegularTournaments.size() - 1) {
                    viewHolder.separator.setVisibility(View.GONE);
                } else {
                    viewHolder.separator.setVisibility(View.VISIBLE);
                }

                // Set again on each bind of a recycled holder. The captured item is the one shown
                // when the row is tapped.
                viewHolder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onTournamentClicked(item, false);
                        }
                    }
                });

                // Cancelled tournaments are drawn at half opacity. Alpha is reset to 1 otherwise,
                // because a recycled holder may still carry the dimmed value.
                if (StaticResources.TOURNAMENT_STATUS_CANCELADO.equals(item.getTournamentStatus())) {
                    viewHolder.root.setAlpha(0.5f);
                } else {
                    viewHolder.root.setAlpha(1.0f);
                }
            }
        } else if (holder instanceof SelectorViewHolder) {
            SelectorViewHolder viewHolder = (SelectorViewHolder)holder;
            // Compares the number of listed tournaments with TournamentTable.countAll().
            viewHolder.tvHeader.setText(getShowingEventsText(mRegularTournaments.size(), TournamentTable.getCurrent().countAll()));
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder)holder;

            // The empty-state message depends on the scope chosen in populateAdapter.
            if(mbShowOld) {
                viewHolder.tvText.setText(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_NO_HAY_TORNEOS_PASADOS_DISPONIBLES));
            }else{
                viewHolder.tvText.setText(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_NO_HAY_TORNEOS_FUTUROS_DISPONIBLES));
            }
        }
    }

    /**
     * Fills the translated placeholder with count and total, uppercases it, and bolds the numbers
     * in place. In the past scope only the count is bolded.
     */
    private SpannableString getShowingEventsText(int count, int total) {
        if(mbShowOld) {
            String ret = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_TOURNAMENT_FILTER_RESULTS_PLACEHOLDER_PAST), count, total).toUpperCase();
            SpannableString spannable = new SpannableString(ret);
            String num = String.valueOf(count);
            // Finds the first occurrence of the count's digits, which can be an earlier match if
            // those digits appear before the number itself. The span is set only when the match
            // ends before the last character, so a number that ends the text stays plain.
            int index = ret.indexOf(num);
            int length = num.length();
            int ind = index + length;
            if (index >= 0 && index < ret.length() && ind > index && ind < ret.length()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), index, ind, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return spannable;
        } else {
            String ret = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_TOURNAMENT_FILTER_RESULTS_PLACEHOLDER), count, total).toUpperCase();
            SpannableString spannable = new SpannableString(ret);
            String num = String.valueOf(count);
            String num2 = String.valueOf(total);

            int index = ret.indexOf(num);
            int length = num.length();
            int ind = index + length;

            // The total is searched from the end. For count 5 and total 12, with 5 appearing
            // before 12, both are bolded. If both are 7, the two searches mark the first and the
            // last "7".
            int totalIndex = ret.lastIndexOf(num2);
            int totalLength = num2.length();
            int totalEnd = totalIndex + totalLength;

            if (index >= 0 && index < ret.length() && ind > index && ind < ret.length()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), index, ind, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            if (totalIndex >= 0 && totalIndex < ret.length() && totalEnd > totalIndex && totalEnd < ret.length()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), totalIndex, totalEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return spannable;
        }
    }

    /**
     * Converts an adapter position to a list index and returns null for the summary row or for any
     * out-of-range position.
     */
    private Tournament getRegularItem(int position) {
        int menuPos = getRegularPosition(position);
        if (menuPos >= 0 && menuPos < mRegularTournaments.size()) {
            return mRegularTournaments.get(menuPos);
        }
        return null;
    }

    /**
     * Adds one row at position 0 for the summary or the empty state. Five tournaments give 6 rows,
     * and an empty list gives 1.
     */
    @Override
    public int getItemCount() {
        if (mRegularTournaments.size() > 0) {
            return 1 + mRegularTournaments.size();
        }

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the summary row when tournaments exist and the empty-state row otherwise.
        // Every other position is a tournament.
        if (position == 0) {
            if (mRegularTournaments.size() > 0) {
                return VIEW_TYPE_SELECTOR;
            } else {
                return VIEW_TYPE_EMPTY;
            }
        }else{
            return VIEW_TYPE_REGULAR;
        }


    }

    /**
     * Removes the offset of the row at position 0. This is the inverse of the 1 + i used when
     * headers are recorded in populateAdapter.
     */
    private int getRegularPosition(int position) {
        return position - 1;
    }

    /**
     * Holds the views of one tournament row, including its optional month header and its
     * separator. Fonts are applied once, when the holder is created.
     */
    private static class RegularViewHolder extends RecyclerView.ViewHolder {
        protected ViewGroup vgHeader;
        protected TextView tvMonthHeader;
        protected TextView tvName;
        protected TextView tvDate;
        protected TextView tvModalidad;
        protected ImageView ivModalidad;
        protected CircleImageView ivIcon;
        protected ImageView ivDisclosure;
        protected View separator;
        protected View content;
        protected ViewGroup root;

        public RegularViewHolder(View v) {
            super(v);

            vgHeader = (ViewGroup) v.findViewById(R.id.item_tour_reg_month_header);
            tvMonthHeader = (TextView) v.findViewById(R.id.item_tour_reg_month_header_name);
            tvMonthHeader.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvName = (TextView) v.findViewById(R.id.item_tour_reg_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvDate = (TextView) v.findViewById(R.id.item_tour_reg_date_value);
            tvDate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            ivModalidad = (ImageView) v.findViewById(R.id.item_tour_reg_modalidad_icon);
            tvModalidad = (TextView) v.findViewById(R.id.item_tour_reg_modalidad_value);
            tvModalidad.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            ivIcon = (CircleImageView) v.findViewById(R.id.item_tour_reg_icon);
            ivDisclosure = (ImageView) v.findViewById(R.id.item_tour_reg_disclosure);
            separator = v.findViewById(R.id.item_tour_reg_separator);
            root = (ViewGroup) v.findViewById(R.id.item_tour_reg_root);
            content = v;
        }

    }

    /**
     * Holds the summary row shown at position 0. Its text is replaced on each bind.
     */
    private static class SelectorViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvHeader;
        protected View content;

        public SelectorViewHolder(View v) {
            super(v);
            tvHeader = (TextView) v.findViewById(R.id.item_tour_selector_header);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            content = v;
        }

    }

    /**
     * The empty-state row always hides the layout's button and its top adjuster and shows the
     * tournaments image. Only the message text changes when it is bound.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvText;
        protected ImageView ivImage;
        protected ViewGroup vgButton;
        protected View content;

        public EmptyViewHolder(View v) {
            super(v);
            ivImage = (ImageView) v.findViewById(R.id.layout_empty_section_with_button_image);
            ivImage.setImageResource(R.drawable.ic_empty_torneos);
            tvText = (TextView) v.findViewById(R.id.layout_empty_section_with_button_text);
            tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            vgButton = (ViewGroup) v.findViewById(R.id.layout_empty_section_with_button_main_button);
            vgButton.setVisibility(View.GONE);
            v.findViewById(R.id.layout_empty_section_with_button_top_adjuster).setVisibility(View.GONE);
            content = v;
        }

    }

}
