/*
 * Shows a booking's services as a list of rows, each with the service description in upper case
 * and its amount as a two-decimal price followed by a euro sign. populateAdapter replaces the
 * backing list. onCreateViewHolder inflates a row and lets BookingServiceHolder look up and style
 * its two text views, and onBindViewHolder fetches the service through getItem and fills them.
 * populateAdapter does not notify the RecyclerView, so the caller has to trigger a refresh after
 * calling it.
 */
package com.zenmeren.appclapphouse.bookings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoService;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BookingInfoServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<BookingInfoService> mServices;

    private Context mContext;

    /**
     * Decimal prices formatter
     */
    private DecimalFormat mDecimalFormat;

    public BookingInfoServiceAdapter(Context context) {
        mServices = new ArrayList<>();
        // The pattern always prints two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00";
        // the decimal separator comes from the default locale's symbols.
        mDecimalFormat = new DecimalFormat("0.00");
        mContext = context;
    }


    /**
     * Passing null empties the list, which makes getItemCount return 0.
     */
    public void populateAdapter(ArrayList<BookingInfoService> services) {
        if (services != null) {
            mServices.clear();
            mServices.addAll(services);
        } else {
            mServices.clear();
        }
    }

    private static final int TYPE_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_info_service, parent, false);
        return new BookingServiceHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        BookingServiceHolder holder = (BookingServiceHolder) genericHolder;
        if (holder != null) {
            // getItem returns null for a position outside the list, and the row is then left
            // showing whatever it held before.
            BookingInfoService item = getItem(position);
            if (item != null) {
                // Name
                holder.tvName.setText(StringUtils.getStringNullSafe(item.getCodigoDescription()).toUpperCase());
                // Price
                holder.tvPrice.setText(String.format("%s\u20AC", mDecimalFormat.format(item.getImporte())));
            }
        }
    }

    @Override
    public int getItemCount () {
        return (mServices != null) ? mServices.size() : 0;
    }

    public BookingInfoService getItem (int position) {
        return mServices != null && position >= 0 && position < mServices.size() ? mServices.get(position) : null;
    }


    public static class BookingServiceHolder extends RecyclerView.ViewHolder {

        protected View content;
        protected TextView tvName, tvPrice;

        public BookingServiceHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.item_bis_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvPrice = (TextView) v.findViewById(R.id.item_bis_price);
            tvPrice.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            this.content = v;
        }
    }

}
