/*
 * Holds string constants, grouped into nested classes by topic, whose values are literal keys such
 * as "id", "payment_methods" or "LEFT". Nothing runs here: there are no methods, no instances and
 * no mutable state, so callers only read JSONResources.Group.Field. Every field is static final
 * and initialised with a literal, so each is a compile-time constant that can serve as a switch
 * case label or annotation value. Many values repeat across groups ("id", "name",
 * "payment_methods", "terms"), so constants from different groups can stand for the same string.
 */
package com.zenmeren.appclapphouse.json;

/**
 * The outer class declares nothing itself and only namespaces the groups. Wizard, Information,
 * Clubs and Splash are static nested classes and the rest are inner classes. Because every member
 * is a compile-time constant, access is the same either way: reading JSONResources.Voucher.Id
 * needs no enclosing instance.
 */
public class JSONResources {
    /**
     * Vouchers and Data are two separate keys, "vouchers" and "data". The primary and secondary
     * call-to-action texts are also kept apart, as are the confirmation popup's title, body and
     * two button texts.
     */
    public class Voucher {
        public static final String Vouchers = "vouchers";
        public static final String Data = "data";
        public static final String Id = "id";
        public static final String Title = "title";
        public static final String Subtitle = "subtitle";
        public static final String BannerUrl = "banner_url";
        public static final String HtmlBody = "html_body";
        public static final String DesignType = "design_type";
        public static final String CtaText = "cta_text";
        public static final String CtaType = "cta_type";
        public static final String SecondaryCtaText = "secondary_cta_text";
        /**
         * Both datetime keys end in "_string", which sets them apart from keys ending in
         * "_timestamp" such as Notifications.MaxSentDate.
         */
        public static final String CapturingDatetimeString = "capturing_datetime_string";
        public static final String ExpirationDatetimeString = "expiration_datetime_string";
        public static final String ConfirmationPopupTitle = "confirmation_popup_title";
        public static final String ConfirmationPopupBody = "confirmation_popup_body";
        public static final String ConfirmationPopupMainCTAText = "confirmation_popup_main_cta_text";
        public static final String ConfirmationPopupSecondaryCTAText = "confirmation_popup_secondary_cta_text";
    }

    /**
     * UserName and Name both hold "name", so either constant yields the same key; LastName is the
     * separate "last_name".
     */
    public class EIInfo {
        public static final String Id = "id";
        public static final String Origin = "origin";
        public static final String Details = "details";
        public static final String UserName = "name";
        public static final String DateString = "date_string";
        public static final String UpdateUrl = "update_url";
        public static final String CancelUrl = "cancel_url";
        /**
         * The same "open_external_browser" value appears in Link and UserPoints, so one string
         * serves all three groups.
         */
        public static final String OpenExternalBrowser = "open_external_browser";
        public static final String State = "state";
        public static final String CanCancel = "can_cancel";
        public static final String CanUpdate = "can_update";
        public static final String Name = "name";
        public static final String LastName = "last_name";
        public static final String Couple = "couple";
        public static final String Value = "value";
    }

    /**
     * Values are snake_case except AnalyticsName, which is camelCase "analyticsName", as is
     * Information.AnalyticsName; string comparison is case-sensitive, so the exact casing matters.
     */
    public class Link {
        public static final String Id = "id";
        public static final String Url = "url";
        public static final String Background = "background";
        public static final String Header = "header";
        public static final String Action = "action";
        public static final String Outstanding = "outstanding";
        public static final String FlowId = "flow_id";
        public static final String OpenExternalBrowser = "open_external_browser";
        public static final String AnalyticsName = "analyticsName";
    }

