/*
 * Shows a list of MAYWrapper entries in a RecyclerView and reports the tapped entry to an
 * IOnMonthSelectionListener. populateAdapter copies and sorts the supplied wrappers, optionally
 * reverses them, and then puts a (-1,-1) wrapper at the top. onBindViewHolder reads rows from that
 * same list through getItem and wires each row's click to the listener. The constructor also
 * builds a map from the keys -1 and 0 to 11 to translated text resources.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.MAYWrapper;
import com.zenmeren.appclapphouse.events.IOnMonthSelectionListener;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MonthsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<Integer> mMonths;
    private HashMap<Integer, String> mHashMonths;
    private IOnMonthSelectionListener mMonthSelectedListener;


    /**
     * Backing list for every row. populateAdapter rebuilds it and getItem and getItemCount read
     * it, so its index is the adapter position.
     */
    private ArrayList<MAYWrapper> mayWrappers;

    public MonthsListAdapter(Context context, IOnMonthSelectionListener monthSelectedListener)
    {
        mayWrappers = new ArrayList<>();
        mMonths = new ArrayList<>();
        mHashMonths = new HashMap<>();

        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMonthSelectedListener = monthSelectedListener;

        // Keys 0 to 11 pair in order with the twelve month resources, and key -1 with one further
        // resource.
        mHashMonths.clear();
        mHashMonths.put(-1, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_TODOS));
        mHashMonths.put(0, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_ENERO));
        mHashMonths.put(1, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_FEBRERO));
        mHashMonths.put(2, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_MARZO));
        mHashMonths.put(3, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_ABRIL));
        mHashMonths.put(4, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_MAYO));
        mHashMonths.put(5, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_JUNIO));
        mHashMonths.put(6, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_JULIO));
        mHashMonths.put(7, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_AGOSTO));
        mHashMonths.put(8, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SEPTIEMBRE));
        mHashMonths.put(9, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_OCTUBRE));
        mHashMonths.put(10, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_NOVIEMBRE));
        mHashMonths.put(11, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_DICIEMBRE));
    }

    public void populateAdapter(ArrayList<MAYWrapper> _mayWrappers, boolean reverse)
    {
        // The list is cleared first, so a null or empty argument leaves only the (-1,-1) entry
        // added at the end, giving a single row.
        mayWrappers.clear();
        if(_mayWrappers != null && _mayWrappers.size() > 0)
        {
            mayWrappers.addAll(_mayWrappers);
        }

        // Sorting relies on MAYWrapper's natural ordering. With reverse set, that same order is
        // simply flipped.
        Collections.sort(mayWrappers);

        if(reverse)
        {
            Collections.reverse(mayWrappers);
        }
        // Inserted after sorting and reversing so it stays at position 0 whichever order was
        // chosen. For example, three wrappers give four rows with this one first.
        MAYWrapper m = new MAYWrapper(-1,-1);
        mayWrappers.add(0,m);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.item_list_simple, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // getItem returns null for an out-of-range position, and the row is then left as it was.
        final MAYWrapper item = getItem(position);
        if(holder != null && holder instanceof MonthViewHolder && item != null)
        {
            MonthViewHolder h = (MonthViewHolder) holder;
            h.tvText.setText(StringUtils.getStringNullSafe(item.getLabel()));

            // A fresh listener is set on every bind because holders are recycled. The final item
            // captured here is the wrapper for this position at bind time, so a reused view never
            // reports its previous row.
            h.content.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(mMonthSelectedListener != null)
                    {
                        mMonthSelectedListener.onMAYWrapperSelected(item);
                    }
                }
            });
        }
    }

    private MAYWrapper getItem(int i)
    {
        // The bounds check against getItemCount keeps a stale or negative position from throwing.
        if(i >= 0 && i < getItemCount())
        {
            return mayWrappers.get(i);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        return mayWrappers.size();
    }


    private static class MonthViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView tvText;
        protected View content;

        public MonthViewHolder(View itemView)
        {
            super(itemView);
            // The typeface is applied once, when the holder is created, not on each bind.
            tvText = (TextView) itemView.findViewById(R.id.item_list_simple_text);
            tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            content = itemView;
        }
    }

}
