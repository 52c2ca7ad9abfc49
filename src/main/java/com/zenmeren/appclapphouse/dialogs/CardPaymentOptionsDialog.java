/*
 * Lets the user pick a card payment option from a list, then pay or cancel. The dialog passes
 * itself to the adapter as its selection listener, so each pick from the list only lands in
 * mSelectedOption. Nothing reaches the outer listener until the pay button calls acceptAndDismiss,
 * which forwards the stored value. The close link reports a cancel instead. Both paths dismiss the
 * dialog whether or not an outer listener is set.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.payment.CardPaymentOptionsAdapter;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;

public class CardPaymentOptionsDialog extends DialogFragment implements IOnCardPaymentOptionSelectionListener{

	// Variables
	private RecyclerView mRecyclerView;
	/**
	 * Starts empty, so pressing pay before any pick forwards an empty string.
	 */
	private String mSelectedOption = "";
	/**
	 * The outer caller's listener, separate from this dialog, which only acts as the adapter's
	 * listener.
	 */
	private IOnCardPaymentOptionSelectionListener mListener;
	// Factory method
	public static CardPaymentOptionsDialog newInstance(){
		return new CardPaymentOptionsDialog();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_simple_payment, container, false);
		
		//Init UI
		initUI(view);

		//Set no title and no transparent background
		getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		return view;
	}
	
	private void initUI(View view){
		//Remove items
		view.findViewById(R.id.dialog_simple_payment_icon).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_simple_payment_title).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_simple_payment_message).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_simple_payment_price).setVisibility(View.GONE);
		
		//Init recycler view
		mRecyclerView = (RecyclerView) view.findViewById(R.id.dialog_simple_payment_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(layoutManager);
		
		//Add decorator
		mRecyclerView.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), 0));
		
		//Check if adapter already initialized
		CardPaymentOptionsAdapter adapter = (CardPaymentOptionsAdapter) mRecyclerView.getAdapter();
		if(adapter == null) {
			adapter = new CardPaymentOptionsAdapter(getActivity(), this);
			mRecyclerView.setAdapter(adapter);	
		}
		adapter.populateAdapter();
		adapter.notifyDataSetChanged();
		
		//Accept button
		ViewGroup customButtonAction = (ViewGroup) view.findViewById(R.id.dialog_simple_payment_custom_action_button);
		TextView customButtonAcceptText = (TextView) customButtonAction.findViewById(R.id.lay_main_button_text);
		customButtonAcceptText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// Upper-casing uses the default locale.
		customButtonAcceptText.setText(I18nUtils.getTranslatedResource(R.string.TR_PAGAR).toUpperCase());
		customButtonAction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				acceptAndDismiss();
			}
		});
		
		//Close button
		TextView txCloseButton = (TextView) view.findViewById(R.id.dialog_simple_payment_close_button);
		txCloseButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		
		//Set Underline
		String sCloseTR = I18nUtils.getTranslatedResource(R.string.TR_MEJOR_NO_HACER_NADA);
		SpannableString text = new SpannableString(sCloseTR);
		UnderlineSpan uSpan = new UnderlineSpan();
		// The underline spans the whole translated text, from 0 to its length.
		int startUSpan = 0;
		int endUSpan = sCloseTR.length();
		int flag = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
		text.setSpan(uSpan, startUSpan, endUSpan, flag);
		txCloseButton.setText(text);
		txCloseButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onCardPaymentOptionCancel();
				}
				
				// The dialog closes even without a listener.
				dismiss();
			}
		});
	}

	private void acceptAndDismiss(){
		if(mListener!=null){
			mListener.onCardPaymentOptionSelected(mSelectedOption);
		}
		
		dismiss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PaymentDialogStyle);
	}
	
	public void setListener(IOnCardPaymentOptionSelectionListener listener) {
		this.mListener = listener;
	}

	/**
	 * Cancel events coming from the adapter are ignored. Only the close link reports a cancel to
	 * the outer listener.
	 */
	@Override
	public void onCardPaymentOptionCancel() {
		//Do nothing
	}

	@Override
	public void onCardPaymentOptionSelected(String selection) {
		// Each pick overwrites the previous one, so the last pick before pressing pay wins.
		this.mSelectedOption = selection;
	}

}
