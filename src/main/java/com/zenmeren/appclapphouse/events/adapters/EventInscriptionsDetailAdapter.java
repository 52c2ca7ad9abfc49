/*
 * Shows one pager page per inscription entry, each with the person's name, inscription state, sent
 * date, origin, cancel and update buttons, and a list of name/value detail rows. populateAdapter
 * replaces the backing list. instantiateItem then inflates a page, wraps it in a holder and fills
 * it through onBindViewHolder and refreshInscriptionInfo, which builds detail rows with
 * getDetailItemView and sets button state with disableButton. Cancel clicks and clicks on
 * truncated detail rows go to the listener, while update clicks open a URL directly. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged after populateAdapter rebuilds every
 * page from the new list.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.events.EventInscriptionDetailActivity;
import com.zenmeren.appclapphouse.events.EventInscriptionDetailActivity.EIInfo;
import com.zenmeren.appclapphouse.events.IOnEventInscriptionDetailListener;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class EventInscriptionsDetailAdapter extends PagerAdapter {
	
	/**
	 * Context for inflating pages and rows, resolving the cancel label's colour state list, and
	 * launching update URLs.
	 */
	private final AppClappHouseBaseActivity mActivity;
	
	/**
	 * May be null; every click handler checks it before calling.
	 */
	private IOnEventInscriptionDetailListener mListener;
	
	private Tournament mTournament;
	
	/**
	 * Owned by the adapter: populateAdapter copies entries into it rather than keeping the
	 * caller's list, and getCount reads its size.
	 */
	private ArrayList<EIInfo> mInfos = new ArrayList<EventInscriptionDetailActivity.EIInfo>();
	
	/**
	 * Used only as a bag of view lookups for one pager page; pages are inflated fresh per position
	 * and never recycled.
	 */
	private static class InscriptionViewHolder extends RecyclerView.ViewHolder {
		
		private ViewGroup vgMainButtonsContainer;
		
		private TextView tvTitle;
		
		private TextView tvInscriptionState;
		
		private TextView tvSentLabel;
		private TextView tvPersonLabel;
		
		private ViewGroup mvgDetailsContainer;
		private ViewGroup mvgOriginContainer;
		private ViewGroup mvgSentContainer;
		
		private ViewGroup vgCancelButton;
		private TextView tvCancelButtonLabel;
		
		private ViewGroup vgUpdateButton;
		private TextView tvUpdateButtonLabel;
		
		protected View content;
		
		/**
		 * Finds each view and applies fonts and the fixed, translated, upper-cased button labels
		 * once. Only the cancel button gets the inverted background; the update button keeps its
		 * layout's default.
		 */
		public InscriptionViewHolder(View itemView) {
			super(itemView);
			
			tvTitle = itemView.findViewById(R.id.item_inscription_detail_evento_main_name);
			tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
			tvInscriptionState = itemView.findViewById(R.id.item_inscription_detail_state);
			tvInscriptionState.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
			
			tvSentLabel = itemView.findViewById(R.id.item_inscription_detail_sent_label);
			tvSentLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			tvPersonLabel = itemView.findViewById(R.id.item_inscription_detail_person_label);
			tvPersonLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			
			mvgDetailsContainer = itemView.findViewById(R.id.item_inscription_detail_details_container);
			mvgOriginContainer = itemView.findViewById(R.id.item_inscription_detail_person_container);
			mvgSentContainer = itemView.findViewById(R.id.item_inscription_detail_sent_container);
			
			vgCancelButton = itemView.findViewById(R.id.item_inscription_detail_details_cancel);
			vgCancelButton.setBackgroundResource(R.drawable.bg_main_button_inverted);
			tvCancelButtonLabel = vgCancelButton.findViewById(R.id.lay_main_button_text);
			tvCancelButtonLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
			tvCancelButtonLabel.setMaxLines(1);
			tvCancelButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR).toUpperCase());
			// Lets the label take the button's pressed or enabled state, so the colour state list
			// set in onBindViewHolder changes with the button.
			tvCancelButtonLabel.setDuplicateParentStateEnabled(true);
			
			vgUpdateButton = itemView.findViewById(R.id.item_inscription_detail_details_modify);
			tvUpdateButtonLabel = vgUpdateButton.findViewById(R.id.lay_main_button_text);
			tvUpdateButtonLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
			tvUpdateButtonLabel.setMaxLines(1);
			tvUpdateButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_MODIFICAR).toUpperCase());
			
			content = itemView;
			
		}
		
	}

	public EventInscriptionsDetailAdapter(AppClappHouseBaseActivity activity, Tournament tournament, IOnEventInscriptionDetailListener listener) {
		mActivity = activity;
		mTournament = tournament;
		mListener = listener;
	}
	
	/**
	 * Clearing first means a null argument leaves the pager with no pages rather than keeping old
	 * entries.
	 */
	public void populateAdapter(ArrayList<EIInfo> items){
		
		mInfos.clear();
		
		if(items != null){
			mInfos.addAll(items);
		}
	}

	/**
	 * The page view itself is the key returned to the pager, which is what isViewFromObject's
	 * identity check expects. Binding happens before the view is added to the container.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.item_inscription_detail, container, false);
		InscriptionViewHolder viewHolder = new InscriptionViewHolder(layout);
		onBindViewHolder((RecyclerView.ViewHolder)viewHolder, position);
		
		container.addView(layout);
		
		return layout;
	}
	
	/**
	 * Ignores any holder that is not an InscriptionViewHolder. An out-of-range position yields a
	 * null entry, and refreshInscriptionInfo then leaves the layout's defaults untouched.
	 */
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		if(holder != null && holder instanceof InscriptionViewHolder) {
			
			InscriptionViewHolder mainHolder = (InscriptionViewHolder)holder;
			
			mainHolder.tvCancelButtonLabel.setTextColor(ContextCompat.getColorStateList(mActivity, R.color.tcs_color_d10f50_to_white));
			refreshInscriptionInfo(mainHolder, getArrayItem(position));
			
		}
		
	}
	
	/**
	 * Returns null instead of throwing for an index below 0 or at or past getCount.
	 */
	public EIInfo getArrayItem(int index) {
		
		if(index >= 0 && index < getCount()) {
			
			return mInfos.get(index);
		}
		
		return null;
	}
	
	private void refreshInscriptionInfo(InscriptionViewHolder holder, final EIInfo eiInfo) {
		
		if (eiInfo != null) {
			
			// First name and last name go on two lines; a null part is passed through
			// getStringNullSafe so no "null" text appears.
			holder.tvTitle.setText(String.format("%s\n%s", StringUtils.getStringNullSafe(eiInfo.getName()), StringUtils.getStringNullSafe(eiInfo.getLastName())));
			
			// The constant sits on the left of equals, so a null state falls through to the else
			// branch. Since each page is freshly inflated, hiding the state label there affects
			// only this entry.
			if(StaticResources.STATE_INSCRITO.equals(eiInfo.getState())){
				holder.tvInscriptionState.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRITO).toUpperCase());
			} else if(StaticResources.STATE_PREINSCRITO.equals( eiInfo.getState())) {
				holder.tvInscriptionState.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_PRE_INSCRITO).toUpperCase());
			} else if(StaticResources.STATE_LISTA_ESPERA.equals(eiInfo.getState())) {
				holder.tvInscriptionState.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_LISTA_ESPERA).toUpperCase());
			} else {
				holder.tvInscriptionState.setVisibility(View.GONE);
			}
					
			holder.tvSentLabel.setText(eiInfo.getDateString());
			holder.tvPersonLabel.setText(eiInfo.getOrigin());
			
			holder.mvgOriginContainer.setVisibility(View.VISIBLE);
			holder.mvgSentContainer.setVisibility(View.VISIBLE);
			
			
			// Boolean.TRUE.equals treats a null flag as false, so the button is disabled unless
			// the entry explicitly allows the action.
			if (Boolean.TRUE.equals(eiInfo.isCanCancel()))	{
				disableButton(holder.vgCancelButton, false);
				holder.vgCancelButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if (mListener != null) {
							mListener.onCancelDetailInscription(eiInfo);
						}
					}
				});
			}
			else{
				disableButton(holder.vgCancelButton, true);
			}
			
			if (Boolean.TRUE.equals(eiInfo.isCanUpdate())) {
				
				disableButton(holder.vgUpdateButton, false);
				
				holder.vgUpdateButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// A null external flag counts as false, so the URL opens in the in-app
						// browser titled with the translated modify label.
						if (Boolean.TRUE.equals(eiInfo.isOpenExternalBrowse())) {
							LaunchUtils.launchExternalURL(mActivity, eiInfo.getUpdateUrl());
						}else{
							LaunchUtils.launchInternalURL(mActivity, eiInfo.getUpdateUrl(), I18nUtils.getTranslatedResource(R.string.TR_MODIFICAR));
						}
					}
				});
			}
			else{
				disableButton(holder.vgUpdateButton, true);
			}
			
			// Clears rows already in the container so binding again does not append a second copy
			// of the details.
			if (holder.mvgDetailsContainer != null && holder.mvgDetailsContainer.getChildCount() > 0) {
				holder.mvgDetailsContainer.removeAllViews();
			}
			
			// getDetails must not be null here. An empty list still produces one placeholder row
			// with the no-details message.
			if (eiInfo.getDetails().size() > 0) {
				for (BasicNameValuePair pair : eiInfo.getDetails()) {
					holder.mvgDetailsContainer.addView(getDetailItemView(pair));
				}
			}
			else{
				holder.mvgDetailsContainer.addView(getDetailItemView(null));
			}
		}
	}
	
	/**
	 * Builds one detail row. A null item produces the placeholder row, which has no title and a
	 * centred message, and ignores clicks.
	 */
	private View getDetailItemView(final BasicNameValuePair item) {
		
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_inscription_detail_item, null);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is written by the layout listener below, so it is still null before the
				// first layout and clicks are ignored until then. It becomes TRUE only when the
				// value was cut off.
				if(Boolean.TRUE.equals(v.getTag()) && item != null && mListener != null){
					mListener.onShowDetailViewInscription(StringUtils.getStringNullSafe(item.getName()), StringUtils.getStringNullSafe( item.getValue()));
				}
			}
		});
		
		// 5 dp converted to pixels, used as the top margin between rows.
		int pixels = DimensionUtils.getPixelsFromDPI(5);
		
		TextView tvTitle = layout.findViewById(R.id.layout_inscription_detail_item_name);
		final TextView tvValue = layout.findViewById(R.id.layout_inscription_detail_item_value);
		
		if (item != null) {
			
			tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
			tvTitle.setText(item.getName());
			
			tvValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			tvValue.setText(item.getValue());
			// Limiting the value to one line ending in an ellipsis is what lets the layout
			// listener detect truncation.
			tvValue.setLines(1);
			tvValue.setEllipsize(TextUtils.TruncateAt.END);
		}
		else{
			tvTitle.setVisibility(View.GONE);
			
			tvValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			tvValue.setText(I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_NO_DETAILS));
			tvValue.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			
		}
		
		// Once laid out, underline a truncated value and tag the row so a click shows the full text
		ViewTreeObserver vto = tvValue.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		    @Override 
		    public void onGlobalLayout() {
		        // Removing the listener first makes it run once; otherwise the setText below would
		        // cause another layout pass and another call.
		        tvValue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		        Layout textLayout=tvValue.getLayout();
		        if(textLayout!=null){
		            int lines=textLayout.getLineCount();
		            // Checks the last line for ellipsized characters. The placeholder row never
		            // sets ellipsize, so it always gets tag false.
		            if(textLayout.getEllipsisCount(lines-1)>0) {
		            	String sentence = tvValue.getText().toString();
						SpannableString spannableString = new SpannableString(sentence);
						// getText returns the full value, not the shortened display, so the
						// underline covers the whole text and marks the row as tappable for more.
						spannableString.setSpan(new UnderlineSpan(), 0, sentence.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						tvValue.setText(spannableString);
		            	layout.setTag(true);
		            }else{
		            	layout.setTag(false);
		            }
		        }
		    } 
		});
		
		// Full width, height of its content, and a top gap of the 5 dp computed above.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, pixels, 0, 0);
		
		layout.setLayoutParams(params);
		
		return layout;
	}
	
	/**
	 * A null button is ignored. Disabling also drops the click listener, while enabling does not
	 * set one, so callers attach the listener after enabling.
	 */
	private void disableButton(ViewGroup button, boolean disabled){
		
		if(button == null){
			return;
		}
		
		button.setEnabled(!disabled);
		// Half opacity shows the disabled state, because the button view group has no separate
		// disabled look here.
		button.setAlpha(disabled ? 0.5f : 1f);
		if (disabled) {
			button.setOnClickListener(null);
		}
	}

	@Override
	public int getCount() {
		return mInfos.size();
	}

	/**
	 * Removes the page view that instantiateItem returned as the key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	/**
	 * Reports every page as gone, so notifyDataSetChanged destroys and re-creates all pages from
	 * the current list instead of keeping stale ones.
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
