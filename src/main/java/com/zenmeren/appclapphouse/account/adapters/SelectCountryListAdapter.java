/*
 * Feeds a ListView of country Locales with the featured countries first, followed by every other
 * country in its given order with repeats left out. Each row shows the country's display name, and
 * a checkbox that is checked only at the position set through selectedCountryPosition. A separator
 * is shown under the last featured row.
 */
package com.zenmeren.appclapphouse.account.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectCountryListAdapter extends BaseAdapter {
	
	private Context mContext;
	private ArrayList<Locale> mPaises;
	/**
	 * -1 matches no position, so no row is checked until a position is set.
	 */
	private int miSelectedCountryPosition = -1;
	private ArrayList<Locale> mFeaturedCountries;
	
	public SelectCountryListAdapter(Context context) {
		super();
		this.mPaises = new ArrayList<Locale>();
		this.mFeaturedCountries= new ArrayList<Locale>();
		this.mContext = context;
	}
	
	/**
	 * Featured countries that are missing from allCountries are still listed. Example: featured
	 * [ES, FR] and all [DE, ES, IT] give [ES, FR, DE, IT], with the separator under position 1.
	 */
	public void populateAdapter(List<Locale> allCountries, List<Locale> featuredCountries){
		mPaises.clear();
		mFeaturedCountries.clear();
		mFeaturedCountries.addAll(featuredCountries);
		mPaises.addAll(mFeaturedCountries);
		for (Locale l : allCountries) {
			if(!mPaises.contains(l))
				mPaises.add(l);
		}
	}
	
	/**
	 * Only stores the position; rows show the new check state the next time getView binds them.
	 */
	public void selectedCountryPosition(int selected){
		this.miSelectedCountryPosition = selected;
	}

	@Override
	public int getCount() {
		return mPaises.size();
	}

	@Override
	public Object getItem(int pos) {
		return (pos>=0 && pos<getCount())?mPaises.get(pos):null;
	}

	@Override
	public long getItemId(int pos) {
		// Uses the Locale's hashCode as the row id, and 0 for an out-of-range position.
		return (pos>=0 && pos<getCount())?mPaises.get(pos).hashCode():0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CountryViewHolder holder;
		View view = null;
		// The tag check makes sure a recycled view is reused only if this adapter built it.
		if(convertView==null || !(convertView.getTag() instanceof CountryViewHolder)){
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_country_selection, null);
			holder = new CountryViewHolder();
			holder.check= (CheckBox) view.findViewById(R.id.item_country_selection_checkbox);
			holder.title = (TextView) view.findViewById(R.id.item_country_selection_text);
			holder.title.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			holder.separator = view.findViewById(R.id.item_country_selection_separator);
			view.setTag(holder);
		}else{
			holder=(CountryViewHolder)convertView.getTag();
			view = convertView;
		}
		Locale item = (Locale)getItem(position);
		// The check state and the separator are both set explicitly on each bind, because a
		// recycled row keeps what its last position left. With no featured countries the target
		// position is -1, so no row shows the separator.
		if(item!=null){
			holder.title.setText(item.getDisplayCountry());
			holder.check.setChecked(miSelectedCountryPosition==position);

			// The separator closes the block of featured countries
			if(position == mFeaturedCountries.size()-1)
				holder.separator.setVisibility(View.VISIBLE);
			else
				holder.separator.setVisibility(View.GONE);
		}
		return view;
	}
	
	/**
	 * Returns the internal list itself, so a change made through it changes the rows shown.
	 */
	public List<Locale> getCountries(){
		return mPaises;
	}
	
	private static class CountryViewHolder{
		CheckBox check;
		TextView title;
		View separator;
	}

}
