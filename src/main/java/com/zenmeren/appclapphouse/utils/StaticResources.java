/*
 * Holds the app's shared constants: bundle and intent extra keys, notification payload keys and
 * type codes, request codes, menu section and position numbers, tournament, voucher and promotion
 * status codes, and broadcast action names. It also holds relative web-service paths, each built
 * by joining a locale placeholder, fixed segments and brace-delimited placeholders such as
 * {player_club_id}. Code that calls a service must replace those placeholders with real values
 * before sending. Every public member is static, so callers read it without an instance. The only
 * instance state is two private maps, reached through the single lazily created object that
 * getInstance returns; the lookup methods call populateHashes when a map is empty and then read
 * from it.
 */
package com.zenmeren.appclapphouse.utils;

import java.util.HashMap;

/**
 Define las constantes globales de la aplicacion
 */
public class StaticResources {

    // Tag para logcat
    public static final String LOG_TAG = "AppClapphouse";

    // extras bundle var
    public static final String EXTRA_LAUNCH_FROM_LOGIN = "EXTRA_LAUNCH_FROM_LOGIN";
    /**
     * Most EXTRA_KEY values spell out their own constant name; EXTRA_KEY_PROMOTION_ID below is the
     * exception. A key written by one screen and read by another matches only when both sides use
     * the same string. A hand-typed literal that differs in case or spelling misses, and the
     * bundle getter then returns its default.
     */
    public static final String EXTRA_LAUNCH_FROM_MENU = "EXTRA_LAUNCH_FROM_MENU";
    public static final String EXTRA_KEY_LIST_MODE = "EXTRA_KEY_LIST_MODE";
    public static final String EXTRA_KEY_GOLF_CLUB_ID = "EXTRA_KEY_GOLF_CLUB_ID";
    public static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";
    public static final String EXTRA_KEY_SUBTOURNAMENT_ID = "EXTRA_KEY_SUBTOURNAMENT_ID";
    public static final String EXTRA_KEY_TOURNAMENT_LINK_ID = "EXTRA_KEY_TOURNAMENT_LINK_ID";
    /**
     * Extra keys are compared as exact strings. This key contains EXTRA_KEY_TOURNAMENT_ID as a
     * prefix, but it is a separate bundle entry, so storing one never fills the other.
     */
    public static final String EXTRA_KEY_TOURNAMENT_CLASSIFICATION_ID = "EXTRA_KEY_TOURNAMENT_CLASSIFICATION_ID";
    public static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    public static final String EXTRA_KEY_PDF_URL = "EXTRA_KEY_PDF_URL";
    public static final String EXTRA_KEY_PDF_TITLE = "EXTRA_KEY_PDF_TITLE";
    public static final String EXTRA_KEY_DO_NOT_RELOAD = "EXTRA_KEY_DO_NOT_RELOAD";
    public static final String EXTRA_KEY_HAS_MULTIPLE_LICENSES = "EXTRA_KEY_HAS_MULTIPLE_LICENSES";
    public static final String EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE = "EXTRA_KEY_TOURNAMENT_PLAYER_CLUB_CODE";
    public static final String EXTRA_KEY_BOOKING_INFO_PLAYER_ID = "EXTRA_KEY_BOOKING_INFO_PLAYER_ID";
    public static final String EXTRA_KEY_BOOKING_CHECK_DETAILS = "EXTRA_KEY_BOOKING_CHECK_DETAILS";
    public static final String EXTRA_KEY_DOWNLOAD_MODE = "EXTRA_KEY_DOWNLOAD_MODE";
    public static final String EXTRA_KEY_CONTAINER_MODE = "EXTRA_KEY_CONTAINER_MODE";
    public static final String EXTRA_KEY_DIALOG_TITLE = "EXTRA_KEY_DIALOG_TITLE";
    public static final String EXTRA_KEY_DIALOG_MESSAGE = "EXTRA_KEY_DIALOG_MESSAGE";
    public static final String EXTRA_KEY_DIALOG_CTA = "EXTRA_KEY_DIALOG_CTA";
    public static final String EXTRA_KEY_DIALOG_SECONDARY_CTA = "EXTRA_KEY_DIALOG_SECONDARY_CTA";
    public static final String EXTRA_KEY_CLOSE_ACTIVITY = "EXTRA_KEY_CLOSE_ACTIVITY";
    public static final String EXTRA_KEY_ADDING_NEW_CLUB = "EXTRA_KEY_ADDING_NEW_CLUB";
    public static final String EXTRA_KEY_REFRESH_PLEASE = "EXTRA_KEY_REFRESH_PLEASE";
    /**
     * Reading an extra that was never put returns null for object getters and the supplied default
     * for primitive getters. A receiver of this or any other key here must therefore handle the
     * case where the sender left it out.
     */
    public static final String EXTRA_KEY_FIREBASE_EMAIL_VALUE = "EXTRA_KEY_FIREBASE_EMAIL_VALUE";
    public static final String EXTRA_KEY_LICENSE_ID = "EXTRA_KEY_LICENSE_ID";
    public static final String EXTRA_KEY_VOUCHER_ID = "EXTRA_KEY_VOUCHER_ID";
    public static final String EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT = "EXTRA_KEY_OPEN_FROM_VOUCHERS_FRAGMENT";
    public static final String EXTRA_KEY_HTML = "EXTRA_KEY_HTML";
    public static final String EXTRA_KEY_PLAYER_CLUB_CODE = "EXTRA_KEY_PLAYER_CLUB_CODE";
    public static final String EXTRA_KEY_USER_CREDIT_CARDS_OBTAINED = "EXTRA_KEY_USER_CREDIT_CARDS_OBTAINED";
    public static final String EXTRA_KEY_SEND_ANALYTICS = "EXTRA_KEY_SEND_ANALYTICS";
    public static final String EXTRA_KEY_FIRST_TIME_IN_APP = "EXTRA_KEY_FIRST_TIME_IN_APP";
    public static final String EXTRA_KEY_FORCE_ADD_ACCOUNT = "EXTRA_KEY_FORCE_ADD_ACCOUNT";
    public static final String EXTRA_KEY_FROM_SPLASH = "EXTRA_KEY_FROM_SPLASH";
    public static final String EXTRA_KEY_HIDE_CANCEL_BUTTON = "EXTRA_KEY_HIDE_CANCEL_BUTTON";
    public static final String EXTRA_KEY_ACTIVITY_TITLE = "EXTRA_KEY_ACTIVITY_TITLE";
    public static final String EXTRA_KEY_SOCIAL_CONTENT = "EXTRA_KEY_SOCIAL_CONTENT";
    public static final String EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT = "EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT";
    public static final String EXTRA_KEY_LOCATION = "EXTRA_KEY_LOCATION";
    public static final String EXTRA_KEY_IS_SHOW_OLD = "EXTRA_KEY_IS_SHOW_OLD";
    public static final String EXTRA_KEY_UPDATE_MENU = "EXTRA_KEY_UPDATE_MENU";
    /**
     * Unlike the flag and id keys around it, this key and EXTRA_KEY_HTML, EXTRA_KEY_SOCIAL_CONTENT
     * and EXTRA_KEY_LOCATION only name an entry. The type stored under each is fixed by the writer
     * and reader, not by this class, so both sides must use the same getter type.
     */
    public static final String EXTRA_KEY_PAYMENT_EXTRAS = "EXTRA_KEY_PAYMENT_EXTRAS";
    public static final String EXTRA_KEY_PENDING_INSCRIPTION_PAYMENT_ID = "EXTRA_KEY_PENDING_INSCRIPTION_PAYMENT_ID";
    public static final String EXTRA_KEY_CALL_REFUSE_PAYMENT = "EXTRA_KEY_CALL_REFUSE_PAYMENT";
    public static final String EXTRA_KEY_BOOKING_ID = "EXTRA_KEY_BOOKING_ID";
    public static final String EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION = "EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION";
    public static final String EXTRA_KEY_TOOLBAR_TITLE = "EXTRA_KEY_TOOLBAR_TITLE";
    public static final String EXTRA_KEY_QUICK_INSCRIPTION_DONE = "EXTRA_KEY_QUICK_INSCRIPTION_DONE";
    public static final String EXTRA_KEY_TOURNAMENT_FROM_OUTSTANDING_LIST = "EXTRA_KEY_TOURNAMENT_FROM_OUTSTANDING_LIST";
    public static final String EXTRA_KEY_ANALYTICS_MODE = "EXTRA_KEY_ANALYTICS_MODE";
    public static final String EXTRA_KEY_AUTO_DISMISS = "EXTRA_KEY_AUTO_DISMISS";
    public static final String EXTRA_KEY_CALL_TOURNAMENT_WEBSERVICE = "EXTRA_KEY_CALL_TOURNAMENT_WEBSERVICE";
    public static final String EXTRA_KEY_MODE = "EXTRA_KEY_MODE";
    public static final String EXTRA_KEY_ORIGIN = "EXTRA_KEY_ORIGIN";
    public static final String EXTRA_KEY_PAYMENT_FINISHED_MESSAGE = "EXTRA_KEY_PAYMENT_FINISHED_MESSAGE";
    /**
     * The stored string is "EXTRA_KEY_OFFER_ID", not this constant's own name. An entry written
     * through this constant is found only by code that uses this constant or that exact string.
     */
    public static final String EXTRA_KEY_PROMOTION_ID = "EXTRA_KEY_OFFER_ID";
    public static final String EXTRA_KEY_PAYMENT_SUCCESS = "EXTRA_KEY_PAYMENT_SUCCESS";
    public static final String EXTRA_KEY_PAYMENT_ADD_CARD_URL = "EXTRA_KEY_PAYMENT_ADD_CARD_URL";
    public static final String EXTRA_KEY_WITHOUT_CANCEL = "EXTRA_KEY_WITHOUT_CANCEL";
    public static final String EXTRA_KEY_ICON_ID = "EXTRA_KEY_ICON_ID";
    public static final String EXTRA_KEY_NOTIFICATION_RANDOM_REQUEST_CODE = "EXTRA_KEY_NOTIFICATION_RANDOM_REQUEST_CODE";
    public static final String EXTRA_KEY_DOCUMENT_ID = "EXTRA_KEY_DOCUMENT_ID";

