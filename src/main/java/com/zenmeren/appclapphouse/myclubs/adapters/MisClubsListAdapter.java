/*
 * Shows the user's active club accounts as list rows, each with a badge for pending notifications,
 * and lets a row's dots icon ask for that club to be deleted. populateAdapter replaces both the
 * account list and the map of notification counts keyed by club id. It does not call
 * notifyDataSetChanged, so the caller must refresh the list afterwards. getView binds each row
 * through a cached holder, highlights the club whose id matches the app cache's current golf club
 * id, and stores the row position on the dots icon. onClick reads that position back, shows a
 * one-item popup, and passes the club's GolfClubPlayer to the listener.
 */
package com.zenmeren.appclapphouse.myclubs.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.ActiveAccountModel;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.myclubs.IOnMyClubsActionsListener;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MisClubsListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Rows come from this list and are copied in by populateAdapter, so later changes to the
     * caller's list do not reach the rows until the next populate.
     */
    private ArrayList<ActiveAccountModel> mActivatedAccounts;
    /**
     * Pending notification counts keyed by club id; a missing key or a count of zero or less hides
     * the badge.
     */
    private HashMap<Long, Integer> mHashPendingNotificationsByClub;

    private Context mContext;

    private IOnMyClubsActionsListener mMyClubsActionsListener;

    public MisClubsListAdapter(Context context, IOnMyClubsActionsListener listener) {
        mActivatedAccounts = new ArrayList<>();
        mHashPendingNotificationsByClub = new HashMap<>();

        mContext = context;
        mMyClubsActionsListener = listener;
    }

    /**
     * Both collections are cleared first, so each call replaces the data rather than appending to
     * it; a null argument leaves that collection empty.
     */
    public void populateAdapter(ArrayList<ActiveAccountModel> activatedAccounts, HashMap<Long, Integer> hashNumberPendingNotificationsByClub) {
        mActivatedAccounts.clear();
        if (activatedAccounts != null)
            mActivatedAccounts.addAll(activatedAccounts);

        mHashPendingNotificationsByClub.clear();
        if (hashNumberPendingNotificationsByClub != null) {
            mHashPendingNotificationsByClub.putAll(hashNumberPendingNotificationsByClub);
        }
    }

    /**
     * Kept in the row's tag, so the view lookups and typeface setup run once per inflated row
     * instead of on every bind.
     */
    private static class ClubViewHolder {
        ImageView icon;
        ImageView dots;

        ViewGroup notificationsContainer;
        TextView notificationsValue;

        TextView name;
        TextView type;
    }

    @Override
    public int getCount() {
        return mActivatedAccounts.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range positions give null rather than throwing; getView and onClick both test for
        // that null before using the result.
        if (i >= 0 && i < getCount()) {
            return mActivatedAccounts.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        if (i >= 0 && i < getCount()) {
            // The id is the model's hashCode; an out-of-range position gives 0.
            return mActivatedAccounts.get(i).hashCode();
        }
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ClubViewHolder holder;

        // A recycled view is reused only if its tag holds a ClubViewHolder; any other view is
        // replaced by a fresh inflation.
        if (convertView != null && convertView.getTag() instanceof ClubViewHolder) {
            holder = (ClubViewHolder) convertView.getTag();
        } else {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_my_club, null);
            holder = new ClubViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.item_my_club_icon);

            holder.dots = (ImageView) convertView.findViewById(R.id.item_my_club_dots);
            // The dots icon is clickable but not focusable, so a focusable child does not take
            // focus away from the list row and row clicks keep working.
            holder.dots.setClickable(true);
            holder.dots.setFocusable(false);
            holder.dots.setFocusableInTouchMode(false);
            // Every row shares the adapter as its click listener; the row is identified by the
            // position tag set at the end of binding.
            holder.dots.setOnClickListener(this);

            holder.notificationsContainer = (ViewGroup) convertView.findViewById(R.id.item_my_club_notifications_container);
            holder.notificationsValue = (TextView) convertView.findViewById(R.id.item_my_club_notifications_value);
            holder.notificationsValue.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            holder.name = (TextView) convertView.findViewById(R.id.item_my_club_name);
            holder.name.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            holder.type = (TextView) convertView.findViewById(R.id.item_my_club_type);
            holder.type.setTypeface(FontManager.getInstance().getOpenSansLightTypeface());

            convertView.setTag(holder);
        }

        ActiveAccountModel club = (ActiveAccountModel) getItem(position);

        // When the club or its id is null, nothing is rebound, so a recycled view keeps the
        // content it showed before.
        if (club != null && club.getClubId() != null) {

            holder.name.setText(StringUtils.getStringNullSafe(club.getName()));

            // Boolean.TRUE.equals treats a null flag as false, so such an account gets the
            // "others" label.
            if (Boolean.TRUE.equals(club.getIsClub()))
                holder.type.setText(I18nUtils.getTranslatedResource(R.string.TR_TIPO_CLUB_CLUB));
            else
                holder.type.setText(I18nUtils.getTranslatedResource(R.string.TR_TIPO_CLUB_OTROS));

            if (!StringUtils.isEmpty(club.getLogoList())) {
                PicassoUtils.getInstance().loadImage(holder.icon, club.getLogoList());
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                holder.icon.setVisibility(View.INVISIBLE);
            }

            // The background is set in both branches so that a recycled row does not keep the
            // highlight from another club.
            if (club.getClubId().equals(AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId())) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_main_10a));
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }

            // For a club with no key in the map, get returns null and the count stays 0. For
            // example, with the map {12→3}, club 12 shows a badge of "3" and club 15 shows no
            // badge.
            int numberPendingNotifications = 0;
            if (mHashPendingNotificationsByClub.get(club.getClubId()) != null)
                numberPendingNotifications = mHashPendingNotificationsByClub.get(club.getClubId());
            if (numberPendingNotifications > 0) {
                holder.notificationsValue.setText(String.valueOf(numberPendingNotifications));
                holder.notificationsContainer.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared as well, so a recycled row holds no old number.
                holder.notificationsValue.setText("");
                holder.notificationsContainer.setVisibility(View.INVISIBLE);
            }

            // Set on every bind, because a recycled dots view may now stand for a different
            // position.
            holder.dots.setTag(position);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_my_club_dots) {

            // If no position tag has been set yet, no popup is shown.
            if (!(v.getTag() instanceof Integer))
                return;
            final int position = (Integer) v.getTag();
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.inflate(R.menu.menu_contextual_one_item);
            MenuItem menuItem = popup.getMenu().findItem(R.id.menu_item_ctx_myclubs);
            // When the position no longer maps to an account, the popup still shows, but with the
            // menu's own title and no item handler.
            final ActiveAccountModel currentAccount = (ActiveAccountModel) getItem(position);
            if (currentAccount != null) {
                menuItem.setTitle(I18nUtils.getTranslatedResource(R.string.TR_MIS_CLUBS_ELIMINAR_CLUB));
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_item_ctx_myclubs:
                                if (mMyClubsActionsListener != null) {
                                    // The player is looked up by club id at click time, and the
                                    // listener receives whatever that lookup returns.
                                    GolfClubPlayer golfClubPlayer = GolfClubPlayerTable.getCurrent().findOneWithColumn(GolfClubPlayerTable.getCurrent().columnGolfClubId, currentAccount.getClubId());
                                    mMyClubsActionsListener.onMyClubDeleted(golfClubPlayer);
                                }
                                return true;
                            default:
                                return false;
                        }
                    }
                });
            }
            popup.show();
        }
    }

    /**
     * Uses the same club-id lookup as the delete action; returns null for positions out of range.
     */
    public GolfClubPlayer getItemAsGolfClubPlayer(int position) {
        ActiveAccountModel activeAccountModel = (ActiveAccountModel) getItem(position);
        if (activeAccountModel != null) {
            return GolfClubPlayerTable.getCurrent().findOneWithColumn(GolfClubPlayerTable.getCurrent().columnGolfClubId, activeAccountModel.getClubId());
        }
        return null;
    }
}
