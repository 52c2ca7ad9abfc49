/*
 * Shows the current player's friends and friend requests in a swipe-to-refresh list. When the view
 * is created, the list is first filled from SocialCacheManager's cached friends, and each resume
 * then asks the server for a fresh copy. Each row action (accept, reject, hide, cancel,
 * disconnect) opens a confirmation dialog and then calls a network service; that service's
 * completion callback posts a new friends-list fetch on mHandler. The fetch callback parses the
 * "friends" JSON array into Friend objects, replaces the friends field, saves it to the cache and
 * rebuilds the list, which switches between the empty-state view and the recycler. The friends
 * field is shared state: onResume reads its size, so it relies on onCreateView having filled it
 * first.
 */
package com.zenmeren.appclapphouse.social.friends;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dialogs.FriendRequestDialog;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.notifications.LinearLayoutManagerWithSmoothScroller;
import com.zenmeren.appclapphouse.social.SocialCacheManager;
import com.zenmeren.appclapphouse.social.friends.adapters.FriendsSocialAdapter;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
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
import com.zenmeren.appclapphouse.webservices.friendrequesthide.HideFriendRequestService;
import com.zenmeren.appclapphouse.webservices.friendrequesthide.HideFriendRequestServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendrequesthide.HideFriendRequestServiceResponse;
import com.zenmeren.appclapphouse.webservices.friendrequesthide.IHideFriendRequestServiceListener;
import com.zenmeren.appclapphouse.webservices.friendrequestreject.IRejectFriendRequestServiceListener;
import com.zenmeren.appclapphouse.webservices.friendrequestreject.RejectFriendRequestService;
import com.zenmeren.appclapphouse.webservices.friendrequestreject.RejectFriendRequestServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendrequestreject.RejectFriendRequestServiceResponse;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.GetFriendsListService;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.GetFriendsListServiceRequest;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.GetFriendsListServiceResponse;
import com.zenmeren.appclapphouse.webservices.friendsgetlist.IGetFriendsListServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the six service listener interfaces itself. Every callback posts its work through
 * mHandler before it touches views or fields.
 */