    /**
     * This second family of dialog keys omits the KEY_ segment. EXTRA_DIALOG_TITLE and
     * EXTRA_DIALOG_MESSAGE hold different strings from EXTRA_KEY_DIALOG_TITLE and
     * EXTRA_KEY_DIALOG_MESSAGE above. A dialog that reads one family does not see values put under
     * the other.
     */
    public static final String EXTRA_DIALOG_LIST_TYPE = "EXTRA_DIALOG_LIST_TYPE";
    public static final String EXTRA_DIALOG_CANCEL_ACTION_TITLE = "EXTRA_DIALOG_CANCEL_ACTION_TITLE";
    public static final String EXTRA_DIALOG_MESSAGE = "EXTRA_DIALOG_MESSAGE";
    public static final String EXTRA_DIALOG_TITLE = "EXTRA_DIALOG_TITLE";
    public static final String EXTRA_DIALOG_RESOURCE = "EXTRA_DIALOG_RESOURCE";
    public static final String EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE";
    public static final String EXTRA_DIALOG_CUSTOM_CANCEL_TITLE = "EXTRA_DIALOG_CUSTOM_CANCEL_TITLE";
    public static final String EXTRA_DIALOG_CUSTOM_ACTION_TITLE = "EXTRA_DIALOG_CUSTOM_ACTION_TITLE";
    public static final String EXTRA_DIALOG_CLASSIFICATIONS_ARRAY = "EXTRA_DIALOG_CLASSIFICATIONS_ARRAY";
    public static final String EXTRA_DIALOG_MONTHS_ARRAY = "EXTRA_DIALOG_MONTHS_ARRAY";
    public static final String EXTRA_DIALOG_USERNAME = "EXTRA_DIALOG_USERNAME";
    public static final String EXTRA_DIALOG_BOOKING = "EXTRA_DIALOG_BOOKING";
    public static final String EXTRA_DIALOG_BOOKING_SHOW_ROUTE = "EXTRA_DIALOG_BOOKING_SHOW_ROUTE";
    public static final String EXTRA_DIALOG_CUSTOM_ACTION = "EXTRA_DIALOG_CUSTOM_ACTION";
    public static final String EXTRA_DIALOG_ICON = "EXTRA_DIALOG_ICON";
    /**
     * The QR dialog keys are distinct from the generic EXTRA_DIALOG_ICON and EXTRA_DIALOG_MESSAGE
     * keys, so a QR dialog's icon and message must be put under these names to be found.
     */
    public static final String EXTRA_DIALOG_QR_ICON = "EXTRA_DIALOG_QR_ICON";
    public static final String EXTRA_DIALOG_QR_MESSAGE = "EXTRA_DIALOG_QR_MESSAGE";
    public static final String EXTRA_DIALOG_QR_TITLE = "EXTRA_DIALOG_QR_TITLE";
    public static final String EXTRA_DIALOG_QR_ACCEPT = "EXTRA_DIALOG_QR_ACCEPT";
    public static final String EXTRA_DIALOG_QR_PERMISSION_ERROR = "EXTRA_DIALOG_QR_PERMISSION_ERROR";

    /**
     * This key is lowercase and holds a plain field name, unlike the self-named EXTRA_ keys above,
     * so any sender must use this exact spelling.
     */
    public static final String EXTRA_PAYMENT_ID = "payment_id";

    // Intent extras bundle var
    public static final String EXTRA_NOTIFICATION_TYPE_ID = "notification_type_id";
    /**
     * These lowercase values ("tournament_id", "classification_id", "club_id") are plain field
     * names, unlike the self-named keys above. "tournament_id" and "club_id" are also the bare
     * forms of the {tournament_id} and {club_id} path placeholders further down. The braces make
     * those placeholders different strings, so one never matches the other.
     */
    public static final String EXTRA_NOTIFICATION_TOURNAMENT_ID = "tournament_id";
    public static final String EXTRA_NOTIFICATION_CLASSIFICATION_ID = "classification_id";
    public static final String EXTRA_NOTIFICATION_INTERNAL = "EXTRA_NOTIFICATION_INTERNAL";
    public static final String EXTRA_NOTIFICATION_TYPE = "EXTRA_NOTIFICATION_TYPE";
    public static final String EXTRA_NOTIFICATION_TITLE = "EXTRA_NOTIFICATION_TITLE";
    /**
     * "url" is also the value of NOTIFICACIONES_URL, so either constant reads or writes the same
     * map entry.
     */
    public static final String EXTRA_NOTIFICATION_URL = "url";
    public static final String NOTIFICATION_TEXT = "text";
    public static final String EXTRA_NOTIFICATION_CLUB_ID = "club_id";

