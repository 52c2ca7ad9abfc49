/*
 * Feeds a RecyclerView with link cards. It loads a list of Link records either from the local
 * table, filtered by the current golf club, or from a list the caller supplies. Each row shows the
 * header, the action text, a background image and a star icon. Both populate methods clear and
 * refill the one list the adapter owns, and getItemCount and getItem read from that list. Taps on
 * the action area or on the star go to an optional listener, together with the link and its
 * bind-time position.
 */
package com.zenmeren.appclapphouse.links.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.links.ILinkOnClickListener;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.Link;
import com.zenmeren.appclapphouse.model.LinkTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class LinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String LINK_FLOW_TYPE_REGULAR = "1";
    public static String LINK_FLOW_TYPE_TOKENS = "2";
    public static String LINK_FLOW_TYPE_RECHARGE = "4";

    private Activity mActivity;
    private ILinkOnClickListener mListener;
    /**
     * This is the only list the adapter reads. It is never replaced, only cleared and refilled, so
     * each populate call discards the previous contents.
     */
    private ArrayList<Link> mLinks = new ArrayList<Link>();

    public LinksAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnLinkClickListener(ILinkOnClickListener listener) {
        mListener = listener;
    }

    /**
     * Loads links from the database for the logged-in club. The list is cleared first, so the
     * adapter ends up empty when there is no current club id or no club row for it. Otherwise it
     * adds the links whose club column matches the club's oid, ordered by the sort-order column.
     */
    public void populateAdapter() {

        this.mLinks.clear();

        if (LoginUtils.getCurrentGolfClubId() != null) {

            GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (golfClub != null) {

                Criteria criteria = new Criteria(LinkTable.getCurrent());
                criteria.addWhereEquals(LinkTable.getCurrent().columnGolfClubId, golfClub.getOid());
                criteria.setOrderBy(LinkTable.getCurrent().columnSortOrder, true);
                mLinks.addAll(LinkTable.getCurrent().findWithCriteria(criteria));
            }
        }
    }

    /**
     * Copies the given links into the adapter's own list, so later changes to the caller's list do
     * not show here. A null argument leaves the adapter empty.
     */
    public void populateAdapter(ArrayList<Link> links) {

        this.mLinks.clear();
        if (links != null) {

            mLinks.addAll(links);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one row layout. attachToRoot is false because RecyclerView adds the view
        // to the parent itself.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_link_list, parent, false);
        return new LinksViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LinksViewHolder) {

            final LinksViewHolder viewHolder = (LinksViewHolder)holder;

            // getItem returns null for an out-of-range position. In that case the views keep
            // whatever the recycled holder showed, and the click listeners below are still
            // attached, with a null link.
            final Link link = getItem(position);
            if (link != null) {

                viewHolder.tvHeader.setText(StringUtils.getStringNullSafe(link.getHeader()));

                viewHolder.tvAction.setText(StringUtils.getStringNullSafe(link.getAction()));

                AppClappHouseApplication.getInstance().getImageLoader().displayImage(link.getBackground(), viewHolder.ivBackground);

                // Holders are recycled, so every bind resets the selected flag that an earlier
                // star tap may have toggled.
                viewHolder.ivFavicon.setSelected(false);
                // An outstanding value of true picks the on star; false and null both pick the off
                // star.
                if (Boolean.TRUE.equals(link.getOutstanding())) {

                    viewHolder.ivFavicon.setImageResource(R.drawable.ic_star_on_selector);

                } else {

                    viewHolder.ivFavicon.setImageResource(R.drawable.ic_star_off_selector);
                }
            }

            viewHolder.vgActionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {

                        // position is the value captured at bind time and is not re-read when the
                        // tap happens.
                        mListener.onActionClicked(link, position);
                    }
                }
            });

            viewHolder.ivFavicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selected flag flips locally before the listener is told, and it lasts
                    // only until the holder is bound again.
                    viewHolder.ivFavicon.setSelected(!viewHolder.ivFavicon.isSelected());
                    if (mListener != null) {

                        mListener.onFavoriteToggle(link, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return mLinks.size();
    }

    public Link getItem(int position) {

        // Bounds check: with three links, positions 0 to 2 return items, while 3 or -1 return
        // null.
        if (position>=0 && position<getItemCount()) {

            return mLinks.get(position);
        }
        return null;
    }

    /**
     * Looks up the row's child views once per holder and sets their bold typeface here, so binding
     * only changes the content.
     */
    private static class LinksViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvHeader;
        protected TextView tvAction;
        protected ImageView ivFavicon;
        protected ImageView ivBackground;
        protected ViewGroup vgActionContainer;
        protected View content;

        public LinksViewHolder(View itemView) {
            super(itemView);

            tvHeader = (TextView) itemView.findViewById(R.id.item_link_text);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            tvAction = (TextView) itemView.findViewById(R.id.item_link_clickable_text);
            tvAction.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            ivFavicon = (ImageView) itemView.findViewById(R.id.item_link_favicon);
            ivBackground = (ImageView) itemView.findViewById(R.id.item_link_bg_image);

            vgActionContainer = (ViewGroup) itemView.findViewById(R.id.item_link_clickable);

            content = itemView;
        }
    }
}
