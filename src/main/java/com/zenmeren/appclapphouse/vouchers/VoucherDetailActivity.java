/*
 * Shows one voucher, read from the local VoucherTable, and drives its main action against voucher
 * web services. The launching extras decide the mode. A voucher id selects detail mode: each
 * resume fetches the server detail, parses it and posts refreshData, which re-reads the row and
 * fills the views. A promotion content string selects promotion mode, which redraws only from the
 * local row. The main button either confirms and redeems, generates a voucher, dials a number,
 * opens a URL or closes, depending on mode and CTA type. Service callbacks route spinner changes
 * and dialogs through mHandler; generate and redeem parsing shares the mPopup fields with the
 * dialog runnables posted afterwards.
 */
package com.zenmeren.appclapphouse.vouchers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dialogs.GenerateVoucherResultDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Voucher;
import com.zenmeren.appclapphouse.model.VoucherTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhoneCallManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.vouchers.detail.IVoucherGetDetailServiceListener;
import com.zenmeren.appclapphouse.webservices.vouchers.detail.VoucherGetDetailService;
import com.zenmeren.appclapphouse.webservices.vouchers.detail.VoucherGetDetailServiceRequest;
import com.zenmeren.appclapphouse.webservices.vouchers.detail.VoucherGetDetailServiceResponse;
import com.zenmeren.appclapphouse.webservices.vouchers.generate.GenerateVoucherService;
import com.zenmeren.appclapphouse.webservices.vouchers.generate.GenerateVoucherServiceRequest;
import com.zenmeren.appclapphouse.webservices.vouchers.generate.GenerateVoucherServiceResponse;
import com.zenmeren.appclapphouse.webservices.vouchers.generate.IGenerateVoucherServiceListener;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.IRedeemVoucherServiceListener;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.RedeemVoucherService;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.RedeemVoucherServiceRequest;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.RedeemVoucherServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import org.json.JSONObject;

public class VoucherDetailActivity extends AppClappHouseBaseActivity implements IVoucherGetDetailServiceListener, IGenerateVoucherServiceListener, IRedeemVoucherServiceListener, View.OnClickListener {

	/**
	 * onCreate checks the voucher id key before the offer id key, so when both are present detail
	 * mode wins.
	 */
	private static final String EXTRA_KEY_VOUCHER_ID = "EXTRA_KEY_VOUCHER_ID";
	private static final String EXTRA_KEY_OFFER_ID = "EXTRA_KEY_OFFER_ID";
	private static final String EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT = "EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT";

	/**
	 * refreshData replaces this with a fresh primary-key lookup each time, so it can turn null
	 * after the activity has started.
	 */
	private Voucher mVoucher;
	/**
	 * When true, a successful generate or redeem CTA only finishes this screen; when false it
	 * first opens the vouchers section of ContainerActivity.
	 */
	private boolean mOpenFromVouchersFragment;

	private ViewGroup mvgRoot;
	private SwipeRefreshLayout mSwipe;

	private ImageView mivImage;

	private TextView mtvTitle;
	private TextView mtvSubtitle;
	private TextView mtvBody;
	private TextView mtvButtonLabel;
	private TextView mtvCloseText;

	private View mvgButton;

	private PhoneCallManager mPhoneCallManager;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity;
	 * callbacks post spinner changes, refreshes and dialogs here.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Set in onCreate. It picks the onResume path, which CTA fields refreshData reads and which
	 * branch onClick takes.
	 */
	private VoucherDetailMode mMode = VoucherDetailMode.MODE_DETAIL;

	/**
	 * Written by manageGenerateVoucherResponse and manageRedeemVoucherResponse and read later
	 * inside their posted runnables. Each parse resets all four to "" first, so a key missing from
	 * one response cannot reuse text from an earlier one.
	 */
	String mPopupTitle = "";
	String mPopupBody = "";
	String mPopupCta = "";
	String mPopupSecondaryCta = "";

	/**
	 * Stores only the voucher's oid, which onCreate resolves with findOneByPk in detail mode. With
	 * a null voucher no id is stored; if no id or offer key is present, onCreate finds no voucher
	 * and finishes.
	 */
	public static void start(Context context, Voucher voucher, boolean openFromVouchersFragment) {
		Intent intent = new Intent(context, VoucherDetailActivity.class);
		intent.putExtra(EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT, openFromVouchersFragment);
		if (voucher != null) {
			intent.putExtra(EXTRA_KEY_VOUCHER_ID, voucher.getOid());
		}
		context.startActivity(intent);
	}