    // Client params
    private static StaticResources _INSTANCE;

    // Firebase
    public static final String EXTRA_NOTIFICATION_MESSAGE = "EXTRA_NOTIFICATION_MESSAGE";
    /**
     * Android binds a notification channel's user-visible settings to this id string. Changing the
     * string makes the system treat it as a new channel with default settings instead of renaming
     * the existing one.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "CLAPPHOUSE_NOTIFICATION_CHANNEL";


    // Intent extras bundle var
    public static final String EXTRA_NOTIFICATION_ACTION = "com.zenmeren.appclapphouse.EXTRA_NOTIFICATION_ACTION";

    /**
     * These two negative section ids sit apart from the positive CP_MENU_SECTION numbers. Across
     * every menu section constant in this class, including the digital license ones near the end
     * (12, 13, 121, 122), no two share a value, so an int comparison or switch case can tell each
     * one apart.
     */
    public static final int ClappHouseMenuSectionEmpty = -1000;
    public static final int ClappHouseMenuSectionTerms = -5;
    public static final int CP_MENU_SECTION_BOOKINGS = 2;
    public static final int CP_MENU_SECTION_EVENTS = 3;
    public static final int CP_MENU_SECTION_SOCIAL = 4;
    public static final int CP_MENU_SECTION_POINTS = 5;
    public static final int CP_MENU_SECTION_NOTIFICATIONS = 6;
    public static final int CP_MENU_SECTION_INFORMATION = 7;
    public static final int CP_MENU_SECTION_LINKS = 8;
    public static final int CP_MENU_SECTION_CONTACT = 9;
    public static final int CP_MENU_SECTION_PROFILE = 10;
    public static final int CP_MENU_SECTION_VOUCHERS = 14;
    public static final int CP_MENU_SECTION_SCAN_QR = 15;
    public static final int CP_MENU_SECTION_SOCIAL_FRIENDS = 16;
    public static final int CP_MENU_SECTION_SOCIAL_BUZZES = 17;
    public static final int CP_MENU_SECTION_SOCIAL_TOURNAMENTS = 18;
    public static final int CP_MENU_SECTION_SOCIAL_TOURNAMENTS_RESULTS = 19;
    public static final int CP_MENU_SECTION_SOCIAL_BOOKINGS = 20;


    /**
     * Action types are numbered 0 to 3 in order. An int field that is never assigned keeps Java's
     * default 0, which equals the URL type.
     */
    public static final int ClappHouseModelActionTypeUrl = 0;
    public static final int ClappHouseModelActionTypePhone = 1;
    public static final int ClappHouseModelActionTypeQuickInscription = 2;
    public static final int ClappHouseModelActionTypeProInscription = 3;

    // FIREBASE
    public static final String MODE_APP = "APP";
    /**
     * The four mode values are distinct uppercase strings, so equals separates them. MODE_APP is a
     * prefix of MODE_APP_PRO, so a prefix test would accept both for MODE_APP.
     */
    public static final String MODE_APP_PRO = "APP_PRO";
    public static final String MODE_URL = "URL";
    public static final String MODE_CALL = "CALL";

    // PAYMENT
    public static final int PAYMENT_STATUS_ACCEPTED = 2;
    /**
     * Only 2 and 3 are named. Any other status value, such as 0 or 1, matches neither constant.
     */
    public static final int PAYMENT_STATUS_DECLINED = 3;

    // PERMISSIONS REQUEST
    public static final int REQUEST_CODE_SELECT_CLUB = 1001;
    /**
     * Request codes run from 1001 to 1017 with no repeats and mix activity results with permission
     * requests. Keeping every value unique lets a shared result or permission callback tell which
     * request it answers, so a new code should use an unused number. All values fit in the 16-bit
     * range that fragment-started requests are limited to.
     */
    public static final int REQUEST_CODE_CLOSE_CASCADE = 1002;
    public static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 1003;
    public static final int REQUEST_CODE_REFRESH = 1004;
    public static final int REQUEST_PERMISSION_CALL_PHONE = 1005;
    public static final int REQUEST_CODE_QUICK_INSCRIPTION = 1006;
    public static final int REQUEST_CODE_PRO_INSCRIPTION = 1007;
    public static final int REQUEST_CODE_OPEN_INTERNAL_URL = 1008;
    public static final int REQUEST_CODE_SELF_CHECKING = 1009;
    public static final int REQUEST_CODE_CARD_PAYMENT = 1010;
    public static final int REQUEST_PERMISSION_LOCATION = 1011;
    public static final int REQUEST_CHECK_SETTINGS = 1012;
    public static final int REQUEST_CODE_PURCHASE_TOKENS = 1013;
    public static final int REQUEST_CODE_RECHARGE_WALLET = 1014;
    public static final int REQUEST_PERMISSION_CAMERA = 1015;
    public static final int REQUEST_CODE_SCAN_QR = 1016;
    public static final int REQUEST_PERMISSION_NOTIFICATION = 1017;

    // PARSE
    public static final String PARSE_APERTURA_APP = "TIMESTAMP_APERTURA_APLICACION";
    /**
     * These are fixed field names; the stored values are supplied by the code that uses them.
     */
    public static final String PARSE_USER_ID = "USER_ID";

    // MAP
    public static final int DEFAULT_MAP_ZOOM = 15;

    // LOCATE MENU
    private HashMap <String ,String> hashMenuTitles = new HashMap<>();
    /**
     * Both maps are instance fields, and their initializers run before the constructor body. So
     * populateHashes, called from the constructor, finds them non-null. Titles map String keys to
     * String, images map String keys to Integer.
     */
    private HashMap <String ,Integer> hashMenuImages = new HashMap<>();

    // MENU LEFT POSITIONS
    public static final int MENU_POSITION_INICIO_MENU = -1;
    /**
     * Positions -1 to -4 and 1 to 8 are all distinct, so a position value names exactly one slot.
     * Zero is not assigned to any position.
     */
    public static final int MENU_POSITION_MIS_CLUBS = -2;
    public static final int MENU_POSITION_PREFERENCIAS = -3;
    public static final int MENU_POSITION_CONFIGURACION = -4;
    public static final int MENU_POSITION_LEFT = 1;
    public static final int MENU_POSITION_PROFILE = 2;
    public static final int MENU_POSITION_BOTTOM_1 = 3;
    public static final int MENU_POSITION_BOTTOM_2 = 4;
    public static final int MENU_POSITION_BOTTOM_3 = 5;
    public static final int MENU_POSITION_BOTTOM_4 = 6;
    public static final int MENU_POSITION_BOTTOM_5 = 7;
    public static final int MENU_POSITION_TOP_RIGHT_CORNER = 8;

