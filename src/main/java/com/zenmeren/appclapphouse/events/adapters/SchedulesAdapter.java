/*
 * Shows tee-time schedule rows in a RecyclerView, styling each row by who it belongs to and which
 * tee-time group it falls in. populateAdapter copies the rows and then makes one pass that
 * records, by position, three things: the last row of each group sharing time and tee (drawn with
 * an underline), the rows of alternate groups (shaded), and the row flagged as the current user.
 * onBindViewHolder reads those position lists, plus the highlight club code and HCP flag stored by
 * the same call, so populateAdapter must run before rows are bound. Two helper lookups return the
 * current user's position or the first row with a given club code.
 */
package com.zenmeren.appclapphouse.events.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.TournamentSchedule;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

public class SchedulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<TournamentSchedule> mSchedules;

    /**
     * Positions of the last row in each time-and-tee group, excluding the final row of the list.
     */
    private ArrayList<Integer> mPositionsWithFooter;
    /**
     * Positions of rows whose group gets the light shaded background. Groups alternate, starting
     * shaded.
     */
    private ArrayList<Integer> mPositionsWithBackground;

    /**
     * Position of the row flagged as the current user, or -1 when no row is flagged.
     */
    private int miUserPosition;

    private String mPlayerClubCodeHighlight;
    /**
     * Boxed, so null behaves like false and leaves the HCP column shown.
     */
    private Boolean mHideScheduleHCP;

    public SchedulesAdapter(Context context)
    {
        mSchedules = new ArrayList<>();
        mPositionsWithFooter = new ArrayList<>();
        mPositionsWithBackground = new ArrayList<>();
        miUserPosition = -1;

        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void populateAdapter(ArrayList<TournamentSchedule> schedules, String playerClubCodeHighlight, Boolean hideScheduleHCP)
    {
        mPlayerClubCodeHighlight = playerClubCodeHighlight;
        mHideScheduleHCP = hideScheduleHCP;

        mSchedules.clear();
        // The input is taken as already sorted. Groups are detected only between neighbouring
        // rows, so two rows with the same time and tee that are not adjacent form separate groups.
        if(schedules != null && schedules.size() > 0)
        {
            mSchedules.addAll(schedules);
        }

        //AQUI YA TENGO UN ARRAY DE SCHEDULES ORDENADOS.
        //AHORA LO TENGO QUE PARSEAR PARA OBTENER PARA CADA POSICION SI NECESITA UN SEPARADOR EN EL FOOTER Y SI TIENE QUE TENER FONDO DE COLOR O NO

        //LIMPIAMOS LOS ARRAYS
        mPositionsWithFooter.clear();
        // All derived state is reset on each call so nothing from a previous schedule list
        // survives.
        mPositionsWithBackground.clear();
        miUserPosition = -1;

        //CALCULOS PARA LA PUÑETERIA CALCULADA
        if(mSchedules.size() > 0)
        {
            //FIRST ITEM
            String prevHour = StringUtils.getStringNullSafe(mSchedules.get(0).getTime());
            // Tee is unboxed here and compared with intValue below, so each row's tee must be
            // non-null. The first row must also be non-null.
            int prevTee = mSchedules.get(0).getTee();
            // pairs says whether the group being walked is shaded. The first group always starts
            // shaded.
            boolean pairs = true; //El primero es un par en el sentido de que tiene el de la misma hora (el mismo)
            if(Boolean.TRUE.equals(mSchedules.get(0).getMe()))
            {
                miUserPosition = 0;
            }

            // Worked example with rows A and B at 09:00 tee 1, C and D at 09:10 tee 1 and E at
            // 09:20 tee 1. At i=1 row 0 is shaded; at i=2 row 1 is shaded, footer 1 is marked and
            // pairs flips to unshaded; i=3 adds nothing; at i=4 footer 3 is marked and pairs flips
            // back. After the loop row 4 is shaded, giving background {0, 1, 4} and footers {1,
            // 3}.
            for(int i=1; i<mSchedules.size(); i++)
            {
                //PREVIOUS FOOTER CHECK
                if(pairs)
                {
                    // pairs still describes the group of row i-1 here, because it is flipped below
                    // only after row i proves to start a new group.
                    mPositionsWithBackground.add(i-1);
                }

                //GET ACTUAL ITEM
                TournamentSchedule item = mSchedules.get(i);
                // A null row is skipped for grouping and for the me flag, but the row before it
                // has already been shaded above.
                if(item != null)
                {
                    //FOOTER VALIDATION
                    if(!StringUtils.getStringNullSafe(item.getTime()).equals(prevHour) || (item.getTee().intValue() != prevTee))
                    {
                        //Vamos marcando las posiciones que tienen footer
                        mPositionsWithFooter.add(i-1);

                        //Actualizamos la hora y el tee
                        prevHour = item.getTime();
                        prevTee = item.getTee();

                        //Alternamos pares para que cambie el color
                        pairs = !pairs;
                    }

                    //ME CATCHER
                    if(Boolean.TRUE.equals(item.getMe()))
                    {
                        // Later matches overwrite earlier ones, so if several rows are flagged the
                        // last one wins.
                        miUserPosition = i;
                    }
                }
            }

            //PREPARAMOS EL ÚLTIMO PAR (POR SI ACASO)
            if(pairs && !mPositionsWithBackground.contains(mSchedules.size()-1))
            {
                mPositionsWithBackground.add(mSchedules.size()-1);
            }

        }//FIN DE calculos par la puñetera calculada

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.item_row_schedules, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TournamentSchedule item = getItem(position);
        if(holder != null && holder instanceof ScheduleViewHolder && item != null)
        {
            ScheduleViewHolder h = (ScheduleViewHolder) holder;
            h.tvTee.setText(StringUtils.getStringNullSafe(item.getTee()));
            h.tvHora.setText(StringUtils.getStringNullSafe(item.getTime()));
            h.tvName.setText(StringUtils.getStringNullSafe(item.getName()));
            h.tvHCP.setText(StringUtils.getStringNullSafe(item.getHcp()));

            // Visibility is set both ways on every bind because holders are recycled.
            if(Boolean.TRUE.equals(mHideScheduleHCP))
            {
                h.tvHCP.setVisibility(View.GONE);
            }
            else
            {
                h.tvHCP.setVisibility(View.VISIBLE);
            }

            // The user's own row uses the main colour in bold. Other rows are bold only when their
            // club code equals the highlight code, and never when that code is null.
            if(Boolean.TRUE.equals(item.getMe()))
            {
                h.tvTee.setTextColor(mContext.getResources().getColor(R.color.color_main));
                h.tvHora.setTextColor(mContext.getResources().getColor(R.color.color_main));
                h.tvName.setTextColor(mContext.getResources().getColor(R.color.color_main));
                h.tvHCP.setTextColor(mContext.getResources().getColor(R.color.color_main));
                h.setOpenSansBoldTypeface();
            }
            else
            {
                h.tvTee.setTextColor(mContext.getResources().getColor(R.color.color_23203F));
                h.tvHora.setTextColor(mContext.getResources().getColor(R.color.color_23203F));
                h.tvName.setTextColor(mContext.getResources().getColor(R.color.color_23203F));
                h.tvHCP.setTextColor(mContext.getResources().getColor(R.color.color_23203F));

                if (mPlayerClubCodeHighlight != null && StringUtils.getStringNullSafe(item.getPlayerClubCode()).equals(mPlayerClubCodeHighlight))
                {
                    h.setOpenSansBoldTypeface();
                }
                else {
                    h.setOpenSansRegularTypeface();
                }
            }

            // Footer rows get the underline drawable with 10dp bottom padding. Other rows are
            // explicitly reset so a recycled holder drops a previous underline.
            if(mPositionsWithFooter.contains(position))
            {
                h.tvTee.setBackgroundResource(R.drawable.bg_gray_underline);
                h.tvTee.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
                h.tvHora.setBackgroundResource(R.drawable.bg_gray_underline);
                h.tvHora.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
                h.tvName.setBackgroundResource(R.drawable.bg_gray_underline);
                h.tvName.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
                h.tvHCP.setBackgroundResource(R.drawable.bg_gray_underline);
                h.tvHCP.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
            }
            else
            {
                h.tvTee.setBackgroundColor(Color.TRANSPARENT);
                h.tvTee.setPadding(0, 0, 0, 0);
                h.tvHora.setBackgroundColor(Color.TRANSPARENT);
                h.tvHora.setPadding(0, 0, 0, 0);
                h.tvName.setBackgroundColor(Color.TRANSPARENT);
                h.tvName.setPadding(0, 0, 0, 0);
                h.tvHCP.setBackgroundColor(Color.TRANSPARENT);
                h.tvHCP.setPadding(0, 0, 0, 0);
            }

            // The background comes from the shading pass and is reset to transparent for unshaded
            // rows, again because holders are recycled.
            if(mPositionsWithBackground.contains(position))
            {
                h.content.setBackgroundColor(mContext.getResources().getColor(R.color.color_F9F9F9));
            }
            else
            {
                h.content.setBackgroundColor(Color.TRANSPARENT);
            }

            if(position == 0)
            {
                h.content.setPadding(0, DimensionUtils.getPixelsFromDPI(10), 0, 0);
            }
            else
            {
                h.content.setPadding(0, DimensionUtils.getPixelsFromDPI(10), 0, 0);
            }
        }
    }

    private TournamentSchedule getItem(int i)
    {
        if(i >= 0 && i < getItemCount())
        {
            return mSchedules.get(i);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        return mSchedules.size();
    }


    public int getMySchedulePosition()
    {
        return miUserPosition;
    }

    /**
     * Returns the first row whose club code equals the argument, or -1. Rows with a null code are
     * skipped, and a null argument matches nothing.
     */
    public int getSchedulePositionOfPlayerClubCode(String playerClubCode)
    {
        for(int i = 0; i <mSchedules.size(); i++)
        {
        if(mSchedules.get(i).getPlayerClubCode() != null && mSchedules.get(i).getPlayerClubCode().equals(playerClubCode))
        {
            return i;
        }
    }
        return -1;
    }


    private static class ScheduleViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView tvTee;
        protected TextView tvHora;
        protected TextView tvName;
        protected TextView tvHCP;
        protected View content;

        public ScheduleViewHolder(View itemView)
        {
            super(itemView);
            tvTee = (TextView) itemView.findViewById(R.id.item_row_schedules_tee_label);
            tvHora = (TextView) itemView.findViewById(R.id.item_row_schedules_hour_label);
            tvName = (TextView) itemView.findViewById(R.id.item_row_schedules_name_label);
            tvHCP = (TextView) itemView.findViewById(R.id.item_row_schedules_hcp_label);
            content = itemView;
            // Every new holder starts in regular type. onBindViewHolder then picks regular or bold
            // for each row.
            setOpenSansRegularTypeface();
        }

        /**
         * Both typeface setters act only when all four labels were found, and they change all four
         * together.
         */
        public void setOpenSansRegularTypeface()
        {
            if(tvTee != null && tvHora != null && tvName != null && tvHCP != null)
            {
                tvTee.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                tvHora.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                tvName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                tvHCP.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            }
        }

        public void setOpenSansBoldTypeface()
        {
            if(tvTee != null && tvHora != null && tvName != null && tvHCP != null)
            {
                tvTee.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                tvHora.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                tvName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                tvHCP.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            }
        }
    }

}
