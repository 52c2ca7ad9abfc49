/*
 * Shows a RecyclerView list of tournament inscriptions awaiting payment, with a header row first,
 * and tracks which ones are selected, which fare applies to each, and the running total.
 * populateAdapter loads the payments and fares, preselects fares where only one can apply, and can
 * rebuild the selection. Checkbox changes in bound rows go through manageInscriptionSelection,
 * which updates the selected lists and the total and tells the listener. Callers then read the
 * total, the selected payments, or PlayerClubInscription objects built from the selected payments
 * and their fares.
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

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.events.IOnEventInscriptionPaymentActions;
import com.zenmeren.appclapphouse.model.TournamentFare;
import com.zenmeren.appclapphouse.model.TournamentPendingPayment;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.webservices.tournamentpayment.PlayerClubInscription;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class EventInscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View types returned by getItemViewType: position 0 is the header and every later position is
     * a payment row.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;

    private Context mContext;
    /**
     * Payments in display order; row position p shows the element at p - 1 because of the header.
     */
    private ArrayList<TournamentPendingPayment> mPendingPayments;
    /**
     * Oids of checked payments, kept in step with mSelectedPendingPayments and used for quick
     * contains checks when binding.
     */
    private ArrayList<Long> mSelectedPendingPaymentsIds;
    private ArrayList<TournamentPendingPayment> mSelectedPendingPayments;
    /**
     * Sum of the fare values of the selected payments, added to or subtracted from as selection
     * changes.
     */
    private float mTotalAmount;
    private DecimalFormat mDecimalFormat;
    private IOnEventInscriptionPaymentActions mListener;
    /**
     * Fares with a partner value; a fare that has both values is in this list and in
     * mNoSocioFares.
     */
    private ArrayList<TournamentFare> mSocioFares;
    private ArrayList<TournamentFare> mNoSocioFares;
    private boolean mIsCheckDetails;
    /**
     * Oids that manageInscriptionSelection will not change and whose checkboxes are made
     * unclickable; filled only by populateAdapter with setSelections true.
     */
    private ArrayList<Long> mBlockedInscriptions;
    /**
     * Chosen fare per payment oid, filled by automatic preselection, by the selectedFares argument
     * or by addSelectedFare.
     */
    private HashMap<Long, TournamentFare> mHashFaresSelected;
    private ArrayList<TournamentFare> mAllFares;

    public EventInscriptionAdapter(Context context) {
        super();
        mPendingPayments = new ArrayList<TournamentPendingPayment>();
        mSelectedPendingPaymentsIds = new ArrayList<Long>();
        mSelectedPendingPayments = new ArrayList<TournamentPendingPayment>();
        mTotalAmount = 0;
        // Pattern "0.00" always shows two decimals, so 12.5 becomes 12.50, with the decimal
        // separator of the default locale.
        mDecimalFormat = new DecimalFormat("0.00");
        mContext = context;
        mIsCheckDetails = false;
        mBlockedInscriptions = new ArrayList<>();
        mHashFaresSelected = new HashMap<>();
        mAllFares = new ArrayList<TournamentFare>();
    }

    public void setOnEventInscriptionPaymentActionsListener(IOnEventInscriptionPaymentActions listener) {
        mListener = listener;
    }

    /**
     * Populates the adapter with available payments AND optionally selections
     * to keep selections or clear them
     *
     * @param payments
     * @param setSelections
     * @param selectAll
     * @param isCheckingDetails
     * @param selectedFares
     */
    public void populateAdapter(ArrayList<TournamentPendingPayment> payments, boolean setSelections, boolean selectAll,
                                boolean isCheckingDetails, HashMap<Long, TournamentFare> selectedFares,
                                ArrayList<TournamentFare> availableFares) {
        // The previous selection lists are not cleared here, so with setSelections false the old
        // selection carries over into the new payment list.
        mPendingPayments.clear();

        // Clear selected fares
        mHashFaresSelected.clear();

        // Add available fares
        mAllFares.clear();
        // availableFares must not be null, because addAll is called on it directly.
        mAllFares.addAll(availableFares);

        if(selectedFares != null) {
            // Fares passed in are copied first, so the automatic preselection below overrides any
            // of them for payments where only one fare can apply.
            mHashFaresSelected.putAll(selectedFares);
        }

        mIsCheckDetails = isCheckingDetails;

        mSocioFares = new ArrayList<>();
        mNoSocioFares = new ArrayList<>();

        // Separate SOCIO fares from NO SOCIO (only included ones)
        for(TournamentFare fare : mAllFares) {
            // Example: fares A (partner 10, non-partner 15) and B (non-partner 12) give
            // mSocioFares [A] and mNoSocioFares [A, B].
            if(fare.getPartnerValue() != null) {
                mSocioFares.add(fare);
            }
            if(fare.getNoPartnerValue() != null) {
                mNoSocioFares.add(fare);
            }
        }

        if (payments != null) {
            mPendingPayments.addAll(payments);

            // The total is reset only when payments is non-null; with null payments the previous
            // total stays.
            mTotalAmount = 0;

            // If there's only one fare, preselect it
            if(mAllFares.size() == 1) {
                for (TournamentPendingPayment payment : mPendingPayments) {
                    // With a single fare in total, every payment gets it whatever its partner
                    // status.
                    mHashFaresSelected.put(payment.getOid(), mAllFares.get(0));
                }
            } else {
                // Else, check if exist specific SOCIO or NO SOCIO fares and they're unique per category
                for (TournamentPendingPayment payment : mPendingPayments) {
                    // If player is socio and there's only one socio fare
                    if (Boolean.TRUE.equals(payment.getActivePartner()) && mSocioFares.size() == 1) {
                        // With the example fares above, an active partner gets A automatically,
                        // while a non-partner finds two fares and gets none, so its price shows
                        // "-".
                        mHashFaresSelected.put(payment.getOid(), mSocioFares.get(0));
                    }
                    // Else: if player is not socio and there's only no socio fare
                    else if (!Boolean.TRUE.equals(payment.getActivePartner()) && mNoSocioFares.size() == 1) {
                        mHashFaresSelected.put(payment.getOid(), mNoSocioFares.get(0));
                    }
                    //else there's a fare to be selected
                }
            }

            // If keeping selection, reselect items and recalculate fare
            if (setSelections) {
                // Rebuilding the selection also drops every earlier blocked oid.
                mSelectedPendingPaymentsIds.clear();
                mSelectedPendingPayments.clear();
                mBlockedInscriptions.clear();

                for (TournamentPendingPayment payment : payments) {
                    // If selecting all, or if there's only one payment, pre-select it
                    if (selectAll) {
                        // If not on selections yet, add it to list and its value
                        if (!mSelectedPendingPaymentsIds.contains(payment.getOid())) {
                            mSelectedPendingPaymentsIds.add(payment.getOid());
                            mSelectedPendingPayments.add(payment);
                            // The contains check keeps a payment that appears twice in the list
                            // from being counted twice in the total.
                            mTotalAmount += getPendingPaymentFareValue(payment);
                        }
                    } else {
                        //la seleccion por defecto si solo hay una inscripcion
                        if (mPendingPayments.size() == 1) {

                            // Runs while mBlockedInscriptions is still empty, so the lone payment
                            // is selected; notify is false so the listener is not called during
                            // population.
                            manageInscriptionSelection(mPendingPayments.get(0), true, false);
                        }
                    }

                }
                // Everything selected during population becomes blocked, so neither the checkbox
                // nor manageInscriptionSelection can deselect it until the next rebuild.
                mBlockedInscriptions.addAll(mSelectedPendingPaymentsIds);
            } else {
                for (TournamentPendingPayment payment : mSelectedPendingPayments) {
                    // Keeping the selection means the total is recomputed from the kept payments
                    // with the fares now in mHashFaresSelected.
                    mTotalAmount += getPendingPaymentFareValue(payment);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // Both cases inflate without attaching to parent, leaving RecyclerView to add the
                // view.
                view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_checking_step_content_header, parent, false);
                vh = new PendingPaymentHeaderHolder(view);
                break;
            case TYPE_ITEM:
                view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_event_pending_payment, parent, false);
                vh = new PendingPaymentHolder(view);
                break;
            default:
                // Only the two view types from getItemViewType reach this method, so this branch
                // is not hit by this adapter.
                vh = null;
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_HEADER:
                PendingPaymentHeaderHolder headerHolder = (PendingPaymentHeaderHolder) holder;
                if (headerHolder != null) {
                    headerHolder.tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES).toUpperCase());
                    headerHolder.tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES_PAGAR_PARA));
                }
                break;
            case TYPE_ITEM:
                PendingPaymentHolder pendingPaymentHolder = (PendingPaymentHolder) holder;


                if (pendingPaymentHolder != null) {

                    // getItem subtracts one from the position to skip the header.
                    final TournamentPendingPayment currentPendingPayment = getItem(position);
                    if (currentPendingPayment != null) {
                        pendingPaymentHolder.tvName.setText(getSafeFormattedName(currentPendingPayment.getName()).toUpperCase());
                        pendingPaymentHolder.tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                        if (currentPendingPayment.getPaymentLimitDateTimestamp() != null) {
                            // The date format uses the app's language as locale, so month and time
                            // text follow the in-app language, not the device's.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm 'h.'", new Locale(AppClappHouseApplication.getInstance().getLanguage()));
                            pendingPaymentHolder.tvDate.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_CADUCA_EL_PLACEHOLDER), sdf.format(currentPendingPayment.getPaymentLimitDateTimestamp())));
                        } else {
                            pendingPaymentHolder.tvDate.setText("");
                        }

                        if (hasFare(currentPendingPayment)) {
                            // The price is shown only when a fare is chosen, using the partner or
                            // non-partner value that matches the payment.
                            pendingPaymentHolder.tvPrice.setText(String.format("%s\u20ac", mDecimalFormat.format(getPendingPaymentFareValue(currentPendingPayment))));
                        } else {
                            pendingPaymentHolder.tvPrice.setText("-");
                        }

                        // Check if payment is mine (logged in user)
                        if (Boolean.TRUE.equals(currentPendingPayment.getMe())) {
                            // The logged-in user's row replaces the name with a translated label,
                            // bolds it and uses its own background and checkbox drawable; the else
                            // branch resets these because holders are recycled.
                            pendingPaymentHolder.tvName.setText(I18nUtils.getTranslatedResource(R.string.TR_CHECKING_TU).toUpperCase());
                            pendingPaymentHolder.tvName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                            pendingPaymentHolder.content.setBackgroundResource(R.drawable.bg_form_f2);
                            pendingPaymentHolder.checkBox.setButtonDrawable(R.drawable.checkbox_images_white);
                        } else {
                            pendingPaymentHolder.content.setBackgroundResource(android.R.color.transparent);
                            pendingPaymentHolder.checkBox.setButtonDrawable(R.drawable.checkbox_images);
                        }

                        // A new listener is attached on each bind so a recycled holder acts on the
                        // payment it now shows.
                        pendingPaymentHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                manageInscriptionSelection(currentPendingPayment, isChecked, true);
                            }
                        });
                        // Clickable and alpha are reset first because a recycled holder may still
                        // be blocked or dimmed from an earlier row.
                        pendingPaymentHolder.checkBox.setClickable(true);
                        pendingPaymentHolder.checkBox.setAlpha(1f);

                        // Blocked inscriptions can't change their selection
                        if (mBlockedInscriptions.contains(currentPendingPayment.getOid())) {
                            pendingPaymentHolder.checkBox.setOnCheckedChangeListener(null);
                            pendingPaymentHolder.checkBox.setClickable(false);
                        }

                        // In details mode every row is dimmed, not clickable and shown unchecked,
                        // whatever the stored selection.
                        if (mIsCheckDetails) {
                            pendingPaymentHolder.checkBox.setOnCheckedChangeListener(null);
                            pendingPaymentHolder.checkBox.setClickable(false);
                            pendingPaymentHolder.checkBox.setAlpha(0.5f);
                            pendingPaymentHolder.checkBox.setChecked(false, false);
                        } else {
                            // The checked state comes from the stored oid list, not from the
                            // recycled view.
                            pendingPaymentHolder.checkBox.setChecked(mSelectedPendingPaymentsIds.contains(currentPendingPayment.getOid()), false);
                        }

                        // The disclosure is visible unless the payment's partner category has
                        // exactly one fare; with zero fares in that category it is still shown.
                        if(hasMoreThanOneFare(currentPendingPayment)) {
                            pendingPaymentHolder.ivDisclosure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mListener != null) {
                                        // The listener is expected to let the user pick a fare and
                                        // pass it back through addSelectedFare.
                                        mListener.onInscriptionClicked(currentPendingPayment);
                                    }
                                }
                            });
                            pendingPaymentHolder.ivDisclosure.setVisibility(View.VISIBLE);
                        } else {
                            pendingPaymentHolder.ivDisclosure.setVisibility(View.INVISIBLE);
                        }

                        // If next item has the same name as this one, show separator
                        TournamentPendingPayment nextPayment = getItem(position + 1);
                        // Names are compared ignoring case, so consecutive rows for the same
                        // player are visually grouped.
                        if (nextPayment != null && nextPayment.getName() != null && nextPayment.getName().equalsIgnoreCase(currentPendingPayment.getName())) {
                            pendingPaymentHolder.vSeparator.setVisibility(View.VISIBLE);
                        } else {
                            pendingPaymentHolder.vSeparator.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }


    }

    private String getSafeFormattedName(String name) {
        String s = StringUtils.getStringNullSafe(name);

        // A name that is the literal text "null", in any case, is shown as empty.
        if (s.equalsIgnoreCase("null")) {
            return "";
        } else {
            return s;
        }
    }

    private boolean hasMoreThanOneFare(TournamentPendingPayment payment) {
        // Returns false only when the category matching the payment's partner status has exactly
        // one fare, the same rule populateAdapter uses to preselect.
        if((Boolean.TRUE.equals(payment.getActivePartner()) && mSocioFares.size()==1)
                || !Boolean.TRUE.equals(payment.getActivePartner()) && mNoSocioFares.size()==1) {
            return false;
        }
        return true;
    }

    /**
     * Adds or removes a payment from the selection and updates the total amount
     *
     * @param curPayment
     * @param isChecked
     * @param notify
     */
    private void manageInscriptionSelection(TournamentPendingPayment curPayment, boolean isChecked, boolean notify) {

        // If item is not blocked, adjust selection
        if (!mBlockedInscriptions.contains(curPayment.getOid())) {
            // The contains check stops a repeated checked event from adding the same payment and
            // its value twice.
            if (isChecked && !mSelectedPendingPaymentsIds.contains(curPayment.getOid())) {
                mSelectedPendingPaymentsIds.add(curPayment.getOid());
                mSelectedPendingPayments.add(curPayment);
                mTotalAmount += getPendingPaymentFareValue(curPayment);
            } else if (!isChecked) {
                mSelectedPendingPaymentsIds.remove(curPayment.getOid());
                mSelectedPendingPayments.remove(curPayment);
                // The amount subtracted is the value of the fare selected at this moment, found
                // through getPendingPaymentFareValue.
                mTotalAmount -= getPendingPaymentFareValue(curPayment);
            }

            // Only notify when requested (e.g. user changes)
            if(notify) {
                if (mListener != null) {
                    mListener.onInscriptionsSelected();
                }
            }
        }

        LogUtils.d("Selected " + String.valueOf(mSelectedPendingPayments.size()) + ", " + String.valueOf(mTotalAmount));
    }

    private TournamentPendingPayment getItem(int position) {
        // Position 0 becomes -1 and returns null, as does any position beyond the list, so callers
        // can probe the next row freely.
        if (--position >= 0 && position < mPendingPayments.size()) {
            return mPendingPayments.get(position);
        } else {
            return null;
        }

    }

    /**
     * Header row; the title and message texts are filled in onBindViewHolder.
     */
    public static class PendingPaymentHeaderHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected TextView tvTitle;
        protected TextView tvMessage;

        public PendingPaymentHeaderHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.lay_cs_header_title);
            tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            tvMessage = (TextView) itemView.findViewById(R.id.lay_cs_header_message);
            tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            this.content = itemView;
        }
    }


    /**
     * Payment row views are looked up once here and reused each time the holder is rebound.
     */
    public static class PendingPaymentHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected ClappHouseCheckBox checkBox;
        protected TextView tvName;
        protected TextView tvDate;
        protected TextView tvPrice;
        protected ImageView ivDisclosure;
        protected View vSeparator;


        public PendingPaymentHolder(View itemView) {
            super(itemView);

            checkBox = (ClappHouseCheckBox) itemView.findViewById(R.id.item_epp_check);

            tvName = (TextView) itemView.findViewById(R.id.item_epp_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvDate = (TextView) itemView.findViewById(R.id.item_epp_date);
            tvDate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvPrice = (TextView) itemView.findViewById(R.id.item_epp_price);
            tvPrice.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            ivDisclosure = (ImageView) itemView.findViewById(R.id.item_epp_disclosure);
            vSeparator = itemView.findViewById(R.id.item_epp_forced_separator);

            content = itemView;
        }
    }

    // #####################################
    // GETTERS
    // #####################################

    @Override
    public int getItemCount() {
        // Use +1 to count header view
        return mPendingPayments.size() + 1;
    }

    /**
     * Returns the added fares value
     *
     * @return
     */
    public float getTotalAmount() {
        // The value is kept up to date incrementally, so it is not recomputed from the selection
        // on each call.
        return mTotalAmount;
    }

    public ArrayList<Long> getSelectedPendingPaymentsIds() {
        // The internal list is returned itself, so changes made by the caller affect the adapter's
        // selection.
        return mSelectedPendingPaymentsIds;
    }

    public ArrayList<TournamentPendingPayment> getSelectedPendingPayments() {
        return mSelectedPendingPayments;
    }

    private float getPendingPaymentFareValue(TournamentPendingPayment payment) {
        // Returns 0 for a null payment, a payment with no chosen fare, or any exception in the
        // lookup.
        float value = 0;

        try {
            if (payment != null) {
                TournamentFare fare = mHashFaresSelected.get(payment.getOid());

                if (fare != null) {
                    // Check for SOCIO
                    if (Boolean.TRUE.equals(payment.getActivePartner())) {
                        // If the matching fare value is null, unboxing it into a float throws a
                        // NullPointerException, which the catch turns into a value of 0.
                        value = fare.getPartnerValue();
                    } else {
                        value = fare.getNoPartnerValue();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public boolean hasFare(TournamentPendingPayment payment) {
        // A null payment counts as having no fare.
        return payment != null && mHashFaresSelected.get(payment.getOid()) != null;
    }

    /**
     * Iterates selected payments and checks if they all have fares selected to avoid errors when converting
     * @return
     */
    public boolean hasFaresSelectedForAllPaymentsSelected() {
        // An empty selection returns true.
        for(TournamentPendingPayment payment : mSelectedPendingPayments) {
            if(mHashFaresSelected.get(payment.getOid()) == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks if every payment, selected or not, has a selected fare
     *
     * @return
     */
    public boolean hasFaresSelectedForAllPayments() {
        // Only the counts are compared, not which oids have fares, so entries for oids outside the
        // current list count too.
        return mHashFaresSelected.size() == mPendingPayments.size();
    }

    public void addSelectedFare(TournamentPendingPayment payment, TournamentFare fare) {
        if(mHashFaresSelected == null) {
            mHashFaresSelected = new HashMap<>();
        }
        // Replaces any fare already chosen for this payment; mTotalAmount is not recalculated
        // here, so the total reflects the new fare only after populateAdapter runs again with
        // setSelections false.
        mHashFaresSelected.put(payment.getOid(), fare);
    }

    public ArrayList<PlayerClubInscription> getSelectedPendingPaymentsAsPlayerClubInscriptions() {
        ArrayList<PlayerClubInscription> inscriptions = new ArrayList<>();

        for (TournamentPendingPayment payment : mSelectedPendingPayments) {
            try {
                // Oids are narrowed to int with intValue; a selected payment without a fare throws
                // on the map lookup, and the catch skips it, so the result can be shorter than the
                // selection.
                inscriptions.add(new PlayerClubInscription(Integer.valueOf(payment.getOid().intValue()), Integer.valueOf(mHashFaresSelected.get(payment.getOid()).getOid().intValue()), Float.valueOf(getPendingPaymentFareValue(payment))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return inscriptions;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; this matches getItemCount adding one to the payment
        // count.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
}