    // Placeholders sustituidos en las rutas de los servicios web
    public static final String WS_FROM_DATE = "{from_date}";
    /**
     * Placeholders keep their braces so that replacing a whole token cannot hit part of a longer
     * one. For example, "{club_id}" is not a substring of "{player_club_id}", and "{_locale}" is
     * not a substring of "{player_locale}". Each can be replaced independently with a plain string
     * replace.
     */
    public static final String WS_FUll_DELETE_PARAM = "{full_delete}";
    public static final String WS_CLUB_ID_PARAM = "{club_id}";
    public static final String WS_PLAYER_CLUB_ID_PARAM = "{player_club_id}";
    public static final String WS_TOURNAMENT_ID_PARAM = "{tournament_id}";
    public static final String WS_TOURNAMENT_SHOW_OLD_PARAM = "{show_old}";
    public static final String WS_BUZZ_TYPE_ID_PARAM = "{buzz_type_id}";
    public static final String WS_DIGITAL_LICENSE_TYPE_PARAM = "{digital_license_type_id}";
    public static final String WS_TARGET_PLAYER_CLUB_ID_PARAM = "{target_player_club_id}";
    public static final String WS_PLAYER_ID_PARAM = "{player_id}";
    /**
     * {_locale} opens every WS_ path constant below. {player_locale} is a separate token that
     * appears with it in the splash and start-view paths, so those paths need both substituted.
     */
    public static final String WS_LOCALE_PARAM = "{_locale}";
    public static final String WS_PLAYER_LOCALE = "{player_locale}";
    //BOOKINGS
    public static final String WS_RESERVATION_ID_PARAM = "{reservation_id}";
    /**
     * These placeholders lack the _PARAM suffix but are used the same way: each must be replaced
     * by name before the path is sent.
     */
    public static final String WS_INSCRIPTION_ID = "{inscription_id}";
    public static final String WS_LINK_ID = "{link_id}";
    public static final String WS_PLAYER_CLUB_FRIEND_REQUEST_ID = "{player_club_friend_request_id}";
    public static final String WS_CREDIT_CARD_ID = "{credit_card_id}";
    public static final String WS_VOUCHER_ID = "{voucher_id}";
    public static final String WS_OFFER_ID = "{offer_id}";
    public static final String WS_PROMOTION_LOCATION_ID = "{promotion_location_id}";

    // BOOKINGS
    public static final String WS_BOOKING_UPDATE = WS_LOCALE_PARAM + "/reservation/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_RESERVATION_ID_PARAM + "/update.json";
    /**
     * Every part of these paths is a String literal or constant, so each path is a compile-time
     * constant that the compiler copies into the classes that use it. After editing a path, those
     * classes must be recompiled. Worked example: with "es" for {_locale} and "42" for
     * {player_club_id}, this becomes "es/reservation/42/create.json", with no leading slash.
     */
    public static final String WS_BOOKING_ADD = WS_LOCALE_PARAM + "/reservation/" + WS_PLAYER_CLUB_ID_PARAM + "/create.json";
    public static final String WS_BOOKING_LIST = WS_LOCALE_PARAM + "/reservation/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    /**
     * The history list inserts "old/" before the player club id, unlike WS_BOOKING_LIST. Otherwise
     * the two share the same shape and need the same two substitutions.
     */
    public static final String WS_BOOKING_HISTORY_LIST = WS_LOCALE_PARAM + "/reservation/old/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    public static final String WS_BOOKING_LIST_FRIENDS = WS_LOCALE_PARAM + "/reservation/" + WS_PLAYER_CLUB_ID_PARAM + "/friends/list.json";
    /**
     * This path and the availability path use the plural "reservations" segment, while the entries
     * above use the singular "reservation". A copied or edited path must keep the exact segment.
     */
    public static final String WS_BOOKING_DELETE = WS_LOCALE_PARAM + "/reservations/" + WS_PLAYER_CLUB_ID_PARAM + "/removeFromReservation/" + WS_RESERVATION_ID_PARAM + ".json";
    public static final String WS_BOOKING_AVAILABILITY = WS_LOCALE_PARAM + "/reservations/" + WS_PLAYER_CLUB_ID_PARAM + "/getAvailability/" + WS_RESERVATION_ID_PARAM + ".json";
    /**
     * The self-check-in read and write paths differ only in their last segment ("getinfo" or
     * "setinfo"). Both need {player_club_id} and {reservation_id} replaced.
     */
    public static final String WS_BOOKING_GET_INFO = WS_LOCALE_PARAM + "/reservation-selfcheckin/" + WS_PLAYER_CLUB_ID_PARAM + "/"+ WS_RESERVATION_ID_PARAM +"/getinfo.json";
    public static final String WS_BOOKING_GET_FRIENDS_RESERVATIONS = WS_LOCALE_PARAM + "/reservations/" + WS_PLAYER_CLUB_ID_PARAM + "/getFriendsReservations.json";
    public static final String WS_BOOKING_SET_INFO = WS_LOCALE_PARAM + "/reservation-selfcheckin/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_RESERVATION_ID_PARAM + "/setinfo.json";

    // MY ACCOUNT
    public static final String WS_GET_POINTS = WS_LOCALE_PARAM + "/points/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    public static final String WS_GET_PROFILE = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/profile.json";
    /**
     * This string is identical to WS_GET_PROFILE character for character, so both constants
     * produce the same path.
     */
    public static final String WS_POST_PROFILE = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/profile.json";
    /**
     * This path needs three substitutions: locale, player club id and {full_delete}. A token left
     * unreplaced stays in the path with its braces.
     */
    public static final String WS_DELETE_ACCOUNT = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_FUll_DELETE_PARAM + "/delete.json";
    public static final String WS_ACTIVE_USER = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/create_action.json";
    public static final String WS_CHANGE_FIREBASE_TOKEN = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/changefirebasecode.json";
    public static final String WS_NOTIFICATIONS_LIST = WS_LOCALE_PARAM + "/notification/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    public static final String WS_NOTIFICATIONS_SUBSCRIBED = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/notifications.json";
    public static final String WS_NOTIFICATIONS_ENABLED = WS_LOCALE_PARAM + "/device/" + WS_PLAYER_CLUB_ID_PARAM + "/enable.json";
    public static final String WS_GET_HCP = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/hcp.json";
    public static final String WS_GET_AVATARS = WS_LOCALE_PARAM + "/avatar/images/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    public static final String WS_GET_LEGAL_URLS = WS_LOCALE_PARAM + "/getLegalUrls.json";
    public static final String WS_ACCOUNT_DIRECTORY = WS_LOCALE_PARAM + "/getAccountDirectory.json";
    /**
     * The account configuration, splash and start-view paths take {club_id}, not {player_club_id},
     * so the caller must supply a club identifier rather than the player's club id.
     */
    public static final String WS_ACCOUNT_CONFIGURATION = WS_LOCALE_PARAM + "/accounts/" + WS_CLUB_ID_PARAM + "/getAccountConfiguration.json";
    public static final String WS_SPLASH_CLUB = WS_LOCALE_PARAM + "/accounts/" + WS_CLUB_ID_PARAM + "/" + WS_PLAYER_LOCALE + "/getSplash.json";
    public static final String WS_START_VIEW_CREATIVITY = WS_LOCALE_PARAM + "/accounts/" + WS_CLUB_ID_PARAM + "/" + WS_PLAYER_LOCALE + "/getStartViewCreativity.json";
    /**
     * This path, WS_GET_LEGAL_URLS and WS_ACCOUNT_DIRECTORY need only the locale substitution.
     */
    public static final String WS_SPLASH = WS_LOCALE_PARAM + "/splash.json";

