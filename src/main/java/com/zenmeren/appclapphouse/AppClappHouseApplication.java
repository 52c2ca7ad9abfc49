/*
 * Sets up process-wide services when the app starts: settings, icon fonts, the local SQLite
 * database, the image loader with its disc cache, the UI language, translations and analytics, in
 * that order from onCreate. Afterwards it serves as a shared hub that activities reach through
 * getCurrent or getInstance, for the database, the image loader, the translated strings, the
 * current activity and the intent that starts the app. It also holds a list of download listeners,
 * which it notifies of progress and completion. The foreground and background callbacks set a
 * pending-request flag and send a lifecycle tracking event.
 */
package com.zenmeren.appclapphouse;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.zenmeren.appclapphouse.account.CreateAccountActivity;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.FirebaseTracker;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.downloader.IOnFileDownload;
import com.zenmeren.appclapphouse.model.AppClappHouseDatabase;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.BaseApplication;
import com.zenmeren.commons.IApplicationContextListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.settings.SettingsManager;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.ImageLoaderFileNameGenerator;
import com.zenmeren.mdf.MDFFileManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.Iconics;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class AppClappHouseApplication extends BaseApplication implements IApplicationContextListener {

    private static final String APP_DATABASE_FILE_PATH = "/database/appclapphouse.sqlite";
    private static final String APP_IMAGES_FILE_PATH = "/images/";
    private static final String APP_PDF_FILE_PATH = "/pdf/";

    /**
     * Created while the Application is constructed, so the handler is bound to the main thread's
     * looper and posts run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private AppClappHouseBaseActivity mCurrentActivity;
    /**
     * Maps a language code to a table from each source string to its translated text, filled by
     * initTranslations.
     */
    private Hashtable<String, Hashtable<String, String>> languages;
    private Hashtable<String, Hashtable<String, String>> mCustomLanguages;

    /**
     * Set to true each time the app comes to the foreground, and cleared by callers through
     * setPendingRequest.
     */
    private boolean mPendingRequest = false;

    private ImageLoader imageLoader;

    /**
     * The raw resource that getRawTranslationsId reports to the base class.
     */
    private static int RESOURCE_ID = R.raw.translations;

    private AppClappHouseDatabase database;
    /**
     * Receives download callbacks; addOnFileDownloadListener keeps each listener in it at most
     * once.
     */
    private ArrayList<IOnFileDownload> m_alFileDownloadListeners;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registers this instance before the init steps run, so static lookups made during them
        // resolve to this object.
        setCurrentApplication(this);

        LogUtils.LOG_ENABLED = true;
        LogUtils.LOG_TAG = getString(R.string.app_name);

        if (!StringUtils.isEmpty("PROD")) {
            AppClappHouseApplicationCache.getInstance().saveString("BAS_KEY_CURRENT_ENVIRONMENT", "PROD");
        }

        // Created before any init step, so the notify methods and listener registration never see
        // a null list.
        m_alFileDownloadListeners = new ArrayList<>();

        initAppSettings();
        initIconics();

        initDatabase();

        initImageLoader();

        // The language has to be chosen before translations are loaded and before any screen asks
        // for text.
        checkLanguage();

        initTranslations();

        initAnalytics();
    }

    @Override
    protected void initTranslations() {
        languages = new Hashtable<String, Hashtable<String, String>>();
        // The default table is loaded first and the app-specific one second, into the same map, so
        // both sets of keys are present.
        addTranslationsFromResourceId(R.raw.default_translations);
        addTranslationsFromResourceId(R.raw.translations);
    }

    private void addTranslationsFromResourceId(int rawTranslations) {
        I18nUtils.addTranslations(this, rawTranslations, languages);
    }

    @Override
    public String getTranslatedResource(String currentString, String lang) {
        String ret = currentString;
        Hashtable<String, String> currentLanguage = languages.get(lang);
        if (currentLanguage != null) {
            String translatedString = currentLanguage.get(currentString);
            if (translatedString != null) {
                ret = translatedString;
            }
        }
        return ret.replace("\\n", "\n");
    }

    private void initIconics() {
        Iconics.init(getApplicationContext());
        Iconics.registerFont(new FontAwesome());
    }

    private void checkLanguage(){
        // Only es, en, fr, ca and de are supported; any other device language, such as "it", falls
        // back to "en".
        String current = Locale.getDefault().getLanguage();
        if( current.equalsIgnoreCase("es") ||
                current.equalsIgnoreCase("en") ||
                current.equalsIgnoreCase("fr") || //FRENCH
                current.equalsIgnoreCase("ca") || //CATALAN
                current.equalsIgnoreCase("de")){
            setCurrentLanguage(current);
        }else{
            setCurrentLanguage("en");
        }
    }

    private void initImageLoader() {
        //Config and init MDF
        MDFFileManager.cacheType = MDFFileManager.MDFFileManagerCacheType.SDCARD_ANDROID_DATA_FILE_DIR;
        ImageLoaderFileNameGenerator fileGen = new ImageLoaderFileNameGenerator();
        File cacheDir = MDFFileManager.getInstance().getCacheDir();
        // The same name generator is used by the file manager and by the disc cache, so both name
        // cached files in the same way.
        MDFFileManager.getInstance().setFileNameGenerator(fileGen);

        UnlimitedDiscCache diskCache = new UnlimitedDiscCache(cacheDir, fileGen);

        imageLoader = ImageLoader.getInstance();

        // RGB_565 uses 2 bytes per pixel instead of 4, and power-of-two sampling decodes large
        // images at 1/2, 1/4 and so on of their size, which keeps bitmap memory low.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();

        // The weak memory cache lets bitmaps be garbage-collected under memory pressure, while the
        // unlimited disc cache keeps every downloaded file; at most 5 images load at once.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new WeakMemoryCache())
                .discCache(diskCache)
                .threadPoolSize(5)
                .defaultDisplayImageOptions(options)
                .build();

        imageLoader.init(config);
    }

    public ImageLoader getImageLoader(){
        return imageLoader;
    }

    private void initDatabase(){
        database = new AppClappHouseDatabase();
        // The existing database file is deleted only while the cache flag says the database has
        // not been created yet. The flag is then set, so later launches keep the file.
        if(!isDatabaseCreated()){
            getAppDatabaseFile().delete();
            setIsDatabaseCreated(true);
        }
        // The database is opened with culture "es", and the stored credentials are applied only
        // when a user is logged in.
        database.openOrCreateWithPath(getAppDatabaseFile());
        database.setCulture("es");
        if(LoginUtils.isLogged()){
            database.setUserId(LoginUtils.getCurrentUserId());
            database.setUserPasswordProtected(LoginUtils.getCurrentUserPasswordProtected());
        }
    }

    /**
     * Returns true only when both schema versions are non-null and equal; for example current 3
     * and last 3 give true, while a null last version gives false.
     */
    private boolean checkSchemaVersion(){
        // get current database schema code
        boolean bValueToReturn = false;
        Long currentSchemaVersion = AppClappHouseDatabase.getCurrent().getMdfDatabaseSchemaVersion();
        // get last schema version from cache

        Long lastSchemaVersion = AppClappHouseApplicationCache.getInstance().getLastMdfSchemaVersion();
        // check if equivalent
        if(lastSchemaVersion!=null){
            if(currentSchemaVersion!=null){
                if (!currentSchemaVersion.equals(lastSchemaVersion)) {
                    // if not equivalent then return false
                    LogUtils.d("Schema check :: schemas are different");
                }else {
                    LogUtils.d("Schema check :: schemas match!");
                    bValueToReturn = true;
                }
            }else{
                LogUtils.d("Schema check :: current schema is null");
            }
        }else
            LogUtils.d("Schema check :: last schema is null");
        return bValueToReturn;
    }

    @Override
    public void onApplicationContextSaveFinished() {

    }

    @Override
    public void onApplicationContextSaveError() {

    }

    @Override
    public void onApplicationContextLoadFinished() {

    }

    @Override
    public void onApplicationContextLoadError() {

    }

    public void setCurrentActivity(AppClappHouseBaseActivity activity){
        this.mCurrentActivity = activity;
    }

    public AppClappHouseBaseActivity getCurrentActivity(){
        return this.mCurrentActivity;
    }

    /**
     * The bChanges argument is ignored, and only the installed version name is recorded as the
     * version of the last successful sync.
     */
    public void manageDataSyncSuccess(boolean bChanges) {
        setAppVersionAfterLastSyncSucceed();
    }

    private void setAppVersionAfterLastSyncSucceed() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            AppClappHouseApplicationCache.getInstance().setAppVersionLastSync(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void initAppSettings() {
        try {
            // Loads settings/settings.xml from the assets into the AppSettings cache; any failure
            // is only logged, so startup goes on with whatever the settings hold.
            SettingsManager.getInstance().configureCacheWithFile(AppSettings.getInstance(), getAssets().open("settings/settings.xml"), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAnalyticsGaCode() {
        return AppSettings.getInstance().getCOClappHouseAnalyticsId();
    }

    private void initAnalytics() {
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());
            // 60 seconds times 10 is 600 seconds; times 1000 gives the 600000 milliseconds that
            // the session timeout expects.
            int oneMinutePerSecond = 60;
            long tenMinutes = oneMinutePerSecond * 10; //10 minutes

            analytics.setSessionTimeoutDuration(tenMinutes * 1000);//set expiration time to 10 minutes
            TrackerManager.getInstance().configureWithFile(getAssets().open("analytics/analytics.xml"));
            TrackerManager.getInstance().addTrackerProvider(new FirebaseTracker());

        } catch (IOException e) {
            // Unlike the settings step, a failure to open analytics.xml is rethrown as a
            // RuntimeException, which stops onCreate.
            e.printStackTrace();
            throw new RuntimeException(e);

        }
    }

    public File getImagesDir(){
        String ROOT_DIR= getPackageName();
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        // Builds a path such as <external root>/Android/data/<package>/images/ from the package
        // name and the external storage root; the directory is not created here.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Android/data/"+ROOT_DIR+ APP_IMAGES_FILE_PATH);
    }

    public File getPDFDir(){
        String ROOT_DIR= getPackageName();
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        // Same layout as getImagesDir, but ending in /pdf/.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Android/data/"+ROOT_DIR+APP_PDF_FILE_PATH);
    }

    private boolean isInitialDataLoaded(){

        return AppClappHouseApplicationCache.getInstance().isInitialDataLoaded();
    }

    private void setIsInitialDataLoaded(boolean bLoaded){
        AppClappHouseApplicationCache.getInstance().setIsInitialDataLoaded(bLoaded);
    }

    /**
     * Casts the base class's INSTANCE; getCurrent does the same through
     * BaseApplication.getCurrent().
     */
    public static AppClappHouseApplication getInstance(){
        return ((AppClappHouseApplication)BaseApplication.INSTANCE);
    }

    private boolean isDatabaseCreated(){
        return AppClappHouseApplicationCache.getInstance().isDatabaseCreated();
    }

    private void setIsDatabaseCreated(boolean bCreated){
        AppClappHouseApplicationCache.getInstance().setIsDatabaseCreated(bCreated);
    }

    private File getAppDatabaseFile() {
        // Needs external storage to be available, since the path is built from
        // getExternalFilesDir(null); the file lives at <that dir>/database/appclapphouse.sqlite.
        File externalAppDir = getExternalFilesDir(null);
        File externalAppDatabaseFile = new File(externalAppDir.getAbsoluteFile()+APP_DATABASE_FILE_PATH);
        LogUtils.d("AppClapphouse Creating database file:" + externalAppDatabaseFile.getAbsolutePath());
        return externalAppDatabaseFile;
    }

    public static AppClappHouseApplication getCurrent(){
        return (AppClappHouseApplication) BaseApplication.getCurrent();
    }

    public AppClappHouseDatabase getAppDatabase(){
        return this.database;
    }

    @Override
    public void init() {
        super.init();
        // Touches the cache singleton so that it exists before anything reads the stored flags.
        AppClappHouseApplicationCache.getInstance();
    }

    @Override
    protected int getRawTranslationsId() {
        return RESOURCE_ID;
    }

    public Handler getHandler() {
        return this.mHandler;
    }

    /**
     * Users who are not logged in go to account creation, with a flag marking their first time in
     * the app; logged-in users go straight to the dashboard.
     */
    public Intent getIntentStartApp() {
        Intent intent;
        if (!LoginUtils.isLogged()) {
            intent = CreateAccountActivity.getCallingIntent(this);
            intent.putExtra("EXTRA_KEY_FIRST_TIME_IN_APP", true);
        }
        else {
            intent = DashboardMainActivity.getIntent(this);
        }

        return intent;
    }

    @Override
    public String getApplicationVersion() {
        PackageManager packageManager = getPackageManager();
        String appVersion = null;
        try {
            // Returns null when the package lookup fails, so callers must handle a missing
            // version.
            appVersion = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = null;
        }
        return appVersion;
    }

    @Override
    public void applicationStarted() {

        super.applicationStarted();

        LogUtils.d("Lifecycle - [APP on Foreground]");

        // Marks that work is pending each time the app returns to the foreground; callers clear it
        // through setPendingRequest(false).
        mPendingRequest = true;
    }

    @Override
    public void applicationStopped() {
        super.applicationStopped();

        LogUtils.d("Lifecycle - [APP on Background]");

        // Sends a LIFECYCLE / app_terminated event each time the app goes to the background, not
        // only when the process ends.
        TrackerManager.getInstance().trackEvent("LIFECYCLE", "app_terminated", "");

    }

    public void setPendingRequest(boolean mPendingRequest) {
        this.mPendingRequest = mPendingRequest;
    }

    public boolean getPendingRequest() {
        return mPendingRequest;
    }
    public String getDeviceModel() {
        return Build.MODEL;
    }


    public String getDeviceName() {
        return null;
    }

    public void initAppData(Context context) {

    }

    public String getDeviceVersion() {
        // The user-visible Android version string of the device.
        return Build.VERSION.RELEASE;
    }

    public Class getSessionMainActivityClass() {
        return DashboardMainActivity.class;
    }

    public void addOnFileDownloadListener(IOnFileDownload listener) {
        // Adding a listener that is already registered has no effect, so each listener gets one
        // callback per event.
        if (!m_alFileDownloadListeners.contains(listener))
            m_alFileDownloadListeners.add(listener);
    }

    public void removeOnFileDownloadListener(IOnFileDownload listener) {
        if (m_alFileDownloadListeners.contains(listener))
            m_alFileDownloadListeners.remove(listener);
    }

    public void notifyDownloadingFinish(int downloadMode, boolean success, Long itemOid) {

        // The loop runs over a copy of the list, so a listener may remove itself inside
        // onFileDownloadedFinished without disturbing the iteration.
        ArrayList<IOnFileDownload> listeners = new ArrayList<>();
        listeners.addAll(m_alFileDownloadListeners);
        for (final IOnFileDownload listener : listeners)
        {
            listener.onFileDownloadedFinished(downloadMode,success,itemOid);
        }
    }

    public void notifyDownloadProcessChanged(int downloadMode, int progress, Long itemOid) {

        // This loop runs over the live list, so listeners must not add or remove listeners from
        // inside onFileDownloadProcessChanged.
        for (final IOnFileDownload listener : m_alFileDownloadListeners)
        {
            listener.onFileDownloadProcessChanged(downloadMode, progress, itemOid);
        }
    }

    @Override
    public String getLanguage(){
        // The base language must be non-null. Any language other than es, en, fr, ca or de maps to
        // "en"; for example "pt" gives "en". The code "ca" is widened to "ca_ES", and the other
        // supported codes are returned as the base class gives them.
        String current = super.getLanguage();
        if(!current.equalsIgnoreCase("es") &&
                !current.equalsIgnoreCase("en") &&
                !current.equalsIgnoreCase("fr") && //FRENCH
                !current.equalsIgnoreCase("ca") && //CATALAN
                !current.equalsIgnoreCase("de")) //GERMAN
        {
            return "en";
        }
        else if (super.getLanguage().equalsIgnoreCase("ca")) // Catalan is returned as "ca_ES"
        {
            return "ca_ES";
        }
        else
            return super.getLanguage();
    }

}
