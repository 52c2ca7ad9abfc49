/*
 * Shows the entries of one tournament classification as rows with four columns: position, name,
 * new handicap and result. populateAdapter loads the entries from the local entry table and
 * remembers the index of the row flagged as the current user. onBindViewHolder styles each row
 * from that entry and its neighbours. Rows of the current user are coloured, and rows of the user
 * or of a given player club code are bold. Consecutive entries with the same team number are drawn
 * as one group. populateAdapter does not notify the RecyclerView, so the caller must refresh after
 * calling it, and before relying on the position lookups.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.TournamentClassification;
import com.zenmeren.appclapphouse.model.TournamentClassificationEntry;
import com.zenmeren.appclapphouse.model.TournamentClassificationEntryTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class ClassificationEntriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; getItem and getItemCount read only this list.
     */
    private ArrayList<TournamentClassificationEntry> mEntries = new ArrayList<TournamentClassificationEntry>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Replaced only when a non-empty classification is loaded, so a null or empty load keeps the
     * previous value while the entries are cleared.
     */
    private TournamentClassification mCurrentTournamentClassification;
    /**
     * Index of the current user's row, or -1 when none; it is reset on every populate, so the
     * lookup below returns -1 after an empty load.
     */
    private int miUserPosition = -1;
    /**
     * May be null, in which case only the user's own row is bold.
     */
    private String mPlayerClubCodeHighlight;

    public ClassificationEntriesAdapter(Context context) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void populateAdapter(TournamentClassification currentTournamentClassification, String playerClubCodeHighlight){
        this.mPlayerClubCodeHighlight = playerClubCodeHighlight;
        mEntries.clear();
        miUserPosition = -1;
        // The query runs only when the classification reports at least one entry; otherwise the
        // list stays empty.
        if(currentTournamentClassification!=null && currentTournamentClassification.getTournamentClassificationEntriesCount()>0) {
            mCurrentTournamentClassification = currentTournamentClassification;
            Criteria criteria = new Criteria(TournamentClassificationEntryTable.getCurrent());
            criteria.addWhereEquals(TournamentClassificationEntryTable.getCurrent().columnTournamentClassificationId, currentTournamentClassification.getOid());
            // Rows are sorted on the entry oid column, with false passed as the second argument of
            // setOrderBy.
            criteria.setOrderBy(TournamentClassificationEntryTable.getCurrent().columnOid,false);
            mEntries.addAll(TournamentClassificationEntryTable.getCurrent().findWithCriteria(criteria));
        }

        if(mEntries.size()>0){
            // There is no break, so the last flagged row wins: with the flag on indices 2 and 5,
            // miUserPosition ends at 5.
            for(int i=0;i<mEntries.size();i++) {
                TournamentClassificationEntry entry = mEntries.get(i);
                if(entry!=null && Boolean.TRUE.equals(entry.getMe())) {
                    miUserPosition = i;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View v = mInflater.inflate(R.layout.layout_fix_header_classifications, viewGroup, false);
        return(new EntryViewHolder(v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TournamentClassificationEntry item = getItem(position);
        if(viewHolder!=null && viewHolder instanceof EntryViewHolder && item!=null) {
            EntryViewHolder holder = (EntryViewHolder) viewHolder;

            holder.tvPosition.setText(StringUtils.getStringNullSafe(item.getPosition()));
            holder.tvName.setText(StringUtils.getStringNullSafe(item.getName()));
            holder.tvHcp.setText(StringUtils.getStringNullSafe(item.getNewHcp()));
            holder.tvResultado.setText(StringUtils.getStringNullSafe(item.getResult()));

            // Both branches set a colour because holders are reused; without the else, a recycled
            // row would keep the user colour.
            if (Boolean.TRUE.equals(item.getMe())) {
                holder.tvPosition.setTextColor(mContext.getResources().getColor(R.color.color_main));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_main));
                holder.tvHcp.setTextColor(mContext.getResources().getColor(R.color.color_main));
                holder.tvResultado.setTextColor(mContext.getResources().getColor(R.color.color_main));
            } else {
                holder.tvPosition.setTextColor(mContext.getResources().getColor(R.color.color_23203F));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_23203F));
                holder.tvHcp.setTextColor(mContext.getResources().getColor(R.color.color_23203F));
                holder.tvResultado.setTextColor(mContext.getResources().getColor(R.color.color_23203F));
            }

            // Bold applies to the user's row or to any row whose club code equals the highlight
            // code; regular type is restored otherwise for reused holders.
            if (Boolean.TRUE.equals(item.getMe()) || (mPlayerClubCodeHighlight!=null && mPlayerClubCodeHighlight.equals(item.getPlayerClubCode()))) {
                holder.tvPosition.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                holder.tvName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                holder.tvHcp.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                holder.tvResultado.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            } else {
                holder.tvPosition.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                holder.tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                holder.tvHcp.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                holder.tvResultado.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            }



            // Entries with a team number form groups of consecutive rows, and only the last row of
            // a group gets the underline. For team numbers [7, 7, 9] at positions 0 to 2, row 0
            // sees 7 next and stays transparent, row 1 sees 9 next and is underlined, and row 2 is
            // the last row and stays transparent.
            if (item.getTeamNumber() != null) {
                // The bound check keeps getItem(position + 1) from returning null before
                // getTeamNumber is called on it.
                if (position + 1 < getItemCount()) {
                    if (item.getTeamNumber().equals(getItem(position + 1).getTeamNumber())) {
                        holder.tvPosition.setBackgroundColor(Color.TRANSPARENT);
                        holder.tvName.setBackgroundColor(Color.TRANSPARENT);
                        holder.tvHcp.setBackgroundColor(Color.TRANSPARENT);
                        holder.tvResultado.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        holder.tvPosition.setBackgroundResource(R.drawable.bg_gray_underline);
                        holder.tvName.setBackgroundResource(R.drawable.bg_gray_underline);
                        holder.tvHcp.setBackgroundResource(R.drawable.bg_gray_underline);
                        holder.tvResultado.setBackgroundResource(R.drawable.bg_gray_underline);
                    }
                } else {
                    holder.tvPosition.setBackgroundColor(Color.TRANSPARENT);
                    holder.tvName.setBackgroundColor(Color.TRANSPARENT);
                    holder.tvHcp.setBackgroundColor(Color.TRANSPARENT);
                    holder.tvResultado.setBackgroundColor(Color.TRANSPARENT);
                }

                // Later members of a group show an empty position, so the group's position is
                // printed once on its first row; in the example, row 1 is blanked.
                if (position - 1 >= 0 && item.getTeamNumber().equals(getItem(position - 1).getTeamNumber())) {
                    holder.tvPosition.setText("");
                }


            } else {
                // Without a team number, every row except the last is underlined; position 0 is
                // tested first, so a single-row list gets the underline.
                if (position == 0) {
                    holder.tvPosition.setBackgroundResource(R.drawable.bg_gray_underline);
                    holder.tvName.setBackgroundResource(R.drawable.bg_gray_underline);
                    holder.tvHcp.setBackgroundResource(R.drawable.bg_gray_underline);
                    holder.tvResultado.setBackgroundResource(R.drawable.bg_gray_underline);
                } else if (position == getItemCount() - 1) {
                    holder.tvPosition.setBackgroundColor(Color.TRANSPARENT);
                    holder.tvName.setBackgroundColor(Color.TRANSPARENT);
                    holder.tvHcp.setBackgroundColor(Color.TRANSPARENT);
                    holder.tvResultado.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    holder.tvPosition.setBackgroundResource(R.drawable.bg_gray_underline);
                    holder.tvName.setBackgroundResource(R.drawable.bg_gray_underline);
                    holder.tvHcp.setBackgroundResource(R.drawable.bg_gray_underline);
                    holder.tvResultado.setBackgroundResource(R.drawable.bg_gray_underline);
                }

            }

            // Only the first row gets 10dp of top padding, and other rows reset it because holders
            // are reused.
            if (position == 0) {
                holder.content.setPadding(0, DimensionUtils.getPixelsFromDPI(10), 0, 0);
            } else {
                holder.content.setPadding(0, 0, 0, 0);
            }
        }
    }

    private TournamentClassificationEntry getItem(int position) {
        // Returns null outside 0 to size - 1, which onBindViewHolder treats as nothing to bind.
        return (position >= 0 && position < getItemCount() ? mEntries.get(position) : null);
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * Returns the stored user index only when the given id equals the oid of the loaded
     * classification, so a stale or null id gives -1.
     */
    public int getMyPositionOnClassification(Long idClassification) {

        if (idClassification != null
                && mCurrentTournamentClassification != null
                && idClassification.equals(mCurrentTournamentClassification.getOid())) {
            return miUserPosition;
        }

        return -1;
    }

    /**
     * Returns the index of the first entry whose club code, passed through getStringNullSafe,
     * equals the argument, or -1 when none does.
     */
    public int getClassificationPositionOfPlayerClubCode(String paramPlayerClubCode){

        int result = -1;

        if(mEntries!=null) {
            for (int i = 0; i < mEntries.size(); i++) {
                if(StringUtils.getStringNullSafe(mEntries.get(i).getPlayerClubCode()).equals(paramPlayerClubCode)) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Applies the base font, a 14sp size, the underline background and 10dp of bottom padding once
     * per inflated row; onBindViewHolder then overrides the background, colour and typeface on
     * each bind.
     */
    private static class EntryViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvPosition;
        protected TextView tvName;
        protected TextView tvHcp;
        protected TextView tvResultado;
        protected View content;

        public EntryViewHolder(View itemView) {
            super(itemView);
            this.tvPosition = (TextView) itemView.findViewById(R.id.lay_fix_header_class_pos_label);
            tvPosition.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvPosition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPosition.setBackgroundResource(R.drawable.bg_gray_underline);
            tvPosition.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
            tvPosition.setGravity(Gravity.CENTER);
            this.tvName = (TextView) itemView.findViewById(R.id.lay_fix_header_class_name_label);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvName.setBackgroundResource(R.drawable.bg_gray_underline);
            tvName.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
            this.tvHcp = (TextView) itemView.findViewById(R.id.lay_fix_header_class_hcp_label);
            tvHcp.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvHcp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvHcp.setBackgroundResource(R.drawable.bg_gray_underline);
            tvHcp.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
            tvHcp.setGravity(Gravity.CENTER);
            this.tvResultado = (TextView) itemView.findViewById(R.id.lay_fix_header_class_resultado_label);
            tvResultado.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvResultado.setBackgroundResource(R.drawable.bg_gray_underline);
            tvResultado.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
            tvResultado.setGravity(Gravity.CENTER);
            // The row root, whose top padding is set per position in onBindViewHolder.
            this.content = itemView;
        }
    }
}
