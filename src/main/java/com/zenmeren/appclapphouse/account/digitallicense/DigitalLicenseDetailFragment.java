/*
 * Shows a digital license: a QR image, when it was generated, the holder's name and partner
 * status, and the license type description. The fragment reads a license type id and an optional
 * location from its arguments, then requests a fresh code from DigitalLicenseDetailService when
 * the view is created and on each pull-to-refresh. The service calls back
 * onDigitalLicenseDetailServiceFinished, which parses the JSON into mLicenseDetail and sends
 * analytics. It then posts to mHandler to reveal the hidden root view and fill it through
 * refreshData. No network, a failed response or a missing one all end in showErrorMessage, which
 * posts an info dialog and resets the stored detail.
 */
package com.zenmeren.appclapphouse.account.digitallicense;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.model.DigitalLicenseType;
import com.zenmeren.appclapphouse.model.DigitalLicenseTypeTable;
import com.zenmeren.appclapphouse.utils.Base64Utils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.digitallicense.detail.DigitalLicenseDetailService;
import com.zenmeren.appclapphouse.webservices.digitallicense.detail.DigitalLicenseDetailServiceRequest;
import com.zenmeren.appclapphouse.webservices.digitallicense.detail.DigitalLicenseDetailServiceResponse;
import com.zenmeren.appclapphouse.webservices.digitallicense.detail.IDigitalLicenseDetailServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the service listener so that regenerateCode can pass the fragment itself as the
 * callback target.
 */
public class DigitalLicenseDetailFragment extends AppClappHouseBaseFragment implements IDigitalLicenseDetailServiceListener {

    private SwipeRefreshLayout mSwipe;

    private ViewGroup mvgRoot;

    private ImageView mivQRImage;

    private TextView mtvLicenseType;
    private TextView mtvGeneradoText;
    private TextView mtvUserName;
    private TextView mtvUserType;

    /**
     * Set by parseDigitalLicenseDetailServiceResponse on success and replaced by an empty model in
     * showErrorMessage; while it is null, refreshData skips every holder field.
     */
    private LicenseDetailModel mLicenseDetail;
    /**
     * Resolved in onCreate from the id argument; its oid addresses the service call, and its
     * description names the license on screen and in analytics.
     */
    private DigitalLicenseType mLicenseType;

    /**
     * Bound to the Looper of the thread that constructs the fragment; every view change made after
     * a service callback is posted through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Display pattern: day/month/two-digit year with 24-hour time.
     */
    private SimpleDateFormat mSDF = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
    /**
     * Pattern of the date string the service sends; parsing with it and formatting with mSDF turns
     * a four-digit-year, dash-separated value into the slash form with a two-digit year, and keeps
     * the time as it is.
     */
    private SimpleDateFormat mSDFWebservice = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Optional; it stays null when newInstance got no location, and it is passed that way in every
     * request.
     */
    private Location mLocation;

    private boolean mbHasMultipleLicenses = false;

    public DigitalLicenseDetailFragment() {
    }

    /**
     * Only non-null values go into the arguments bundle, so the fragment can be recreated from it;
     * a null license type writes no id key, and onCreate then leaves mLicenseType null.
     */
    public static DigitalLicenseDetailFragment newInstance(final DigitalLicenseType pLicenseType, final Location pLocation) {
        Bundle bundle = new Bundle();
        if (pLicenseType != null) {
            bundle.putLong("EXTRA_KEY_LICENSE_ID", pLicenseType.getOid());
        }

        if (pLocation != null) {
            bundle.putParcelable("EXTRA_KEY_LOCATION", pLocation);
        }
        DigitalLicenseDetailFragment fragment = new DigitalLicenseDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("EXTRA_KEY_LICENSE_ID")) {
                // Looks the type up by primary key in the local table; the cast expects that table
                // to return DigitalLicenseType rows.
                mLicenseType = (DigitalLicenseType) DigitalLicenseTypeTable.getCurrent().findOneByPk(arguments.getLong("EXTRA_KEY_LICENSE_ID"));
            }

            if(arguments.containsKey("EXTRA_KEY_HAS_MULTIPLE_LICENSES")) {
                mbHasMultipleLicenses = arguments.getBoolean("EXTRA_KEY_HAS_MULTIPLE_LICENSES", false);
            }

            if (arguments.containsKey("EXTRA_KEY_LOCATION")) {
                mLocation = arguments.getParcelable("EXTRA_KEY_LOCATION");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_digital_license_detail, container, false);

