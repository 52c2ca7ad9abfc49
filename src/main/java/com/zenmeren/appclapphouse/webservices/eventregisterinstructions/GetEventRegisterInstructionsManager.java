/*
 * Coordinates the register-instructions call for the UI and caches the parsed result.
 * requestRegisterInstructions checks the network, then builds the service and the request from the
 * current login details. It registers itself as the service listener.
 * onEventRegisterInstructionsServiceFinished parses a successful reply into mRegisterInstructions
 * and reports success or an error to the one manager listener. The getSafe methods read the cache
 * with fallbacks for when nothing has been loaded. Callers should call setListener before
 * requesting, because results that arrive with no listener set are silently dropped.
 */
package com.zenmeren.appclapphouse.webservices.eventregisterinstructions;

import android.content.Context;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.eventregisterinstructions.model.Customer;
import com.zenmeren.appclapphouse.webservices.eventregisterinstructions.model.RegisterInstructions;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEventRegisterInstructionsManager implements IEventRegisterInstructionsServiceListener {

    //Variables
    private Context mContext;
    /**
     * There is only one listener. Because the instance is shared, each call to setListener
     * replaces whichever screen set it before.
     */
    private IGetEventRegisterInstructionsManagerListener mListener;
    /**
     * This field keeps the last parsed result. A later failed request does not clear it, so the
     * getters go on returning the older data.
     */
    private RegisterInstructions mRegisterInstructions;

    /************************************************************************************************/
    // Static instance
    /************************************************************************************************/
    private static GetEventRegisterInstructionsManager _INSTANCE;

    /************************************************************************************************/
    // Constructor
    /************************************************************************************************/
    public GetEventRegisterInstructionsManager(Context context) {
        mContext = context;
        mRegisterInstructions = null;
    }

    /************************************************************************************************/
    // Public methods
    /************************************************************************************************/
    public static GetEventRegisterInstructionsManager getInstance(Context context) {
        // The context passed on the first call is the one kept. Contexts passed on later calls are
        // ignored.
        if (_INSTANCE == null) {
            _INSTANCE = new GetEventRegisterInstructionsManager(context);
        }
        return _INSTANCE;
    }

    public void setListener(IGetEventRegisterInstructionsManagerListener listener) {
        mListener = listener;
    }

    public void requestRegisterInstructions(Tournament tournament) {

        // When there is no network, no service is created and the listener only gets the offline
        // message. If no listener is set, the call does nothing at all.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            //Create the request and perform the request
            EventRegisterInstructionsService service = new EventRegisterInstructionsService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(tournament.getOid()));
            service.getInstructionsToRegisterData(new EventRegisterInstructionsServiceRequest(LoginUtils.getCurrentSmsCode(),
                    LoginUtils.getCurrentDeviceId()), this);

        } else if (mListener != null) {
            mListener.onError(I18nUtils.getTranslatedResource(R.string.TR_EVENT_REGISTER_INSTRUCTIONS_SIN_CONEXION_DE_RED));
        }
    }

    /************************************************************************************************/
    // IEventRegisterInstructionsServiceListener
    /************************************************************************************************/
    @Override
    public void onEventRegisterInstructionsServiceFinished(EventRegisterInstructionsServiceResponse eventRegisterInstructionsServiceResponse) {
        if (eventRegisterInstructionsServiceResponse != null) {
            if (eventRegisterInstructionsServiceResponse.isSuccess()) {
                //Success
                try {
                    // Parse the register instructions
                    mRegisterInstructions = JSONMDFUtils.parseEventRegisterInstructionsServiceResponse((JSONObject) eventRegisterInstructionsServiceResponse.getData());

                    // Success
                    if (mListener != null) {
                        // By this point the cache has already been replaced, so the listener can
                        // read it through the getters inside onSuccess.
                        mListener.onSuccess();
                    }
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    // A parse failure is reported with the generic service error. The cache keeps
                    // its previous value, because the assignment never finished.
                    notifyError(I18nUtils.getTranslatedResource(R.string.TR_EVENT_REGISTER_INSTRUCTIONS_SERVICE_ERROR));
                }

            } else {
                //Error
                String errorMessage = (!StringUtils.isEmpty(eventRegisterInstructionsServiceResponse.getErrorMessage()))
                        ? eventRegisterInstructionsServiceResponse.getErrorMessage()
                        : I18nUtils.getTranslatedResource(R.string.TR_EVENT_REGISTER_INSTRUCTIONS_SERVICE_ERROR);
                // The server's own message is used when it is non-empty. An empty or missing
                // message falls back to the translated generic error.
                notifyError(errorMessage);
            }
        } else {
            // Error
            notifyError(I18nUtils.getTranslatedResource(R.string.TR_EVENT_REGISTER_INSTRUCTIONS_SERVICE_ERROR));
        }
    }

    /************************************************************************************************/
    // Private methods
    /************************************************************************************************/
    private void notifyError(String errorMessage) {
        // Every error path goes through here, so a missing listener is never a null dereference.
        if (mListener != null) {
            mListener.onError(errorMessage);
        }
    }

    /************************************************************************************************/
    // Auxiliar Methods
    /************************************************************************************************/
    public RegisterInstructions getRegisterInstructions() {
        return mRegisterInstructions;
    }

    public void setRegisterInstructions(RegisterInstructions registerInstructions) {
        // Lets callers put in or clear a cached result without a network call. Setting it to null
        // makes the getSafe getters return their fallbacks.
        mRegisterInstructions = registerInstructions;
    }

    public ArrayList<Customer> getSafeRegisterInstructionsCustomers() {
        // Returns a new empty list when nothing is cached. Otherwise it returns the cached
        // object's own list, not a copy.
        return (mRegisterInstructions != null) ? mRegisterInstructions.getCustomers() : new ArrayList<>();
    }

    public boolean getSafeRegisterInstructionsShowOptionNonUser() {
        // When nothing is loaded, this reports false, the same as when the server left the option
        // off.
        return (mRegisterInstructions != null) ? mRegisterInstructions.isShowOptionNonUser() : false;
    }

    public boolean getSafeRegisterInstructionsShowSearchEngine() {
        // This uses the same false fallback as the non-user option.
        return (mRegisterInstructions != null) ? mRegisterInstructions.isShowSearchEngine() : false;
    }

    /************************************************************************************************/
    // Interface
    /************************************************************************************************/

    public interface IGetEventRegisterInstructionsManagerListener {
        /**
         * The error text is already user-facing. It comes either from the server or from a
         * translated resource.
         */
        void onError(String error);

        /**
         * There is no payload. The result is read afterwards through the manager's getters.
         */
        void onSuccess();
    }
}
