/*
 * Shows a single tournament through a TorneoDestacadoViewHolder built over the inflated layout,
 * and forwards its two main button actions to an IOnMainButtonClickListener. The tournament
 * arrives as an oid in the arguments and is reloaded from TournamentTable in onCreate, or is
 * replaced by setTournament. refreshData pushes the current tournament into the holder.
 */
package com.zenmeren.appclapphouse.events.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.events.views.TorneoDestacadoViewHolder;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;

public class EventItemMainFragment extends AppClappHouseBaseFragment {

    private static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";

    /** Torneo */
    private Tournament mTournament;

    /** viewHandler para la insercion. */
    private TorneoDestacadoViewHolder mTorneoDestacadoViewHolder;

    /** Listener para los botones principales del torneo */
    private IOnMainButtonClickListener mOnMainButtonClickListener;

    public static EventItemMainFragment newInstance(Tournament tournament) {
        Bundle args = new Bundle();
        if (tournament != null) args.putLong(EXTRA_KEY_TOURNAMENT_ID, tournament.getOid());
        EventItemMainFragment fragment = new EventItemMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_KEY_TOURNAMENT_ID)) {
            Long idT = args.getLong(EXTRA_KEY_TOURNAMENT_ID);
            if (idT != null) mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(idT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_evento_main_activity, container, false);
        // The holder exists only from here on, so refreshData must come after onCreateView; the
        // stored listener is applied here to cover a setter call made before the view existed.
        mTorneoDestacadoViewHolder = new TorneoDestacadoViewHolder(view, false);
        mTorneoDestacadoViewHolder.setOnMainButtonClickListener(mOnMainButtonClickListener);
        return view;
    }

    public void setOnMainButtonClickListener(IOnMainButtonClickListener onMainButtonClickListener) {
        mOnMainButtonClickListener = onMainButtonClickListener;
        // When the view already exists the new listener also goes straight to the holder, so the
        // setter takes effect whether it is called before or after onCreateView.
        if (mTorneoDestacadoViewHolder != null) mTorneoDestacadoViewHolder.setOnMainButtonClickListener(onMainButtonClickListener);
    }

    @Override
    public void refreshData() {
        // Passes mTournament as it stands, which is null when no tournament id was in the
        // arguments and setTournament was not called.
        mTorneoDestacadoViewHolder.inject(mTournament);
    }

    public void setTournament(Tournament tournament) {
        mTournament = tournament;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public static interface IOnMainButtonClickListener {
        public void onGetInscriptionProService(Tournament tournament);
        public void onProcessTournamentInscriptionAction(Tournament tournament);
    }

}
