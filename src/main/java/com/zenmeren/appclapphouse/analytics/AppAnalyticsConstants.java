/*
 * Holds the analytics strings as constants, split by region markers into categories, event names,
 * parameter keys, parameter values and screen names. None of this code runs. The values matter
 * only when other code passes them to a tracker such as FirebaseTracker. There, trackEvent logs
 * the action string as the Firebase event name and stores the category under ITEM_CATEGORY, and
 * trackScreen sends a screen name as the VALUE parameter of a "screen_name" event. Each value
 * repeats the end of its constant name, so a constant can be renamed without changing what is
 * logged. Changing a string does change it, and later events then arrive under a different name
 * than earlier ones.
 */
package com.zenmeren.appclapphouse.analytics;

/**
 * Every member is a public static final String set to a literal, so each is a compile-time
 * constant that Java copies into the classes that read it. After changing a value, those classes
 * must be recompiled as well, or they keep sending the old string.
 */
public class AppAnalyticsConstants
{
	// Google Analytics
	public static final String GA_CODE = "";
	/******* CATEGORIES *******/
	//#region GOOGLE_ANALYTICS_CATEGORIES
	public static final String GA_CATEGORY_GENERAL = "GENERAL";
	/**
	 * When passed to trackEvent, a category reaches Firebase only as the ITEM_CATEGORY parameter,
	 * because the event name comes from the action alone. Two categories therefore do not split
	 * events that share an action string.
	 */
	public static final String GA_CATEGORY_LIFECYCLE = "LIFECYCLE";
	/**
	 * These two values match the names of the parameter-key and parameter-value regions further
	 * down.
	 */
	public static final String GA_CATEGORY_PARAMS = "PARAMS";
	public static final String GA_CATEGORY_PARAM_VALUES = "PARAM_VALUES";
	//#endregion

	/******* EVENTS *******/
	//#region GOOGLE_ANALYTICS_EVENTS
	public static final String GA_CATEGORY_GENERAL_EVENT_activation_profile_completion = "activation_profile_completion";
	/**
	 * Event values are lower-case snake_case strings of at most 30 characters, e.g.
	 * "activation_identity_validation" and "query_reservation_availability". That keeps them under
	 * Firebase's 40-character limit for event names. A new event should keep to letters, digits
	 * and underscores and start with a letter.
	 */
	public static final String GA_CATEGORY_GENERAL_EVENT_activation_identity_validation = "activation_identity_validation";
	public static final String GA_CATEGORY_GENERAL_EVENT_activation_sms_requested = "activation_sms_requested";
	public static final String GA_CATEGORY_GENERAL_EVENT_activation_code_validation = "activation_code_validation";
	/**
	 * This event name is a different string from the "account_deleted" parameter key further down,
	 * so the two cannot stand in for each other.
	 */
	public static final String GA_CATEGORY_GENERAL_EVENT_activation_account_deleted = "activation_account_deleted";

	public static final String GA_CATEGORY_GENERAL_EVENT_splash_club_view = "splash_club_view";
	public static final String GA_CATEGORY_GENERAL_EVENT_splash_tmf_view = "splash_tmf_view";

	public static final String GA_CATEGORY_GENERAL_EVENT_query_digital_id = "query_digital_id";
	/**
	 * The plain and _pnp refresh events are separate event names. The previous_hcp/new_hcp and
	 * previous_hcp_pnp/new_hcp_pnp parameter keys below follow the same split.
	 */
	public static final String GA_CATEGORY_GENERAL_EVENT_query_refresh_hcp = "query_refresh_hcp";
	public static final String GA_CATEGORY_GENERAL_EVENT_query_refresh_hcp_pnp = "query_refresh_hcp_pnp";
	public static final String GA_CATEGORY_GENERAL_EVENT_query_event_photos = "query_event_photos";
	public static final String GA_CATEGORY_GENERAL_EVENT_query_event_classifications = "query_event_classifications";
	public static final String GA_CATEGORY_GENERAL_EVENT_query_event_schedules = "query_event_schedules";
	public static final String GA_CATEGORY_GENERAL_EVENT_query_reservation_availability = "query_reservation_availability";

	/**
	 * This string matches Firebase's predefined SELECT_CONTENT event, and content_type below
	 * matches its CONTENT_TYPE parameter, so Firebase reports them as its standard event rather
	 * than a custom one.
	 */
	public static final String GA_CATEGORY_GENERAL_EVENT_select_content = "select_content";

