/*
 * Scans a QR code with the camera, sends its text to the unlock service, stores the voucher from a
 * successful reply and opens its detail screen. onCreate reads the caller flag, sets up the
 * scanner and asks for camera permission. The decode callback passes the text to unlockQRContent,
 * which shows the loading overlay, keeps the start time and decoded text in fields, and calls the
 * service. The reply handler reads those fields to stretch the wait to two seconds and to replace
 * any voucher stored for the same text. Failures either show a dialog here or finish with
 * RESULT_CANCELED.
 */
package com.zenmeren.appclapphouse.vouchers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.dialogs.GenerateVoucherResultDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Voucher;
import com.zenmeren.appclapphouse.model.VoucherTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.qrcodes.IUnlockQRContentServiceListener;
import com.zenmeren.appclapphouse.webservices.qrcodes.UnlockQRContentService;
import com.zenmeren.appclapphouse.webservices.qrcodes.UnlockQRContentServiceRequest;
import com.zenmeren.appclapphouse.webservices.qrcodes.UnlockQRContentServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity is its own unlock-service listener, so replies arrive in
 * onUnlockQRContentServiceFinished on this instance.
 */
public class ScanQRCodeActivity extends AppClappHouseBaseActivity implements IUnlockQRContentServiceListener {

    /**
     * Minimum time in milliseconds that the loading overlay stays up before the reply is acted on;
     * a reply after 500 ms is held back another 1500 ms.
     */
    private final static long MAX_WAITING_TIME = 2000;

    private CodeScanner mCodeScanner;
    private ViewGroup mvgLoadingLayout;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity, the
     * main thread; overlay changes and all delayed reply handling go through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Set just before the service call and read in the reply handler to work out how much of
     * MAX_WAITING_TIME is left.
     */
    private long mlStartUnlockTime = 0;
    /**
     * Decoded text of the request in flight; the reply handler uses it to find the previously
     * stored voucher and to tag the new one.
     */
    private String msDecodedContent;
    /**
     * Passed on unchanged to VoucherDetailActivity.startAsPromotion; stays false when the caller
     * sent no extra.
     */
    private boolean mOpenFromVouchersFragment = false;


    /**
     * The extra key written here must match the one onCreate reads.
     */
    public static Intent getStartIntent(Context oContext, boolean openFromVouchersFragment) {
        Intent oIntent = new Intent(oContext, ScanQRCodeActivity.class);
        oIntent.putExtra("EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT", openFromVouchersFragment);
        return oIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);

        // getExtras returns null when the intent has no extras, so it is checked before the flag
        // is read.
        Bundle oBundle = getIntent().getExtras();
        if (oBundle != null && oBundle.containsKey("EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT")) {
            mOpenFromVouchersFragment = oBundle.getBoolean("EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT", false);
        }