        initUI(rootView);

        // Sends the first request as soon as the views exist, because regenerateCode and its
        // callback use mSwipe and mvgRoot.
        regenerateCode();

        return rootView;
    }

    private void initUI(View pView) {
        mvgRoot = (ViewGroup) pView.findViewById(R.id.activity_digital_license_root);

        // Stays hidden until a successful response has been parsed; no error path ever makes it
        // visible.
        mvgRoot.setVisibility(View.GONE);

        mSwipe = (SwipeRefreshLayout) pView.findViewById(R.id.activity_digital_license_detail_swipe);
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.color_main));
        // Each pull runs the whole request again with a new service instance and overwrites
        // mLicenseDetail if it succeeds.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                regenerateCode();
            }
        });

        mivQRImage = (ImageView) pView.findViewById(R.id.activity_digital_license_detail_qr);

        mtvLicenseType = (TextView) pView.findViewById(R.id.activity_digital_license_detail_license_name);
        mtvLicenseType.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        mtvGeneradoText = (TextView) pView.findViewById(R.id.activity_digital_license_detail_generated);
        mtvGeneradoText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mtvUserName = (TextView) pView.findViewById(R.id.activity_digital_license_detail_user_name);
        mtvUserName.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        mtvUserType = (TextView) pView.findViewById(R.id.activity_digital_license_detail_client_type);
        mtvUserType.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Copies the stored detail into the views; a field the parser left unset gets a placeholder
     * instead of causing a failure.
     */
    @Override
    public void refreshData() {
        if (mLicenseDetail != null) {
            // An empty or missing QR keeps whatever image the view already shows.
            if (!StringUtils.isEmpty(mLicenseDetail.getQr())) {
                mivQRImage.setImageBitmap(Base64Utils.convertBase64ToBitmap(mLicenseDetail.getQr()));
            }

            // A date that was absent or failed to parse appears as a dash in the translated format
            // string.
            if(mLicenseDetail.getDate() != null) {
                mtvGeneradoText.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_MI_CARNET_GENERADO), mSDF.format(mLicenseDetail.getDate())));
            } else {
                mtvGeneradoText.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_MI_CARNET_GENERADO), "-"));
            }

            // Name and surnames are upper-cased, guarded with getStringNullSafe, and joined by a
            // line break so they sit on two lines.
            StringBuilder lNameAndSurnamesBuilder = new StringBuilder(StringUtils.getStringNullSafe(mLicenseDetail.getPlayerName()).toUpperCase())
                    .append("\n")
                    .append(StringUtils.getStringNullSafe(mLicenseDetail.getPlayerSurnames()).toUpperCase());

            mtvUserName.setText(lNameAndSurnamesBuilder.toString());

            mtvUserType.setText(StringUtils.getStringNullSafe(mLicenseDetail.getActivePartner()).toUpperCase());
        }

        // Does not depend on the response: the type description, wrapped in double quotes, is
        // shown even when no detail has arrived.
        if (mLicenseType != null) {
            mtvLicenseType.setText("\"" + mLicenseType.getDescription() + "\"");
        }
    }

    private void regenerateCode() {
        // Without network no request is sent and the spinner never starts; the user only sees the
        // generic error.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_MI_CARNET_ERROR));
        } else {
            mSwipe.setRefreshing(true);
            // A new service for each call, keyed by the logged-in player's club id and the license
            // type oid.
            DigitalLicenseDetailService lService = new DigitalLicenseDetailService(LoginUtils.getCurrentPlayerClubId(), mLicenseType.getOid());
            // The request carries the stored SMS code and device id from the login, plus the
            // optional location.
            DigitalLicenseDetailServiceRequest lRequest = new DigitalLicenseDetailServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), mLocation);

            // The fragment is the listener, so the result comes back through
            // onDigitalLicenseDetailServiceFinished.
            lService.getDigitalLicenseDetail(lRequest, this);
        }
    }

    /**
     * The spinner is stopped first on every path; the response then decides between showing the
     * license and showing an error.
     */
    @Override
    public void onDigitalLicenseDetailServiceFinished(DigitalLicenseDetailServiceResponse pResponse) {
        // Posted rather than called directly so the view change runs on mHandler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(false);
            }
        });

        if (pResponse != null) {
            if (pResponse.isSuccess()) {
                // The payload is cast to JSONObject; a success with null data stops here, with no
                // view shown and no dialog.
                JSONObject lData = (JSONObject) pResponse.getData();

                if (lData != null) {
                    try {
                        // Parsing runs on the callback thread and must finish before
                        // sendAnalyticsEvent, which reads the new mLicenseDetail.
                        parseDigitalLicenseDetailServiceResponse(lData);

                        sendAnalyticsEvent();

                        // Reveal and binding are posted together, so the root only appears once
                        // its data is already in place.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mvgRoot.setVisibility(View.VISIBLE);
                                refreshData();
                            }
                        });
                    } catch (JSONException ie) {
                        // A JSON error is only logged: the spinner has already stopped, the root
                        // stays hidden and no message is shown.
                        ie.printStackTrace();
                    }
                }
            } else {
                // The server's message is used first; an empty one falls back to the translated
                // generic error.
                String lErrorMessage = pResponse.getErrorMessage();
                if (!StringUtils.isEmpty(lErrorMessage)) {
                    showErrorMessage(lErrorMessage);
                } else {
                    showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_MI_CARNET_ERROR));
                }
            }
        } else {
            showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_MI_CARNET_ERROR));
        }
    }

    /**
     * Sends two events, and only when the detail has a non-empty analytics name and a license type
     * is set; otherwise nothing is tracked.
     */
    private void sendAnalyticsEvent() {
        if (mLicenseDetail != null && !StringUtils.isEmpty(mLicenseDetail.getAnalyticsName()) && mLicenseType != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("key", StringUtils.getStringNullSafe(mLicenseDetail.getAnalyticsName()));
            AnalyticsUtils.trackEvent("DIGITAL_LICENSE_CARNET", params);

            HashMap<String,String> params2 = new HashMap<>();
            params2.put("id_action_text", StringUtils.getStringNullSafe(mLicenseType.getDescription()));
            AnalyticsUtils.trackEvent("query_digital_id", params2);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this fragment never claims the back press.
        return false;
    }

    /**
     * Builds a fresh model on each call and copies each key only when it is present and not JSON
     * null, so absent keys leave the model's defaults.
     */
    private void parseDigitalLicenseDetailServiceResponse(final JSONObject pResponse) throws JSONException {
        if (pResponse != null) {
            mLicenseDetail = new LicenseDetailModel();

            if (pResponse.has("date") && !pResponse.isNull("date")) {
                try {
                    // A date that doesn't match mSDFWebservice is logged and left unset, and
                    // refreshData then shows a dash.
                    mLicenseDetail.setDate(mSDFWebservice.parse(pResponse.getString("date")));
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }

            }

            if (pResponse.has("qr") && !pResponse.isNull("qr")) {
                mLicenseDetail.setQr(pResponse.getString("qr"));
            }

            if (pResponse.has("player_name") && !pResponse.isNull("player_name")) {
                mLicenseDetail.setPlayerName(pResponse.getString("player_name"));
            }

            if (pResponse.has("player_surnames") && !pResponse.isNull("player_surnames")) {
                mLicenseDetail.setPlayerSurnames(pResponse.getString("player_surnames"));
            }

            if (pResponse.has("player_code") && !pResponse.isNull("player_code")) {
                mLicenseDetail.setPlayerCode(pResponse.getString("player_code"));
            }

            if (pResponse.has("active_partner") && !pResponse.isNull("active_partner")) {
                mLicenseDetail.setActivePartner(pResponse.getString("active_partner"));
            }

            if (pResponse.has("analytics_name") && !pResponse.isNull("analytics_name")) {
                mLicenseDetail.setAnalyticsName(pResponse.getString("analytics_name"));
            }
        }
    }

    /**
     * Posts its work so it can be called from the callback thread; if the activity is gone or
     * finishing, no dialog appears, but the model is still reset.
     */
    protected void showErrorMessage(final String pError) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!(getActivity() == null) && !(getActivity().isFinishing())) {
                    // A ContainerActivity host gets the dialog variant that takes an activity to
                    // finish; any other host gets the plain info dialog.
                    if (getActivity() instanceof ContainerActivity) {
                        DialogUtils.showInfoDialogWithActivityToFinish(getActivity(), pError, I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                    } else {
                        DialogUtils.showInfoDialog(getActivity(), pError, I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                    }
                }

                // Replaces any earlier detail with a model built from a null and five empty
                // strings; the views are not refreshed here, so old values stay on screen until
                // refreshData runs.
                mLicenseDetail = new LicenseDetailModel(null, "", "", "", "", "");
            }
        });
    }
}
