/*
 * Shows the month filters for events in a RecyclerView filled by EventoFiltersAdapter. The
 * selected months are not kept in the dialog; they live in the current event month filters of
 * AppClappHouseApplicationCache. The adapter registers each month view through onAddMonthView and
 * forwards taps through onManageMonthFilterSelection. Each tap toggles the month in the cache and
 * updates the view's selected state. If the selection would become empty, all twelve months are
 * selected again. Reset refills both the month and tournament filters, and Apply passes the cached
 * months to the listener and dismisses.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.events.adapters.EventoFiltersAdapter;
import com.zenmeren.appclapphouse.model.TournamentFilterTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dialogo que muestra un cuadro de dialogo con los filtros relacionados con las fechas de los
 * eventos.
 */
public class EventsFilterDialog extends DialogFragment implements View.OnClickListener,
        EventoFiltersAdapter.IOnMonthFilterSelectionListener {

    /**
     * Interficie que debe de implementar la clase que sea interesada en saber que se han seleccionado
     * unos filtros
     */
    public interface IOnFiltersSelectedListener {
        /**
         * El usuario ha seleccionado los filtros
         * @param monthFilters
         */
        void onFiltersSelected(ArrayList<Integer> monthFilters);
    }

    /* Propiedades */
    private RecyclerView mRecycler;
    /**
     * Month views handed over by the adapter; refreshCalendarView walks them to match each view's
     * selected state to the cache. This class only ever appends to the list.
     */
    private ArrayList<View> mMonthsViewReferences = new ArrayList<View>();
    /**
     * The twelve month indexes, used as the "all selected" value when the selection empties or is
     * reset; it is replaced with 0 to 11 in onCreateView.
     */
    private ArrayList<Integer> mAllMonthFilters = new ArrayList<Integer>();

    /**
     * Optional; when null, Apply only dismisses the dialog.
     */
    private IOnFiltersSelectedListener mOnFiltersSelected;

    /**
     * Devuelve una nueva instancia del dialogo.
     */
    public static EventsFilterDialog newInstance() {

        // The bundle is empty: the dialog reads all its state from the cache, not from arguments.
        Bundle arguments = new Bundle();

        EventsFilterDialog dialog =  new EventsFilterDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater vInflater, ViewGroup vGroup, Bundle savedInstanceState) {

        /* Referenciamos la vista del layout principal */
        View v = vInflater.inflate(R.layout.dialog_events_filter, vGroup, false);

        /* Inicializamos sus componentes */
        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_events_filter_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // Title is the translated filter label in upper case.
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_FILTER).toUpperCase());

        ViewGroup applyButton = (ViewGroup) v.findViewById(R.id.dialog_events_filter_apply);
        TextView applyButtonText = (TextView) applyButton.findViewById(R.id.lay_main_button_text);
        applyButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        applyButtonText.setText(I18nUtils.getTranslatedResource(R.string.TR_APPLY).toUpperCase());
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /* Notificamos a la escucha que se han seleccionado los filtros */
                if (mOnFiltersSelected != null) {
                    // Read from the cache because every toggle writes straight to it, so the cache
                    // already holds the user's current choice.
                    ArrayList<Integer> monthFilters = AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters();
                    mOnFiltersSelected.onFiltersSelected(monthFilters);
                }
                // Dismisses whether or not a listener was set.
                EventsFilterDialog.this.dismiss();
            }
        });

        TextView resetButton = (TextView) v.findViewById(R.id.dialog_events_filter_reset);
        resetButton.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        SpannableString resetButtonText = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_RESET_FILTERS));
        // The span runs from 0 to the text length, so the whole reset label is underlined.
        resetButtonText.setSpan(new UnderlineSpan(), 0, resetButtonText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        resetButton.setText(resetButtonText);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetMonthFilterSelection();
            }
        });

        /* Cargamos el array de todos los filtros disponibles */
        Integer[] allMonthFilters = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        // Integer values 0 to 11; refreshCalendarView compares them with view tags through equals,
        // so a tag matches only if it is an Integer of the same value.
        mAllMonthFilters = new ArrayList<Integer>(Arrays.asList(allMonthFilters));

        /* Recycler */
        mRecycler = (RecyclerView) v.findViewById(R.id.dialog_events_filter_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // The layout manager must be set, and mRecycler assigned, before refreshAdapter, which
        // reads mRecycler.
        mRecycler.setLayoutManager(llm);
        refreshAdapter();

        return v;
    }

    /**
     * Refresca el adaptador de filtros
     */
    private void refreshAdapter() {

        /* Refrescamos el recycler */
        EventoFiltersAdapter adapter = ((EventoFiltersAdapter)mRecycler.getAdapter());

        /* Si no tenemos adaptador */
        if (adapter == null) {
            // The adapter is created once and reused on later refreshes; passing this lets it call
            // back onAddMonthView, onRefreshCalendar and onManageMonthFilterSelection.
            adapter = new EventoFiltersAdapter(getActivity(), this);
            mRecycler.setAdapter(adapter);
        }

        // Repopulate and redraw, then sync the selected state of the month views registered so
        // far.
        adapter.populateAdapter();
        adapter.notifyDataSetChanged();

        refreshCalendarView();
    }

    /**
     * Muestra el mes seleccionado en la vista de calendario
     */
    private void refreshCalendarView() {
        for (View v : mMonthsViewReferences) {
            // Views without a tag are skipped; any other view is selected exactly when the cache
            // contains its tag.
            if (v.getTag() != null) {
                v.setSelected(AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters().contains(v.getTag()));
            }
        }
    }

    /**
     * Establece la escucha de filtros seleccionados
     */
    public void setOnFiltersSelected(IOnFiltersSelectedListener onFiltersSelected) {
        mOnFiltersSelected = onFiltersSelected;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View pView) {
        // Only the twelve month view ids are handled, and other ids are ignored; the month index
        // comes from the view's tag, which is unboxed into an int.
        if (pView != null) {
            switch (pView.getId()) {
                case R.id.dialog_events_filter_january:
                case R.id.dialog_events_filter_february:
                case R.id.dialog_events_filter_march:
                case R.id.dialog_events_filter_april:
                case R.id.dialog_events_filter_may:
                case R.id.dialog_events_filter_june:
                case R.id.dialog_events_filter_july:
                case R.id.dialog_events_filter_august:
                case R.id.dialog_events_filter_september:
                case R.id.dialog_events_filter_october:
                case R.id.dialog_events_filter_november:
                case R.id.dialog_events_filter_december:
                    manageMonthFilterSelection((Integer)pView.getTag(), pView);
                    break;
            }
        }
    }

    /**
     * Selecciona/deselecciona el mes proporcionado
     * @param month mes a modificar
     * @param monthView vista del mes a modificar
     */
    private void manageMonthFilterSelection(int month, View monthView) {

        // Toggle rule, for example: with cache {3, 5}, tapping month 3 leaves {5} and deselects
        // the view. With cache {3}, tapping 3 empties the list, so all twelve months are saved
        // again and month 3 stays selected.
        if (AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters().contains(month)) {
            AppClappHouseApplicationCache.getInstance().removeEventMonthFilter(month);

            /* Si hemos deseleccionado el ultimo filtro, se vuelven a seleccionar todos y se refresca la vista */
            if (AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters().size() == 0) {
                // The whole adapter is refreshed because every month view changes, not just the
                // tapped one.
                AppClappHouseApplicationCache.getInstance().saveCurrentEventMonthFilters(mAllMonthFilters);
                refreshAdapter();
            } else {
                monthView.setSelected(false);
            }
        } else {
            // A month not in the filters is added and its view is marked selected right away, with
            // no adapter refresh.
            AppClappHouseApplicationCache.getInstance().addEventMonthFilter(month);
            monthView.setSelected(true);
        }
    }

    /**
     * Deshabilita todos los filtros y pone como valor por defecto 'Todos'
     */
    private void resetMonthFilterSelection() {
        // Reset selects all months and also sets the event filters to every value of the oid
        // column of the current TournamentFilterTable.
        AppClappHouseApplicationCache.getInstance().saveCurrentEventMonthFilters(mAllMonthFilters);
        AppClappHouseApplicationCache.getInstance().saveCurrentEventFilters(TournamentFilterTable.getCurrent().findAllValuesOfColumnAsLongList(TournamentFilterTable.getCurrent().columnOid));
        // Redraws so the adapter shows the reset state.
        refreshAdapter();
    }

    /* EventoFiltersAdapter.IOnMonthFilterSelectionListener */
    @Override
    public void onAddMonthView(View monthView) {
        if (monthView != null) {
            // Null views are ignored, so refreshCalendarView never meets a null entry.
            mMonthsViewReferences.add(monthView);
        }
    }

    /* EventoFiltersAdapter.IOnMonthFilterSelectionListener */
    @Override
    public void onRefreshCalendar() {
        // Lets the adapter ask for the month views' selected state to be resynced with the cache.
        refreshCalendarView();
    }

    /* EventoFiltersAdapter.IOnMonthFilterSelectionListener */
    @Override
    public void onManageMonthFilterSelection(Integer month, View monthView) {
        // Taps reported by the adapter use the same toggle rules as onClick.
        manageMonthFilterSelection(month, monthView);
    }
}
