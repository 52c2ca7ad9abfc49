/*
 * Backs a RecyclerView of golf clubs, each row showing a name and a logo, and passes taps to a
 * listener. populateAdapter replaces the rows with the given list when that list is non-empty.
 * Otherwise it queries the club table, left-joined to club players and keeping only clubs with no
 * player row, narrowed by an optional name filter, an optional id list and the is-club flag. The
 * caller must notify the adapter after populating it, as the activity does.
 */
package com.zenmeren.appclapphouse.account.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.dialogs.IOnGolfClubSelectedListener;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class GolfClubsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private ArrayList<GolfClub> mGolfClubs;
	private LayoutInflater mInflater;
	private Context mContext;
	private IOnGolfClubSelectedListener mGolfClubSelectedListener;
	
	public GolfClubsListAdapter(Context context, IOnGolfClubSelectedListener listener) {
		super();
		this.mGolfClubs=new ArrayList<GolfClub>();
		this.mContext=context;
		this.mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mGolfClubSelectedListener=listener;
	}
	
	public void populateAdapter(ArrayList<GolfClub> golfClubsList, String filter, boolean isClub, ArrayList<Long> clubIdToSave){
		// Clears first, so every call replaces the rows rather than adding to them.
		mGolfClubs.clear();
		if(golfClubsList!=null && golfClubsList.size()>0){
			mGolfClubs.addAll(golfClubsList);
		}else{
			Criteria criteria=new Criteria(GolfClubTable.getCurrent());
			criteria.addLeftJoin(GolfClubTable.getCurrent().getGolfClubPlayersRelationship());
			// After the left join, a null player oid marks clubs with no related player row, so
			// only those clubs remain.
			criteria.addWhereIsNull(GolfClubPlayerTable.getCurrent().columnOid);
			// A null or empty filter adds no name condition. The filter "mar" becomes "%mar%", so
			// it matches anywhere in the name.
			if(!StringUtils.isEmpty(filter))
				criteria.addWhereLikeIgnoreCaseIgnoringAccents(GolfClubTable.getCurrent().columnName, "%"+filter+"%");
			
			// A null or empty id list adds no id condition rather than matching nothing.
			if(clubIdToSave != null && clubIdToSave.size()>0)
				criteria.addWhereInListLong(GolfClubTable.getCurrent().columnOid, clubIdToSave);
			
			criteria.addWhereEquals(GolfClubTable.getCurrent().columnIsClub, isClub);			

			mGolfClubs.addAll(GolfClubTable.getCurrent().findWithCriteria(criteria));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_list_club_simple,parent, false);
		return new GolfClubViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// item is final so that the click listener can capture it. getItem gives null for an
		// out-of-range position, and such a position is left unbound.
		final GolfClub item = getItem(position);
		if(holder!=null && holder instanceof GolfClubViewHolder && item!=null){
			GolfClubViewHolder gcHolder=(GolfClubViewHolder)holder;
			gcHolder.tvText.setText(StringUtils.getStringNullSafe(item.getName()));
			AppClappHouseApplication.getInstance().getImageLoader().displayImage(item.getLogoList(), gcHolder.ivIcon);
			// The listener is set on each bind because recycled rows would otherwise keep the
			// previous club's click target.
			gcHolder.content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mGolfClubSelectedListener!=null){
						mGolfClubSelectedListener.onGolfClubSelected(item);
					}
				}
			});
		}
	}

	public GolfClub getItem(int position) {
		return (position>=0 && position<getItemCount())?mGolfClubs.get(position):null;
	}

	@Override
	public int getItemCount() {
		return mGolfClubs.size();
	}
	
	/**
	 * content is the whole row view, so a tap anywhere on the row selects the club.
	 */
	private static class GolfClubViewHolder extends RecyclerView.ViewHolder{
		protected ImageView ivIcon;
		protected TextView tvText;
		protected View content;
		
		public GolfClubViewHolder(View itemView) {
			super(itemView);
			this.ivIcon=(ImageView)itemView.findViewById(R.id.item_list_club_simple_icon);
			this.tvText=(TextView)itemView.findViewById(R.id.item_list_club_simple_text);
			this.tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
			this.content=itemView;
		}
	}

}
