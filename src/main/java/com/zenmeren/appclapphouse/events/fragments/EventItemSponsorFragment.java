/*
 * Shows a tournament sponsor's icon and a title text. The tournament is reloaded from
 * TournamentTable by the oid stored in the arguments, or set through setTournament. refreshData
 * then loads its sponsor icon into the image view through the application's shared image loader.
 */
package com.zenmeren.appclapphouse.events.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.FontManager;

public class EventItemSponsorFragment extends AppClappHouseBaseFragment {

    private static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";

    /** Torneo */
    private Tournament mTournament;

    private ImageView ivImage;
    private TextView tvTitle;

    public static EventItemSponsorFragment newInstance(Tournament tournament) {
        Bundle args = new Bundle();
        // A null tournament stores no id, which leaves mTournament null after onCreate.
        if (tournament != null) args.putLong(EXTRA_KEY_TOURNAMENT_ID, tournament.getOid());
        EventItemSponsorFragment fragment = new EventItemSponsorFragment();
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
        // ivImage and tvTitle are only found here, so refreshData must run after onCreateView.
        View view = inflater.inflate(R.layout.item_evento_sponsor, container, false);
        ivImage = (ImageView) view.findViewById(R.id.item_evento_sponsor_image);
        tvTitle = (TextView) view.findViewById(R.id.item_evento_sponsor_message);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        return view;
    }

    @Override
    public void refreshData() {
        // With no tournament the image load is skipped and ivImage keeps whatever it already
        // shows.
        if (mTournament != null) {
            AppClappHouseApplication.getInstance().getImageLoader().displayImage(mTournament.getSponsorIcon(), ivImage);
        }
        // The title is cleared on every refresh, whether or not a tournament is present.
        tvTitle.setText("");
    }

    public void setTournament(Tournament tournament) {
        mTournament = tournament;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
