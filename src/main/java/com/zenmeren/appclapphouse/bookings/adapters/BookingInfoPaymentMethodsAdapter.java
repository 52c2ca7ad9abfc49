/*
 * Shows a header row followed by one checkbox row per payment method, and keeps a single selected
 * method id that callers read through getSelectedMethod and that the listener receives on
 * selection changes. populateAdapter must run before binding: it drops methods not available for
 * the club, records which ones the user may not use, and on a reset fixes the preselection and the
 * blocked and disabled lists. onBindViewHolder then styles each row from those lists and registers
 * its checkbox in a map keyed by method id. managePaymentMethodSelection walks that map to uncheck
 * every box other than the selected one, so at most one stays checked.
 */
package com.zenmeren.appclapphouse.bookings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.IOnSelfCheckingActionsListener;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.UserCreditCardTable;
import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BookingInfoPaymentMethodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: the header always sits at adapter position 0
     * and every later position is a method row.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Method ids compared against IPaymentMethodInterface.getId(); PAYMENT_ID_MONEDERO is the one
     * disabled when paying for others at a club that does not allow card multiple check-in.
     */
    public static final String PAYMENT_ID_MONEDERO = "1";
    public static final String PAYMENT_ID_CUENTA = "2";
    public static final String PAYMENT_ID_TARJETA = "3";

    private IOnSelfCheckingActionsListener mListener;

    private ArrayList<IPaymentMethodInterface> mPaymentMethods = new ArrayList<>();
    
    private Context mContext;
    
    /**
     * Empty means nothing selected; populateAdapter also treats "0" as no selection when deciding
     * whether to block it.
     */
    private String mSelectedMethod = "";

    /**
     * Maps a method id to the checkbox last bound for it, so a selection change can reach the
     * other rows' checkboxes.
     */
    private HashMap<String, ClappHouseCheckBox> mHashCheckViews = new HashMap<>();
    private boolean mIsTokensOrWalletPayment = false;
    /**
     * When non-empty, every checkbox is locked on bind; it only ever holds the preselected method
     * set during a reset.
     */
    private ArrayList<String> mBlockedMethods = new ArrayList<>();
    /**
     * Ids whose rows are greyed out and cannot be clicked, whether or not other methods are
     * blocked.
     */
    private ArrayList<String> mDisabledMethods = new ArrayList<>();
    /**
     * Ids that survived the club filter and are usable by the user; when empty the list collapses
     * to the header with a warning message.
     */
    private ArrayList<String> mAvailableMethodsForUser = new ArrayList<>();
    private boolean mIsPayingForOthers = false;
    
    public static class BookingPaymentMethodHeaderHolder extends RecyclerView.ViewHolder {

        protected ImageView ivIcon;
        protected TextView tvTitle;
        protected TextView tvMessage;

        protected View content;

        public BookingPaymentMethodHeaderHolder(View view) {
            super(view);

            this.ivIcon = (ImageView) view.findViewById(R.id.lay_cs_header_icon);
            this.ivIcon.setImageResource(R.drawable.ic_carrito);
            
            this.tvTitle = (TextView) view.findViewById(R.id.lay_cs_header_title);
            this.tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            this.tvMessage = (TextView) view.findViewById(R.id.lay_cs_header_message);
            this.tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            this.content = view;
        }
    }

    public static class BookingPaymentMethodHolder extends RecyclerView.ViewHolder {

        protected ClappHouseCheckBox checkBox;
        protected TextView tvName;

        protected View content;

        public BookingPaymentMethodHolder(View view) {
            super(view);

            this.checkBox = (ClappHouseCheckBox) view.findViewById(R.id.item_bip_method_check);
            this.tvName = (TextView) view.findViewById(R.id.item_bip_method_name);
            this.tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            this.tvName.setLines(2);
            this.content = view;

        }
    }

    public BookingInfoPaymentMethodsAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(IOnSelfCheckingActionsListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the displayed methods each call, but the selection, blocked and disabled lists are
     * only rebuilt when resetSelection is true; otherwise they keep their previous values against
     * the new list.
     */
    public void populateAdapter(ArrayList<IPaymentMethodInterface> methods, boolean resetSelection, String preselectedMethod, boolean isPayingForOthers) {
        this.mIsPayingForOthers = isPayingForOthers;
        this.mPaymentMethods.clear();
        this.mAvailableMethodsForUser.clear();

        GolfClub selectedClub = null;
        AppClappHouseApplicationCache.getInstance().getPlayerClub();
        if(LoginUtils.getCurrentGolfClubId() != null) {
            selectedClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        }

        // With null methods the displayed list and the available list stay empty, so getItemCount
        // returns 1 and only the header shows.
        if(methods != null) {
            this.mPaymentMethods.addAll(methods);
            ArrayList<String> disabledMethodsForUser = new ArrayList<>();
            for(IPaymentMethodInterface method : methods) {

                // The loop walks the caller's list while removing from the adapter's copy, so
                // dropping a club-unavailable method does not disturb the iteration.
                if(!method.isAvailableForClub())
                    this.mPaymentMethods.remove(method);

                // A user-unavailable method stays on screen (if the club allows it) but is
                // disabled later; an id counts as available only if it is still in the displayed
                // list, so a method the user may use but the club may not lands in neither list.
                if(!method.isAvailableForUser())
                    disabledMethodsForUser.add(method.getId());
                else if(this.mPaymentMethods.contains(method))
                    this.mAvailableMethodsForUser.add(method.getId());
            }

            if (resetSelection) {
                this.mSelectedMethod = preselectedMethod;
                this.mBlockedMethods.clear();
                this.mDisabledMethods.clear();

                // A single displayed method is selected automatically, overriding the caller's
                // preselection.
                if(this.mPaymentMethods.size() == 1)
                    this.mSelectedMethod = mPaymentMethods.get(0).getId();

                // getAllowCardMultipleCheckin being false or null both count as not allowed here,
                // and a wallet preselection is cleared so it cannot survive as a disabled choice.
                if(selectedClub != null && mIsPayingForOthers && !Boolean.TRUE.equals(selectedClub.getAllowCardMultipleCheckin())) {
                    this.mDisabledMethods.add(PAYMENT_ID_MONEDERO);
                    if(mSelectedMethod.equalsIgnoreCase(PAYMENT_ID_MONEDERO)) {
                        this.mSelectedMethod = "";
                    }
                }

                // A real preselection becomes the only blocked id, which locks every checkbox on
                // bind, and the listener learns of it immediately rather than waiting for a click.
                if(!StringUtils.isEmpty(this.mSelectedMethod) && !mSelectedMethod.equalsIgnoreCase("0")) {
                    this.mBlockedMethods.add(mSelectedMethod);

                    if(this.mListener != null) {
                        this.mListener.onPaymentMethodSelected(mSelectedMethod);
                    }
                }

                // User-unavailable ids are merged in without duplicates, after the wallet rule may
                // already have added one.
                if(disabledMethodsForUser.size() > 0) {
                    for(String disabledMethodForUser : disabledMethodsForUser) {
                        if(!this.mDisabledMethods.contains(disabledMethodForUser)) {
                            this.mDisabledMethods.add(disabledMethodForUser);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an unknown type; getItemViewType only ever produces the two handled codes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

        switch (viewType) {

            case TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_info_payment_method, parent, false);
                return new BookingPaymentMethodHolder(v);
            case TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_checking_step_content_header, parent, false);
                return new BookingPaymentMethodHeaderHolder(v);

            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM: {

                BookingPaymentMethodHolder pmh = (BookingPaymentMethodHolder) holder;
                if(pmh != null) {

                    final IPaymentMethodInterface paymentMethod = getItem(position);
                    if (paymentMethod != null) {

                        if("3".equalsIgnoreCase(paymentMethod.getId()))  {
                            UserCreditCardTable.getCurrent().getCardForClub();
                            pmh.tvName.setText(StringUtils.getStringNullSafe(paymentMethod.getDescription()));
                        } else {
                            pmh.tvName.setText(StringUtils.getStringNullSafe(paymentMethod.getDescription()));
                        }

                        pmh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                managePaymentMethodSelection(paymentMethod, isChecked);
                            }
                        });

                        // Holders are recycled, so each bind first restores the enabled look and
                        // click handling before the blocked and disabled rules grey it out again.
                        pmh.checkBox.setAlpha(1.0f);
                        pmh.checkBox.setClickable(true);
                        pmh.content.setBackgroundResource(R.drawable.bg_unselected_payment_method);
                        pmh.tvName.setTextColor(mContext.getResources().getColor(R.color.color_23203F));

                        // While a method is blocked no row reacts to clicks; only the blocked
                        // method keeps the normal look, the others are dimmed to alpha 0.5.
                        if(mBlockedMethods.size() > 0) {
                            pmh.checkBox.setOnCheckedChangeListener(null);
                            pmh.checkBox.setClickable(false);

                            if(!mBlockedMethods.contains(paymentMethod.getId())) {
                                pmh.checkBox.setAlpha(0.5f);
                                pmh.content.setBackgroundResource(R.drawable.bg_unselected_payment_method_disabled);
                                pmh.tvName.setTextColor(mContext.getResources().getColor(R.color.color_23203F_38a));
                            }
                        } 

                        // Applied after the blocked rule, so a method that is both blocked and
                        // disabled ends up greyed like any disabled row.
                        if (mDisabledMethods.size() > 0 && mDisabledMethods.contains(paymentMethod.getId())) {
                            pmh.checkBox.setOnCheckedChangeListener(null);
                            pmh.checkBox.setClickable(false);
                            pmh.checkBox.setAlpha(0.5f);
                            pmh.content.setBackgroundResource(R.drawable.bg_unselected_payment_method_disabled);
                            pmh.tvName.setTextColor(mContext.getResources().getColor(R.color.color_23203F_38a));
                        }
                        
                        // Ids are compared case-insensitively, so the row is checked only when its
                        // id matches mSelectedMethod.
                        pmh.checkBox.setChecked(mSelectedMethod.equalsIgnoreCase(paymentMethod.getId()), false);
                        pmh.checkBox.setTag(paymentMethod.getId());
                        // A recycled checkbox may still be mapped under the id it showed before;
                        // removing that entry first keeps the old id from pointing at a view that
                        // now shows another method.
                        mHashCheckViews.values().remove(pmh.checkBox);
                        mHashCheckViews.put(paymentMethod.getId(), pmh.checkBox);

                    }
                }

                break;
            }
            case TYPE_HEADER:
                BookingPaymentMethodHeaderHolder pmh = (BookingPaymentMethodHeaderHolder) holder;
                if(pmh != null) {
                    pmh.tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_METODO_DE_PAGO).toUpperCase());

                    // With no usable method getItemCount is 1, so this message is the only content
                    // the user sees.
                    if(mAvailableMethodsForUser.size() <= 0) {
                        pmh.tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_HAY_METODOS_DE_PAGO_ACTIVOS));
                        pmh.tvMessage.setVisibility(View.VISIBLE);
                    } else {
                        pmh.tvMessage.setVisibility(View.GONE);
                    }

                    // Padding is only cleared here and never restored, so a header holder keeps
                    // zero padding once this flag has been applied.
                    if(mIsTokensOrWalletPayment) {
                        pmh.content.setPadding(0,0,0,0);
                    }
                }
                break;
        }
    }

    /**
     * A blocked method leaves the selection unchanged; otherwise checking sets it and unchecking
     * clears it to empty. Every other registered checkbox is then unchecked, for example selecting
     * "2" while "3" was selected unchecks the "3" box, and the listener is told the current
     * selection even when nothing changed.
     */
    private void managePaymentMethodSelection(IPaymentMethodInterface paymentMethod, boolean isChecked) {

        if(!this.mBlockedMethods.contains(paymentMethod.getId())) {
            if (isChecked) {
                mSelectedMethod = paymentMethod.getId();
            } else {
                mSelectedMethod = "";
            }
        }
        
        for (String paymentMethodId : mHashCheckViews.keySet()) {
            if(!paymentMethodId.equalsIgnoreCase(mSelectedMethod)) {
                mHashCheckViews.get(paymentMethodId).setChecked(false, false);
            }
        }
        
        if(mListener != null) {
            mListener.onPaymentMethodSelected(mSelectedMethod);
        }
    }

    /**
     * Shifts past the header: adapter position 1 maps to index 0, and positions beyond the list
     * (or the header itself) give null.
     */
    private IPaymentMethodInterface getItem(int position)
    {
        // Position 0 is the header
        position = position - 1;
        if(position >= 0 && position < mPaymentMethods.size()) {
            return mPaymentMethods.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        // Methods are hidden whenever none is usable by the user, even if the displayed list is
        // not empty.
        if(mAvailableMethodsForUser.size() <= 0)
            return 1;
                
        return mPaymentMethods.size() + 1;
    }
    
    public String getSelectedMethod() {
        return mSelectedMethod;
    }
    
    /**
     * Only read when the header is bound, so it takes effect on the header's next bind.
     */
    public void setIsTokensOrWalletPayment(boolean isTokensOrWalletPayment) {
        this.mIsTokensOrWalletPayment = isTokensOrWalletPayment;
    }

    @Override
    public int getItemViewType(int position) {
        
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
    

}
