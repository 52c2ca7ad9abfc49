/*
 * Shows the current club's buzzes, lets the player send a "today" or "tomorrow" buzz, and turns
 * the send buttons on or off depending on whether the player has friends. On creation it shows
 * cached buzzes at once, then asks the buzz list service for fresh ones and the friends list
 * service for whether sending is allowed. A swipe gesture repeats both requests. Sending goes
 * through a confirmation dialog, then the send service, then a success dialog and an analytics
 * event. Each service callback is posted to mHandler before it touches views, and the callbacks
 * share state through the buzzes list, allowSendBuzz and mLastBuzzType.
 */
package com.zenmeren.appclapphouse.social.buzzes;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dialogs.BuzzSocialDialog;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.model.Buzz;
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.social.SocialCacheManager;
import com.zenmeren.appclapphouse.social.buzzes.adapters.BuzzesSocialAdapter;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.buzzlist.BuzzListService;
import com.zenmeren.appclapphouse.webservices.buzzlist.BuzzListServiceRequest;
import com.zenmeren.appclapphouse.webservices.buzzlist.BuzzListServiceResponse;
import com.zenmeren.appclapphouse.webservices.buzzlist.IBuzzListServiceListener;
import com.zenmeren.appclapphouse.webservices.buzzsend.BuzzSendService;
import com.zenmeren.appclapphouse.webservices.buzzsend.BuzzSendServiceRequest;
import com.zenmeren.appclapphouse.webservices.buzzsend.BuzzSendServiceResponse;
import com.zenmeren.appclapphouse.webservices.buzzsend.IBuzzSendServiceListener;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.GetFriendsListService;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.GetFriendsListServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.GetFriendsListServiceResponse;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.IGetFriendsListServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment responsible for show the social buzzes list.
 */

