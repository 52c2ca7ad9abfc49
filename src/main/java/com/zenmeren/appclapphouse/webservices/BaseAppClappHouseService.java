/*
 * Runs a web service call on its own background thread and turns the JSON reply into a
 * BaseAppClappHouseResponse, which it passes to the subclass's processServiceResponse. Subclasses
 * choose GET or POST through isPost and start a call with processServiceRequest. The thread sends
 * fixed device headers plus an optional AUTH header and parses the body. When caching is on, it
 * stores replies carrying a data field in a per-service cache keyed by the request JSON. If the
 * network is missing or a step fails before the reply is handed over, the cached reply is used, or
 * a null-based response when none exists.
 */
package com.zenmeren.appclapphouse.webservices;

import android.os.Build;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.BaseService;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAppClappHouseService extends BaseService {

    /**
     * Top-level keys read from each reply: a reply with an error object is a failure, and
     * otherwise its data value is the payload.
     */
    private static String JSON_FIELD_DATA = "data";
    private static String JSON_FIELD_ERROR_MSG = "message";
    private static String JSON_FIELD_ERROR_CODE = "code";
    private static String JSON_RESULT_ERROR_VALUE = "error";
    /**
     * When true, successful replies with a data field are written to the cache and read back when
     * a later call fails.
     */
    private boolean saveResultToCache;
    /**
     * Passed to the cache as the name of the map this service reads and writes.
     */
    private String serviceId;

    /**
     * 30000 ms = 30 s. POST and GET both set the connect and read timeouts.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Static, so the load-modify-save of any service's cache map runs on one thread at a time
     * across all instances.
     */
    private static final Object CACHE_LOCK = new Object();

    public abstract void processServiceResponse(BaseAppClappHouseResponse response);

    public abstract boolean isPost();

    public BaseAppClappHouseService(String id, boolean saveToCache) {

        super(id);
        this.saveResultToCache = saveToCache;
        this.serviceId = id;
    }

    /**
     * Returns at once and starts a new thread for each call; the result arrives later through
     * processServiceResponse on that worker thread, not the main thread.
     */
    protected void processServiceRequest(BaseAppClappHouseRequest mRequest) {
        new AppClappHouseServiceThread(mRequest).start();
    }

    /**
     * Builds the key for one request's cached reply: the id, an underscore and the MD5 of the
     * request JSON text. With no JSON, every request of this service shares the plain id as its
     * key.
     */
    private String generateCacheKey(JSONObject jsonRequest) {
        if (jsonRequest != null) {
            StringBuilder sb = new StringBuilder(id).append("_").append(MD5Utils.calculateMD5(jsonRequest.toString()));
            return sb.toString();
        }

        return id;
    }

    /**
     * Looks up the cached reply for cacheKey. A missing entry, or text that no longer parses as
     * JSON, gives null, which processJSONResponse turns into a null-based response.
     */
    private JSONObject manageError(String cacheKey) {
        HashMap<String, String> cacheResult = AppClappHouseApplicationCache.getInstance().loadCacheResult(serviceId);
        if (cacheResult.containsKey(cacheKey)) {
            try {
                LogUtils.d(id + " ResponseFromCache: " + cacheResult.get(cacheKey));
                return new JSONObject(cacheResult.get(cacheKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Maps the reply onto a response, where success means the error key is absent. For example,
     * {"error":{"message":"m","code":"7"}} gives success false, message m, code 7 and no data,
     * while {"data":[...]} gives success true with that array as the data.
     */
    private void processJSONResponse(JSONObject data) {
        if (data == null) {
            processServiceResponse(new BaseAppClappHouseResponse(null));
        } else {
            try {
                BaseAppClappHouseResponse response = new BaseAppClappHouseResponse();

                response.setSuccess(!data.has(JSON_RESULT_ERROR_VALUE));

                if (data.has(JSON_RESULT_ERROR_VALUE)) {
                    JSONObject jsonError = data.getJSONObject(JSON_RESULT_ERROR_VALUE);
                    if (jsonError.has(JSON_FIELD_ERROR_MSG)) {
                        response.setErrorMessage(jsonError.getString(JSON_FIELD_ERROR_MSG));
                    }
                    if (jsonError.has(JSON_FIELD_ERROR_CODE)) {
                        response.setErrorCode(jsonError.getString(JSON_FIELD_ERROR_CODE));
                    }
                } else {
                    if (data.has(JSON_FIELD_DATA)) {
                        response.setData(data.get(JSON_FIELD_DATA));
                    }
                }
                //Set if the process must be restarted
                if (data.has("restart_process") && !data.isNull("restart_process")) {
                    response.setRestartProcess(data.optBoolean("restart_process"));
                } else {
                    response.setRestartProcess(false);
                }
                processServiceResponse(response);
            } catch (JSONException e) {
                e.printStackTrace();
                processServiceResponse(new BaseAppClappHouseResponse(null));
            }
        }
    }

    /**
     * Returns true only for error code 1000 (compared ignoring case) while a current player
     * exists. The dialog is posted to the application handler, so it appears after this method
     * returns, and only if a current activity exists and is not finishing. Accepting the dialog
     * runs the account deletion actions for that player.
     */
    public boolean checkAndManageUserInvalid(final BaseAppClappHouseResponse response) {
        if (!StringUtils.isEmpty(response.getErrorCode())
                && response.getErrorCode().equalsIgnoreCase("1000")) {
            final GolfClubPlayer golfClubPlayer = GolfClubPlayerTable.getCurrent().getCurrentGolfClubPlayer();
            if (golfClubPlayer != null) {
                AppClappHouseApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (AppClappHouseApplication.getInstance().getCurrentActivity() != null && !AppClappHouseApplication.getInstance().getCurrentActivity().isFinishing()) {
                            DialogUtils.showInfoDialogWithCustomListener(AppClappHouseApplication.getInstance().getCurrentActivity(),
                                    I18nUtils.getTranslatedResource(R.string.TR_PROFILE_CUENTA_ELIMINADA),
                                    I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR),
                                    new IOnInfoDialogCustomActionListener() {
                                        @Override
                                        public void onDialogInfoCustomAction() {
                                            LoginUtils.deleteAccountActions(AppClappHouseApplication.getInstance().getCurrentActivity(), golfClubPlayer);
                                        }
                                    });

                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Closes without throwing, so a failing close in a finally block cannot replace the outcome of
     * the try.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An inner class, so it can use the service's isPost, getServiceUrl, id and
     * processJSONResponse; each thread handles one request.
     */
    class AppClappHouseServiceThread extends Thread {
        BaseAppClappHouseRequest request;

        public AppClappHouseServiceThread(BaseAppClappHouseRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            LogUtils.d("[WS_SERVICE] " + (isPost() ? "POST -> " : "GET -> ") + getId() + " " + getServiceUrl());
            // Set just before the reply is handed on, so an exception thrown later in
            // processJSONResponse or in the subclass callback does not trigger a second callback
            // through the cache path.
            boolean responseProcessed = false;
            try {
                StringBuffer sb;
                // Without a network, the else branch throws and sends control to the catch block
                // and its cache fallback.
                if (NetworkUtils.isNetworkAvailable(AppClappHouseApplication.getInstance().getApplicationContext())) {

                    // Only the GET branch fills this list.
                    ArrayList<NameValuePair> params = new ArrayList<>();

                    if (isPost()) {
                        HttpURLConnection con = (HttpURLConnection) new URL(getServiceUrl()).openConnection();

                        con.setRequestMethod("POST");
                        con.setConnectTimeout(TIMEOUT);
                        con.setReadTimeout(TIMEOUT);
                        con.setRequestProperty("User-Agent", "User-Agent");
                        con.setRequestProperty("Accept-Language", "UTF-8");

                        con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        con.setDoOutput(true);
                        con.setDoInput(true);

                        con.setRequestProperty("appversion", "8.3.2");
                        con.setRequestProperty("systemversion", Build.VERSION.RELEASE);
                        con.setRequestProperty("platform", "android");
                        con.setRequestProperty("brand", Build.MANUFACTURER);
                        con.setRequestProperty("device", Build.MODEL);
                        con.setRequestProperty("apptype", "app_clapphouse");
                        con.setRequestProperty("appid", "CLAPPHOUSE");

                        // A POST needs a JSON object to send as its body; without one this line
                        // throws and the call ends in the failure path.
                        LogUtils.d(id + " Request: " + request.getJSONObject().toString());
                        if (request.getHeader() != null) {
                            con.setRequestProperty("AUTH", request.getHeader().getValue());
                            LogUtils.d("[" + BaseAppClappHouseService.super.getId() + "] HEADER " + request.getHeader().getName());
                        }
                        // All headers must be set before connect, and the body is then written
                        // through getOutputStream.
                        con.connect();
                        OutputStreamWriter wr = null;
                        BufferedReader in = null;
                        try {
                            wr = new OutputStreamWriter(con.getOutputStream());
                            wr.write(request.getJSONObject().toString());
                            wr.flush();

                            //display what returns the POST request
                            int responseCode = con.getResponseCode();
                            System.out.println("\nSending 'POST' request to URL : " + getServiceUrl());
                            System.out.println("Post parameters : " + request.getJSONObject().toString());
                            // For an HTTP error status, getInputStream below throws, so error
                            // bodies never reach processJSONResponse and the cache fallback runs
                            // instead.
                            System.out.println("Response Code : " + responseCode);

                            in = new BufferedReader(
                                    new InputStreamReader(con.getInputStream()));
                            String inputLine;
                            StringBuffer response = new StringBuffer();

                            // Lines are joined without their line breaks, which the JSON parser
                            // does not need.
                            while ((inputLine = in.readLine()) != null) {
                                response.append(inputLine);
                            }
                            //print result
                            System.out.println(response.toString());
                            sb = response;
                        } finally {
                            // Reader and writer are closed before disconnect, on success and
                            // failure alike.
                            closeQuietly(in);
                            closeQuietly(wr);
                            con.disconnect();
                        }
                    } else {
                        // GET sends the request's name-value pairs in the URL instead of in a
                        // body.
                        params.addAll(request.getParams());
                        StringBuilder sbu = new StringBuilder(getServiceUrl());
                        boolean firstParam = true;
                        // Values are URL-encoded as UTF-8, names are appended as given, and the
                        // text follows getServiceUrl with no separator added before it. For
                        // example, the pairs a="x y" and b=2 append a=x+y&b=2.
                        for (NameValuePair param : params) {
                            if (!firstParam) {
                                sbu.append("&");
                            }
                            firstParam = false;
                            sbu.append(param.getName());
                            sbu.append("=");
                            sbu.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                        }
                        HttpURLConnection con = (HttpURLConnection) new URL(sbu.toString()).openConnection();

                        con.setConnectTimeout(TIMEOUT);
                        con.setReadTimeout(TIMEOUT);
                        con.setRequestMethod("GET");
                        con.setRequestProperty("User-Agent", "User-Agent");
                        con.setRequestProperty("Accept-Charset", "UTF-8");
                        con.setRequestProperty("appversion", "8.3.2");
                        con.setRequestProperty("systemversion", Build.VERSION.RELEASE);
                        con.setRequestProperty("platform", "android");
                        con.setRequestProperty("brand", Build.MANUFACTURER);
                        con.setRequestProperty("device", Build.MODEL);
                        con.setRequestProperty("apptype", "app_clapphouse");
                        con.setRequestProperty("appid", "CLAPPHOUSE");
                        if (request.getHeader() != null) {
                            con.setRequestProperty("AUTH", request.getHeader().getValue());
                            LogUtils.d("[" + BaseAppClappHouseService.super.getId() + "] HEADER " + request.getHeader().getName());
                        }

                        BufferedReader in = null;
                        try {
                            //display what returns the GET request
                            System.out.println("\nSending request to URL : " + getServiceUrl());
                            System.out.println("Response Code : " + con.getResponseCode());
                            System.out.println("Response Message : " + con.getResponseMessage());

                            in = new BufferedReader(
                                    new InputStreamReader(con.getInputStream()));
                            String inputLine;
                            StringBuffer response = new StringBuffer();

                            while ((inputLine = in.readLine()) != null) {
                                response.append(inputLine);
                            }

                            //print result
                            System.out.println(response.toString());
                            sb = response;
                        } finally {
                            closeQuietly(in);
                            con.disconnect();
                        }
                    }

                    String resultText = sb.toString();

                    LogUtils.d(id + " Response: " + resultText);

                    // A body that is not a JSON object throws here, before responseProcessed is
                    // set, so the cache fallback applies.
                    JSONObject jsonData = new JSONObject(resultText);
                    // Only replies with a data key are stored, so error replies never overwrite a
                    // cached one. The map is reloaded inside the lock so that concurrent calls do
                    // not lose each other's entries.
                    if (saveResultToCache && jsonData.has(JSON_FIELD_DATA)) {
                        synchronized (CACHE_LOCK) {
                            HashMap<String, String> cacheMap = AppClappHouseApplicationCache.getInstance().loadCacheResult(serviceId);
                            cacheMap.put(generateCacheKey(request.getJSONObject()), jsonData.toString());
                            AppClappHouseApplicationCache.getInstance().saveCacheResult(cacheMap, serviceId);
                        }
                    }
                    responseProcessed = true;
                    processJSONResponse(jsonData);
                } else {
                    throw new RuntimeException();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The reply was already handed on, so no second callback is made.
                if (responseProcessed) {
                    return;
                }

                // Falls back to the cached reply only when caching is on and the request has a
                // JSON object to build the key from; otherwise the subclass receives a null-based
                // response.
                if (saveResultToCache && request.getJSONObject() != null) {
                    processJSONResponse(manageError(generateCacheKey(request.getJSONObject())));
                } else {
                    processJSONResponse(null);
                }
            }
        }
    }
}
