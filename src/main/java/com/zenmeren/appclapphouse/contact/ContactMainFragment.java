/*
 * Lets the user send a contact message with up to two photos, and shows call buttons and service
 * hours that come from the server. When the view is created it shows the cached contact data
 * first, then asks ContactDataService for fresh data. The callback saves that data to the cache
 * and to mContactData, then redraws the buttons through mHandler. Sending checks that the message
 * is not empty, then calls CreateContactService with or without the photo paths; on success the
 * form is cleared. PhotoManager and PhoneCallManager work only if this fragment forwards
 * permission and activity results to them.
 */
package com.zenmeren.appclapphouse.contact;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.TextViewCompat;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhoneCallManager;
import com.zenmeren.appclapphouse.utils.PhotoManager;
import com.zenmeren.appclapphouse.webservices.contactdata.ContactDataService;
import com.zenmeren.appclapphouse.webservices.contactdata.ContactDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.contactdata.ContactDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.contactdata.IContactDataServiceListener;
import com.zenmeren.appclapphouse.webservices.createcontact.CreateContactService;
import com.zenmeren.appclapphouse.webservices.createcontact.CreateContactServiceRequest;
import com.zenmeren.appclapphouse.webservices.createcontact.CreateContactServiceResponse;
import com.zenmeren.appclapphouse.webservices.createcontact.ICreateContactServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.widget.SquaredImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactMainFragment extends AppClappHouseBaseFragment implements IContactDataServiceListener, ICreateContactServiceListener {

    private TextView tvDescription;
    private EditText etMessage;
    private ViewGroup containerSelectImage;
    private TextView tvSelectImage;
    private FrameLayout mflSendButton;
    private ViewGroup containerCall1;
    private ViewGroup containerCall2;
    private TextView tvCall1;
    private TextView tvCall2;
    private TextView tvClientAttention;

    /**
     * Club id used for the last data request; refreshData compares it with the current login to
     * decide whether to fetch again.
     */
    private String mPlayerClubIdInUse;

    private PhotoManager mPhotoManager;
    /**
     * Absolute file paths of the chosen photos, kept in pick order; the index of each path is its
     * position in the preview row.
     */
    private List<String> absolutePhotoList;
    /**
     * Last known contact data, from the cache or the service; it can be null if the cache returns
     * null, and every reader checks for null and emptiness.
     */
    private JSONObject mContactData = new JSONObject();

    /**
     * Bound to the looper of the thread that builds the fragment, so service callbacks post their
     * UI updates through it.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout containerProgress;
    private ProgressWheel widgetProgress;
    private PhoneCallManager mPhoneCallManager;

    public static ContactMainFragment newInstance() {

        Bundle args = new Bundle();
        ContactMainFragment fragment = new ContactMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact_main, container, false);
        absolutePhotoList = new ArrayList<>(); //Inicializamos lista de fotos vacía.
        initGraphicalElements(view);
        // The club id is stored before loading, so that a later refreshData can spot an account
        // switch. Cached data is loaded before doContactData, so that the request shows the
        // spinner only when there is nothing cached to display.
        mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();
        loadCachedData();
        doContactData();
        return view;
    }

    /**
     * The new empty object is replaced at once by whatever the cache returns, which may be empty
     * or null.
     */
    private void loadCachedData() {
        mContactData = new JSONObject();
        mContactData = GeneralSectionsCacheManager.getInstance().getCachedContactData();
    }


    private void initGraphicalElements(View contactView) {

        // Built before any listener that uses it, because the upload click and the
        // result-forwarding methods call mPhotoManager directly.
        mPhotoManager = new PhotoManager(this);

        containerProgress = (RelativeLayout) contactView.findViewById(R.id.progress_container);
        widgetProgress = (ProgressWheel) contactView.findViewById(R.id.progress_widget);
        tvDescription = (TextView) contactView.findViewById(R.id.tv_contact_description);
        tvDescription.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvDescription.setText(I18nUtils.getTranslatedResource(R.string.TR_CONTACT_QUIERES_INFORMARNOS_DE_ALGO_O_MANDARNOS_ALGUNA_RECOMENDACION));

        etMessage = (EditText) contactView.findViewById(R.id.et_contact_message);
        etMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        etMessage.setHint(I18nUtils.getTranslatedResource(R.string.TR_CONTACT_INTRODUCE_AQUI_LOS_DETALLES));

        containerSelectImage = (ViewGroup) contactView.findViewById(R.id.container_contact_select_image);
        containerSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap is two photos. With 0 or 1 picked, a new pick is requested; with 2, the
                // limit dialog is shown instead.
                if (absolutePhotoList != null && absolutePhotoList.size() < 2) {
                    mPhotoManager.addImageToHolder(new PhotoManager.IOnImageRetrieved() {
                        @Override
                        public void onGetImageFile(String absoluteFilePath) {
                            absolutePhotoList.add(absoluteFilePath);
                            refreshSelectedImages();
                        }

                        @Override
                        public void onGetImageError() {
                            // The error dialog is shown only when both camera and media-image
                            // permissions are granted, so a failure caused by missing permissions
                            // shows no dialog here.
                            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                                DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ERROR_OBTENENDO_IMAGEN),
                                        I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ACEPTAR));
                            }
                        }
                    });
                } else {
                    DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ERROR_MAX_IMAGENES),
                            I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ACEPTAR));
                }
            }
        });

        tvSelectImage = (TextView) contactView.findViewById(R.id.tv_contact_upload_image);
        tvSelectImage.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvSelectImage.setText(I18nUtils.getTranslatedResource(R.string.TR_CONTACT_SUBIR_FOTO));

        // From here on, this field points to the preview row that refreshSelectedImages fills. The
        // upload click listener stays on the view it was attached to above.
        containerSelectImage = (ViewGroup) contactView.findViewById(R.id.container_contact_selected_images);

        mflSendButton = (FrameLayout) contactView.findViewById(R.id.act_contact_send);
        mflSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty message reaches the network call; checkParameters shows its own
                // dialog otherwise.
                if (checkParameters()) {
                    doCreateContact();
                }
            }
        });
        TextView tvTitle = (TextView) mflSendButton.findViewById(R.id.lay_main_button_text);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ENVIAR).toUpperCase());

        containerCall1 = (ViewGroup) contactView.findViewById(R.id.container_contact_btn_call_1);
        tvCall1 = (TextView) contactView.findViewById(R.id.tv_contact_btn_call_1);
        tvCall1.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // Auto-sizes the label between the resource minimum and 14sp in 1sp steps, so long button
        // captions shrink to fit instead of being cut off.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvCall1,
                getResources().getInteger(R.integer.text_min_value), 14, 1, TypedValue.COMPLEX_UNIT_SP);

        containerCall2 = (ViewGroup) contactView.findViewById(R.id.container_contact_btn_call_2);
        tvCall2 = (TextView) contactView.findViewById(R.id.tv_contact_btn_call_2);
        tvCall2.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvCall2,
                getResources().getInteger(R.integer.text_min_value), 14, 1, TypedValue.COMPLEX_UNIT_SP);

        tvClientAttention = (TextView) contactView.findViewById(R.id.tv_contact_client_attention);
        tvClientAttention.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

    }

    /**
     * Rebuilds the whole preview row from absolutePhotoList, decoding each file in full. Each
     * remove button captures its current index, and every change redraws the row, so the captured
     * indices stay correct. For example, with [a, b], removing index 0 leaves [b], and b is
     * redrawn with index 0.
     */
    private void refreshSelectedImages() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        containerSelectImage.removeAllViews();
        for (int i = 0; i < absolutePhotoList.size(); i++) {
            final View view = inflater.inflate(R.layout.item_contact_image, null);
            SquaredImageView imgPhoto = (SquaredImageView) view.findViewById(R.id.img_contact_selected_image);
            imgPhoto.setImageBitmap(BitmapFactory.decodeFile(absolutePhotoList.get(i)));
            imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int finalI = i;
            ((ViewGroup) view.findViewById(R.id.container_contact_selected_image_remove)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    absolutePhotoList.remove(finalI);
                    refreshSelectedImages();
                }
            });
            containerSelectImage.addView(view);
        }

    }

    /**
     * Only emptiness is checked, as decided by StringUtils.isEmpty; photos are optional.
     */
    private boolean checkParameters() {
        if (StringUtils.isEmpty(etMessage.getText().toString())) {
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ERROR_DEBES_INTRODUCIR_UN_MENSAJE),
                    I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ACEPTAR));
            return false;
        }
        return true;
    }

    /**
     * Redraws from the data already held first. It fetches again only if the logged-in club
     * changed since the last load, or if the hosting dashboard says a refresh is pending. If the
     * stored club id is empty, it relies on the dashboard flag alone.
     */
    @Override
    public void refreshData() {
        refreshLayoutData();
        if (!StringUtils.isEmpty(mPlayerClubIdInUse) && !mPlayerClubIdInUse.equalsIgnoreCase(LoginUtils.getCurrentPlayerClubId())) {
            mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();
            doContactData();


        } else if (getActivity() instanceof DashboardMainActivity &&
                ((DashboardMainActivity) getActivity()).getPendingRefreshFlag()) {
            doContactData();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Both managers share this callback. Each one is given every result and picks out its own
     * request codes. mPhoneCallManager is null until a call button has been tapped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPhotoManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPhoneCallManager != null) {
            mPhoneCallManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns from the camera or gallery reach PhotoManager only through this forward; without it,
     * onGetImageFile would never fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoManager.manageActivityResult(requestCode, resultCode, data);
    }

    //region Contact Data

    private void doContactData() {
        // Offline, it shows a dialog and sends no request. Online, the full-screen spinner appears
        // only when there is no data to show, so cached buttons stay visible while the request
        // runs.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (mContactData == null || mContactData.length() == 0) {
                showProgress();
            }
            ContactDataService service = new ContactDataService(LoginUtils.getCurrentPlayerClubId());
            service.getContactData(new ContactDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
        } else {
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_CONTACT_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ACEPTAR));
        }
    }

    @Override
    public void onContactDataServiceFinished(final ContactDataServiceResponse response) {

        // The spinner is dismissed for every outcome, including a null or failed response, so the
        // screen is never left blocked.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                dismissProgress();
            }
        });
        // A failed or null response changes nothing, so any cached data stays on screen.
        if (response != null && response.isSuccess()) {

            // Null data is neither cached nor stored, but the layout is still redrawn from the
            // previous mContactData.
            JSONObject contactData = ((JSONObject) response.getData());

            if (contactData != null) {
                GeneralSectionsCacheManager.getInstance().saveContactData(contactData);
                mContactData = contactData;
            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    refreshLayoutData();
                }
            });

        }
    }

    private void refreshLayoutData() {
        // Empty or null data leaves the call buttons and timetable as the layout left them.
        if (mContactData != null && mContactData.length() != 0)
            try {
                // getString throws if a key is missing, and the catch below then skips every
                // update. For example, data without right_button_phone leaves both buttons and the
                // timetable unchanged, even if the other keys are present.
                final String leftButtonText = mContactData.getString("left_button_text");
                final String leftButtonPhone = mContactData.getString("left_button_phone");
                final String rightButtonText = mContactData.getString("right_button_text");
                final String rightButtonPhone = mContactData.getString("right_button_phone");
                String contactTimetable = mContactData.getString("contact_timetable");

                // A button is shown only when both its caption and its number are non-empty;
                // otherwise it is hidden.
                if (!StringUtils.isEmpty(leftButtonText) && !StringUtils.isEmpty(leftButtonPhone)) {
                    tvCall1.setText(leftButtonText);
                    containerCall1.setVisibility(View.VISIBLE);
                    containerCall1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new manager is made per tap and kept in the field, so that
                            // onRequestPermissionsResult can finish the call after the user
                            // answers the permission prompt.
                            mPhoneCallManager = new PhoneCallManager(ContactMainFragment.this, leftButtonPhone);
                            mPhoneCallManager.checkPhoneCallPermission();
                            reportAnalytics("call", leftButtonText);
                        }
                    });
                } else {
                    containerCall1.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(rightButtonText) && !StringUtils.isEmpty(rightButtonPhone)) {
                    tvCall2.setText(rightButtonText);
                    containerCall2.setVisibility(View.VISIBLE);
                    containerCall2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPhoneCallManager = new PhoneCallManager(ContactMainFragment.this, rightButtonPhone);
                            mPhoneCallManager.checkPhoneCallPermission();
                            reportAnalytics("call", rightButtonText);
                        }
                    });
                } else {
                    containerCall2.setVisibility(View.GONE);
                }

                // The timetable line is hidden when the text is empty, rather than showing a blank
                // line.
                if (!StringUtils.isEmpty(contactTimetable)) {
                    tvClientAttention.setText(contactTimetable);
                    tvClientAttention.setVisibility(View.VISIBLE);
                } else {
                    tvClientAttention.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
    }


    //endregion


    //region Create Contact


    private void doCreateContact() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // The blocking dialog stays up until onCreateContactServiceFinished dismisses it.
            showBaseDialogWithText("", I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ENVIANDO_INFORMACION), false);
            final CreateContactService service = new CreateContactService(LoginUtils.getCurrentPlayerClubId());
            // Two request constructors exist: the photo paths are passed only when at least one
            // photo was picked.
            if (absolutePhotoList != null && absolutePhotoList.size() > 0) {
                service.createContact(new CreateContactServiceRequest(etMessage.getText().toString(), absolutePhotoList,
                        LoginUtils.getCurrentDeviceId(), LoginUtils.getCurrentSmsCode()), this);
            } else {
                service.createContact(new CreateContactServiceRequest(etMessage.getText().toString(), LoginUtils.getCurrentDeviceId(),
                        LoginUtils.getCurrentSmsCode()), this);
            }
        } else {
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_CONTACT_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_CONTACT_ACEPTAR));
        }
    }

    @Override
    public void onCreateContactServiceFinished(final CreateContactServiceResponse response) {
        // Dismissed directly, unlike the other UI updates, which go through mHandler.
        dismissBaseDialog();
        if (response != null) {
            if (response.isSuccess()) {

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            // If "message" is missing, the JSONException skips everything after
                            // this line: no dialog, no form reset and no analytics event.
                            final String message = StringUtils.getStringNullSafe(((JSONObject) response.getData()).getString("message"));
                            // The confirmation dialog appears only while the activity is alive and
                            // this fragment is visible, because showing it on a detached fragment
                            // manager would throw.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (ContactMainFragment.this != null && ContactMainFragment.this.isVisible()) {
                                    try {
                                        InfoDialog.newInstance(message, "").show(getChildFragmentManager(), "DIALOG_CLIENT_CODE_INFO");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Clears the text and photos so the same content cannot be sent twice,
                            // then logs a "form" event.
                            etMessage.setText("");
                            absolutePhotoList = new ArrayList<>();
                            refreshSelectedImages();
                            reportAnalytics("form", "");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            } else {
                // The server's own error text is preferred; a generic translated message is used
                // when it is empty.
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CONTACT_SERVICE_ERROR), false);
                }
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CONTACT_SERVICE_ERROR), false);
        }
    }
    //endregion

    //region Spinner


    protected void showProgress() {
        // Full opacity hides the content behind it. Both views are checked because this can run
        // before onCreateView has bound them.
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(1f);
            widgetProgress.spin();
        }

    }

    /**
     * Same as showProgress but at half opacity, so the content stays partly visible underneath.
     */
    protected void showTranslucentProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(0.5f);
            widgetProgress.spin();
        }

    }


    /**
     * Hides the overlay and stops the wheel; calling it when no spinner is showing is harmless.
     */
    protected void dismissProgress() {

        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.GONE);
            widgetProgress.stopSpinning();
        }

    }
    //endregion


    //region Analytics

    private void reportAnalytics(String contactType, String detail) {
        // Every event carries contact_type. Only "call" events also carry contact_details: for
        // example ("call", "Reservas") gives {contact_type=call, contact_details=Reservas}, while
        // ("form", "") gives just {contact_type=form}.
        final HashMap<String, String> params = new HashMap<>();
        params.put("contact_type", contactType);
        if (contactType.equalsIgnoreCase("call")) {
            params.put("contact_details", StringUtils.getStringNullSafe(detail));
        }
        AnalyticsUtils.trackEvent("action_contact_triggered", params);
    }

    //endregion
}
