/*
 * Shows a payment-style dialog with a list from which the user picks one fare of a tournament,
 * then reports the pick or a cancel to an outside IOnTournamentFareOptionSelectionListener.
 * newInstance stores only the oids of the tournament and the pending payment, and onCreate loads
 * both back from their tables. initUI hides the header views of dialog_simple_payment and fills
 * its RecyclerView through EventFaresOptionsAdapter. The dialog is itself the adapter's listener,
 * so picks in the list only update mSelectedOption. Nothing leaves the dialog until the apply
 * button hands that value on, or the cancel text sends onTournamentFareOptionCancel.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.events.IOnTournamentFareOptionSelectionListener;
import com.zenmeren.appclapphouse.events.adapters.EventFaresOptionsAdapter;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentFare;
import com.zenmeren.appclapphouse.model.TournamentPendingPayment;
import com.zenmeren.appclapphouse.model.TournamentPendingPaymentTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;

public class EventFaresSelectionOptionsDialog extends DialogFragment implements IOnTournamentFareOptionSelectionListener {

    /**
     * Loaded in onCreate from the arguments; null when no oid was passed, and then the adapter is
     * never populated.
     */
    private Tournament mTournament;
    /**
     * Loaded the same way and passed to the adapter together with the fares; it may be null.
     */
    private TournamentPendingPayment mPendingPayment;

    /**
     * Current choice: set by setSelectedFare, replaced on each adapter callback, and forwarded
     * as-is on apply, so it is null if nothing was ever chosen.
     */
    private TournamentFare mSelectedOption;

    private RecyclerView mRecyclerView;
    /**
     * Outside receiver of the final result, separate from this dialog's own role as the adapter's
     * listener.
     */
    private IOnTournamentFareOptionSelectionListener mListener;


    /**
     * Oids go into the Bundle so onCreate can reload the objects even after system recreation; a
     * null parameter leaves its key out.
     */
    public static EventFaresSelectionOptionsDialog newInstance(Tournament tournament,
                                                               TournamentPendingPayment pendingPayment) {

        EventFaresSelectionOptionsDialog dialog = new EventFaresSelectionOptionsDialog();
        Bundle args = new Bundle();
        if (tournament != null) {
            args.putLong("EXTRA_KEY_TOURNAMENT_ID", tournament.getOid());
        }
        if (pendingPayment != null) {
            args.putLong("EXTRA_KEY_PENDING_INSCRIPTION_PAYMENT_ID", pendingPayment.getOid());
        }
        dialog.setArguments(args);
        return dialog;
    }


    // ** LIFECYCLE **************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the simple payment layout; initUI hides the parts this dialog does not use.
        View view = inflater.inflate(R.layout.dialog_simple_payment, container, false);
        initUI(view);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    // ** UI **************************

    private void initUI(View view) {

        // Icon, title, message and price are hidden, leaving only the fare list and the two
        // buttons.
        view.findViewById(R.id.dialog_simple_payment_icon).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_simple_payment_title).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_simple_payment_message).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_simple_payment_price).setVisibility(View.GONE);

        // Fare options list
        mRecyclerView = (RecyclerView) view.findViewById(R.id.dialog_simple_payment_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), 0));
        // If no adapter is attached yet, one is created with this dialog as its selection
        // listener, so list picks come back to onTournamentFareOptionSelected here.
        EventFaresOptionsAdapter adapter = (EventFaresOptionsAdapter) mRecyclerView.getAdapter();
        if (adapter == null) {
            adapter = new EventFaresOptionsAdapter(getActivity(), this);
            mRecyclerView.setAdapter(adapter);
        }
        if (mTournament != null) {
            // The fares, the pending payment and the current choice all go to the adapter; without
            // a tournament it is left unpopulated.
            adapter.populateAdapter(mTournament.getTournamentFares(), mPendingPayment, mSelectedOption);
        }
        // Redraws the list after the data change.
        adapter.notifyDataSetChanged();


        // Button 1
        ViewGroup vgButton1 = (ViewGroup) view.findViewById(R.id.dialog_simple_payment_custom_action_button);
        TextView tvButton1 = (TextView) vgButton1.findViewById(R.id.lay_main_button_text);
        tvButton1.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButton1.setText(I18nUtils.getTranslatedResource(R.string.TR_APLICAR).toUpperCase());
        vgButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAndDismiss();
            }
        });

        // Button 2
        TextView tvButton2 = (TextView) view.findViewById(R.id.dialog_simple_payment_close_button);
        tvButton2.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String text = I18nUtils.getTranslatedResource(R.string.TR_CANCELAR);
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvButton2.setText(spanString);
        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the outside listener before closing, so it can tell a cancel
                // apart from apply.
                if (mListener != null) {
                    mListener.onTournamentFareOptionCancel();
                }
                dismiss();
            }
        });

    }

    /**
     * Passes mSelectedOption, possibly null, to the outside listener and then closes.
     */
    private void acceptAndDismiss() {

        if (mListener != null) {
            mListener.onTournamentFareOptionSelected(mSelectedOption);
        }
        dismiss();
    }

    // ** INIT **************************

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // params
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("EXTRA_KEY_TOURNAMENT_ID")) {
                // The -1 fallback skips the lookup; the boxed Long is unboxed for the comparison,
                // so it is compared by value.
                Long tournamentId = args.getLong("EXTRA_KEY_TOURNAMENT_ID", -1);
                if (tournamentId != -1) {
                    mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(tournamentId);
                }
            }
            if (args.containsKey("EXTRA_KEY_PENDING_INSCRIPTION_PAYMENT_ID")) {
                Long pendingPaymentOid = args.getLong("EXTRA_KEY_PENDING_INSCRIPTION_PAYMENT_ID", -1);
                if (pendingPaymentOid != -1) {
                    // The table lookup is cast to TournamentPendingPayment; the same -1 guard
                    // skips it.
                    mPendingPayment = (TournamentPendingPayment) TournamentPendingPaymentTable.getCurrent().findOneByPk(pendingPaymentOid);
                }
            }
        }

        // style & theme
        setStyle(STYLE_NO_TITLE, R.style.PaymentDialogStyle);
    }

    // ** LISTENER **************************

    public void setListener(IOnTournamentFareOptionSelectionListener listener) {

        this.mListener = listener;
    }

    @Override
    public void onTournamentFareOptionSelected(TournamentFare optionSelected) {

        // Adapter callback: it only records the pick, and the outside listener hears of it when
        // apply is pressed.
        mSelectedOption = optionSelected;
    }

    /**
     * Lets the caller preselect a fare; if it is set before the view is created, initUI hands it
     * to the adapter, and in every case it is what apply forwards unless the list changes it.
     */
    public void setSelectedFare(TournamentFare selectedFare) {
        mSelectedOption = selectedFare;
    }

    @Override
    public void onTournamentFareOptionCancel() {

    }
}