    /**
     * Constant names here are upper-case, but their values are short or camelCase ("cod", "msg",
     * "numJug", "bConjunta") rather than snake_case. METODOS_DE_PAGO and METODOS_DE_PAGO_2 carry
     * the same values as Payment.PaymentMethods and Payment.PaymentMethods_2.
     */
    public class BookingInfo {
        /**
         * The value "cod" is the same string as BookingService.SERVICIO_CODIGO.
         */
        public static final String CODIGO_RESERVA = "cod";
        public static final String MENSAJE_RESERVA = "msg";
        public static final String IMPORTE_TOTAL = "importeTotal";
        public static final String LISTA_JUGADORES = "listaJugadores";
        public static final String ID_RESERVA = "idReserva";
        public static final String METODOS_DE_PAGO = "payment_methods";
        public static final String METODOS_DE_PAGO_2 = "payment_methods_2";
        public static final String NUMERO_JUGADORES = "numJug";
        public static final String PAGO_CONJUNTO = "bConjunta";
        /**
         * The value is "self_checkin_info"; only the value, not the constant's name, is compared.
         */
        public static final String SELF_CHECKING_INFO = "self_checkin_info";
    }

    /**
     * PLAYER_ID ("id") and PLAYER_JUGADOR_ID ("idJugador") are distinct keys. The "gf", "gfdes"
     * and "gfimp" values follow the same base-plus-suffix pattern as BookingService's
     * "cod"/"coddes" and its "imp".
     */
    public class BookingPlayer {
        public static final String PLAYER_ID = "id";
        public static final String PLAYER_JUGADOR_ID = "idJugador";
        public static final String PLAYER_SALIDA_ID = "idSalida";
        public static final String PLAYER_NOMBRE = "nombre";
        public static final String PLAYER_HORA = "hora";
        public static final String PLAYER_GF = "gf";
        public static final String PLAYER_GF_DES = "gfdes";
        public static final String PLAYER_GF_IMP = "gfimp";
        public static final String PLAYER_CIR = "cir";
        public static final String PLAYER_PAQUETE = "paquete";
        public static final String PLAYER_IMPORTE_TOTAL = "impTotaljug";
        public static final String PLAYER_LIQUIDADO = "bLiq";
        public static final String PLAYER_SERVICIOS = "listaServicios";
    }

    /**
     * Values are abbreviated lower-case strings; SERVICIO_IMPORTE's "imp" matches the suffix used
     * in BookingPlayer.PLAYER_GF_IMP.
     */
    public class BookingService {
        public static final String SERVICIO_CODIGO = "cod";
        public static final String SERVICIO_CODIGO_DES = "coddes";
        public static final String SERVICIO_CANTIDAD = "cant";
        public static final String SERVICIO_IMPORTE = "imp";
    }

    /**
     * DESCRIPTION holds "name", not "description". All four values match TournamentPaymentMethod's
     * exactly: "id", "name", "available_for_club" and "available_for_user".
     */
    public class BookingInfoPayment {
        public static final String ID = "id";
        public static final String DESCRIPTION = "name";
        public static final String AVAILABLE_FOR_CLUB = "available_for_club";
        public static final String AVAILABLE_FOR_USER = "available_for_user";
    }

    /**
     * FAVICON holds "reservation_favicon". The same "action" value also appears in Booking, Link,
     * Tournaments and Payment.
     */
    public class CTABooking {
        public static final String TYPE = "type";
        public static final String CTA_CONFIGURATION = "cta_configuration";
        public static final String CTA_TEXT = "cta_text";
        public static final String FAVICON = "reservation_favicon";
        public static final String ACTION = "action";
    }

    /**
     * The two totals are separate keys, "total_reservations" and "total_friends".
     */
    public class Booking {
        public static final String ACTION = "action";
        public static final String RESERVATIONS = "reservations";
        public static final String TYPE = "type";
        public static final String TOTAL_RESERVATIONS = "total_reservations";
        public static final String TOTAL_FRIENDS = "total_friends";
    }

    /**
     * Menu is the lower-case "menu", the same string as Accounts.Menu, while the other values are
     * upper-case words joined by underscores. Bottom_1 to Bottom_5 give five numbered bottom
     * slots, next to "LEFT", "TOP_RIGHT_CORNER" and "PROFILE".
     */
    public class MenuKeys {
        public static final String Menu = "menu";
        public static final String Left = "LEFT";
        public static final String Bottom_1 = "BOTTOM_1";
        public static final String Bottom_2 = "BOTTOM_2";
        public static final String Bottom_3 = "BOTTOM_3";
        public static final String Bottom_4 = "BOTTOM_4";
        public static final String Bottom_5 = "BOTTOM_5";
        public static final String TopRightCorner = "TOP_RIGHT_CORNER";
        public static final String Profile = "PROFILE";
    }

