/*
 * Builds the notification-type checklist from the local tables and tracks which types the user has
 * checked. populateAdapter loads the candidate types into mTypes, the user's subscribed type oids
 * into mMyTypes, and the positions that open a new group into mPositionsWithHeader; binding reads
 * all three. Checkbox listeners add and remove oids in mMyTypes, and getUserTypes turns those oids
 * back into NotificationType rows for the save request. populateAdapter must run before the list
 * is shown, and again whenever the tables change, followed by notifyDataSetChanged.
 */
package com.zenmeren.appclapphouse.configuracion.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.NotificationType;
import com.zenmeren.appclapphouse.model.NotificationTypeTable;
import com.zenmeren.appclapphouse.model.UserNotificationTypeTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class NotificationTypesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<NotificationType> mTypes = new ArrayList<>();
    /**
     * Oids of checked types. It is seeded from UserNotificationTypeTable and afterwards changed
     * only by checkbox listeners, so it holds unsaved edits until populateAdapter runs again.
     */
    private ArrayList<Long> mMyTypes = new ArrayList<>();
    /**
     * Positions in mTypes whose row shows a group header; filled by populateAdapter.
     */
    private ArrayList<Integer> mPositionsWithHeader = new ArrayList<>();
    private int miUserPosition = -1;

    public NotificationTypesListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clearing all three lists first makes repeated calls rebuild the data rather than append to
     * it.
     */
    public void populateAdapter() {
        mTypes.clear();
        mMyTypes.clear();
        mPositionsWithHeader.clear();
        // Admin Criteria
        Criteria c = new Criteria(NotificationTypeTable.getCurrent());
        // Excludes rows whose type column is 3 and the row with oid 2000, and orders by oid so
        // that each group forms a contiguous block, which the header loop below relies on.
        c.addWhereNotEquals(NotificationTypeTable.getCurrent().columnType, 3);
        c.addWhereNotEquals(NotificationTypeTable.getCurrent().columnOid, 2000);
        c.setOrderBy(NotificationTypeTable.getCurrent().columnOid, true);
        // Check Golf
        if (LoginUtils.getCurrentGolfClubId() != null && GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId()) != null) {
            // Reached only when the logged-in golf club id is found in GolfClubTable; oids 6000
            // and 7000 are then hidden too. A null id or an unknown club leaves them in the list.
            c.addWhereNotEquals(NotificationTypeTable.getCurrent().columnOid, Integer.valueOf("6000"));
            c.addWhereNotEquals(NotificationTypeTable.getCurrent().columnOid, Integer.valueOf("7000"));
        }
        // Sacar los tipos posibles
        mTypes.addAll(NotificationTypeTable.getCurrent().findWithCriteria(c));
        // Sacar los mios
        Criteria c2 = new Criteria(UserNotificationTypeTable.getCurrent());
        // The criteria on the user table has no conditions, so the notification type id of every
        // stored row is taken as checked.
        mMyTypes.addAll(UserNotificationTypeTable.getCurrent().findAllValuesOfColumnWithCriteriaAsLongList(
                UserNotificationTypeTable.getCurrent().columnNotificationTypeId, c2));
        // Create header labels
        long actType = 0;
        // A header starts wherever an oid is at least 1000 above the oid that opened the current
        // group. Example with oids 1001, 1002, 2001, 3500: 1001-0 gives a header at 0, 1002-1001
        // does not, 2001-1001=1000 gives one at 2, and 3500-2001=1499 gives one at 3. A first oid
        // below 1000 gets no header, and null rows are skipped but keep their index.
        for (int i=0; i<mTypes.size(); i++) {
            NotificationType type = mTypes.get(i);
            if (type != null) {
                if (type.getOid() - actType >= 1000) {
                    // New notification group...
                    actType = type.getOid();
                    // Add new
                    mPositionsWithHeader.add(Integer.valueOf(i));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create new views (invoked by the layout manager)
        View v = mInflater.inflate(R.layout.item_notification_type, parent, false);
        TypeViewHolder vh = new TypeViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the contents of the view with that element
        final NotificationType item = getItem(position);
        if (holder != null && holder instanceof TypeViewHolder && item != null) {
            // The header text depends on the item's type column, not its oid. Types 1 and 2 also
            // show a bullet whose click opens an info dialog through a cast of mContext, so
            // mContext must be an AppClappHouseBaseActivity.
            TypeViewHolder typeHolder = (TypeViewHolder) holder;
            // Mostrar o no el header
            if (mPositionsWithHeader.contains(Integer.valueOf(position))) {
                // Rellenamos el header
                if (item.getType().equals(Integer.valueOf(1))) {
                    // RESERVAS
                    typeHolder.tvHeader.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ALERTAS_DE_RESERVAS).toUpperCase());
                    typeHolder.ivBullet.setVisibility(View.VISIBLE);
                    typeHolder.ivBullet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mostrar dialogo info
                            InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_ALERTAS), "").show(
                                    ((AppClappHouseBaseActivity)mContext).getSupportFragmentManager(), "DIALOG_ALERTAS");
                        }
                    });
                } else if (item.getType().equals(Integer.valueOf(2))) {
                    // TORNEOS
                    typeHolder.tvHeader.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ALERTAS_DE_TORNEOS).toUpperCase());
                    typeHolder.ivBullet.setVisibility(View.VISIBLE);
                    typeHolder.ivBullet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mostrar dialogo info
                            InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_TORNEOS), "").show(
                                    ((AppClappHouseBaseActivity)mContext).getSupportFragmentManager(), "DIALOG_TORNEOS");
                        }
                    });
                } else if (item.getType().equals(Integer.valueOf(3))) {
                    // OTROS
                    typeHolder.tvHeader.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_OTROS).toUpperCase());
                    typeHolder.ivBullet.setVisibility(View.GONE);
                } else if (item.getType().equals(Integer.valueOf(4))) {
                    // AMISTADES
                    typeHolder.tvHeader.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ALERTAS_AMISTAD).toUpperCase());
                    typeHolder.ivBullet.setVisibility(View.GONE);
                } else if (item.getType().equals(Integer.valueOf(5))) {
                    // BUZZ
                    typeHolder.tvHeader.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ALERTAS_BUZZ).toUpperCase());
                    typeHolder.ivBullet.setVisibility(View.GONE);
                }
                typeHolder.vgHeaderContainer.setVisibility(View.VISIBLE);
            } else {
                // Non-header rows hide both the header and the bullet, because a recycled holder
                // may previously have been a header row.
                typeHolder.vgHeaderContainer.setVisibility(View.GONE);
                typeHolder.ivBullet.setVisibility(View.GONE);
            }
            // Rellenamos el resto
            typeHolder.tvName.setText(StringUtils.getStringNullSafe(item.getName()));
            // Set seleccionado
            if (mMyTypes.contains(item.getOid())) {
                // The checked state is derived from mMyTypes on every bind, so edits to rows that
                // scrolled away survive recycling.
                typeHolder.rbSelected.setChecked(true,false);
            } else {
                typeHolder.rbSelected.setChecked(false,false);
            }
            // Listener de click
            typeHolder.rbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // A new listener is set on every bind and captures this row's item, so a recycled
                // holder edits the right oid. The contains check keeps mMyTypes free of
                // duplicates.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Actualizar estado
                    if (isChecked) {
                        if (!mMyTypes.contains(item.getOid())) {
                            mMyTypes.add(item.getOid());
                        }
                    } else {
                        mMyTypes.remove(item.getOid());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mTypes.size();
    }

    /**
     * Returns null for out-of-range positions instead of throwing; onBindViewHolder then skips the
     * row.
     */
    private NotificationType getItem(int position) {
        return (position >= 0 && position < getItemCount()) ? mTypes.get(position) : null;
    }

    /**
     * HELPERS
     */

    public ArrayList<NotificationType> getUserTypes() {
        // Because mMyTypes was seeded from every user row, subscribed types that are hidden from
        // the list (type 3, oid 2000, the golf-hidden oids) are still returned here and so kept on
        // save. Oids missing from NotificationTypeTable are dropped.
        if (mMyTypes != null) {
            Criteria c = new Criteria(NotificationTypeTable.getCurrent());
            c.addWhereInListLong(NotificationTypeTable.getCurrent().columnOid, mMyTypes);
            return NotificationTypeTable.getCurrent().findWithCriteria(c);
        }
        return new ArrayList<NotificationType>();
    }

    /**
     * VIEW HOLDER
     */

    private static class TypeViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected ViewGroup vgHeaderContainer;
        protected TextView tvHeader;
        protected ImageView ivBullet;
        protected TextView tvName;
        protected ClappHouseCheckBox rbSelected;

        /**
         * Finds the child views and sets their fonts once per holder, so binding only changes
         * text, visibility and check state.
         */
        public TypeViewHolder(View v) {
            super(v);
            vgHeaderContainer = (ViewGroup) v.findViewById(R.id.item_notification_type_header_container);
            tvHeader = (TextView) v.findViewById(R.id.item_notification_type_header);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvName = (TextView) v.findViewById(R.id.item_notification_type_name);
            tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            rbSelected = (ClappHouseCheckBox) v.findViewById(R.id.item_notification_type_button);
            ivBullet = (ImageView) v.findViewById(R.id.item_notification_type_header_bullet);
            content = v;
        }
    }
}