public class FriendsSocialFragment extends AppClappHouseBaseFragment
		implements IGetFriendsListServiceListener, IDisconnectFriendRequestServiceListener,
		IAcceptFriendRequestServiceListener, IRejectFriendRequestServiceListener,
		IDeleteFriendRequestServiceListener, IHideFriendRequestServiceListener {
	private RecyclerView mRecyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	private FriendsSocialAdapter mAdapter;

	/**
	 * Built with the no-argument constructor, so it is tied to the looper of the thread that
	 * creates the fragment. Service callbacks and dialog actions run through it.
	 */
	private Handler mHandler = new Handler();
	private FloatingActionButton mFavAddFriend;
	private SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * The list currently shown. A successful fetch replaces it with a new list instead of editing
	 * it. Its size decides whether onResume shows the progress overlay.
	 */
	private ArrayList<Friend> friends;


	/**
	 * Exactly one of these two containers is visible at a time, and refreshRecyclerView picks
	 * which one from the adapter's item count.
	 */
	private ViewGroup mvgEmptyContainer;
	private ViewGroup mvgMainContainer;

	/**
	 * Full-screen progress overlay and its spinner. showProgress and dismissProgress do nothing
	 * unless both views were found.
	 */
	private RelativeLayout containerProgress;
	private ProgressWheel widgetProgress;

	/**
	 * The Bundle is empty; nothing in this fragment reads arguments from it.
	 */
	public static FriendsSocialFragment newInstance() {
		Bundle args = new Bundle();
		FriendsSocialFragment fragment = new FriendsSocialFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_social_friends, container, false);
		// Must run before refreshRecyclerView, which uses the recycler, both containers and the
		// swipe layout that initUI looks up.
		initUI(view);

		// Filling friends from the cache before the first refresh lets the list appear right away,
		// before any network reply.
		loadCachedFriends();
		refreshRecyclerView();
		return view;
	}

	/**
	 * Creates a fresh list and copies the cache's entries into it, so the fragment holds its own
	 * list object rather than the cache's.
	 */
	private void loadCachedFriends() {
		friends = new ArrayList<>();
		friends.addAll(SocialCacheManager.getInstance().getCachedFriends(false));
	}

	/**
	 * Left empty; refreshes here come from onResume, the swipe gesture and action callbacks
	 * instead.
	 */
	@Override
	public void refreshData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the overlay only when nothing is cached. With, say, 3 cached friends the size is
		// 3, the argument is false, and the visible list refreshes silently.
		doGetFriendsListService(friends.size()==0);
	}

	/**
	 * Finds and styles the views. The empty-state button and the floating button both open
	 * SearchFriendsActivity.
	 */
	private void initUI(View view) {
		mvgEmptyContainer = view.findViewById(R.id.frg_friends_social_empty_container);
		ImageView ivEmpty = mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_image);
		ivEmpty.setImageResource(R.drawable.ic_empty_friends);
		TextView tvEmpty = mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_text);
		tvEmpty.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		tvEmpty.setText(I18nUtils.getTranslatedResource(R.string.TR_FRIENDS_EMPTY_SECTION_MESSAGE));
		ViewGroup mButton = mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_main_button);
		TextView mTextButton = mButton.findViewById(R.id.lay_main_button_text);
		mTextButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// The translated label is upper-cased before it is shown on the button.
		mTextButton.setText(I18nUtils.getTranslatedResource(R.string.TR_FRIENDS_ADD_FRIEND).toUpperCase());
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Go to add friends screen
                SearchFriendsActivity.start(getContext());
			}
		});

		mvgMainContainer = view.findViewById(R.id.frg_friends_social_main_container);

		mRecyclerView = view.findViewById(R.id.frg_friends_social_recycler);
		// use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView
		mRecyclerView.setHasFixedSize(true);
		// use a linear layout manager
		mAdapter = new FriendsSocialAdapter(getContext());
		// Only the layout manager is attached here; refreshRecyclerView attaches the adapter.
		mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
		mRecyclerView.setLayoutManager(mLayoutManager);

		swipeRefreshLayout = view.findViewById(R.id.rv_friends_social_swipe_refresh);
		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
		// A pull refresh skips the overlay because the swipe layout shows its own indicator. That
		// indicator is cleared either in the fetch callback or in the offline branch of
		// doGetFriendsListService.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				doGetFriendsListService(false);
			}
		});

		mFavAddFriend = view.findViewById(R.id.fab_friends_social_add_friend);
		mFavAddFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Go to add friends screen
				SearchFriendsActivity.start(getContext());
			}
		});

		// These are looked up by id from the inflated layout; the progress helpers check both for
		// null before using them.
		containerProgress = view.findViewById(R.id.progress_container);
		widgetProgress = view.findViewById(R.id.progress_widget);

	}

	/**
	 * Called from onCreateView and after each successful fetch. It reuses the adapter already
	 * attached to the recycler and creates one only when none is attached. On every call it sets
	 * the action listener again, loads friends into the adapter, picks the visible container and
	 * stops the swipe indicator.
	 */
	public void refreshRecyclerView() {
		mAdapter = (FriendsSocialAdapter) mRecyclerView.getAdapter();
		if (mAdapter == null) {
			mAdapter = new FriendsSocialAdapter(getContext());
		}
		mRecyclerView.setAdapter(mAdapter);
		// Each of the five actions builds a FriendRequestDialog from a type, a translated title, a
		// message formatted with the friend's HTML full name, and two button labels. The dialog's
		// custom action then starts the matching service call.
		mAdapter.setFriendSocialActionListener(new FriendsSocialAdapter.FriendSocialActionListener() {
			@Override
			public void acceptFriendRequest(final Friend friendRequest) {
				FriendRequestDialog dialog = FriendRequestDialog.newInstance(
						FriendRequestDialog.Type.SUCCESS,
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR_SOLICITUD),
						String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_ACEPTAR_LA_SOLICITUD_DE_X), friendRequest.getFullNameHTML(false)),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_TAL_VEZ_EN_OTRO_MOMENTO)
				);
				dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
					@Override
					public void onDialogInfoCustomAction() {
						// Posting runs the service call as a separate message on mHandler's
						// thread, not inside the dialog's own callback.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// The friend request id is sent, not a user id; friendRequest is
								// declared final so the inner classes can capture it.
								doAcceptFriendRequestService(friendRequest.getFriendRequestId());
								// The event is recorded with an empty property map right after
								// doAcceptFriendRequestService returns, whichever branch it took.
								AnalyticsUtils.trackEvent("action_friendship_accepted", new HashMap<>());
							}
						});
					}
				});
				// The cast requires the fragment's context to be an AppClappHouseBaseActivity,
				// whose support fragment manager hosts the dialog.
				dialog.show(((AppClappHouseBaseActivity)getContext()).getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
			}

			@Override
			public void rejectFriendRequest(final Friend friendRequest) {
				FriendRequestDialog dialog = FriendRequestDialog.newInstance(
						FriendRequestDialog.Type.CANCEL,
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_IGNORAR_SOLICITUD),
						String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_IGNORAR_LA_SOLICITUD_DE_X), friendRequest.getFullNameHTML(false)),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_IGNORAR),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_AHORA_MISMO_NO_ESTOY_SEGURO_DE_ELLO)
				);
				dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
					@Override
					public void onDialogInfoCustomAction() {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// The reject flow matches accept except for the CANCEL dialog type
								// and its own analytics event name.
								doRejectFriendRequestService(friendRequest.getFriendRequestId());
								AnalyticsUtils.trackEvent("action_friendship_ignored", new HashMap<>());
							}
						});
					}
				});
				dialog.show(((AppClappHouseBaseActivity)getContext()).getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
			}

			@Override
			public void hideFriendRequest(final Friend friendRequest) {
				FriendRequestDialog dialog = FriendRequestDialog.newInstance(
						FriendRequestDialog.Type.CANCEL,
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_OCULTAR_PETICION),
						String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_OCULTAR_LA_PETICION_DE_AMISTAD_DE_X), friendRequest.getFullNameHTML(false)),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_OCULTAR),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_AHORA_MISMO_NO_ESTOY_SEGURO_DE_ELLO)
				);
				dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
					@Override
					public void onDialogInfoCustomAction() {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Hiding a request records no analytics event, unlike the other
								// four actions.
								doHideFriendRequestService(friendRequest.getFriendRequestId());
							}
						});
					}
				});
				dialog.show(((AppClappHouseBaseActivity)getContext()).getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
			}

			@Override
			public void cancelFriendRequest(final Friend friendRequest) {
				FriendRequestDialog dialog = FriendRequestDialog.newInstance(
						FriendRequestDialog.Type.CANCEL,
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_CANCELAR_SOLICITUD),
						String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_CNACELAR_LA_SOLICITUD_A_X), friendRequest.getFullNameHTML(false)),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_AHORA_MISMO_NO_ESTOY_SEGURO_DE_ELLO)
				);
				dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
					@Override
					public void onDialogInfoCustomAction() {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Cancelling an outgoing request is carried out by the delete
								// service (see doCancelFriendRequestService).
								doCancelFriendRequestService(friendRequest.getFriendRequestId());
								sendCancelEvent();
							}
						});
					}
				});
				dialog.show(((AppClappHouseBaseActivity)getContext()).getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
			}

			@Override
			public void disconnectFriendRequest(final Friend friendRequest) {
				FriendRequestDialog dialog = FriendRequestDialog.newInstance(
						FriendRequestDialog.Type.CANCEL,
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ELIMINAR_AMISTAD),
						String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_REQUEST_DIALOG_QUIERES_ELIMINAR_AMISTAD_DE_X), friendRequest.getFullNameHTML(false)),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_ACEPTAR),
						I18nUtils.getTranslatedResource(R.string.TR_FRIEND_REQUEST_DIALOG_AHORA_MISMO_NO_ESTOY_SEGURO_DE_ELLO)
				);
				dialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
					@Override
					public void onDialogInfoCustomAction() {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								doDisconnectFriendRequestService(friendRequest.getFriendRequestId());
								// Disconnect records the same "action_friendship_cancel" event as
								// cancel, through sendCancelEvent.
								sendCancelEvent();
							}
						});
					}
				});
				dialog.show(((AppClappHouseBaseActivity)getContext()).getSupportFragmentManager(), "DIALOG_FRIEND_REQUEST_DISCONNECT");
			}
		});
		// The item count checked next comes from the adapter after this call. For example, an
		// empty friends list gives 0 items, so the empty container is shown and the main container
		// is hidden.
		mAdapter.populateAdapter(friends);
		if (mAdapter.getItemCount() == 0) {
			mvgEmptyContainer.setVisibility(View.VISIBLE);
			mvgMainContainer.setVisibility(View.GONE);
		} else {
			mvgEmptyContainer.setVisibility(View.GONE);
			mvgMainContainer.setVisibility(View.VISIBLE);
		}
		// Clearing the refresh flag here ends a pull-to-refresh once its results are shown.
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Shared by the cancel and disconnect actions so both send one event name.
	 */
	private void sendCancelEvent() {
		AnalyticsUtils.trackEvent("action_friendship_cancel", new HashMap<>());
	}

	protected void showProgress() {
		if (containerProgress != null && widgetProgress != null) {
			containerProgress.setVisibility(View.VISIBLE);
			widgetProgress.spin();
		}
	}

	protected void dismissProgress() {
		if (containerProgress != null && widgetProgress != null) {
			containerProgress.setVisibility(View.GONE);
			widgetProgress.stopSpinning();
		}
	}

	/**
	 * Online, it optionally shows the overlay and requests the list for the current player club
	 * id, with the SMS code and device id in the request body. The reply arrives in
	 * onGetFriendsListServiceFinished. Offline, it clears both indicators and shows a no-network
	 * dialog.
	 */
	private void doGetFriendsListService(boolean showProgress) {
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			if (showProgress) {
				showProgress();
			}
			GetFriendsListService friendsGetListService = new GetFriendsListService(LoginUtils.getCurrentPlayerClubId());
			GetFriendsListServiceRequest request = new GetFriendsListServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
			friendsGetListService.getFriendList(request, this);
		} else {
			dismissProgress();
			swipeRefreshLayout.setRefreshing(false);
			// The dialog is shown only when the context is an Activity that is not finishing, so
			// no dialog opens over a closing screen.
			if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
				DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ACEPTAR));
			}
		}
	}

	/**
	 * The five action methods share one pattern. The overlay is always shown and is dismissed only
	 * by the list-fetch callback that each action's completion triggers. Offline, they show the
	 * no-network dialog, with no overlay and no finishing check.
	 */
	private void doAcceptFriendRequestService(long friendRequestId) {
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			showProgress();
			// The numeric request id is turned into a String for the service constructor; the
			// player club id comes from LoginUtils, as in every call here.
			AcceptFriendRequestService acceptFriendRequestService = new AcceptFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId));
			AcceptFriendRequestServiceRequest request = new AcceptFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
			acceptFriendRequestService.acceptFriendRequest(request, this);
		} else {
			DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ACEPTAR));
		}
	}

	private void doRejectFriendRequestService(long friendRequestId) {
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			showProgress();
			RejectFriendRequestService rejectFriendRequestService = new RejectFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId));
			RejectFriendRequestServiceRequest request = new RejectFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
			rejectFriendRequestService.rejectFriendRequest(request, this);
		} else {
			DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ACEPTAR));
		}
	}

	private void doCancelFriendRequestService(long friendRequestId) {
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			showProgress();
			// The cancel action uses the delete-request service and receives its result in
			// onDeleteFriendRequestServiceFinished.
			DeleteFriendRequestService cancelFriendRequestService = new DeleteFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId));
			DeleteFriendRequestServiceRequest request = new DeleteFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
			cancelFriendRequestService.deleteFriendRequest(request, this);
		} else {
			DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ACEPTAR));
		}
	}

	private void doHideFriendRequestService(long friendRequestId) {
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			showProgress();
			HideFriendRequestService hideFriendRequestService = new HideFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId));
			HideFriendRequestServiceRequest request = new HideFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
			hideFriendRequestService.hideFriendRequest(request, this);
		} else {
			DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ACEPTAR));
		}
	}

	private void doDisconnectFriendRequestService(long friendRequestId) {
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			showProgress();
			DisconnectFriendRequestService disconnectFriendRequestService = new DisconnectFriendRequestService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(friendRequestId));
			DisconnectFriendRequestServiceRequest request = new DisconnectFriendRequestServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
			disconnectFriendRequestService.disconnectFriendRequest(request, this);
		} else {
			DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_FRIEND_SOCIAL_ACEPTAR));
		}
	}

	/**
	 * The response is not inspected. Success or failure, the list is fetched again with the
	 * overlay flag true, so the overlay stays up until that fetch finishes. If the network has
	 * dropped by then, the offline branch dismisses it.
	 */
	@Override
	public void onDisconnectFriendRequestServiceFinished(final DisconnectFriendRequestServiceResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				doGetFriendsListService(true);
			}
		});
	}

	/**
	 * Same reaction as the disconnect callback: a full list reload, with the overlay kept up.
	 */
	@Override
	public void onAcceptFriendRequestServiceFinished(AcceptFriendRequestServiceResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				doGetFriendsListService(true);
			}
		});
	}

	/**
	 * Rejection also refreshes the list rather than removing the row locally.
	 */
	@Override
	public void onRejectFriendRequestServiceFinished(RejectFriendRequestServiceResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				doGetFriendsListService(true);
			}
		});
	}

	/**
	 * Callback for the cancel action, which goes through the delete service.
	 */
	@Override
	public void onDeleteFriendRequestServiceFinished(DeleteFriendRequestServiceResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				doGetFriendsListService(true);
			}
		});
	}

	/**
	 * Hiding a request likewise reloads the whole list from the server.
	 */
	@Override
	public void onHideFriendRequestServiceFinished(HideFriendRequestServiceResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				doGetFriendsListService(true);
			}
		});
	}

	/**
	 * Handles the list fetch that every path in this fragment ends with: initial load, pull
	 * refresh and each completed action.
	 */
	@Override
	public void onGetFriendsListServiceFinished(final GetFriendsListServiceResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Both indicators are cleared before the outcome is checked, so they stop on
				// success, on an error reply and on a null response.
				dismissProgress();
				swipeRefreshLayout.setRefreshing(false);
				if (response != null){
					if (response.isSuccess()) {
						// The payload is cast to JSONObject. optJSONArray gives null when
						// "friends" is absent or not an array, which leaves an empty list and
						// shows the empty state. For example, {"friends":[{…},{…}]} yields two
						// Friend objects.
						JSONArray jsonFriends = ((JSONObject) response.getData()).optJSONArray("friends");
						friends = new ArrayList<>();

						if (jsonFriends != null) {
							for (int i = 0; i < jsonFriends.length(); i++) {
								// Each array element is read with optJSONObject and passed
								// straight to the Friend constructor.
								JSONObject jsonFriend = jsonFriends.optJSONObject(i);
								friends.add(new Friend(jsonFriend));
							}
						}

						// Saving before the list is rebuilt means the next onCreateView, through
						// loadCachedFriends, starts from this result.
						SocialCacheManager.getInstance().saveFriends(friends);
						refreshRecyclerView();
					} else if (!StringUtils.isEmpty(response.getErrorMessage())) {
						// A failed reply shows the server's own message when it is not empty; the
						// friends list and the cache are left as they were.
						showClappHouseInfoMessage(response.getErrorMessage(), false);
					} else {
						// Falls back to a generic translated service-error message when the failed
						// reply carries no text.
						showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR), false);
					}
				} else {
					// A null response is treated like a failure without a message.
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR), false);
				}
			}
		});
	}

	/**
	 * Always returns false; the fragment takes no back-press action of its own.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

}
