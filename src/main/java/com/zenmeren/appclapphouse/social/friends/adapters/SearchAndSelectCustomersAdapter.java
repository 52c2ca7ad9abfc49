/*
 * Lists customers sorted by first name with a check box on each row, and user taps keep at most
 * one box checked. The checked row is held as an adapter position in selectedItem, -1 when none. A
 * tap updates it, rebinds the previously checked row so its box clears, and reports the customer
 * and new state to the listener. populateAdapter replaces the list, and resetSelection clears the
 * stored position.
 */
package com.zenmeren.appclapphouse.social.friends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.webservices.eventregisterinstructions.model.Customer;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchAndSelectCustomersAdapter extends RecyclerView.Adapter<SearchAndSelectCustomersAdapter.CustomerViewHolder> {

    private List<Customer> customers;

    private Context mContext;
    private SearchAndSelectCustomersActionListener mListener;
    /**
     * Position of the checked row, -1 for none. It holds a position, not a customer, and
     * populateAdapter leaves it unchanged.
     */
    private int selectedItem = -1;

    public SearchAndSelectCustomersAdapter(Context context) {
        mContext = context;
        customers = new ArrayList<>();
    }

    public void setSearchAndSelectCustomersListener(SearchAndSelectCustomersActionListener searchAndSelectCustomersListener) {
        this.mListener = searchAndSelectCustomersListener;
    }

    /**
     * Sorts the caller's list in place by name, ascending by String.compareTo after
     * getStringNullSafe, then copies it; a null list leaves the adapter empty.
     */
    public void populateAdapter(List<Customer> data) {
        customers.clear();

        if (data != null) {
            // Name management
            Collections.sort(data, new Comparator<Customer>() {
                @Override
                public int compare(Customer friend, Customer t1) {
                    return StringUtils.getStringNullSafe(friend.getName()).compareTo(StringUtils.getStringNullSafe(t1.getName()));
                }
            });
            customers.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_friend, viewGroup, false);
        return new SearchAndSelectCustomersAdapter.CustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder viewHolder, int i) {
        final Customer friend = customers.get(i);
        // Only the top row shows the header; every other row sets it to GONE so recycled holders
        // lose it.
        viewHolder.header.setVisibility(i==0 ? View.VISIBLE : View.GONE);
        PicassoUtils.getInstance().loadImage(viewHolder.imgAvatar, friend.getIcon(), R.drawable.ic_default_avatar_m);
        // String.format renders a null name or last name as the text null.
        viewHolder.tvName.setText(String.format("%s %s", friend.getName(), friend.getLastName()));
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        // setChecked runs while the listener from this holder's earlier bind is still attached.
        // The isPressed check below turns such programmatic changes into no-ops, so only taps
        // change selectedItem.
        viewHolder.checkBox.setChecked(i == selectedItem);
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    // Checking rebinds the row checked before, so only this box stays checked,
                    // and stores this row's position; unchecking clears it to -1.
                    if (b && selectedItem != -1) {
                        notifyItemChanged(selectedItem);
                    }
                    selectedItem = b ? i : -1;
                    if (mListener != null) {
                        mListener.selectCustomer(friend, b);
                    }
                }
            }
        });
    }

    /**
     * Clears the stored position without notifying the view, so boxes already drawn keep their
     * state until those rows are bound again.
     */
    public void resetSelection() {
        selectedItem = -1;
    }

    public interface SearchAndSelectCustomersActionListener {
        void selectCustomer(Customer customer, boolean isChecked);
    }


    /**
     * Caches the row views; name font and color are set once here because binding never changes
     * them.
     */
    public static class CustomerViewHolder extends RecyclerView.ViewHolder {

        protected View content;

        protected View header;
        protected ImageView imgAvatar;
        protected TextView tvName;
        protected CheckBox checkBox;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.content = itemView;

            header = itemView.findViewById(R.id.sas_fr_top_header);

            imgAvatar = itemView.findViewById(R.id.sas_fr_img_item_search_friend_avatar);

            tvName = itemView.findViewById(R.id.sas_fr_tv_item_search_friend_friend_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvName.setTextColor(AppClappHouseApplication.getInstance().getResources().getColor(R.color.color_23203F));

            checkBox = itemView.findViewById(R.id.sas_fr_cb_item_search_friend_check);
        }
    }
}