	/**
	 * Stores the decoded promotion content rather than an id; onCreate looks the row up by the
	 * columnDecodedPromotionContent column and switches to promotion mode.
	 */
	public static void startAsPromotion(Context context, Voucher voucher, boolean openFromVouchersFragment) {
		Intent intent = new Intent(context, VoucherDetailActivity.class);
		intent.putExtra(EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT, openFromVouchersFragment);
		if (voucher != null) {
			intent.putExtra(EXTRA_KEY_OFFER_ID, voucher.getDecodedPromotionContent());
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_detail);

		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			if (arguments.containsKey(EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT)) {
				// Defaults to false when the key is absent, so CTA success then also navigates to
				// the vouchers section.
				mOpenFromVouchersFragment = arguments.getBoolean(EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT, false);
			}
			if (arguments.containsKey(EXTRA_KEY_VOUCHER_ID)) {
				Long id = arguments.getLong(EXTRA_KEY_VOUCHER_ID);
				mVoucher = (Voucher) VoucherTable.getCurrent().findOneByPk(id);
				mMode = VoucherDetailMode.MODE_DETAIL;
			} else if (arguments.containsKey(EXTRA_KEY_OFFER_ID)) {
				String id = arguments.getString(EXTRA_KEY_OFFER_ID, "");
				mVoucher = VoucherTable.getCurrent().findOneWithColumn(VoucherTable.getCurrent().columnDecodedPromotionContent, id);
				mMode = VoucherDetailMode.MODE_PROMOTION;
			}
		}

		// finish() only requests the close and does not return, so initUI below still runs and the
		// views are still bound.
		if (mVoucher == null) {
			finish();
		}

