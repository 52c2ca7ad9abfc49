/*
 * Turns JSON responses from the club web service into local database rows, in-memory session state
 * and cache values. Most parse methods check a key with has and isNull, walk the array under it,
 * build one model object per entry, and save it. Many entries get their array index as sort order,
 * and some also get the current golf club id from LoginUtils. Several batches run inside an
 * AppClappHouseDatabase transaction: it is committed after the loop and rolled back in a finally
 * block if an exception skipped the commit. Date and date-time text is read with SimpleDateFormat
 * instances zoned to the current club or to Europe/Madrid, and parseJSONObject with saveJSONArray
 * map JSON keys onto table columns by their sync names.
 */
package com.zenmeren.appclapphouse.json;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.account.utils.RegistryDataContainer;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.bookings.BookingPaymentSession;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoChecking;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPaymentMethod;
import com.zenmeren.appclapphouse.model.ActiveAccountModel;
import com.zenmeren.appclapphouse.model.ActiveAccountModelTable;
import com.zenmeren.appclapphouse.model.AppClappHouseDatabase;
import com.zenmeren.appclapphouse.model.CHLocale;
import com.zenmeren.appclapphouse.model.CTABooking;
import com.zenmeren.appclapphouse.model.DigitalLicenseType;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.Link;
import com.zenmeren.appclapphouse.model.MenuItem;
import com.zenmeren.appclapphouse.model.MenuItemTable;
import com.zenmeren.appclapphouse.model.NotificationType;
import com.zenmeren.appclapphouse.model.Pair;
import com.zenmeren.appclapphouse.model.SplashImage;
import com.zenmeren.appclapphouse.model.SplashImageGolfClub;
import com.zenmeren.appclapphouse.model.SplashImageTable;
import com.zenmeren.appclapphouse.model.SponsorInfo;
import com.zenmeren.appclapphouse.model.SponsorInfoTable;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentFilter;
import com.zenmeren.appclapphouse.model.TournamentPaymentMethod;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.model.UserNotification;
import com.zenmeren.appclapphouse.model.UserNotificationType;
import com.zenmeren.appclapphouse.model.UserPointEntry;
import com.zenmeren.appclapphouse.model.Voucher;
import com.zenmeren.appclapphouse.model.WizardImage;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.eventregisterinstructions.model.RegisterInstructions;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.QueryResult;
import com.zenmeren.mdf.criteria.Criteria;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of helper methods to parse AppClappHouse Webservice responses.
 */
public class JSONMDFUtils {
    
    /**
     * Patterns used by every formatter in this class. Dates are year-month-day and date-times add
     * hours and minutes, with no seconds and no zone in the text, so the zone set on each
     * formatter decides which instant a value stands for.
     */
    public static final String JSON_DATETIME_PARSE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String JSON_DATE_PARSE_PATTERN = "yyyy-MM-dd";

    /**
     * Shared formatter with no zone set, so it uses the device default zone at the time it is
     * created. The methods in this class build fresh zoned formatters instead of using it.
     */
    public static final SimpleDateFormat JSON_DATETIME_PARSE = new SimpleDateFormat(JSON_DATETIME_PARSE_PATTERN);
    
    public static final SimpleDateFormat JSON_DATE_PARSE = new SimpleDateFormat(JSON_DATE_PARSE_PATTERN);
    
    /**
     * Builds a new date-time formatter in the club's own zone. The club is loaded by primary key,
     * and its zone is used only when the id is non-null, the row exists and the zone text is
     * non-empty; otherwise Europe/Madrid is used. TimeZone.getTimeZone returns GMT for an id it
     * does not recognise, so an unknown zone name in the club row gives GMT times. Each call
     * returns its own instance.
     */
    public static SimpleDateFormat getJsonDatetimeFormatWithClubTimeZone(Long clubId) {
    	String timeZone = null;
    	
    	if (clubId != null) {
    		GolfClub club = (GolfClub)GolfClubTable.getCurrent().findOneByPk(clubId);
    		
    		if (club != null && !StringUtils.isEmpty(club.getTimeZone())) {
    			timeZone = club.getTimeZone();
    		}
    	}
    	if (timeZone == null) {
    		timeZone = "Europe/Madrid";
    	}

		LogUtils.d("CURRENT_TIMEZONE " + timeZone);
    	SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATETIME_PARSE_PATTERN);
    	sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
    	
