package com.zenmeren.appclapphouse.model;

import com.zenmeren.mdf.BaseDatabase;

/**
 * Base class for the AppClappHouse database: registers every table of the model
 * and then initializes the relationships between them.
 */

public abstract class BaseAppClappHouseDatabase extends BaseDatabase {
    /**
     * Each table field is public and is assigned exactly once, in the constructor. It is null only
     * while the constructor is still running.
     */
    public AppInfoTable appInfoTable;
    public GolfClubTable golfClubTable;
    public SplashImageTable splashImageTable;
    public SplashImageGolfClubTable splashImageGolfClubTable;
    public WizardImageTable wizardImageTable;
    public GenderTable genderTable;
    public HourPreferenceTable hourPreferenceTable;
    public InterestTable interestTable;
    public UserNotificationTable userNotificationTable;
    public UserNotificationViewTable userNotificationViewTable;
    public NotificationTypeTable notificationTypeTable;
    public UserNotificationTypeTable userNotificationTypeTable;
    public GolfClubInterestTable golfClubInterestTable;
    public GolfClubPlayerTable golfClubPlayerTable;
    public UserBookingTable userBookingTable;
    public UserBookingFriendTable userBookingFriendTable;
    public TournamentTable tournamentTable;
    public TournamentExtraDataTable tournamentExtraDataTable;
    public TournamentPhotoTable tournamentPhotoTable;
    public TournamentScheduleTable tournamentScheduleTable;
    public TournamentClassificationTable tournamentClassificationTable;
    public TournamentClassificationEntryTable tournamentClassificationEntryTable;
    public TournamentFriendTable tournamentFriendTable;
    public TournamentFeatureTable tournamentFeatureTable;
    public TournamentLinkTable tournamentLinkTable;
    public TournamentFilterTable tournamentFilterTable;
    public TournamentFareTable tournamentFareTable;
    public TournamentPendingPaymentTable tournamentPendingPaymentTable;
    public TournamentPaymentMethodTable tournamentPaymentMethodTable;
    public SubTournamentTable subTournamentTable;
    public PairTable pairTable;
    public CHLocaleTable cHLocaleTable;
    public DocumentTable documentTable;
    public UserPointEntryTable userPointEntryTable;
    public LinkTable linkTable;
    public DigitalLicenseTypeTable digitalLicenseTypeTable;
    public MenuItemTable menuItemTable;
    public UserCreditCardTable userCreditCardTable;
    public SponsorInfoTable sponsorInfoTable;
    public ActiveAccountModelTable activeAccountModelTable;
    public VoucherTable voucherTable;
    public UserTable userTable;

