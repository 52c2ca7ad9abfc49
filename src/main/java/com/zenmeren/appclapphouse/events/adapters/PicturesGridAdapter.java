/*
 * Feeds a grid of tournament photos, loading each picture by URL into a square image cell.
 * populateAdapter queries the tournament-photo table for rows whose tournament id matches the
 * given tournament and keeps them in mPhotos. getCount, getItem and getView all read that list by
 * position. The constructor fixes the cell edge once from the screen width so that three cells fit
 * per row. getView reuses inflated cells through a holder stored in the view's tag.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentPhoto;
import com.zenmeren.appclapphouse.model.TournamentPhotoTable;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import java.util.ArrayList;

public class PicturesGridAdapter extends BaseAdapter
{
    private ArrayList<TournamentPhoto> mPhotos;

    private Context mContext;
    /**
     * Edge of each square cell in pixels, fixed in the constructor. It holds -1 only until then.
     */
    private int miWidth = -1;
    /**
     * Universal Image Loader options: full ARGB_8888 bitmaps, decoded with power-of-two
     * subsampling.
     */
    private DisplayImageOptions mDisplayImageOptions;

    public PicturesGridAdapter(Context context)
    {
        mPhotos = new ArrayList<>();
        mContext = context;

        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        int margenPixels = DimensionUtils.getPixelsFromDPI(20) * 2;
        int paddingImagesParent = DimensionUtils.getPixelsFromDPI(10) * 2;
        // Screen width less 20dp margins on both sides and 10dp parent padding on both sides,
        // split three ways. For instance, a 1080px screen where 20dp is 60px and 10dp is 30px
        // gives (1080 - 120 - 60) / 3 = 300px. Integer division drops any remainder.
        miWidth = (widthPixels - margenPixels - paddingImagesParent) / 3;

        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    public void populateAdapter(Tournament tournament)
    {
        // Cleared before the query, so a null tournament leaves the grid empty.
        mPhotos.clear();
        if(tournament !=  null)
        {
            Criteria criteria = new Criteria(TournamentPhotoTable.getCurrent());
            criteria.addWhereEquals(TournamentPhotoTable.getCurrent().columnTournamentId, tournament.getOid());
            // Rows come back ordered by oid, and the false flag passed to setOrderBy chooses the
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
            // The id is the photo object's hashCode. Out-of-range positions get 0.
            return mPhotos.get(position).hashCode();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PhotoViewHolder mViewHolder;

        // A recycled view is reused only if its tag holds this adapter's holder type. Anything
        // else is replaced by a freshly inflated cell.
        if(convertView != null && convertView.getTag() instanceof PhotoViewHolder)
        {
            mViewHolder = (PhotoViewHolder) convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_photo_tournament, null);

            //ViewHolder
            mViewHolder = new PhotoViewHolder();

            //CONVERSION
            mViewHolder.image = ((ImageView) convertView.findViewById(R.id.item_photo_tournament_image));

            //FIX WIDTH FOR ITEM
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(miWidth,miWidth);
            // Square params are set once, when the cell is built, since miWidth does not change
            // for this adapter's lifetime.
            mViewHolder.image.setLayoutParams(param);

            //SAVE HOLDER ON ROOT VIEW
            convertView.setTag(mViewHolder);
        }

        //GET ITEM
        TournamentPhoto item = getItem(position);
        if(item != null)
        {
            if(!StringUtils.isEmpty(item.getUrl()))
            {
                // Both the memory and network caches are bypassed, so each bind fetches the
                // picture again. fit().centerCrop() scales it to fill the square cell.
                PicassoUtils.getPicasso().load(StringUtils.getStringNullSafe(item.getUrl()))
                .memoryPolicy(MemoryPolicy.NO_CACHE )
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .config(Bitmap.Config.ARGB_8888)
                .fit().centerCrop().into(mViewHolder.image);
            }
            else
            {
                // Cancelling matters on a recycled cell: a request started for its previous photo
                // could otherwise finish later and show the wrong picture.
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

}
