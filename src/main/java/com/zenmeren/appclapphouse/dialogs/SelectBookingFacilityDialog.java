/*
 * Shows booking options as tappable rows and hands the tapped option to an optional listener
 * before closing. The host sets the options with setCTABookings and the listener with setListener
 * before the view is built. initUI then calls addCTAsToLayout, which inflates one row per option
 * into the container, using the inflater kept from onCreateView. A tap on a row goes through
 * selectBookingFacility, while the underlined close link only dismisses, with no callback.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.CTABooking;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;

import java.util.ArrayList;

public class SelectBookingFacilityDialog extends DialogFragment {

	private IOnSelectBookingFacilityListener mListener;
	/**
	 * Created empty in the constructor, so it is never null. Rows are built from it only when
	 * initUI runs, so setCTABookings has to be called before the dialog's view is created.
	 */
	private ArrayList<CTABooking> mCTABookings;

	private LinearLayout mllFacilities;
	/**
	 * Kept from onCreateView so addCTAsToLayout can inflate rows; it is null until then.
	 */
	private LayoutInflater mInflater;
	
	public static SelectBookingFacilityDialog newInstance()
	{
		SelectBookingFacilityDialog dialog = new SelectBookingFacilityDialog();
		return dialog;
	}

	public SelectBookingFacilityDialog()
	{
		mCTABookings = new ArrayList<CTABooking>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_select_booking_facility, container, false);
        
        mInflater = inflater;
        
        initUI(v);
        
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        return v;
    }
	
	private void initUI(View v)
	{
		TextView tvTitle = (TextView)v.findViewById(R.id.dialog_select_booking_facility_title);
		tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_SELECT_FACILITY_DIALOG_TITLE).toUpperCase());
		
		mllFacilities = (LinearLayout)v.findViewById(R.id.dialog_select_booking_facility_container);
		addCTAsToLayout();

		TextView tvClose = (TextView)v.findViewById(R.id.dialog_select_booking_facility_close_button);
		tvClose.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String strCloseButton = I18nUtils.getTranslatedResource(R.string.TR_SELECT_FACILITY_REJECT);
		SpannableString string = new SpannableString(strCloseButton);
		string.setSpan(new UnderlineSpan(), 0, strCloseButton.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		tvClose.setText(string);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * The listener is optional; the dialog dismisses after a row tap either way.
	 */
	private void selectBookingFacility(CTABooking cta)
	{
		if(mListener != null)
			mListener.onBookingFacilitySelected(cta);
		
		dismiss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

	/**
	 * Copies the items into the existing list instead of keeping the caller's list, so later
	 * changes to that list do not reach the dialog. A null argument throws from addAll.
	 */
	public void setCTABookings(ArrayList<CTABooking> ctaBookings)
	{
		mCTABookings.clear();
		mCTABookings.addAll(ctaBookings);
	}
	
	/**
	 * Agregamos las diferentes CTA's que pueden encontrarse dentro del panel
	 */
	private void addCTAsToLayout()
	{
		// Removes earlier rows so rebuilding the view does not duplicate them; with an empty list
		// the container stays empty.
		if(mllFacilities.getChildCount() > 0)
			mllFacilities.removeAllViews();
		
		// cta is final and captured by each row's click listener, so every row reports its own
		// item.
		for(final CTABooking cta : mCTABookings)
		{
			// Inflated with no parent, so the row's root layout params are not applied; lp below
			// sets them instead.
			View vCTA = mInflater.inflate(R.layout.layout_facility_button, null);
			TextView tvCTAText = (TextView)vCTA.findViewById(R.id.lay_facility_button_text);
			tvCTAText.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
			tvCTAText.setText(cta.getCtaText().toUpperCase());
			
			ImageView ivIcon = (ImageView)vCTA.findViewById(R.id.lay_facility_button_icon);
			// The icon is loaded through the application's shared image loader from the value of
			// getReservationFavicon.
			AppClappHouseApplication.getInstance().getImageLoader().displayImage(cta.getReservationFavicon(), ivIcon);
			
			vCTA.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					selectBookingFacility(cta);
				}
			});
			
			// Each row fills the container's width, and its top margin is
			// DimensionUtils.getPixelsFromDPI(20), giving gaps between stacked rows.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.topMargin = DimensionUtils.getPixelsFromDPI(20);
			mllFacilities.addView(vCTA, lp);
		}
	}
	
	public void setListener(IOnSelectBookingFacilityListener listener)
	{
		mListener = listener;
	}
}
