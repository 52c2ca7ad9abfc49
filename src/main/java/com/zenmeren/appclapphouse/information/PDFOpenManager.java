/*
 * Opens one of four PDFs for a tournament (schedule, detail schedule, classification or detail
 * classification) using the Activity the manager was last given. Each of the four methods does
 * nothing when the tournament has no link for that PDF. Otherwise it either opens the
 * already-downloaded local file through LaunchUtils or asks a lazily created FileDownloadManager
 * to download it in the matching FileDownloaderService mode. In both cases it records an analytics
 * screen. getInstance keeps one shared instance and drops its download manager whenever a
 * different Activity is passed.
 */
package com.zenmeren.appclapphouse.information;

import android.app.Activity;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.downloader.FileDownloadManager;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.HashMap;

public class PDFOpenManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PDFOpenManager _INSTANCE;

    /**
     * Context for opening files and for building the download manager; getInstance swaps it.
     */
    private Activity mActivity;
    /**
     * Null until the first download is needed, and reset to null when getInstance switches
     * Activity. A manager is therefore never used with a different Activity than the one it was
     * built with.
     */
    private FileDownloadManager mFileDownloadManager;
    
    private PDFOpenManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Process-wide single instance. The activity from the latest call is kept, replacing any
     * earlier one.
     */
    public static PDFOpenManager getInstance(Activity activity) {
        // The Activity check below compares references, so passing the same Activity again keeps
        // the existing download manager.
        if (PDFOpenManager._INSTANCE == null) {
            PDFOpenManager._INSTANCE = new PDFOpenManager(activity);
        } else if (PDFOpenManager._INSTANCE.mActivity != activity) {
            PDFOpenManager._INSTANCE.mActivity = activity;
            PDFOpenManager._INSTANCE.mFileDownloadManager = null;
        }
        return PDFOpenManager._INSTANCE;
    }

    public void tryToOpenDetailSchedulesPDF(Tournament tournament) {
        // An empty link makes this call do nothing, with no analytics event either.
        if (!StringUtils.isEmpty(tournament.getDetailSchedulePdf())) {
            // The downloaded flag decides between opening the local file, titled with the
            // translated schedules label, and starting a download. LaunchUtils is also given the
            // link.
            if (tournament.isDetailScheduleDownloaded()) {
                LaunchUtils.openFile(
                        mActivity,
                        tournament.getDetailSchedulePdfFile(),
                        I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_HORARIOS),
                        tournament.getDetailSchedulePdf()
                );
            } else {
                // Created lazily and shared by all four open methods, so every download for the
                // current activity goes through one manager.
                if (mFileDownloadManager == null) {
                    mFileDownloadManager = new FileDownloadManager(mActivity, null);
                }
                // download type: tournament detail schedules
                mFileDownloadManager.downloadPDF(
                        tournament, FileDownloaderService.MODE_DETAIL_SCHEDULE
                );
            }
            // Tracked whether the file was opened or only queued for download. Both schedule
            // methods log the same timetable screen name.
            AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE_PDF", new HashMap<>());
        }
    }

    /**
     * Same flow as the detail variant, using the plain schedule link, the schedule file and
     * MODE_SCHEDULE.
     */
    public void tryToOpenSchedulesPDF(Tournament tournament) {
        if (!StringUtils.isEmpty(tournament.getSchedulePdf())) {
            if (tournament.isScheduleDownloaded()) {
                LaunchUtils.openFile(
                        mActivity,
                        tournament.getSchedulePdfFile(),
                        I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_HORARIOS),
                        tournament.getSchedulePdf()
                );
            } else {
                if (mFileDownloadManager == null) {
                    mFileDownloadManager = new FileDownloadManager(mActivity, null);
                }
                // download type: tournament schedules
                mFileDownloadManager.downloadPDF(
                        tournament, FileDownloaderService.MODE_SCHEDULE
                );
            }
            AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE_PDF", new HashMap<>());
        }
    }

    /**
     * Classification counterpart of the detail schedule flow, using the translated classification
     * label, MODE_DETAIL_CLASSIF and the classification screen name.
     */
    public void tryToOpenDetailClassificationPDF(Tournament tournament) {
        if (!StringUtils.isEmpty(tournament.getDetailClassificationPdf())) {
            if (tournament.isDetailClassificationDownloaded()) {
                LaunchUtils.openFile(
                        mActivity,
                        tournament.getDetailClassificationPdfFile(),
                        I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_CLASIFICACION),
                        tournament.getDetailClassificationPdf()
                );
            } else {
                if (mFileDownloadManager == null) {
                    mFileDownloadManager = new FileDownloadManager(mActivity, null);
                }
                // download type: tournament detail classification
                mFileDownloadManager.downloadPDF(
                        tournament, FileDownloaderService.MODE_DETAIL_CLASSIF
                );
            }
            AnalyticsUtils.trackScreenWithParams("TOURNAMENT_CLASSIFICATION_PDF", new HashMap<>());
        }
    }

    /**
     * Same as the detail classification flow, using the plain classification link, the
     * classification file and MODE_CLASSIF.
     */
    public void tryToOpenClassificationPDF(Tournament tournament) {
        if (!StringUtils.isEmpty(tournament.getClassificationPdf())) {
            if (tournament.isClassificationDownloaded()) {
                LaunchUtils.openFile(
                        mActivity,
                        tournament.getClassificationPdfFile(),
                        I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_CLASIFICACION),
                        tournament.getClassificationPdf()
                );
            } else {
                if (mFileDownloadManager == null) {
                    mFileDownloadManager = new FileDownloadManager(mActivity, null);
                }
                // download type: tournament classification
                mFileDownloadManager.downloadPDF(
                        tournament, FileDownloaderService.MODE_CLASSIF
                );
            }
            AnalyticsUtils.trackScreenWithParams("TOURNAMENT_CLASSIFICATION_PDF", new HashMap<>());
        }
    }
}
