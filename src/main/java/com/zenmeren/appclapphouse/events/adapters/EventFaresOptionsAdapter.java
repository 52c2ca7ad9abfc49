/*
 * Shows a header row followed by the fares a pending payment can use, and lets the user pick at
 * most one. populateAdapter keeps only the fares that have a value for the payment's partner mode.
 * onBindViewHolder fills each fare row with its text, its price formatted as "0.00" followed by €,
 * and a check box. Each check box is recorded in a map keyed by fare oid. A check change goes
 * through managePaymentOptionSelection, which updates the selection, unchecks and dims the other
 * mapped boxes, and passes the new selection, or null, to the listener. Position 0 is always the
 * header, so fare rows are offset by one.
 */
package com.zenmeren.appclapphouse.events.adapters;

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
import com.zenmeren.appclapphouse.events.IOnTournamentFareOptionSelectionListener;
import com.zenmeren.appclapphouse.model.TournamentFare;
import com.zenmeren.appclapphouse.model.TournamentPendingPayment;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EventFaresOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<TournamentFare> mFaresOptions = new ArrayList<TournamentFare>();
    private TournamentFare mSelectedOption;
    private TournamentPendingPayment mPendingPayment;
    private IOnTournamentFareOptionSelectionListener mListener;
    /**
     * Maps each fare oid to the check box currently showing it, so a selection change can reach
     * every bound fare row.
     */
    private HashMap<Long, ClappHouseCheckBox> mHashCheckViews = new HashMap<Long, ClappHouseCheckBox>();
    /**
     * For example, 12.5 becomes "12.50", using the default locale's decimal separator.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;

    public EventFaresOptionsAdapter(Context context, IOnTournamentFareOptionSelectionListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void populateAdapter(ArrayList<TournamentFare> tournamentFares, TournamentPendingPayment paramPendingPayment, TournamentFare selectedOption){
        mFaresOptions.clear();
        mPendingPayment = paramPendingPayment;
        mSelectedOption = selectedOption;
        // With no pending payment, no fare is kept and only the header is shown.
        if(tournamentFares!=null && mPendingPayment!=null){
            for(TournamentFare fare : tournamentFares){
                // An active partner flag keeps fares with a partner value, a false flag keeps
                // fares with a no-partner value, and a null flag falls back to the no-partner
                // value.
                if(mPendingPayment.getActivePartner()!=null) {
                    if(Boolean.TRUE.equals(mPendingPayment.getActivePartner()) && fare.getPartnerValue()!=null) { //con accompañante
                        mFaresOptions.add(fare);
                    } else if(!Boolean.TRUE.equals(mPendingPayment.getActivePartner()) && fare.getNoPartnerValue()!=null) { //sin accompañante
                        mFaresOptions.add(fare);
                    }
                } else {
                    if(fare.getNoPartnerValue()!=null) {
                        mFaresOptions.add(fare);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View viewRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_tarifa, parent, false);
                FareOptionHolder vhRow = new FareOptionHolder(viewRow);
                return vhRow;
            case TYPE_HEADER:
                View viewDetail = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_checking_step_content_header, parent, false);
                FareOptionHeaderHolder vhDetail = new FareOptionHeaderHolder(viewDetail);
                return vhDetail;
        }
        // Only the two types from getItemViewType are ever requested.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case TYPE_HEADER:

                FareOptionHeaderHolder headerHolder = (FareOptionHeaderHolder) holder;

                if (headerHolder!=null){
                    headerHolder.tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_TARIFAS).toUpperCase());
                    headerHolder.tvMessage.setText(I18nUtils.getTranslatedResourceForFormat(R.string.TR_EVENT_SELECCIONA_LA_TARIFA));
                }

                break;
            case TYPE_ITEM:

                FareOptionHolder viewHolder = (FareOptionHolder) holder;

                if (viewHolder!=null) {
                    final TournamentFare fareOption = getItem(position);
                    if(fareOption!=null) {
                        viewHolder.tvName.setText(fareOption.getText());

                        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                managePaymentOptionSelection(fareOption, isChecked);
                            }
                        });
                        // For example, with an active partner and a partner value of 25.0,
                        // getTarifaPrice returns 25.0 and the text is "25.00€".
                        viewHolder.tvPrice.setText(String.format("%s€", mDecimalFormat.format(getTarifaPrice(fareOption))));

                        viewHolder.content.setBackgroundResource(R.drawable.bg_unselected_fare_option);
                        viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_23203F));

                        // A row is checked when its oid equals the selected fare's oid; a selected
                        // oid of 4 checks only the fare with oid 4.
                        viewHolder.checkBox.setChecked(mSelectedOption != null && mSelectedOption.getOid().equals(fareOption.getOid()), false);
                        if (viewHolder.checkBox.isChecked()) {
                            viewHolder.checkBox.setAlpha(1f);
                        } else {
                            viewHolder.checkBox.setAlpha(0.5f);
                        }
                        viewHolder.checkBox.setTag(fareOption);
                        // Removes a stale mapping left by this recycled check box for another
                        // fare, so a later selection change does not toggle a row that no longer
                        // shows that fare.
                        mHashCheckViews.values().remove(viewHolder.checkBox);
                        mHashCheckViews.put(fareOption.getOid(), viewHolder.checkBox);
                    }
                }

                break;
        }
    }

    /**
     * The price follows the same partner rules as the filter; if the chosen value is null,
     * unboxing it throws, and the catch makes the method return 0.
     */
    private double getTarifaPrice(TournamentFare fareOption){
        try {
            return (mPendingPayment!=null && mPendingPayment.getActivePartner()!=null)
                    ? (Boolean.TRUE.equals(mPendingPayment.getActivePartner())
                        ? fareOption.getPartnerValue()
                        : fareOption.getNoPartnerValue())
                    : fareOption.getNoPartnerValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Checking a box selects its fare, and unchecking clears the selection. Every other mapped box
     * is then unchecked and dimmed to half opacity, and the selected one stays fully opaque. After
     * an uncheck, mSelectedOption is null, so all mapped boxes are dimmed.
     */
    private void managePaymentOptionSelection(TournamentFare fare, boolean flagFareOption){

        if (flagFareOption) {
            mSelectedOption = fare;
        } else {
            mSelectedOption = null;
        }

        for (Long idFare : mHashCheckViews.keySet()) {
            if (mSelectedOption != null && idFare.equals(mSelectedOption.getOid())) {
                mHashCheckViews.get(idFare).setAlpha(1f);
            } else {
                mHashCheckViews.get(idFare).setChecked(false, false);
                mHashCheckViews.get(idFare).setAlpha(0.5f);
            }
        }

        if (mListener != null) {
            mListener.onTournamentFareOptionSelected(mSelectedOption);
        }
    }

    private TournamentFare getItem(int position) {
        // Shifts by one for the header: position 1 maps to fare 0, and position 0 gives null.
        return (position - 1 >= 0 && position - 1 < mFaresOptions.size() ? mFaresOptions.get(position - 1) : null);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so the count is at least 1 even when no fare is kept.
        return mFaresOptions.size() + 1;
    }

    public TournamentFare getSelectedOption(){
        return mSelectedOption;
    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0){
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Finds the row's views once and sets their fixed fonts and check box drawable; the text,
     * checked state and alpha are set on each bind.
     */
    public static class FareOptionHolder extends RecyclerView.ViewHolder {

        protected TextView tvName;
        protected ClappHouseCheckBox checkBox;
        protected TextView tvPrice;
        protected View content;

        public FareOptionHolder(View itemView) {
            super(itemView);
            this.checkBox = (ClappHouseCheckBox) itemView.findViewById(R.id.item_event_tarifa_check);
            checkBox.setButtonDrawable(R.drawable.checkbox_images_dialog);
            this.tvName = (TextView) itemView.findViewById(R.id.item_event_tarifa_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            this.tvPrice = (TextView) itemView.findViewById(R.id.item_event_tarifa_price);
            tvPrice.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            this.content = itemView;
        }
    }

    /**
     * Finds the header's views once and sets its fixed icon and fonts; the title and message text
     * are set on bind.
     */
    public static class FareOptionHeaderHolder extends RecyclerView.ViewHolder {

        protected ImageView ivIcon;
        protected TextView tvTitle;
        protected TextView tvMessage;
        protected View content;

        public FareOptionHeaderHolder(View itemView) {
            super(itemView);
            this.ivIcon = (ImageView)itemView.findViewById(R.id.lay_cs_header_icon);
            ivIcon.setImageResource(R.drawable.ic_euros_big);
            this.tvTitle = (TextView) itemView.findViewById(R.id.lay_cs_header_title);
            tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            this.tvMessage = (TextView) itemView.findViewById(R.id.lay_cs_header_message);
            tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            this.content = itemView;
        }
    }
}
