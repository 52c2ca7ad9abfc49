/*
 * Shows a screen where the user types a name, searches other users through a web service and acts
 * on each result by accepting, sending, removing or cancelling a friend request. Typing is
 * debounced through mHandler, and a query under three characters clears the list instead of
 * searching. The search reply is parsed into the shared friends list, and refreshData then
 * rebuilds the adapter and chooses between the list, the empty-prompt view and the no-results
 * view. Each row action opens a confirmation dialog, and confirming it posts the matching service
 * call. When that call reports back, the current field text is searched again so the list shows
 * the new state.
 */
package com.zenmeren.appclapphouse.social.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dialogs.FriendRequestDialog;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.social.friends.adapters.SearchFriendsAdapter;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.KeyboardUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.friendrequestaccept.AcceptFriendRequestService;
import com.zenmeren.appclapphouse.webservices.friendrequestaccept.AcceptFriendRequestServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendrequestaccept.AcceptFriendRequestServiceResponse;
import com.zenmeren.appclapphouse.webservices.friendrequestaccept.IAcceptFriendRequestServiceListener;
import com.zenmeren.appclapphouse.webservices.friendrequestdelete.DeleteFriendRequestService;
import com.zenmeren.appclapphouse.webservices.friendrequestdelete.DeleteFriendRequestServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendrequestdelete.DeleteFriendRequestServiceResponse;
import com.zenmeren.appclapphouse.webservices.friendrequestdelete.IDeleteFriendRequestServiceListener;
import com.zenmeren.appclapphouse.webservices.friendrequestdisconnect.DisconnectFriendRequestService;
import com.zenmeren.appclapphouse.webservices.friendrequestdisconnect.DisconnectFriendRequestServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendrequestdisconnect.DisconnectFriendRequestServiceResponse;
import com.zenmeren.appclapphouse.webservices.friendrequestdisconnect.IDisconnectFriendRequestServiceListener;
import com.zenmeren.appclapphouse.webservices.friendrequestsend.ISendFriendRequestServiceListener;
import com.zenmeren.appclapphouse.webservices.friendrequestsend.SendFriendRequestService;
import com.zenmeren.appclapphouse.webservices.friendrequestsend.SendFriendRequestServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendrequestsend.SendFriendRequestServiceResponse;
import com.zenmeren.appclapphouse.webservices.searchfriends.ISearchFriendsServiceListener;
import com.zenmeren.appclapphouse.webservices.searchfriends.SearchFriendsService;
import com.zenmeren.appclapphouse.webservices.searchfriends.SearchFriendsServiceRequest;
import com.zenmeren.appclapphouse.webservices.searchfriends.SearchFriendsServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the listener for all five services, so each request passes this and the
 * matching on...Finished method receives the reply.
 */