    /**
     * Wizards holds "tutorial"; Text and Image hold "text" and "image", the same strings as
     * Information.Text and Information.Image.
     */
    public static class Wizard {
        public static final String Wizards = "tutorial";
        public static final String Text = "text";
        public static final String Image = "image";
    }
    public static class Information {
        public static final String Id = "id";
        public static final String Text = "text";
        public static final String Image = "image";
        public static final String Url = "url";
        public static final String AnalyticsName = "analyticsName";
    }

    /**
     * Clubs holds "clubs", the same as ActiveAccount.Clubs, and Splash holds "splash", the same as
     * Splash.Splash. Links holds "links", which Tournaments.Links shares.
     */
    public static class Clubs {
        public static final String Clubs = "clubs";
        public static final String Background = "background";
        public static final String Club = "club";
        public static final String Splash = "splash";
        public static final String Links = "links";
        public static final String Informations = "informations";
        public static final String SplashIsCustom = "splash_is_custom";
    }

    /**
     * Terms and Privacy hold the same values as Legal.Terms and Legal.Privacy.
     */
    public static class Splash {
        public static final String Splash = "splash";
        public static final String Duration = "duration";
        public static final String Terms = "terms";
        public static final String Privacy = "privacy";
    }

    /**
     * Data holds "data", the same string as Voucher.Data and Classification.Data.
     */
    public class DigitalLicenseType {
        public static final String Id = "id";
        public static final String Description = "description";
        public static final String DigitalCardUrl = "digital_card_url";
        public static final String Icon = "icon";
        public static final String Data = "data";
    }

    /**
     * HCP_STATUS holds the unprefixed "status", while the date keys keep the "hcp_" prefix.
     * PLAYER_CLUB_ID ("player_club_id") and PLAYER_CLUB_IDS ("player_clubs_id") differ only by the
     * "s" inside the value.
     */
    public class Player {
        public static final String PLAYER = "player";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String LAST_NAME = "last_name";
        public static final String SMS_CODE = "sms_code";
        public static final String HCP = "hcp";
        public static final String HCP_STATUS = "status";
        public static final String HCP_STATUS_DATE = "hcp_status_date";
        public static final String HCP_UPDATED_DATE = "hcp_updated_date";
        public static final String HCP_PP_UPDATED_DATE = "hcp_pp_updated_date";
        public static final String DEVICE_ID = "device_id";
        public static final String PLAYER_CLUB_ID = "player_club_id";
        public static final String PLAYER_CLUB_IDS = "player_clubs_id";
        public static final String EMAIL = "email";
        public static final String CONTACT_PHONE = "contact_phone";
    }

    public class Accounts {
        public static final String Menu = "menu";
        public static final String Club = "club";
    }

    /**
     * The three badge values equal Profile's three badge values; the field names here are singular
     * (ClubNotificationBadge) and Profile's are plural, but the strings match. Note the value
     * "friend_notifications_badge" begins with the singular "friend".
     */
    public class ActiveAccount {
        public static final String Clubs = "clubs";
        public static final String IsClub = "is_club";
        public static final String Name = "name";
        public static final String Id = "id";
        public static final String LogoList = "logo_list";
        public static final String ClubNotificationBadge = "club_notifications_badge";
        public static final String GiftNotificationBadge = "gift_notifications_badge";
        public static final String FriendsNotificationBadge = "friend_notifications_badge";
    }

    /**
     * Type ("type") and NotificationType ("notification_type") are separate keys.
     * HighlightedNotifications holds "outstanding_notifications", a value that does not match the
     * constant's name.
     */
    public class Notifications {
        public static final String Notifications = "notifications";
        public static final String Type = "type";
        public static final String Name = "name";
        public static final String Player = "player";
        public static final String Id = "id";
        public static final String NotificationType = "notification_type";
        /**
         * The only value in this group that ends in "_timestamp".
         */
        public static final String MaxSentDate = "max_sent_date_timestamp";
        public static final String SocialNotifications = "social_notifications";
        public static final String UnreadNotifications = "unread_notifications";
        public static final String HighlightedNotifications = "outstanding_notifications";
    }