        initUI();
        // Must follow initUI, because enableScannerView may call startPreview on the mCodeScanner
        // that initUI creates.
        enableScannerView();
    }

    private void initUI() {
        CodeScannerView scannerView = findViewById(R.id.act_scan_qr_scannerview);
        mCodeScanner = new CodeScanner(this, scannerView);

        mCodeScanner.setAutoFocusEnabled(true);
        mCodeScanner.setTouchFocusEnabled(true);

        // With only QR_CODE in the format list, the scanner decodes only QR codes.
        ArrayList<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        mCodeScanner.setFormats(formats);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                // Non-empty text goes to the unlock service. A null result or empty text only
                // shows a dialog with closeView false, so the activity stays open.
                if (result != null && !StringUtils.isEmpty(result.getText())) {
                    unlockQRContent(result.getText());
                } else {
                    // runOnUiThread puts the dialog on the main thread, whichever thread delivers
                    // the decode callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_SCAN_QR_NO_SCAN), false);
                        }
                    });
                }
            }
        });

        TextView tvLabel = findViewById(R.id.act_scan_qr_label);
        tvLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_SCAN_QR_INSTRUCTIONS));

        ((ImageView) findViewById(R.id.act_scan_qr_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Overlay shown while the unlock request runs; its own close button finishes the activity,
        // just like the scanner's close button.
        mvgLoadingLayout = findViewById(R.id.act_scan_qr_loading_layout);

        ((ImageView) findViewById(R.id.act_scan_qr_loading_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.act_scan_qr_loading_label)).setTypeface(FontManager.getInstance().getOpenSansLightTypeface());
        ((TextView) findViewById(R.id.act_scan_qr_loading_label)).setText(I18nUtils.getTranslatedResource(R.string.TR_SCAN_QR_DECODIFICANDO));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview restarts on each resume only when camera permission is already granted;
        // otherwise the request flow started in onCreate handles it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public void onPause() {
        // The camera is released before super.onPause, and onResume starts it again.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    /**
     * One of three outcomes. If permission is granted, the preview starts at once. If a rationale
     * is needed, the settings dialog opens. Otherwise the system permission prompt opens, and its
     * answer arrives in onRequestPermissionsResult.
     */
    private void enableScannerView() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showGPSPermissionErrorDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, StaticResources.REQUEST_PERMISSION_CAMERA);
            }
        } else {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // Only a granted camera request starts the preview. A denial, an empty grantResults array
        // or any other request code falls through to the settings dialog.
        if (requestCode == StaticResources.REQUEST_PERMISSION_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mCodeScanner.startPreview();
        } else {
            showGPSPermissionErrorDialog();
        }
    }

    /**
     * The parameter shadows the field of the same name; the field is assigned explicitly below so
     * the reply handler can read it.
     */
    private void unlockQRContent(String msDecodedContent) {
        // Without a network no request is made, and an error dialog appears while the activity
        // stays open.
        if (NetworkUtils.isNetworkAvailable(ScanQRCodeActivity.this)) {
            showLoadingLayout();
            // The timestamp is taken after the overlay is posted and before the call, so the
            // padding in the reply handler counts from the moment the request is sent.
            mlStartUnlockTime = System.currentTimeMillis();
            this.msDecodedContent = msDecodedContent;
            // The service is built for the current player club id. The request carries the current
            // SMS code, device id and scanned text, and the reply comes back to this activity.
            UnlockQRContentService qrService = new UnlockQRContentService(LoginUtils.getCurrentPlayerClubId());
            qrService.getUnlockQRContent(new UnlockQRContentServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), msDecodedContent), this);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_SCAN_QR_SIN_CONEXION_DE_RED), false);
                }
            });
        }
    }

    /**
     * Every branch schedules its work on mHandler after lDelay, so success and errors alike appear
     * only once MAX_WAITING_TIME has passed since the request.
     */
    @Override
    public void onUnlockQRContentServiceFinished(final UnlockQRContentServiceResponse oResponse) {
        long lDelay = 0;
        // Suppose the request started at t=10000. A reply at t=10600 gives an elapsed time of 600
        // < 2000, so lDelay = 1400; a reply at t=12500 gives 2500 and lDelay stays 0. The clock is
        // read twice, so the two reads can differ by a few milliseconds.
        if (System.currentTimeMillis() - mlStartUnlockTime < MAX_WAITING_TIME) {
            lDelay = MAX_WAITING_TIME - (System.currentTimeMillis() - mlStartUnlockTime);
        }

        if (oResponse != null) {
            if (oResponse.isSuccess()) {
                try {
                    // Any exception from parsing, from casting getData to JSONObject or from the
                    // database calls lands in the catch below, which ends the activity with the
                    // generic unlock error.
                    final Voucher voucher = JSONMDFUtils.parseUnlockContentServiceResponse((JSONObject) oResponse.getData());
                    if (voucher != null) {
                        // Finds a voucher already stored for the same decoded text and
                        // hard-deletes it, so rescanning one code replaces the stored voucher
                        // instead of adding a second.
                        Voucher savedVoucher = VoucherTable.getCurrent().findOneWithColumn(VoucherTable.getCurrent().columnDecodedPromotionContent, msDecodedContent);
                        if (savedVoucher != null) {
                            savedVoucher.hardDelete();
                        }

                        // The scanned text comes from the field, not from the reply, so the next
                        // rescan's lookup by columnDecodedPromotionContent finds this record.
                        voucher.setDecodedPromotionContent(msDecodedContent);
                        voucher.save();
                    }

                    // Navigation waits for the padded delay; finishing afterwards removes the
                    // scanner from the back stack.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Closed while loading: the voucher stays stored but is not opened.
                            if (isFinishing()) {
                                return;
                            }
                            VoucherDetailActivity.startAsPromotion(ScanQRCodeActivity.this, voucher, mOpenFromVouchersFragment);
                            finish();
                        }
                    }, lDelay);
                } catch (Exception oException) {
                    oException.printStackTrace();
                    // Errors after a successful response use closeView true, so the activity
                    // finishes with RESULT_CANCELED and the dialog text goes in the result.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_SCAN_QR_UNLOCK_SERVICE_ERROR), true);
                        }
                    }, lDelay);
                }
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is preferred; a null or empty message falls back to
                        // the translated generic error.
                        String message = oResponse.getErrorMessage();
                        showCustomErrorDialog(!StringUtils.isEmpty(message) ? message : I18nUtils.getTranslatedResource(R.string.TR_SCAN_QR_UNLOCK_SERVICE_ERROR), true);
                    }
                }, lDelay);
            }
        } else {
            // A null response is handled like a failed one: generic error, and the view closes.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_SCAN_QR_UNLOCK_SERVICE_ERROR), true);
                }
            }, lDelay);
        }
    }

    /**
     * Visibility changes go through mHandler so they run on the main thread even when triggered
     * from the decode callback.
     */
    private void showLoadingLayout() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mvgLoadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideLoadingLayout() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mvgLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * closeView decides where the error appears. True puts icon, title, message and button text as
     * extras on a RESULT_CANCELED result and finishes. False shows GenerateVoucherResultDialog
     * here and keeps the activity open.
     */
    private void showCustomErrorDialog(String message, boolean closeView) {
        if (closeView) {
            Intent result = new Intent();
            result.putExtra("EXTRA_DIALOG_QR_ICON", R.drawable.ic_negative);
            result.putExtra("EXTRA_DIALOG_QR_TITLE", I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR));
            result.putExtra("EXTRA_DIALOG_QR_MESSAGE", message);
            result.putExtra("EXTRA_DIALOG_QR_ACCEPT", I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
            setResult(RESULT_CANCELED, result);
            finish();
        } else {
            GenerateVoucherResultDialog oDialog = GenerateVoucherResultDialog.newInstance(R.drawable.ic_negative,
                            I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR),
                            message,
                            I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR),
                            "");
            // Both button callbacks do nothing, so the activity is left as it was once the dialog
            // goes away.
            oDialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
                @Override
                public void onCTAClicked() {
                    // Do nothing
                }

                @Override
                public void onSecondaryCTAClicked() {
                    // Do nothing
                }
            });
            oDialog.show(getSupportFragmentManager(), "DIALOG_ERROR");
        }
    }

    /**
     * Shown when camera permission is refused or needs a rationale. Accepting opens this app's
     * details page in system settings and then finishes the activity.
     */
    private void showGPSPermissionErrorDialog() {
        DialogUtils.showInfoDialogWithCancelButtonAndCustomListener(this,
                I18nUtils.getTranslatedResource(R.string.TR_NO_VIDEO_PERMISSIONS),
                I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR),
                I18nUtils.getTranslatedResource(R.string.TR_CANCELAR),
                () -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name points the settings intent at
                    // this app's own details page.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    // Finishing here means that coming back from settings does not return to this
                    // activity.
                    finish();
                }, true);
    }
}