public class SearchFriendsActivity extends AppClappHouseBaseActivity implements ISearchFriendsServiceListener,
        IAcceptFriendRequestServiceListener, ISendFriendRequestServiceListener, IDisconnectFriendRequestServiceListener,
        IDeleteFriendRequestServiceListener{

    // UI
    private Toolbar mToolbar;
    /**
     * The field's text drives every search: the debounce check, the search key, pull-to-refresh
     * and the refresh after each row action all read it again rather than keep their own copy.
     */
    private EditText mEtSearch;
    /**
     * Visible only while the field holds at least one character; tapping it clears both the field
     * and the results.
     */
    private ImageView mImgRemoveSearch;
    private TextView mTvCancel;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * refreshData reassigns this from the RecyclerView's current adapter, and creates a new one
     * only when none is attached yet.
     */
    private SearchFriendsAdapter mAdapter;
    /**
     * Shown when there is no result list at all (friends is null), for example before any search
     * or after the field drops below three characters.
     */
    private ViewGroup mVgEmptyContainer;
    /**
     * Shown when a search succeeded but returned no rows, that is, friends is non-null but the
     * adapter is empty.
     */
    private ViewGroup mVgEmptySearchContainer;
    /**
     * Wraps the list and is hidden whenever either empty view is shown, so pull-to-refresh can
     * only be reached while results are on screen.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    // PROGRESS
    private RelativeLayout containerProgress;
    private ProgressWheel widgetProgress;

    // HANDLER
    private Handler mHandler = new Handler();
    private long mLastKeyboardEvent = Long.MAX_VALUE;

    // DATA
    private List<Friend> friends;
    /**
     * Query of the most recent search request. The reply handler compares the field text with this
     * value, not with the query a particular reply was made for.
     */
    private String mSearchQuery;

    // --------------
    // Intent
    // --------------

    public static void start(Context context){
        // Starts the screen with no extras, so it opens with an empty field and no results.
        context.startActivity(new Intent(context, SearchFriendsActivity.class));
    }

    // --------------
    // Activity Lifecycle
    // --------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        // Both calls look up views in the layout just set, and initComponents must run before
        // onResume calls refreshData, which uses mRecyclerView and the empty containers.
        configureToolbar();
        initComponents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from whatever friends holds. On first start friends is null, so the
        // empty-prompt view shows; on returning to the screen the last results are shown again
        // without a new request.
        refreshData();
    }

    // --------------
    // UI
    // --------------

    private void configureToolbar(){
        hideCustomActionBar();

        mToolbar = findViewById(R.id.toolbar);
        // getSupportActionBar below returns the bar wrapping this toolbar only after this call.
        setSupportActionBar(mToolbar);

        TextView tvLabel = mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_SEARCH_FRIENDS_ANADIR_COLEGA).toUpperCase());

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the centred label set above shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    private void initComponents(){
        mEtSearch = findViewById(R.id.et_search_friends_search);
        mEtSearch.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mEtSearch.setHint(I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_BUSCA_EL_NOMBRE_DE_TU_COLEGA));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    mImgRemoveSearch.setVisibility(View.GONE);
                } else {
                    mImgRemoveSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Captured now so the delayed check can tell whether the user kept typing.
                final String searchText = s.toString();
                // Search only once the text has stayed unchanged for a second
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each keystroke posts its own Runnable, and all but the last see a
                        // different field text and do nothing. Example: typing "ann" quickly posts
                        // three checks, and only the one holding "ann" searches, 1000 ms after the
                        // last key.
                        if (searchText.equals(mEtSearch.getText().toString())){
                            searchText(searchText);
                        }
                    }
                }, 1000);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The search key skips the 1000 ms wait and hides the keyboard. searchText still
                // applies the three-character minimum.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hide(SearchFriendsActivity.this);
                    searchText(mEtSearch.getText().toString());
                    return true;
                }

                // Other editor actions are left to the default handling.
                return false;
            }
        });

        mImgRemoveSearch = findViewById(R.id.img_search_friends_remove_search);
        mImgRemoveSearch.setVisibility(View.GONE);
        mImgRemoveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setText("");
                // setText("") fires the watcher, which hides this icon and schedules a debounced
                // check of the empty text. The direct call clears the list at once instead of
                // after a second.
                searchText("");
            }
        });

        mTvCancel = findViewById(R.id.tv_search_friends_cancel);
        mTvCancel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mTvCancel.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_SEARCH_FRIENDS_CANCELAR));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mVgEmptyContainer = findViewById(R.id.activity_search_friends_empty_container);
        // Both empty containers use the same ids, so each child is looked up inside its own
        // container.
        TextView vTvEmpty = mVgEmptyContainer.findViewById(R.id.layout_empty_section_text);
        vTvEmpty.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vTvEmpty.setText(I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIEND_EMPTY_MESSAGE));
        ImageView vImgEmpty = mVgEmptyContainer.findViewById(R.id.layout_empty_section_image);
        vImgEmpty.setImageResource(R.drawable.ic_search_friends_empty);

        mVgEmptySearchContainer = findViewById(R.id.activity_search_friends_empty_search_container);
        TextView vTvEmptySearch = mVgEmptySearchContainer.findViewById(R.id.layout_empty_section_text);
        vTvEmptySearch.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        vTvEmptySearch.setText(I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIEND_EMPTY_SEARCH_MESSAGE));
        ImageView vImgSearchEmpty = mVgEmptySearchContainer.findViewById(R.id.layout_empty_section_image);
        vImgSearchEmpty.setImageResource(R.drawable.ic_search_fiends_empty_search);

        // PROGRESS
        containerProgress = findViewById(R.id.progress_container);
        widgetProgress = findViewById(R.id.progress_widget);

        // RecyclerView

        mRecyclerView = findViewById(R.id.rv_search_friends_recycler_view);
        // Row changes do not resize the RecyclerView itself, which lets it skip a full layout pass
        // on updates.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new SearchFriendsAdapter(this);

        mRecyclerView.setLayoutManager(mLayoutManager);

        swipeRefreshLayout = findViewById(R.id.rv_search_friends_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the current field text without the full-screen loader, because the swipe
                // spinner is already showing. This path calls the service directly, so the
                // three-character minimum in searchText is not applied.
                doSearchFriendsRequestService(mEtSearch.getText().toString(), false);
            }
        });
    }

    /**
     * Example: "an" sets friends to null and shows the empty-prompt view, while "ann" sends a
     * request with the loader shown. An empty string takes the same path as "an".
     */
    private void searchText(String text){
        if (text.length() >= 3){
            doSearchFriendsRequestService(text, true);
        } else {
            friends = null;
            refreshData();
        }
    }

    /**
     * Called from onResume, from short-query clears and after each successful search reply. It
     * takes the adapter attached to the RecyclerView, or builds and attaches one on first use. It
     * then registers the row-action listener again, loads friends and chooses the visible view
     * from the item count.
     */
    public void refreshData() {
        mAdapter = (SearchFriendsAdapter) mRecyclerView.getAdapter();
        if (mAdapter == null){
            mAdapter = new SearchFriendsAdapter(this);
        }
        mRecyclerView.setAdapter(mAdapter);
        // Each action shows a FriendRequestDialog, and only the dialog's custom action leads to a
        // service call. The call is posted through mHandler, so it runs after the dialog callback
        // has returned.
        mAdapter.setSearchFriendsActionListener(new SearchFriendsAdapter.SearchFriendsActionListener() {
            @Override
            public void acceptFriendRequest(final Friend friendRequest) {
                FriendRequestDialog dialog = FriendRequestDialog.newInstance(
                        FriendRequestDialog.Type.SUCCESS,
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR_SOLICITUD),
                        String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_ACEPTAR_LA_SOLICITUD_DE_X),
                                friendRequest.getFullNameHTML(false)),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_TAL_VEZ_EN_OTRO_MOMENTO));
                dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                    @Override
                    public void onDialogInfoCustomAction() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Accept, remove and cancel are keyed by getFriendRequestId, while
                                // send is keyed by the user's getId.
                                doAcceptFriendRequestService(friendRequest.getFriendRequestId());
                                // The event is logged as soon as the call is attempted, whatever
                                // the server later replies, and even when the offline branch skips
                                // the request.
                                AnalyticsUtils.trackEvent("action_friendship_accepted", new HashMap<>());
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
            }

            @Override
            public void sendFriendRequest(final Friend friendRequest) {
                FriendRequestDialog dialog = FriendRequestDialog.newInstance(
                        FriendRequestDialog.Type.ADD,
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ENVIAR_SOLICITUD),
                        String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_ENVIAR_LA_SOLICITUD_A_X),
                                friendRequest.getFullNameHTML(false)),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ENVIAR),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_MEJOR_NO_ENVIAR_LA_SOLICITUD));
                dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                    @Override
                    public void onDialogInfoCustomAction() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The event on the next line is logged at once, without waiting
                                // for the reply.
                                doSendFriendRequestService(friendRequest.getId());
                                AnalyticsUtils.trackEvent("action_friendship_requested", new HashMap<>());

                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
            }

            @Override
            public void disconnectFriendRequest(final Friend friendRequest) {
                FriendRequestDialog dialog = FriendRequestDialog.newInstance(
                        FriendRequestDialog.Type.CANCEL,
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ELIMINAR_AMISTAD),
                        String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_ELIMINAR_AMISTAD_DE_X),
                                friendRequest.getFullNameHTML(false)),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_AHORA_MISMO_NO_ESTOY_SEGURO_DE_ELLO));
                dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                    @Override
                    public void onDialogInfoCustomAction() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                doDisconnectFriendRequestService(friendRequest.getFriendRequestId());
                                // Logs the cancel event only for rows that are already friends
                                // (see sendCancelEvent).
                                sendCancelEvent(friendRequest);
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
            }

            @Override
            public void cancelFriendRequest(final Friend friendRequest) {
                FriendRequestDialog dialog = FriendRequestDialog.newInstance(
                        FriendRequestDialog.Type.CANCEL,
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_CANCELAR_SOLICITUD),
                        String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_CNACELAR_LA_SOLICITUD_A_X),
                                friendRequest.getFullNameHTML(false)),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR),
                        I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_AHORA_MISMO_NO_ESTOY_SEGURO_DE_ELLO));
                dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                    @Override
                    public void onDialogInfoCustomAction() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                doCancelFriendRequestService(friendRequest.getFriendRequestId());
                                // For a pending request that is not yet a friendship,
                                // sendCancelEvent logs nothing.
                                sendCancelEvent(friendRequest);
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
            }
        });
        // friends may be null here; the item count read next decides which view is visible.
        mAdapter.populateAdapter(friends);

        // With no rows, friends decides the view: a non-null list shows the no-results view, and
        // null shows the prompt view. Hiding the swipe container in both cases also hides the
        // list.
        if (mAdapter.getItemCount() == 0){
            if (friends != null){
                mVgEmptyContainer.setVisibility(View.GONE);
                mVgEmptySearchContainer.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                mVgEmptyContainer.setVisibility(View.VISIBLE);
                mVgEmptySearchContainer.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            mVgEmptyContainer.setVisibility(View.GONE);
            mVgEmptySearchContainer.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // Stops the swipe spinner in every branch, including calls from onResume when no refresh
        // was running.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void sendCancelEvent(Friend friend) {
        // Checks for null first. The event is sent only when the row was an existing friend.
        if (friend != null && friend.isFriend()) {
            AnalyticsUtils.trackEvent("action_friendship_cancel", new HashMap<>());
        }
    }

    protected void showProgress(){
        // The views are looked up in initComponents, and these checks keep both methods harmless
        // if they are called before that.
        if (containerProgress != null && widgetProgress != null){
            containerProgress.setVisibility(View.VISIBLE);
            widgetProgress.spin();
        }
    }

    protected void dismissProgress(){
        if (containerProgress != null && widgetProgress != null){
            containerProgress.setVisibility(View.GONE);
            widgetProgress.stopSpinning();
        }
    }

    /**
     * Stores the query and starts the request; the reply arrives in
     * onSearchFriendsServiceFinished. showLoader is false for pull-to-refresh and for the refresh
     * after sending a request, and true for every other caller.
     */
    private void doSearchFriendsRequestService(String query, boolean showLoader) {
        if (NetworkUtils.isNetworkAvailable(SearchFriendsActivity.this)) {
            if (showLoader){
                showProgress();
            }
            mSearchQuery = query;
            new SearchFriendsService(LoginUtils.getCurrentPlayerClubId()).searchFriends(
                    new SearchFriendsServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), query),
                    SearchFriendsActivity.this
            );
        } else {
            // When offline, both loaders are cleared. This also ends a loader left up by a
            // preceding accept, send, remove or cancel call, whose follow-up search lands here.
            dismissProgress();
            swipeRefreshLayout.setRefreshing(false);
            // The no-network dialog is skipped while the activity is finishing.
            if (!isFinishing()) {
                DialogUtils.showInfoDialog(SearchFriendsActivity.this,
                        I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_SIN_CONEXION_DE_RED),
                        I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_ACEPTAR));
            }
        }
    }

    private void doAcceptFriendRequestService(long friendRequestId){
        if (NetworkUtils.isNetworkAvailable(SearchFriendsActivity.this)){
            // The progress shown here is dismissed when the follow-up search finishes, or when it
            // is skipped offline. See onAcceptFriendRequestServiceFinished.
            showProgress();
            new AcceptFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId)).acceptFriendRequest(
                    new AcceptFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()),
                    SearchFriendsActivity.this
            );
        } else {
            // No loader was shown on this path, so only the dialog is needed.
            DialogUtils.showInfoDialog(SearchFriendsActivity.this,
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_ACEPTAR));
        }
    }

    private void doSendFriendRequestService(long friendId){
        if (NetworkUtils.isNetworkAvailable(SearchFriendsActivity.this)){
            // This loader stays up until the reply to the follow-up search, or that search's
            // offline branch, clears it.
            showProgress();
            new SendFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendId)).sendFriendRequest(
                    new SendFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()),
                    SearchFriendsActivity.this
            );
        } else {
            DialogUtils.showInfoDialog(SearchFriendsActivity.this,
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_ACEPTAR));
        }
    }

    private void doDisconnectFriendRequestService(long friendRequestId){
        if (NetworkUtils.isNetworkAvailable(SearchFriendsActivity.this)){
            // Cleared the same way as in doSendFriendRequestService, by the follow-up search
            // triggered from the disconnect callback.
            showProgress();
            new DisconnectFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId)).disconnectFriendRequest(
                    new DisconnectFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()),
                    SearchFriendsActivity.this
            );
        } else {
            DialogUtils.showInfoDialog(SearchFriendsActivity.this,
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_ACEPTAR));
        }
    }

    private void doCancelFriendRequestService(long friendRequestId){
        if (NetworkUtils.isNetworkAvailable(SearchFriendsActivity.this)){
            // Cleared by the follow-up search triggered from onDeleteFriendRequestServiceFinished.
            showProgress();
            new DeleteFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId)).deleteFriendRequest(
                    new DeleteFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()),
                    SearchFriendsActivity.this
            );
        } else {
            DialogUtils.showInfoDialog(SearchFriendsActivity.this,
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_ACEPTAR));
        }
    }

    @Override
    public void onSearchFriendsServiceFinished(final SearchFriendsServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Loaders are cleared first, so they end on every outcome, including a reply that
                // is dropped below.
                dismissProgress();
                swipeRefreshLayout.setRefreshing(false);
                if (response != null){
                    if (response.isSuccess()){
                        // A reply for a query that is no longer in the field is dropped.
                        if (!mEtSearch.getText().toString().equals(mSearchQuery)){
                            return;
                        }
                        // Expects data to be a JSONObject with a "friends" array. Each element
                        // becomes a Friend, and the whole list replaces the previous results.
                        // Example: three elements give a three-row list, and zero elements give an
                        // empty list and the no-results view.
                        JSONObject data = (JSONObject) response.getData();
                        JSONArray jsonFriends = data.optJSONArray("friends");
                        friends = new ArrayList<>();
                        for (int i = 0; i < jsonFriends.length(); i++){
                            friends.add(new Friend(jsonFriends.optJSONObject(i)));
                        }
                        refreshData();
                    } else {
                        // Shows the server's message when it has one, and otherwise a generic
                        // service-error text.
                        if (!StringUtils.isEmpty(response.getErrorMessage())) {
                            showClappHouseInfoMessage(response.getErrorMessage(), false);
                        } else {
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR), false);
                        }
                    }
                } else {
                    // A null response gets the same generic error. friends is not touched, so the
                    // previous results stay on screen.
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR), false);
                }
            }
        });
    }

    @Override
    public void onAcceptFriendRequestServiceFinished(AcceptFriendRequestServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The reply is not read. Whatever the outcome, the current field text is searched
                // again so the row shows the updated relationship.
                doSearchFriendsRequestService(mEtSearch.getText().toString(), true);
            }
        });
    }

    @Override
    public void onSendFriendRequestServiceFinished(SendFriendRequestServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Passes false because the loader shown in doSendFriendRequestService is still up;
                // the search reply clears it.
                doSearchFriendsRequestService(mEtSearch.getText().toString(), false);
            }
        });
    }

    @Override
    public void onDisconnectFriendRequestServiceFinished(DisconnectFriendRequestServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // As after accept, the reply is ignored and the current text is searched again
                // with the loader.
                doSearchFriendsRequestService(mEtSearch.getText().toString(), true);
            }
        });
    }

    @Override
    public void onDeleteFriendRequestServiceFinished(DeleteFriendRequestServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same refresh as after disconnect, so the cancelled request disappears from the
                // row once the search reply arrives.
                doSearchFriendsRequestService(mEtSearch.getText().toString(), true);
            }
        });
    }
}