    /**
     * ShowOptionNonUsers holds the longer "show_option_to_register_non_user"; Customers and
     * Registrations hold the plural "customers" and "registrations".
     */
    public class CustomerRegistrations {
        public static final String Icon = "icon";
        public static final String Name = "name";
        public static final String LastName = "last_name";
        public static final String Id = "id";
        public static final String RelationshipId = "relationship_id";
        public static final String ShowOptionNonUsers = "show_option_to_register_non_user";
        public static final String ShowSearchEngine = "show_search_engine";
        public static final String Customers = "customers";
        public static final String Registrations = "registrations";
    }

    /**
     * TournamentTypesParent holds the plural "tournament_types_parent", which is a different
     * string from Tournaments.TournamentTypeParent's "tournament_type_parent".
     */
    public class Profile {
        public static final String PlayerClub = "player_club";
        public static final String FriendNotificationsBadge = "friend_notifications_badge";
        public static final String GiftNotificationsBadge = "gift_notifications_badge";
        public static final String Badges = "badges";
        public static final String ClubNotificationsBadge = "club_notifications_badge";
        public static final String PlayDays = "play_days";
        public static final String Countries = "countries";
        public static final String PlayHours = "play_hours";
        public static final String Interests = "interests";
        public static final String TournamentTypesParent = "tournament_types_parent";
        public static final String Genders = "genders";
        public static final String Locales = "locales";
    }

    /**
     * The largest group, with 31 constants. The singular and plural pairs Tournaments/Tournament
     * and Photos/Photo are distinct keys, as are QuickInscription and QuickInscriptionCompleted.
     */
    public class Tournaments {
        public static final String Tournaments = "tournaments";
        public static final String Tournament = "tournament";
        public static final String Action = "action";
        public static final String Name = "name";
        public static final String Outstanding = "outstanding";
        public static final String Type = "type";
        public static final String Classification = "classification";
        public static final String Schedule = "schedule";
        public static final String Id = "id";
        public static final String Inscription = "inscription";
        public static final String TournamentAccess = "tournament_access";
        public static final String RegistrationsAvailable = "registrations_available";
        public static final String Photos = "photos";
        public static final String Photo = "photo";
        public static final String TournamentStatus = "tournament_status";
        public static final String Date = "date";
        public static final String Features = "features";
        public static final String PlayerClub = "player_club";
        public static final String Url = "url";
        public static final String Icon = "icon";
        public static final String QuickInscription = "quick_inscription";
        public static final String PendingPayments = "pending_payments";
        public static final String ArrayInscription = "array_inscription";
        public static final String Friends = "friends";
        public static final String Formula = "formula";
        public static final String TournamentTypeParent = "tournament_type_parent";
        public static final String QuickInscriptionCompleted = "quick_inscription_completed";
        public static final String PaymentMethods = "payment_methods";
        /**
         * The value is "sub_tournament", whereas Classification.SubTournament and
         * Schedule.SubTournament hold "sub_tournament_id".
         */
        public static final String SubTournaments = "sub_tournament";
        public static final String Links = "links";
        public static final String ExtraData = "extra_data";
    }

    /**
     * Me holds "me", a value also used by Schedule, TournamentPendingPayment and SubTournaments.
     */
    public class Classification {
        public static final String Position = "position";
        public static final String Result = "result";
        public static final String Data = "data";
        public static final String Hcp = "hcp";
        public static final String Me = "me";
        public static final String Name = "name";
        public static final String Id = "id";
        public static final String SubTournament = "sub_tournament_id";
    }

    /**
     * Apart from Time ("time") and Tee ("tee"), every value here also appears in Classification.
     */
    public class Schedule {
        public static final String SubTournament = "sub_tournament_id";
        public static final String Hcp = "hcp";
        public static final String Time = "time";
        public static final String Name = "name";
        public static final String Tee = "tee";
        public static final String Me = "me";
    }

