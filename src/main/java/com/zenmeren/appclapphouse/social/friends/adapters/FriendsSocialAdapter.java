/*
 * Lists friend relations in one RecyclerView as three consecutive sections: received friend
 * requests, then friends without a pending request, then pending requests created by the current
 * player club. populateAdapter sorts the given friends by last name, places each one in one of
 * three lists and refreshes the view. getItemViewType and the bind methods turn an adapter
 * position into a list index by subtracting the sizes of the sections above it. All rows share one
 * layout and holder, so every bind resets the header, action buttons, click listeners and enabled
 * look. Clicks are reported to a FriendSocialActionListener when one is set.
 */
package com.zenmeren.appclapphouse.social.friends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendsSocialAdapter extends RecyclerView.Adapter<FriendsSocialAdapter.FriendSocialViewHolder> {

    /**
     * The three section lists, each paired with the view-type code for its rows. On-screen order
     * is friendRequests, friends, friendRequestsPending, which is not the numeric order of the
     * codes.
     */
    private List<Friend> friends;
    private static final int FRIEND = 1;
    private List<Friend> friendRequests;
    private static final int FRIEND_REQUEST = 0;
    private List<Friend> friendRequestsPending;
    private static final int FRIEND_PENDING_REQUEST = 2;

    private Context mContext;
    private FriendsSocialAdapter.FriendSocialActionListener friendSocialActionListener;

    public FriendsSocialAdapter(Context context) {
        mContext = context;
        friends = new ArrayList<>();
        friendRequests = new ArrayList<>();
        friendRequestsPending = new ArrayList<>();
    }

    public void setFriendSocialActionListener(FriendSocialActionListener friendSocialActionListener) {
        this.friendSocialActionListener = friendSocialActionListener;
    }

    /**
     * Clears all three lists first, so a null argument shows nothing. notifyDataSetChanged is
     * needed because section sizes, and with them every position and header count, may change.
     */
    public void populateAdapter(List<Friend> data) {
        friends.clear();
        friendRequests.clear();
        friendRequestsPending.clear();

        if (data != null) {
            // Sort by last name
            Collections.sort(data, new Comparator<Friend>() {
                @Override
                public int compare(Friend friend, Friend t1) {
                    return StringUtils.getStringNullSafe(friend.getLastName()).compareTo(StringUtils.getStringNullSafe(t1.getLastName()));
                }
            });
            for (Friend f : data) {
                // A pending request goes to friendRequestsPending when its creator id, turned into
                // a string, equals the current player club id, and to friendRequests otherwise; an
                // entry that is not pending is a friend.
                if (f.isPendingRequest()) {
                    if (String.valueOf(f.getPlayerClubCreatorId()).equals(LoginUtils.getCurrentPlayerClubId())) {
                        friendRequestsPending.add(f);
                    } else {
                        friendRequests.add(f);
                    }
                } else {
                    friends.add(f);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size()+friendRequests.size()+friendRequestsPending.size();
    }

    @Override
    public int getItemViewType(int i) {
        // With 2 requests, 3 friends and 1 pending: positions 0-1 are FRIEND_REQUEST, 2-4 FRIEND
        // and 5 FRIEND_PENDING_REQUEST. Any position past the friends, even out of range, gets the
        // pending type.
        int aux = friendRequests.size();
        if (i<aux) {
            return FRIEND_REQUEST;
        }
        if (i>=aux && i<aux+friends.size()) {
            return FRIEND;
        }
        return FRIEND_PENDING_REQUEST;
    }

    @Override
    public FriendSocialViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves all three types, so viewType is not read; the holder's look is
        // switched on each bind instead.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_social_friend, viewGroup, false);
        return new FriendsSocialAdapter.FriendSocialViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FriendSocialViewHolder viewHolder, int i) {
        // Each branch receives the raw adapter position and converts it to its own list index.
        switch (getItemViewType(i)) {
            case FRIEND: {
                onBindViewHolderFriend(viewHolder, i);
                break;
            }
            case FRIEND_REQUEST: {
                onBindViewHolderFriendRequest(viewHolder, i);
                break;
            }
            case FRIEND_PENDING_REQUEST: {
                onBindViewHolderFriendPendingRequest(viewHolder, i);
                break;
            }
        }
    }

    /**
     * i is the index as it stands, because received requests take the first positions, and the
     * header shows only at position 0. showActions hides the image button a friend row may have
     * left on a recycled holder. Listeners are replaced on each bind and capture this row's
     * friend; the null check at click time lets the listener be set after binding.
     */
    private void onBindViewHolderFriendRequest(FriendSocialViewHolder viewHolder, int i) {
        final Friend friend = friendRequests.get(i);
        viewHolder.setHeader(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_X_SOLICITUDES_NUEVAS_RECIBIDAS),friendRequests.size()), i==0);
        viewHolder.showActions(I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ITEM_ACEPTAR), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ITEM_IGNORAR));
        viewHolder.tvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friendSocialActionListener != null) {
                    friendSocialActionListener.acceptFriendRequest(friend);
                }
            }
        });
        viewHolder.tvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friendSocialActionListener != null) {
                    friendSocialActionListener.rejectFriendRequest(friend);
                }
            }
        });
        // Resolves to the Friend overload, which fills the avatar, name and enabled look shared by
        // all sections.
        onBindViewHolderFriend(viewHolder, friend);
    }

    /**
     * With 2 requests, position 2 maps to friends index 0, which is also the row that shows this
     * section's header. showImageAction hides the text buttons a request row may have left on a
     * recycled holder.
     */
    private void onBindViewHolderFriend(FriendSocialViewHolder viewHolder, int i) {
        final Friend friend = friends.get(i-friendRequests.size());
        viewHolder.setHeader(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_TIENES_X_COLEGAS),friends.size()), i==friendRequests.size());
        viewHolder.showImageAction();
        viewHolder.imgAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friendSocialActionListener != null) {
                    friendSocialActionListener.disconnectFriendRequest(friend);
                }
            }
        });
        onBindViewHolderFriend(viewHolder, friend);
    }

    private void onBindViewHolderFriendPendingRequest(FriendSocialViewHolder viewHolder, int i) {
        // Subtracts both sections above: with 2 requests and 3 friends, position 5 is index 0, the
        // row that shows this section's header.
        final Friend friend = friendRequestsPending.get(i-friendRequests.size()-friends.size());
        viewHolder.setHeader(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_X_SOLICITUDES_ENVIADAS_Y_PENDIENTES),friendRequestsPending.size()), i==friendRequests.size()+friends.size());
        viewHolder.showActions(I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ITEM_OCULTAR), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ITEM_DESHACER));
        viewHolder.tvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friendSocialActionListener != null) {
                    friendSocialActionListener.hideFriendRequest(friend);
                }
            }
        });
        viewHolder.tvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friendSocialActionListener != null) {
                    friendSocialActionListener.cancelFriendRequest(friend);
                }
            }
        });
        onBindViewHolderFriend(viewHolder, friend);
    }

    /**
     * Sets the fields common to every section; setEnabled dims the row when the friend's social
     * module is not enabled.
     */
    private void onBindViewHolderFriend(FriendSocialViewHolder viewHolder, Friend friend) {
        PicassoUtils.getInstance().loadImage(viewHolder.imgAvatar, friend.getIcon(), R.drawable.ic_default_avatar_m);
        viewHolder.tvName.setText(friend.getFullName());
        viewHolder.setEnabled(friend.isSocialModuleEnabled());
    }

    /**
     * Row-action callbacks. The adapter only reports the friend, and its lists change only through
     * populateAdapter.
     */
    public interface FriendSocialActionListener {
        void acceptFriendRequest(Friend friend);
        void rejectFriendRequest(Friend friend);
        void cancelFriendRequest(Friend friend);
        void hideFriendRequest(Friend friend);
        void disconnectFriendRequest(Friend friend);
    }


    /**
     * Looks up the child views once and sets fonts; the header starts hidden until setHeader shows
     * it.
     */
    public static class FriendSocialViewHolder extends RecyclerView.ViewHolder {

        protected View content;

        protected ViewGroup vgHeader;
        protected TextView tvHeader;

        protected CardView mCard;

        protected ImageView imgAvatar;
        protected TextView tvName;

        protected ViewGroup vgActions;
        protected TextView tvAction1;
        protected TextView tvAction2;

        protected ImageView imgAction;

        public FriendSocialViewHolder(View itemView) {
            super(itemView);
            this.content = itemView;

            vgHeader = itemView.findViewById(R.id.ll_item_social_friend_header);
            vgHeader.setVisibility(View.GONE);
            tvHeader = itemView.findViewById(R.id.tv_item_social_friend_header);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            mCard = itemView.findViewById(R.id.card_item_social_friend);

            imgAvatar = itemView.findViewById(R.id.img_item_social_friend_avatar);

            tvName = itemView.findViewById(R.id.tv_item_social_friend_friend_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            vgActions = itemView.findViewById(R.id.vg_item_social_friend_actions);
            tvAction1 = itemView.findViewById(R.id.tv_item_social_friend_action_1);
            tvAction1.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvAction2 = itemView.findViewById(R.id.tv_item_social_friend_action_2);
            tvAction2.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            imgAction = itemView.findViewById(R.id.img_item_social_friend_action);
        }

        /**
         * Sets text and visibility together, so a recycled holder never keeps the header state of
         * its previous row.
         */
        public void setHeader(String header, boolean header_visible) {
            tvHeader.setText(header);
            vgHeader.setVisibility(header_visible? View.VISIBLE : View.GONE);
        }

        /**
         * The two action modes exclude each other: showActions shows the two text buttons and
         * hides the image button, and showImageAction does the reverse.
         */
        public void showActions(String action_1, String action_2) {
            imgAction.setVisibility(View.GONE);
            vgActions.setVisibility(View.VISIBLE);
            tvAction1.setText(action_1);
            tvAction2.setText(action_2);
        }

        public void showImageAction() {
            vgActions.setVisibility(View.GONE);
            imgAction.setVisibility(View.VISIBLE);
        }

        /**
         * Enabled rows get the full name color and an opaque avatar; disabled rows get the 50a
         * color variant and half avatar alpha. Both branches set both values, so a recycled row
         * never keeps the other state.
         */
        public void setEnabled(boolean enable) {
            if (enable) {
                tvName.setTextColor(AppClappHouseApplication.getInstance().getResources().getColor(R.color.color_23203F));
                imgAvatar.setAlpha(1.0f);
            } else {
                tvName.setTextColor(AppClappHouseApplication.getInstance().getResources().getColor(R.color.color_23203F_50a));
                imgAvatar.setAlpha(0.5f);
            }
        }

    }
}
