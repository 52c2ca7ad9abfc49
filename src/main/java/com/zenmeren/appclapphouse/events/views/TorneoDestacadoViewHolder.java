/*
 * Binds one Tournament onto an already inflated event layout, used either as a compact list row or
 * as a full detail screen. The constructor looks up and styles the views once, and the
 * isAdapterItem flag it receives decides which sections each later bind hides. inject() fills the
 * texts, icons and dialogs through setEventInformation(), then sets the button area through
 * configureButtons(). It then adds two one-shot layout listeners that resize the header and info
 * blocks, passing the available height between them through a shared field. The two listener
 * setters must be called before the user taps, because click handlers read those fields only when
 * a tap happens.
 */
package com.zenmeren.appclapphouse.events.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.bookings.checking.SelfCheckingActivity;
import com.zenmeren.appclapphouse.dialogs.EventFaresDialog;
import com.zenmeren.appclapphouse.dialogs.EventFeatureDialog;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.events.EventInscriptionDetailActivity;
import com.zenmeren.appclapphouse.events.IOnTournamentActionsListener;
import com.zenmeren.appclapphouse.events.InscripcionesProActivity;
import com.zenmeren.appclapphouse.events.QuickInscriptionActivity;
import com.zenmeren.appclapphouse.events.TournamentClasificacionesActivity;
import com.zenmeren.appclapphouse.events.TournamentHorariosActivity;
import com.zenmeren.appclapphouse.events.TournamentPhotosActivity;
import com.zenmeren.appclapphouse.events.fragments.EventItemMainFragment;
import com.zenmeren.appclapphouse.information.PDFOpenManager;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentFareTable;
import com.zenmeren.appclapphouse.utils.CustomI18nUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.eventregisterinstructions.GetEventRegisterInstructionsManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class TorneoDestacadoViewHolder{

    /**
     * Values compared against both getScheduleVisualizationMode() and
     * getClassificationVisualizationMode() in configureButtons(); any other value makes the
     * horarios or clasificaciones button do nothing when tapped.
     */
    public static final int TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_NATIVE = 1;
    public static final int TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_PDF = 2;
    public static final int TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_URL = 3;

    /*Pending payment components*/
    private ViewGroup vgPendingPaymentContainer;
    private TextView tvPendingPaymentLabel;
    /*Header components*/
    private ImageView ivHeaderBackground, ivHeaderShape, ivHeaderIcon;
    private TextView tvTitle, tvInscriptionState;
    /*Info components*/

    //DATE
    private ViewGroup vgDateContainer;
    private TextView tvDate;
    //LOCATION
    private ViewGroup vgLocationContainer;
    private TextView tvLocation;
    //HOUR
    private ViewGroup vgHourContainer;
    private TextView tvHour;
    //TYPE
    private ViewGroup vgTypeContainer;
    private ImageView ivTypeIcon;
    private TextView tvType;
    //PRICE
    private ViewGroup vgPriceContainer;
    private TextView tvPrice;
    //PLAZAS
    private ViewGroup vgPlazasContainer;
    private TextView tvPlazas;
    //PUNTOS
    private ViewGroup vgPuntosContainer;
    private TextView tvPuntos, tvPrivacyMode, tvGoToInscriptions;
    private ViewGroup vgCountdownContainer;
    private final ImageView ivCountdownIcon;
    private TextView tvCountdownValue;
    //Buttons
    private ViewGroup vgMainButtonsContainer, vgMainButton, vgMainOtherButton;
    private TextView tvMainButtonLabel, tvMainOtherButtonLabel;
    private ViewGroup vgButtonsContainer, vgHorariosButton, vgClasificacionButton, vgFotosButton;
    private IconicsImageView iivHorarios;
    private TextView tvHorariosButtonLabel;
    private IconicsImageView iivClasificaciones;
    private TextView tvClasificacionButtonLabel;
    private IconicsImageView iivFotos;
    private TextView tvFotosButtonLabel;
    //separators
    private View vDateSeparator, vLocationSeparator, vHourSeparator, vTypeSeparator, vPriceSeparator,
            vPlazasSeparator, vPuntosSeparator, vCountdownSeparator;

    /**
     * Header and info blocks whose heights are rewritten by the second layout listener in inject()
     * when the info rows do not fit in half of the root.
     */
    private LinearLayout mllHeaderContent, mllInfoContent;
    /**
     * The view's context cast to Activity; also cast to AppClappHouseBaseActivity wherever a
     * dialog is shown, so the hosting screen must be that type.
     */
    private Activity mActivity;

    /**
     * Rebuilt on every inject() with US grouping and no decimals, so for example 1234567 would
     * print as "1,234,567".
     */
    private DecimalFormat mDecimalFormat;
    /**
     * The root view given to the constructor; at the end of setEventInformation() its click is
     * routed to the tournament actions listener.
     */
    private View content;
    /**
     * Receives the inscription actions that this class does not handle itself, such as the pro
     * inscription service call; null means those taps are ignored.
     */
    private EventItemMainFragment.IOnMainButtonClickListener mOnMainButtonClickListener;
    /**
     * True when the layout is a list row; it hides the header image, shape, inscription state,
     * location, pending payment, hour and countdown sections and keeps the default text colors.
     */
    private boolean mIsAdapterItem;
    private IOnTournamentActionsListener mTournamentActionsListener;
    /**
     * Root scroll view whose measured height, halved, becomes mAvailableHeight.
     */
    private NestedScrollView mNestedParent;
    /**
     * Half of the root's measured height, written by the first layout listener in inject() and
     * read by the second; it stays 0 until a layout with a positive height has run.
     */
    private int mAvailableHeight = 0;

    /**
     * Looks up every view once and applies fonts and fixed labels. Data-dependent content is left
     * to inject(). Throws ClassCastException if the view's context is not an Activity.
     */
    public TorneoDestacadoViewHolder(View view, boolean isAdapterItem) {
        this.mActivity = (Activity) view.getContext();
        this.mIsAdapterItem = isAdapterItem;
        //Pending payment components

        vgPendingPaymentContainer = view.findViewById(R.id.item_evento_main_pending_payment);
        tvPendingPaymentLabel = view.findViewById(R.id.item_evento_main_pending_payment_label);
        // The remaining finds use the same ids inside the layout, so a missing id gives a
        // NullPointerException here on the first setTypeface or setText.
        tvPendingPaymentLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        //Header components
        ivHeaderBackground = (ImageView) view.findViewById(R.id.item_evento_main_header_background);
        ivHeaderShape = (ImageView) view.findViewById(R.id.item_evento_main_header_shape);
        ivHeaderIcon = (ImageView) view.findViewById(R.id.item_evento_main_header_icon);
        tvTitle = (TextView) view.findViewById(R.id.item_evento_main_name);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvInscriptionState = (TextView) view.findViewById(R.id.item_evento_main_inscription_state);
        tvInscriptionState.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        //info
        vgDateContainer = view.findViewById(R.id.item_evento_main_date_container);
        tvDate = (TextView) view.findViewById(R.id.item_evento_main_date_value);
        tvDate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vgLocationContainer = view.findViewById(R.id.item_evento_main_location_container);
        tvLocation = (TextView) view.findViewById(R.id.item_evento_main_location_value);
        tvLocation.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vgHourContainer = view.findViewById(R.id.item_evento_main_hour_container);
        tvHour = (TextView) view.findViewById(R.id.item_evento_main_hour_value);
        tvHour.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vgTypeContainer = view.findViewById(R.id.item_evento_main_type_container);
        ivTypeIcon = (ImageView) view.findViewById(R.id.item_evento_main_type_icon);
        tvType = (TextView) view.findViewById(R.id.item_evento_main_type_value);
        tvType.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vgPriceContainer = view.findViewById(R.id.item_evento_main_price_container);
        tvPrice = (TextView) view.findViewById(R.id.item_evento_main_price_value);
        tvPrice.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vgPlazasContainer = view.findViewById(R.id.item_evento_main_plazas_container);
        tvPlazas = (TextView) view.findViewById(R.id.item_evento_main_plazas_value);
        tvPlazas.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vgPuntosContainer = view.findViewById(R.id.item_evento_main_puntos_container);
        tvPuntos = (TextView) view.findViewById(R.id.item_evento_main_puntos_value);
        tvPuntos.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPrivacyMode = (TextView) view.findViewById(R.id.item_evento_main_privacy);
        tvPrivacyMode.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        tvGoToInscriptions = (TextView) view.findViewById(R.id.item_evento_main_ver_inscripciones);
        tvGoToInscriptions.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        // The "see my inscriptions" link is underlined over its whole length; its visibility and
        // click target are decided per tournament in setEventInformation().
        SpannableString contentInscriptions = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_VER_MIS_INSCRIPCIONES));
        contentInscriptions.setSpan(new UnderlineSpan(), 0, contentInscriptions.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvGoToInscriptions.setText(contentInscriptions);


        // The privacy label is upper-cased before the span is built, so the underline covers the
        // final text.
        SpannableString contentPrivacy = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_MODO_PRIVACIDAD_ACTIVADO).toUpperCase());
        contentPrivacy.setSpan(new UnderlineSpan(), 0, contentPrivacy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrivacyMode.setText(contentPrivacy);
        tvPrivacyMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog offers no cancel; its single action is wired below to dismiss it.
                // Each tap creates and shows a new dialog.
                final InfoDialog infoDialog = InfoDialog.newInstanceWithoutCancel(I18nUtils.getTranslatedResource(R.string.TR_MODO_PRIVACIDAD_DIALOG), I18nUtils.getTranslatedResource(R.string.TR_ENTENDIDO));
                infoDialog.show(((AppClappHouseBaseActivity) mActivity).getSupportFragmentManager(), "DIALOG_PRIVACY_INFO");
                infoDialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                    @Override
                    public void onDialogInfoCustomAction() {
                        infoDialog.dismiss();
                    }
                });
            }
        });

        vgCountdownContainer = view.findViewById(R.id.item_evento_main_countdown_container);
        ivCountdownIcon = view.findViewById(R.id.item_evento_main_countdown_icon);
        tvCountdownValue = (TextView) view.findViewById(R.id.item_evento_main_countdown_value);
        tvCountdownValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        //buttons
        //main
        int marginBetweenButtons = DimensionUtils.getPixelsFromDPI(10);
        vgMainButtonsContainer = view.findViewById(R.id.item_evento_main_main_buttons_container);
        vgMainButton = view.findViewById(R.id.item_evento_main_button);
        tvMainButtonLabel = vgMainButton.findViewById(R.id.lay_main_button_text);
        tvMainButtonLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvMainButtonLabel.setMaxLines(1);
        // The label is kept on one line and auto-sized in 1 sp steps between the resource minimum
        // and 13 sp, so long translations shrink instead of wrapping.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvMainButtonLabel,
                mActivity.getResources().getInteger(R.integer.text_min_value),
                13,
                1,
                TypedValue.COMPLEX_UNIT_SP);

        vgMainOtherButton = view.findViewById(R.id.item_evento_main_other_button);
        // The secondary button uses the inverted background. Its label takes a color state list
        // and duplicates the parent's state, so the text color follows the container's pressed and
        // enabled states.
        vgMainOtherButton.setBackgroundResource(R.drawable.bg_main_button_inverted);
        tvMainOtherButtonLabel = vgMainOtherButton.findViewById(R.id.lay_main_button_text);
        tvMainOtherButtonLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvMainOtherButtonLabel.setTextColor(mActivity.getResources().getColorStateList(R.color.tcs_color_d10f50_to_white));
        tvMainOtherButtonLabel.setDuplicateParentStateEnabled(true);
        tvMainOtherButtonLabel.setMaxLines(1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvMainOtherButtonLabel,
                mActivity.getResources().getInteger(R.integer.text_min_value),
                13,
                1,
                TypedValue.COMPLEX_UNIT_SP);
        //other
        vgButtonsContainer = view.findViewById(R.id.item_evento_main_buttons_container);
        vgHorariosButton = view.findViewById(R.id.item_evento_main_horarios_button);
        iivHorarios = vgHorariosButton.findViewById(R.id.lay_main_button_with_icon_icon);
        tvHorariosButtonLabel = vgHorariosButton.findViewById(R.id.lay_main_button_with_icon_text);
        tvHorariosButtonLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        vgClasificacionButton = view.findViewById(R.id.item_evento_main_clasificaciones_button);
        iivClasificaciones = vgClasificacionButton.findViewById(R.id.lay_main_button_with_icon_icon);
        tvClasificacionButtonLabel = vgClasificacionButton.findViewById(R.id.lay_main_button_with_icon_text);
        tvClasificacionButtonLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        vgFotosButton = view.findViewById(R.id.item_evento_main_fotos_button);
        iivFotos = vgFotosButton.findViewById(R.id.lay_main_button_with_icon_icon);
        tvFotosButtonLabel = vgFotosButton.findViewById(R.id.lay_main_button_with_icon_text);
        tvFotosButtonLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        // The three result-phase buttons get fixed upper-case labels and icons here.
        // configureButtons() only enables or disables them and sets their click actions.
        tvHorariosButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_HORARIOS).toUpperCase());
        tvClasificacionButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_CLASIFICACION).toUpperCase());
        tvFotosButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_FOTOS).toUpperCase());
        iivHorarios.setIcon(new IconicsDrawable(mActivity, FontAwesome.Icon.faw_clock_o));
        iivClasificaciones.setImageResource(R.drawable.ic_tournament_white);
        iivFotos.setIcon(new IconicsDrawable(mActivity, FontAwesome.Icon.faw_picture_o));

        //not adapter
        if (!mIsAdapterItem) {
            // On the full screen, every info value is drawn in the main brand color; list rows
            // keep the layout's default colors.
            tvDate.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            tvLocation.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            tvHour.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            tvType.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            tvPrice.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            tvPlazas.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            tvPuntos.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            tvCountdownValue.setTextColor(mActivity.getResources().getColor(R.color.color_main));
        }

        //separators
        vDateSeparator = view.findViewById(R.id.item_evento_main_date_separator);
        vLocationSeparator = view.findViewById(R.id.item_evento_main_location_separator);
        vHourSeparator = view.findViewById(R.id.item_evento_main_hour_separator);
        vTypeSeparator = view.findViewById(R.id.item_evento_main_type_separator);
        vPriceSeparator = view.findViewById(R.id.item_evento_main_price_separator);
        vPlazasSeparator = view.findViewById(R.id.item_evento_main_plazas_separator);
        vPuntosSeparator = view.findViewById(R.id.item_evento_main_puntos_separator);
        vCountdownSeparator = view.findViewById(R.id.item_evento_main_countdown_separator);

        mllHeaderContent = view.findViewById(R.id.item_evento_main_header_container);
        mllInfoContent = view.findViewById(R.id.item_evento_main_info_container);
        // mNestedParent is cast implicitly from the found view, so the root id must belong to a
        // NestedScrollView in both layouts that use this class.
        mNestedParent = view.findViewById(R.id.item_evento_main_root);

        content = view;
        // List rows get a 5 dp top padding on the root view.
        if (mIsAdapterItem) {
            content.setPadding(0, DimensionUtils.getPixelsFromDPI(5), 0, 0);
        }
    }

    /**
     * Stores the listener used by the main inscription button's click handler; it is read at tap
     * time, so it may be set before or after inject().
     */
    public void setOnMainButtonClickListener(EventItemMainFragment.IOnMainButtonClickListener listener) {
        this.mOnMainButtonClickListener = listener;
    }

    /**
     * Stores the listener notified when the whole root view is tapped; taps before it is set are
     * ignored.
     */
    public void setTournamentActionsListener(IOnTournamentActionsListener tournamentActionsListener) {
        this.mTournamentActionsListener = tournamentActionsListener;
    }

    /**
     * Binds one tournament; a null argument leaves every view unchanged. Each call installs a
     * fresh pair of one-shot layout listeners, so repeated calls resize again on the next layout
     * pass.
     */
    public void inject(final Tournament tournament) {
        if (tournament != null) {
            // NumberFormat.getInstance(Locale.US) returns a DecimalFormat in practice, which this
            // cast relies on; the pattern groups thousands with commas.
            mDecimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            mDecimalFormat.applyPattern("#,###,###,###");
            setEventInformation(tournament);
            configureButtons(tournament);
            // Computes the available height after the next layout of the root. Both listeners are
            // added after the content is set, so the measurements they take include the new texts
            // and visibilities.
            mNestedParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the listener run once per inject() instead of on
                    // every later layout change.
                    mNestedParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int parentWidth = mNestedParent.getMeasuredWidth();
                    int parentHeight = mNestedParent.getMeasuredHeight();
                    // A zero height (root not laid out yet) keeps the previous mAvailableHeight
                    // rather than storing 0.
                    if (parentHeight > 0) {
                        mAvailableHeight = parentHeight / 2;
                    }
                }
            });
            // Fits the info block and shrinks the header when the info rows need more than half
            // the root. This reads mAvailableHeight, so it expects the listener above to have run
            // first in the same pass; if that value is still 0, any positive info height takes the
            // resize path.
            mllInfoContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mllInfoContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int infoHeight = 0;
                    // Sums the measured heights of the direct children only, ignoring margins and
                    // dividers. An empty container skips resizing entirely.
                    if (mllInfoContent.getChildCount() > 0) {
                        for (int i = 0; i < mllInfoContent.getChildCount(); i++) {
                            View child = mllInfoContent.getChildAt(i);
                            if (child != null) {
                                infoHeight = infoHeight + child.getMeasuredHeight();
                            }
                        }
                        // Resizing happens only when the rows exceed the available half; otherwise
                        // both blocks keep their layout heights.
                        if (infoHeight > 0 && infoHeight > mAvailableHeight) {
                            // When the pending payment row is showing, its measured height is
                            // taken off the summed height before it is applied. For example, rows
                            // of 900 px with an 80 px payment row give 820.
                            if (vgPendingPaymentContainer.getVisibility() == View.VISIBLE) {
                                infoHeight -= vgPendingPaymentContainer.getMeasuredHeight();
                            }
                            // The casts assume LinearLayout parents; a ClassCastException is
                            // caught and printed, leaving that block at its previous height.
                            try {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mllInfoContent.getLayoutParams();
                                params.height = infoHeight;
                                mllInfoContent.setLayoutParams(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Worked example with mAvailableHeight 800, infoHeight 1000 and a 10
                            // dp margin of 30 px: difference = 800 - 1030 = -230, so headerHeight
                            // = 570. That is under the 640 cap (0.8 × 800), so the header becomes
                            // 570 and the icon 313.
                            int dimMargin = DimensionUtils.getPixelsFromDPI(10);
                            int difference = mAvailableHeight - (infoHeight + dimMargin);
                            try {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mllHeaderContent.getLayoutParams();
                                int headerHeight = mAvailableHeight + difference;
                                // The header never exceeds 80% of the available height. With
                                // infoHeight 850 the header would be 800 + (800 - 880) = 720,
                                // which is capped to 640.
                                params.height = headerHeight > (mAvailableHeight * 0.8) ?
                                        (int) (mAvailableHeight * 0.8) : headerHeight;
                                mllHeaderContent.setLayoutParams(params);

                                // The header icon is a square sized at 55% of the final header
                                // height. It relies on the icon sitting inside a FrameLayout, or
                                // the cast fails into the catch below.
                                FrameLayout.LayoutParams headerIconParams = (FrameLayout.LayoutParams) ivHeaderIcon.getLayoutParams();
                                headerIconParams.width = (int) (params.height * 0.55);
                                headerIconParams.height = (int) (params.height * 0.55);
                                ivHeaderIcon.setLayoutParams(headerIconParams);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Fills every informational row and its dialogs from the tournament. Full-screen-only sections
     * are skipped for list rows, and the method ends by wiring the root click.
     */
    private void setEventInformation(final Tournament tournament) {
        // The current club is looked up only when a club id exists; it is used solely for the
        // points row below, which is hidden when there is no club.
        final GolfClub currentImageClub = LoginUtils.getCurrentGolfClubId() != null ? (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId()) : null;
        // List rows hide their full-screen-only views here and never show them again in this
        // method.
        if (mIsAdapterItem) {
            ivHeaderBackground.setVisibility(View.GONE);
            ivHeaderShape.setVisibility(View.GONE);
            tvInscriptionState.setVisibility(View.GONE);
            vgLocationContainer.setVisibility(View.GONE);
            vLocationSeparator.setVisibility(View.GONE);
            vgPendingPaymentContainer.setVisibility(View.GONE);
            tvGoToInscriptions.setVisibility(View.GONE);
        } else {
            // The header background loads asynchronously through the application's image loader.
            AppClappHouseApplication.getInstance().getImageLoader().displayImage(tournament.getHeaderBackgroundIcon(), ivHeaderBackground);

            // A null shape flag counts as false. With the shape, the title gets 20 dp side padding
            // and no top padding; without it, the title also gets 20 dp of top padding.
            if (Boolean.TRUE.equals(tournament.getHeaderBackgroundShape())) {
                ivHeaderShape.setVisibility(View.VISIBLE);
                tvTitle.setPadding(
                        DimensionUtils.getPixelsFromDPI(20),
                        DimensionUtils.getPixelsFromDPI(0),
                        DimensionUtils.getPixelsFromDPI(20),
                        DimensionUtils.getPixelsFromDPI(0));
            } else {
                ivHeaderShape.setVisibility(View.GONE);
                tvTitle.setPadding(
                        DimensionUtils.getPixelsFromDPI(20),
                        DimensionUtils.getPixelsFromDPI(20),
                        DimensionUtils.getPixelsFromDPI(20),
                        DimensionUtils.getPixelsFromDPI(0));
            }

            // The link appears only for a positive count of available registrations; null or 0
            // hides it.
            if (tournament.getRegistrationsAvailable() != null && tournament.getRegistrationsAvailable() > 0) {
                tvGoToInscriptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventInscriptionDetailActivity.start(mActivity, tournament);
                    }
                });
                tvGoToInscriptions.setVisibility(View.VISIBLE);
            } else {
                tvGoToInscriptions.setVisibility(View.GONE);
            }

            // Status strings are compared with the constant as receiver, so a null registered
            // status falls through to the last else and hides the label.
            if (StaticResources.STATE_INSCRITO.equals(tournament.getRegisteredStatus())) {
                //user has score card available
                if (!tournament.getShowDigitalScorecard()) {
                    tvInscriptionState.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRITO).toUpperCase());
                } else {
                    // Bounds and padding here are raw pixels, not dp: 50×60 for the left icon,
                    // 60×60 for the right, and 20 between them and the text. The label becomes a
                    // tappable call to action that opens the digital scorecard URL.
                    Drawable iconLeft = mActivity.getResources().getDrawable(R.drawable.ic_booking_payed);
                    iconLeft.setBounds(0, 0, 50, 60);
                    Drawable iconRight = mActivity.getResources().getDrawable(R.drawable.ic_disclosure_round_full);
                    iconRight.setBounds(0, 0, 60, 60);
                    tvInscriptionState.setText(I18nUtils.getTranslatedResource(tournament.getDigitalScorecardCtaText()).toUpperCase());
                    tvInscriptionState.setCompoundDrawables(
                            iconLeft
                            , null
                            , iconRight
                            , null);
                    tvInscriptionState.setCompoundDrawablePadding(20);
                    tvInscriptionState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LaunchUtils.launchURLDigitalScorecard(mActivity, tournament.getDigitalScorecardCtaUrl(), tournament.getDigitalScorecardTitle(), tournament.getDigitalScorecardEncapsulated());
                        }
                    });
                }
            } else if (StaticResources.STATE_PREINSCRITO.equals(tournament.getRegisteredStatus()))
                tvInscriptionState.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_PRE_INSCRITO).toUpperCase());
            else if (StaticResources.STATE_LISTA_ESPERA.equals(tournament.getRegisteredStatus()))
                tvInscriptionState.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_LISTA_ESPERA).toUpperCase());
            else
                tvInscriptionState.setVisibility(View.GONE);

            //location
            if (!StringUtils.isEmpty(tournament.getTournamentLocation())) {
                // Location details turn the location into an underlined, tappable row that shows
                // them in a dialog. Without details the text is plain and no listener is set here.
                if (!StringUtils.isEmpty(tournament.getTournamentLocationDetails())) {
                    SpannableString content = new SpannableString(StringUtils.getStringNullSafe(tournament.getTournamentLocation()));
                    content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvLocation.setText(content);
                    vgLocationContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventFeatureDialog dialog = EventFeatureDialog.newInstance(R.drawable.ic_ev_location,
                                    I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_LOCATION),
                                    StringUtils.getStringNullSafe(tournament.getTournamentLocationDetails()));
                            dialog.show(((AppClappHouseBaseActivity) mActivity).getSupportFragmentManager(), "DIALOG_SCHEDULE");
                        }
                    });
                } else {
                    tvLocation.setText(StringUtils.getStringNullSafe(tournament.getTournamentLocation()));
                }
                vgLocationContainer.setVisibility(View.VISIBLE);
            } else {
                vgLocationContainer.setVisibility(View.GONE);
                vLocationSeparator.setVisibility(View.GONE);
            }

            // The alert timestamp is in seconds, hence the 1000L factor. The text becomes
            // day/month, then "@", then 24-hour time with a literal "h." suffix, in the app's
            // language, placed into the translated placeholder.
            if (tournament.isPendingPayments() && (tournament.getPendingPaymentsAlertTimestamp() != null)) {
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM", new Locale(AppClappHouseApplication.getInstance().getLanguage()));
                SimpleDateFormat sdfTimestamp = new SimpleDateFormat("HH:mm 'h.'", new Locale(AppClappHouseApplication.getInstance().getLanguage()));
                tvPendingPaymentLabel.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_PENDING_PAYMENT_DATE_PLACEHOLDER),
                        String.format("%s @ %s",
                                sdfDate.format(new Date(1000L * tournament.getPendingPaymentsAlertTimestamp())),
                                sdfTimestamp.format(new Date(1000L * tournament.getPendingPaymentsAlertTimestamp())))));
                vgPendingPaymentContainer.setVisibility(View.VISIBLE);
                // Tapping the pending payment row starts the same payment flow the main button
                // uses for registered players with pending payments.
                vgPendingPaymentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchPaymentInscriptionsProcess(tournament);
                    }
                });
            } else {
                vgPendingPaymentContainer.setVisibility(View.GONE);
            }
        }         //title

        // The tournament photo fills the header icon in both list and full-screen modes.
        AppClappHouseApplication.getInstance().getImageLoader().displayImage(tournament.getPhoto(), ivHeaderIcon);

        tvTitle.setText(StringUtils.getStringNullSafe(tournament.getName()).toUpperCase());

        //date
        StringBuilder sb = new StringBuilder();
        // The end date is appended after " - " only when it is not empty, so single-day events
        // show just the start date.
        sb.append(tournament.getStringDate());
        if (!StringUtils.isEmpty(tournament.getStringEndDate())) {
            sb.append(" - ").append(tournament.getStringEndDate());
        }
        tvDate.setText(sb.toString());

        //hour
        if (!mIsAdapterItem) {
            // A TRUE schedule mode shows the details as plain text, or hides the row when they are
            // empty. A FALSE mode with details shows an underlined "more details" text that opens
            // them in a dialog. A null mode hides the row.
            if ((tournament.getScheduleMode() != null) && Boolean.TRUE.equals(tournament.getScheduleMode())) {
                if (!StringUtils.isEmpty(tournament.getScheduleModeDetails())) {
                    vgHourContainer.setVisibility(View.VISIBLE);
                    tvHour.setText(StringUtils.getStringNullSafe(tournament.getScheduleModeDetails()));
                } else {
                    vgHourContainer.setVisibility(View.GONE);
                    vHourSeparator.setVisibility(View.GONE);
                }
            } else if ((tournament.getScheduleMode() != null) && !StringUtils.isEmpty(tournament.getScheduleModeDetails())) {
                // This branch does not change the container's visibility; it keeps whatever the
                // layout or an earlier bind set.
                SpannableString content = new SpannableString(StringUtils.getStringNullSafe(tournament.getScheduleModeMoreDetailsString()));
                content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvHour.setText(content);
                vgHourContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventFeatureDialog dialog = EventFeatureDialog.newInstance(R.drawable.ic_ev_hora,
                                I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_HORARIOS),
                                StringUtils.getStringNullSafe(tournament.getScheduleModeDetails()));
                        dialog.show(((AppClappHouseBaseActivity) mActivity).getSupportFragmentManager(), "DIALOG_SCHEDULE");
                    }
                });
            } else {
                vgHourContainer.setVisibility(View.GONE);
                vHourSeparator.setVisibility(View.GONE);
            }

        } else {
            // List rows never show the hour row.
            vgHourContainer.setVisibility(View.GONE);
            vHourSeparator.setVisibility(View.GONE);
        }

        // The type icon is set only when a bitmap arrives. A failed or cancelled load leaves the
        // icon as it was, which in a reused holder may be the previous tournament's icon.
        AppClappHouseApplication.getInstance().getImageLoader().loadImage(StringUtils.getStringNullSafe(tournament.getTournamentTypeParentIcon()), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    ivTypeIcon.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });


        tvType.setText(StringUtils.getStringNullSafe(tournament.getSafeTournamentType()));

        //price
        if (!Boolean.TRUE.equals(tournament.getIsFree()) &&
                TournamentFareTable.getCurrent().countAllFaresForTournament(tournament) > 0) {
            // The event counts as paid only when isFree is not TRUE (null counts as not free) and
            // at least one fare is stored for it. Only then does the price row open the fares
            // dialog.
            SpannableString content = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_EVENTO_DE_PAGO));
            content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPrice.setText(content);
            vgPriceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventFaresDialog dialog = EventFaresDialog.newInstance(R.drawable.ic_euros_big,
                            I18nUtils.getTranslatedResource(R.string.TR_TARIFAS), tournament);
                    dialog.show(((AppClappHouseBaseActivity) mActivity).getSupportFragmentManager(), "DIALOG_PRICE");
                }
            });
        } else {
            // The listener is cleared so a reused holder does not open a previous tournament's
            // fares.
            tvPrice.setText(I18nUtils.getTranslatedResource(R.string.TR_EVENTO_GRATUITO));
            vgPriceContainer.setOnClickListener(null);
        }

        //puntos
        if (currentImageClub != null && Boolean.TRUE.equals(currentImageClub.getAppSectionPointsEnabled())) {
            // Points show only when the club exists and has the points section enabled.
            tvPuntos.setText(StringUtils.getStringNullSafe(tournament.getPointsString()));
        } else {
            vgPuntosContainer.setVisibility(View.GONE);
            vPuntosSeparator.setVisibility(View.GONE);
        }

        //plazas
        if (Boolean.TRUE.equals(tournament.getHasPlacesLimit())) {
            // The limited-places text is always shown. It is underlined and made tappable only
            // when there is extra places info to show in a dialog.
            SpannableString content = new SpannableString(tournament.getPlacesFormattedWithRemaining());
            if (!StringUtils.isEmpty(tournament.getPlacesInfo())) {
                content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                vgPlazasContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventFeatureDialog dialog = EventFeatureDialog.newInstance(R.drawable.ic_ev_inscritos,
                                I18nUtils.getTranslatedResource(R.string.TR_PLAZAS),
                                StringUtils.getStringNullSafe(tournament.getPlacesInfo()));
                        dialog.show(((AppClappHouseBaseActivity) mActivity).getSupportFragmentManager(), "DIALOG_PLACES");
                    }
                });
            }
            tvPlazas.setText(content);
        } else {
            // A null or FALSE places-limit flag shows the translated "no limit" text.
            tvPlazas.setText(I18nUtils.getTranslatedResource(R.string.TR_EVENT_PLACES_NO_LIMIT));
        }

        //control score en tiempo real
        SpannableString contentControlScores = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_CLASIFICACION_EN_TIEMPO_REAL));
        contentControlScores.setSpan(new UnderlineSpan(), 0, contentControlScores.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The privacy label appears while the tournament has not passed its privacy check. The
        // same check gates the three result-phase buttons in configureButtons().
        if (!tournament.isPrivacyPassed()) {
            tvPrivacyMode.setVisibility(View.VISIBLE);
        } else {
            tvPrivacyMode.setVisibility(View.GONE);
        }
        // Only one countdown is shown: the opening countdown takes priority over the closing one,
        // and neither appears in list rows.
        if (mIsAdapterItem) {
            vgCountdownContainer.setVisibility(View.GONE);
            vCountdownSeparator.setVisibility(View.GONE);
        } else {
            //countdown
            if (tournament.getEnableInscriptionDate() != null
                    && tournament.getEnableInscriptionDate().after(new Date())
                    && !StringUtils.isEmpty(tournament.getEnableInscriptionDateString())
                    && tournament.getTournamentStatus() != null
                    && tournament.getTournamentStatus() <= StaticResources.TOURNAMENT_STATUS_CERRADO) {

                // The opening countdown needs a future opening date with a non-empty text and a
                // non-null status at or below the closed status.
                String countdownText;
                // The player's preferred language is passed with "ca_ES" shortened to "ca". Any
                // exception, including a null language, falls back to the default translation
                // lookup.
                try {
                    countdownText = CustomI18nUtils.getTranslatedResourceForFormat(R.string.TR_APERTURA_PLACEHOLDER, AppClappHouseApplicationCache.getInstance().getPreferredPlayerLanguage().replace("ca_ES", "ca"));
                } catch (Exception e) {
                    countdownText = I18nUtils.getTranslatedResourceForFormat(R.string.TR_APERTURA_PLACEHOLDER);
                }
                // The translated text is a format string whose single placeholder receives the
                // opening date text.
                tvCountdownValue.setText(String.format(countdownText, tournament.getEnableInscriptionDateString()));
                // The open padlock marks the opening countdown; the closing countdown below uses
                // the closed padlock.
                ivCountdownIcon.setImageResource(R.drawable.ic_ev_candado_open);
                vgCountdownContainer.setVisibility(View.VISIBLE);
            } else if (tournament.getEnableInscriptionsCloseDate() != null
                    && tournament.getEnableInscriptionsCloseDate().after(new Date())
                    && !StringUtils.isEmpty(tournament.getEnableInscriptionsCloseDateString())
                    && tournament.getTournamentStatus() != null
                    && tournament.getTournamentStatus().equals(StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_ABIERTAS)) {

                // Reached only when inscriptions are open and the close date is still in the
                // future. A null status skips this branch.
                String countdownText;
                try {
                    countdownText = CustomI18nUtils.getTranslatedResourceForFormat(R.string.TR_CIERRE_PLACEHOLDER, AppClappHouseApplicationCache.getInstance().getPreferredPlayerLanguage().replace("ca_ES", "ca"));
                } catch (Exception e) {
                    countdownText = I18nUtils.getTranslatedResourceForFormat(R.string.TR_CIERRE_PLACEHOLDER);
                }
                tvCountdownValue.setText(String.format(countdownText, tournament.getEnableInscriptionsCloseDateString()));
                ivCountdownIcon.setImageResource(R.drawable.ic_ev_candado);
                vgCountdownContainer.setVisibility(View.VISIBLE);
            } else {
                // When neither countdown applies, the row and its separator are hidden.
                vgCountdownContainer.setVisibility(View.GONE);
                vCountdownSeparator.setVisibility(View.GONE);

            }
        }

        // Here content is the root view field; the SpannableString locals of the same name are
        // scoped to earlier blocks. The second argument is always true here.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTournamentActionsListener != null) {
                    mTournamentActionsListener.onTournamentClicked(tournament, true);
                }
            }
        });

    }

    /**
     * Chooses between the result-phase button row and the main inscription buttons from the
     * tournament status, then sets labels, enabled state and click actions. Later calls in a
     * branch override earlier ones on the same button.
     */
    private void configureButtons(final Tournament tournament) {
        //secondary
        tvMainOtherButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIR_A_OTRO).toUpperCase());
        // The secondary "register another player" button always opens the pro inscription flow
        // when tapped. Its enabled state and visibility are decided below.
        vgMainOtherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchInscripcionesProActivity(tournament);
            }
        });
        // A null status becomes -1 and then goes through the same comparisons as any other number.
        final int tournamentStatus = tournament.getTournamentStatus() != null ? tournament.getTournamentStatus() : -1;

        // Statuses strictly between "inscriptions open" and "cancelled" show the schedules,
        // classifications and photos buttons and hide the main button row.
        if (tournamentStatus > StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_ABIERTAS &&
                tournamentStatus < StaticResources.TOURNAMENT_STATUS_CANCELADO) {

            vgMainButton.setVisibility(View.GONE);
            // Passing false hides the secondary button and gives the main button wrap-content
            // layout params, even though its container is hidden.
            manageOtherButtonVisibility(vgMainButton, vgMainOtherButton, false);
            vgMainButtonsContainer.setVisibility(View.GONE);
            vgButtonsContainer.setVisibility(View.VISIBLE);
            // Schedules are enabled only after the privacy check, and only if a PDF, native
            // schedules or a URL exist. Otherwise the button is dimmed and its listener is
            // cleared.
            boolean horariosEnabled = tournament.isPrivacyPassed() && (!StringUtils.isEmpty(tournament.getSchedulePdf()) || tournament.getTournamentSchedulesCount() > 0 || !StringUtils.isEmpty(tournament.getScheduleUrl()));
            if (horariosEnabled) {
                disableButton(vgHorariosButton, false);
                vgHorariosButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The visualization mode alone chooses the screen. It is not checked
                        // against which source is actually present, so a mode whose source is
                        // empty still launches that path.
                        switch (tournament.getScheduleVisualizationMode()) {
                            case TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_NATIVE:
                                //native
                                TournamentHorariosActivity.start(mActivity, tournament, "events_profile");
                                break;
                            case TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_PDF:
                                PDFOpenManager.getInstance(mActivity).tryToOpenSchedulesPDF(tournament);
                                HashMap<String, String> hashMap = new HashMap<>();
                                // The PDF view is tracked under a fixed screen name with an empty
                                // parameter map.
                                AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE_PDF", hashMap);
                                break;
                            case TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_URL:
                                LaunchUtils.launchURLSchedule(mActivity, tournament.getScheduleUrl(),
                                        I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_HORARIOS), tournament.getEncapsulatedScheduleUrl());
                                break;
                        }
                    }
                });
            } else {
                disableButton(vgHorariosButton, true);
            }
            // Classifications use the same rule as schedules, with their own PDF, count and URL.
            boolean clasificacionesEnabled = tournament.isPrivacyPassed() && (!StringUtils.isEmpty(tournament.getClassificationPdf()) || tournament.getTournamentClassificationsCount() > 0 || !StringUtils.isEmpty(tournament.getClassificationUrl()));
            if (clasificacionesEnabled) {
                disableButton(vgClasificacionButton, false);
                vgClasificacionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (tournament.getClassificationVisualizationMode()) {
                            case TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_NATIVE:
                                //native
                                TournamentClasificacionesActivity.start(mActivity, tournament, "events_profile");
                                break;
                            case TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_PDF:
                                PDFOpenManager.getInstance(mActivity).tryToOpenClassificationPDF(tournament);
                                HashMap<String, String> hashMap = new HashMap<>();
                                AnalyticsUtils.trackScreenWithParams("TOURNAMENT_CLASSIFICATION_PDF", hashMap);
                                break;
                            case TOURNAMENT_SCHEDULE_VISUALIZATION_MODE_URL:
                                LaunchUtils.launchURLSchedule(mActivity, tournament.getClassificationUrl(),
                                        I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_CLASIFICACION), tournament.getEncapsulatedClassificationUrl());
                                break;
                        }
                    }
                });
            } else {
                disableButton(vgClasificacionButton, true);
            }
            // Photos need the privacy check and at least one photo.
            boolean galleryEnabled = tournament.isPrivacyPassed() && tournament.getTournamentPhotosCount() > 0;
            if (galleryEnabled) {
                disableButton(vgFotosButton, false);
                vgFotosButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TournamentPhotosActivity.start(mActivity, tournament);
                    }
                });
            } else {
                disableButton(vgFotosButton, true);
            }
        } else if (tournamentStatus == StaticResources.TOURNAMENT_STATUS_CANCELADO) {
            // A cancelled tournament shows the main row with a dimmed "cancelled" main button. The
            // secondary button is enabled only when more than zero other inscriptions are allowed,
            // and it is visible only for individual mode with pro others enabled.
            vgMainButtonsContainer.setVisibility(View.VISIBLE);
            vgButtonsContainer.setVisibility(View.GONE);

            tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_CANCELADO).toUpperCase());
            disableButton(vgMainButton, true);
            disableButton(vgMainOtherButton, tournament.getProInscriptionMaximumOtherInscriptions() == null || tournament.getProInscriptionMaximumOtherInscriptions() == 0);
            vgMainButton.setVisibility(View.VISIBLE);
            manageOtherButtonVisibility(vgMainButton, vgMainOtherButton, tournament.isProOthersEnabled() && tournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_INDIVIDUAL);
        } else {
            // Every remaining status, including -1, starts with an enabled main button. For
            // statuses other than closed or open, this method sets no main label or main click
            // listener, so both keep whatever they had before.
            vgMainButtonsContainer.setVisibility(View.VISIBLE);
            vgButtonsContainer.setVisibility(View.GONE);

            disableButton(vgMainButton, false);
            disableButton(vgMainOtherButton, tournament.getProInscriptionMaximumOtherInscriptions() == null || tournament.getProInscriptionMaximumOtherInscriptions() == 0);
            vgMainButton.setVisibility(View.VISIBLE);
            manageOtherButtonVisibility(vgMainButton, vgMainOtherButton, tournament.isProOthersEnabled() && tournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_INDIVIDUAL);

            // A closed tournament keeps the "register me" label but dims the main button and
            // clears its listener.
            if (tournamentStatus == StaticResources.TOURNAMENT_STATUS_CERRADO) {
                //tournament is not in inscriptions state
                tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIRME).toUpperCase());
                disableButton(vgMainButton, true);
                disableButton(vgMainOtherButton, tournament.getProInscriptionMaximumOtherInscriptions() == null || tournament.getProInscriptionMaximumOtherInscriptions() == 0);
                vgMainButton.setVisibility(View.VISIBLE);
                manageOtherButtonVisibility(vgMainButton, vgMainOtherButton, tournament.isProOthersEnabled() && tournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_INDIVIDUAL);
            } else if (tournamentStatus == StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_ABIERTAS) {
                //listen for inscription
                final View.OnClickListener mainButtonListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pro inscriptions: a registered player with pending payments goes to
                        // payment. Otherwise the tap is tracked, and couples mode opens the pro
                        // activity while other modes ask the listener to fetch the pro service.
                        if (tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypeProInscription) {
                            if (Boolean.TRUE.equals(tournament.getRegistered()) && tournament.isPendingPayments()) {
                                launchPaymentInscriptionsProcess(tournament);
                            } else {
                                AnalyticsUtils.trackTournamentInscription("pro", tournament.getAnalyticsName(), "events_profile");
                                if (tournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_PAREJAS) {
                                    launchInscripcionesProActivity(tournament);
                                } else {
                                    // Without a listener set, the individual pro tap only records
                                    // the analytics event.
                                    if (mOnMainButtonClickListener != null)
                                        mOnMainButtonClickListener.onGetInscriptionProService(tournament);
                                }
                            }
                            // The returns keep a pro or quick tap from also reaching the generic
                            // inscription callback at the end.
                            return;
                        }
                        // Quick inscriptions are tracked on every tap, but the form opens only
                        // while it has not been completed.
                        if (tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypeQuickInscription) {
                            AnalyticsUtils.trackTournamentInscription("quick", tournament.getAnalyticsName(), "events_profile");
                            if (!Boolean.TRUE.equals(tournament.getQuickInscriptionCompleted())) {
                                QuickInscriptionActivity.start(mActivity, tournament);
                            }
                            return;
                        }
                        // URL, phone and other types are handed to the listener in full.
                        if (mOnMainButtonClickListener != null)
                            mOnMainButtonClickListener.onProcessTournamentInscriptionAction(tournament);
                    }
                };
                vgMainButton.setOnClickListener(mainButtonListener);

                // In this branch the click listener above was attached before any disableButton
                // call. A disable here removes it, and the "6" or "7" state sets it again.
                if (Boolean.TRUE.equals(tournament.getRegistered())) {
                    // Registered players see "pay". The button is enabled only with pending
                    // payments; otherwise disableButton also removes the listener just attached.
                    tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_PAGAR).toUpperCase());
                    if (tournament.isPendingPayments()) {
                        disableButton(vgMainButton, false);
                    } else disableButton(vgMainButton, true);

                    // The state string then overrides that choice. "2" always dims the pay button,
                    // while "6" or "7" turns it into an enabled "register me". For example,
                    // registered with no pending payment and state "6" ends enabled with the
                    // listener restored.
                    if (tournament.getState() != null) {
                        if (StringUtils.getStringNullSafe(tournament.getState()).equalsIgnoreCase("2")) {
                            tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_PAGAR).toUpperCase());
                            disableButton(vgMainButton, true);
                        } else if (StringUtils.getStringNullSafe(tournament.getState()).equalsIgnoreCase("7") ||
                                StringUtils.getStringNullSafe(tournament.getState()).equalsIgnoreCase("6")) {
                            tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIRME).toUpperCase());
                            disableButton(vgMainButton, false);
                            vgMainButton.setOnClickListener(mainButtonListener);
                        }
                    }

                } else {
                    if (tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypeQuickInscription) {
                        //quick
                        if (Boolean.TRUE.equals(tournament.getQuickInscriptionConfirmed())) {
                            // Quick inscriptions are checked in order: confirmed shows
                            // "registered", then a completed form shows "form sent", both dimmed;
                            // otherwise "register me" stays enabled.
                            tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRITO).toUpperCase());
                            disableButton(vgMainButton, true);
                        } else if (Boolean.TRUE.equals(tournament.getQuickInscriptionCompleted())) {
                            tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_FORMULARIO_ENVIADO).toUpperCase());
                            disableButton(vgMainButton, true);
                        } else {
                            tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIRME).toUpperCase());
                            disableButton(vgMainButton, false);
                        }
                    } else if (tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypeProInscription) {
                        //pro
                        tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIRME).toUpperCase());
                        // Pro inscriptions by a player who is not registered always get an enabled
                        // "register me".
                        disableButton(vgMainButton, false);
                    } else if ((tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypeUrl || tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypePhone)
                            && !StringUtils.isEmpty(tournament.getAction())) {
                        // URL and phone inscriptions are enabled only when an action value exists;
                        // with an empty action they fall to the dimmed else branch.
                        tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIRME).toUpperCase());
                        disableButton(vgMainButton, false);
                    } else {
                        //deshabilitamos el boton principal
                        tvMainButtonLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIRME).toUpperCase());
                        // Any other inscription type shows "register me" dimmed and without a
                        // listener.
                        disableButton(vgMainButton, true);
                    }

                }

            }
        }

    }

    /**
     * Fetches the event's registration instructions before opening the pro inscription screen. The
     * result comes back to the hosting activity under the pro inscription request code.
     */
    private void launchInscripcionesProActivity(Tournament tournament) {
        // The listener is set on the shared manager before the request, because the outcome is
        // delivered only through it.
        GetEventRegisterInstructionsManager.getInstance(mActivity).setListener(new GetEventRegisterInstructionsManager.IGetEventRegisterInstructionsManagerListener() {
            @Override
            public void onSuccess() {
                // On success the screen opens for result; on error the manager's message is shown
                // through the base activity.
                mActivity.startActivityForResult(InscripcionesProActivity.getIntent(mActivity, tournament), StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
            }

            @Override
            public void onError(String message) {
                ((AppClappHouseBaseActivity) mActivity).showClappHouseInfoMessage(message, false);
            }
        });
        GetEventRegisterInstructionsManager.getInstance(mActivity).requestRegisterInstructions(tournament);
    }

    /**
     * Dims a button to half opacity and disables it. Disabling also drops its click listener, but
     * enabling does not restore one, so callers must set the listener again after re-enabling. A
     * null button is ignored.
     */
    private void disableButton(ViewGroup button, boolean disable) {
        if (button == null) return;

        button.setEnabled(!disable);
        button.setAlpha(disable ? 0.5f : 1f);
        if (disable) {
            button.setOnClickListener(null);
        }
    }

    /**
     * Lays out the main button for one or two buttons in a row. With the secondary button visible,
     * the main button gets width 0 and weight 1 with a 20 dp left margin; otherwise it wraps its
     * content, centered.
     */
    private void manageOtherButtonVisibility(ViewGroup mainButton, ViewGroup otherButton, boolean
            isVisible) {
        if (isVisible) {
            otherButton.setVisibility(View.VISIBLE);
            if (mainButton != null) {
                // New LinearLayout params replace the main button's previous ones, so its parent
                // must be a LinearLayout for the weight and gravity to apply.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                );
                params.gravity = Gravity.CENTER;
                params.leftMargin = DimensionUtils.getPixelsFromDPI(20);
                mainButton.setLayoutParams(params);
            }
        } else {
            otherButton.setVisibility(View.GONE);
            if (mainButton != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER;
                mainButton.setLayoutParams(params);
            }
        }

    }

    /**
     * Opens the self check-in screen for the given tournament with the "current" argument; the
     * result returns to the hosting activity under the self-checking request code. A null
     * tournament does nothing.
     */
    private void launchPaymentInscriptionsProcess(Tournament mCurrentEvent) {
        if (mCurrentEvent != null) {
            mActivity.startActivityForResult(SelfCheckingActivity.getStartIntent(mActivity, mCurrentEvent, "current"), StaticResources.REQUEST_CODE_SELF_CHECKING);
        }
    }
}
