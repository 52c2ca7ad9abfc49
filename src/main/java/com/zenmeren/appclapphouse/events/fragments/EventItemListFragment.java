/*
 * Shows one tournament's list of either feature boxes or links in a RecyclerView, with a text
 * message when the list is empty. newInstance stores only the tournament oid and a mode in the
 * arguments. onCreate reads them back and reloads the tournament through TournamentTable, and
 * setTournament can replace it later. refreshData creates the adapter that matches the mode the
 * first time it runs, fills it from mTournament and shows or hides the message by item count.
 * Click listeners reach the adapter only when it is first created, so they must be set before the
 * first refreshData.
 */
package com.zenmeren.appclapphouse.events.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.events.adapters.EventoFeaturesAdapter;
import com.zenmeren.appclapphouse.events.adapters.EventoLinksAdapter;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.utils.DimensionUtils;

public class EventItemListFragment extends AppClappHouseBaseFragment {

    private static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";
    private static final String EXTRA_KEY_LIST_MODE = "EXTRA_KEY_LIST_MODE";

    /** Modo funciones */
    public static final int MODE_FEATURES = 1;
    /** Modo links */
    public static final int MODE_LINKS = 2;

    /** Torneo */
    private Tournament mTournament;
    /** Modo del fragment. Listado de funciones o enlaces */
    private int mMode;

    /** RecyclerView de la lista */
    private RecyclerView recycler;
    /** mensaje de lista vacia */
    private TextView tvMessage;

    /** Listener de click en los box de funcionalidad */
    private EventoFeaturesAdapter.IOnEventFeatureClickListener mOnFeatureClickListener;
    /** Listener para los links */
    private EventoLinksAdapter.IOnEventLinkClickListener mOnLinksClickListener;

    /**
     * With a null tournament no id key is written, so onCreate leaves mTournament null until
     * setTournament is called; the mode is stored either way.
     */
    public static EventItemListFragment newInstance(Tournament tournament, int mode) {
        Bundle args = new Bundle();
        if (tournament != null) args.putLong(EXTRA_KEY_TOURNAMENT_ID, tournament.getOid());
        args.putInt(EXTRA_KEY_LIST_MODE, mode);
        EventItemListFragment fragment = new EventItemListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The mode is read whether or not a tournament id was stored.
        if (args != null) mMode = args.getInt(EXTRA_KEY_LIST_MODE, -1);
        if (args != null && args.containsKey(EXTRA_KEY_TOURNAMENT_ID)) {
            Long idT = args.getLong(EXTRA_KEY_TOURNAMENT_ID);
            if (idT != null) mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(idT);
        }
    }

    /**
     * The recycler and tvMessage are only looked up here, so refreshData needs onCreateView to
     * have run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_evento_list, container, false);
        recycler = (RecyclerView) view.findViewById(R.id.item_evento_list_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(llm);
        VerticalAndBottomSpaceItemDecoration dVer = new VerticalAndBottomSpaceItemDecoration(0, DimensionUtils.getPixelsFromDPI(20));
        recycler.addItemDecoration(dVer);
        tvMessage = (TextView)view.findViewById(R.id.item_evento_list_text);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText("No hay informaci\u00f3n");
        return view;
    }

    @Override
    public void refreshData() {
        // Stays 0 when mMode is neither constant, for example -1 when the mode key is missing or 0
        // when there are no arguments at all; then no adapter is created and the message is shown.
        int numResults = 0;
        if (mMode == MODE_FEATURES) {
            // The cast relies on the mode being fixed for this instance, so any adapter already
            // set is the same type this branch creates.
            EventoFeaturesAdapter adapter = (EventoFeaturesAdapter) recycler.getAdapter();
            if (adapter == null) {
                adapter = new EventoFeaturesAdapter(getActivity());
                // The listener is attached only here; a listener set after the adapter exists does
                // not reach it.
                adapter.setOnFeatureClickListener(mOnFeatureClickListener);
                recycler.setAdapter(adapter);
            }
            adapter.populateAdapter(mTournament);
            adapter.notifyDataSetChanged();
            numResults = adapter.getItemCount();
        } else if (mMode == MODE_LINKS) {
            EventoLinksAdapter adapter = (EventoLinksAdapter) recycler.getAdapter();
            if (adapter == null) {
                adapter = new EventoLinksAdapter(getActivity());
                adapter.setOnEventClickListener(mOnLinksClickListener);
                recycler.setAdapter(adapter);
            }
            adapter.populateAdapter(mTournament);
            adapter.notifyDataSetChanged();
            numResults = adapter.getItemCount();
        }

        // Example: if the adapter reports 3 items, numResults is 3 and the message is hidden; 0
        // items leaves it visible.
        if (numResults > 0) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    public void setOnFeatureClickListener(EventoFeaturesAdapter.IOnEventFeatureClickListener onFeatureClickListener) {
        mOnFeatureClickListener = onFeatureClickListener;
    }

    public void setOnLinksClickListener(EventoLinksAdapter.IOnEventLinkClickListener onLinksClickListener) {
        mOnLinksClickListener = onLinksClickListener;
    }

    /**
     * Only swaps the reference; the screen changes at the next refreshData.
     */
    public void setTournament(Tournament tournament) {
        mTournament = tournament;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
