/*
 * Feeds a RecyclerView with vouchers held in a private list that populateAdapter fills, and shows
 * a single placeholder row when that list is empty. getItemCount and getItemViewType together pick
 * between the two row types, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills voucher rows, dims historic ones and enables the action button only when the voucher
 * allows it. Clicks on a row root or its action button come back to this adapter's onClick, which
 * reads the voucher stored as the view tag and passes it to the listener given to the constructor.
 */
package com.zenmeren.appclapphouse.vouchers;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Voucher;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.commons.i18n.I18nUtils;

import java.util.ArrayList;

public class VouchersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * values must stay distinct.
     */
    private final int TYPE_EMPTY = 0;
    private final int TYPE_ITEM = 1;

    /**
     * Receives row and action-button clicks; onClick does nothing while it is null.
     */
    private IOnVoucherClickListener mOnVoucherClickListener;
    private Context mContext;
    /**
     * The adapter's own list of shown vouchers; it is never null, so an empty list means the
     * placeholder row is shown.
     */
    private ArrayList<Voucher> mVouchers;

    public VouchersListAdapter(Context context, IOnVoucherClickListener voucherListener) {
        mContext = context;
        mVouchers = new ArrayList<>();
        mOnVoucherClickListener = voucherListener;
    }

    /**
     * Replaces the contents, not the list reference, so a null argument leaves the adapter empty
     * and later changes to the caller's list are not seen. No change notification is sent here, so
     * the caller has to ask the RecyclerView to refresh after calling it.
     */
    public void populateAdapter(ArrayList<Voucher> vouchers) {
        mVouchers.clear();
        if (vouchers != null) {
            mVouchers.addAll(vouchers);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater;

        // viewType comes from getItemViewType; any other value yields null.
        switch (viewType) {
            case TYPE_ITEM:
                layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.item_voucher_list, parent, false);
                return new VouchersListAdapter.VoucherViewHolder(view);
            case TYPE_EMPTY:
                layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View emptyView = layoutInflater.inflate(R.layout.item_vouchers_empty, parent, false);
                return new VouchersListAdapter.EmptyVouchersViewHolder(emptyView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row needs no binding, because its text is set once in
        // EmptyVouchersViewHolder.
        if (getItemViewType(position) == TYPE_ITEM) {
            Voucher voucher = getItem(position);
            if (voucher != null) {
                VoucherViewHolder voucherViewHolder = (VoucherViewHolder) holder;
                AppClappHouseApplication.getInstance().getImageLoader().displayImage(voucher.getBannerUrl(), voucherViewHolder.ivImage);
                voucherViewHolder.tvTitle.setText(voucher.getTitle());
                voucherViewHolder.tvCapturedDate.setText(voucher.getCapturingDatetimeString());
                voucherViewHolder.tvActionLabel.setText(voucher.getCtaText());
                // Label size, colour and all the state set below are reapplied on every bind,
                // because a holder is recycled from one voucher to another.
                voucherViewHolder.tvActionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppClappHouseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.text_28px));
                voucherViewHolder.tvActionLabel.setTextColor(mContext.getResources().getColorStateList(R.color.tcs_color_d10f50_to_white));

                // Comparing through Boolean.TRUE makes a null value count as disabled. Both
                // branches set enabled, clickable, alpha and listener, so a recycled holder does
                // not keep the previous voucher's button state; the tag that onClick reads is set
                // only on the enabled path.
                if (Boolean.TRUE.equals(voucher.getCtaEnabled())) {
                    voucherViewHolder.vgActionButton.setEnabled(true);
                    voucherViewHolder.vgActionButton.setClickable(true);
                    voucherViewHolder.vgActionButton.setAlpha(1.0f);
                    voucherViewHolder.vgActionButton.setTag(voucher);
                    voucherViewHolder.vgActionButton.setOnClickListener(this);
                } else {
                    voucherViewHolder.vgActionButton.setEnabled(false);
                    voucherViewHolder.vgActionButton.setClickable(false);
                    voucherViewHolder.vgActionButton.setAlpha(0.5f);
                    voucherViewHolder.vgActionButton.setOnClickListener(null);
                }

                // Historic vouchers (a null flag counts as not historic) show at half opacity with
                // no row click. The action button is hidden but still takes its space, and a
                // status label shows the CTA text in upper case.
                if (Boolean.TRUE.equals(voucher.getIsHistoric())) {
                    voucherViewHolder.vgRoot.setAlpha(0.5f);
                    voucherViewHolder.vgRoot.setOnClickListener(null);

                    voucherViewHolder.tvExpirationDate.setText(voucher.getAdditionalDatetimeString());
                    voucherViewHolder.vgActionButton.setVisibility(View.INVISIBLE);
                    voucherViewHolder.tvStatusLabel.setVisibility(View.VISIBLE);
                    voucherViewHolder.tvStatusLabel.setText(voucher.getCtaText().toUpperCase());

                    // Only the used and expired CTA types restyle the label; any other type keeps
                    // the colour and background the view already had.
                    if (StaticResources.VOUCHER_CTA_STATUS_USED.equals(voucher.getCtaType())) {
                        voucherViewHolder.tvStatusLabel.setTextColor(mContext.getColor(R.color.color_FFFFFF));
                        voucherViewHolder.tvStatusLabel.setBackgroundResource(R.drawable.bg_rounded_rectangle_green);
                    } else if (StaticResources.VOUCHER_CTA_STATUS_EXPIRED.equals(voucher.getCtaType())) {
                        voucherViewHolder.tvStatusLabel.setTextColor(mContext.getColor(R.color.color_main));
                        voucherViewHolder.tvStatusLabel.setBackgroundResource(R.drawable.bg_rounded_rectangle_softred);
                    }
                } else {
                    // Active vouchers get full opacity and a clickable row carrying the voucher as
                    // its tag, and the status label is removed from the layout.
                    voucherViewHolder.vgRoot.setAlpha(1);
                    voucherViewHolder.vgRoot.setTag(voucher);
                    voucherViewHolder.vgRoot.setOnClickListener(this);

                    voucherViewHolder.tvStatusLabel.setVisibility(View.GONE);
                    voucherViewHolder.vgActionButton.setVisibility(View.VISIBLE);
                    voucherViewHolder.tvExpirationDate.setText(voucher.getExpirationDatetimeString());
                }
            }
        }
    }

    /**
     * Returns null for positions outside 0 to getItemCount() - 1. onBindViewHolder calls it only
     * for item rows, whose positions lie inside the voucher list.
     */
    public Voucher getItem(int position) {
        if (0 <= position && position < getItemCount()) {
            return mVouchers.get(position);
        }

        return null;
    }

    /**
     * Reports one row when there are no vouchers so the placeholder is shown: 3 vouchers give 3
     * rows, 0 vouchers give 1.
     */
    @Override
    public int getItemCount() {
        if (mVouchers.size() > 0) {
            return mVouchers.size();
        }

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 of an empty list is the placeholder; when vouchers exist, every position
        // is an item row.
        if (position == 0 && mVouchers.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Dispatches by view id: the action button goes to onVoucherActionClick and the row root to
     * onVoucherClick. The voucher comes from the view tag set in onBindViewHolder, and a view
     * without a Voucher tag is ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnVoucherClickListener != null) {
            Voucher voucher = null;
            if (v.getTag() instanceof Voucher) {
                voucher = (Voucher) v.getTag();
            }

            if (v.getId() == R.id.item_voucher_list_action_button) {
                if (voucher != null) {
                    mOnVoucherClickListener.onVoucherActionClick(voucher);
                }
            } else if (v.getId() == R.id.item_voucher_list_root) {
                if (voucher != null) {
                    mOnVoucherClickListener.onVoucherClick(voucher);
                }
            }
        }
    }

    /**
     * Looks up the voucher row views once and applies fixed typefaces and auto-sizing, leaving
     * per-voucher data to onBindViewHolder.
     */
    public static class VoucherViewHolder extends RecyclerView.ViewHolder {

        protected View content;
        protected ImageView ivImage;
        protected TextView tvTitle;
        protected TextView tvCapturedDate;
        protected TextView tvExpirationDate;
        protected TextView tvActionLabel;
        protected ViewGroup vgActionButton;
        protected ViewGroup vgRoot;
        protected TextView tvStatusLabel;

        public VoucherViewHolder(View v) {
            super(v);

            this.ivImage = v.findViewById(R.id.item_voucher_list_image);
            this.tvTitle = v.findViewById(R.id.item_voucher_list_title);
            this.tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            this.tvCapturedDate = v.findViewById(R.id.item_voucher_list_scan_date_label);
            this.tvCapturedDate.setTypeface(FontManager.getInstance().getOpenSansLightTypeface());
            // Text shrinks uniformly, in 1sp steps, between the text_min_value resource and 14sp
            // so that it fits the view.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.tvCapturedDate, AppClappHouseApplication.getInstance().getResources().getInteger(R.integer.text_min_value), 14, 1, TypedValue.COMPLEX_UNIT_SP);

            this.tvExpirationDate = v.findViewById(R.id.item_voucher_list_expiration_date_label);
            this.tvExpirationDate.setTypeface(FontManager.getInstance().getOpenSansLightTypeface());
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.tvExpirationDate, AppClappHouseApplication.getInstance().getResources().getInteger(R.integer.text_min_value), 14, 1, TypedValue.COMPLEX_UNIT_SP);

            this.vgActionButton = v.findViewById(R.id.item_voucher_list_action_button);
            this.vgActionButton.setBackgroundResource(R.drawable.bg_main_button_inverted);
            // The label is looked up inside the action button's own layout, not in the whole row.
            this.tvActionLabel = vgActionButton.findViewById(R.id.lay_main_button_text);
            this.tvActionLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            this.vgRoot = v.findViewById(R.id.item_voucher_list_root);
            this.tvStatusLabel = v.findViewById(R.id.item_voucher_list_status_label);
            this.tvStatusLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.tvStatusLabel, AppClappHouseApplication.getInstance().getResources().getInteger(R.integer.text_min_value), 14, 1, TypedValue.COMPLEX_UNIT_SP);

            content = v;
        }
    }

    /**
     * Placeholder row holder; its translated message is set here once because onBindViewHolder
     * binds nothing for this type.
     */
    public static class EmptyVouchersViewHolder extends RecyclerView.ViewHolder {

        protected View content;
        protected TextView tvDescription;

        public EmptyVouchersViewHolder(View v) {
            super(v);

            this.tvDescription = v.findViewById(R.id.tv_item_vouchers_empty_description);
            this.tvDescription.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            this.tvDescription.setText(I18nUtils.getTranslatedResource(R.string.TR_VALES_NO_CAPTURADOS));

            content = v;
        }
    }
}