    public BaseAppClappHouseDatabase() {
        super();
        // The schema version and the database name are both set before the first addTable call.
        // Any state the base class derives from them is therefore in place before a table
        // registers.
        setMdfDatabaseSchemaVersion(87L);
        databaseName = "AppClappHouse";

		/* XCADD appInfoTable INI */

        appInfoTable = new AppInfoTable();
        addTable(appInfoTable);
		/* XCADD appInfoTable FINI */
		/* XCADD golfClubTable INI */

        golfClubTable = new GolfClubTable();
        addTable(golfClubTable);
		/* XCADD golfClubTable FINI */
		/* XCADD splashImageTable INI */

        splashImageTable = new SplashImageTable();
        addTable(splashImageTable);
		/* XCADD splashImageTable FINI */
		/* XCADD splashImageGolfClubTable INI */

        splashImageGolfClubTable = new SplashImageGolfClubTable();
        addTable(splashImageGolfClubTable);
		/* XCADD splashImageGolfClubTable FINI */
		/* XCADD wizardImageTable INI */

        wizardImageTable = new WizardImageTable();
        addTable(wizardImageTable);
		/* XCADD wizardImageTable FINI */
		/* XCADD genderTable INI */

        genderTable = new GenderTable();
        addTable(genderTable);
		/* XCADD genderTable FINI */
		/* XCADD hourPreferenceTable INI */

        hourPreferenceTable = new HourPreferenceTable();
        addTable(hourPreferenceTable);
		/* XCADD hourPreferenceTable FINI */
		/* XCADD interestTable INI */

        interestTable = new InterestTable();
        addTable(interestTable);
		/* XCADD interestTable FINI */
		/* XCADD userNotificationTable INI */

        userNotificationTable = new UserNotificationTable();
        addTable(userNotificationTable);
		/* XCADD userNotificationTable FINI */
		/* XCADD userNotificationViewTable INI */

        userNotificationViewTable = new UserNotificationViewTable();
        addTable(userNotificationViewTable);
		/* XCADD userNotificationViewTable FINI */
		/* XCADD notificationTypeTable INI */

        notificationTypeTable = new NotificationTypeTable();
        addTable(notificationTypeTable);
		/* XCADD notificationTypeTable FINI */
		/* XCADD userNotificationTypeTable INI */

        userNotificationTypeTable = new UserNotificationTypeTable();
        addTable(userNotificationTypeTable);
		/* XCADD userNotificationTypeTable FINI */
		/* XCADD golfClubInterestTable INI */

        golfClubInterestTable = new GolfClubInterestTable();
        addTable(golfClubInterestTable);
		/* XCADD golfClubInterestTable FINI */
		/* XCADD golfClubPlayerTable INI */

        golfClubPlayerTable = new GolfClubPlayerTable();
        addTable(golfClubPlayerTable);
		/* XCADD golfClubPlayerTable FINI */
		/* XCADD userBookingTable INI */

        userBookingTable = new UserBookingTable();
        addTable(userBookingTable);
		/* XCADD userBookingTable FINI */
		/* XCADD userBookingFriendTable INI */

        userBookingFriendTable = new UserBookingFriendTable();
        addTable(userBookingFriendTable);
		/* XCADD userBookingFriendTable FINI */
		/* XCADD tournamentTable INI */

        tournamentTable = new TournamentTable();
        addTable(tournamentTable);
		/* XCADD tournamentTable FINI */
		/* XCADD tournamentExtraDataTable INI */

        tournamentExtraDataTable = new TournamentExtraDataTable();
        addTable(tournamentExtraDataTable);
		/* XCADD tournamentExtraDataTable FINI */
		/* XCADD tournamentPhotoTable INI */

        tournamentPhotoTable = new TournamentPhotoTable();
        addTable(tournamentPhotoTable);
		/* XCADD tournamentPhotoTable FINI */
		/* XCADD tournamentScheduleTable INI */

        tournamentScheduleTable = new TournamentScheduleTable();
        addTable(tournamentScheduleTable);
		/* XCADD tournamentScheduleTable FINI */
		/* XCADD tournamentClassificationTable INI */

        tournamentClassificationTable = new TournamentClassificationTable();
        addTable(tournamentClassificationTable);
		/* XCADD tournamentClassificationTable FINI */
		/* XCADD tournamentClassificationEntryTable INI */

        tournamentClassificationEntryTable = new TournamentClassificationEntryTable();
        addTable(tournamentClassificationEntryTable);
		/* XCADD tournamentClassificationEntryTable FINI */
		/* XCADD tournamentFriendTable INI */

        tournamentFriendTable = new TournamentFriendTable();
        // The tournament tables are registered one after another. The relationship setup at the
        // end sees all of them, whatever order they come in.
        addTable(tournamentFriendTable);
		/* XCADD tournamentFriendTable FINI */
		/* XCADD tournamentFeatureTable INI */

        tournamentFeatureTable = new TournamentFeatureTable();
        addTable(tournamentFeatureTable);
		/* XCADD tournamentFeatureTable FINI */
		/* XCADD tournamentLinkTable INI */

        tournamentLinkTable = new TournamentLinkTable();
        addTable(tournamentLinkTable);
		/* XCADD tournamentLinkTable FINI */
		/* XCADD tournamentFilterTable INI */

        tournamentFilterTable = new TournamentFilterTable();
        addTable(tournamentFilterTable);
		/* XCADD tournamentFilterTable FINI */
		/* XCADD tournamentFareTable INI */

        tournamentFareTable = new TournamentFareTable();
        addTable(tournamentFareTable);
		/* XCADD tournamentFareTable FINI */
		/* XCADD tournamentPendingPaymentTable INI */

        tournamentPendingPaymentTable = new TournamentPendingPaymentTable();
        addTable(tournamentPendingPaymentTable);
		/* XCADD tournamentPendingPaymentTable FINI */
		/* XCADD tournamentPaymentMethodTable INI */

        tournamentPaymentMethodTable = new TournamentPaymentMethodTable();
        addTable(tournamentPaymentMethodTable);
		/* XCADD tournamentPaymentMethodTable FINI */
		/* XCADD subTournamentTable INI */

        subTournamentTable = new SubTournamentTable();
        addTable(subTournamentTable);
		/* XCADD subTournamentTable FINI */
		/* XCADD pairTable INI */

        pairTable = new PairTable();
        addTable(pairTable);
		/* XCADD pairTable FINI */
		/* XCADD cHLocaleTable INI */

        cHLocaleTable = new CHLocaleTable();
        addTable(cHLocaleTable);
		/* XCADD cHLocaleTable FINI */
		/* XCADD documentTable INI */

        documentTable = new DocumentTable();
        addTable(documentTable);
		/* XCADD documentTable FINI */
		/* XCADD userPointEntryTable INI */

        userPointEntryTable = new UserPointEntryTable();
        addTable(userPointEntryTable);
		/* XCADD userPointEntryTable FINI */
		/* XCADD linkTable INI */

        linkTable = new LinkTable();
        addTable(linkTable);
		/* XCADD linkTable FINI */
		/* XCADD digitalLicenseTypeTable INI */

        digitalLicenseTypeTable = new DigitalLicenseTypeTable();
        addTable(digitalLicenseTypeTable);
		/* XCADD digitalLicenseTypeTable FINI */
		/* XCADD menuItemTable INI */

        menuItemTable = new MenuItemTable();
        addTable(menuItemTable);
		/* XCADD menuItemTable FINI */
		/* XCADD userCreditCardTable INI */

        userCreditCardTable = new UserCreditCardTable();
        addTable(userCreditCardTable);
		/* XCADD userCreditCardTable FINI */
		/* XCADD sponsorInfoTable INI */

        sponsorInfoTable = new SponsorInfoTable();
        addTable(sponsorInfoTable);
		/* XCADD sponsorInfoTable FINI */
		/* XCADD activeAccountModelTable INI */

        activeAccountModelTable = new ActiveAccountModelTable();
        addTable(activeAccountModelTable);
		/* XCADD activeAccountModelTable FINI */
		/* XCADD voucherTable INI */

        voucherTable = new VoucherTable();
        addTable(voucherTable);
		/* XCADD voucherTable FINI */
		/* XCADD userTable INI */

        userTable = new UserTable();
        // This is the last registration. A table added after initRelationships would not exist yet
        // when relationships are initialized, so any new addTable call must go before that line.
        addTable(userTable);
		/* XCADD userTable FINI */
        initRelationships();
    }
}