public class BuzzesSocialFragment extends AppClappHouseBaseFragment
        implements
        IBuzzListServiceListener,
        IBuzzSendServiceListener,
        IGetFriendsListServiceListener {


    /**
     * main container
     */
    private ViewGroup mvgMainContainer;
    /**
     * control para los eventos de swipe
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * recycler view's adapter
     */
    private BuzzesSocialAdapter mAdapter;
    /**
     * recycler view
     */
    private RecyclerView mRecyclerView;
    /**
     * recylcer view's layout manager
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * main handler
     */
    private Handler mHandler = new Handler();
    /**
     * Mensajes en pantalla
     */
    private ArrayList<Buzz> buzzes = new ArrayList<>();
    /**
     * Container de progress bar
     */
    private RelativeLayout containerProgress;
    /**
     * mostrar progress bar
     */
    private ProgressWheel widgetProgress;
    /**
     * container vista fragment vacía
     */
    private ViewGroup mvgEmptyContainer;
    /**
     * botón izquierda buzz
     */
    private ViewGroup vgActionLeft;
    /**
     * botón derecha buzz
     */
    private ViewGroup vgActionRight;
    /**
     * botón izquierda buzz vacío
     */
    private ViewGroup vgEmptyLeftButton;
    /**
     * botón derecha buzz vacío
     */
    private ViewGroup vgEmptyRightButton;
    /**
     * texto ¿Qué es un buzz?
     */
    private TextView tvWhatIsBuzz;
    /**
     * control para registrar analytics
     */
    private Buzz.Type mLastBuzzType;

    /**
     * Flag for control activation buzz button
     */
    private boolean allowSendBuzz = false;

    /**
     * Creates a new instance of this fragment.
     *
     * @return new instance of this fragment.
     */
    public static BuzzesSocialFragment newInstance() {
        // The fragment needs no arguments, but it still gets an empty Bundle, so getArguments()
        // returns a Bundle rather than null.
        Bundle args = new Bundle();

        BuzzesSocialFragment fragment = new BuzzesSocialFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the inflated view to the fragment framework, which adds
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_social_buzzes, container, false);

        // initUI must run before the next calls, because refreshRecyclerView and the service
        // methods use mRecyclerView, swipeRefreshLayout and the containers that it looks up.
        initUI(view);

        // The cached buzzes fill the list at once. The service response then replaces them when it
        // arrives, so the screen is not blank while the network call runs.
        loadCachedBuzzes();
        refreshRecyclerView();
        // Passing false skips the full-screen progress overlay, so the cached list stays visible
        // during the fetch.
        doGetBuzzListService(false);

        //Get info of friend for SendButtonBuzz active/inactive
        doGetFriendsListService();

        // At this point the send buttons are still drawn disabled, because allowSendBuzz stays
        // false until the friends response sets it.
        return view;
    }

    //region init

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment does not handle the back press itself.
        return false;
    }

    /**
     * initialize the UI components
     */
    private void initUI(View view) {

        // Holds the buzz list. refreshRecyclerView hides it and shows mvgEmptyContainer when there
        // are no buzzes.
        mvgMainContainer = (ViewGroup) view.findViewById(R.id.frg_buzzes_social_main_container);
        /* get the reference for the recyclerview */
        mRecyclerView = (RecyclerView) view.findViewById(R.id.frg_social_buzzes_recycler);
        /* config for improve performance */
        mRecyclerView.setHasFixedSize(true);
        /* use a linear layout manager */
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new BuzzesSocialAdapter(getContext(), getFragmentManager());
        /* set the layout manager for the recyclerview */
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Pull-to-refresh reruns both services. The spinner stops in their callbacks, or in the
        // offline branch of doGetBuzzListService, because no callback arrives in that case.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.rv_social_buzzes_swipe_refresh);
        //refresh color
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false here because the swipe spinner already shows progress, so the overlay
                // would be redundant.
                doGetBuzzListService(false);
                doGetFriendsListService();
            }
        });

        // showProgress and dismissProgress use these two views and check both for null before
        // touching them.
        containerProgress = (RelativeLayout) view.findViewById(R.id.progress_container);
        widgetProgress = (ProgressWheel) view.findViewById(R.id.progress_widget);

        mvgEmptyContainer = (ViewGroup) view.findViewById(R.id.frg_buzzes_social_empty_container);

        // Padding is 20dp left and right, 0 top and 40dp bottom, each converted to pixels, because
        // setPadding takes pixel values.
        ViewGroup emptyLayout = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_two_buttons_root);
        emptyLayout.setPadding(DimensionUtils.getPixelsFromDPI(20), DimensionUtils.getPixelsFromDPI(0),
                DimensionUtils.getPixelsFromDPI(20), DimensionUtils.getPixelsFromDPI(40));
        ImageView image = (ImageView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_two_buttons_image);
        image.setImageResource(R.drawable.ic_empty_buzzes);
        TextView textEmpty = (TextView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_two_buttons_text);
        textEmpty.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        textEmpty.setText(I18nUtils.getTranslatedResource(R.string.TR_BUZZES_EMPTY_SECTION_MESSAGE));
        vgEmptyLeftButton = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_two_buttons_left_button);
        vgEmptyRightButton = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_two_buttons_right_button);

        TextView textTooltip = (TextView) mvgEmptyContainer.findViewById(R.id.tv_empty_section_with_two_buttons_link);
        textTooltip.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        textTooltip.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_QUE_ES_UN_BUZZ));
        // ORs the underline bit into the existing paint flags, so flags set elsewhere, such as
        // anti-aliasing, are kept.
        textTooltip.setPaintFlags(textTooltip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textTooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog infoDlg = InfoDialog.newInstance(
                        I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_QUE_ES_UN_BUZZ_MESSAGE),
                        ""
                );
                // Uses the activity's support fragment manager, so this click assumes the fragment
                // is still attached. getActivity() would be null otherwise.
                infoDlg.show(BuzzesSocialFragment.this.getActivity().getSupportFragmentManager(), "DIALOG_SOCIAL_BUZZ_INFO");
            }
        });

        // This is the same "what is a buzz" link as textTooltip, but for the non-empty layout. Its
        // click opens the same explanation dialog.
        tvWhatIsBuzz = (TextView) view.findViewById(R.id.tv_social_buzzes_what_is_buzz);
        tvWhatIsBuzz.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvWhatIsBuzz.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_QUE_ES_UN_BUZZ));
        tvWhatIsBuzz.setPaintFlags(tvWhatIsBuzz.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvWhatIsBuzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog infoDlg = InfoDialog.newInstance(
                        I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_QUE_ES_UN_BUZZ_MESSAGE),
                        ""
                );
                infoDlg.show(BuzzesSocialFragment.this.getActivity().getSupportFragmentManager(), "DIALOG_SOCIAL_BUZZ_INFO");
            }
        });

        // The two send buttons in the non-empty layout. initBuzzButtons draws them together with
        // the matching pair in the empty layout.
        vgActionLeft = (ViewGroup) view.findViewById(R.id.layout_social_buzzes_action_left_button);
        vgActionRight = (ViewGroup) view.findViewById(R.id.layout_social_buzzes_action_right_button);

        // Runs last because it needs all four button references above. At this point allowSendBuzz
        // is false, so the buttons start dimmed and have no listeners.
        initBuzzButtons();
    }

    /**
     * Init Buzz Buttons left and right
     */
    private void initBuzzButtons() {

        // Pinto los botones en la fila de añadir buzz (común a con buzzes y sin ellos)
        initAddBuzzButtons(vgActionLeft, vgActionRight, new View.OnClickListener() {
            // Both pairs route to sendBuzzService, which only opens a confirmation dialog. Nothing
            // is sent until the player confirms.
            @Override
            public void onClick(View v) {
                sendBuzzService(Buzz.Type.TODAY);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBuzzService(Buzz.Type.TOMORROW);
            }
        }, allowSendBuzz);

        // Pinto los botones en la vista vacía
        initAddBuzzButtons(vgEmptyLeftButton, vgEmptyRightButton, new View.OnClickListener() {
            // The empty-view buttons get the same actions as the list buttons, so a first buzz can
            // be sent while the list is empty.
            @Override
            public void onClick(View v) {
                sendBuzzService(Buzz.Type.TODAY);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBuzzService(Buzz.Type.TOMORROW);
            }
        }, allowSendBuzz);
    }

    /**
     * Pinta los botones de la fila de añadir buzz
     *
     * @param leftButton     botón izquierda
     * @param rightButton    botón derecha
     * @param leftListener   listener botón izquierda
     * @param rightListener  listener botón derecha
     * @param buttonsEnabled habilitado / deshabilitado
     */
    public void initAddBuzzButtons(ViewGroup leftButton, ViewGroup rightButton,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   boolean buttonsEnabled) {
        // botón izquierda Today
        TextView textLeft = (TextView) leftButton.findViewById(R.id.lay_main_button_text);
        // One line per button. setCustomTextSize then shrinks the font for longer labels instead
        // of letting the text wrap.
        textLeft.setLines(1);
        textLeft.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String leftText = I18nUtils.getTranslatedResource(R.string.TR_BUZZES_ESTOY_AHORA).toUpperCase();
        textLeft.setText(leftText);
        // The button view is always left enabled. The disabled state comes only from the 0.5 alpha
        // and the removed click listener, so a tap on a dimmed button does nothing.
        leftButton.setEnabled(true);
        leftButton.setAlpha(buttonsEnabled ? 1.0f : 0.5f);
        if (buttonsEnabled) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(null);
        }

        // botón derecha Tomorrow
        TextView textRight = (TextView) rightButton.findViewById(R.id.lay_main_button_text);
        textRight.setLines(1);
        textRight.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String rightText = I18nUtils.getTranslatedResource(R.string.TR_BUZZES_IRE_MANYANA).toUpperCase();
        textRight.setText(rightText);

        // Both labels are sized by the longer of the two texts, so the buttons keep the same font
        // size. For example, labels of 12 and 8 characters both use the 12-character size.
        setCustomTextSize(textLeft, leftText.length() > rightText.length() ? leftText.length() : rightText.length());
        setCustomTextSize(textRight, leftText.length() > rightText.length() ? leftText.length() : rightText.length());
        rightButton.setEnabled(true);
        rightButton.setAlpha(buttonsEnabled ? 1.0f : 0.5f);
        if (buttonsEnabled) {
            rightButton.setOnClickListener(rightListener);
        } else {
            rightButton.setOnClickListener(null);
        }
    }

    /**
     * Pone el tamaño del texto en función del texto más largo de los dos botones
     *
     * @param view      text view
     * @param maxLength longitud mayor texto de entre los dos botones izquierda y derecha
     */
    private void setCustomTextSize(TextView view, int maxLength) {
        try {
            // If the view or its text is missing, the size is left unchanged. Any exception is
            // caught and printed, so the layout keeps its default text size.
            if ((view != null) && (view.getText() != null) && (view.getText().toString() != null)) {
                // Length 16 or more gets text_18px, 10 to 15 gets text_28px, and anything shorter
                // gets text_36px. For example, a 12-character label falls in the middle band.
                // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels,
                // and any other unit would scale them a second time.
                if (maxLength >= 16) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppClappHouseApplication.getInstance().getResources()
                            .getDimensionPixelSize(R.dimen.text_18px));
                } else if (maxLength >= 10) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppClappHouseApplication.getInstance().getResources()
                            .getDimensionPixelSize(R.dimen.text_28px));
                } else {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppClappHouseApplication.getInstance().getResources()
                            .getDimensionPixelSize(R.dimen.text_36px));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * refresh recycler view's adapter
     */
    public void refreshRecyclerView() {
        // Reuses the adapter already attached to the RecyclerView. Only the first call creates and
        // attaches one, so the action listener is registered once.
        mAdapter = (BuzzesSocialAdapter) mRecyclerView.getAdapter();
        if (mAdapter == null) {
            // Create an adapter
            mAdapter = new BuzzesSocialAdapter(getContext(), getFragmentManager());
            // Set the adapter
            mRecyclerView.setAdapter(mAdapter);

            // Add-buzz actions coming from inside the list go through the same confirmation flow
            // as the fixed buttons.
            mAdapter.setBuzzesSocialActionListener(new BuzzesSocialAdapter.BuzzesSocialActionListener() {
                @Override
                public void addBuzzToday() {
                    sendBuzzService(Buzz.Type.TODAY);
                }

                @Override
                public void addBuzzTomorrow() {
                    sendBuzzService(Buzz.Type.TOMORROW);
                }
            });
        }

        // Fills the adapter from the current buzzes list, whether that list came from the cache or
        // from the latest service response.
        mAdapter.populateAdapter(buzzes);

        //Mostrar vista sin buzzes
        if (mAdapter.getItemCount() == 0) {
            mvgEmptyContainer.setVisibility(View.VISIBLE);
            mvgMainContainer.setVisibility(View.GONE);
        } else {
            mvgEmptyContainer.setVisibility(View.GONE);
            mvgMainContainer.setVisibility(View.VISIBLE);
        }
        // Also stops the swipe spinner, so a refresh that ends here does not leave it running.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Muestra la barra de progreso
     */
    protected void showProgress() {
        // The null check lets this run safely before initUI or after the views are gone. Each call
        // starts the wheel spinning, and dismissProgress stops it.
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            widgetProgress.spin();
        }
    }

    /**
     * Esconde la barra de progreso
     */
    protected void dismissProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.GONE);
            widgetProgress.stopSpinning();
        }
    }

    /**
     * Refrescar contenido del fragment
     */
    @Override
    public void refreshData() {
    }

    /**
     * When user push in 'Add buzz' -> Show a dialog
     */
    private void sendBuzzService(final Buzz.Type buzzType) {
        String text = null;
        // TODAY gets the "right now" description. Any other type gets the "tomorrow" one.
        if (buzzType == Buzz.Type.TODAY) {
            text = I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_CONFIRM_DESCRIPTION_AHORA_MISMO);
        } else {
            text = I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_CONFIRM_DESCRIPTION_MANYANA);
        }
        BuzzSocialDialog dialog = BuzzSocialDialog.newInstance(
                I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_CONFIRM_DIALOG_TITLE),
                text,
                I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_AVISAR),
                I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_MEJOR_NO_AVISAR));

        // The send happens only when the dialog's custom action fires. Declining just closes the
        // dialog.
        dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {

            @Override
            public void onDialogInfoCustomAction() {
                // The type is stored before sending, so onBuzzSendServiceFinished knows which
                // analytics value to report. It clears the field afterwards.
                mLastBuzzType = buzzType;
                doSendBuzzService(buzzType);
            }
        });
        dialog.show(getFragmentManager(), "DIALOG_BUZZ_SOCIAL");
    }
    //endregion init

    //region Services

    /**
     * Get list of buzzes service
     */
    private void doGetBuzzListService(boolean showProgressIndicator) {
        //Check if is networkOn
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // Each caller in this fragment passes false, so the buzz list request shows only the
            // swipe spinner, never the overlay.
            if (showProgressIndicator) {
                showProgress();
            }
            // The request uses the logged-in player's club id, SMS code and device id. This
            // fragment is the listener, so the result arrives in onBuzzListServiceFinished.
            BuzzListService clubListService = new BuzzListService(LoginUtils.getCurrentPlayerClubId());
            BuzzListServiceRequest request = new BuzzListServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            clubListService.getBuzzList(request, this);
        } else {
            // Offline, no callback will ever stop the swipe spinner, so it is stopped here before
            // the info dialog is shown.
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_BUZZES_SOCIAL_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_BUZZES_SOCIAL_ACEPTAR));
        }
    }

    /**
     * Send buzz to others players
     */
    private void doSendBuzzService(Buzz.Type buzzType) {
        //Check if is networkOn
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // The overlay blocks the screen during the send. onBuzzSendServiceFinished dismisses
            // it on both success and failure.
            showProgress();
            BuzzSendService buzzSendService = new BuzzSendService(LoginUtils.getCurrentPlayerClubId(), buzzType);
            BuzzSendServiceRequest request = new BuzzSendServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            buzzSendService.sendBuzz(request, this);
        } else {
            // Offline, nothing is sent and the overlay was never shown, so there is nothing to
            // dismiss.
            DialogUtils.showInfoDialog(getContext(),
                    I18nUtils.getTranslatedResource(R.string.TR_BUZZES_SOCIAL_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_BUZZES_SOCIAL_ACEPTAR));
        }
    }

    /**
     * For obtain friends list
     */
    private void doGetFriendsListService() {
        //Check if is networkOn
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // No progress overlay here. The result arrives in onGetFriendsListServiceFinished,
            // which decides whether the send buttons work.
            GetFriendsListService clubListService = new GetFriendsListService(LoginUtils.getCurrentPlayerClubId());
            GetFriendsListServiceRequest request = new GetFriendsListServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            clubListService.getFriendList(request, this);
        } else {
            // When offline at creation, this dialog shows in addition to the one from
            // doGetBuzzListService, so the player sees two dialogs.
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ACEPTAR));
        }
    }

    /**
     * This method is implemented to listen of buzz list webservice calls
     *
     * @param buzzListServiceResponse response of buzz list service
     */
    @Override
    public void onBuzzListServiceFinished(final BuzzListServiceResponse buzzListServiceResponse) {
        // All view updates are posted to mHandler, so they run on that handler's thread whichever
        // thread delivers the callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //Ocultar progress bar
                dismissProgress();
                //Terminar progress de swipe
                swipeRefreshLayout.setRefreshing(false);

                if (buzzListServiceResponse != null) {
                    if (buzzListServiceResponse.isSuccess()) {
                        // The data is expected to be a JSONObject holding a "buzzes" array. Each
                        // element becomes one Buzz, in the order the array gives.
                        JSONObject jsonBuzzes = (JSONObject) buzzListServiceResponse.getData();
                        JSONArray jsonBuzzList = jsonBuzzes.optJSONArray("buzzes");
                        // A new list replaces the old one, so buzzes from the cache or from a
                        // previous refresh are dropped, not merged.
                        buzzes = new ArrayList<>();

                        for (int i = 0; i < jsonBuzzList.length(); i++) {
                            Buzz currentBuzz = new Buzz(jsonBuzzList.optJSONObject(i));
                            buzzes.add(currentBuzz);
                        }

                        //Guardar en caché
                        SocialCacheManager.getInstance().saveBuzzes(buzzes);

                        refreshRecyclerView();

                    }else {
                        // A non-empty server error message is shown as it stands. Otherwise, or
                        // when there is no response at all, the generic buzz-list error is shown.
                        if (!StringUtils.isEmpty(buzzListServiceResponse.getErrorMessage())){
                            //Mostrar mensaje de error
                            showClappHouseInfoMessage(buzzListServiceResponse.getErrorMessage(), false);
                        } else {
                            //Error genérico
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BUZZ_LIST_SERVICE_ERROR), false);
                        }
                    }
                }else {
                    //Error genérico
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BUZZ_LIST_SERVICE_ERROR), false);

                }
            }
        });
    }

    /**
     * This method is implemented to listen of send buzz webservice calls
     *
     * @param buzzSendServiceResponse response of send buzz service
     */
    @Override
    public void onBuzzSendServiceFinished(final BuzzSendServiceResponse buzzSendServiceResponse) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //Ocultar progress bar
                dismissProgress();
                // A failed or missing response clears mLastBuzzType, so no analytics event is
                // sent. A message appears only if the server supplied one; otherwise the failure
                // is silent.
                if (buzzSendServiceResponse == null || !buzzSendServiceResponse.isSuccess()) {
                    mLastBuzzType = null;
                    if (buzzSendServiceResponse != null && !StringUtils.isEmpty(buzzSendServiceResponse.getErrorMessage())) {
                        showClappHouseInfoMessage(buzzSendServiceResponse.getErrorMessage(), false);
                    }
                    return;
                }
                //Buzz enviado
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    InfoDialog infoDialog = InfoDialog.newInstanceWithoutCancel(
                            I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BUZZ_ANADIDO_CORRECTAMENTE),
                            I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));

                    // The dialog's single action just dismisses the dialog itself.
                    infoDialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                        @Override
                        public void onDialogInfoCustomAction() {
                            infoDialog.dismiss();
                        }
                    });

                    infoDialog.show(getActivity().getSupportFragmentManager(), "DIALOG_SOCIAL_BUZZ_INFO");
                }

                // Reports "now" for TODAY and "tomorrow" for any other type, then clears the field
                // so a later response cannot report the same send twice.
                if (mLastBuzzType != null) {
                    if (mLastBuzzType == Buzz.Type.TODAY) {
                        reportAnalytics("now");
                    } else {
                        reportAnalytics("tomorrow");
                    }
                    mLastBuzzType = null;
                }
            }
        });
    }

    /**
     * Cargar pantalla con la información en caché hasta que complete la carga del servicio
     */
    private void loadCachedBuzzes() {
        // Copies the cached buzzes into a fresh list rather than using the cache's list directly.
        buzzes = new ArrayList<>();
        buzzes.addAll(SocialCacheManager.getInstance().getCachedBuzzes());
    }

    /**
     * After call in service getFriendListService, get earlier of the response's list to become a
     * User Player as a Friend
     *
     * @param response response of friends list service
     */
    @Override
    public void onGetFriendsListServiceFinished(final GetFriendsListServiceResponse response) {
        // Like the other callbacks, this one is posted to mHandler before touching views. It also
        // dismisses the overlay and swipe spinner, in case this response arrives after the buzz
        // list one.
        mHandler.post(new Runnable() {

            @Override
            public void run() {

                //Hide progress
                dismissProgress();
                //Stop swipe progress
                swipeRefreshLayout.setRefreshing(false);
                // A null or failed response changes nothing, so the buttons keep whatever state
                // they had.
                if (response != null) {
                    if (response.isSuccess()) {
                        JSONObject jsonFriendsResponse = (JSONObject) response.getData();
                        JSONArray jsonArrayFriends = jsonFriendsResponse.optJSONArray("friends");
                        List<Friend> friendsList = new ArrayList<>();

                        if (jsonArrayFriends != null) {
                            // The loop stops at the first entry whose isFriend() is true, so
                            // friendsList holds at most one element. For example, entries [not
                            // friend, friend, friend] stop at the second, leaving size 1.
                            for (int i = 0; i < jsonArrayFriends.length(); i++) {

                                Friend CurrentFriend = new Friend(jsonArrayFriends.optJSONObject(i));
                                if (CurrentFriend.isFriend()) {
                                    friendsList.add(CurrentFriend);
                                    break;
                                }
                            }
                            //Enable Buzz buttons or not
                            allowSendBuzz = (friendsList.size() == 0) ? false : true;

                            //Init Buzz Buttons
                            initBuzzButtons();
                        }
                    }
                }
            }
        });
    }
    //endregion Services

    /**
     * Report analytics data.
     */
    private void reportAnalytics(String buzzType) {
        // Sends one "action_buzz_sent" event whose only parameter, buzz_type, is "now" or
        // "tomorrow" as chosen in onBuzzSendServiceFinished.
        HashMap<String, String> param = new HashMap<>();
        param.put("buzz_type", buzzType);
        AnalyticsUtils.trackEvent("action_buzz_sent", param);
    }

}
