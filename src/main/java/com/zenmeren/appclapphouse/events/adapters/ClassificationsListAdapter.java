/*
 * Lists tournament classifications by name and reports the tapped one to a selection listener.
 * populateAdapter replaces the content and does not notify the RecyclerView, so the caller must
 * refresh it.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.events.IOnClassificationSelectionListener;
import com.zenmeren.appclapphouse.model.TournamentClassification;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

public class ClassificationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TournamentClassification> mTournamentClassifications = new ArrayList<TournamentClassification>();
    private IOnClassificationSelectionListener mOnClassificationSelectionListener;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The listener may be null; taps are then ignored.
     */
    public ClassificationsListAdapter(Context context, IOnClassificationSelectionListener classificationSelectionListener) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mOnClassificationSelectionListener = classificationSelectionListener;
    }

    /**
     * The elements are copied into this adapter's own list, so adding to or removing from the
     * caller's list later does not change the rows.
     */
    public void populateAdapter(ArrayList<TournamentClassification> tournamentClassifications){
        mTournamentClassifications.clear();
        if(tournamentClassifications!=null && tournamentClassifications.size()>0){
           mTournamentClassifications.addAll(tournamentClassifications);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View v = mInflater.inflate(R.layout.item_list_simple, viewGroup, false);
        return(new ClassificationViewHolder(v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TournamentClassification item = getItem(position);
        if(viewHolder!=null && viewHolder instanceof ClassificationViewHolder && item!=null) {
            ClassificationViewHolder holder = (ClassificationViewHolder) viewHolder;

            holder.tvText.setText(StringUtils.getStringNullSafe(item.getName()));

            // A new click listener is set on each bind, capturing this position's item, so a
            // recycled row always reports the classification it currently shows.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClassificationSelectionListener!=null){
                        mOnClassificationSelectionListener.onClassificationSelection(item);
                    }
                }
            });

        }
    }

    private TournamentClassification getItem(int position) {
        // Returns null for positions outside the list, and such rows are left unbound.
        return (position >= 0 && position < getItemCount() ? mTournamentClassifications.get(position) : null);
    }

    @Override
    public int getItemCount() {
        return mTournamentClassifications.size();
    }

    private static class ClassificationViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvText;
        protected View content;

        public ClassificationViewHolder(View itemView) {
            super(itemView);

            this.tvText  = (TextView)itemView.findViewById(R.id.item_list_simple_text);
            tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            this.content = itemView;
        }
    }
}