    /**
     * PaymentMethod, CreditCardId and StoreCreditCard hold the same strings as the fields of the
     * same names in Payment and TournamentPayment. NewTokenBalance and NewWalletCardBalance are
     * separate keys, next to CurrentBalance.
     */
    public class Tokens {
        public static final String Tokens = "tokens";
        public static final String Message = "message";
        public static final String PackagesInfo = "packages_info";
        public static final String CurrentBalance = "current_balance";
        public static final String NewTokenBalance = "new_token_balance";
        public static final String NewWalletCardBalance = "new_wallet_card_balance";
        public static final String PaymentMethods = "payment_methods";
        public static final String PaymentMethod = "payment_method";
        public static final String CreditCardId = "credit_card_id";
        public static final String StoreCreditCard = "store_credit_card";
        public static final String RechargeBundlesInfo = "recharge_bundles_info";
        /**
         * InappSale holds "inapp_token_sale".
         */
        public static final String InappSale = "inapp_token_sale";
        public static final String PackageId = "package_id";
        public static final String Price = "price";
        public static final String RechargeBundleId = "recharge_bundle_id";
        public static final String Amount = "amount";
    }

    public class Legal {
        public static final String Terms = "terms";
        public static final String Privacy = "privacy";
    }

    /**
     * The package's own id is "id" here, while Tokens.PackageId holds "package_id".
     */
    public class TokenPackageInfo {
        public static final String Id = "id";
        public static final String TokenAmount = "token_amount";
        public static final String PackagePrice = "package_price";
    }

    /**
     * Likewise the id here is "id", while Tokens.RechargeBundleId holds "recharge_bundle_id".
     */
    public class RechargePackageInfo {
        public static final String Id = "id";
        public static final String RechargeBundleAmount = "recharge_bundle_amount";
        public static final String RechargeBundlePrice = "recharge_bundle_price";
    }

    /**
     * Holds both PaymentMethods and PaymentMethods_2, the same two values as
     * BookingInfo.METODOS_DE_PAGO and METODOS_DE_PAGO_2. PaymentId ("payment_id") and Id ("id")
     * are distinct keys.
     */
    public class Payment {
        public static final String Id = "id";
        public static final String PaymentMethods = "payment_methods";
        public static final String PaymentMethods_2 = "payment_methods_2";
        public static final String PaymentStatus = "payment_status";
        public static final String PaymentMethod = "payment_method";
        public static final String SelectedPaymentMethod = "selected_payment_method";
        public static final String Amount = "amount";
        public static final String StoreCreditCard = "store_credit_card";
        public static final String CreditCardId = "credit_card_id";
        public static final String Url = "url";
        public static final String Action = "action";
        public static final String Text = "text";
        public static final String PaymentId = "payment_id";
        /**
         * CTAText holds "cta_copy", not the "cta_text" used by Voucher.CtaText and
         * CTABooking.CTA_TEXT.
         */
        public static final String CTAText = "cta_copy";
        public static final String ModalText = "modal_text";
        /**
         * IdSalidas holds snake_case "id_salidas", a different string from
         * BookingPlayer.PLAYER_SALIDA_ID's "idSalida".
         */
        public static final String IdSalidas = "id_salidas";
        public static final String Message = "message";
        public static final String Decline = "decline";
        public static final String Accept = "accept";
    }

    /**
     * CreditCards holds the list key "credit_cards", while the other fields hold per-card keys.
     * Prefered holds exactly "prefered", and lookups must use that string.
     */
    public class CreditCard {
        public static final String CreditCards = "credit_cards";
        public static final String Id = "id";
        public static final String Last4 = "last4";
        public static final String Bin = "bin";
        public static final String Brand = "brand";
        public static final String ExpireYear = "expire_year";
        public static final String ExpireMonth = "expire_month";
        public static final String Prefered = "prefered";
    }