    // NOTIFICACIONES
    public static final String TYPE_NOTIFICATION_GENERIC = "1"; //sin navegación
    /**
     * Notification type codes are Strings, so they must be compared with equals, not ==. No two
     * codes in this group share a value. Worked example: a payload type of "2002" equals only
     * TYPE_NOTIFICATION_TORNEO_CLASIFICACION.
     */
    public static final String TYPE_NOTIFICATION_RESERVAS = "2";
    public static final String TYPE_NOTIFICATION_TORNEOS = "3";
    public static final String TYPE_NOTIFICATION_CONTACTO = "4";
    public static final String TYPE_NOTIFICATION_PROMOCION = "5";
    public static final String TYPE_NOTIFICATION_MASTERBACK = "10";
    public static final String TYPE_NOTIFICATION_RESERVAS_24H = "1000";
    public static final String TYPE_NOTIFICATION_SOCIAL_BUZZ = "5000";
    public static final String TYPE_NOTIFICATION_SOCIAL_PETICION_AMISTAD = "4000";
    public static final String TYPE_NOTIFICATION_SOCIAL_PETICION_AMISTAD_ACEPTADA = "4001";
    public static final String TYPE_NOTIFICATION_RESERVA_AMIGO = "1004";
    public static final String TYPE_NOTIFICATION_PUNTOS = "6000";
    public static final String TYPE_NOTIFICATION_PAGOS = "7000";
    public static final String TYPE_NOTIFICATION_EXPORTACION_JUGADORES = "3001";
    public static final String TYPE_NOTIFICATION_TORNEO_AMIGO_INSCRITO = "2004";
    public static final String TYPE_NOTIFICATION_TORNEO_INSCRIPCION_ABIERTA = "2000";
    public static final String TYPE_NOTIFICATION_TORNEO_HORARIOS = "2001";
    public static final String TYPE_NOTIFICATION_TORNEO_CLASIFICACION = "2002";
    public static final String TYPE_NOTIFICATION_TORNEO_CLASIFICACION_AMIGOS = "2003";
    public static final String TYPE_NOTIFICATION_ACTUALIZACION_TORNEO = "2006";
    public static final String TYPE_NOTIFICATION_TORNEO_CON_LINK = "2100";
    public static final String TYPE_NOTIFICATION_INSCRITO_TORNEO = "2005";

    /**
     * These are exact payload map keys. "t" and "tp" are separate entries, so the title key never
     * returns the type value.
     */
    public static final String NOTIFICACIONES_APS = "aps";
    public static final String NOTIFICACIONES_ID = "id";
    public static final String NOTIFICACIONES_TITLE = "t";
    public static final String NOTIFICACIONES_MESSAGE = "alert";
    public static final String NOTIFICACIONES_TYPE = "tp";
    public static final String NOTIFICACIONES_TYPE_TXT = "txt"; //sin navegación (url, externa)
    public static final String NOTIFICACIONES_URL = "url";
    public static final String NOTIFICACIONES_ACTION = "action";
    /**
     * NOTIFICACIONES_STATUS and NOTIFICACIONES_TYPE_STATUS both hold "st", so they read the same
     * entry.
     */
    public static final String NOTIFICACIONES_STATUS = "st";
    public static final String NOTIFICACIONES_TYPE_STATUS = "st";

    // TYPES NOTIFICATIONS LINK
    public static final String NOTIFICATION_TYPE_LINK_URL = "2";
    /**
     * Link type codes "2" to "6" share the values "2" to "5" with the TYPE_NOTIFICATION codes
     * above. They are separate vocabularies: comparing a link type with a TYPE_NOTIFICATION
     * constant can match on value while meaning something unrelated.
     */
    public static final String NOTIFICATION_TYPE_LINK_INFORMATION = "3";
    public static final String NOTIFICATION_TYPE_LINK_TOURNAMENT = "4";
    public static final String NOTIFICATION_TYPE_LINK_SERVICE = "5";
    public static final String NOTIFICATION_TYPE_LINK_PAGO = "6";

    // REGISTERS EVENTS
    public static final String WS_EVENTS = WS_LOCALE_PARAM + "/event/" + WS_PLAYER_CLUB_ID_PARAM + "/list/" + WS_TOURNAMENT_SHOW_OLD_PARAM + ".json";
    public static final String WS_EVENT = WS_LOCALE_PARAM + "/event/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_TOURNAMENT_ID_PARAM + "/list.json";
    public static final String WS_EVENT_PAYMENT = WS_LOCALE_PARAM + "/event/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_TOURNAMENT_ID_PARAM + "/pay.json";
    public static final String WS_EVENT_INSCRIPTION = WS_LOCALE_PARAM + "/event/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_TOURNAMENT_ID_PARAM + "/inscription.json";
    /**
     * Cancelling takes {inscription_id} where the other event paths take {tournament_id}, so the
     * caller must supply the inscription identifier here.
     */
    public static final String WS_EVENT_CANCEL_INSCRIPTION = WS_LOCALE_PARAM + "/event/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_INSCRIPTION_ID + "/cancel_inscription.json";
    /**
     * The filter path sits under "player" rather than "event", though it needs the same two
     * substitutions.
     */
    public static final String WS_EVENT_FILTERS = WS_LOCALE_PARAM + "/player/" + WS_PLAYER_CLUB_ID_PARAM + "/tournament_type_parent_filter.json";
    public static final String WS_TOURNAMENTS = WS_LOCALE_PARAM + "/tournament/" + WS_PLAYER_CLUB_ID_PARAM + "/list/" + WS_TOURNAMENT_SHOW_OLD_PARAM + ".json";
    public static final String WS_TOURNAMENT = WS_LOCALE_PARAM + "/tournament/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_TOURNAMENT_ID_PARAM + "/list.json";

    // MyClubs
    public static final String WS_LINKS = WS_LOCALE_PARAM + "/services/" + WS_PLAYER_CLUB_ID_PARAM + "/getServiceList.json";
    /**
     * Marking a link as favourite needs {link_id} replaced besides the locale and player club id.
     */
    public static final String WS_UPDATE_LINK = WS_LOCALE_PARAM + "/link/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_LINK_ID + "/favourite.json";
    public static final String WS_INFORMATIONS = WS_LOCALE_PARAM + "/information/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";

    // CREATE CONTACTS
    public static final String WS_CREATE_CONTACT = WS_LOCALE_PARAM + "/contact/" + WS_PLAYER_CLUB_ID_PARAM + "/new.json";
    public static final String WS_CONTACT_DATA = WS_LOCALE_PARAM + "/contact/" + WS_PLAYER_CLUB_ID_PARAM + "/data.json";

