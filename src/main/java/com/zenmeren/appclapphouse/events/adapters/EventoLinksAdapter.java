/*
 * Lists a tournament's links as RecyclerView rows, each with an icon, a name and a click that is
 * forwarded with its TournamentLink to an optional IOnEventLinkClickListener. populateAdapter
 * copies the links out of the tournament, and getItem reads them by adapter position with no
 * offset. A link with an icon URL gets its image from the application image loader, guarded by a
 * view tag holding that URL; a link without one gets a tinted built-in info icon. Rows alternate
 * between a transparent and a shaded background by position.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentLink;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public class EventoLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Links in adapter order; filled only by populateAdapter.
     */
    private ArrayList<TournamentLink> mLinks = new ArrayList<TournamentLink>();
    private IOnEventLinkClickListener mOnEventClickListener;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REGULAR = 1;

    public EventoLinksAdapter(Context context) {
        mContext = context;
    }

    public void setOnEventClickListener(IOnEventLinkClickListener listener) {
        mOnEventClickListener = listener;
    }

    /**
     * Clears first so repeated calls do not append; a null tournament leaves the list empty.
     */
    public void populateAdapter(Tournament tournament) {
        mLinks.clear();
        if (tournament != null) {
            mLinks.addAll(tournament.getLinks());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (getItemViewType(viewType) == TYPE_HEADER) {
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.item_event_simple_header, parent, false);
            HeaderViewHolder view = new HeaderViewHolder(v);

            return view;
        }
        else {
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.item_event_link, parent, false);
            LinkViewHolder view = new LinkViewHolder(v);

            return view;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            if (holder == null || !(holder instanceof HeaderViewHolder)) {
                return;
            }

            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            headerViewHolder.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SECTION_DESTACADOS).toUpperCase());
        }
        else {
            if (holder == null || !(holder instanceof LinkViewHolder)) {
                return;
            }

            final TournamentLink link = getItem(position);
            final LinkViewHolder linkViewHolder = (LinkViewHolder)holder;

            if (link != null) {
                // A non-empty icon URL goes through the image loader, and an empty one takes the
                // fallback branch; clearing the color filter first removes the tint that the
                // fallback branch may have left on a recycled view.
                if (!StringUtils.isEmpty(link.getIcon())) {
                    // The icon loads asynchronously. Only a successful load with a non-null bitmap,
                    // while the row still shows this link's icon, changes the image; failure or
                    // cancellation leaves whatever the view already shows.
                    linkViewHolder.ivIcon.clearColorFilter();
                    // The tag is the URL this view currently expects; rebinding the row to another
                    // link overwrites it, which is how onLoadingComplete recognises a stale
                    // result.
                    linkViewHolder.ivIcon.setTag(link.getIcon());
                    AppClappHouseApplication.getInstance().getImageLoader().loadImage(link.getIcon(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null && link.getIcon().equals(linkViewHolder.ivIcon.getTag())) {
                                linkViewHolder.ivIcon.setImageBitmap(loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                } else {
                    // Clearing the tag makes any load still pending for this view fail the equals
                    // check, so a late bitmap cannot replace the fallback icon.
                    linkViewHolder.ivIcon.setTag(null);
                    linkViewHolder.ivIcon.setImageResource(R.drawable.ic_ev_info);
                    // Tints the fallback drawable with the primary color; the filter stays on the
                    // view until a row with an icon URL clears it.
                    linkViewHolder.ivIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.primary), PorterDuff.Mode.SRC_IN);
                }

                linkViewHolder.tvName.setText(link.getName());
                // Replaced on every bind so that a click reports the link this row shows now, not
                // one from before recycling.
                linkViewHolder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnEventClickListener != null)
                            mOnEventClickListener.onEventLinkClicked(link);
                    }
                });

                // Striping by adapter position: positions 0 and 2 are transparent, while 1 and 3
                // are shaded with color_main_5a.
                if (position % 2 == 0) {
                    linkViewHolder.content.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                } else {
                    linkViewHolder.content.setBackgroundColor(mContext.getResources().getColor(R.color.color_main_5a));
                }
            }
        }
    }

    private TournamentLink getItem(int position) {
        // Returns null for positions outside 0 to size - 1; onBindViewHolder then leaves the row
        // unchanged.
        if (position < 0 || position >= getItemCount())
            return null;

        return mLinks.get(position);
    }

    @Override
    public int getItemCount() {
        return mLinks.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_REGULAR;
    }


    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected TextView tvName;

        public HeaderViewHolder(View view) {
            super(view);

            tvName = (TextView)view.findViewById(R.id.item_event_simple_header_title);
            tvName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            content = view;
        }
    }

    private static class LinkViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected ImageView ivIcon;
        protected TextView tvName;

        public LinkViewHolder(View view) {
            super(view);

            ivIcon = (ImageView)view.findViewById(R.id.item_event_link_icon);
            tvName = (TextView)view.findViewById(R.id.item_event_link_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            content = view;
        }
    }

    /**
     * Implemented by the host to react to a tapped link row.
     */
    public interface IOnEventLinkClickListener {
        public void onEventLinkClicked(TournamentLink link);
    }
}