    /**
     * The same four values as BookingInfoPayment, which names the "name" key DESCRIPTION instead
     * of Name.
     */
    public class TournamentPaymentMethod {
        public static final String Id = "id";
        public static final String Name = "name";
        public static final String AvailableForUser = "available_for_user";
        public static final String AvailableForClub = "available_for_club";
    }

    /**
     * Field names here are lower-case and match their values. The keys form two pairs,
     * no_partner/no_partner_value and partner/partner_value, plus "text" and "id".
     */
    public class TournamentFare {
        public static final String Id = "id";
        public static final String no_partner = "no_partner";
        public static final String no_partner_value = "no_partner_value";
        public static final String partner = "partner";
        public static final String partner_value = "partner_value";
        public static final String text = "text";
    }

    /**
     * PaymentLimitDate and PaymentLimitDateTimestamp are two separate keys, the second ending in
     * "_timestamp".
     */
    public class TournamentPendingPayment {
        public static final String Id = "id";
        public static final String Name = "name";
        public static final String PaymentLimitDate = "payment_limit_date";
        public static final String PaymentLimitDateTimestamp = "payment_limit_date_timestamp";
        public static final String Me = "me";
        public static final String ActivePartner = "active_partner";
    }

    /**
     * Besides the payment fields shared with Tokens, only PlayerClubInscriptions
     * ("player_club_inscriptions") is specific to this group.
     */
    public class TournamentPayment {
        public static final String Amount = "amount";
        public static final String PaymentMethod = "payment_method";
        public static final String StoreCreditCard = "store_credit_card";
        public static final String CreditCardId = "credit_card_id";
        public static final String PlayerClubInscriptions = "player_club_inscriptions";
    }

    /**
     * DescriptionData holds "description", and IsAggregated holds "is_aggregated".
     */
    public class SubTournaments {
        public static final String Id = "id";
        public static final String Me = "me";
        public static final String IsAggregated = "is_aggregated";
        public static final String DescriptionData = "description";
    }

    /**
     * QuickInscription holds the same "quick_inscription" as Tournaments.QuickInscription. Several
     * names differ from their values: PlayersLabel is "friend_section_title", PlayOptionsLabel is
     * "play_time_section_title" and NumberOfFriends is "friend_slots". OtherRequestsLabel uses the
     * singular "other_request_section_title", while OtherRequestsEnabled uses
     * "other_requests_enabled".
     */
    public class QuickInscription {
        public static final String QuickInscription = "quick_inscription";
        public static final String PlayersLabel = "friend_section_title";
        public static final String PlayOptions = "play_options";
        public static final String PlayOptionsLabel = "play_time_section_title";
        public static final String PlayOptionsEnabled = "play_options_enabled";
        public static final String OtherRequestsEnabled = "other_requests_enabled";
        public static final String OtherRequestsLabel = "other_request_section_title";
        public static final String OtherRequestsDescription = "other_requests_description";
        public static final String NumberOfFriends = "friend_slots";
        public static final String FriendsEnabled = "friends_enabled";
        public static final String LegalAdvice = "legal_advice";
        public static final String LegalAdviceEnabled = "legal_advice_enabled";
        public static final String LegalAdviceLabel = "legal_advice_section_title";
        public static final String ConfirmationText = "confirmation_text";
    }

    /**
     * Only "id" and "name".
     */
    public class PlayOption {
        public static final String Id = "id";
        public static final String Name = "name";
    }

    /**
     * Upper-case constant names over snake_case values. TOTAL_POINTS, POINTS and POINTS_EXPIRES
     * are three distinct keys, and DATE's "date" is the same string as Tournaments.Date.
     */
    public class UserPoints {
        public static final String TOTAL_POINTS = "total_points";
        public static final String POINTS = "points";
        public static final String POINTS_EXPIRES = "points_expires";
        public static final String EVENT = "event";
        public static final String DESCRIPTION = "description";
        public static final String DETAILS = "details";
        public static final String DATE = "date";
        public static final String CATALOGUE_URL = "catalogue_url";
        public static final String OPEN_EXTERNAL_BROWSER = "open_external_browser";
        public static final String EXCHANGE_URL = "exchange_url";
    }
}