    	return sdf;
    }
    
    /**
     * Keeps the zone fixed at Madrid and lets the caller choose the layout pattern.
     */
    public static SimpleDateFormat getJsonDatetimeFormatWithMadridTimeZoneAndPattern(String pattern) {
		LogUtils.d("CURRENT_TIMEZONE " + "Europe/Madrid");
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
		return sdf;
	}

	/**
	 * Madrid date-time formatter, used by parseJSONObject for DateTime columns on every table
	 * except the two booking tables.
	 */
	public static SimpleDateFormat getJsonDatetimeFormatMadrid() {
		SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATETIME_PARSE_PATTERN);
		sdf.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
		return sdf;
	}
    
    /**
     * Uses the device zone, so the same text maps to different instants on devices set to
     * different zones.
     */
    public static SimpleDateFormat getJsonDatetimeFormatWithDefaultTimeZone() {
        SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATETIME_PARSE_PATTERN);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf;
    }
    
    /**
     * Date-only counterpart of getJsonDatetimeFormatWithClubTimeZone, with the same fallback to
     * Europe/Madrid. A parsed date is midnight in that zone, so in winter a Madrid date becomes
     * 23:00 UTC on the previous day.
     */
    public static SimpleDateFormat getJsonDateFormatWithClubTimeZone(Long clubId) {
    	String timeZone = null;
    	
    	if (clubId != null) {
    		GolfClub club = (GolfClub)GolfClubTable.getCurrent().findOneByPk(clubId);
    		
    		if (club != null && !StringUtils.isEmpty(club.getTimeZone())) {
    			timeZone = club.getTimeZone();
    		}
    	}
    	if (timeZone == null) {
    		timeZone = "Europe/Madrid";
    	}

		LogUtils.d("CURRENT_TIMEZONE " + timeZone);
    	SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATE_PARSE_PATTERN);
    	sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
		return sdf;
    }

	/**
	 * Madrid date-only formatter, used for Date columns in parseJSONObject outside the booking
	 * tables.
	 */
	public static SimpleDateFormat getJsonDateFormatMadrid() {
		SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATE_PARSE_PATTERN);
		sdf.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
		return sdf;
	}

	/**
	 * Date-only formatter in UTC, where each parsed date is midnight UTC.
	 */
	public static SimpleDateFormat getJsonDateFormatUTC() {
		SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATE_PARSE_PATTERN);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf;
	}

	/**
	 * Returns only the zone id, chosen by the same rule as the club formatters. The club's zone is
	 * used when the id is known, the row exists and the zone text is non-empty; otherwise the
	 * result is Europe/Madrid.
	 */
	public static String getTimeZoneForCurrentClub(Long currentGolfClubId) {
		if (currentGolfClubId != null) {
			GolfClub club = (GolfClub)GolfClubTable.getCurrent().findOneByPk(currentGolfClubId);
			if (club != null && !StringUtils.isEmpty(club.getTimeZone())) {
				return club.getTimeZone();
			}
		}
		return "Europe/Madrid";
	}
    
    /**
     * Very simple parse method. It uses a basic popular rule: the json tags has to match the table fields.<br/>
     * Rules:
     * <ul>
     * <li>The JSONtag has to be the same of a column sync name of a table.</li>
     * <li>The type of string value has to be compatible with the table data type.</li>
     * <li>The date values must have a valid format: <strong>yyyy-MM-dd</strong> for dates and
     * <strong>yyyy-MM-dd HH:mm</strong> for date times</li> 
     * </ul>
     * Values that cannot be parsed are logged and skipped.
     * 
     * @param object The object wich will be modified with json data.
     * @param oJsonData JSON data
     */
    public static void parseJSONObject( BaseTableObject object, JSONObject oJsonData ) throws ParseException {
        // Walks every key of the JSON object and looks each one up as a column sync name on the
        // object's table. Keys with no matching column are skipped without logging.
        Iterator<String> iterator = oJsonData.keys();
        while( iterator.hasNext() ) {
            String key = iterator.next();
            DatabaseColumn column = object.getTable().getColumnBySyncName(key);
            if( column == null ) {
                continue;       //ignored jsontag
            }
            try {
            	// Date and DateTime columns are parsed from text into Date values. Every other
            	// column type goes through setXMLStringValue, which receives either the raw text
            	// or null.
            	if (DatabaseColumnType.Date.equals(column.getDbType())) {
            		String value = oJsonData.getString(key);
            		// Text equal to "null" in any letter case leaves the date column unchanged.
            		// The non-date branch below writes null instead.
            		if (value.equalsIgnoreCase("null")) {
            			continue;       //ignored jsontag
            		}

					// Special parsing for the table USER_BOOKING *********************
					if (object.getTable().getSqlTableName().equalsIgnoreCase("user_booking") || 
							object.getTable().getSqlTableName().equalsIgnoreCase("user_booking_friend")) {
						// Booking rows are read in the zone of the current golf club from
						// LoginUtils, so booking times follow the club's local clock. With no
						// current club id, the formatter falls back to Madrid.
						object.setValue(column, getJsonDateFormatWithClubTimeZone(LoginUtils.getCurrentGolfClubId()).parse(value));
					} else {
						// Every other table reads dates in Madrid.
						object.setValue(column, getJsonDateFormatMadrid().parse(value));
					}
	            	
            	} else if (DatabaseColumnType.DateTime.equals(column.getDbType())) {
            		String value = oJsonData.getString(key);
            		if (value.equalsIgnoreCase("null")) {
            			continue;       //ignored jsontag
            		}
                	
					// Special parsing for the table USER_BOOKING *********************
					if (object.getTable().getSqlTableName().equalsIgnoreCase("user_booking") || 
							object.getTable().getSqlTableName().equalsIgnoreCase("user_booking_friend")) {
						object.setValue(column, getJsonDatetimeFormatWithClubTimeZone(LoginUtils.getCurrentGolfClubId()).parse(value));
					} else {
						object.setValue(column, getJsonDatetimeFormatMadrid().parse(value));
					}
                } else {
                    // JSON null clears the column by writing null. Any other value is passed as
                    // its string form, so numbers and booleans arrive as text.
                    if( oJsonData.isNull(key) ) {
                        object.setXMLStringValue(column, null);
                    } else {
                        object.setXMLStringValue(column, oJsonData.getString(key));
                    }
                }
            } catch (Exception ex) {
                // A failure on one key, including a ParseException from a badly formed date, is
                // logged with the key and the message. The loop then moves on, so one bad value
                // does not stop the other keys.
                LogUtils.w(String.format("JSON MDF: DataSyncWarning-> %s parsing value for %s column", ex.getMessage(), key));
            }
        }
    }

    /**
     * Saves a JSONArray into the database.
     * 
     * @param table
     *            The table object where the JSON data will be inserted
     * @param jsonArray
     *            The JSON array response
     * @throws ParseException
     *             When there was an error parsing the data.
     * @throws RuntimeException
     *             When an object could not be saved.
     * @throws JSONException
     *             When an element of the array is not a JSON object.
     */
    public static void saveJSONArray(BaseTable table, JSONArray jsonArray) throws ParseException, RuntimeException, JSONException {
        // Each element must be a JSON object, or getJSONObject throws JSONException. Each element
        // becomes a new row from table.createNewObject, is filled by parseJSONObject and is saved
        // at once.
        int jsonArraySize = jsonArray.length();
        for (int i = 0; i < jsonArraySize; i++) {
            JSONObject oJsonData = jsonArray.getJSONObject(i);
            BaseTableObject obj = table.createNewObject();
            parseJSONObject(obj, oJsonData);
            QueryResult result = obj.save();
            // The first failed save throws with that save's message. Rows saved earlier are kept,
            // because this method opens no transaction of its own. For example, with three
            // elements where the second fails, the first stays saved and the third is never read.
            if (!result.isSuccess()) {
                throw new RuntimeException(result.getMessage());
            }
        }
    }

    /**
     * A null list gives an empty array; otherwise the ids are added in list order.
     */
    public static JSONArray convertToJSONArray(ArrayList<Long> tournamentParentTypeIds) {
        JSONArray jsonArray = new JSONArray();
        if (tournamentParentTypeIds != null) {
            for (Long currentId : tournamentParentTypeIds) {
                jsonArray.put(currentId);
            }
        }
        return jsonArray;
    }
    
    /**
     * Converts the unicode chars inside a string into an escaped value.
     * 
     * @param unescapedValue
     *            The string where the unicode chars are going to be converted
     * @return Escaped value
     */
    public static String escapeUnicodeChars(String unescapedValue) {
        StringBuilder b = new StringBuilder();
        for (char c : unescapedValue.toCharArray()) {
            if (c >= 128) {
                b.append('\\');
                b.append("u");
                b.append(String.format("%04X", (int) c));
            }
            else {
                b.append(c);
            }
        }
        return b.toString();
    }

	/**
	 * Stores the default splash, the club list with a splash for each club, and the tutorial
	 * images. Each section has its own has and isNull guard, so a response may carry any subset of
	 * them. A null response does nothing.
	 */
	public static void parseSplashServiceResponse(JSONObject response) {
		if (response == null) {
			return;
		}

		try {
			// The default splash duration is reused for every club splash below, so it has to be
			// read first. It stays 0 when there is no splash object, and optInt also gives 0 when
			// the duration is missing.
			int durationDefaultSplash = 0;
			if (response.has("splash") && !response.isNull("splash")) {
				JSONObject oSplashObject = response.optJSONObject("splash");
				if (oSplashObject != null ) {
					SplashImage spash = new SplashImage();
					spash.setImage(oSplashObject.optString("splash"));
					durationDefaultSplash = oSplashObject.optInt("duration");
					spash.setDuration(durationDefaultSplash);
					// Marked as the default so it can be told apart from the club splashes saved
					// further down.
					spash.setIsDefault(true);
					spash.save();
				}
			}

			if (response.has("clubs") && !response.isNull("clubs")) {
				try {
					JSONArray clubsArray = response.getJSONArray("clubs");
					if (clubsArray != null) {
						// Sort order is the club's index in the array, so the server's order is
						// kept. For a club that has a splash, a new splash row is created and tied
						// to the club through a SplashImageGolfClub row holding the club oid,
						// which is read after club.save.
						for (int i = 0; i < clubsArray.length(); i++) {
							try {
								JSONObject clubObject = clubsArray.getJSONObject(i);
								GolfClub club = new GolfClub(clubObject);
								club.setSortOrder(i);
								club.save();
								
								if (clubObject.has("splash") && !clubObject.isNull("splash")) {
									SplashImage clubSpash = new SplashImage();
									clubSpash.setImage(clubObject.optString("splash"));
									clubSpash.setDuration(durationDefaultSplash);
									if (clubObject.has("splash_is_custom")) {
										clubSpash.setIsCustom(clubObject.optBoolean("splash_is_custom", false));
									}
									clubSpash.save();
									
									SplashImageGolfClub siClub = new SplashImageGolfClub();
									siClub.setSplashImage(clubSpash);
									siClub.setGolfClubId(club.getOid());
									siClub.save();
								}
								
							} catch (ParseException e) {
								// A ParseException skips only that club. A JSONException from an
								// entry that is not an object escapes to the catch below and ends
								// the club loop, and clubs saved before it are kept.
								e.printStackTrace();
							}
						}
					}
				} catch (JSONException e) {
					// Club failures are logged here so the tutorial section still runs.
					e.printStackTrace();
				}
			}
			
			
			if (response.has("tutorial") && !response.isNull("tutorial")) {
				try {
					JSONArray tutorialImagesArray = response.getJSONArray("tutorial");
					if (tutorialImagesArray != null) {
						for (int i = 0; i < tutorialImagesArray.length(); i++) {
							try {
								JSONObject tutJSONObject = tutorialImagesArray.getJSONObject(i);
								WizardImage wizardImage = new WizardImage(tutJSONObject);
								// Tutorial images keep their array order through the sort order.
								wizardImage.setSortOrder(i);
								wizardImage.save();
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		} catch (Exception e) {
			// Any other exception is logged, the rest of the response is dropped, and nothing is
			// rethrown to the caller.
			e.printStackTrace();
		}
	}

	/**
	 * Updates the current golf club's splash. Nothing happens when the response has no splash key
	 * or when the current club id does not load a club row.
	 */
	public static void parseSplashDetailServiceResponse(JSONObject response) {
		if (response == null) {
			return;
		}

		try {
			if (response.has("splash")) {
				GolfClub currentClub = (GolfClub)GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
				if (currentClub != null) {
					int durationDefaultSplash = 0;
					if (response.has("splash") && !response.isNull("splash")) {
						JSONObject oSplashObject = response.getJSONObject("splash");
						if (oSplashObject != null ) {
							boolean isNew = false;
							// Reuses the club's existing splash row when there is one, so repeated
							// calls overwrite it instead of adding rows. isNew records whether a
							// link row still has to be created.
							SplashImage splash = SplashImageTable.getCurrent().getSplashForCurrentClub();
							if (splash == null) {
								isNew = true;
								splash = new SplashImage();
							}
							// A missing image becomes an empty string. The duration changes only
							// when its key is present, and a value that cannot be read as an int
							// falls back to 3.
							splash.setImage(oSplashObject.optString("splash", ""));
							if (oSplashObject.has("duration")) {
								durationDefaultSplash = oSplashObject.optInt("duration", 3);
								splash.setDuration(durationDefaultSplash);
							}
							
							splash.linkIfExists();
							
							splash.save();
							
							// A newly created splash gets associated with the current golf club
							if (isNew) {
								SplashImageGolfClub siclub = new SplashImageGolfClub();
								siclub.setSplashImage(splash);
								siclub.setGolfClubId(currentClub.getOid());
								siclub.save();
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// Only JSONException is caught here; other runtime failures reach the caller.
			e.printStackTrace();
		}
	}

	/**
	 * Saves every reservation in one transaction and tags each with isHistoric. A missing or null
	 * reservations value, or one that is not an array, does nothing.
	 */
	public static void parseBookingListServiceResponse(JSONObject response, boolean isHistoric) throws JSONException {
		if (response == null) {
			return;
		}
		
		if (response.has("reservations") && !response.isNull("reservations")) {
			JSONArray bookingArray = response.optJSONArray("reservations");
			if (bookingArray != null) {
                AppClappHouseDatabase.getCurrent().beginTransaction();
                try {
				for (int i = 0; i < bookingArray.length(); i++) {
					try {
						JSONObject bookingJSONObject = bookingArray.getJSONObject(i);
						UserBooking booking = new UserBooking(bookingJSONObject);
						booking.setIsHistoric(isHistoric);
						booking.save();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
                // Commit is reached only if the loop finished. A ParseException skips just that
                // booking. A JSONException from an entry that is not an object, or a runtime
                // exception, skips the commit, and the finally block rolls back the whole batch.
                // For example, with three entries where the second throws ParseException, entries
                // one and three are committed.
                AppClappHouseDatabase.getCurrent().commit();
                } finally {
                    // After a successful commit no transaction is open, so this rolls back only
                    // when an exception skipped the commit.
                    if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
                        AppClappHouseDatabase.getCurrent().rollback();
                    }
                }
			}
		}
	}

	/**
	 * Reads four independent notification sections. Each entry is guarded by its own try, so one
	 * bad notification does not stop the others.
	 */
	public static ArrayList<UserNotification> parseNotificationsListServiceResponse(JSONObject response) throws JSONException {
		ArrayList<UserNotification> notifications = new ArrayList<UserNotification>();
		if (response != null) {
			
			if (response.has("max_sent_date_timestamp")) {
				// getInt throws JSONException to the caller when the value cannot be read as an
				// int.
				AppClappHouseApplicationCache.getInstance().setMaxSentDateTimestamp(response.getInt("max_sent_date_timestamp"));
			}

			// Non social notifications
			if (response.has("notifications") && !response.isNull("notifications")) {
				JSONArray notificationsArray = response.optJSONArray("notifications");
				if (notificationsArray != null) {
					for (int i = 0; i < notificationsArray.length(); i++) {
						try {
							JSONObject notJSONObject = notificationsArray.getJSONObject(i);
							// Regular notifications are only constructed here. This method gives
							// them no flag and no save call, unlike the social ones below.
							new UserNotification(notJSONObject);
						} catch (ParseException e) {
							e.printStackTrace();
						} catch (RuntimeException rt) {
							rt.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			// Social notifications
			if (response.has("social_notifications") && !response.isNull("social_notifications")) {
				JSONArray notificationsArray = response.optJSONArray("social_notifications");
				if (notificationsArray != null) {
					for (int i = 0; i < notificationsArray.length(); i++) {
						try {
							JSONObject notJSONObject = notificationsArray.getJSONObject(i);
							UserNotification notification = new UserNotification(notJSONObject);
							// Social notifications are flagged and saved one at a time, with no
							// transaction, so each save stands on its own.
							notification.setIsSocial(true);
							notification.save();
						} catch (ParseException e) {
							e.printStackTrace();
						} catch (RuntimeException rt) {
							rt.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			// Outstanding notificaiton
			if (response.has("outstanding_notifications") && !response.isNull("outstanding_notifications")) {
				// Unlike the other sections, this is a single object rather than an array. It is
				// tied to the current club id as text and flagged outstanding, and String.valueOf
				// turns a null club id into the text null.
				JSONObject notificationsArray = response.optJSONObject("outstanding_notifications");
				if (notificationsArray != null) {
					try {
						UserNotification notification = new UserNotification(notificationsArray);
						notification.setClubId(String.valueOf(LoginUtils.getCurrentGolfClubId()));
						notification.setIsOutstanding(true);
						notification.save();
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (RuntimeException rt) {
						rt.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			if (response.has("unread_notifications") && !response.isNull("unread_notifications")) {
				try {
					// Unread entries are collected as strings in array order and passed to the
					// cache manager in one call. Any failure in this block is logged, and the
					// sections already stored are kept.
					JSONArray unreadNotifications = response.getJSONArray("unread_notifications");
					if (unreadNotifications != null) {
						ArrayList<String> unread = new ArrayList<String>();
						for (int i = 0; i < unreadNotifications.length(); i++) {
							unread.add(unreadNotifications.getString(i));
						}
						GeneralSectionsCacheManager.getInstance().saveUnreadNotifications(unread);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return notifications;
	}

	/**
	 * Copies the ids returned by player creation into both the registration container and the
	 * application cache. device_id and player_club_id are required; getString throws JSONException
	 * to the caller if either is missing.
	 */
	public static void parseCreatePlayerResponse(JSONObject response, boolean storeRegister) throws JSONException {
		if (response != null) {
			RegistryDataContainer.getInstance().setDeviceId(response.getString("device_id"));
			RegistryDataContainer.getInstance().setPlayerClubId(response.getString("player_club_id"));
			// The cache values are read back from the container, so the container has to be set
			// first.
			AppClappHouseApplicationCache.getInstance().setDeviceId(RegistryDataContainer.getInstance().getDeviceId());
			AppClappHouseApplicationCache.getInstance().setPlayerClubId(RegistryDataContainer.getInstance().getPlayerClubId());

			// The SMS code is required only when storeRegister is false; when it is true the code
			// is not read at all.
			if (!storeRegister) {
				RegistryDataContainer.getInstance().setSmsCode(response.getString("sms_code"));				
				AppClappHouseApplicationCache.getInstance().setSmsCode(RegistryDataContainer.getInstance().getSmsCode());				
			}
			
			// The player id is required. Name, last name, email and contact phone are copied only
			// when present and not null, so absent fields keep the new Player's defaults.
			if (response.has("player")) {
				JSONObject playerJSON = response.getJSONObject("player");
				Player p = new Player();
				p.setId(playerJSON.getLong("id"));
				if (playerJSON.has("name") && !playerJSON.isNull("name")) {
					p.setName(playerJSON.getString("name"));
				}
				if (playerJSON.has("last_name") && !playerJSON.isNull("last_name")) {
					p.setLastName(playerJSON.getString("last_name"));
				}
				if (playerJSON.has("email") && !playerJSON.isNull("email")) {
					p.setEmail(playerJSON.getString("email"));
				}
				if (playerJSON.has("contact_phone") && !playerJSON.isNull("contact_phone")) {
					p.setPhone(playerJSON.getString("contact_phone"));
				}
				
				RegistryDataContainer.getInstance().setPlayer(p);				
				AppClappHouseApplicationCache.getInstance().setPlayer(RegistryDataContainer.getInstance().getPlayer());				
			}
		}
	}

	/**
	 * Handles either a list under tournaments or a single tournament under tournament. When both
	 * keys are present, only the list is read. In list mode the result is always null, because
	 * only the single branch assigns it.
	 */
	public static Tournament parseTournamentsServiceResponse(JSONObject response, boolean outstandingOnly) {
		Tournament outstandingTournament = null;
		if (response != null) {			
			if (response.has("tournaments") && !response.isNull("tournaments")) {
				JSONArray tournamentsArray = response.optJSONArray("tournaments");
				if (tournamentsArray != null) {
	                // All list entries are saved in one transaction. A failure in one entry is
	                // logged and the loop goes on to the next.
	                AppClappHouseDatabase.getCurrent().beginTransaction();
					for (int i = 0; i < tournamentsArray.length(); i++) {
						try {
							JSONObject tournamentJSON = tournamentsArray.getJSONObject(i);
							parseTournamentData(tournamentJSON, outstandingOnly);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
	                AppClappHouseDatabase.getCurrent().commit();
				}
			}
			else if (response.has("tournament") && !response.isNull("tournament")) {
				try {
	                // The single tournament, its registration count and its payment methods share
	                // one transaction. Any exception is logged and rolls all of them back.
	                AppClappHouseDatabase.getCurrent().beginTransaction();
					JSONObject tournamentJSON = response.getJSONObject("tournament");
					Tournament t = parseTournamentData(tournamentJSON, outstandingOnly);
					if (t != null) {
						outstandingTournament = t;
						
						if (response.has("registrations_available")) {
							// The count is written in a second save on the same row, and a value
							// that cannot be read as an int becomes 0.
							t.setRegistrationsAvailable(response.optInt("registrations_available", 0));
							t.save();
						}

						if (response.has("payment_methods") && !response.isNull("payment_methods")) {
							JSONArray methodsJSONArray = response.getJSONArray("payment_methods");
							// Each payment method keeps its server id as oid, plus the tournament
							// oid, both availability flags and its array index as sort order.
							// Entries that are not objects are skipped, and a missing id gives 0
							// from optLong.
							for (int imp = 0; imp < methodsJSONArray.length(); imp++) {
								JSONObject mJSON = methodsJSONArray.optJSONObject(imp);
								if (mJSON != null) {
									TournamentPaymentMethod _tpay = new TournamentPaymentMethod();
									_tpay.setOid(mJSON.optLong("id"));
									_tpay.setTournamentId(t.getOid());
									_tpay.setName(mJSON.optString("name"));
									_tpay.setAvailableForUser(mJSON.optBoolean("available_for_user"));
									_tpay.setAvailableForClub(mJSON.optBoolean("available_for_club"));
									_tpay.setSortOrder(imp);
									_tpay.save();
								}
							}						
						}
					}
	                AppClappHouseDatabase.getCurrent().commit();
				} catch (Exception e) {
					e.printStackTrace();
	                if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
	                    AppClappHouseDatabase.getCurrent().rollback();
	                }
				} 
			}
		}
		return outstandingTournament;
	}
	
	/**
	 * Builds and saves one tournament unless it is filtered out, in which case nothing is saved
	 * and null is returned. With outstandingOnly false every entry passes; with true, only entries
	 * whose outstanding key holds true pass. For example, an entry with outstanding false returns
	 * null when outstandingOnly is true.
	 */
	public static Tournament parseTournamentData(JSONObject tournamentData, boolean outstandingOnly) throws JSONException, ParseException {
		Tournament t = null;

		if (!outstandingOnly || (outstandingOnly && tournamentData.has("outstanding") && 
				!tournamentData.isNull("outstanding") && 
				Boolean.TRUE.equals(tournamentData.optBoolean("outstanding")))) {
			t = new Tournament(tournamentData);
			
			// The tournament is tied to the current golf club when one is known; otherwise
			// setGolfClubId is not called.
			if (LoginUtils.getCurrentGolfClubId() != null) {
				t.setGolfClubId(LoginUtils.getCurrentGolfClubId().longValue());
			}
			
			t.save();
		}
		
		return t;
	}

	/**
	 * Returns one Pair per object in the array under the given tag, in array order. A null
	 * content, a missing or null tag, or a value that is not an array gives an empty list. Entries
	 * that fail to build are logged and left out.
	 */
	public static List<Pair> parsePairs(JSONObject content, String jsonPairsTag) {
		List<Pair> parsedList = new ArrayList<Pair>();
		if (content != null) {			
			if (content.has(jsonPairsTag) && !content.isNull(jsonPairsTag)) {
				JSONArray languagesArray = content.optJSONArray(jsonPairsTag);
				if (languagesArray != null) {
					for (int i = 0; i < languagesArray.length(); i++) {
						try {
							JSONObject languageObject = languagesArray.getJSONObject(i);
							parsedList.add(new Pair(languageObject));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return parsedList;
	}
	
	/**
	 * Works like parsePairs but builds CHLocale entries, and the returned list is never null.
	 */
	public static ArrayList<CHLocale> parseLocales(JSONObject content, String jsonLocalesTag) {
		ArrayList<CHLocale> parsedList = new ArrayList<CHLocale>();
		if (content != null) {			
			if (content.has(jsonLocalesTag) && !content.isNull(jsonLocalesTag)) {
				JSONArray localesArray = content.optJSONArray(jsonLocalesTag);
				if (localesArray != null) {
					for (int i = 0; i < localesArray.length(); i++) {
						try {
							JSONObject localeObject = localesArray.getJSONObject(i);
							parsedList.add(new CHLocale(localeObject));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return parsedList;
	}

	/**
	 * Saves the notification type ids the player is subscribed to, then reads the full list of
	 * notification types.
	 */
	public static void parseNotificationsSubscribedServiceResponse(JSONObject response) throws JSONException, ParseException {
		if (response != null) {
			if (response.has("player") && !response.isNull("player")) {
				JSONObject player = response.getJSONObject("player");
				if (player != null) {
					if (player.has("notification_type") && !player.isNull("notification_type")) {
						JSONArray types = player.getJSONArray("notification_type");
						if (types != null) {
							for (int i = 0; i < types.length(); i++) {
								// optLong with -1 as the fallback marks entries that cannot be
								// read as numbers, and those entries are skipped. For example, an
								// array of 3, "x" and 5 saves ids 3 and 5. A real id of -1 would
								// be skipped as well.
								Long tId = types.optLong(i, -1);
								if (tId != -1) {
									UserNotificationType unt = new UserNotificationType();
									unt.setNotificationTypeId(tId);
									unt.save();
								}
							}
						}
					}
				}
			}
			if (response.has("notification_type") && !response.isNull("notification_type")) {
				JSONArray types = response.getJSONArray("notification_type");
				if (types != null) {
					for (int i = 0; i < types.length(); i++) {
						// Each entry must be an object, or getJSONObject throws JSONException to
						// the caller. NotificationType is only constructed here; this method makes
						// no save call for it.
						JSONObject tJson = types.getJSONObject(i);
						if (tJson != null) {
							new NotificationType(tJson);
						}
					}
				}
			}
		}
	}

	/**
	 * Brings the local club registrations into line with the ids the server reports. If the
	 * current club is gone it switches to a remaining one, and if none remain it forces a logout.
	 */
	public static void checkPlayerClubIdsRegistered(final AppClappHouseBaseActivity activity, JSONObject response) {
		if (response != null) {
			JSONArray playerClubs = response.optJSONArray("player_clubs_id");
			if (playerClubs != null) {
				
				ArrayList<Long> ids = new ArrayList<Long>();
				for (int i = 0; i < playerClubs.length(); i++) {
					try {
						// Ids are read as text and then converted, so numeric strings are
						// accepted. Entries that cannot be parsed are logged and left out.
						ids.add(Long.valueOf(playerClubs.optString(i)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				Criteria c = new Criteria(GolfClubPlayerTable.getCurrent());
				// Deletes every local GolfClubPlayer whose player club id is not in the server
				// list.
				c.addWhereNotInListLong(GolfClubPlayerTable.getCurrent().columnPlayerClubId, ids);
				ArrayList<GolfClubPlayer> toDelete = GolfClubPlayerTable.getCurrent().findWithCriteria(c);
				if (toDelete != null) {
					for (GolfClubPlayer deleteThis : toDelete) {
						GolfClubPlayerTable.getCurrent().deleteRegister(deleteThis);
					}
				}
				
				// If the player still has registrations but the current player club id was among
				// those deleted, the first remaining registration, ordered by player club id,
				// becomes current.
				if (GolfClubPlayerTable.getCurrent().countRegistersForPlayer(AppClappHouseApplicationCache.getInstance().getPlayer()) > 0) {
					if (GolfClubPlayerTable.getCurrent().countRegistersForPlayerClubId(Long.valueOf(LoginUtils.getCurrentPlayerClubId())) == 0) {
						Criteria c2 = new Criteria(GolfClubPlayerTable.getCurrent());
						c2.setOrderBy(GolfClubPlayerTable.getCurrent().columnPlayerClubId, true);
						GolfClubPlayer _gcpChange = GolfClubPlayerTable.getCurrent().findOneWithCriteria(c2);
						if (_gcpChange != null) {
							// Assign the first club
							LoginUtils.selectClubAsCurrent(_gcpChange);
						}
					}
				} else if (activity != null && !activity.isFinishing()) {
					// With no registrations left, the user is told and then logged out. The dialog
					// is built inside runOnUiThread, so it is shown on the UI thread whatever
					// thread calls this method. It cannot be cancelled, so its button, which calls
					// logout, is the only way out. A null or finishing activity skips the dialog.
					try {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setTitle("");
								builder.setMessage(I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_NO_HAY_CUENTAS_DEBE_CERRARSE));
								builder.setPositiveButton(
									I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_ACEPTAR),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										LoginUtils.logout(activity);
									}
								}).setCancelable(false);
								builder.create().show();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Updates the given player in memory only; nothing here saves it. A null response or null
	 * player does nothing.
	 */
	public static void parseHCPResponse(JSONObject response, Player player) {
		if (response == null || player == null) {
			return;
		}
		
		if (response.has("hcp") && !response.isNull("hcp")) {
			player.setHcp(response.optString("hcp"));
		}
		if (response.has("status") && !response.isNull("status")) {
			// The status date is set to the current time whenever a status arrives, even when hcp
			// itself is missing.
			player.setHcpStatus(response.optString("status"));
			player.setHcpStatusDate(new Date());
		}
	}

	/**
	 * Saves the information documents as an all-or-nothing batch. The response must not be null,
	 * because it is read without a check. An empty array opens no transaction.
	 */
	public static void parseInformationsServiceResponse(JSONObject response) throws JSONException, ParseException {
		if (response.has("informations") && !response.isNull("informations")) {
			JSONArray infosArray = response.getJSONArray("informations");
			boolean success = true;
			if (infosArray != null && infosArray.length() > 0) {
				AppClappHouseDatabase.getCurrent().beginTransaction();
				try {
				for (int i = 0; i < infosArray.length(); i++) {
					JSONObject infoJson = infosArray.getJSONObject(i);
					if (infoJson != null) {
						Document d = new Document(infoJson);
						d.setGolfClubId(LoginUtils.getCurrentGolfClubId());
						d.setSortOrder(i);
						d.linkIfExists();
						// The first failed save stops the loop and the whole batch is rolled back.
						// For example, with five documents where the third fails, none of the five
						// are kept.
						if (!d.save().isSuccess()) {
							success = false;
							break;
						}
					}
				}
				if (success) {
					AppClappHouseDatabase.getCurrent().commit();
				} else {
					AppClappHouseDatabase.getCurrent().rollback();
				}
				} finally {
					// Covers the case where getJSONObject throws before either commit or rollback
					// has run.
					if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
						AppClappHouseDatabase.getCurrent().rollback();
					}
				}
			}
		}
	}

	/**
	 * Saves point entries in one transaction. A ParseException skips one entry, while any other
	 * exception rolls back all of them through the finally block.
	 */
	public static void parsePointsListServiceResponse(JSONObject response) throws JSONException {
		if (response == null) {
			return;
		}

		if (response.has("points") && !response.isNull("points")) {
			JSONArray pointsArray = response.optJSONArray("points");
			if (pointsArray != null) {
                AppClappHouseDatabase.getCurrent().beginTransaction();
                try {
				for (int i = 0; i < pointsArray.length(); i++) {
					try {
						UserPointEntry point = new UserPointEntry(pointsArray.getJSONObject(i));
						point.save();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
                AppClappHouseDatabase.getCurrent().commit();
                } finally {
                    if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
                        AppClappHouseDatabase.getCurrent().rollback();
                    }
                }
			}
		}
	}

    /**
     * Uses the same all-or-nothing batch as the information documents, here for links. Each link
     * gets the current club id and its array index as sort order, and the first failed save rolls
     * back every link.
     */
    public static void parseLinksServiceResponse(JSONObject response) throws JSONException {
        if (response.has("links") && !response.isNull("links")) {
            JSONArray linksArray = response.getJSONArray("links");
            boolean success = true;
            if (linksArray != null && linksArray.length() > 0) {
                AppClappHouseDatabase.getCurrent().beginTransaction();
                try {
                for (int i = 0; i < linksArray.length(); i++) {
                    JSONObject linkJson = linksArray.getJSONObject(i);
                    if (linkJson != null) {
                        Link l = new Link(linkJson);
                        l.setGolfClubId(LoginUtils.getCurrentGolfClubId());
                        l.setSortOrder(i);
                        l.linkIfExists();
                        if (!l.save().isSuccess()) {
                            success = false;
                            break;
                        }
                    }
                }
                if (success) {
                    AppClappHouseDatabase.getCurrent().commit();
                } else {
                    AppClappHouseDatabase.getCurrent().rollback();
                }
                } finally {
                    if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
                        AppClappHouseDatabase.getCurrent().rollback();
                    }
                }
            }
        }
    }

	/**
	 * Returns the id of the tournament object, or -1 when the key, the object or its id is missing
	 * or null, or when reading fails. The response itself must not be null.
	 */
	public static Long getTournamentIdFromResponse(JSONObject response) {
		Long tournamentId = -1L;
		if (response.has("tournament") && !response.isNull("tournament")) {
			try {
				JSONObject tournamentJsonObject = response.getJSONObject("tournament");
				if (tournamentJsonObject != null) {
					if (tournamentJsonObject.has("id") && !tournamentJsonObject.isNull("id")) {
						tournamentId = Long.valueOf(tournamentJsonObject.getLong("id"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tournamentId;
	}

	/**
	 * Stores the filter list as one batch, then separately stores the player's chosen filter ids.
	 * The second part runs whatever the outcome of the first.
	 */
	public static void parseGetEventFiltersServiceResponse(JSONObject response) throws JSONException {
		
		if (response.has("tournament_type_parent") && !response.isNull("tournament_type_parent")) {
			JSONArray mainFilterArray = response.getJSONArray("tournament_type_parent");
			boolean success = true;
			if (mainFilterArray != null && mainFilterArray.length() > 0) {
				AppClappHouseDatabase.getCurrent().beginTransaction();
				try {
				for (int i = 0; i < mainFilterArray.length(); i++) {
					JSONObject mfilterJson = mainFilterArray.getJSONObject(i);
					if (mfilterJson != null) {
						try {
							TournamentFilter f = new TournamentFilter(mfilterJson);
							f.setSortOrder(i);
							f.linkIfExists();
							// A failed save ends the batch, and unlike most batches in this class
							// a ParseException does too, so one bad filter rolls back all of them.
							if (!f.save().isSuccess()) {
								success = false;
								break;
							}
						} catch (ParseException e) {
							e.printStackTrace();
							success = false;
							break;
						}
					}
				}
				if (success) {
					AppClappHouseDatabase.getCurrent().commit();
				} else {
					AppClappHouseDatabase.getCurrent().rollback();
				}
				} finally {
					if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
						AppClappHouseDatabase.getCurrent().rollback();
					}
				}
			}
		}
		
		if (response.has("player_club") && !response.isNull("player_club")) {
			JSONObject playerClubJson = response.getJSONObject("player_club");
			if (playerClubJson != null && 
				playerClubJson.has("tournament_type_parent") && 
				!playerClubJson.isNull("tournament_type_parent")) {
				
				JSONArray tournamentTypeParentArray = playerClubJson.getJSONArray("tournament_type_parent");
				if (tournamentTypeParentArray != null) {					
					ArrayList<Long> tournamentTypeParentIds = new ArrayList<Long>();
					for (int i = 0; i < tournamentTypeParentArray.length(); i++) {
						// getLong throws JSONException for an entry that is not a number, which
						// ends the method before any ids reach the cache.
						Long id = tournamentTypeParentArray.getLong(i);
						tournamentTypeParentIds.add(id);
					}
					// The complete id list is passed to the cache in one call, in array order.
					AppClappHouseApplicationCache.getInstance().saveCurrentEventFilters(tournamentTypeParentIds);
				}
			}
		}
	}
	
	/**
	 * Saves the digital license types for the current club in one transaction. A save that returns
	 * failure stops the loop and rolls back the batch. An exception thrown while building or
	 * saving one entry is only logged, and the loop goes on.
	 */
	public static void parseDigitalLicenseListServiceResponse(JSONObject response) throws JSONException {
		if (response.has("data") && !response.isNull("data")) {
			JSONArray dlicencesArray = response.getJSONArray("data");
			boolean success = true;
			if (dlicencesArray != null && dlicencesArray.length() > 0) {
				AppClappHouseDatabase.getCurrent().beginTransaction();
				for (int i = 0; i < dlicencesArray.length(); i++) {
					JSONObject dlicenceJson = dlicencesArray.getJSONObject(i);
					if (dlicenceJson != null) {
						try {
							DigitalLicenseType f = new DigitalLicenseType(dlicenceJson);
							f.setGolfClubId(LoginUtils.getCurrentGolfClubId());
							f.setSortOrder(i);
							f.linkIfExists();
							if (!f.save().isSuccess()) {
								success = false;
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				if (success) {
					AppClappHouseDatabase.getCurrent().commit();
				} else {
					AppClappHouseDatabase.getCurrent().rollback();
				}
			}
		}
	}
	
	/**
	 * Fills the booking payment session with check-in info and payment methods. Each key is
	 * checked with has only, so a value that is present must be of the expected kind, or
	 * getJSONObject and getJSONArray throw JSONException to the caller.
	 */
	public static void parseBookingGetInfoResponse(JSONObject response) throws JSONException {
		if (response != null) {
			if (response.has("self_checkin_info")) {
				JSONObject selfCheckingObject = response.getJSONObject("self_checkin_info");
				if (selfCheckingObject != null) {
					BookingPaymentSession.getInstance().setBookingInfoChecking(new BookingInfoChecking(selfCheckingObject));
				}
			}
			
			if (response.has("payment_methods_2")) {
				JSONArray payMethodsJSONArray = response.getJSONArray("payment_methods_2");
				if (payMethodsJSONArray != null) {
                    // The full methods list is built before it is passed to the session, so a bad
                    // entry throws before the session's list is changed.
                    ArrayList<BookingInfoPaymentMethod> paymethods = new ArrayList<BookingInfoPaymentMethod>();
					for (int imp = 0; imp < payMethodsJSONArray.length(); imp++) {
						paymethods.add(new BookingInfoPaymentMethod(payMethodsJSONArray.getJSONObject(imp)));
					}
                    BookingPaymentSession.getInstance().setMetodosPago(paymethods);
					
				}
			}
		}
	}

	/**
	 * Returns one CTABooking per array entry, in order. With no response or no cta_configuration
	 * array, the list is empty. Entries that are not objects reach the constructor as null from
	 * optJSONObject.
	 */
	public static ArrayList<CTABooking> parseBookingsCTAListResponse(JSONObject response) {
		ArrayList<CTABooking> ctas = new ArrayList<CTABooking>();
		if (response != null) {
			JSONArray ctaArray = response.optJSONArray("cta_configuration");
			if (ctaArray != null) {
				for (int i = 0; i < ctaArray.length(); i++) {
					ctas.add(new CTABooking(ctaArray.optJSONObject(i)));
				}
			}
		}

		return ctas;
	}
	
	/**
	 * Keeps a single sponsor row: the table is emptied first and then the new info is saved, so
	 * this order matters. The response goes to the constructor as given, with no null check here.
	 */
	public static void parseSponsorInfoService(JSONObject response) {
		SponsorInfoTable.getCurrent().truncate();
		SponsorInfo info = new SponsorInfo(response);
		info.save();
	}
	
	/**
	 * Replaces the menu items with those from the response and updates the splash of the club it
	 * carries.
	 */
	public static void parseAccountConfigurationResponse(JSONObject response) {
		if (response == null) {
			return;
		}

		// The menu table is emptied before parsing starts. A response with no menu, or one that
		// fails to parse, therefore leaves no menu items at all.
		MenuItemTable.getCurrent().truncate();
		
		try {
			GolfClub currentClub = null;
			// EL SPLASH
			if (response != null) {
				if (response.has("club") && !response.isNull("club")) {
					try {
						JSONObject clubObject = response.getJSONObject("club");
						if (clubObject != null) {
							// The club is built from the response so its oid can be used below;
							// this method does not save it.
							currentClub = new GolfClub(clubObject);
							
							if (clubObject.has("splash") && !clubObject.isNull("splash")) {
								
								boolean isNew = false;
								// Follows the same reuse rule as the splash detail parser: the
								// current club's splash is overwritten when it exists, and only a
								// new splash gets a link row. Here that row links to the club from
								// this response.
								SplashImage splash = SplashImageTable.getCurrent().getSplashForCurrentClub();
								if (splash == null) {
									isNew = true;
									splash = new SplashImage();
								}
								splash.setImage(clubObject.optString("splash"));
								if (clubObject.has("splash_is_custom")) {
									splash.setIsCustom(clubObject.optBoolean("splash_is_custom", false));
								}
								splash.linkIfExists();
								splash.save();
								
								// A newly created splash gets associated with the received club
								if (isNew) {
									SplashImageGolfClub siclub = new SplashImageGolfClub();
									siclub.setSplashImage(splash);
									siclub.setGolfClubId(currentClub.getOid());
									siclub.save();
								}
								
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// EL MENU CON SUS OPCIONES
				if (response.has("menu") && !response.isNull("menu")) {
					try {
						JSONObject oMenus = response.getJSONObject("menu");
						if (oMenus != null) {
							// Each menu section is saved with a fixed number: LEFT is 1, PROFILE
							// 2, BOTTOM_1 to BOTTOM_5 are 3 to 7, and TOP_RIGHT_CORNER is 8. Items
							// keep their index within the section as sort order; for example, the
							// second LEFT item gets section 1 and order 1.
							if (oMenus.has("LEFT") && !oMenus.isNull("LEFT")) {
								JSONArray menuArray = oMenus.getJSONArray("LEFT");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 1);
										// Items get a club id only when the club object was
										// parsed; otherwise setGolfClubId is not called.
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										// A ParseException skips only that item. A JSONException
										// ends the whole menu parse, and items already saved are
										// kept.
										e.printStackTrace();
									}
								}
							}
							if (oMenus.has("PROFILE") && !oMenus.isNull("PROFILE")) {
								JSONArray menuArray = oMenus.getJSONArray("PROFILE");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 2);
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
							if (oMenus.has("BOTTOM_1") && !oMenus.isNull("BOTTOM_1")) {
								JSONArray menuArray = oMenus.getJSONArray("BOTTOM_1");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 3);
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
							if (oMenus.has("BOTTOM_2") && !oMenus.isNull("BOTTOM_2")) {
								JSONArray menuArray = oMenus.getJSONArray("BOTTOM_2");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 4);
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
							if (oMenus.has("BOTTOM_3") && !oMenus.isNull("BOTTOM_3")) {
								JSONArray menuArray = oMenus.getJSONArray("BOTTOM_3");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 5);
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
							if (oMenus.has("BOTTOM_4") && !oMenus.isNull("BOTTOM_4")) {
								JSONArray menuArray = oMenus.getJSONArray("BOTTOM_4");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 6);
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
							if (oMenus.has("BOTTOM_5") && !oMenus.isNull("BOTTOM_5")) {
								JSONArray menuArray = oMenus.getJSONArray("BOTTOM_5");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 7);
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
							if (oMenus.has("TOP_RIGHT_CORNER") && !oMenus.isNull("TOP_RIGHT_CORNER")) {
								JSONArray menuArray = oMenus.getJSONArray("TOP_RIGHT_CORNER");
								for (int i = 0; i < menuArray.length(); i++) {
									try {
										JSONObject mItemObject = menuArray.getJSONObject(i);
										MenuItem item = new MenuItem(mItemObject, 8);
										if (currentClub != null) {
											item.setGolfClubId(currentClub.getOid());
										}
										item.setSortOrder(i);
										item.save();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		} catch (Exception e) {
			// Any other failure is logged, and the menu table stays empty of anything not yet
			// saved.
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the background to the current club row and then to the application cache. Nothing
	 * happens when the key is missing or the current club id loads no row.
	 */
	public static void parseStartViewCreativity(JSONObject response) {
		if (response == null) {
			return;
		}
		
		if (response.has("background")) {
			GolfClub currentClub = (GolfClub)GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
			if (currentClub != null) {
				currentClub.setBackground(response.optString("background", ""));
				currentClub.save();
				
				// refrescamos el background localizado en la aplicación
				AppClappHouseApplicationCache.getInstance().setBackgroundLocalized(response.optString("background", ""));
			}
		}
	}
	
	/**
	 * Rebuilds the active account list. The table is emptied, each club entry is saved, and the
	 * saved models are also returned in array order.
	 */
	public static ArrayList<ActiveAccountModel> parseActiveAccountsService(JSONObject response) {
		ArrayList<ActiveAccountModel> pers = new ArrayList<ActiveAccountModel>();
		if (response != null && response.has("clubs")) {
			try {
			    ActiveAccountModelTable.getCurrent().truncate();
				JSONArray accountsArray = response.getJSONArray("clubs");
				if (accountsArray != null) {
					for (int i = 0; i < accountsArray.length(); i++) {
						ActiveAccountModel am = new ActiveAccountModel(accountsArray.getJSONObject(i));
						am.linkIfExists();
						am.save();
						pers.add(am);
						
						// Badge counts are cached only for the account whose club id matches the
						// current golf club.
						if (am.getClubId().equals(LoginUtils.getCurrentGolfClubId())) {
				            //Save the badge for the notifications section
							GeneralSectionsCacheManager.getInstance().saveBadgesClubNotifications(am.getClubNotificationsBadge());
							GeneralSectionsCacheManager.getInstance().saveBadgesFriendsNotifications(am.getFriendNotificationsBadge());
							GeneralSectionsCacheManager.getInstance().saveBadgesGiftNotifications(am.getGiftNotificationsBadge());
						}
					}					
				}
			} catch (JSONException e) {
				// A JSONException stops the loop. Rows saved and models added before it are kept,
				// so the returned list matches what was saved.
				e.printStackTrace();
			}
		}
		
		return pers;
	}

    /**
     * Saves vouchers in one transaction with the historic flag and their array index as sort
     * order. A ParseException skips one voucher, while other failures roll back all of them.
     */
    public static void parseVouchersListServiceResponse(JSONObject response, boolean isHistoric) throws JSONException {
        if (response == null) {
            return;
        }
        
        if (response.has("vouchers") && !response.isNull("vouchers")) {
            JSONArray vouchersArray = response.optJSONArray("vouchers");
            if (vouchersArray != null) {
                AppClappHouseDatabase.getCurrent().beginTransaction();
                try {
                for (int i = 0; i < vouchersArray.length(); i++) {
                    try {
                        Voucher voucher = new Voucher(vouchersArray.getJSONObject(i));
                        voucher.setIsHistoric(isHistoric);
                        voucher.setSortOrder(i);
                        voucher.save();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                AppClappHouseDatabase.getCurrent().commit();
                } finally {
                    if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
                        AppClappHouseDatabase.getCurrent().rollback();
                    }
                }
            }
        }
    }

    /**
     * Saves one voucher in its own transaction. A ParseException skips the save, but commit still
     * runs. Any other exception is logged and rolled back, so nothing is thrown to the caller.
     */
    public static void parseVoucherGetDetailResponse(JSONObject response, boolean isHistoric) throws JSONException {
        if (response != null) {
            try {
                AppClappHouseDatabase.getCurrent().beginTransaction();
                try {
                    Voucher voucher = new Voucher(response);
                    voucher.setIsHistoric(isHistoric);
                    voucher.save();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                AppClappHouseDatabase.getCurrent().commit();
            } catch (Exception e) {
                e.printStackTrace();
                if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
                    AppClappHouseDatabase.getCurrent().rollback();
                }
            }
        }
    }
    
    /**
     * Builds a non-historic voucher without saving it. Returns null for a null response or when
     * building fails.
     */
    public static Voucher parseUnlockContentServiceResponse(JSONObject response) {
        if (response != null) {
            try {
                Voucher v = new Voucher(response);
                v.setIsHistoric(false);
                return v;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Returns the instructions built from the whole response, or null when the response is null or
     * the constructor throws. The exception is logged, not rethrown.
     */
    public static RegisterInstructions parseEventRegisterInstructionsServiceResponse(JSONObject response) throws JSONException {
    	if (response != null) {
    		try {
    			return new RegisterInstructions(response);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return null;
    }

}