    // MY NOTIFICATIONS
    public static final String WS_NOTIFICATIONS_UPDATE_STATUS = WS_LOCALE_PARAM + "/notifications/" + WS_PLAYER_CLUB_ID_PARAM + "/updateNotificationStatus.json";
    /**
     * {from_date} becomes the file name. Its text format is set entirely by the caller's
     * substitution.
     */
    public static final String WS_NOTIFICATIONS_BY_DATE_LIST = WS_LOCALE_PARAM + "/notifications/" + WS_PLAYER_CLUB_ID_PARAM + "/getAccountNotifications/" + WS_FROM_DATE + ".json";

    // VALIDATE USER
    public static final String WS_VALIDATE_IDENTITY = WS_LOCALE_PARAM + "/customers/validateIdentity.json";
    /**
     * Identity validation needs only the locale. The activation key paths also need
     * {player_club_id}.
     */
    public static final String WS_VALIDATE_ACTIVATION_KEY = WS_LOCALE_PARAM + "/customers/" + WS_PLAYER_CLUB_ID_PARAM + "/validateActivationKey.json";
    public static final String WS_REQUEST_ACTIVATION_KEY = WS_LOCALE_PARAM + "/customers/" + WS_PLAYER_CLUB_ID_PARAM + "/requestActivationKey.json";
    /**
     * This path uses {player_id}, a different token from {player_club_id}. Substituting only the
     * player club id leaves {player_id} in the path.
     */
    public static final String WS_ACTIVATED_ACCOUNTS = WS_LOCALE_PARAM + "/customers/" + WS_PLAYER_ID_PARAM + "/getActivatedAccounts.json";


    //VOUCHERS
    public static final String WS_VOUCHERS_LIST = WS_LOCALE_PARAM + "/vouchers/" + WS_PLAYER_CLUB_ID_PARAM + "/getCurrentVouchers.json";
    public static final String WS_VOUCHERS_PAST_LIST = WS_LOCALE_PARAM + "/vouchers/" + WS_PLAYER_CLUB_ID_PARAM + "/getPastVouchers.json";
    /**
     * The voucher detail and redemption paths both need {voucher_id} in addition to the player
     * club id.
     */
    public static final String WS_VOUCHERS_GET_DETAIL = WS_LOCALE_PARAM + "/vouchers/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_VOUCHER_ID + "/getVoucherDetails.json";
    public static final String WS_REDEEM_VOUCHER = WS_LOCALE_PARAM + "/vouchers/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_VOUCHER_ID + "/reportRedemption.json";
    /**
     * Generating a voucher needs four substitutions: locale, player club id, {offer_id} and
     * {promotion_location_id}.
     */
    public static final String WS_GENERATE_VOUCHER = WS_LOCALE_PARAM + "/vouchers/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_OFFER_ID + "/" + WS_PROMOTION_LOCATION_ID + "/generateVoucher.json";

    //PAYMENTS
    public static final String WS_PAYMENT = WS_LOCALE_PARAM + "/payment/accept/" + WS_PLAYER_CLUB_ID_PARAM + "/create.json";
    /**
     * Unlocking QR content takes only the locale and player club id in the path.
     */
    public static final String WS_QR_UNLOCK_CONTENT = WS_LOCALE_PARAM + "/qrcodes/" + WS_PLAYER_CLUB_ID_PARAM + "/unlockContent.json";

