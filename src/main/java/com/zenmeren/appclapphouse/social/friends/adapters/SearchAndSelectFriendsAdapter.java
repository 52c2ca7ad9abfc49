/*
 * Shows a sorted list of friends as rows with an avatar, full name and a checkbox, and lets the
 * user check at most one of them. populateAdapter replaces the rows and redraws them. The position
 * of the checked row is the shared state: onBindViewHolder reads it to set each checkbox, and a
 * user tap rewrites it. The registered listener hears each selection and deselection.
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
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchAndSelectFriendsAdapter extends RecyclerView.Adapter<SearchAndSelectFriendsAdapter.FriendViewHolder> {

    private Context mContext;

    /**
     * Owned by the adapter: populateAdapter copies the caller's items into it rather than keeping
     * the caller's list.
     */
    private List<Friend> friends;

    /**
     * Holds a row position, not a friend, so after the list changes it marks whatever row now sits
     * at that index until resetSelection or a tap changes it.
     */
    private int selectedItem = RecyclerView.NO_POSITION;

    private SearchAndSelectFriendsActionListener mListener;

    public SearchAndSelectFriendsAdapter(Context context) {
        mContext = context;

        friends = new ArrayList<>();
    }

    public void setSearchAndSelectFriendsListener(SearchAndSelectFriendsActionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * A null list leaves the adapter empty. The caller's list itself is sorted in place before its
     * items are copied.
     */
    public void populateAdapter(List<Friend> friendsList) {
        friends.clear();

        if (friendsList != null) {
            // Sorts by getName, though rows show getFullName. String.compareTo is case-sensitive,
            // so "Zoe" sorts before "alice" because 'Z' has a lower code than 'a'.
            Collections.sort(friendsList, new Comparator<Friend>() {
                @Override
                public int compare(Friend total, Friend tournament1) {
                    return StringUtils.getStringNullSafe(total.getName()).compareTo(StringUtils.getStringNullSafe(tournament1.getName()));
                }
            });

            friends.addAll(friendsList);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_friend, parent, false);

        return new FriendViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, final int position) {
        final Friend friend = friends.get(position);

        // Only the first row shows the header, so the header appears once above the whole list.
        holder.header.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
        PicassoUtils.getInstance().loadImage(holder.imgAvatar, friend.getIcon(), R.drawable.ic_default_avatar_m);
        holder.tvName.setText(friend.getFullName());

        holder.checkBox.setVisibility(View.VISIBLE);
        // The checked state is set before the new listener is attached. A recycled holder still
        // carries the previous row's listener, which the isPressed check keeps from acting.
        holder.checkBox.setChecked(position == selectedItem);
        holder.checkBox.setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a real tap counts, so programmatic setChecked calls made during binding
                    // never change the selection or notify the listener.
                    if (buttonView.isPressed()) {
                        // Checking another row unchecks the one selected before: it is rebound and
                        // the listener hears its deselection first.
                        if (isChecked && selectedItem != RecyclerView.NO_POSITION) {
                            notifyItemChanged(selectedItem);
                            if (mListener != null) {
                                mListener.selectFriend(friends.get(selectedItem), false);
                            }
                        }
                        // Unchecking the selected row clears the selection, and checking a row
                        // moves it there. For example, tapping row 3 while row 1 is checked
                        // deselects row 1 and then selects row 3.
                        selectedItem = isChecked ? position : RecyclerView.NO_POSITION;

                        // Aviso al activity del cambio de selección
                        if (mListener != null) {
                            mListener.selectFriend(friend, isChecked);
                        }
                    }
                }
            }
        );
    }

    /**
     * Only clears the stored index and does not redraw. Rows already on screen keep their checked
     * boxes until they are bound again.
     */
    public void resetSelection() {
        selectedItem = RecyclerView.NO_POSITION;
    }

    public static class FriendViewHolder extends RecyclerView.ViewHolder {
        protected View content;

        protected View header;

        protected ImageView imgAvatar;

        protected TextView tvName;

        protected CheckBox checkBox;

        public FriendViewHolder(View view) {
            super(view);

            content = view;

            header = view.findViewById(R.id.sas_fr_top_header);

            imgAvatar = (ImageView) view.findViewById(R.id.sas_fr_img_item_search_friend_avatar);

            tvName = (TextView) view.findViewById(R.id.sas_fr_tv_item_search_friend_friend_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvName.setTextColor(AppClappHouseApplication.getInstance().getResources().getColor(R.color.color_23203F));

            checkBox = (CheckBox) view.findViewById(R.id.sas_fr_cb_item_search_friend_check);
        }
    }

    public interface SearchAndSelectFriendsActionListener {
        void selectFriend(Friend friend, boolean select);
    }
}
