/*
 * Shows a card-payment choice list in a RecyclerView: one header row about the stored club card,
 * followed by one checkbox row per option code. The rows act like radio buttons. Each bound
 * checkbox is kept in a map by option code, and a check change stores the choice, unchecks and
 * dims the other boxes, and passes the code to the listener. populateAdapter fills the four
 * options and preselects the stored card. getSelectedOption returns the current code, or an empty
 * string when none is chosen.
 */
package com.zenmeren.appclapphouse.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.dialogs.IOnCardPaymentOptionSelectionListener;
import com.zenmeren.appclapphouse.model.UserCreditCard;
import com.zenmeren.appclapphouse.model.UserCreditCardTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CardPaymentOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //<editor-fold desc="CONSTANTS">
    public static final String PO_STORED_CARD = "1";
    /**
     * Option codes double as the list items, in this order. Binding matches them with equals,
     * while selection compares them with equalsIgnoreCase.
     */
    public static final String PO_REPLACE = "2";
    public static final String PO_REMOVE_NOT_SAVE = "3";
    public static final String PO_USE_OTHER = "4";

    //</editor-fold>

    //<editor-fold desc="ViewHolders">
    public static class PaymentOptionMethodHeaderHolder extends RecyclerView.ViewHolder {

        protected View content;

        protected ImageView ivIcon;
        protected TextView tvTitle;
        protected TextView tvMessage;

        public PaymentOptionMethodHeaderHolder(View itemView) {

            super(itemView);

            this.ivIcon = itemView.findViewById(R.id.lay_cs_header_icon);
            // This icon only lasts until the first bind, which sets ic_credit_card on the header.
            this.ivIcon.setImageResource(R.drawable.ic_carrito);

            this.tvTitle = itemView.findViewById(R.id.lay_cs_header_title);
            this.tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            this.tvMessage = itemView.findViewById(R.id.lay_cs_header_message);
            this.tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            this.content = itemView;
        }
    }

    public static class PaymentOptionMethodHolder extends RecyclerView.ViewHolder {
        protected ClappHouseCheckBox checkBox;
        protected TextView tvName;

        protected View content;

        public PaymentOptionMethodHolder(View itemView) {

            super(itemView);

            this.checkBox = itemView.findViewById(R.id.item_bip_method_check);
            this.checkBox.setButtonDrawable(R.drawable.checkbox_images_dialog);

            this.tvName = itemView.findViewById(R.id.item_bip_method_name);
            this.tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            this.content = itemView;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Members">

    private static final int TYPE_HEADER = 2;
    /**
     * Position 0 is always the header and every later position is an item, as getItemViewType
     * decides.
     */
    private static final int TYPE_ITEM = 1;
    private ArrayList<String> mPaymentOptions;

    /**
     * An empty string means no option is selected. Only managePaymentOptionSelection changes it.
     */
    private String mSelectedOption;

    /**
     * Holds the last checkbox bound for each option code, so a selection can update rows that are
     * already on screen.
     */
    private HashMap<String, ClappHouseCheckBox> mHashCheckViews;

    private Context mContext;

    /**
     * May be null; managePaymentOptionSelection checks it before calling.
     */
    private IOnCardPaymentOptionSelectionListener mListener;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public CardPaymentOptionsAdapter(Context context, IOnCardPaymentOptionSelectionListener listener) {
        this.mContext = context;
        this.mPaymentOptions = new ArrayList<>();
        this.mHashCheckViews = new HashMap<>();
        this.mSelectedOption = "";
        this.mListener = listener;
    }
    //</editor-fold>

    //<editor-fold desc="Override methods">
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_info_payment_method, parent, false);
                return new PaymentOptionMethodHolder(v);
            }
            case TYPE_HEADER: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_checking_step_content_header, parent, false);
                return new PaymentOptionMethodHeaderHolder(v);
            }
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_ITEM: {
                PaymentOptionMethodHolder viewHolder;

                if ((viewHolder = (PaymentOptionMethodHolder) holder) != null) {
                    final String paymentOption = getItem(position);

                    // getItem returns null outside the item range, and such a row is left as it
                    // was.
                    if (!StringUtils.isEmpty(paymentOption)) {

                        //Obtenemos el nombre del método de pago.

                        if (paymentOption.equals(PO_STORED_CARD)) {
                            viewHolder.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_SELECT_CREDIT_CARD_CURRENT));
                        } else if (paymentOption.equals(PO_REPLACE)) {
                            viewHolder.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_SELECT_CREDIT_CARD_REPLACE));
                        } else if (paymentOption.equals(PO_REMOVE_NOT_SAVE)) {
                            viewHolder.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_SELECT_CREDIT_CARD_DELETE_NO_SAVE));
                        } else if (paymentOption.equals(PO_USE_OTHER)) {
                            viewHolder.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_SELECT_CREDIT_CARD_USE_OTHER));
                        }

                        // checkListener

                        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // paymentOption is captured at each bind, so a recycled checkbox
                                // reports the code of the row it was last bound to.
                                managePaymentOptionSelection(paymentOption, isChecked);
                            }
                        });

                        // Background and text colour are reset on every bind and are the same for
                        // all rows, so nothing is carried over from a recycled view.
                        viewHolder.content.setBackgroundResource(R.drawable.bg_unselected_payment_method);
                        viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_23203F));

                        // The checked state comes from mSelectedOption, not from the view. For
                        // example, right after populateAdapter the row at position 1 (code "1")
                        // binds checked.
                        viewHolder.checkBox.setChecked(mSelectedOption.equalsIgnoreCase(paymentOption), false);
                        // The alpha values match those set in managePaymentOptionSelection: 1 when
                        // checked, 0.5 otherwise.
                        if (viewHolder.checkBox.isChecked()) {
                            viewHolder.checkBox.setAlpha(1f);
                        } else {
                            viewHolder.checkBox.setAlpha(0.5f);
                        }
                        viewHolder.checkBox.setTag(paymentOption);

                        // Registering the box is what lets a later selection uncheck this row
                        // while it stays on screen.
                        mHashCheckViews.put(paymentOption, viewHolder.checkBox);
                    }
                }

                break;
            }
            case TYPE_HEADER: {

                PaymentOptionMethodHeaderHolder holder1;
                if ((holder1 = (PaymentOptionMethodHeaderHolder) holder) != null) {
                    holder1.ivIcon.setImageResource(R.drawable.ic_credit_card);

                    holder1.tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_SELECT_CREDIT_CARD_TITLE).toUpperCase());
                    // The message is formatted with the club card's last four digits. It gets an
                    // empty string when there is no card or getLast4 yields null.
                    UserCreditCard card = UserCreditCardTable.getCurrent().getCardForClub();
                    holder1.tvMessage.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_PAYMENT_SELECT_CREDIT_CARD_DESCRIPTION),
                            (card != null ? StringUtils.getStringNullSafe(card.getLast4()) : "")));
                }

                break;
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Private methods">
    private void managePaymentOptionSelection(String methodId, boolean checked) {

        // A check stores the code and an uncheck clears the selection. For example, checking "2"
        // unchecks and dims the boxes for "1", "3" and "4" and leaves "2" at full alpha.
        // Unchecking "2" instead dims all four.
        if (checked) {
            mSelectedOption = methodId;
        } else {
            mSelectedOption = "";
        }

        // Only boxes that have been bound are in the map, so rows not yet bound are updated when
        // they bind.
        for (String key : mHashCheckViews.keySet()) {

            if (!key.equalsIgnoreCase(mSelectedOption)) {
                mHashCheckViews.get(key).setChecked(false, false);

                mHashCheckViews.get(key).setAlpha(0.5f);
            } else {
                mHashCheckViews.get(key).setAlpha(1f);
            }
        }

        if (mListener != null) {

            // The listener also receives the empty string when the selection is cleared.
            mListener.onCardPaymentOptionSelected(mSelectedOption);
        }
    }

    /**
     * Shifts by one for the header row. With the four options loaded, position 3 maps to index 2
     * ("3"), while position 0 or any position past the end returns null.
     */
    private String getItem(int position) {


        if ((position - 1) >= 0 && (position - 1) < mPaymentOptions.size()) {
            return mPaymentOptions.get(position - 1);

        }

        return null;
    }

    //</editor-fold>

    //<editor-fold desc="Public methods">
    public void populateAdapter() {

        // Clearing first means repeated calls never duplicate the options.
        mPaymentOptions.clear();
        mPaymentOptions.add(PO_STORED_CARD);
        mPaymentOptions.add(PO_REPLACE);
        mPaymentOptions.add(PO_REMOVE_NOT_SAVE);
        mPaymentOptions.add(PO_USE_OTHER);

        // This notifies the listener at once. If no rows have been bound yet, the map is empty and
        // only mSelectedOption changes, which the later binds then read.
        managePaymentOptionSelection(PO_STORED_CARD, true);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty option list still shows one row.
        return mPaymentOptions.size() + 1;
    }

    public String getSelectedOption() {
        return mSelectedOption;
    }
    //</editor-fold>

    @Override
    public int getItemViewType(int position) {

        // Relies on the header always sitting at position 0, matching the position - 1 offset in
        // getItem.
        if (position == 0)
            return TYPE_HEADER;

        return TYPE_ITEM;

    }
}
