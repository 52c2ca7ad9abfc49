/*
 * Shows buzzes in a RecyclerView as two consecutive sections: today's buzzes first, then every
 * other buzz. The first row of each section carries a header with that section's count.
 * populateAdapter fills the sections: it sorts the given list by date, newest first, splits it
 * into the two section lists and refreshes the view. getItemViewType and onBindViewHolder map each
 * adapter position onto one of the two lists, offsetting positions past the today section by its
 * size. Each view holder caches its child views and fonts once, so binding only sets data.
 */
package com.zenmeren.appclapphouse.social.buzzes.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.model.Buzz;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.i18n.I18nUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuzzesSocialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes used by onCreateViewHolder and onBindViewHolder; getItemViewType chooses
     * between the two item codes by position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM_TODAY = 1;
    private static final int TYPE_ITEM_TOMORROW = 2;

    /**
     * Section lists rebuilt on every populateAdapter call. Their combined size is the item count,
     * and buzzesToday's size is the position where the second section starts.
     */
    private List<Buzz> buzzesToday;
    private List<Buzz> buzzesTomorrow;

    private Context mContext;
    private FragmentManager mFragmentManager;
    private BuzzesSocialAdapter.BuzzesSocialActionListener buzzesSocialActionListener;

    /**
     * Both lists start empty, so no rows show until populateAdapter runs.
     */
    public BuzzesSocialAdapter(Context context, FragmentManager fragmentManager) {
        mContext = context;
        mFragmentManager = fragmentManager;
        buzzesToday = new ArrayList<>();
        buzzesTomorrow = new ArrayList<>();
    }

    public void setBuzzesSocialActionListener(BuzzesSocialAdapter.BuzzesSocialActionListener buzzesSocialActionListener) {
        this.buzzesSocialActionListener = buzzesSocialActionListener;
    }

    /**
     * Replaces all content: both sections are cleared first, so a null argument leaves the list
     * empty. notifyDataSetChanged redraws every row because section sizes and header counts may
     * all change.
     */
    public void populateAdapter(List<Buzz> data) {
        buzzesToday.clear();
        buzzesTomorrow.clear();

        if (data != null) {
            // Newest dates first
            Collections.sort(data, new Comparator<Buzz>() {
                @Override
                public int compare(Buzz buzz, Buzz t1) {
                    return (buzz.getDate().compareTo(t1.getDate())*-1);
                }
            });
            for (Buzz b : data) {
                // Any type other than TODAY, not only a tomorrow type, lands in the second
                // section.
                if (b.getBuzzType() == Buzz.Type.TODAY) {
                    buzzesToday.add(b);
                } else {
                    buzzesTomorrow.add(b);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return buzzesToday.size()+buzzesTomorrow.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Positions below the today count are in the first section; every other value,
        // out-of-range ones included, maps to the tomorrow type. With 3 today and 2 tomorrow
        // buzzes, positions 0-2 are today and 3-4 are tomorrow.
        if (i<0 || i >= buzzesToday.size()) {
            return TYPE_ITEM_TOMORROW;
        } else {
            return TYPE_ITEM_TODAY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both item types share the buzz row layout and differ only in which list and header text
        // onBindViewHolder uses; an unknown type returns null.
        switch (viewType) {
            case TYPE_ITEM_TOMORROW:
            case TYPE_ITEM_TODAY:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_social_buzz, viewGroup, false);
                return new BuzzesSocialAdapter.BuzzViewHolder(itemView);
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_social_buzz_header, viewGroup, false);
                return new BuzzesSocialAdapter.HeaderViewHolder(headerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case TYPE_HEADER: {
                onBindViewHolderHeader((BuzzesSocialAdapter.HeaderViewHolder) viewHolder);
                break;
            }
            case TYPE_ITEM_TODAY: {
                onBindViewHolderItemToday((BuzzesSocialAdapter.BuzzViewHolder) viewHolder, i);
                break;
            }
            case TYPE_ITEM_TOMORROW: {
                // Turns the adapter position into an index in buzzesTomorrow: with 3 today buzzes,
                // position 4 becomes index 1.
                int j = i-buzzesToday.size();
                onBindViewHolderItemTomorrow((BuzzesSocialAdapter.BuzzViewHolder) viewHolder, j);
                break;
            }
        }
    }

    private void onBindViewHolderHeader(BuzzesSocialAdapter.HeaderViewHolder headerViewHolder) {
        // The click listener is attached on each bind and opens the info dialog through the
        // fragment manager given to the constructor, under a fixed tag.
        headerViewHolder.tvWhatIsBuzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_QUE_ES_UN_BUZZ_MESSAGE), "")
                        .show(mFragmentManager, "DIALOG_SOCIAL_BUZZ_INFO");
            }
        });
    }

    private void onBindViewHolderItemToday(BuzzesSocialAdapter.BuzzViewHolder buzzViewHolder, int i) {
        Buzz data = buzzesToday.get(i);
        // Only the section's first row shows the header, and other rows set it to GONE because a
        // recycled holder may come from a first row. The count argument is the section size, e.g.
        // 3 when there are three buzzes today.
        buzzViewHolder.vgHeader.setVisibility(i==0? View.VISIBLE:View.GONE);
        buzzViewHolder.tvHeader.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SOCIAL_BUZZ_BUZZES_ACTIVOS_HOY),String.valueOf(buzzesToday.size())));
        onBindViewHolderItem(buzzViewHolder, data);
    }

    private void onBindViewHolderItemTomorrow(BuzzesSocialAdapter.BuzzViewHolder buzzViewHolder, int i) {
        Buzz data = buzzesTomorrow.get(i);
        // Same rule as the today section; i is already offset, so index 0 is the first tomorrow
        // row and the count is the tomorrow list size.
        buzzViewHolder.vgHeader.setVisibility(i==0? View.VISIBLE:View.GONE);
        buzzViewHolder.tvHeader.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SOCIAL_BUZZ_BUZZES_ACTIVOS_MANANA),String.valueOf(buzzesTomorrow.size())));
        onBindViewHolderItem(buzzViewHolder, data);
    }

    /**
     * Fills the fields both sections share, passing a default avatar drawable to PicassoUtils
     * together with the buzz icon.
     */
    private void onBindViewHolderItem(BuzzesSocialAdapter.BuzzViewHolder buzzViewHolder, Buzz data) {
        PicassoUtils.getInstance().loadImage(buzzViewHolder.imgAvatar, data.getIcon(), R.drawable.ic_default_avatar_m);
        buzzViewHolder.tvName.setText(data.getFullName());
        buzzViewHolder.tvTime.setText(data.getTimeText());
    }

    /**
     * Callbacks a host can register with setBuzzesSocialActionListener.
     */
    public interface BuzzesSocialActionListener {
        void addBuzzToday();
        void addBuzzTomorrow();
    }


    /**
     * Looks up the buzz row's child views and sets their fonts once at creation, so binding only
     * sets text, image and header visibility.
     */
    public static class BuzzViewHolder extends RecyclerView.ViewHolder {

        protected View content;

        protected ViewGroup vgHeader;
        protected TextView tvHeader;

        protected ImageView imgAvatar;
        protected TextView tvName;
        protected TextView tvTime;

        public BuzzViewHolder(View itemView) {
            super(itemView);
            this.content = itemView;

            vgHeader = itemView.findViewById(R.id.ll_item_social_buzz_header);

            tvHeader = itemView.findViewById(R.id.tv_item_social_buzz_header);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            imgAvatar = itemView.findViewById(R.id.img_item_social_buzz_avatar);

            tvName = itemView.findViewById(R.id.tv_item_social_buzz_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvTime = itemView.findViewById(R.id.tv_item_social_buzz_time);
            tvTime.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        }
    }

    /**
     * Holder for the header layout; its text and underline are set once here, and
     * onBindViewHolderHeader attaches the click action.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        protected View content;

        protected TextView tvWhatIsBuzz;
        protected ViewGroup vgActionLeft;
        protected ViewGroup vgActionRight;

        public HeaderViewHolder(View mainView) {
            super(mainView);
            content = mainView;

            tvWhatIsBuzz = itemView.findViewById(R.id.tv_social_buzzes_what_is_buzz);
            tvWhatIsBuzz.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvWhatIsBuzz.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_QUE_ES_UN_BUZZ));
            // OR-ing in the underline flag keeps the text's other paint flags.
            tvWhatIsBuzz.setPaintFlags(tvWhatIsBuzz.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            vgActionLeft = itemView.findViewById(R.id.layout_social_buzzes_action_left_button);
            vgActionRight = itemView.findViewById(R.id.layout_social_buzzes_action_right_button);
        }

    }
}