    //SOCIAL
    public static final String WS_GET_FRIENDS_LIST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    /**
     * Sending a request uses {target_player_club_id}. Accept, reject, delete, disconnect and hide
     * instead take {player_club_friend_request_id}.
     */
    public static final String WS_SEND_FRIEND_REQUEST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/send-request/" + WS_TARGET_PLAYER_CLUB_ID_PARAM + ".json";
    public static final String WS_SEARCH_FRIENDS_REQUEST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/search.json";
    public static final String WS_ACCEPT_FRIEND_REQUEST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/accept/" + WS_PLAYER_CLUB_FRIEND_REQUEST_ID + ".json";
    public static final String WS_REJECT_FRIEND_REQUEST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/reject/" + WS_PLAYER_CLUB_FRIEND_REQUEST_ID + ".json";
    public static final String WS_DELETE_FRIEND_REQUEST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/delete/" + WS_PLAYER_CLUB_FRIEND_REQUEST_ID + ".json";
    public static final String WS_DISCONNECT_FRIEND_REQUEST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/disconnect/" + WS_PLAYER_CLUB_FRIEND_REQUEST_ID + ".json";
    public static final String WS_HIDE_FRIEND_REQUEST = WS_LOCALE_PARAM + "/friends/" + WS_PLAYER_CLUB_ID_PARAM + "/hide/" + WS_PLAYER_CLUB_FRIEND_REQUEST_ID + ".json";
    public static final String WS_BUZZ_LIST = WS_LOCALE_PARAM + "/buzzes/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    /**
     * {buzz_type_id} becomes the file name, so the buzz type is chosen by substitution.
     */
    public static final String WS_BUZZ_SEND = WS_LOCALE_PARAM + "/buzzes/" + WS_PLAYER_CLUB_ID_PARAM + "/send-buzz/" + WS_BUZZ_TYPE_ID_PARAM + ".json";
    public static final String WS_TOURNAMENTS_FRIENDS = WS_LOCALE_PARAM + "/tournaments/" + WS_PLAYER_CLUB_ID_PARAM + "/friends.json";
    public static final String WS_TOURNAMENTS_FRIENDS_RESULTS = WS_LOCALE_PARAM + "/tournaments/" + WS_PLAYER_CLUB_ID_PARAM + "/friends/results.json";
    //Booking
    public static final String WS_BOOKINGS_CURRENT = WS_LOCALE_PARAM + "/reservations/" + WS_PLAYER_CLUB_ID_PARAM + "/getCurrentReservations.json";
    /**
     * The current and past reservation paths differ only in the final method segment.
     */
    public static final String WS_BOOKINGS_PAST = WS_LOCALE_PARAM + "/reservations/" + WS_PLAYER_CLUB_ID_PARAM + "/getPastReservations.json";
    //EVENTOS NUEVO
    public static final String WS_EVENTS_FUTURE = WS_LOCALE_PARAM + "/events/" + WS_PLAYER_CLUB_ID_PARAM + "/getFutureEvents.json";
    public static final String WS_EVENTS_PAST = WS_LOCALE_PARAM + "/events/" + WS_PLAYER_CLUB_ID_PARAM + "/getPastEvents.json";
    /**
     * The quick-inscription path ends in the tournament id as its file name. The pro-inscription
     * path below has no tournament placeholder.
     */
    public static final String WS_GET_QUICK_INSCRIPTION_CONFIG = WS_LOCALE_PARAM + "/quick-inscription/" + WS_PLAYER_CLUB_ID_PARAM + "/tournament/" + WS_TOURNAMENT_ID_PARAM + ".json";
    public static final String WS_GET_PRO_INSCRIPTION_CONFIG = WS_LOCALE_PARAM + "/pro-inscription/" + WS_PLAYER_CLUB_ID_PARAM + "/generate.json";
    public static final String WS_GET_CUSTOMER_INSCRIPTION_URL = WS_LOCALE_PARAM + "/events/" + WS_PLAYER_CLUB_ID_PARAM + "/generateRegistrationCustomUrl.json";
    /**
     * This path and the register-instructions path put {tournament_id} before {player_club_id}.
     * Substitution works by token name, so the order does not change how callers fill them in.
     */
    public static final String WS_SEARCH_CUSTOMERS = WS_LOCALE_PARAM + "/events/" + WS_TOURNAMENT_ID_PARAM + "/" + WS_PLAYER_CLUB_ID_PARAM + "/searchCustomersToRegister.json";
    public static final String WS_CUSTOMER_REGISTRATIONS = WS_LOCALE_PARAM + "/event/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_TOURNAMENT_ID_PARAM + "/getCustomerRegistrations.json";
    public static final String WS_GET_DIGITAL_CARD = WS_LOCALE_PARAM + "/digital_license/" + WS_PLAYER_CLUB_ID_PARAM + "/getDigitalCardUrl.json";
    public static final String WS_DELETE_CREDIT_CARD = WS_LOCALE_PARAM + "/payment/delete_credit_card/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_CREDIT_CARD_ID + ".json";
    public static final String WS_LIST_CREDIT_CARDS = WS_LOCALE_PARAM + "/payment/list_credit_card/" + WS_PLAYER_CLUB_ID_PARAM + ".json";
    public static final String WS_DIGITAL_LICENSE_LIST = WS_LOCALE_PARAM + "/digital_license_type/" + WS_PLAYER_CLUB_ID_PARAM + "/list.json";
    /**
     * Detail and both flow steps take {digital_license_type_id}. The type list path above does
     * not.
     */
    public static final String WS_DIGITAL_LICENSE_DETAIL = WS_LOCALE_PARAM + "/digital_license/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_DIGITAL_LICENSE_TYPE_PARAM + "/listnew.json";
    public static final String WS_DIGITAL_LICENSE_FLOW_STEP_1 = WS_LOCALE_PARAM + "/digital_license/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_DIGITAL_LICENSE_TYPE_PARAM + "/flow_step_1.json";
    public static final String WS_DIGITAL_LICENSE_FLOW_STEP_2 = WS_LOCALE_PARAM + "/digital_license/" + WS_PLAYER_CLUB_ID_PARAM + "/" + WS_DIGITAL_LICENSE_TYPE_PARAM + "/flow_step_2.json";
    /**
     * Sponsor info needs only the locale substitution.
     */
    public static final String WS_SPONSOR_INFO = WS_LOCALE_PARAM + "/getSponsorInfo.json";
    public static final String WS_RECHARGE_WALLET = WS_LOCALE_PARAM + "/recharge/" + WS_PLAYER_CLUB_ID_PARAM + "/rechargeWalletCard.json";
    public static final String WS_RECHARGE_OPTIONS = WS_LOCALE_PARAM + "/recharge/" + WS_PLAYER_CLUB_ID_PARAM + "/getRechargeOptions.json";
    /**
     * The token purchase and wallet recharge paths need the locale and player club id. Any other
     * data goes outside the path.
     */
    public static final String WS_PURCHASE_TOKEN_PACKAGE = WS_LOCALE_PARAM + "/tokens/" + WS_PLAYER_CLUB_ID_PARAM + "/purchaseTokenPackage.json";
    public static final String WS_INITIATE_TOKEN_PURCHASE = WS_LOCALE_PARAM + "/tokens/" + WS_PLAYER_CLUB_ID_PARAM + "/initiateTokenPurchase.json";
    public static final String WS_EVENT_REGISTER_INSTRUCTIONS = WS_LOCALE_PARAM + "/events/" + WS_TOURNAMENT_ID_PARAM + "/" + WS_PLAYER_CLUB_ID_PARAM + "/getInstructionsToRegisterAnother.json";
    /**
     * Tournament modes are ints 1 to 3; 0 matches none of them.
     */
    public static final int TOURNAMENT_MODE_INDIVIDUAL = 1;
    public static final int TOURNAMENT_MODE_PAREJAS = 2;
    public static final int TOURNAMENT_MODE_EQUIPOS = 3;
    /**
     * These statuses are boxed Integers. Java guarantees a shared cached object only for values
     * from -128 to 127, and 1000 and above fall outside that range. So == between this constant
     * and another Integer of equal value can be false; compare with equals or unbox first.
     */
    public static final Integer TOURNAMENT_STATUS_CERRADO = 1000;
    public static final Integer TOURNAMENT_STATUS_INSCRIPCIONES_ABIERTAS = 2000;
    public static final Integer TOURNAMENT_STATUS_INSCRIPCIONES_CERRADAS = 3000;
    public static final Integer TOURNAMENT_STATUS_HORARIOS_PUBLICADOS = 3500;
    public static final Integer TOURNAMENT_STATUS_EN_JUEGO = 4000;
    public static final Integer TOURNAMENT_STATUS_FINALIZADO = 5000;
    public static final Integer TOURNAMENT_STATUS_CANCELADO = 10000;
    // TOURNAMENTS INSCRIPTION STATES
    public static final Integer STATE_INSCRITO = 1; //inscrito sin pagar (request pago)
    /**
     * Inscription states use 1, 2, 7 and 8, leaving gaps.
     */
    public static final Integer STATE_LISTA_ESPERA = 2; //lista de espera
    public static final Integer STATE_CANCELACION = 7; //solicitud cancelación
    public static final Integer STATE_PREINSCRITO = 8; //pre-inscripción. La inscripción está en watingPayment Status
    /**
     * These values are aliases of earlier constants: QR is 1, BALLS is 2, DOORS is 2 + 1 = 3.
     * Changing a STATE_ value shifts every alias built from it. Boxed Integers are not
     * compile-time constants, so they are set at class initialization in textual order. Referring
     * to a field declared later in this class would be rejected as an illegal forward reference.
     */
    public static final Integer DIGITAL_LICENSE_FLOW_QR = STATE_INSCRITO;
    public static final Integer DIGITAL_LICENSE_FLOW_BALLS = STATE_LISTA_ESPERA;
    public static final Integer DIGITAL_LICENSE_FLOW_DOORS = STATE_LISTA_ESPERA + 1;
    /**
     * REDEEM is 1, USED is 2 and EXPIRED is 3, each copied through the digital license chain
     * above. Because 1 to 3 lie in the Integer cache, these fields hold the same objects as the
     * constants they copy.
     */
    public static final Integer VOUCHER_CTA_STATUS_REDEEM = DIGITAL_LICENSE_FLOW_QR;
    public static final Integer VOUCHER_CTA_STATUS_USED = DIGITAL_LICENSE_FLOW_BALLS;
    public static final Integer VOUCHER_CTA_STATUS_EXPIRED = DIGITAL_LICENSE_FLOW_DOORS;
    /**
     * REDEEM is 1, PHONE is 2, URL is 3, and CLOSE is 3 + 1 = 4. Any change to STATE_INSCRITO or
     * STATE_LISTA_ESPERA moves all four.
     */
    public static final Integer PROMOTION_CTA_TYPE_REDEEM = VOUCHER_CTA_STATUS_REDEEM;
    public static final Integer PROMOTION_CTA_TYPE_PHONE = VOUCHER_CTA_STATUS_USED;
    public static final Integer PROMOTION_CTA_TYPE_URL = VOUCHER_CTA_STATUS_EXPIRED;
    public static final Integer PROMOTION_CTA_TYPE_CLOSE = VOUCHER_CTA_STATUS_EXPIRED + 1;
    /**
     * This error code is the String "1000", while TOURNAMENT_STATUS_CERRADO is the Integer 1000.
     * "1000".equals(1000) is false, so the two never compare equal.
     */
    public static final String WS_ERROR_CODE_USER_INVALID = "1000";
    /**
     * This is a plain field name used as a key, like the lowercase notification keys.
     */
    public static final String WS_QRCODE_ID = "qr_code_id";
    /**
     * This is a fixed marker string. Code that checks for it must compare with equals.
     */
    public static final String SUBTOURNAMENT_FAKE_ALL = "__SUBTOURNAMENT_FAKE_ALL__";
    /**
     * A broadcast receiver only gets intents whose action equals the registered string exactly, so
     * sender and receiver must both use these constants.
     */
    public static final String CHANGE_FIREBASE_TOKEN_BROADCAST = "CHANGE_FIREBASE_TOKEN_BROADCAST";
    public static final String BROADCAST_EVENTS_FILTER_BUTTON = "BROADCAST_EVENTS_FILTER_BUTTON";
    /**
     * These tournament status codes are Strings "1" to "7". STATE_INSCRITO is the Integer 1, so
     * equals between the two kinds is false until one is converted.
     */
    public static final String CLAPPHOUSETOURNAMENTSTATUS_REGISTERED = "1";
    public static final String CLAPPHOUSETOURNAMENTSTATUS_LISTAESPERA = "2";