	public static final String GA_CATEGORY_GENERAL_EVENT_action_service_accessed = "action_service_accessed";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_checkin_initiated = "action_checkin_initiated";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_checkin_payment = "action_checkin_payment";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_reservation_initiated = "action_reservation_initiated";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_reservation_added = "action_reservation_added";
	/**
	 * On and off are two separate event names rather than one event with a value, so each change
	 * of state is counted under its own name.
	 */
	public static final String GA_CATEGORY_GENERAL_EVENT_action_privacy_on = "action_privacy_on";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_privacy_off = "action_privacy_off";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_photo_changed = "action_photo_changed";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_contact_triggered = "action_contact_triggered";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_friendship_requested = "action_friendship_requested";
	/**
	 * Each friendship outcome also has its own event name; a caller picks the constant that
	 * matches the outcome instead of sending one event with a result parameter.
	 */
	public static final String GA_CATEGORY_GENERAL_EVENT_action_friendship_accepted = "action_friendship_accepted";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_friendship_cancel = "action_friendship_cancel";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_friendship_ignored = "action_friendship_ignored";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_buzz_sent = "action_buzz_sent";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_redemption_initiated = "action_redemption_initiated";
	public static final String GA_CATEGORY_GENERAL_EVENT_action_event_registration = "action_event_registration";

	public static final String GA_CATEGORY_GENERAL_EVENT_account_access = "account_access";

	/**
	 * These names carry LIFECYCLE, but only the part after EVENT_ is the string logged as the
	 * event name. The caller must pass GA_CATEGORY_LIFECYCLE separately if it is to appear as
	 * ITEM_CATEGORY.
	 */
	public static final String GA_CATEGORY_LIFECYCLE_EVENT_app_open = "app_open";
	public static final String GA_CATEGORY_LIFECYCLE_EVENT_app_terminated = "app_terminated";
	//#endregion

	/******* PARAMS *******/
	//#region GOOGLE_ANALYTICS_PARAMS
	public static final String GA_CATEGORY_PARAMS_EVENT_app_version = "app_version";
	/**
	 * When given to trackEventWithParams or trackScreenWithParams, parameter keys become Bundle
	 * keys unchanged. trimParameters shortens only values, never keys, so a new key must itself
	 * stay within Firebase's 40-character parameter-name limit; the longest here,
	 * "configuration_details", has 21.
	 */
	public static final String GA_CATEGORY_PARAMS_EVENT_app_name = "app_name";
	public static final String GA_CATEGORY_PARAMS_EVENT_tournament = "tournament";
	public static final String GA_CATEGORY_PARAMS_EVENT_selection_mode = "selection_mode";
	public static final String GA_CATEGORY_PARAMS_EVENT_screen_detail = "screen_detail";
	public static final String GA_CATEGORY_PARAMS_EVENT_content_pos = "content_pos";
	public static final String GA_CATEGORY_PARAMS_EVENT_content_type = "content_type";
	public static final String GA_CATEGORY_PARAMS_EVENT_content_detail = "content_detail";
	public static final String GA_CATEGORY_PARAMS_EVENT_registered = "registered";
	public static final String GA_CATEGORY_PARAMS_EVENT_configuration_mode = "configuration_mode";
	public static final String GA_CATEGORY_PARAMS_EVENT_configuration_details = "configuration_details";
	public static final String GA_CATEGORY_PARAMS_EVENT_request_outcome = "request_outcome";
	public static final String GA_CATEGORY_PARAMS_EVENT_key_identifier = "key_identifier";
	public static final String GA_CATEGORY_PARAMS_EVENT_key = "key";
	public static final String GA_CATEGORY_PARAMS_EVENT_contact_details = "contact_details";
	public static final String GA_CATEGORY_PARAMS_EVENT_contact_type = "contact_type";
	public static final String GA_CATEGORY_PARAMS_EVENT_previous_hcp = "previous_hcp";
	/**
	 * Previous and new values go under separate keys, so a change is sent as two parameters in the
	 * same map rather than one combined string.
	 */
	public static final String GA_CATEGORY_PARAMS_EVENT_new_hcp = "new_hcp";
	public static final String GA_CATEGORY_PARAMS_EVENT_previous_hcp_pnp = "previous_hcp_pnp";
	public static final String GA_CATEGORY_PARAMS_EVENT_new_hcp_pnp = "new_hcp_pnp";
	public static final String GA_CATEGORY_PARAMS_EVENT_checkin_mode = "checkin_mode";
	public static final String GA_CATEGORY_PARAMS_EVENT_origin = "origin";
	public static final String GA_CATEGORY_PARAMS_EVENT_outcome_message = "outcome_message";
	public static final String GA_CATEGORY_PARAMS_EVENT_buzz_type = "buzz_type";
	public static final String GA_CATEGORY_PARAMS_EVENT_splash_source = "splash_source";
	public static final String GA_CATEGORY_PARAMS_EVENT_email = "email";
	public static final String GA_CATEGORY_PARAMS_EVENT_current_points = "current_points";
	public static final String GA_CATEGORY_PARAMS_EVENT_club_account = "club_account";
	public static final String GA_CATEGORY_PARAMS_EVENT_account_deleted = "account_deleted";
	public static final String GA_CATEGORY_PARAMS_EVENT_id_action_text = "id_action_text";
	public static final String GA_CATEGORY_PARAMS_EVENT_clubs_activated = "clubs_activated";
	public static final String GA_CATEGORY_PARAMS_EVENT_friends_amount = "friends_amount";
	public static final String GA_CATEGORY_PARAMS_EVENT_user_id = "user_id";
	public static final String GA_CATEGORY_PARAMS_EVENT_user_category = "user_category";
	public static final String GA_CATEGORY_PARAMS_EVENT_players = "players";

