/*
 * Shows a name-sorted list of people as rows with an avatar, full name and one action button. The
 * button's icon, background, padding and click target are chosen from the person's friend-request
 * state. No request gives "send", a pending or rejected request gives "cancel" or "accept"
 * depending on who created it, and any other request gives "disconnect". The adapter performs none
 * of these actions itself; each tap is passed to the registered SearchFriendsActionListener along
 * with the row's Friend. populateAdapter replaces the list and redraws every row.
 */
package com.zenmeren.appclapphouse.social.friends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchFriendsAdapter extends RecyclerView.Adapter<SearchFriendsAdapter.FriendViewHolder> {

    private Context mContext;

    /**
     * Owned by the adapter: populateAdapter copies the caller's items into it, and a null argument
     * leaves it empty.
     */
    private List<Friend> friends;

    private SearchFriendsActionListener searchFriendsActionListener;

    public SearchFriendsAdapter(Context context) {
        mContext = context;

        friends = new ArrayList<>();
    }

    public void setSearchFriendsActionListener(SearchFriendsActionListener searchFriendsActionListener) {
        this.searchFriendsActionListener = searchFriendsActionListener;
    }

    /**
     * The caller's list is sorted in place before its items are copied, so the caller sees the new
     * order as well.
     */
    public void populateAdapter(List<Friend> friendsList) {
        friends.clear();

        if (friendsList != null) {
            // The sort uses the case-sensitive String.compareTo, so "Bea" comes before "ana". Rows
            // are ordered by getName while they display getFullName.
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
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_friend, parent, false);

        return new FriendViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, final int position) {
        final Friend friend = friends.get(position);

        PicassoUtils.getInstance().loadImage(holder.imgAvatar, friend.getIcon(), R.drawable.ic_default_avatar_m);

        holder.tvName.setText(friend.getFullName());

        // Long.MIN_VALUE as the request id marks a person with no friend request, which leads to
        // the "add" branch at the end. Every branch sets the image, background, padding and click
        // listener together, because holders are recycled and any value left unset would keep the
        // previous row's look or action.
        if (friend.getFriendRequestId() != Long.MIN_VALUE) {
            if (friend.isPendingRequest() || friend.isRejected()) {
                // Compares the creator id as text. An id of 42 becomes "42", and the row shows
                // "sent/cancel" only if that equals the current player club id. Otherwise the
                // other side created the request and the row offers "accept".
                if (String.valueOf(friend.getPlayerClubCreatorId()).equals(LoginUtils.getCurrentPlayerClubId())) {
                    holder.imgAction.setImageResource(R.drawable.ic_search_friend_sended);
                    holder.imgAction.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    // setPadding takes pixels, so these insets do not scale with screen density.
                    holder.imgAction.setPadding(8, 8, 8, 8);
                    holder.imgAction.setOnClickListener(
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // Taps that arrive before a listener is set are ignored. The same
                                // null check guards all four actions.
                                if (searchFriendsActionListener != null) {
                                    searchFriendsActionListener.cancelFriendRequest(friend);
                                }
                            }
                        }
                    );
                } else {
                    holder.imgAction.setImageResource(R.drawable.ic_search_friend_response);
                    holder.imgAction.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_close_d10f50));
                    holder.imgAction.setPadding(14, 14, 14, 14);
                    holder.imgAction.setOnClickListener(
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (searchFriendsActionListener != null) {
                                    searchFriendsActionListener.acceptFriendRequest(friend);
                                }
                            }
                        }
                    );
                }
            } else  {
                // Reached when a request id exists but the request is neither pending nor
                // rejected. Tapping asks the listener to disconnect the friend.
                holder.imgAction.setImageResource(R.drawable.ic_friend_added);
                holder.imgAction.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                holder.imgAction.setPadding(10, 10, 10, 10);
                holder.imgAction.setOnClickListener(
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (searchFriendsActionListener != null) {
                                searchFriendsActionListener.disconnectFriendRequest(friend);
                            }
                        }
                    }
                );
            }
        } else {
            // No request exists yet, so tapping asks the listener to send one.
            holder.imgAction.setImageResource(R.drawable.ic_search_friend_add);
            holder.imgAction.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_close_d10f50));
            holder.imgAction.setPadding(14, 14, 14, 14);
            holder.imgAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchFriendsActionListener != null) {
                        searchFriendsActionListener.sendFriendRequest(friend);
                    }
                }
            });
        }
    }

    public static class FriendViewHolder extends RecyclerView.ViewHolder {
        protected View content;

        protected ImageView imgAvatar;

        protected TextView tvName;

        protected ImageView imgAction;

        public FriendViewHolder(View view) {
            super(view);

            content = view;

            imgAvatar = (ImageView) view.findViewById(R.id.img_item_search_friend_avatar);

            tvName = (TextView) view.findViewById(R.id.tv_item_search_friend_friend_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvName.setTextColor(AppClappHouseApplication.getInstance().getResources().getColor(R.color.color_23203F));

            imgAction = (ImageView) view.findViewById(R.id.img_item_search_friend_action);
        }
    }

    /**
     * One callback for each of the four button states chosen in onBindViewHolder. Each callback
     * receives the Friend bound to the tapped row.
     */
    public interface SearchFriendsActionListener {
        void sendFriendRequest(Friend friend);
        void cancelFriendRequest(Friend friend);
        void disconnectFriendRequest(Friend friend);
        void acceptFriendRequest(Friend friend);
    }
}
