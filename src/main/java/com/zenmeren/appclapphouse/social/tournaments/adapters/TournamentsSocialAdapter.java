/*
 * Feeds a RecyclerView that lists tournaments in which the user's friends take part: position 0 is
 * a summary header, and every later position shows one tournament from the list given to
 * populateAdapter. The mode set together with that list decides both the header wording and how
 * each tournament row is filled. Friend mode lists friends with their tee times and picks an
 * action button by tournament status, while the other mode lists friends' classification entries
 * sorted by position. Row clicks open other screens or PDFs, call back to the host through the
 * listeners passed to the constructor, or first fetch the tournament's details from the web
 * service before navigating. The privacy listener is static, so it is shared by every adapter
 * instance.
 */
package com.zenmeren.appclapphouse.social.tournaments.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.events.EventoMainActivity;
import com.zenmeren.appclapphouse.events.IOnTournamentActionsListener;
import com.zenmeren.appclapphouse.events.TournamentClasificacionesActivity;
import com.zenmeren.appclapphouse.events.TournamentHorariosActivity;
import com.zenmeren.appclapphouse.information.PDFOpenManager;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentClassification;
import com.zenmeren.appclapphouse.model.TournamentClassificationEntry;
import com.zenmeren.appclapphouse.model.TournamentFriend;
import com.zenmeren.appclapphouse.model.TournamentSchedule;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.social.bookings.views.BookingSocialPlayerView;
import com.zenmeren.appclapphouse.social.tournaments.TournamentsSocialFragment;
import com.zenmeren.appclapphouse.social.tournaments.views.TournamentSocialPlayerResultView;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.utils.TextFormatter;
import com.zenmeren.appclapphouse.webservices.tournamentslist.ITournamentsServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class TournamentsSocialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; the header type is used only for position 0.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    /**
     * Lets the host show and hide a progress indicator around the detail request in
     * retrieveTournamentDetail; the show there is followed by a hide inside the service callback.
     */
    public interface IOnProgressShowDismissListener {
        void showCustomProgress();

        void hideCustomProgress();
    }

    /**
     * Called from row and button clicks when tournament.isPrivacyPassed() is false, in place of
     * opening schedules or classifications.
     */
    public interface IOnPrivacyModeEnabledListener {
        void onPrivacyEnabled();
    }

    /**
     * Internal callback handed to retrieveTournamentDetail; it receives the tournament read back
     * from TournamentTable after the service response is parsed, not the instance that was
     * clicked.
     */
    private interface IOnExtendedInfoRetrievedListener {
        void onExtendedInfoRetrievedListener(Tournament tournament);
    }

    /**
     * Backing list owned by the adapter; populateAdapter copies the caller's elements into it, so
     * adding to or removing from the caller's list has no effect here until populateAdapter runs
     * again.
     */
    private List<Tournament> tournaments;
    private Context mContext;
    /**
     * Defaults to TOURNAMENTS_FRIENDS until populateAdapter supplies a mode; any other mode is
     * treated as results mode by the branches below.
     */
    private TournamentsSocialFragment.Mode mMode;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * adapter; error dialogs from the service callback are posted through it.
     */
    private Handler mHandler = new Handler();
    private IOnTournamentActionsListener mOnTournamentActionListener;
    private IOnProgressShowDismissListener mProgressListener;
    /**
     * Static, so constructing a second adapter replaces the listener seen by every instance,
     * including click handlers of rows that are already bound.
     */
    private static IOnPrivacyModeEnabledListener mPrivacyListener;
    /**
     * Built once per adapter: dayFormatter gives the numeric date and dayNameFormatter the
     * abbreviated weekday shown in front of it.
     */
    private final SimpleDateFormat dayFormatter;
    private final SimpleDateFormat dayNameFormatter;

    public TournamentsSocialAdapter(Context context, IOnTournamentActionsListener listener, IOnProgressShowDismissListener iOnProgressShowDismissListener,
                                    IOnPrivacyModeEnabledListener iOnPrivacyModeEnabledListener) {
        mContext = context;
        tournaments = new ArrayList<>();
        mMode = TournamentsSocialFragment.Mode.TOURNAMENTS_FRIENDS;
        mOnTournamentActionListener = listener;
        mProgressListener = iOnProgressShowDismissListener;
        mPrivacyListener = iOnPrivacyModeEnabledListener;
        // The app language has its ca_ES value reduced to ca before building the Locale, because
        // new Locale(String) takes the whole argument as the language code.
        dayFormatter = new SimpleDateFormat("dd/MM/yy",
                new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        dayNameFormatter = new SimpleDateFormat("EE",
                new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
    }

    /**
     * Replaces the contents and the mode together and redraws everything, header included; a null
     * list leaves the adapter with only the header row.
     */
    public void populateAdapter(List<Tournament> tournaments, TournamentsSocialFragment.Mode mode) {
        this.tournaments.clear();
        this.mMode = mode;
        if (tournaments != null) {
            this.tournaments.addAll(tournaments);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts classification entries, across every classification of the tournament, whose player
     * club code is in the friends' code set, passing a null code through getStringNullSafe before
     * the lookup. A friend listed in two classifications is counted twice: two classifications
     * holding friends A and A,B give 3. The header sums this value over all tournaments.
     */
    public int countResults(Tournament tournament) {
        List<TournamentClassificationEntry> list = new ArrayList<>();
        Set<String> set = tournament.getPlayerClubCodeFriends();
        for (int i = 0; i < tournament.getTournamentClassifications().size(); i++) {
            TournamentClassification tournamentClassification = tournament.getTournamentClassifications().get(i);
            for (int j = 0; j < tournamentClassification.getTournamentClassificationEntries().size(); j++) {
                TournamentClassificationEntry classificationEntry = tournamentClassification.getTournamentClassificationEntries().get(j);
                if (set.contains(StringUtils.getStringNullSafe(classificationEntry.getPlayerClubCode()))) {
                    list.add(classificationEntry);
                }
            }
        }
        return list.size();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so three tournaments give four items, and item position p
        // shows tournaments.get(p - 1).
        return tournaments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Inflates the row layout for items and the booking header layout for position 0; any
        // other view type gets no holder.
        switch (viewType) {
            case TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_social_tournament, parent, false);
                return new TournamentViewHolder(v);
            case TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_social_booking_header, parent, false);
                return new HeaderViewHolder(v);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the same rule as getItemViewType, so each cast matches the holder type
        // created in onCreateViewHolder for that position.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                onBindViewHolderItem((TournamentViewHolder) holder, position);
                break;
            case TYPE_HEADER:
                onBindViewHolderHeader((HeaderViewHolder) holder);
                break;
        }

    }

    /**
     * Holds the single summary TextView; its typeface is set once when the holder is created.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.content = itemView;
            tvHeader = (TextView) itemView.findViewById(R.id.tv_item_social_booking_header);
            tvHeader.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        }
    }

    /**
     * Builds the summary over all loaded tournaments: numResults sums countResults per tournament,
     * and setFriends keeps each distinct player club id once, even when the same friend appears in
     * several tournaments.
     */
    private void onBindViewHolderHeader(HeaderViewHolder viewHolder) {
        int numResults = 0;
        Set<Object> setFriends = new HashSet<>();
        for (Tournament tournament : tournaments) {
            numResults += countResults(tournament);
            for (TournamentFriend friend : tournament.getFriends()) {
                setFriends.add(friend.getPlayerClubId());
            }
        }
        // Friend mode shows only the friend count. For example, two distinct ids give a bold 2,
        // the bold plural key TR_SOCIAL_TOURNAMENTS_COLEGAS and the plural verb key
        // TR_SOCIAL_TOURNAMENTS_VAN_A_COMPETIR, while exactly one friend selects the singular
        // keys.
        if (mMode == TournamentsSocialFragment.Mode.TOURNAMENTS_FRIENDS) {
            String text = TextFormatter.bold(String.valueOf(setFriends.size()))
                    + " " + TextFormatter.bold(I18nUtils.getTranslatedResource(setFriends.size() != 1 ?
                    R.string.TR_SOCIAL_TOURNAMENTS_COLEGAS : R.string.TR_SOCIAL_TOURNAMENTS_COLEGA))
                    + " " + I18nUtils.getTranslatedResource(setFriends.size() == 1 ?
                    R.string.TR_SOCIAL_TOURNAMENTS_VA_A_COMPETIR : R.string.TR_SOCIAL_TOURNAMENTS_VAN_A_COMPETIR);
            // The text carries bold markup from TextFormatter, so it is upper-cased as a whole and
            // then parsed with Html.fromHtml to render the bold parts.
            viewHolder.tvHeader.setText(Html.fromHtml(text.toUpperCase()));
        } else {
            // Results mode reads as a result count, then a friend count. For example, 5 entries
            // among 2 friends give a bold 5 with the plural results key, then the
            // TR_SOCIAL_TOURNAMENTS_DE key, then a bold 2 with the plural friends key; a count of
            // 1 selects the singular key in its part.
            String text = TextFormatter.bold(String.format("%d %s", numResults,
                    I18nUtils.getTranslatedResourceForFormat(numResults == 1 ?
                            R.string.TR_SOCIAL_TOURNAMENTS_NUM_RESULTADO : R.string.TR_SOCIAL_TOURNAMENTS_NUM_RESULTADOS)))
                    + " " + I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_TOURNAMENTS_DE)
                    + " " + TextFormatter.bold(String.format("%d %s", setFriends.size(),
                    I18nUtils.getTranslatedResourceForFormat(setFriends.size() != 1 ?
                            R.string.TR_SOCIAL_TOURNAMENTS_COLEGAS : R.string.TR_SOCIAL_TOURNAMENTS_COLEGA)));
            viewHolder.tvHeader.setText(Html.fromHtml(text.toUpperCase()));
        }
    }

    /**
     * Row holder for one tournament: title, date line, favicon, an action button, and a container
     * that addPlayers or addResults rebuilds on every bind.
     */
    public static class TournamentViewHolder extends RecyclerView.ViewHolder {
        protected View content;
        protected TextView tvTitle;
        protected TextView tvStartDate;
        protected ImageView imgAction;
        protected ViewGroup vgPlayers;
        protected ImageView ivIcon;

        public TournamentViewHolder(View itemView) {
            super(itemView);
            this.content = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_social_tournament_title);
            tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvStartDate = (TextView) itemView.findViewById(R.id.tv_item_social_tournament_start_date);
            tvStartDate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            imgAction = (ImageView) itemView.findViewById(R.id.img_item_social_tournament_action);
            vgPlayers = (ViewGroup) itemView.findViewById(R.id.vg_item_social_tournament_players);
            ivIcon = (ImageView) itemView.findViewById(R.id.img_item_social_tournament_route_icon);
        }

        /**
         * Rebuilds the player list for friend mode. The first pass walks the tournament's
         * schedules and adds a row with an action for every schedule whose player club code
         * belongs to a friend, so a friend with several schedules gets several rows. The second
         * pass adds each friend that no schedule matched, without an action and with -- as the
         * schedule handicap.
         */
        public void addPlayers(final Tournament tournament) {
            // Cleared first because holders are recycled and would otherwise keep the rows of the
            // tournament bound before.
            vgPlayers.removeAllViews();

            final Set<String> setClubCodesFriends = tournament.getPlayerClubCodeFriends();

            Set<String> setAddedFriends = new HashSet<>();
            for (int i = 0; i < tournament.getTournamentSchedules().size(); i++) {
                final TournamentSchedule tournamentSchedule = tournament.getTournamentSchedules().get(i);
                if (setClubCodesFriends.contains(StringUtils.getStringNullSafe(tournamentSchedule.getPlayerClubCode()))) {
                    final BookingSocialPlayerView playerView = new BookingSocialPlayerView(vgPlayers.getContext());
                    playerView.showSeparator(i != 0);

                    final TournamentFriend friend = tournament.getFriendPlayerClubCode(StringUtils.getStringNullSafe(tournamentSchedule.getPlayerClubCode()));
                    if (friend != null) {
                        playerView.setIcon(friend.getIcon());
                        playerView.setName(friend.getName());
                        playerView.setLastName(friend.getLastName());
                        playerView.setHcp(friend.getHcp());
                    }
                    playerView.showAction(true);

                    // The handicap shown here comes from the schedule entry rather than from the
                    // friend, with -- standing in when it is empty.
                    playerView.setHcpu(StringUtils.isEmpty(tournamentSchedule.getHcp()) ? "--" : tournamentSchedule.getHcp());
                    playerView.setHour(tournamentSchedule.getTime());

                    // With privacy passed, a click opens the schedules PDF and logs the screen
                    // when the tournament has one; otherwise it opens the schedules screen for
                    // this friend and this schedule's sub-tournament. Without privacy it only
                    // notifies the privacy listener.
                    playerView.setAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(tournament.isPrivacyPassed()) {
                                if(!StringUtils.isEmpty(tournament.getSchedulePdf())) {
                                    PDFOpenManager.getInstance(AppClappHouseApplication.getInstance().getCurrentActivity()).tryToOpenSchedulesPDF(tournament);
                                    AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE_PDF", new HashMap<>());
                                } else {
                                    TournamentHorariosActivity.start(vgPlayers.getContext(), tournament, friend.getPlayerClubCode(), tournamentSchedule.getSubTournament(), "events_social");
                                }
                            } else {
                                if (mPrivacyListener != null) {
                                    mPrivacyListener.onPrivacyEnabled();
                                }
                            }
                        }
                    });
                    // Recorded so that the second pass skips friends who already have a schedule
                    // row.
                    setAddedFriends.add(StringUtils.getStringNullSafe(tournamentSchedule.getPlayerClubCode()));
                    vgPlayers.addView(playerView);
                }
            }

            for (int i = 0; i < tournament.getFriends().size(); i++) {
                TournamentFriend tournamentFriend = tournament.getFriends().get(i);
                if (!setAddedFriends.contains(StringUtils.getStringNullSafe(tournamentFriend.getPlayerClubCode()))) {
                    BookingSocialPlayerView playerView = new BookingSocialPlayerView(vgPlayers.getContext());
                    // Here the separator depends on the rows already in the container, so a friend
                    // who ends up first gets none.
                    playerView.showSeparator(vgPlayers.getChildCount() != 0);
                    playerView.showAction(false);
                    if (tournamentFriend != null) {
                        playerView.setIcon(tournamentFriend.getIcon());
                        playerView.setName(tournamentFriend.getName());
                        playerView.setLastName(tournamentFriend.getLastName());
                        playerView.setHcp(tournamentFriend.getHcp());
                        playerView.setHcpu("--");
                    }
                    vgPlayers.addView(playerView);
                }
            }
        }

        /**
         * Rebuilds the list for results mode: collects the friends' classification entries, sorts
         * them and adds one TournamentSocialPlayerResultView per entry.
         */
        public void addResults(final Tournament tournament) {
            vgPlayers.removeAllViews();

            // isHistory is true only when getIsHistoric() returns Boolean.FALSE, while null and
            // TRUE both give false. It controls the row alpha, the action image and whether rows
            // open classifications.
            boolean isHistory = tournament.getIsHistoric() != null && Boolean.FALSE.equals(tournament.getIsHistoric());

            final Set<String> setClubCodesFriends = tournament.getPlayerClubCodeFriends();
            // Uses the same collection rule as countResults, so the rows drawn here match the
            // count the header adds up.
            List<TournamentClassificationEntry> listFriendsEntries = new ArrayList<>();
            for (int i = 0; i < tournament.getTournamentClassifications().size(); i++) {
                TournamentClassification tournamentClassification = tournament.getTournamentClassifications().get(i);
                for (int j = 0; j < tournamentClassification.getTournamentClassificationEntries().size(); j++) {
                    TournamentClassificationEntry classificationEntry = tournamentClassification.getTournamentClassificationEntries().get(j);
                    if (setClubCodesFriends.contains(StringUtils.getStringNullSafe(classificationEntry.getPlayerClubCode()))) {
                        listFriendsEntries.add(classificationEntry);
                    }
                }
            }

            // Entries without a position come first, and two such entries, or two with equal
            // numeric positions, are ordered by the friend's last name. Numeric positions compare
            // as integers, so 2 precedes 10, and if either position fails to parse the pair falls
            // back to last names. For example, positions empty, 10 and 2 sort as empty, 2, 10.
            Collections.sort(listFriendsEntries, new Comparator<TournamentClassificationEntry>() {
                @Override
                public int compare(TournamentClassificationEntry lhs, TournamentClassificationEntry rhs) {
                    TournamentFriend friendLhs = tournament.getFriendPlayerClubCode(StringUtils.getStringNullSafe(lhs.getPlayerClubCode()));
                    TournamentFriend friendRhs = tournament.getFriendPlayerClubCode(StringUtils.getStringNullSafe(rhs.getPlayerClubCode()));

                    if (StringUtils.isEmpty(lhs.getPosition()) && StringUtils.isEmpty(rhs.getPosition())) {
                        return StringUtils.getStringNullSafe(friendLhs.getLastName()).compareTo(StringUtils.getStringNullSafe(friendRhs.getLastName()));
                    } else if (StringUtils.isEmpty(lhs.getPosition())) {
                        return -1;
                    } else if (StringUtils.isEmpty(rhs.getPosition())) {
                        return 1;
                    } else {
                        try {
                            Integer intLhs = Integer.parseInt(StringUtils.getStringNullSafe(lhs.getPosition()));
                            Integer intRhs = Integer.parseInt(StringUtils.getStringNullSafe(rhs.getPosition()));
                            if (intLhs.equals(intRhs)) {
                                return StringUtils.getStringNullSafe(friendLhs.getLastName()).compareTo(StringUtils.getStringNullSafe(friendRhs.getLastName()));
                            } else {
                                return intLhs.compareTo(intRhs);
                            }
                        } catch (Exception e) {
                            return StringUtils.getStringNullSafe(friendLhs.getLastName()).compareTo(StringUtils.getStringNullSafe(friendRhs.getLastName()));
                        }
                    }
                }
            });

            for (final TournamentClassificationEntry tournamentClassificationEntry : listFriendsEntries) {
                final TournamentClassification tournamentClassification = tournamentClassificationEntry.getTournamentClassification();
                TournamentSocialPlayerResultView playerView = new TournamentSocialPlayerResultView(vgPlayers.getContext());
                playerView.showSeparator(vgPlayers.getChildCount() != 0);

                // When no friend matches the entry's club code, the icon and name fields are left
                // unset.
                final TournamentFriend friend = tournament.getFriendPlayerClubCode(tournamentClassificationEntry.getPlayerClubCode());
                if (friend != null) {
                    playerView.setIcon(friend.getIcon());
                    playerView.setName(friend.getName());
                    playerView.setLastName(friend.getLastName());
                }

                if (tournamentClassification != null) {
                    playerView.setTournament(tournamentClassification.getName());

                    String position = tournamentClassificationEntry.getPosition();
                    // The total is the entry count of this entry's own classification, so the
                    // third entry in a classification of 40 gets position 3 and total 40.
                    int total = tournamentClassification.getTournamentClassificationEntries().size();

                    // Entries without a position get neither a position, a total nor an action.
                    playerView.showAction(!StringUtils.isEmpty(position));
                    if (!StringUtils.isEmpty(position)) {
                        playerView.setPosition(StringUtils.getStringNullSafe(position));
                        playerView.setPositionTotal(String.valueOf(total));
                        // The action image is shown only when privacy is passed and isHistory is
                        // true.
                        if(tournament.isPrivacyPassed()) {
                            playerView.showImgAction(isHistory);
                        } else {
                            playerView.showImgAction(false);
                        }
                        if (isHistory) {
                            // With privacy passed, a click opens the classification PDF and logs
                            // the screen when the tournament has one; otherwise it opens the
                            // classifications screen for this friend, sub-tournament and
                            // classification. Without privacy it notifies the privacy listener.
                            playerView.setAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (tournament.isPrivacyPassed()) {
                                        if(!StringUtils.isEmpty(tournament.getClassificationPdf())) {
                                            PDFOpenManager.getInstance(AppClappHouseApplication.getInstance().getCurrentActivity()).tryToOpenClassificationPDF(tournament);
                                            AnalyticsUtils.trackScreenWithParams("TOURNAMENT_CLASSIFICATION_PDF", new HashMap<>());
                                        } else {
                                            TournamentClasificacionesActivity.start(vgPlayers.getContext(), tournament, friend.getPlayerClubCode(), tournamentClassification.getSubTournament(), tournamentClassification, "events_social");
                                        }
                                    } else {
                                        if (mPrivacyListener != null) {
                                            mPrivacyListener.onPrivacyEnabled();
                                        }
                                    }
                                }
                            });
                        } else {
                            playerView.setAction(null);
                        }
                    }
                }

                // Rows are fully opaque when isHistory is true and half transparent otherwise,
                // whether or not they have a position.
                if (isHistory) {
                    playerView.setAlpha(1.0f);
                } else {
                    playerView.setAlpha(0.5f);
                }

                vgPlayers.addView(playerView);
            }
        }
    }

    /**
     * Binds one tournament row; the index is shifted by one because the header owns position 0.
     * The title listener, button visibility and button alpha are set on every bind, because a
     * recycled holder would otherwise keep them from an earlier tournament.
     */
    private void onBindViewHolderItem(TournamentViewHolder viewHolder, int position) {
        final Tournament tournament = tournaments.get(position - 1);

        viewHolder.tvTitle.setVisibility(StringUtils.isEmpty(tournament.getName()) ? View.GONE : View.VISIBLE);
        viewHolder.tvTitle.setText(tournament.getName());

        // The title opens the event screen only when getIsHistoric() is Boolean.FALSE; otherwise
        // its listener is removed, so a recycled title cannot open the previous tournament.
        if (tournament.getIsHistoric() != null && Boolean.FALSE.equals(tournament.getIsHistoric())) {
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventoMainActivity.start(viewHolder.tvTitle.getContext(), tournament.getOid(), false);
                }
            });
            viewHolder.tvTitle.setClickable(true);
        } else {
            viewHolder.tvTitle.setOnClickListener(null);
            viewHolder.tvTitle.setClickable(false);
        }

        // Weekday abbreviations longer than three characters are cut to three before upper-casing,
        // so the line always starts with a short day name followed by the dd/MM/yy date.
        String sDayName = dayNameFormatter.format(tournament.getDate());
        if (sDayName.length() >= 3) {
            sDayName = sDayName.substring(0, 3);
        }
        viewHolder.tvStartDate.setText(String.format("%s %s", sDayName.toUpperCase(), dayFormatter.format(tournament.getDate())));
        // The favicon is loaded into the row icon through the application's shared image loader.
        AppClappHouseApplication.getInstance().getImageLoader().displayImage(tournament.getEventFavicon(), viewHolder.ivIcon);

        // Made visible on every bind because the status branch below may have hidden it on a
        // recycled holder; the alpha marks the privacy state without disabling clicks.
        viewHolder.imgAction.setVisibility(View.VISIBLE);
        if(tournament.isPrivacyPassed()) {
            viewHolder.imgAction.setAlpha(1.0f);
        } else {
            viewHolder.imgAction.setAlpha(0.5f);
        }
        // Friend mode picks the button by status bands taken from StaticResources. Null or below
        // the inscriptions-open value opens the event, from open up to closed asks the host to
        // handle inscription, from closed up to in-play shows schedules, and from in-play on opens
        // the event again. A status matching none of these hides the button.
        if (mMode == TournamentsSocialFragment.Mode.TOURNAMENTS_FRIENDS) {

            if (tournament.getTournamentStatus() == null || tournament.getTournamentStatus() < StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_ABIERTAS) {
                viewHolder.imgAction.setImageResource(R.drawable.ic_bb_info_sel);
                viewHolder.imgAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventoMainActivity.start(viewHolder.imgAction.getContext(), tournament.getOid(), false);
                    }
                });

            } else if (tournament.getTournamentStatus() >= StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_ABIERTAS
                    && tournament.getTournamentStatus() < StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_CERRADAS) {
                viewHolder.imgAction.setImageResource(R.drawable.ic_shopping_list);
                viewHolder.imgAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnTournamentActionListener != null) {
                            mOnTournamentActionListener.onTournamentInscriptionAction(tournament);
                        }
                    }
                });

            } else if (tournament.getTournamentStatus() >= StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_CERRADAS
                    && tournament.getTournamentStatus() < StaticResources.TOURNAMENT_STATUS_EN_JUEGO) {
                viewHolder.imgAction.setImageResource(R.drawable.ic_calendar_clock_time);
                // The schedule PDF is checked when binding and again at click time; with no PDF at
                // bind time, the click goes through a service request instead.
                if(!StringUtils.isEmpty(tournament.getSchedulePdf())) {
                    viewHolder.imgAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(tournament.isPrivacyPassed()) {
                                if(!StringUtils.isEmpty(tournament.getSchedulePdf())) {
                                    // Casts the adapter's context to Activity, so this path needs
                                    // the adapter to have been built with an Activity.
                                    PDFOpenManager.getInstance((Activity) mContext).tryToOpenSchedulesPDF(tournament);
                                    AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE_PDF", new HashMap<>());
                                } else {
                                    TournamentHorariosActivity.start(viewHolder.imgAction.getContext(), tournament, "events_social");
                                }
                            } else {
                                if(mPrivacyListener != null) {
                                    mPrivacyListener.onPrivacyEnabled();
                                }
                            }
                        }
                    });
                } else {
                    viewHolder.imgAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(tournament.isPrivacyPassed()) {
                                // Fetches the full tournament first, then opens the event screen
                                // when the reloaded tournament has no schedules and the schedules
                                // screen otherwise; if the fetch fails, no screen opens.
                                retrieveTournamentDetail(tournament, new IOnExtendedInfoRetrievedListener() {
                                    @Override
                                    public void onExtendedInfoRetrievedListener(Tournament tournament) {
                                        if (tournament.getTournamentSchedulesCount() == 0) {
                                            EventoMainActivity.start(viewHolder.imgAction.getContext(), tournament.getOid(), false);
                                        } else {
                                            TournamentHorariosActivity.start(viewHolder.imgAction.getContext(), tournament, "events_social");
                                        }
                                    }
                                });
                            } else {
                                if(mPrivacyListener != null) {
                                    mPrivacyListener.onPrivacyEnabled();
                                }
                            }
                        }
                    });
                }
            } else if (tournament.getTournamentStatus() >= StaticResources.TOURNAMENT_STATUS_EN_JUEGO) {
                viewHolder.imgAction.setImageResource(R.drawable.ic_bb_info_sel);
                viewHolder.imgAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventoMainActivity.start(viewHolder.imgAction.getContext(), tournament.getOid(), false);
                    }
                });

            } else {
                viewHolder.imgAction.setVisibility(View.GONE);
            }

        } else {
            // Results mode shows the podium icon. The bg_btn_close_d10f50 background and the click
            // handler apply only when getIsHistoric() is Boolean.FALSE; otherwise the button gets
            // the bg_btn_7b8994 background and no listener.
            viewHolder.imgAction.setImageResource(R.drawable.ic_podium);
            if (tournament.getIsHistoric() != null && Boolean.FALSE.equals(tournament.getIsHistoric())) {
                viewHolder.imgAction.setBackgroundDrawable(viewHolder.imgAction.getContext().getResources().getDrawable(R.drawable.bg_btn_close_d10f50));
                viewHolder.imgAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(tournament.isPrivacyPassed()) {
                            if(!StringUtils.isEmpty(tournament.getClassificationPdf())) {
                                // Uses the same Activity cast as the schedule path, with the same
                                // precondition.
                                PDFOpenManager.getInstance((Activity) mContext).tryToOpenClassificationPDF(tournament);
                                AnalyticsUtils.trackScreenWithParams("TOURNAMENT_CLASSIFICATION_PDF", new HashMap<>());
                            } else {
                                TournamentClasificacionesActivity.start(viewHolder.imgAction.getContext(), tournament, "events_social");
                            }
                        } else {
                            if (mPrivacyListener != null) {
                                mPrivacyListener.onPrivacyEnabled();
                            }
                        }
                    }
                });
            } else {
                viewHolder.imgAction.setBackgroundDrawable(viewHolder.imgAction.getContext().getResources().getDrawable(R.drawable.bg_btn_7b8994));
                viewHolder.imgAction.setOnClickListener(null);
            }
        }

        // The player container is rebuilt last, in the layout matching the current mode.
        if (mMode == TournamentsSocialFragment.Mode.TOURNAMENTS_FRIENDS) {
            viewHolder.addPlayers(tournament);
        } else {
            viewHolder.addResults(tournament);
        }
    }

    /**
     * Requests full data for one tournament and hands the reloaded copy to listener. A null
     * tournament or oid does nothing, and without network an info dialog is shown directly and
     * listener is never called. Otherwise progress is shown, the service is called for the current
     * player club id and tournament oid, and its answer is stored before being read back from
     * TournamentTable.
     */
    private void retrieveTournamentDetail(final Tournament tournament, final IOnExtendedInfoRetrievedListener listener) {
        if (tournament == null || tournament.getOid() == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (mProgressListener != null) {
                mProgressListener.showCustomProgress();
            }
            // Identity comes from LoginUtils: the player club id here, and the SMS code and device
            // id in the request.
            TournamentsService tournamentService = new TournamentsService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(tournament.getOid()), false);
            TournamentsDataServiceRequest request = new TournamentsDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            tournamentService.getTournamentsData(request, new ITournamentsServiceListener() {
                @Override
                public void onTournamentsServiceFinished(TournamentsDataServiceResponse response) {
                    if (response != null && response.isSuccess()) {
                        // The tournament's tables are cleared before parsing, so the primary-key
                        // lookup below reads the record stored from this response.
                        DatabaseUtils.deleteTablesForTournament(tournament);
                        try {
                            JSONMDFUtils.parseTournamentsServiceResponse((JSONObject) response.getData(), false);
                            if (tournament.getOid() != null) {
                                // Reads the tournament back by oid; if nothing was stored under
                                // it, listener is skipped without any message.
                                Tournament res = (Tournament) TournamentTable.getCurrent().findOneByPk(tournament.getOid());
                                if (res != null) {
                                    if (listener != null) {
                                        listener.onExtendedInfoRetrievedListener(res);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures and unsuccessful responses show the same service
                            // error dialog, posted through mHandler so that it runs on the
                            // adapter's looper.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.showInfoDialog(mContext, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR),
                                            I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
                                }
                            });
                        }
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.showInfoDialog(mContext, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR),
                                        I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
                            }
                        });
                    }
                    // Reached on success, failure and parse errors alike, so every
                    // showCustomProgress above is matched by one hide.
                    if (mProgressListener != null) {
                        mProgressListener.hideCustomProgress();
                    }
                }
            });

        } else {
            // Offline case: the dialog is shown at once and no progress was shown, so none needs
            // hiding.
            DialogUtils.showInfoDialog(mContext, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
        }

    }
}
