/*
 * Supplies a flow of tournament photos and turns a tap on one into a call to
 * IOnPhotoDownloadListener.onPhotoClicked. populateAdapter fills mPhotos with the given
 * tournament's photos from the tournament-photo table. getView binds them by position and stores
 * that position in each image's tag. The adapter is itself the click listener for every image, so
 * onClick reads the tag back, looks the photo up with getItem and passes it on.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.events.IOnPhotoDownloadListener;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentPhoto;
import com.zenmeren.appclapphouse.model.TournamentPhotoTable;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class PicturesViewFlowAdapter extends BaseAdapter implements View.OnClickListener
{
    private ArrayList<TournamentPhoto> mPhotos;
    private Context mContext;
    /**
     * May be null, and onClick then does nothing with the tap.
     */
    private IOnPhotoDownloadListener mOnPhotoDownloadListener;

    public PicturesViewFlowAdapter(Context context, IOnPhotoDownloadListener onPhotoDownloadListener)
    {
        mPhotos = new ArrayList<>();
        mContext = context;
        mOnPhotoDownloadListener = onPhotoDownloadListener;
    }

    public void populateAdapter(Tournament tournament)
    {
        // Cleared first, so a null tournament yields an empty adapter.
        mPhotos.clear();
        if(tournament !=  null)
        {
            Criteria criteria = new Criteria(TournamentPhotoTable.getCurrent());
            criteria.addWhereEquals(TournamentPhotoTable.getCurrent().columnTournamentId, tournament.getOid());
            // Photos of this tournament, ordered by oid, with the false flag setting the
            // direction.
            criteria.setOrderBy(TournamentPhotoTable.getCurrent().columnOid, false);
            mPhotos.addAll(TournamentPhotoTable.getCurrent().findWithCriteria(criteria));
        }
    }

    @Override
    public int getCount()
    {
        return mPhotos.size();
    }

    @Override
    public TournamentPhoto getItem(int position)
    {
        if(position >= 0 && position < getCount())
        {
            return mPhotos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        if(position >= 0 && position < getCount())
        {
            return mPhotos.get(position).hashCode();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PhotoViewHolder mViewHolder;

        if(convertView != null && convertView.getTag() instanceof PhotoViewHolder)
        {
            mViewHolder = (PhotoViewHolder) convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_photo_viewflow, null);

            //ViewHolder
            mViewHolder = new PhotoViewHolder();

            //CONVERSION
            mViewHolder.image = ((ImageView) convertView.findViewById(R.id.item_photo_viewflow_image));
            // The image takes clicks but not focus. The listener is attached once, when the cell
            // is created, and serves every later bind of the recycled view.
            mViewHolder.image.setClickable(true);
            mViewHolder.image.setFocusable(false);
            mViewHolder.image.setFocusableInTouchMode(false);
            mViewHolder.image.setOnClickListener(this);

            //SAVE HOLDER ON ROOT VIEW
            convertView.setTag(mViewHolder);
        }

        //GET ITEM
        TournamentPhoto item = getItem(position);
        if(item != null)
        {
            // The position is refreshed on every bind so a recycled image reports its current
            // photo when tapped, not the one it showed before.
            mViewHolder.image.setTag(position);
            if(!StringUtils.isEmpty(item.getUrl()))
            {
                // Loading goes through the PicassoUtils loadNoCacheableImage helper with the photo
                // URL.
                PicassoUtils.getInstance().loadNoCacheableImage(mViewHolder.image, item.getUrl());
            }
            else
            {
                // Cancels any pending load for a recycled image before clearing it, so a late
                // result for an earlier photo cannot appear.
                PicassoUtils.getPicasso().cancelRequest(mViewHolder.image);
                mViewHolder.image.setImageDrawable(null);
            }
        }

        return convertView;
    }

    public static class PhotoViewHolder
    {
        private ImageView image;
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.item_photo_viewflow_image)
        {
            // The tag was set in getView. If the list has changed since then, getItem returns null
            // for a stale position and the tap is ignored.
            Integer position = (Integer) view.getTag();
            if(position != null)
            {
                TournamentPhoto photo = getItem(position);
                if(photo != null)
                {
                    if(mOnPhotoDownloadListener != null)
                    {
                        mOnPhotoDownloadListener.onPhotoClicked(photo);
                    }
                }
            }
        }
    }

}
