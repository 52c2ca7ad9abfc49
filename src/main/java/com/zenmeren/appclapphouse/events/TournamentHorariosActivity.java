/*
 * Shows the tee-time schedules of one tournament: the player's own slot in a header and the full
 * list in a RecyclerView, optionally filtered by sub-tournament. Callers use the static start
 * methods, which open the tournament's schedule PDF directly instead of this screen when it has
 * one. onCreate reads the tournament id and other extras and looks the tournament up in the local
 * table. If it is found, the screen renders at once through refreshData; if not, it downloads the
 * tournament through TournamentsService and renders once onTournamentsServiceFinished has stored
 * and reloaded it. refreshData is the shared rendering path: it settles the selected
 * sub-tournament, re-queries schedules into mSchedules and mMySchedule, then fills the header and
 * the adapter, and choosing a sub-tournament in the dialog reruns it.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.dialogs.SubTournamentsListDialog;
import com.zenmeren.appclapphouse.downloader.FileDownloadManager;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.events.adapters.SchedulesAdapter;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.SubTournament;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentSchedule;
import com.zenmeren.appclapphouse.model.TournamentScheduleTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.tournamentslist.ITournamentsServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Esta actividad permite visualizar los horarios de un torneo determinado.
 */
public class TournamentHorariosActivity extends AppClappHouseBaseActivity implements ITournamentsServiceListener {

    private Toolbar mToolbar;
    /**
     * Loaded from the local table by mTournamentId. It is null until the service response has been
     * stored when the tournament was not found locally. refreshData does nothing while it is null,
     * and the selector and PDF link handlers read it.
     */
    private Tournament mTournament;
    /**
     * Selected sub-tournament. When it is null or has no oid, getTournamentSchedules does not
     * filter by sub-tournament. It is set from the selector dialog or, on the first refreshData,
     * from mSubTournamentId or the first entry of the selector's list.
     */
    private SubTournament mSubTournament;

    private ViewGroup mvgHeader;
    private RecyclerView mRecycler;
    private LinearLayoutManager mLayoutManager;

    private TextView mtvCurrentSubtournament, mtvTuHorarioHora, mtvTuHorarioDaytime;
    private TextView mtvTuTee, mtvTuTeeDaytime, mtvTuHCPValue, mtvNoInscrito, mtvPDFDetalles;
    private ViewGroup mvgSelectorSubtournament;

    private ViewGroup mvgProgressContainer;

    /**
     * The player's own schedule for the selected sub-tournament, recomputed by every
     * getTournamentSchedules call. Null hides the header and shows the not-registered message
     * instead.
     */
    private TournamentSchedule mMySchedule;

    /**
     * Backing list passed to the adapter on each refresh. It is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<TournamentSchedule> mSchedules = new ArrayList<>();

    /** Parámetros */
    private String mPlayerClubCode;
    /**
     * Same value as mPlayerClubCode. It is passed to the adapter for highlighting and is never
     * cleared, so the highlight survives later refreshes while the scroll to that row happens only
     * once.
     */
    private String mPlayerClubCodeHighlight;
    /**
     * Set only when the matching extra is present; otherwise they stay null. mSubTournamentId is
     * consumed once by refreshData and then nulled.
     */
    private Long mTournamentId, mSubTournamentId;
    /**
     * Sent as the "origin" analytics parameter; it stays null when the extra is absent.
     */
    private String mOrigin;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread. The service callback posts UI work through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Created lazily on the first PDF-link tap that needs a download, then reused.
     */
    private FileDownloadManager mFileDownloadManager;

    /**
     * Set when the tournament has to be downloaded. onResume skips analytics while mTournament is
     * null, so the event is sent once after the response instead.
     */
    private boolean mPendingAnalytics = false;

