/*
 * Shows the standings of one tournament. Ids passed through the launching intent are resolved
 * against local tables. When the tournament is not stored yet, it is downloaded through the
 * tournaments service, parsed into the database and reloaded. refreshData is the central path: it
 * sets the visibility of the PDF link and the subtournament selector, picks a default
 * subtournament, rebuilds the classification lists, redraws the user's header rows and repopulates
 * the recycler adapter. The subtournament and classification dialogs, and taps on header rows,
 * change the shared fields mSubTournament and mCurrentClassification and then call refreshData
 * again. Analytics are sent on resume once the tournament is known, or deferred through
 * mPendingAnalytics until the download completes.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.dialogs.ClassificationsListDialog;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.dialogs.SubTournamentsListDialog;
import com.zenmeren.appclapphouse.events.adapters.ClassificationEntriesAdapter;
import com.zenmeren.appclapphouse.information.PDFOpenManager;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.SubTournament;
import com.zenmeren.appclapphouse.model.SubTournamentTable;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentClassification;
import com.zenmeren.appclapphouse.model.TournamentClassificationEntry;
import com.zenmeren.appclapphouse.model.TournamentClassificationTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.tournamentslist.ITournamentsServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TournamentClasificacionesActivity extends AppClappHouseBaseActivity implements ITournamentsServiceListener {

    /**
     * Intent extra keys. start writes each one only when its argument is non-null, or non-empty
     * for the origin, and onCreate checks containsKey before reading any of them.
     */
    private static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";
    private static final String EXTRA_KEY_TOURNAMENT_CLASSIFICATION_ID = "EXTRA_KEY_TOURNAMENT_CLASSIFICATION_ID";
    private static final String EXTRA_KEY_SUBTOURNAMENT_ID = "EXTRA_KEY_SUBTOURNAMENT_ID";
    private static final String EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE = "EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE";
    private static final String EXTRA_KEY_ORIGIN = "EXTRA_KEY_ORIGIN";

    private Toolbar mToolbar;
    private RecyclerView mRecycler;
    private LinearLayoutManager mLayoutManager;

    /**
     * Comes only from the intent. onCreate finishes the activity when no id arrives, so the rest
     * of the screen only runs with this set.
     */
    private Long mTournamentId;
    /**
     * Loaded from the local table. It stays null until onTournamentsServiceFinished reloads it
     * when the tournament was not stored before the screen opened.
     */
    private Tournament mTournament;

    private Long mSubTournamentId;
    /**
     * When null, refreshData defaults it to the first subtournament of the flagged list.
     * getTournamentClassifications treats a null value, or one with a null oid, as the whole
     * tournament.
     */
    private SubTournament mSubTournament;

    /**
     * Classification shown in the list. When null, getTournamentClassifications selects the first
     * available one.
     */
    private TournamentClassification mCurrentClassification;

    /**
     * Both lists are cleared and refilled on every getTournamentClassifications call.
     * mClassifications feeds the classification dialog and mUserClassifications feeds the header
     * rows.
     */
    private ArrayList<TournamentClassification> mClassifications = new ArrayList<>();
    private ArrayList<TournamentClassificationEntry> mUserClassifications = new ArrayList<>();

    /**
     * Created with the thread of the activity's construction. Posts from callbacks and dialogs run
     * there after the current work returns.
     */
    private Handler mHandler = new Handler();

    private TextView mtvCurrentStanding;

    /**
     * Header scroll height in pixels, computed by the layout listener in fillUserClassifications.
     */
    private int miSizeForScroll;

    private ViewGroup mvgProgressContainer;
    private ViewGroup mvgHeader;
    private ScrollView msvContainer;

    /**
     * One-shot scroll target, cleared once refreshData finds it in the adapter.
     * mPlayerClubCodeHighlight keeps the same code for highlighting after this is cleared.
     */
    private String mPlayerClubCode;
    private String mPlayerClubCodeHighlight;

    private ViewGroup mvgSelectorSubtournament;
    private ViewGroup mvgSelectorContainer;

    private TextView mtvCurrentSubtournament;

    private TextView mtvNoInscrito;

    /**
     * Set when the user picks a subtournament. updateSubTournamentSelected then drops the old
     * classification so the first one of the new subtournament gets selected.
     */
    private boolean mRestoreClassification = false;

    /**
     * Set in onCreate when the tournament must be downloaded. onResume sends nothing while
     * mTournament is null, so the service callback sends the analytics once and clears this.
     */
    private boolean mPendingAnalytics = false;

    private TextView mtvMasInfoClasificacion;

    /**
     * Sent as the "origin" analytics value. It is "club_notification" when the activity is opened
     * through the classification overload of start.
     */
    private String mOrigin;

    /**
     * Opens the screen without a club code, subtournament or preselected classification.
     */
    public static void start(Context caller, Tournament tournament, String origin) {
        start(caller, tournament, null, null, null, origin);
    }

    /**
     * Opens the screen on a given classification, with a fixed origin.
     */
    public static void start(Context caller, Tournament tournament, TournamentClassification classification) {
        start(caller, tournament, null, null, classification, "club_notification");
    }

    /**
     * Only ids travel in the intent. The subtournament and classification resolve only if they are
     * in the local tables, while a tournament missing from its table is downloaded.
     */
    public static void start(Context caller, Tournament tournament, String playerClubCode, SubTournament subtTournament, TournamentClassification classification, String origin) {
        Intent intent = new Intent(caller, TournamentClasificacionesActivity.class);
        if (tournament != null) {
            intent.putExtra(EXTRA_KEY_TOURNAMENT_ID, tournament.getOid());
        }
        if (playerClubCode != null) {
            intent.putExtra(EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE, playerClubCode);
        }
        if (subtTournament != null) {
            intent.putExtra(EXTRA_KEY_SUBTOURNAMENT_ID, subtTournament.getOid());
        }
        if (classification != null) {
            intent.putExtra(EXTRA_KEY_TOURNAMENT_CLASSIFICATION_ID, classification.getOid());
        }
        if (!StringUtils.isEmpty(origin)) {
            intent.putExtra(EXTRA_KEY_ORIGIN, origin);
        }
        caller.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tournament_clasificaciones);

        // Parseamos el Bundle
        Bundle extras = getIntent().getExtras();
        // Without extras mTournamentId stays null and the activity finishes below.
        if (extras != null) {
            if (extras.containsKey(EXTRA_KEY_TOURNAMENT_ID)) {
                Long tournamentId = extras.getLong(EXTRA_KEY_TOURNAMENT_ID);
                if (tournamentId != null) {
                    mTournamentId = tournamentId;
                    mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(tournamentId);
                }
            }
            if (extras.containsKey(EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE)) {
                mPlayerClubCode = extras.getString(EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE);
                // The same code is stored twice because the scroll target is cleared after its
                // first use while the highlight must persist.
                mPlayerClubCodeHighlight = extras.getString(EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE);
            }
            if (extras.containsKey(EXTRA_KEY_SUBTOURNAMENT_ID)) {
                Long subTournamentId = extras.getLong(EXTRA_KEY_SUBTOURNAMENT_ID);
                if (subTournamentId != null) {
                    mSubTournamentId = subTournamentId;
                    mSubTournament = (SubTournament) SubTournamentTable.getCurrent().findOneByPk(subTournamentId);
                }
            }
            if (extras.containsKey(EXTRA_KEY_TOURNAMENT_CLASSIFICATION_ID)) {
                Long classificationId = extras.getLong(EXTRA_KEY_TOURNAMENT_CLASSIFICATION_ID);
                if (classificationId != null) {
                    mCurrentClassification = (TournamentClassification) TournamentClassificationTable.getCurrent().findOneByPk(classificationId);
                    // A subtournament passed explicitly wins. Otherwise it is taken from the
                    // classification itself, so the selector matches the shown classification.
                    if (mSubTournament == null && mCurrentClassification != null) {
                        mSubTournament = mCurrentClassification.getSubTournament();
                    }
                }
            }
            if (extras.containsKey(EXTRA_KEY_ORIGIN)) {
                // Falls back to "" when the key maps to null.
                mOrigin = extras.getString(EXTRA_KEY_ORIGIN, "");
            }
        }

        // With no tournament id there is nothing to load or download, so the activity closes
        // before any view is set up.
        if (mTournamentId == null) {
            finish();
            return;
        }

        // Configuramos la Toolbar
        configureToolbar();

        // Inicializamos la vista
        initComponents();

        // Seleccionamos la clasificación
        if (mCurrentClassification != null) {
            // Must run after initComponents, which creates mtvCurrentStanding. The label then
            // shows the incoming classification even before data is loaded.
            updateStandingSelected();
        }

        // Rellenamos la información
        if (mTournament != null) {
            // true so the subtournament label is also written on the first fill.
            refreshData(true);
        } else {
            // onResume runs after onCreate while mTournament is still null and sends nothing, so
            // the flag hands that job to the download callback.
            mPendingAnalytics = true;
            // Descargamos los datos del torneo
            retrieveTournamentDetail();
        }
    }

    /**
     * Replaces the base activity's custom bar with the layout's toolbar. The default title is
     * hidden and a centered label is used instead, with up navigation enabled.
     */
    private void configureToolbar() {

        hideCustomActionBar();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView centerLabel = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        centerLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        centerLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_CLASIFICACION).toUpperCase());

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    /**
     * Binds views and click handlers. The handlers read mTournament and mClassifications at click
     * time, so they always act on the latest refreshed state.
     */
    private void initComponents() {
        // Inicializamos el componente de la lista
        mRecycler = (RecyclerView) findViewById(R.id.act_tour_class_list_recycler);
        mLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);
        // 10 dp and 20 dp are converted to pixels for the list item decoration.
        RecyclerView.ItemDecoration itemDecoration = new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), DimensionUtils.getPixelsFromDPI(20));
        mRecycler.addItemDecoration(itemDecoration);

        // Inicializamos las vistas separadoras
        TextView tuClasificacionLbl = (TextView) findViewById(R.id.act_tour_class_tu_clasificacion_label);
        tuClasificacionLbl.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tuClasificacionLbl.setText(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICACION_TU_CLASIFICACION).toUpperCase());

        ImageView tuClasificacionBullet = (ImageView) findViewById(R.id.act_tour_class_tu_clasificacion_bullet);
        tuClasificacionBullet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Non-cancelable, so back presses and outside touches do not dismiss the dialog.
                InfoDialog infoDialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_MY_CLASSIFICATION), "");
                infoDialog.setCancelable(false);
                infoDialog.show(getSupportFragmentManager(), "DIALOG_MY_CLASSIFICATION");
            }
        });

        TextView clasificacionGeneralLbl = (TextView) findViewById(R.id.act_tour_class_general_label);
        clasificacionGeneralLbl.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        clasificacionGeneralLbl.setText(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICACION_CLASIFICACION_GENERAL).toUpperCase());

        ImageView generalBullet = (ImageView) findViewById(R.id.act_tour_class_general_bullet);
        generalBullet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InfoDialog infoDialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_CLASSIFICATION), "");
                infoDialog.setCancelable(false);
                infoDialog.show(getSupportFragmentManager(), "DIALOG_GENERAL_CLASSIFICATION");
            }
        });

        // Inicializamos las columnas
        TextView fixHeaderPosition = (TextView) findViewById(R.id.lay_fix_header_class_pos_label);
        fixHeaderPosition.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        fixHeaderPosition.setText(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICATION_POSICION).toUpperCase());
        fixHeaderPosition.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

        TextView fixHeaderNombre = (TextView) findViewById(R.id.lay_fix_header_class_name_label);
        fixHeaderNombre.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        fixHeaderNombre.setText(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICATION_NOMBRE).toUpperCase());

        TextView fixHeaderHcp = (TextView) findViewById(R.id.lay_fix_header_class_hcp_label);
        fixHeaderHcp.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        // Unlike the other column headers, the HCP label is shown as translated without
        // uppercasing.
        fixHeaderHcp.setText(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICATION_HCP));
        fixHeaderHcp.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

        TextView fixHeaderResultado = (TextView) findViewById(R.id.lay_fix_header_class_resultado_label);
        fixHeaderResultado.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        fixHeaderResultado.setText(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICACION_RESULTADO).toUpperCase());
        fixHeaderResultado.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

        // Inicializamos la vista de la cabecera
        msvContainer = (ScrollView) findViewById(R.id.act_tour_class_user_header_container);
        mvgHeader = (ViewGroup) findViewById(R.id.act_tour_class_user_header);

        mtvNoInscrito = (TextView) findViewById(R.id.act_tour_class_no_inscrito);
        mtvNoInscrito.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        // Configuramos el selector de subtorneo
        mvgSelectorSubtournament = (ViewGroup) findViewById(R.id.act_tour_class_subtorneo_selector_container);
        mvgSelectorSubtournament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubTournamentsListDialog subTournamentListDialogFragment = SubTournamentsListDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICATION_SELECCIONAR_TURNO), SubTournamentsListDialog.LIST_TYPE_CLASS);
                // The list is rebuilt on each click with the same flags refreshData uses for its
                // default, so the default subtournament is this list's first item.
                subTournamentListDialogFragment.inject(mTournament.getSubTournamentsWithAggregatedFlag(false, true, false));
                subTournamentListDialogFragment.setOnSubTournamentSelection(new IOnSubTournamentSelectionListener() {

                    @Override
                    public void onSubTournamentSelection(SubTournament subTournamentSelected) {
                        // The pick flows through performSubTournamentSelection into a full
                        // refresh.
                        performSubTournamentSelection(subTournamentSelected);
                    }
                });
                subTournamentListDialogFragment.setCancelable(false);
                subTournamentListDialogFragment.show(getSupportFragmentManager(), "DIALOG_SUBTOURNAMENTS_LIST");
            }
        });
        mtvCurrentSubtournament = (TextView) findViewById(R.id.act_tour_class_subtorneo_value);
        mtvCurrentSubtournament.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        // Configuramos el selector de clasificación
        mvgSelectorContainer = (ViewGroup) findViewById(R.id.act_tour_class_standing_selector_container);
        mvgSelectorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassificationsListDialog classificationsListDialogFragment = ClassificationsListDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICATION_SELECCIONAR_CLASIFICACION), ClassificationsListDialog.LIST_TYPE_CLASS);
                // Receives the list filled by the last getTournamentClassifications call, which
                // holds only the current subtournament's classifications when one is selected.
                classificationsListDialogFragment.inject(mClassifications);
                classificationsListDialogFragment.setOnClassificationSelectionListener(new IOnClassificationSelectionListener() {

                    @Override
                    public void onClassificationSelection(TournamentClassification classificationSelected) {
                        // The pick is posted, selected, refreshed and scrolled by
                        // performClassificationSelection.
                        performClassificationSelection(classificationSelected, false);
                    }
                });
                classificationsListDialogFragment.setCancelable(false);
                classificationsListDialogFragment.show(getSupportFragmentManager(), "DIALOG_CLASSIFICATION_LIST");
            }
        });
        mtvCurrentStanding = (TextView) findViewById(R.id.act_tour_class_standing_value);
        mtvCurrentStanding.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        // Inicializamos las vistas referentes al loading
        mvgProgressContainer = (ViewGroup) findViewById(R.id.act_tour_class_progress_container);
        // The inner progress view is forced visible once. Showing and hiding are then done on the
        // outer container only.
        ViewGroup vg = (ViewGroup) mvgProgressContainer.findViewById(R.id.progress_container);
        vg.setVisibility(View.VISIBLE);

        // Inicializamos la vista para la etiqueta de "Ver más detalles" que abrirá el PDF.
        mtvMasInfoClasificacion = (TextView) findViewById(R.id.act_tour_class_standing_more_info_text);
        SpannableString textoVerMasDetallesSubrayado = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICATION_VER_MAS_DETALLES));
        // The span covers the whole text, so the full label is underlined.
        textoVerMasDetallesSubrayado.setSpan(new UnderlineSpan(), 0, textoVerMasDetallesSubrayado.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mtvMasInfoClasificacion.setText(textoVerMasDetallesSubrayado);
        mtvMasInfoClasificacion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens only when the tournament has a detail PDF. refreshData also hides the
                // label when it does not.
                if (!StringUtils.isEmpty(mTournament.getDetailClassificationPdf())) {
                    PDFOpenManager.getInstance(TournamentClasificacionesActivity.this).tryToOpenDetailClassificationPDF(mTournament);
                }
            }
        });
    }

    /**
     * A null pick is ignored. Otherwise the flag makes updateSubTournamentSelected clear the
     * classification, and refreshData(true) reloads everything for the new subtournament.
     */
    private void performSubTournamentSelection(SubTournament subTournament) {
        if (subTournament != null) {
            mSubTournament = subTournament;
            mRestoreClassification = true;
            refreshData(true);
        }
    }

    /**
     * The classification is cleared here because refreshData calls this before
     * getTournamentClassifications, which then picks the first classification of the new
     * subtournament. The flag is reset so later refreshes keep the user's choice.
     */
    private void updateSubTournamentSelected() {
        if (mtvCurrentSubtournament != null && mSubTournament != null) {
            if (mRestoreClassification) {
                mCurrentClassification = null;
                mRestoreClassification = false;
            }
            // A subtournament whose description equals this marker gets the translated "all" label
            // instead of its raw description.
            if (StringUtils.getStringNullSafe(mSubTournament.getDescriptionData()).equals("__SUBTOURNAMENT_FAKE_ALL__")) {
                mtvCurrentSubtournament.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_TODOS));
            } else {
                mtvCurrentSubtournament.setText(StringUtils.getStringNullSafe(mSubTournament.getDescriptionData()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the screen. When the tournament is still being
        // downloaded, the callback sends the analytics instead.
        if (mTournament != null) {
            sendAnalyticsEvent();
        }
    }

    /**
     * "registered" is "yes" only when getRegistered is Boolean.TRUE; null counts as "no". One
     * event and one screen view are tracked per call.
     */
    private void sendAnalyticsEvent() {

        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("registered", mTournament != null && Boolean.TRUE.equals(mTournament.getRegistered()) ? "yes" : "no");
        eventInfo.put("origin", mOrigin);
        eventInfo.put("tournament", mTournament.getAnalyticsName());
        AnalyticsUtils.trackEvent("query_event_classifications", eventInfo);
        HashMap<String, String> screenInfoParams = new HashMap<>();
        screenInfoParams.put("tournament", mTournament.getAnalyticsName());
        AnalyticsUtils.trackScreenWithParams("TOURNAMENT_CLASSIFICATION", screenInfoParams);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The order matters: the default subtournament is set before the label update, the label
     * update may clear the classification before getTournamentClassifications runs, and the header
     * and adapter read the lists that call fills. Pass false when only the classification changed.
     */
    private void refreshData(boolean updateSubTournamentLabel) {

        if (mTournament != null) {

            // Configuramos el botón "Ver más detalles"
            if(!StringUtils.isEmpty(mTournament.getDetailClassificationPdf())) {
                mtvMasInfoClasificacion.setVisibility(View.VISIBLE);
            } else {
                mtvMasInfoClasificacion.setVisibility(View.GONE);
            }

            // With at least one subtournament carrying classifications, an unset subtournament
            // defaults to the first of the flagged list and the selector is shown.
            if (mTournament.getSubTournamentsWithClassificationCount() > 0) {
                if (mSubTournament == null) {
                    mSubTournament = mTournament.getSubTournamentsWithAggregatedFlag(false, true, false).get(0);
                }
                mvgSelectorSubtournament.setVisibility(View.VISIBLE);
            } else {
                mvgSelectorSubtournament.setVisibility(View.GONE);
            }

            if (updateSubTournamentLabel) {
                updateSubTournamentSelected();
            }

            // Retrieve the tournament standings menu
            getTournamentClassifications();

            // The header appears only when the user has entries in the current scope.
            if (mUserClassifications.size() > 0) {

                // Recuperamos las clasificaciones del usuario y rellenamos la cabecera
                fillUserClassifications();

                // Mostramos la cabecera del usuario
                mvgHeader.setVisibility(View.VISIBLE);
                mtvNoInscrito.setVisibility(View.GONE);
            } else {
                mvgHeader.setVisibility(View.GONE);

                // Picks the message: registered but with no classification, or no registration at
                // all.
                if (Boolean.TRUE.equals(mTournament.getRegistered())) {
                    mtvNoInscrito.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_NO_NOS_CONSTA_TU_CLASIFICACION_EN_ESTE_TORNEO));
                } else {
                    mtvNoInscrito.setText(I18nUtils.getTranslatedResource(R.string.TR_HORARIO_NO_NOS_CONSTA_TU_INSCRIPCION_EN_ESTE_TORNEO));
                }

                mtvNoInscrito.setVisibility(View.VISIBLE);
            }

            // The adapter is created on the first refresh and reused afterwards.
            ClassificationEntriesAdapter adapter = (ClassificationEntriesAdapter) mRecycler.getAdapter();
            if (adapter == null) {
                adapter = new ClassificationEntriesAdapter(this);
                mRecycler.setAdapter(adapter);
            }
            adapter.populateAdapter(mCurrentClassification, mPlayerClubCodeHighlight);
            adapter.notifyDataSetChanged();

            // Scrolls once to the requested player. If the player is not found, the code is kept
            // and retried on the next refresh.
            if (mPlayerClubCode != null) {
                int posicion = adapter.getClassificationPositionOfPlayerClubCode(mPlayerClubCode);
                if (posicion != -1) {
                    mLayoutManager.scrollToPositionWithOffset(posicion, 0);
                    mPlayerClubCode = null;
                }
            }
        }
    }

    /**
     * Rebuilds both lists for the whole tournament or for the selected subtournament. An existing
     * mCurrentClassification is kept. Only when it is null is the first classification selected,
     * or the label cleared when the list is empty.
     */
    private void getTournamentClassifications() {
        mClassifications.clear();
        mUserClassifications.clear();
        if (mTournament != null) {
            if (mSubTournament == null || mSubTournament.getOid() == null) {
                mClassifications.addAll(mTournament.getTournamentClassifications());
                mUserClassifications.addAll(mTournament.getMyClassifications(null));
            } else {
                mClassifications.addAll(mTournament.getTournamentClassifications(mSubTournament));
                mUserClassifications.addAll(mTournament.getMyClassifications(mSubTournament));
            }

            if (mCurrentClassification == null) {
                if (mClassifications.size() > 0) {
                    selectClassification(mClassifications.get(0));
                } else {
                    mtvCurrentStanding.setText("");
                }
            }
        }
    }

    /**
     * Rebuilds the header from scratch. Old rows are removed, and one inflated row per user entry
     * is added with a divider between rows. Each row's tag holds its classification id for the
     * click handler.
     */
    private void fillUserClassifications() {

        if (mvgHeader == null) {
            return;
        }

        if (mvgHeader.getChildCount() > 0) {
            mvgHeader.removeAllViews();
        }

        TextView tvPos;
        TextView tvTotal;
        TextView tvEn;
        TextView tvNombreClasificacion;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LogUtils.d("==> USERCLASSIF SIZE " + mUserClassifications.size());
        int i = 0;
        for (final TournamentClassificationEntry item : mUserClassifications) {

            final LinearLayout itemClasificacion = (LinearLayout) layoutInflater.inflate(R.layout.item_user_classification, null);

            // Example: with three entries, row 0 has no divider and only 10 dp bottom padding.
            // Rows 1 and 2 are each preceded by a 1 dp divider and get 10 dp padding top and
            // bottom.
            if (i > 0) {
                View divisor = new View(this);
                divisor.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.getPixelsFromDPI(1)));
                divisor.setBackgroundColor(getResources().getColor(R.color.color_23203F_10a));
                mvgHeader.addView(divisor);
                itemClasificacion.setPadding(0, DimensionUtils.getPixelsFromDPI(10), 0, DimensionUtils.getPixelsFromDPI(10));
            } else {
                itemClasificacion.setPadding(0, 0, 0, DimensionUtils.getPixelsFromDPI(10));
            }

            tvPos = (TextView) itemClasificacion.findViewById(R.id.item_user_class_position);
            tvPos.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvPos.setText("#" + item.getPosition() + " ");

            // The "total" shown is the number of distinct team numbers in that classification, not
            // the entry count.
            int numPlayers = getTotalTeams(item.getTournamentClassification().getTournamentClassificationEntries());

            tvTotal = (TextView) itemClasificacion.findViewById(R.id.item_user_class_total);
            tvTotal.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            // The placeholder is filled with an empty first value and the count, and a trailing
            // space is appended.
            String formatOutput = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_CLASIFICACION_POSICION_PLACEHOLDER), "", numPlayers).concat(" ");
            SpannableString styledString = new SpannableString(formatOutput);
            // The span starts at the first occurrence of the count and ends before the trailing
            // space. Example: a 10-character text ending in "25 " gives start 7 and end 9,
            // coloring just "25".
            int startPosNum = formatOutput.indexOf(String.valueOf(numPlayers));
            int endposNum = formatOutput.length() - 1;
            styledString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_23203F)), startPosNum, endposNum, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTotal.setText(styledString);

            tvEn = (TextView) itemClasificacion.findViewById(R.id.item_user_class_en);
            tvEn.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvEn.setText(I18nUtils.getTranslatedResource(R.string.TR_CLASIFICACION_CATEGORY_IN));

            tvNombreClasificacion = (TextView) itemClasificacion.findViewById(R.id.item_user_class_nombre);
            tvNombreClasificacion.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            if (item.getTournamentClassification() != null) {
                tvNombreClasificacion.setText("\"" + StringUtils.getStringNullSafe(item.getTournamentClassification().getName()) + "\"");
            }

            itemClasificacion.setTag(item.getTournamentClassificationId());
            itemClasificacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassificationEntriesAdapter adapter = (ClassificationEntriesAdapter) mRecycler.getAdapter();
                    if (adapter != null) {
                        // If the tapped classification is the one listed, the list scrolls to the
                        // user's entry. Otherwise the classification is loaded from the local
                        // table and switched to, and that path scrolls after refreshing.
                        int posicion = adapter.getMyPositionOnClassification((Long) v.getTag());
                        if (posicion != -1) {
                            mLayoutManager.scrollToPositionWithOffset(posicion, 0);
                        } else {
                            Long id = (Long) v.getTag();
                            if (id != null) {
                                TournamentClassification classification = (TournamentClassification) TournamentClassificationTable.getCurrent().findOneByPk((Long) v.getTag());
                                performClassificationSelection(classification, true);
                            }
                        }
                    }
                }
            });
            mvgHeader.addView(itemClasificacion);

            i++;
            // Con más de dos clasificaciones, la cabecera se limita a la altura de dos líneas
            if (mUserClassifications.size() > 2 && i == mUserClassifications.size()) {
                itemClasificacion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the height is computed once. The method
                        // was renamed at API 16, hence the version split.
                        if (Build.VERSION.SDK_INT >= 16) {
                            itemClasificacion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            itemClasificacion.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        int firstLineHeight = itemClasificacion.getMeasuredHeight();
                        LogUtils.d("Tamaño de línea " + String.valueOf(firstLineHeight));
                        if (firstLineHeight > 0) {
                            // Example: with a 60 px row and a density where 10 dp is 20 px, the
                            // height is 60*2+20 = 140 px. When the row is not measured yet, 90 dp
                            // is used instead.
                            miSizeForScroll = (firstLineHeight * 2) + DimensionUtils.getPixelsFromDPI(10);
                        } else {
                            miSizeForScroll = DimensionUtils.getPixelsFromDPI(90);
                        }

                        // Replaces the scroll container's layout params so only about two rows
                        // stay visible and the rest scroll.
                        msvContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, miSizeForScroll));
                    }
                });
            }
        }
    }

    /**
     * Counts distinct non-null team numbers using equals. Entries without a team number are
     * skipped, and an empty list gives 0. Each add scans the list, so the cost grows quadratically
     * with entry count.
     */
    private int getTotalTeams(ArrayList<TournamentClassificationEntry> tournamentClassificationEntries) {
        ArrayList<Object> teams = new ArrayList<>();
        for (TournamentClassificationEntry entry : tournamentClassificationEntries) {
            if (entry.getTeamNumber() != null && !teams.contains(entry.getTeamNumber())) {
                teams.add(entry.getTeamNumber());
            }
        }
        return teams.size();
    }

    private void performClassificationSelection(final TournamentClassification classification, boolean user) {
        if (classification != null) {
            // Posted so the work runs after the dialog or click callback returns. It selects the
            // classification, refreshes without touching the subtournament label, then scrolls to
            // the user's own entry when present.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    selectClassification(classification);
                    refreshData(false);
                    ClassificationEntriesAdapter adapter = (ClassificationEntriesAdapter) mRecycler.getAdapter();
                    if (adapter != null) {
                        int posicion = adapter.getMyPositionOnClassification(mCurrentClassification.getOid());
                        if (posicion != -1) {
                            mLayoutManager.scrollToPositionWithOffset(posicion, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Needs mCurrentClassification set. The callers shown set it first: onCreate checks it and
     * selectClassification assigns it.
     */
    private void updateStandingSelected() {
        if (mtvCurrentStanding != null) {
            mtvCurrentStanding.setText(StringUtils.getStringNullSafe(mCurrentClassification.getName()));
        }
    }

    private void selectClassification(TournamentClassification classification) {
        this.mCurrentClassification = classification;
        updateStandingSelected();
    }

    /**
     * Without a network, only an info dialog is shown. No progress appears and the screen stays
     * empty until reopened.
     */
    private void retrieveTournamentDetail() {

        if (mTournamentId == null) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressContainer();
            final TournamentsService tournamentsService = new TournamentsService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournamentId), false);
            TournamentsDataServiceRequest request = new TournamentsDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            // The result returns asynchronously to onTournamentsServiceFinished, since this
            // activity is passed as the listener.
            tournamentsService.getTournamentsData(request, this);
        } else {
            DialogUtils.showInfoDialog(
                    this,
                    I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR)
            );
        }
    }

    private void showProgressContainer() {
        mvgProgressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Posted through mHandler so the visibility change runs on the handler's thread, whichever
     * thread calls this.
     */
    private void hideProgressContainer() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mvgProgressContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On success, stored data is cleared, the JSON is parsed into the database, the tournament is
     * reloaded, the progress is hidden, a refresh is posted and any deferred analytics are sent. A
     * parse exception, a failed response or a null response hides the progress and shows an error:
     * the server message when non-empty, or the generic service error otherwise.
     */
    @Override
    public void onTournamentsServiceFinished(TournamentsDataServiceResponse response) {
        if (response != null) {
            if (response.isSuccess() == true) {
                // Borramos los resultados que pudieran existir
                DatabaseUtils.deleteTablesForTournament(mTournament);

                try {
                    // Recorremos el JSON y guardamos en BBDD
                    boolean forceFullUpdate = false;
                    // The response payload is written into the local tables; false is passed as
                    // the full-update flag.
                    JSONMDFUtils.parseTournamentsServiceResponse((JSONObject) response.getData(), forceFullUpdate);
                    if (mTournamentId != null) {
                        // The tournament is reloaded from the table the parse just filled. If it
                        // is still missing, refreshData does nothing.
                        mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
                    }

                    hideProgressContainer();
                    // The refresh is posted so it runs on the handler's thread after this callback
                    // returns.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            refreshData(true);
                        }
                    });
                    // Sent once, clearing the flag set in onCreate, because onResume skipped the
                    // analytics while the tournament was missing.
                    if (mPendingAnalytics) {
                        mPendingAnalytics = false;
                        sendAnalyticsEvent();
                    }
                } catch (Exception e) {
                    hideProgressContainer();
                    e.printStackTrace();
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }

            } else {
                hideProgressContainer();
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }
            }
        } else {
            hideProgressContainer();
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
        }
    }
}
