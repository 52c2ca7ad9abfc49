/*
 * Shows sub-tournaments in a RecyclerView, one text row per entry, and passes the tapped entry to
 * the selection listener. populateAdapter replaces the adapter's own list, and getItemCount,
 * getItem and onBindViewHolder all read that list. The adapter sends no change notification
 * itself, so the RecyclerView has to be told to refresh after populating.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.events.IOnSubTournamentSelectionListener;
import com.zenmeren.appclapphouse.model.SubTournament;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

public class SubTournamentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter's own copy of the entries. populateAdapter copies into it instead of keeping the
     * caller's list, so later changes to that list do not reach the rows.
     */
    private ArrayList<SubTournament> mSubTournaments = new ArrayList<>();

    private IOnSubTournamentSelectionListener mOnSubTournamentSelectionListener;

    public SubTournamentsListAdapter(Context context, IOnSubTournamentSelectionListener subTournamentSelectionListener) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mOnSubTournamentSelectionListener = subTournamentSelectionListener;
    }

    public void populateAdapter(ArrayList<SubTournament> subTournaments) {

        // Cleared before the check, so a null or empty argument leaves the adapter with zero rows
        // rather than the previous ones.
        mSubTournaments.clear();

        if (subTournaments != null && subTournaments.size() > 0) {
            mSubTournaments.addAll(subTournaments);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.item_list_simple, parent, false);
        return new SubTournamentViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null for a position outside the list, in which case the row keeps whatever it showed
        // before.
        final SubTournament item = getItem(position);

        if (holder != null && holder instanceof SubTournamentViewHolder) {
            if (item != null) {

                final SubTournamentViewHolder subTournamentHolder = (SubTournamentViewHolder)holder;
                // The fake "all" entry is shown with a translated label
                if(StringUtils.getStringNullSafe(item.getDescriptionData()).equals("__SUBTOURNAMENT_FAKE_ALL__")){
                    subTournamentHolder.tvText.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_TODOS));
                }else {
                    subTournamentHolder.tvText.setText(StringUtils.getStringNullSafe(item.getDescriptionData()));
                }


                // Set again on every bind because rows are recycled. The closure captures this
                // bind's item, so a tap reports the entry the row currently shows.
                subTournamentHolder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSubTournamentSelectionListener != null) {
                            mOnSubTournamentSelectionListener.onSubTournamentSelection(item);
                        }
                    }
                });
            }
        }

    }

    /**
     * Guards positions outside 0..size-1 and returns null for them instead of throwing.
     */
    private SubTournament getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return mSubTournaments.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        int ret = mSubTournaments.size();

        return ret;
    }

    /**
     * Holds the single label of a row. The typeface is applied once, when the holder is created,
     * not on each bind.
     */
    private static class SubTournamentViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvText;
        protected View content;

        public SubTournamentViewHolder(View itemView) {
            super(itemView);

            tvText = (TextView) itemView.findViewById(R.id.item_list_simple_text);
            tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            content = itemView;
        }

    }

}