	public static final String GA_CATEGORY_PARAMS_EVENT_cta_button = "cta_button";
	//#endregion

	/******* PARAM VALUES *******/
	//#region GOOGLE_ANALYTICS_PARAM_VALUES
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_events_main = "events_main";
	/**
	 * Parameter values are short fixed strings, the longest being "information_section" at 19
	 * characters. None comes near the 98-character cut that trimParameters applies to free-text
	 * values.
	 */
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_events_profile = "events_profile";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_events_social = "events_social";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_reservations_main = "reservations_main";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_reservations_social = "reservations_social";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_loyalty_program = "loyalty_program";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_information_section = "information_section";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_tmf = "tmf";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_gallery = "gallery";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_camara = "camara";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_random = "random";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_lucky = "lucky";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_unlucky = "unlucky";

	/**
	 * These are strings, not booleans. A flag must be mapped to one of them before it goes into
	 * the HashMap<String, String> that the params methods take.
	 */
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_yes = "yes";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_no = "no";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_pro = "pro";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_updated = "updated";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_quick = "quick";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_form = "form";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_success = "success";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_failure = "failure";

	/**
	 * Three distinct values are defined for timing, so a caller picks one constant instead of
	 * sending a date.
	 */
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_now = "now";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_future = "future";
	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_tomorrow = "tomorrow";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_call = "call";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_web = "web";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_club = "club";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_current = "current";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_friends_activity = "friends_activity";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_club_notification = "club_notification";

	public static final String GA_CATEGORY_PARAM_VALUES_EVENT_popup_availability = "popup_availability";
	//#endregion


	/******* SCREENS *******/
	//#region GOOGLE_ANALYTICS_SCREENS
	public static final String GA_SCREEN_ACTIVATION = "ACTIVATION";
	/**
	 * Screen values are upper case and equal to the constant name after GA_SCREEN_. Sent through
	 * trackScreen or trackScreenWithParams, they travel as the VALUE parameter of a "screen_name"
	 * event, not as event names, so the event-name rules do not apply to them. Neither method
	 * passes the screen name through trimParameters, and the longest here,
	 * "TOURNAMENT_DETAIL_CHARACTERISTICS", has 33 characters.
	 */
	public static final String GA_SCREEN_PRO_INSCRIPTION = "PRO_INSCRIPTION";
	public static final String GA_SCREEN_QUICK_INSCRIPTION = "QUICK_INSCRIPTION";
	public static final String GA_SCREEN_SEND_SMS = "SEND_SMS";
	public static final String GA_SCREEN_CONFIGURATION = "CONFIGURATION";

	public static final String GA_SCREEN_NOTIFICATIONS = "NOTIFICATIONS";

