/*
 * Backs a paged wizard view with items from two sources: WizardImage rows read from the wizard
 * image table, and a fixed pair of drawable resource ids. Callers fill the two lists through
 * populateAdapter and populateRawAdapter. getCount sums both sizes, while getItem and getItemId
 * read from the table list whenever it holds any row and from the resource list otherwise. getView
 * binds a WizardImage to a recycled item layout, and onClick passes image clicks on to the hosting
 * context.
 */
package com.zenmeren.appclapphouse.wizard.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.WizardImage;
import com.zenmeren.appclapphouse.model.WizardImageTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.wizard.IOnClickOnImageListener;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class WizardViewFlowAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<WizardImage> mItems = new ArrayList<WizardImage>();
    private ArrayList<Integer> mRawItems = new ArrayList<Integer>();
    private Context mContext;
    private IOnClickOnImageListener mClickImageListener = null;


    public WizardViewFlowAdapter(Context context){
       this.mContext = context;
       // The context is cast here, so it must implement IOnClickOnImageListener or construction
       // throws ClassCastException.
       mClickImageListener = (IOnClickOnImageListener) mContext;
    }

    public void populateAdapter(){
        // Clearing first makes repeated calls replace the rows rather than append to them.
        mItems.clear();
        Criteria criteria = new Criteria(WizardImageTable.getCurrent());
        criteria.setOrderBy(WizardImageTable.getCurrent().columnSortOrder, true);
        mItems.addAll(WizardImageTable.getCurrent().findWithCriteria(criteria));
    }

    public void populateRawAdapter(){
        // Clearing keeps this list at exactly two entries however often it is called.
        mRawItems.clear();
        mRawItems.add(R.drawable.aa_tutorial_01);
        mRawItems.add(R.drawable.aa_tutorial_02);
    }

    @Override
    public int getCount() {
        return (mItems.size() + mRawItems.size());
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to getCount() minus 1 give null, which getView renders as a blank
        // page.
        if(position >= 0 && position < getCount()){
            // The source list is chosen by whether the table list is empty, not by position.
            if(mItems.size() > 0){
                return mItems.get(position);
            }else{
                return mRawItems.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if(position >= 0 && position < getCount()){
            if(mItems.size() > 0){
                return mItems.get(position).hashCode();
            }else{
                return mRawItems.get(position).hashCode();
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is reused only when its tag is a ViewHolder. Otherwise a fresh layout is inflated
        // and its children are cached in a holder stored as the tag, so later binds skip
        // findViewById and the typeface is set only once.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }else {
            convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_wizard, null);

            holder = new ViewHolder();
            holder.text = (TextView)convertView.findViewById(R.id.item_wizard_text);
            holder.text.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            holder.imagen = (ImageView) convertView.findViewById(R.id.item_wizard_image);

            convertView.setTag(holder);
        }
        WizardImage item = (WizardImage)getItem(position);
        if(item != null){
            if(!StringUtils.isEmpty(item.getImage())){
                // An empty image path hides the image with INVISIBLE, which keeps its layout space
                // so the text does not shift.
                holder.imagen.setVisibility(View.VISIBLE);
                AppClappHouseApplication.getInstance().getImageLoader().displayImage(StringUtils.getStringNullSafe(item.getImage()), holder.imagen);
            }else{
                holder.imagen.setVisibility(View.INVISIBLE);
            }
            if(!StringUtils.isEmpty(item.getText())){
                // The stored text is parsed as HTML markup before display.
                holder.text.setText(Html.fromHtml(StringUtils.getStringNullSafe(item.getText())));
            }else{
                holder.text.setText("");
            }
        }else{
            holder.imagen.setVisibility(View.INVISIBLE);
            holder.text.setText("");
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Only the wizard image view is handled. Its tag is read as a WizardImage and forwarded
        // when both that tag and the listener are non-null.
        switch (view.getId()){
            case R.id.item_wizard_image:
                WizardImage image = (WizardImage)view.getTag();
                if(image != null && mClickImageListener != null){
                    mClickImageListener.onClickOnWizardScreen(image);
                }
                break;
        }
    }

    private static class ViewHolder {
        TextView text;
        ImageView imagen;
    }
}