		initUI();
	}

	/**
	 * Binds views and listeners only; no voucher data is shown until refreshData runs. A pull on
	 * the swipe layout calls getVoucherDetail in either mode.
	 */
	private void initUI() {
		mSwipe = (SwipeRefreshLayout) findViewById(R.id.act_voucher_detail_swipe);
		mSwipe.setColorSchemeColors(getResources().getColor(R.color.color_main));
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getVoucherDetail();
			}
		});

		mvgRoot = (ViewGroup) findViewById(R.id.act_voucher_detail_root);
		// Kept invisible so the empty layout is not shown; refreshData makes it visible.
		mvgRoot.setVisibility(View.INVISIBLE);

		mivImage = (ImageView) findViewById(R.id.act_voucher_detail_image);

		mtvTitle = (TextView) findViewById(R.id.act_voucher_detail_title);
		mtvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		mtvSubtitle = (TextView) findViewById(R.id.act_voucher_detail_subtitle);
		mtvSubtitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		mtvBody = (TextView) findViewById(R.id.act_voucher_detail_body);
		mtvBody.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		// Without a movement method the links produced by HtmlCompat in the body would not respond
		// to taps.
		mtvBody.setMovementMethod(new LinkMovementMethod());

		mvgButton = findViewById(R.id.act_voucher_detail_action_button);
		// Applies 14 dp of padding on all four sides, converted to pixels for the current screen
		// density.
		mvgButton.setPadding(DimensionUtils.getPixelsFromDPI(14), DimensionUtils.getPixelsFromDPI(14), DimensionUtils.getPixelsFromDPI(14), DimensionUtils.getPixelsFromDPI(14));

		mtvButtonLabel = (TextView) mvgButton.findViewById(R.id.lay_main_button_text);
		mtvButtonLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// Both this text and the cancel icon only finish the activity; the text's label comes from
		// the voucher's secondary CTA text in refreshData.
		mtvCloseText = (TextView) findViewById(R.id.act_voucher_detail_close_action);
		mtvCloseText.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
		mtvCloseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageView ivCancel = (ImageView) findViewById(R.id.act_voucher_detail_cancel);
		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Detail mode goes back to the server on every resume. Promotion mode makes no call here; it
	 * shows the spinner, redraws from the local row, and hides the spinner again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mMode == VoucherDetailMode.MODE_DETAIL) {
			getVoucherDetail();
		} else {
			showRefreshing();
			refreshData();
		}
	}

	/**
	 * Re-reads the row by oid so values stored in the table since the last read are shown. If the
	 * lookup returns null, the views keep their previous content, but the root still becomes
	 * visible and the spinner is still hidden.
	 */
	private void refreshData() {
		mVoucher = mVoucher != null ? (Voucher) VoucherTable.getCurrent().findOneByPk(mVoucher.getOid()) : null;
		if (mVoucher != null) {
			PicassoUtils.getInstance().loadImage(mivImage, mVoucher.getBannerUrl());

			mtvTitle.setText(StringUtils.getStringNullSafe(mVoucher.getTitle()));
			mtvSubtitle.setText(StringUtils.getStringNullSafe(mVoucher.getSubtitle()));

			mtvBody.setText(HtmlCompat.fromHtml(StringUtils.getStringNullSafe(mVoucher.getHtmlBody()), 0));
			// Detail mode reads the main CTA fields and promotion mode the plain CTA fields; the
			// enabled flag below follows the same split.
			mtvButtonLabel.setText(StringUtils.getStringNullSafe(mMode == VoucherDetailMode.MODE_DETAIL ? mVoucher.getMainCtaText() : mVoucher.getCtaText()));

			// Boolean.TRUE.equals counts a null flag as disabled.
			boolean enabled = mMode == VoucherDetailMode.MODE_DETAIL ? Boolean.TRUE.equals(mVoucher.getMainCtaEnabled()) : Boolean.TRUE.equals(mVoucher.getCtaEnabled());

			// A disabled button is dimmed to half opacity and loses this listener, so onClick
			// cannot fire for it.
			if (enabled) {
				mvgButton.setEnabled(true);
				mvgButton.setClickable(true);
				mvgButton.setAlpha(1f);
				mvgButton.setOnClickListener(this);
			} else {
				mvgButton.setEnabled(false);
				mvgButton.setClickable(false);
				mvgButton.setAlpha(0.5f);
				mvgButton.setOnClickListener(null);
			}

			// The span covers the whole secondary text, from 0 to its length; a null text becomes
			// the null-safe string before the span is applied.
			SpannableString underlinedSurrenderString = new SpannableString(StringUtils.getStringNullSafe(mVoucher.getSecondaryCtaText()));
			underlinedSurrenderString.setSpan(new UnderlineSpan(), 0, underlinedSurrenderString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			mtvCloseText.setText(underlinedSurrenderString);
		}
		mvgRoot.setVisibility(View.VISIBLE);
		hideRefreshing();
	}

	/**
	 * Only the main button uses this listener. In detail mode it acts only when the main CTA type
	 * is redeem, opening a confirmation dialog whose primary button starts the redeem call and
	 * whose secondary button does nothing here. In promotion mode it dispatches on the CTA type,
	 * and any type not listed does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (mVoucher != null) {
			if (mMode == VoucherDetailMode.MODE_DETAIL) {
				if (mVoucher.getMainCtaType().equals(StaticResources.VOUCHER_CTA_STATUS_REDEEM)) {
					GenerateVoucherResultDialog dialog = GenerateVoucherResultDialog.newInstance(R.drawable.ic_vouchers_main, I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_TITLE).toUpperCase(), I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_MESSAGE), I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_CTA), I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_CTA_SECONDARY));
					dialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
						@Override
						public void onCTAClicked() {
							launchRedeemVoucher();
						}

						@Override
						public void onSecondaryCTAClicked() {
						}
					});
					dialog.show(getSupportFragmentManager(), "DIALOG_CONFIRM_REDEMPTION");
				}
			} else if (mMode == VoucherDetailMode.MODE_PROMOTION) {
				if (StaticResources.PROMOTION_CTA_TYPE_REDEEM.equals(mVoucher.getCtaType())) {
					launchGenerateVoucher();
				} else if (StaticResources.PROMOTION_CTA_TYPE_PHONE.equals(mVoucher.getCtaType())) {
					onPhoneCallRequested();
				} else if (StaticResources.PROMOTION_CTA_TYPE_URL.equals(mVoucher.getCtaType())) {
					LaunchUtils.launchExternalURL(this, mVoucher.getCtaUrl());
				} else if (StaticResources.PROMOTION_CTA_TYPE_CLOSE.equals(mVoucher.getCtaType())) {
					finish();
				}
			}
		}
	}

	/**
	 * Builds the request from the logged-in player's club id, SMS code and device id; the result
	 * comes back in onVoucherGetDetailServiceFinished. Offline, it only shows an error dialog that
	 * leaves the activity open.
	 */
	private void getVoucherDetail() {
		if (mVoucher != null) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				new VoucherGetDetailService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mVoucher.getOid())).getVoucherDetail(new VoucherGetDetailServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
			} else {
				showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_VALES_SIN_CONEXION_DE_RED), false);
			}
		}
	}

	/**
	 * A successful response is parsed, then refreshData is posted to the handler. A parse
	 * exception, a failed response or a null response hides the spinner and shows an error dialog
	 * that leaves the screen open. When the server's own error message is non-empty, it is shown
	 * instead of the translated fallback.
	 */
	@Override
	public void onVoucherGetDetailServiceFinished(VoucherGetDetailServiceResponse response) {
		if (response != null) {
			if (response.isSuccess()) {
				try {
					// The historic flag is passed as a plain boolean, and a null flag counts as
					// false.
					JSONMDFUtils.parseVoucherGetDetailResponse((JSONObject) response.getData(), Boolean.TRUE.equals(mVoucher.getIsHistoric()));
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							refreshData();
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
					hideRefreshing();
					showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_ERROR_VOUCHER_DETAIL_SERVICE), false);
				}
			} else {
				hideRefreshing();
				showCustomErrorDialog(!StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_ERROR_VOUCHER_DETAIL_SERVICE), false);
			}
		} else {
			hideRefreshing();
			showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_ERROR_VOUCHER_DETAIL_SERVICE), false);
		}
	}

	/**
	 * Both spinner helpers post to mHandler, so service callbacks can call them; the change takes
	 * effect when the handler runs the runnable.
	 */
	private void showRefreshing() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mSwipe.setRefreshing(true);
			}
		});
	}

	private void hideRefreshing() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mSwipe.setRefreshing(false);
			}
		});
	}

	/**
	 * Used in promotion mode for the redeem CTA type. It sends the offer id and the promotion
	 * location id as strings and shows the spinner until onGenerateVoucherServiceFinished.
	 */
	private void launchGenerateVoucher() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			showRefreshing();
			new GenerateVoucherService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mVoucher.getOfferId()), String.valueOf(mVoucher.getPromotionLocationId())).generateVoucher(new GenerateVoucherServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
		} else {
			showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_VALES_SIN_CONEXION_DE_RED), false);
		}
	}

	/**
	 * Unlike the detail callback, errors here pass true, so dismissing the error dialog closes the
	 * activity. The spinner is hidden at the end of every branch.
	 */
	@Override
	public void onGenerateVoucherServiceFinished(GenerateVoucherServiceResponse response) {
		if (response != null) {
			if (response.isSuccess()) {
				manageGenerateVoucherResponse((JSONObject) response.getData());
			} else {
				showCustomErrorDialog(!StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_GENERATE_QR_SERVICE_ERROR), true);
			}
		} else {
			showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_GENERATE_QR_SERVICE_ERROR), true);
		}
		hideRefreshing();
	}

	/**
	 * A null payload returns without any dialog, and the activity stays open. Each popup key that
	 * is present replaces the empty default.
	 */
	private void manageGenerateVoucherResponse(JSONObject data) {
		if (data == null) {
			return;
		}
		mPopupTitle = "";
		mPopupBody = "";
		mPopupCta = "";
		mPopupSecondaryCta = "";

		if (data.has("confirmation_popup_title")) {
			mPopupTitle = data.optString("confirmation_popup_title", "");
		}
		if (data.has("confirmation_popup_body")) {
			mPopupBody = data.optString("confirmation_popup_body", "");
		}
		if (data.has("confirmation_popup_main_cta_text")) {
			mPopupCta = data.optString("confirmation_popup_main_cta_text", "");
		}
		if (data.has("confirmation_popup_secondary_cta_text")) {
			mPopupSecondaryCta = data.optString("confirmation_popup_secondary_cta_text");
		}

		// The dialog's primary button opens the vouchers section, unless this screen came from
		// there, and then finishes. The secondary button only finishes.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				GenerateVoucherResultDialog dialog = GenerateVoucherResultDialog.newInstance(R.drawable.ic_vouchers_main, mPopupTitle, mPopupBody, mPopupCta, mPopupSecondaryCta);
				dialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
					@Override
					public void onCTAClicked() {
						if (!mOpenFromVouchersFragment) {
							ContainerActivity.start(VoucherDetailActivity.this, StaticResources.CP_MENU_SECTION_VOUCHERS);
						}
						finish();
					}

					@Override
					public void onSecondaryCTAClicked() {
						finish();
					}
				});
				dialog.show(getSupportFragmentManager(), "DIALOG_GENERATE_VOUCHER");
			}
		});
	}

	/**
	 * Shows the error icon, a translated title, the given message and one translated close button;
	 * the secondary label is empty. shouldCloseActivity decides whether either button also
	 * finishes the activity.
	 */
	private void showCustomErrorDialog(String message, boolean shouldCloseActivity) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				GenerateVoucherResultDialog dialog = GenerateVoucherResultDialog.newInstance(R.drawable.ic_negative, I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR), message, I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR), "");
				dialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
					@Override
					public void onCTAClicked() {
						if (shouldCloseActivity) {
							finish();
						}
					}

					@Override
					public void onSecondaryCTAClicked() {
						if (shouldCloseActivity) {
							finish();
						}
					}
				});
				dialog.show(getSupportFragmentManager(), "DIALOG_GENERATE_VOUCHER");
			}
		});
	}

	/**
	 * The manager is kept in a field because the permission answer comes back through
	 * onRequestPermissionsResult, which forwards it to this same instance.
	 */
	private void onPhoneCallRequested() {
		mPhoneCallManager = new PhoneCallManager(this, mVoucher.getCtaTelephoneNumber());
		mPhoneCallManager.checkPhoneCallPermission();
	}

	/**
	 * Forwards every permission result. The manager is null until a phone CTA has been tapped in
	 * this activity instance.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (mPhoneCallManager != null) {
			mPhoneCallManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Sends the voucher's oid with the logged-in player's credentials. It is reached only from the
	 * redeem confirmation dialog in detail mode.
	 */
	private void launchRedeemVoucher() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			showRefreshing();
			new RedeemVoucherService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mVoucher.getOid())).redeemVoucher(new RedeemVoucherServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
		} else {
			showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_VALES_SIN_CONEXION_DE_RED), false);
		}
	}

	/**
	 * Same shape as the generate callback: server errors close the activity once the dialog is
	 * dismissed, and the spinner is hidden in every branch.
	 */
	@Override
	public void onRedeemVoucherServiceFinished(RedeemVoucherServiceResponse response) {
		if (response != null) {
			if (response.isSuccess()) {
				manageRedeemVoucherResponse((JSONObject) response.getData());
			} else {
				showCustomErrorDialog(!StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_REDEEM_VOUCHER_SERVICE_ERROR), true);
			}
		} else {
			showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_REDEEM_VOUCHER_SERVICE_ERROR), true);
		}
		hideRefreshing();
	}

	/**
	 * Parses the same four popup keys as the generate path. It differs only in the fallback for
	 * the main button label and in the dialog tag.
	 */
	private void manageRedeemVoucherResponse(JSONObject data) {
		if (data == null) {
			return;
		}

		mPopupTitle = "";
		mPopupBody = "";
		mPopupCta = "";
		mPopupSecondaryCta = "";

		if (data.has("confirmation_popup_title")) {
			mPopupTitle = data.optString("confirmation_popup_title", "");
		}
		if (data.has("confirmation_popup_body")) {
			mPopupBody = data.optString("confirmation_popup_body", "");
		}
		if (data.has("confirmation_popup_main_cta_text")) {
			mPopupCta = data.optString("confirmation_popup_main_cta_text", "");
		}
		if (data.has("confirmation_popup_secondary_cta_text")) {
			mPopupSecondaryCta = data.optString("confirmation_popup_secondary_cta_text");
		}

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// For example, a response without confirmation_popup_main_cta_text leaves
				// mPopupCta as "", so the button shows the translated close text instead of being
				// blank.
				GenerateVoucherResultDialog dialog = GenerateVoucherResultDialog.newInstance(R.drawable.ic_vouchers_main, mPopupTitle, mPopupBody, !StringUtils.isEmpty(mPopupCta) ? mPopupCta : I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR), mPopupSecondaryCta);
				dialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
					@Override
					public void onCTAClicked() {
						if (!mOpenFromVouchersFragment) {
							ContainerActivity.start(VoucherDetailActivity.this, StaticResources.CP_MENU_SECTION_VOUCHERS);
						}
						finish();
					}

					@Override
					public void onSecondaryCTAClicked() {
						finish();
					}
				});
				dialog.show(getSupportFragmentManager(), "DIALOG_REDEEMED_VOUCHER");
			}
		});
	}

	/**
	 * MODE_DETAIL comes from the voucher id extra and MODE_PROMOTION from the offer id extra. It
	 * is also the initial value when neither extra is present.
	 */
	private enum VoucherDetailMode {
		MODE_DETAIL, MODE_PROMOTION
	}
}