    /**
     * Lanza esta actividad
     *
     * @param context   Contexto
     */
    public static void start(Context context, Tournament tournament, String playerClubCode, SubTournament subTournament, String origin) {
        // With a null tournament no extras are added, so onCreate finishes at once. The player
        // club code is added only when non-null.
        Intent intent = new Intent(context, TournamentHorariosActivity.class);
        if(tournament != null) {
            intent.putExtra("EXTRA_KEY_TOURNAMENT_ID", tournament.getOid());
            if(playerClubCode != null){
                intent.putExtra("EXTRA_KEY_PLAYER_CLUB_CODE", playerClubCode);
            }
            intent.putExtra("EXTRA_KEY_ORIGIN", origin);
            // A schedule PDF takes priority: the file is opened through LaunchUtils and this
            // activity is never started. The sub-tournament extra is only added when there is no
            // PDF.
            if(!StringUtils.isEmpty(tournament.getSchedulePdf())) {
                LaunchUtils.openFile(context, tournament.getSchedulePdfFile(),
                    I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_HORARIOS),
                    tournament.getSchedulePdf()
                );
                return;
            } else if(subTournament != null) {
                intent.putExtra("EXTRA_KEY_SUBTOURNAMENT_ID", subTournament.getOid());
            }
        }
        context.startActivity(intent);
    }

    /**
     * Lanza esta actividad
     *
     * @param context   Contexto
     * @param origin    Origen
     */
    public static void start(Context context, Tournament tournament, String origin) {
        // No player club code and no preselected sub-tournament.
        start(context, tournament, null, null, origin);
    }

    /**
     * Lanza esta actividad
     *
     * @param context       Contexto
     * @param subTournament Subtorneo
     */
    public static void start(Context context, Tournament tournament, SubTournament subTournament) {
        // The origin is fixed to "club_notification" and no player club code is passed.
        start(context, tournament, null, subTournament, "club_notification");
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_horarios);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("EXTRA_KEY_TOURNAMENT_ID")) {
                // getLong returns a primitive that is boxed here, so the id is non-null whenever
                // the key exists.
                mTournamentId = extras.getLong("EXTRA_KEY_TOURNAMENT_ID");
                if (mTournamentId != null) {
                    // Returns null when the tournament is not stored locally, which leads to the
                    // download below.
                    mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
                }
            }
            if(extras.containsKey("EXTRA_KEY_SUBTOURNAMENT_ID")){
                mSubTournamentId = extras.getLong("EXTRA_KEY_SUBTOURNAMENT_ID");
            }
            if (extras.containsKey("EXTRA_KEY_PLAYER_CLUB_CODE")) {
                mPlayerClubCode = extras.getString("EXTRA_KEY_PLAYER_CLUB_CODE");
                // Both fields get the same code: one is consumed by the one-time scroll, the other
                // is kept for highlighting.
                mPlayerClubCodeHighlight = extras.getString("EXTRA_KEY_PLAYER_CLUB_CODE");
            }
            if(extras.containsKey("EXTRA_KEY_ORIGIN")){
                // The "" default is returned when the stored value is null, for example when start
                // was called with a null origin.
                mOrigin = extras.getString("EXTRA_KEY_ORIGIN", "");
            }
        }

        // Without an id there is nothing to load or download, so the screen closes.
        if (mTournamentId == null) {
            finish();
            return;
        }

        configureToolbar();

        // Must run before refreshData or retrieveTournamentDetail, because both use the views
        // found here.
        initComponents();

        if (mTournament == null) {
            // onResume skipped analytics because mTournament is null, so the event is deferred
            // until the service response arrives.
            mPendingAnalytics = true;
            retrieveTournamentDetail();
        } else {
            refreshData();
        }
    }

    /**
     * Configura la barra de herramientas
     */
    private void configureToolbar(){
        // hide actionBar
        hideCustomActionBar();
        // Cogemos la toolbar del Layout
        mToolbar = findViewById(R.id.toolbar);
        // Colocamos la toolbar como action bar
        setSupportActionBar(mToolbar);

        TextView tvTitle = mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_HORARIOS).toUpperCase());

        // Activamos el icono de la izquierda en la toolbar
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Shows the up arrow and hides the default title, so only the centred custom label
        // appears.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    /**
     * Inicializa los diferentes componentes de la vista
     */
    private void initComponents(){
        // Cogemos el recyclerView
        mRecycler = findViewById(R.id.act_tour_horarios_list_recycler);
        // Creamos el layoutManager para el recycler
        mLayoutManager = new LinearLayoutManager(this);
        // Se asigna al recycler
        mRecycler.setLayoutManager(mLayoutManager);

        // Spacing values are converted from 0 dp and 20 dp to pixels before being passed in.
        mRecycler.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(0), DimensionUtils.getPixelsFromDPI(20)));

        TextView tvTuHorarioLabel = findViewById(R.id.act_tour_horarios_tu_horario_label);
        tvTuHorarioLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvTuHorarioLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_TU_HORARIO).toUpperCase());

        TextView tvTuHcpLabel = findViewById(R.id.act_tour_horarios_tu_hcp_label);
        tvTuHcpLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvTuHcpLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_HCP_DE_JUEGO));

        //
        // INFO DIALOG
        //
        ImageView ivMyScheduleInfoBullet = findViewById(R.id.act_tour_horarios_tu_horario_bullet);
        ivMyScheduleInfoBullet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_MY_SCHEDULE), "");
                // setCancelable(false) stops the dialog being dismissed by back or by tapping
                // outside it.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "DIALOG_MY_SCHEDULE");
            }
        });

        TextView tvTodosLabel = findViewById(R.id.act_tour_horarios_todos_label);
        tvTodosLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvTodosLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_TODOS_LOS_HORARIOS).toUpperCase());

        //
        // TROZOS DE LA LAYOUT FIJO
        //

        TextView tvListHeaderTee = findViewById(R.id.act_tour_horarios_list_fix_header_tee_label);
        tvListHeaderTee.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvListHeaderTee.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_TEE).toUpperCase());

        TextView tvListHeaderHour = findViewById(R.id.act_tour_horarios_list_fix_header_hour_label);
        tvListHeaderHour.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvListHeaderHour.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_HORA).toUpperCase());

        TextView tvListHeaderName = findViewById(R.id.act_tour_horarios_list_fix_header_name_label);
        tvListHeaderName.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvListHeaderName.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_NOMBRE).toUpperCase());

        TextView tvListHeaderHcp = findViewById(R.id.act_tour_horarios_list_fix_header_hcp_label);
        tvListHeaderHcp.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvListHeaderHcp.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_HCPU));
        // El torneo aún puede no estar cargado (se descarga después)
        if(mTournament != null && Boolean.TRUE.equals(mTournament.getHideScheduleHCP())){
            tvListHeaderHcp.setVisibility(View.GONE);
        }

        mvgSelectorSubtournament = findViewById(R.id.act_tour_horarios_subtorneo_selector_container);
        mvgSelectorSubtournament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubTournamentsListDialog dialog = SubTournamentsListDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_SELECCIONAR_TURNO), SubTournamentsListDialog.LIST_TYPE_CLASS);
                // Uses the same flags as refreshData's default selection, so the default
                // sub-tournament is the first row of this list.
                dialog.inject(mTournament.getSubTournamentsWithAggregatedFlag(true, false, true));

                dialog.setOnSubTournamentSelection(new IOnSubTournamentSelectionListener() {
                    @Override
                    public void onSubTournamentSelection(SubTournament subTournament) {
                        // A null selection is ignored there; otherwise it becomes the current
                        // sub-tournament and the screen refreshes.
                        performSubTournamentSelection(subTournament);
                    }
                });

                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "DIALOG_SUBTOURNAMENTS_LIST");
            }
        });

        mtvCurrentSubtournament = findViewById(R.id.act_tour_horarios_subtorneo_value);
        mtvCurrentSubtournament.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        mtvTuHorarioHora = findViewById(R.id.act_tour_horarios_tu_horario_value);
        mtvTuHorarioHora.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mtvTuHorarioDaytime = findViewById(R.id.act_tour_horarios_tu_horario_daytime);
        mtvTuHorarioDaytime.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mtvTuHCPValue = findViewById(R.id.act_tour_horarios_tu_hcp_value);
        mtvTuHCPValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        //
        // CLAIM
        //
        ViewGroup vgClaim = findViewById(R.id.act_tour_horarios_header);
        // This is the same view as mvgHeader (same id). Tapping it scrolls the list so the
        // player's row is at the top; -1 means the adapter has no such row.
        vgClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchedulesAdapter rankingAdapter = (SchedulesAdapter) mRecycler.getAdapter();
                if(rankingAdapter != null) {
                    int rowToJumpTo = rankingAdapter.getMySchedulePosition();
                    if(rowToJumpTo != -1) {
                        mLayoutManager.scrollToPositionWithOffset(rowToJumpTo, 0);
                    }
                }
            }
        });

        mtvTuTee = findViewById(R.id.act_tour_horarios_tu_tee_value);
        mtvTuTee.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mtvTuTeeDaytime = findViewById(R.id.act_tour_horarios_tu_tee_daytime);
        mtvTuTeeDaytime.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mtvTuTeeDaytime.setText(I18nUtils.getTranslatedResource(R.string.TR_HOYO));

        mvgHeader = findViewById(R.id.act_tour_horarios_header);
        mtvNoInscrito = findViewById(R.id.act_tour_horarios_header_no_inscrito);
        mtvNoInscrito.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // PDF details from Tournament
        mtvPDFDetalles = findViewById(R.id.act_tour_horarios_pdf_link);
        mtvPDFDetalles.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        SpannableString pdfSpanableString = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICATION_VER_MAS_DETALLES));
        // Underlines the whole text, from index 0 to its length.
        pdfSpanableString.setSpan(new UnderlineSpan(), 0, pdfSpanableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mtvPDFDetalles.setText(pdfSpanableString);
        mtvPDFDetalles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when the tournament has no detail PDF; refreshData also only
                // shows the link when that value is non-empty.
                if (!StringUtils.isEmpty(mTournament.getDetailSchedulePdf())){
                    if(mTournament.isDetailScheduleDownloaded()){
                        LaunchUtils.openFile(TournamentHorariosActivity.this, mTournament.getDetailSchedulePdfFile(),
                            I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_HORARIOS),
                            mTournament.getDetailSchedulePdf());
                    } else {
                        // Created only on the first tap that needs a download, with a null second
                        // argument.
                        if(mFileDownloadManager == null) {
                            mFileDownloadManager = new FileDownloadManager(TournamentHorariosActivity.this, null);
                        }
                        // When the file is not yet stored, a download starts in detail-schedule
                        // mode. The analytics screen below is tracked in both branches.
                        mFileDownloadManager.downloadPDF(mTournament, FileDownloaderService.MODE_DETAIL_SCHEDULE);
                    }
                    AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE_PDF", new HashMap<String, String>());
                }
            }
        });

        mvgProgressContainer = findViewById(R.id.act_tour_horarios_progress_container);
        ViewGroup vgProgressContainer = mvgProgressContainer.findViewById(R.id.progress_container);
        // Makes the inner progress view visible; the outer container's visibility is what
        // showProgressContainer and hideProgressContainer toggle.
        vgProgressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Procesa la selección del usuario en la lista de subtorneos
     *
     * @param selectedSubTournament Subtorneo seleccionado
     */
    private void performSubTournamentSelection(SubTournament selectedSubTournament){
        // A null selection leaves both the selection and the screen unchanged.
        if(selectedSubTournament != null){
            mSubTournament = selectedSubTournament;
            updateSubTournamentSelected();
            refreshData();
        }
    }

    /**
     * Actualiza el subtorneo actualmente seleccionado
     */
    private void updateSubTournamentSelected(){
        if(mtvCurrentSubtournament != null && mSubTournament != null){
            // A sub-tournament whose description is "__SUBTOURNAMENT_FAKE_ALL__" is shown with the
            // translated "all" label instead of its description.
            if(StringUtils.getStringNullSafe(mSubTournament.getDescriptionData()).equals("__SUBTOURNAMENT_FAKE_ALL__")){
                mtvCurrentSubtournament.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_TODOS));
            } else {
                mtvCurrentSubtournament.setText(StringUtils.getStringNullSafe(mSubTournament.getDescriptionData()));
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Analytics are re-sent on every resume once the tournament is loaded. During the initial
        // download the event is sent from the service callback instead.
        if(mTournament != null) {
            sendAnalyticsEvent();
        }
    }

    private void sendAnalyticsEvent() {
        HashMap<String, String> params = new HashMap<>();
        // A null or false registered flag gives "no".
        params.put("registered", mTournament != null && Boolean.TRUE.equals(mTournament.getRegistered()) ? "yes" : "no");
        params.put("origin", mOrigin);
        params.put("tournament", mTournament.getAnalyticsName());

        AnalyticsUtils.trackEvent("query_event_schedules", params);

        HashMap<String, String> screenParams = new HashMap<>();
        screenParams.put("tournament", mTournament.getAnalyticsName());

        AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE", screenParams);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Actualiza los datos
     */
    private void refreshData(){
        if(mTournament != null) {
            // The selector is shown only when at least one non-aggregated sub-tournament has
            // schedules.
            if(mTournament.getSubTournamentsIgnoringAgreggatedWithSchedulesCount() > 0) {
                // Establecemos el subtorneo que estaba seleccionado al entrar en esta actividad
                // (si así fue su invocación) si aun no se ha cambiado por el selector.
                if(mSubTournament == null) {
                    // Si se crea esta actividad indicando un subtorneo concreto:
                    if(mSubTournamentId != null){
                        // Returns null if the id is not among the tournament's sub-tournaments,
                        // which falls through to the default below.
                        mSubTournament = mTournament.getSubTournament(mSubTournamentId);
                        mSubTournamentId = null; // Ya no es necesario
                    }
                    // En otro caso cogemos el subtorneo real (tomando el "de todos" si toca)
                    if(mSubTournament == null) {
                        // Same list as the selector dialog shows, so the default matches its first
                        // row.
                        mSubTournament = mTournament.getSubTournamentsWithAggregatedFlag(true, false, true).get(0);
                    }
                }

                mvgSelectorSubtournament.setVisibility(View.VISIBLE);
            } else {
                mvgSelectorSubtournament.setVisibility(View.GONE);
            }

            // When there are no sub-tournaments, mSubTournament can stay null and the label is
            // left unchanged.
            updateSubTournamentSelected();

            // Must run before the header is filled, because it sets mMySchedule.
            getTournamentSchedules();

            if (mMySchedule != null) {
                mtvTuHorarioHora.setText(StringUtils.getStringNullSafe(mMySchedule.getTime()));
                // The tee value is inserted into the translated placeholder template, and null
                // becomes an empty string.
                mtvTuTee.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_HORARIO_TEE_PLACEHOLDER), StringUtils.getStringNullSafe(mMySchedule.getTee())));
                mtvTuHCPValue.setText(StringUtils.getStringNullSafe(mMySchedule.getHcp()));
                mtvTuHorarioDaytime.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_HORA));

                mvgHeader.setVisibility(View.VISIBLE);
                mtvNoInscrito.setVisibility(View.GONE);
            } else {
                mvgHeader.setVisibility(View.GONE);
                // With no schedule, registered players are told their slot is not known;
                // unregistered ones are told their registration is not known.
                if (Boolean.TRUE.equals(mTournament.getRegistered())) {
                    mtvNoInscrito.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_NO_NOS_CONSTA_TU_HORARIO_EN_ESTE_TORNEO));
                } else {
                    mtvNoInscrito.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_NO_NOS_CONSTA_TU_INSCRIPCION_EN_ESTE_TORNEO));
                }
                mtvNoInscrito.setVisibility(View.VISIBLE);
            }

            // Only ever set to visible here.
            if (!StringUtils.isEmpty(mTournament.getDetailSchedulePdf())) {
                mtvPDFDetalles.setVisibility(View.VISIBLE);
            }

            // The adapter is created on the first refresh and reused by later ones.
            SchedulesAdapter adapter = (SchedulesAdapter) mRecycler.getAdapter();
            if (adapter == null) {
                adapter = new SchedulesAdapter(this);
                mRecycler.setAdapter(adapter);
            }
            adapter.populateAdapter(mSchedules, mPlayerClubCodeHighlight, mTournament.getHideScheduleHCP());
            adapter.notifyDataSetChanged();

            // Scrolls to the player's row only once, for a code passed at launch. If the row is
            // not found (-1), the code is kept and the scroll is tried again on the next refresh.
            if (mPlayerClubCode != null) {
                int rowToJumpTo = adapter.getSchedulePositionOfPlayerClubCode(mPlayerClubCode);
                if (rowToJumpTo != -1) {
                    mLayoutManager.scrollToPositionWithOffset(rowToJumpTo, 0);
                    mPlayerClubCode = null; // Lo eliminamos para que no vuelva a saltar al siguiente retorno a "refreshData"
                }
            }
        }
    }

    /**
     * Se piden todos los horarios para un torneo
     */
    public void getTournamentSchedules() {
        // Cleared first so that changing sub-tournament does not mix rows from the previous
        // selection.
        mSchedules.clear();

        Criteria criteria = new Criteria(TournamentScheduleTable.getCurrent());
        criteria.addWhereEquals(TournamentScheduleTable.getCurrent().columnTournamentId, mTournament.getOid());
        // When no sub-tournament is selected, or it has no oid, all schedules of the tournament
        // are returned.
        if(mSubTournament != null && mSubTournament.getOid() != null){
            criteria.addWhereEquals(TournamentScheduleTable.getCurrent().columnSubTournamentId, mSubTournament.getOid());
        }
        // Rows are ordered by the oid column.
        criteria.setOrderBy(TournamentScheduleTable.getCurrent().columnOid, false);
        List<TournamentSchedule> result = TournamentScheduleTable.getCurrent().findWithCriteria(criteria);
        mSchedules.addAll(result);

        // The player's own slot comes from the tournament model for the same sub-tournament and
        // may be null.
        mMySchedule = mTournament.getMySchedule(mSubTournament);
    }

    /**
     * Recuperamos el detalle del torneo
     */
    private void retrieveTournamentDetail(){
        if(mTournamentId != null) {
            // Without a connection, only an info dialog is shown: no progress appears and the
            // screen stays without data.
            if (NetworkUtils.isNetworkAvailable(this)) {
                showProgressContainer();

                // Recuperar info nuevas desde WebService
                TournamentsService ts = new TournamentsService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournamentId), false);
                // The result comes back asynchronously through onTournamentsServiceFinished on
                // this activity.
                ts.getTournamentsData(new TournamentsDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            } else {
                DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
            }
        }
    }

    /**
     * Muestra la capa de progreso
     */
    private void showProgressContainer(){
        mvgProgressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Oculta la capa de progreso
     */
    private void hideProgressContainer(){
        // Posted through mHandler so the view change runs on the main thread, whichever thread the
        // service callback uses.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mvgProgressContainer.setVisibility(View.GONE);
            }
        });
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenmeren.appclapphouse.webservices.tournamentslist.ITournamentsServiceListener#onTournamentsServiceFinished(com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceResponse)
     */
    @Override
    public void onTournamentsServiceFinished(TournamentsDataServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                // Borrar y re-inserción
                // Borramos tabla
                DatabaseUtils.deleteTablesForTournament(mTournament);
                try {
                    // Insertamos en BD los datos - La respuesta se recibe como un JSONObject
                    JSONMDFUtils.parseTournamentsServiceResponse((JSONObject) response.getData(), false);

                    if (mTournamentId != null) {
                        // Reloads from the table so refreshData finds a non-null tournament.
                        mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
                    }

                    hideProgressContainer();

                    // Queued after the hide, so both run in order on the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshData();
                        }
                    });

                    // The deferred analytics event is sent once; clearing the flag prevents a
                    // second send from this path.
                    if(mPendingAnalytics){
                        mPendingAnalytics = false;
                        sendAnalyticsEvent();
                    }

                } catch (Exception e) {
                    // A failure while parsing or reloading hides the progress and shows the
                    // generic service error.
                    hideProgressContainer();
                    e.printStackTrace();
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }
            } else {
                hideProgressContainer();
                // The server's own error message is preferred; an empty one falls back to the
                // generic text.
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }
            }
        } else {
            // A null response is treated like a failure and shows the generic service error.
            hideProgressContainer();
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
        }
    }
}