	public static final String GA_SCREEN_SELF_CHECKING_BOOKING = "SELF_CHECKING_BOOKING";
	public static final String GA_SCREEN_PROGRAMA_PUNTOS = "PROGRAMA_PUNTOS";
	public static final String GA_SCREEN_PAYMENT_ACTIVITY = "PAYMENT_ACTIVITY";
	public static final String GA_SCREEN_DIGITAL_LICENSE_LIST = "DIGITAL_LICENSE_LIST";
	public static final String GA_SCREEN_DIGITAL_LICENSE_CARNET = "DIGITAL_LICENSE_CARNET";

	public static final String GA_SCREEN_MY_CLUBS = "MY_CLUBS";

	public static final String GA_SCREEN_TOURNAMENT_PHOTOS = "TOURNAMENT_PHOTOS";
	public static final String GA_SCREEN_TOURNAMENT_CLASSIFICATION = "TOURNAMENT_CLASSIFICATION";
	public static final String GA_SCREEN_TOURNAMENT_CLASSIFICATION_PDF = "TOURNAMENT_CLASSIFICATION_PDF";
	public static final String GA_SCREEN_TOURNAMENT_LIST = "TOURNAMENT_LIST";
	public static final String GA_SCREEN_TOURNAMENT_RULES_PDF = "TOURNAMENT_RULES_PDF";
	public static final String GA_SCREEN_TOURNAMENT_TIMETABLE_PDF = "TOURNAMENT_TIMETABLE_PDF";
	public static final String GA_SCREEN_TOURNAMENT_TIMETABLE = "TOURNAMENT_TIMETABLE";
	public static final String GA_SCREEN_TOURNAMENT_DETAIL_BANNER = "TOURNAMENT_DETAIL_BANNER";
	public static final String GA_SCREEN_TOURNAMENT_DETAIL_PROFILE = "TOURNAMENT_DETAIL_PROFILE";
	public static final String GA_SCREEN_TOURNAMENT_DETAIL_CHARACTERISTICS = "TOURNAMENT_DETAIL_CHARACTERISTICS";
	public static final String GA_SCREEN_TOURNAMENT_DETAIL_LINKS = "TOURNAMENT_DETAIL_LINKS";

	public static final String GA_SCREEN_START_REGISTER_FIRST = "START_REGISTER_FIRST";
	public static final String GA_SCREEN_START_REGISTER_OTHER = "START_REGISTER_OTHER";

	public static final String GA_SCREEN_PROFILE_REGISTER_FIRST = "PROFILE_REGISTER_FIRST";
	public static final String GA_SCREEN_PROFILE_REGISTER_OTHER = "PROFILE_REGISTER_OTHER";

	public static final String GA_SCREEN_PROFILE_MY_PROFILE = "PROFILE_MY_PROFILE";
	public static final String GA_SCREEN_PROFILE_PREFERENCES = "PROFILE_PREFERENCES";

	public static final String GA_SCREEN_RESERVATIONS = "RESERVATIONS";

	public static final String GA_SCREEN_CLUB_HOME = "CLUB_HOME";
	public static final String GA_SCREEN_INFORMATION = "INFORMATION";
	public static final String GA_SCREEN_CONTACT = "CONTACT";

	public static final String GA_SCREEN_SM_BUZZES = "SM_BUZZES";
	public static final String GA_SCREEN_SM_CONNECTIONS = "SM_CONNECTIONS";
	public static final String GA_SCREEN_SM_NOTIFICATIONS = "SM_NOTIFICATIONS";
	public static final String GA_SCREEN_SM_RESERVATIONS = "SM_RESERVATIONS";
	public static final String GA_SCREEN_SM_SEARCH_FRIEND = "SM_SEARCH_FRIEND";
	public static final String GA_SCREEN_SM_TOURNAMENTS_MAIN = "SM_TOURNAMENTS_MAIN";
	public static final String GA_SCREEN_SM_TOURNAMENTS_RESULTS = "SM_TOURNAMENTS_RESULTS";

	/**
	 * trackScreen accepts any string and sends it without checking it against this list, so a new
	 * screen needs its own constant here to keep its name consistent wherever it is logged.
	 */
	public static final String GA_SCREEN_MENU = "MENU";
	public static final String GA_SCREEN_TERMS_CONDITION = "TERMS_CONDITION";
	public static final String GA_SCREEN_PRIVACY_POLICY = "PRIVACY_POLICY";
	public static final String GA_SCREEN_TUTORIAL = "TUTORIAL";
	public static final String GA_SCREEN_LINKS = "LINKS";
	//#endregion
}
