/*
 * Shows the event filter list as a RecyclerView. Row 0 is a fixed block of twelve month buttons,
 * and each later row is a checkbox for one TournamentFilter record loaded by populateAdapter.
 * Filter rows are offset by one, so getItem maps adapter position p to mFilters index p - 1.
 * Ticking a checkbox adds or removes that filter in the shared AppClappHouseApplicationCache,
 * which is also read to set each box when it is bound. Month button clicks go through this
 * adapter's onClick to the IOnMonthFilterSelectionListener, which also receives every month view
 * as it is configured and a refresh request once all twelve are set up.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.model.TournamentFilter;
import com.zenmeren.appclapphouse.model.TournamentFilterTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class EventoFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Filter records in display order; list row p shows element p - 1, since row 0 is the month
     * block.
     */
    private ArrayList<TournamentFilter> mFilters = new ArrayList<TournamentFilter>();
    /**
     * May be null; every call on it is guarded, so without a listener the month buttons are still
     * labelled and styled but clicks on them have no effect.
     */
    private IOnMonthFilterSelectionListener mMonthSelectionListener;

    /**
     * Distinct values returned by getItemViewType and matched in onCreateViewHolder; only their
     * inequality matters.
     */
    private static final int VIEW_TYPE_MONTHS = 101;
    private static final int VIEW_TYPE_ITEM = 102;

    public EventoFiltersAdapter(Context context, IOnMonthFilterSelectionListener listener) {
        mContext = context;
        mMonthSelectionListener = listener;
    }

    /**
     * Replaces the list with every TournamentFilter row from the current table, ordered by its
     * sort-order column; earlier contents are dropped first so repeated calls do not duplicate
     * rows.
     */
    public void populateAdapter() {
        mFilters.clear();
        Criteria fCriteria = new Criteria(TournamentFilterTable.getCurrent());
        fCriteria.setOrderBy(TournamentFilterTable.getCurrent().columnSortOrder, true);
        // The double cast turns the query result into a TournamentFilter list without a
        // compile-time element check; an element of another type would only fail later, when read
        // as a TournamentFilter.
        mFilters.addAll((ArrayList<TournamentFilter>) (ArrayList<?>) TournamentFilterTable.getCurrent().findWithCriteria(fCriteria));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MONTHS) {
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.layout_event_month_filters, parent, false);
            MonthsView view = new MonthsView(v);
            return view;
        }
        else if (viewType == VIEW_TYPE_ITEM) {
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.item_filter_list, parent, false);
            FilterView view = new FilterView(v);
            return view;
        }

        // Not reached from this adapter, since getItemViewType only yields the two view types
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;

        if (holder instanceof FilterView) {
            final FilterView viewHolder = (FilterView)holder;
            // Positions here are 1 or more, so getItem returns mFilters.get(position - 1); it is
            // null when that index is outside the list, and the row is then left as it was.
            final TournamentFilter filter = getItem(position);
            if (filter != null) {
                AppClappHouseApplication.getInstance().getImageLoader().displayImage(filter.getIcon(), viewHolder.ivIcon);
                viewHolder.tvName.setText(filter.getName());
                // The box reflects whether the filter's oid is in the cache's current filter set,
                // so the checked state survives scrolling and recycling rather than living in the
                // view.
                viewHolder.cbFilter.setChecked(AppClappHouseApplicationCache.getInstance().getCurrentEventFilters().contains(filter.getOid()), false);

                // A new listener per bind captures this row's filter, so a recycled holder never
                // adds or removes the filter it showed before.
                viewHolder.cbFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked)
                            AppClappHouseApplicationCache.getInstance().addEventFilter(filter);
                        else
                            AppClappHouseApplicationCache.getInstance().removeEventFilter(filter);

                        LogUtils.d("Filtros actuales " + filter.getName() + " " + AppClappHouseApplicationCache.getInstance().getCurrentEventFiltersAsString());
                    }
                });

                // Only the first filter row shows the categories header, giving a single heading
                // above the list; every other row hides it explicitly because a recycled holder
                // may still have it visible.
                if (position == 1)
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                else
                    viewHolder.tvHeader.setVisibility(View.GONE);
            }

        }
        else if (holder instanceof MonthsView) {
            MonthsView monthsView = (MonthsView)holder;

            // Each label is the first three characters of the translated month name, uppercased
            // later in configureMonthFilterButton; a translation shorter than three characters
            // makes substring throw StringIndexOutOfBoundsException. Tags run from 0 for January
            // to 11 for December.
            configureMonthFilterButton(monthsView.tvMonthsJan, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_ENERO).substring(0, 3), 0);
            configureMonthFilterButton(monthsView.tvMonthsFeb, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_FEBRERO).substring(0, 3), 1);
            configureMonthFilterButton(monthsView.tvMonthsMar, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_MARZO).substring(0, 3), 2);
            configureMonthFilterButton(monthsView.tvMonthsApr, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_ABRIL).substring(0, 3), 3);
            configureMonthFilterButton(monthsView.tvMonthsMay, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_MAYO).substring(0, 3), 4);
            configureMonthFilterButton(monthsView.tvMonthsJun, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_JUNIO).substring(0, 3), 5);
            configureMonthFilterButton(monthsView.tvMonthsJul, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_JULIO).substring(0, 3), 6);
            configureMonthFilterButton(monthsView.tvMonthsAug, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_AGOSTO).substring(0, 3), 7);
            configureMonthFilterButton(monthsView.tvMonthsSep, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SEPTIEMBRE).substring(0, 3), 8);
            configureMonthFilterButton(monthsView.tvMonthsOct, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_OCTUBRE).substring(0, 3), 9);
            configureMonthFilterButton(monthsView.tvMonthsNov, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_NOVIEMBRE).substring(0, 3), 10);
            configureMonthFilterButton(monthsView.tvMonthsDec, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_DICIEMBRE).substring(0, 3), 11);

            // Runs after all twelve onAddMonthView calls, so the listener holds every month view
            // before it refreshes; each rebind of row 0 reports the same views again.
            if (mMonthSelectionListener != null)
                mMonthSelectionListener.onRefreshCalendar();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        // Only the twelve month buttons use this adapter as their click listener; any other id
        // matches no case and is ignored.
        switch (v.getId()) {
            case R.id.dialog_events_filter_january:
            case R.id.dialog_events_filter_february:
            case R.id.dialog_events_filter_march:
            case R.id.dialog_events_filter_april:
            case R.id.dialog_events_filter_may:
            case R.id.dialog_events_filter_june:
            case R.id.dialog_events_filter_july:
            case R.id.dialog_events_filter_august:
            case R.id.dialog_events_filter_september:
            case R.id.dialog_events_filter_october:
            case R.id.dialog_events_filter_november:
            case R.id.dialog_events_filter_december: {
                // The tag is the zero-based month index set in configureMonthFilterButton, for
                // example 2 for the March button.
                Integer m = (Integer)v.getTag();
                if (mMonthSelectionListener != null)
                    mMonthSelectionListener.onManageMonthFilterSelection(m, v);

                break;
            }
        }
    }

    public TournamentFilter getItem(int position) {
        // Row 0 is the month block, so position 0 gives index -1 and returns null; position 3
        // returns mFilters.get(2); positions past the last filter also return null.
        int npos = position - 1;
        if (npos < 0 || npos >= mFilters.size())
            return null;

        return mFilters.get(npos);
    }

    @Override
    public int getItemCount() {
        // One extra row for the month block, so an empty filter list still yields a count of 1.
        return mFilters.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return VIEW_TYPE_MONTHS;

        return VIEW_TYPE_ITEM;
    }

    private static class FilterView extends RecyclerView.ViewHolder {
        protected View content;
        protected TextView tvHeader;
        protected TextView tvName;
        protected ImageView ivIcon;
        protected ClappHouseCheckBox cbFilter;

        /**
         * Looks up the row's children once and sets the fonts and the fixed header text here, so
         * binding only has to set the per-filter values and the header's visibility.
         */
        public FilterView(View view) {
            super(view);

            tvHeader = (TextView)view.findViewById(R.id.item_filter_header);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvHeader.setText(I18nUtils.getTranslatedResource(R.string.TR_CATEGORIES_EVENTS));

            tvName = (TextView)view.findViewById(R.id.item_filter_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            ivIcon = (ImageView)view.findViewById(R.id.item_filter_icon);

            cbFilter = (ClappHouseCheckBox)view.findViewById(R.id.item_filter_check);

            content = view;
        }
    }

    private static class MonthsView extends RecyclerView.ViewHolder {
        protected View content;

        protected TextView tvMonthsLabel;
        protected TextView tvMonthsJan;
        protected TextView tvMonthsFeb;
        protected TextView tvMonthsMar;
        protected TextView tvMonthsApr;
        protected TextView tvMonthsMay;
        protected TextView tvMonthsJun;
        protected TextView tvMonthsJul;
        protected TextView tvMonthsAug;
        protected TextView tvMonthsSep;
        protected TextView tvMonthsOct;
        protected TextView tvMonthsNov;
        protected TextView tvMonthsDec;

        /**
         * Resolves the label and all twelve month buttons once; their text, tags and click
         * handling are applied on each bind through configureMonthFilterButton.
         */
        public MonthsView(View view) {
            super(view);

            tvMonthsLabel = (TextView)view.findViewById(R.id.dialog_events_filter_months_label);
            tvMonthsLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvMonthsLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_MONTH_EVENTS));
            tvMonthsJan = (TextView)view.findViewById(R.id.dialog_events_filter_january);
            tvMonthsFeb = (TextView)view.findViewById(R.id.dialog_events_filter_february);
            tvMonthsMar = (TextView)view.findViewById(R.id.dialog_events_filter_march);
            tvMonthsApr = (TextView)view.findViewById(R.id.dialog_events_filter_april);
            tvMonthsMay = (TextView)view.findViewById(R.id.dialog_events_filter_may);
            tvMonthsJun = (TextView)view.findViewById(R.id.dialog_events_filter_june);
            tvMonthsJul = (TextView)view.findViewById(R.id.dialog_events_filter_july);
            tvMonthsAug = (TextView)view.findViewById(R.id.dialog_events_filter_august);
            tvMonthsSep = (TextView)view.findViewById(R.id.dialog_events_filter_september);
            tvMonthsOct = (TextView)view.findViewById(R.id.dialog_events_filter_october);
            tvMonthsNov = (TextView)view.findViewById(R.id.dialog_events_filter_november);
            tvMonthsDec = (TextView)view.findViewById(R.id.dialog_events_filter_december);

            content = view;
        }
    }

    /**
     * Styles one month button and wires it for clicks: the text is made null-safe and uppercased,
     * this adapter becomes its click handler, and the tag carries the month index that onClick
     * forwards.
     */
    private void configureMonthFilterButton(TextView view, String text, int monthTag) {
        view.setText(StringUtils.getStringNullSafe(text).toUpperCase());
        view.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        view.setOnClickListener(this);
        view.setTag(monthTag);

        if (mMonthSelectionListener != null)
            mMonthSelectionListener.onAddMonthView(view);
    }

    /**
     * Implemented by the host: onManageMonthFilterSelection gets the zero-based month and the
     * tapped view, onAddMonthView gets each month button while row 0 is bound, and
     * onRefreshCalendar follows once all twelve are configured.
     */
    public interface IOnMonthFilterSelectionListener {
        public void onManageMonthFilterSelection(Integer month, View v);
        public void onAddMonthView(View view);
        public void onRefreshCalendar();
    }
}