    public static final String CLAPPHOUSETOURNAMENTSTATUS_SALTAINSCRITO = "3";
    public static final String CLAPPHOUSETOURNAMENTSTATUS_SALTAIACTUALIZADOINSCRITO = "4";
    public static final String CLAPPHOUSETOURNAMENTSTATUS_SALTAIACTUALIZADOESPERA = "5";
    public static final String CLAPPHOUSETOURNAMENTSTATUS_BAJALISTAESPERA = "6";
    public static final String CLAPPHOUSETOURNAMENTSTATUS_CANCELACION = "7";
    /**
     * Digital license section ids 12, 13, 121 and 122 do not clash with any other menu section
     * value in this class.
     */
    public static final int CP_MENU_SECTION_DIGITAL_LICENSE = 12;
    public static final int CP_MENU_SECTION_DIGITAL_LICENSE_URL = 13;
    public static final int CP_MENU_SECTION_DIGITAL_LICENSE_SINGLE = 121;
    public static final int CP_MENU_SECTION_DIGITAL_LICENSE_MULTIPLE = 122;
    /**
     * The refresh broadcast actions are all distinct strings, so each receiver responds only to
     * the refresh it registered for.
     */
    public static final String BROADCAST_REFRESH_SOCIAL_CONTENT = "BROADCAST_REFRESH_SOCIAL_CONTENT";
    public static final String BROADCAST_REFRESH_SOCIAL_CONTENT_SELECTION = "BROADCAST_REFRESH_SOCIAL_CONTENT_SELECTION";
    public static final String BROADCAST_PROCESS_NOTIFICATION = "BROADCAST_PROCESS_NOTIFICATION";
    public static final String BROADCAST_REFRESH_POINTS = "BROADCAST_REFRESH_POINTS";
    public static final String BROADCAST_REFRESH_BOOKINGS = "BROADCAST_REFRESH_BOOKINGS";
    public static final String BROADCAST_REFRESH_NOTIFICATIONS = "BROADCAST_REFRESH_NOTIFICATIONS";
    /**
     * BROADCAST_REFRESH_VALES and BROADCAST_REFRESH_VOUCHERS are different strings. A receiver
     * registered for one does not get the other.
     */
    public static final String BROADCAST_REFRESH_VALES = "BROADCAST_REFRESH_VALES";
    public static final String BROADCAST_USER_CREDIT_CARDS = "BROADCAST_USER_CREDIT_CARDS";
    public static final String BROADCAST_REFRESH_CLUB_ACCOUNT_MATERIALS = "BROADCAST_REFRESH_CLUB_ACCOUNT_MATERIALS";
    public static final String BROADCAST_REFRESH_VOUCHERS = "BROADCAST_REFRESH_VOUCHERS";

    /**
     * The prefix ends with an open query parameter, so whatever is appended becomes that
     * parameter's value. An appended address containing & or # must be URL-encoded first.
     * Otherwise the text after those characters is read as another parameter or a fragment.
     */
    public static final String BASE_VIEWER_PDF = "https://docs.google.com/gview?embedded=true&chrome=false&url=";
    /**
     * The bar and menu notification updates are separate actions, so refreshing both needs two
     * broadcasts.
     */
    public static final String BROADCAST_UPDATE_BAR_NOTIFICATIONS = "BROADCAST_UPDATE_BAR_NOTIFICATIONS";
    public static final String BROADCAST_UPDATE_MENU_NOTIFICATIONS = "BROADCAST_UPDATE_MENU_NOTIFICATIONS";
    /**
     * The constructor is private, so instances can only be created from inside this class, through
     * getInstance.
     */
    private StaticResources() {

        // The static reference is set before populateHashes runs, so the instance is already
        // reachable through _INSTANCE during the rest of construction. getInstance then stores the
        // same object again after new returns.
        _INSTANCE = this;

        // Populate title and image class hashes
        populateHashes();
    }

    /**
     Devuelve la instancia de la clase
     */
    public static final StaticResources getInstance() {
        // The instance is created on the first call, not when the class loads. Static constants
        // are readable without ever calling this.
        if (_INSTANCE == null) {
            _INSTANCE = new StaticResources();
        }

        // Later calls return the stored object, so each caller shares the same two menu maps.
        return _INSTANCE;
    }

    /**
     * Informa los hash para los menus del usuario
     */
    public void populateHashes() {

        // Both maps are cleared here. Calling this again discards anything they held, and the
        // lookup methods call it whenever their map is empty.
        this.hashMenuTitles.clear();
        this.hashMenuImages.clear();

    }

    /**
     * Devuelve un titulo para una seccion del menu
     */
    public String getMenuTitles(String key) {
        // The emptiness check runs before every lookup. HashMap.get returns null for a key with no
        // entry and also accepts a null key, so callers must handle a null title.
        if (this.hashMenuTitles.isEmpty()) {
            this.populateHashes();
        }
        return this.hashMenuTitles.get(key);
    }

    /**
     * Devuelve un icono para una seccion del menu
     */
    public Integer getMenuImages(String key) {
        // This lookup returns a boxed Integer, so a missing key gives null. A caller that unboxes
        // the result into an int would throw NullPointerException.
        if (this.hashMenuImages.isEmpty()) {
            this.populateHashes();
        }
        return this.hashMenuImages.get(key);
    }

}
