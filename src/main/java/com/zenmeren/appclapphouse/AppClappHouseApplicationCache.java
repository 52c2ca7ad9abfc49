/*
 * Stores the app's settings and session state as key/value pairs through the save and get helpers
 * inherited from BaseApplicationCache, behind one lazily created instance reached through
 * getInstance(). Most members are getter/setter pairs over a fixed key. Some build a key per golf
 * club or document by appending or formatting an id, so a setter and its getter must be given the
 * same id to meet. Player and player club are kept as JSON. Event and month filters are kept as
 * lists that fall back to "everything selected" when nothing is stored. Response caches skip the
 * key/value store and are serialized as HashMaps into files under the app's cache directory.
 */
package com.zenmeren.appclapphouse;

import android.content.Context;
import android.location.Location;

import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.TournamentFilter;
import com.zenmeren.appclapphouse.model.TournamentFilterTable;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.BaseApplicationCache;
import com.zenmeren.commons.utils.StringUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AppClappHouseApplicationCache extends BaseApplicationCache {
	private static final String KEY_LAST_SYNCHRONIZATION_TRY = "LAST_SYNCHRONIZATION_TRY";
	private static final String KEY_APP_VERSION_LAST_SUCCESFULL_SYNC = "KEY_APP_VERSION_LAST_SUCCESFULL_SYNC";
	private static final String KEY_DATABASE_CREATED = "DATABASE_CREATED";
	private static final String KEY_INITIAL_DATA_LOADED = "INITIAL_DATA_LOADED";
	private static final String KEY_CURRENT_USERNAME = "CURRENT_USERNAME";
	private static final String KEY_CURRENT_PASSWORD = "CURRENT_PASSWORD";
    private static final String KEY_CURRENT_USER_ID = "CURRENT_USER_ID";
    private static final String KEY_CURRENT_GOLF_CLUB_ID = "KEY_CURRENT_GOLF_CLUB_ID";
	private static final String KEY_LAST_USERNAME = "LAST_USERNAME";
	private static final String KEY_LAST_PASSWORD = "LAST_PASSWORD";
	private static final String KEY_LAST_USER_ID = "LAST_USER_ID";
    private static final String KEY_FACEBOOK_USER = "KEY_FACEBOOK_USER";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final String KEY_SMS_CODE = "KEY_SMS_CODE";
    private static final String KEY_CURRENT_DEVICE_ID = "KEY_CURRENT_DEVICE_ID";
    private static final String KEY_CURRENT_SMS_CODE = "KEY_CURRENT_SMS_CODE";
    private static final String KEY_PLAYER_CLUB_ID = "KEY_PLAYER_CLUB_ID";
    private static final String KEY_CURRENT_PLAYER_CLUB_ID = "KEY_CURRENT_PLAYER_CLUB_ID";
    private static final String KEY_PLAYER = "KEY_PLAYER";
    private static final String KEY_PLAYER_CLUB = "KEY_PLAYER_CLUB";
    private static final String KEY_LAST_SCHEMA_VERSION = "KEY_LAST_SCHEMA_VERSION";
    /**
     * Format pattern with two slots, club id then document oid or file name, e.g. club 5 and oid
     * 42 give "KEY_DOCUMENT_DOWNLOADED_5_42".
     */
    private static final String KEY_DOCUMENT_DOWNLOADED = "KEY_DOCUMENT_DOWNLOADED_%s_%s";
    private static final String KEY_TERMS_ACCEPTED = "KEY_TERMS_ACCEPTED";
    private static final String KEY_CURRENT_EVENT_FILTERS = "KEY_CURRENT_EVENT_FILTERS";
    /**
     * Format pattern with one slot for the golf club id, so each club keeps its own last-viewed
     * date.
     */
    private static final String KEY_POINT_ENTRIES_VIEWED = "KEY_POINT_ENTRIES_VIEWED_%s";
    private static final String KEY_CURRENT_EVENT_MONTH_FILTERS = "KEY_CURRENT_EVENT_MONTH_FILTERS";
    private static final String KEY_CURRENT_USER_NAME = "KEY_CURRENT_USER_NAME";
    private static final String KEY_CURRENT_BACKGROUND_LOCALIZED = "KEY_CURRENT_BACKGROUND_LOCALIZED";
    private static final String KEY_PREFERRED_PLAYER_LANGUAGE = "KEY_PREFERRED_PLAYER_LANGUAGE";
	/**
	 * Prefix only; the golf club id is appended, e.g. club 12 gives "KEY_CLIENT_CODE_12".
	 */
	private static final String KEY_CLIENT_CODE = "KEY_CLIENT_CODE_";
	private static final String KEY_MAX_SENT_DATE_TIMESTAMP_JSON = "KEY_MAX_SENT_DATE_TIMESTAMP_JSON";
	/**
	 * Prefix only; the current club id is appended. clearMaxSentDateTimestamps matches keys by
	 * this substring, so the JSON key above, which contains it, is removed there too.
	 */
	private static final String KEY_MAX_SENT_DATE_TIMESTAMP = "KEY_MAX_SENT_DATE_TIMESTAMP_";
	private static final String KEY_ALREADY_CLICKED_ON_ANOTAR = "KEY_ALREADY_CLICKED_ON_ANOTAR";
	private static final String KEY_APP_TERMS = "KEY_APP_TERMS";
	private static final String KEY_APP_PRIVACY = "KEY_APP_PRIVACY";
	private static final String KEY_DEVICE_LOCATION_LATITUDE_E6 = "KEY_DEVICE_LOCATION_LATITUDE_E6";
	private static final String KEY_DEVICE_LOCATION_LONGITUDE_E6 = "KEY_DEVICE_LOCATION_LONGITUDE_E6";
	private static final String KEY_APP_RATIONALE_DISPLAY_STATUS = "KEY_APP_RATIONALE_DISPLAY_STATUS";
    private static AppClappHouseApplicationCache _instance;
    /**
     * The twelve month values 0 to 11 used as the default month filter; callers get copies, never
     * this array.
     */
    private Integer[] mMonths = new Integer[] {0,1,2,3,4,5,6,7,8,9,10,11};

    private AppClappHouseApplicationCache(final Context pContext) {
        super(pContext);
    }

    /**
     * Created on the first call with the current application as its Context; later calls return
     * that same object.
     */
    public static AppClappHouseApplicationCache getInstance() {
        if (_instance == null) {
            _instance = new AppClappHouseApplicationCache((AppClappHouseApplication.getCurrent()));
        }
        return _instance;
    }

    public boolean isDatabaseCreated() {
        return getBoolean(KEY_DATABASE_CREATED, false);
    }

    public void setIsDatabaseCreated(final boolean pValue) {
        saveBoolean(KEY_DATABASE_CREATED, pValue);
    }


    public boolean isInitialDataLoaded() {
        return getBoolean(KEY_INITIAL_DATA_LOADED, false);
    }

    public void setIsInitialDataLoaded(final boolean pValue) {
        saveBoolean(KEY_INITIAL_DATA_LOADED, pValue);
    }


    public Long getLastSynchronizationTry() {
        return getLong(KEY_LAST_SYNCHRONIZATION_TRY);
    }

    public void setLastSynchronizationTry(Long pValue) {
        saveLong(KEY_LAST_SYNCHRONIZATION_TRY, pValue);
    }


	/**
	 * Coordinates are kept as ints scaled by one million; a stored value of -1 for either one is
	 * taken to mean no location and gives null.
	 */
	public Location getDeviceLocation() {
		int latitude = getInt(KEY_DEVICE_LOCATION_LATITUDE_E6);
		int longitude = getInt(KEY_DEVICE_LOCATION_LONGITUDE_E6);
		if(latitude == -1 || longitude == -1) return null;
		Location location = new Location("");
		// Undoes the scaling, e.g. a stored 40416775 becomes 40.416775 degrees.
		double lat = latitude / 1.0E6;
		location.setLatitude(lat);
		location.setLongitude(longitude / 1.0E6);
		return location;
	}

	public void setDeviceLocation(Location location) {
		// Multiplies by 1E6 and casts, which drops digits past the sixth decimal; the largest
		// longitude, 180, gives 180000000 and fits in an int.
		saveInt(KEY_DEVICE_LOCATION_LATITUDE_E6,(int) (location.getLatitude() * 1E6));
		saveInt(KEY_DEVICE_LOCATION_LONGITUDE_E6,(int) (location.getLongitude() * 1E6));
	}

    public void setAppVersionLastSync(String pValue) {
        saveString(KEY_APP_VERSION_LAST_SUCCESFULL_SYNC, pValue);
    }

    public String getAppVersionLastSync() {
        return getString(KEY_APP_VERSION_LAST_SUCCESFULL_SYNC);
    }

    public void setCurrentUser(String pValue) {
        saveString(KEY_CURRENT_USERNAME, pValue);
    }

    public String getCurrentUser() {
        return getString(KEY_CURRENT_USERNAME);
    }

    public void setCurrentPassword(String pValue) {
        saveString(KEY_CURRENT_PASSWORD, pValue);
    }

    public String getCurrentPass() {
        return getString(KEY_CURRENT_PASSWORD);
    }

    public void setCurrentUserId(Long pValue) {
        saveLong(KEY_CURRENT_USER_ID, pValue);
    }

    public Long getCurrentUserId() {
        return getLong(KEY_CURRENT_USER_ID);
    }

    public void setCurrentGolfClubId(Long pValue) {
        saveLong(KEY_CURRENT_GOLF_CLUB_ID, pValue);
    }

    public Long getCurrentGolfClubId() {
        return getLong(KEY_CURRENT_GOLF_CLUB_ID);
    }

    public void setLastUser(String pValue) {
        saveString(KEY_LAST_USERNAME, pValue);
    }

    public String getLastUser() {
        return getString(KEY_LAST_USERNAME);
    }

    public void setLastPassword(String pValue) {
        saveString(KEY_LAST_PASSWORD, pValue);
    }

    public String getLastPass() {
        return getString(KEY_LAST_PASSWORD);
    }

    public void setLastUserId(Long pValue) {
        saveLong(KEY_LAST_USER_ID, pValue);
    }

    public Long getLastUserId() {
        return getLong(KEY_LAST_USER_ID);
    }

	public void setFacebookUser(boolean pValue) {
		saveBoolean(KEY_FACEBOOK_USER, pValue);
	}

    public boolean isFacebookUser() {
        return getBoolean(KEY_FACEBOOK_USER, false);
    }

    public void setCurrentDeviceId(String pValue) {
        saveString(KEY_CURRENT_DEVICE_ID, pValue);
    }

    public String getCurrentDeviceId() {
        // Wrapped with getStringNullSafe, unlike getDeviceId, which returns the raw stored value.
        return StringUtils.getStringNullSafe(getString(KEY_CURRENT_DEVICE_ID));
    }

    public void setCurrentSmsCode(String pValue) {
        saveString(KEY_CURRENT_SMS_CODE, pValue);
    }

    public String getCurrentPlayerClubId() {
        return StringUtils.getStringNullSafe(getString(KEY_CURRENT_PLAYER_CLUB_ID));
    }

    public void setCurrentPlayerClubId(String pValue) {
        saveString(KEY_CURRENT_PLAYER_CLUB_ID, pValue);
    }

    public String getCurrentSmsCode() {
        return StringUtils.getStringNullSafe(getString(KEY_CURRENT_SMS_CODE));
    }

	public void setAlreadyClickedOnAnotar(boolean value){
		saveBoolean(KEY_ALREADY_CLICKED_ON_ANOTAR,value);
	}

	public boolean getAlreadyClickedOnAnotar(){
		return getBoolean(KEY_ALREADY_CLICKED_ON_ANOTAR,false);
	}

    /**
     * Writes the whole map as one serialized object, replacing any earlier file for the same name.
     * Any failure is printed and swallowed, so callers get no signal that nothing was saved.
     */
    public void saveCacheResult(HashMap<String, String> pItems, String pCacheName) {
        try {
            // A null map is saved as an empty one, so a later load gives an empty map rather than
            // a stale file.
            HashMap<String, String> itemsToSave = (pItems == null ? new HashMap<String,
                    String>() : pItems);
            FileOutputStream fos = new FileOutputStream(AppClappHouseApplication.getCurrent()
					.getCacheDir().getAbsolutePath()
                    + "/ResponseCache_" + pCacheName.toUpperCase() + ".dat");
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(itemsToSave);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, String> loadCacheResult(String pCacheName) {
        // Default result: returned unchanged when the file is missing, empty or unreadable, so
        // callers never receive null from this method.
        HashMap<String, String> items = new HashMap<String, String>();
        try {
            File f = new File(AppClappHouseApplication.getCurrent().getCacheDir().getAbsolutePath()
                    + "/ResponseCache_"
                    + pCacheName.toUpperCase() + ".dat");
            if (f.exists()) {
                FileInputStream fis = new FileInputStream(f);
                try {
                    ObjectInputStream is = new ObjectInputStream(fis);
                    items = (HashMap<String, String>) is.readObject();
                } finally {
                    // Closing the file stream here also runs when readObject throws, before the
                    // outer catch blocks handle the error.
                    fis.close();
                }
            }
        } catch (EOFException eof) {
            //No se carga nada porque estaba vacio
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public void setDeviceId(String pValue) {
        saveString(KEY_DEVICE_ID, pValue);
    }

    public String getDeviceId() {
        return getString(KEY_DEVICE_ID);
    }

    public void setPlayerClubId(String pValue) {
        saveString(KEY_PLAYER_CLUB_ID, pValue);
    }

    public String getPlayerClubId() {
        return getString(KEY_PLAYER_CLUB_ID);
    }

    public void setSmsCode(String pValue) {
        saveString(KEY_SMS_CODE, pValue);
    }

    public String getSmsCode() {
        return getString(KEY_SMS_CODE);
    }

    public void setPlayer(Player pPlayer) {
        try {
            // A null player removes the key rather than storing an empty object; if toJson throws,
            // the old value is kept.
            if (pPlayer != null) saveJSON(KEY_PLAYER, pPlayer.toJson());
            else removeKey(KEY_PLAYER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Player getPlayer() {
        // Builds a new Player from the stored JSON on each call, so changes to the returned object
        // are not saved until setPlayer is called.
        return new Player(getJSON(KEY_PLAYER));
    }

    public void setPlayerClub(PlayerClub pPlayerClub) {
        try {
            if (pPlayerClub != null) saveJSON(KEY_PLAYER_CLUB, pPlayerClub.toJson());
            else removeKey(KEY_PLAYER_CLUB);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PlayerClub getPlayerClub() {
        // Same as getPlayer: each call gives a new PlayerClub that is not tied to storage.
        return new PlayerClub(getJSON(KEY_PLAYER_CLUB));
    }

	public void setClientCode(Long golfClubId, String pValue) {
		// The id is joined by string concatenation, so a null id gives the key
		// "KEY_CLIENT_CODE_null".
		saveString(KEY_CLIENT_CODE+golfClubId, pValue);
	}

	public String getClientCode(Long golfClubId) {
		return getString(KEY_CLIENT_CODE+golfClubId);
	}

    /**
     * Looks up the current club id, then its row in GolfClubTable; returns an empty string when
     * there is no id or no matching row.
     */
    public String getCurrentGolfClubName() {
		String golfClubName = "";
	    Long oid = getCurrentGolfClubId();
		if(oid!= null){
			GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(oid);
			if(golfClub != null){
				golfClubName=golfClub.getName();
			}
		}
		return golfClubName;
    }

    public Long getLastMdfSchemaVersion() {
        return getLong(KEY_LAST_SCHEMA_VERSION);
    }

    public void setLastMdfSchemaVersion(Long pValue) {
        saveLong(KEY_LAST_SCHEMA_VERSION, pValue);
    }

    public void setDocumentDownloadedPath(Long pClubId, Document pDocument, String pPath) {
        // Nothing is saved unless club id, document and document oid are all present.
        if (pClubId != null && pDocument != null && pDocument.getOid() != null) {
            saveString(getDocumentKey(pClubId, pDocument), pPath);
        }
    }

    public String getDocumentDownloadedPath(Long pClubId, Document pDocument, String pPath) {
        if (pClubId != null && pDocument != null && pDocument.getOid() != null) {
            // The key is built exactly as in setDocumentDownloadedPath; the pPath argument does
            // not take part in the lookup.
            return getString(getDocumentKey(pClubId, pDocument));
        } else {
            return "";
        }
    }

    public void setPDFDownloadedPath(Long pClubId, String pFileName, String pPath) {
        // Keyed by file name through the same pattern as documents, so both kinds of path share
        // one key space per club.
        if (pClubId != null && !StringUtils.isEmpty(pFileName)) {
            saveString(getDocumentKey(pClubId, pFileName), pPath);
        }
    }

    public String getPDFDownloadedPath(Long pClubId, String pFileName, String pPath) {
        if (pClubId != null && !StringUtils.isEmpty(pFileName)) {
            return getString(getDocumentKey(pClubId, pFileName));
        } else {
            return "";
        }
    }

    /**
     * String.valueOf keeps the oid as text; the key holds the id as written, e.g. "…_5_42".
     */
    private String getDocumentKey(Long pClubId, Document pDocument) {
        return String.format(KEY_DOCUMENT_DOWNLOADED, String.valueOf(pClubId), String.valueOf
                (pDocument.getOid()));
    }

    private String getDocumentKey(Long pClubId, String pFileType) {
        return String.format(KEY_DOCUMENT_DOWNLOADED, String.valueOf(pClubId), pFileType);
    }

    public void setAcceptedTermsAndConditions(boolean pValue) {
        saveBoolean(KEY_TERMS_ACCEPTED, pValue);
    }

    public boolean getAcceptedTermsAndConditions() {
        return getBoolean(KEY_TERMS_ACCEPTED, false);
    }

    public void setLastTimePointsViewed(Long pGolfClubId, Date pDate) {
        // String.valueOf on a null club id yields "null", so a null id still reads and writes one
        // shared key.
        saveDate(String.format(KEY_POINT_ENTRIES_VIEWED, String.valueOf(pGolfClubId)), pDate);
    }

    public Date getLastTimePointsViewed(Long pGolfClubId) {
        return getDate(String.format(KEY_POINT_ENTRIES_VIEWED, String.valueOf(pGolfClubId)));
    }

    /**
     * When no list is stored, falls back to the oid of every row in TournamentFilterTable, so the
     * default is all filters selected.
     */
    public ArrayList<Long> getCurrentEventFilters() {
        ArrayList<Long> array = getLongArray(KEY_CURRENT_EVENT_FILTERS);

        return array == null ? TournamentFilterTable.getCurrent().findAllValuesOfColumnAsLongList
                (TournamentFilterTable.getCurrent().columnOid) : array;
    }

    public void saveCurrentEventFilters(ArrayList<Long> pEventFilters) {
        // A null or empty list is ignored, leaving the previously stored list in place.
        if (pEventFilters != null && pEventFilters.size() > 0) {
            saveLongArray(KEY_CURRENT_EVENT_FILTERS, pEventFilters);
        }
    }

    public void addEventFilter(TournamentFilter pFilter) {
        if (pFilter == null) {
            return;
        }
        // Reads through getCurrentEventFilters, so the first add when nothing is stored starts
        // from the full table list.
        ArrayList<Long> array = getCurrentEventFilters();
        if (array == null) {
            array = new ArrayList<Long>();
        }
        // An id already present ends the call without writing, so duplicates never reach storage.
        if (!array.contains(pFilter.getOid())) {
            array.add(pFilter.getOid());
        } else {
            return;
        }
        saveCurrentEventFilters(array);
    }

    public void removeEventFilter(TournamentFilter pFilter) {
        if (pFilter == null) {
            return;
        }
        ArrayList<Long> array = getCurrentEventFilters();
        if (array != null) {
            // The argument is a Long, so remove(Object) is chosen and the matching value is
            // removed, not an index.
            array.remove(pFilter.getOid());
        }
        // Writes through saveLongArray directly rather than saveCurrentEventFilters, so an emptied
        // list is passed to storage instead of being skipped.
        saveLongArray(KEY_CURRENT_EVENT_FILTERS, array);
    }

    public String getCurrentEventFiltersAsString() {
        ArrayList<Long> array = getCurrentEventFilters();
        StringBuilder builder = new StringBuilder();
        // Each id is followed by ", ", so ids 3 and 7 give "3, 7, " with a trailing separator; no
        // ids give "".
        for (Long f : array) {
            builder.append(f);
            builder.append(", ");
        }
        return builder.toString();
    }


    public ArrayList<Integer> getCurrentEventMonthFilters() {
        ArrayList<Integer> array = getIntegerArray(KEY_CURRENT_EVENT_MONTH_FILTERS);

        // new ArrayList copies the months, so callers that change the returned list do not change
        // mMonths.
        return array == null ? new ArrayList<Integer>(Arrays.asList(mMonths)) : array;
    }

    public void saveCurrentEventMonthFilters(ArrayList<Integer> pEventFilters) {
        saveIntegerArray(KEY_CURRENT_EVENT_MONTH_FILTERS, pEventFilters);
    }

    public void addEventMonthFilter(Integer month) {
        if (month == null) {
            return;
        }
        ArrayList<Integer> array = getCurrentEventMonthFilters();
        if (array == null) {
            array = new ArrayList<Integer>(Arrays.asList(mMonths));
        }
        // A month already in the list ends the call without saving.
        if (!array.contains(month)) {
            array.add(month);
        } else {
            return;
        }
        saveCurrentEventMonthFilters(array);
    }

    public void removeEventMonthFilter(Integer month) {
        if (month == null) {
            return;
        }
        ArrayList<Integer> array = getCurrentEventMonthFilters();
        if (array != null) {
            // The argument is an Integer, so remove(Object) runs: removing month 3 deletes the
            // value 3, not the element at position 3.
            array.remove(month);
        }
        // Saved even when the list ends up empty; unlike event filters, no empty-list check is
        // made here.
        saveCurrentEventMonthFilters(array);
    }

    public void saveCurrentUserName(String pValue) {
        saveString(KEY_CURRENT_USER_NAME, pValue);
    }

    public String getCurrentUserName() {
        return getString(KEY_CURRENT_USER_NAME);
    }

    public void setBackgroundLocalized(String pValue) {
         saveString(KEY_CURRENT_BACKGROUND_LOCALIZED, pValue);
    }

    public String getBackgroundLocalized() {
        return getString(KEY_CURRENT_BACKGROUND_LOCALIZED);
    }


    public void setPreferredLanguage(String pValue) {
        saveString(KEY_PREFERRED_PLAYER_LANGUAGE, pValue);
    }

    public String getPreferredPlayerLanguage() {
        return getString(KEY_PREFERRED_PLAYER_LANGUAGE);
    }

    public void setMaxSentDateTimestamp(int pValue) {
		// The club id comes from LoginUtils, not from this class's stored current club; with no
		// club nothing is written.
		Long clubId = LoginUtils.getCurrentGolfClubId();
		if(clubId != null) {
			saveInt(KEY_MAX_SENT_DATE_TIMESTAMP + clubId, pValue);
		}
    }

    public int getMaxSentDateTimestamp() {
	    int days = -1;
	    Long clubId = LoginUtils.getCurrentGolfClubId();
	    if(clubId != null) {
		    days = getInt(KEY_MAX_SENT_DATE_TIMESTAMP + clubId);
	    }
	    // With no current club, or a stored -1, the result is 0, so callers always receive a
	    // non-negative default rather than -1.
	    return days == -1 ? 0 : days;
    }

	public void clearMaxSentDateTimestamps() {
		// Scans every stored key, clearing this value for all clubs at once rather than only the
		// current one.
		Map<String,?> dates = preferences.getAll();
		if(dates != null) {
			for (String key : dates.keySet()) {
				// Matches by substring anywhere in the key, e.g. "KEY_MAX_SENT_DATE_TIMESTAMP_12"
				// and also "KEY_MAX_SENT_DATE_TIMESTAMP_JSON".
				if (key.contains(KEY_MAX_SENT_DATE_TIMESTAMP)) {
					removeKey(key);
				}
			}
		}
	}

	public void setTermsUrl(String pValue) {
		saveString(KEY_APP_TERMS, pValue);
	}

	public String getTermsUrl() {
		return getString(KEY_APP_TERMS);
	}

	public void setPrivacyUrl(String pValue) {
		saveString(KEY_APP_PRIVACY, pValue);
	}

	public String getPrivacyUrl() {
		return getString(KEY_APP_PRIVACY);
	}
}
