/*
 * Static helpers that turn app data into Android intents: opening URLs in an external browser or
 * the in-app WebViewActivity, viewing local files through a FileProvider, starting
 * FileDownloaderService for tournaments, documents and tournament links, and dialing numbers. The
 * choice between internal and external browsing depends on Boolean flags, or on the cached
 * PlayerClub and the current GolfClub's encapsulation settings. When no handler exists, most
 * launchers swallow the ActivityNotFoundException; openOnlinePDF and launchPhoneCall do not catch
 * it.
 */
package com.zenmeren.appclapphouse.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.information.PDFViewActivity;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentLink;
import com.zenmeren.commons.utils.StringUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class LaunchUtils {

    public static void launchExternalURL(Activity activity, String url) {

        if (activity == null || StringUtils.isEmpty(url)) {
            return;
        }

        Intent browserIntent;

        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url));
        }

        try {
            activity.startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Same scheme handling as launchExternalURL, but the activity is not null-checked. The
     * requestCode is passed back to the caller's onActivityResult.
     */
    public static void launchExternalURLForResult(Activity activity, String url, int requestCode) {

        if (StringUtils.isEmpty(url)) {
            return;
        }

        Intent browserIntent;

        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url));
        }

        try {
            activity.startActivityForResult(browserIntent, requestCode);
        } catch (ActivityNotFoundException anfe) {
        }
    }


    public static void launchURLDigitalScorecard(Activity activity, String url, String title, Boolean openInLocal) {
        // Only Boolean.TRUE opens in the in-app WebView; FALSE and null both open externally.
        if (Boolean.TRUE.equals(openInLocal)) {
            launchInternalURL(activity, url, title);
        } else {
            launchExternalURL(activity, url);
        }
    }

    public static void launchURLSchedule(Activity activity, String href, String name, Boolean isInternal) {
        if (Boolean.TRUE.equals(isInternal)) {
            launchInternalURL(activity, href, name);
        } else {
            launchExternalURL(activity, href);
        }
    }

    public static void launchURLInscription(Activity activity, String href, String name, Boolean isInternal) {
        PlayerClub playerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();
        // Falls back to an external launch when either the cached player club or the current golf
        // club record is missing.
        GolfClub club = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());

        if (playerClub == null || club == null) {
            launchExternalURL(activity, href);
            return;
        }

        if (Boolean.FALSE.equals(isInternal)) {
            launchInternalURL(activity, href, name);
        } else {
            launchExternalURL(activity, href);
        }
    }

    public static void launchURLDependingOnGolfspainConfig(Activity activity, String url, String title) {

        PlayerClub playerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();
        GolfClub club = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        if (playerClub != null && club != null) {
            // A null isActivePartner counts as not a partner. The matching club encapsulation flag
            // decides, with null treated as false, so missing settings mean an external browser.
            boolean isActivePartner = Boolean.TRUE.equals(playerClub.isActivePartner());
            boolean openInLocalBrowser;
            if (isActivePartner) {
                openInLocalBrowser = Boolean.TRUE.equals(club.getActivePartnerUrlEncapsulate());
            } else {
                openInLocalBrowser = Boolean.TRUE.equals(club.getNoActivePartnerUrlEncapsulate());
            }

            if (openInLocalBrowser) {
                launchInternalURL(activity, url, title);
            } else {
                launchExternalURL(activity, url);
            }
        } else {
            launchExternalURL(activity, url);
        }
    }

    /**
     * Uses REQUEST_CODE_OPEN_INTERNAL_URL so the calling activity can recognise the WebView's
     * return in onActivityResult; the activity must not be null.
     */
    public static void launchInternalURL(Activity activity, String url, String title) {
        Intent i = WebViewActivity.getCallingIntentWithURL(activity, WebViewActivity.MODE_URL, title, url, false);
        activity.startActivityForResult(i, StaticResources.REQUEST_CODE_OPEN_INTERNAL_URL);
    }

    public static void openFile(final Context context, File url, String title, String pdfUrl) {
        // Does nothing unless the file exists on disk.
        if (url != null && url.exists()) {

            Intent share = new Intent(Intent.ACTION_VIEW);
            String extension = MimeTypeMap.getFileExtensionFromUrl(url.getAbsolutePath());
            // The MIME type comes from the file extension and may be null for an unknown
            // extension.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            Context context1;
            if (context == null) {
                // Falls back to the application context when none is given; FLAG_ACTIVITY_NEW_TASK
                // below is what allows starting an activity from a non-activity context.
                context1 = AppClappHouseApplication.getInstance();

            } else {
                context1 = context;
            }

            String packageName = context1.getPackageName();
            // The authority must match the FileProvider declared for the app. For package
            // "com.a.b" it is "com.a.b.custom.ClapphouseFileProvider"; getUriForFile throws
            // IllegalArgumentException if the file is outside that provider's configured paths.
            String authority = packageName + ".custom.ClapphouseFileProvider";
            Uri uri = FileProvider.getUriForFile(context1, authority, url);
            share.setDataAndType(uri, mimeType);

            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

            // A non-empty pdfUrl takes precedence and opens PDFViewActivity with the remote URL;
            // the view intent built above is then not started.
            if (!StringUtils.isEmpty(pdfUrl)) {
                PDFViewActivity.start(context1, title, pdfUrl);
            } else {
                try {
                    context1.startActivity(share);
                } catch (ActivityNotFoundException anfe) {
                }
            }

        }
    }

    public static void downloadTournament(Context context, Tournament tournament, int downloadMode) {
        if (tournament == null) return;
        // The extra names and the oid are what FileDownloaderService receives to pick the item;
        // downloadMode is forwarded unchanged. A null tournament makes this a no-op.
        Intent downloaderService = new Intent(context, FileDownloaderService.class);
        downloaderService.putExtra("EXTRA_KEY_TOURNAMENT_ID", tournament.getOid());
        downloaderService.putExtra("EXTRA_KEY_DOWNLOAD_MODE", downloadMode);
        context.startService(downloaderService);
    }

    public static void downloadDocument(Context context, Document document, int downloadMode) {
        // Same pattern as downloadTournament, but under the document id extra.
        if (document == null) return;
        Intent downloaderService = new Intent(context, FileDownloaderService.class);
        downloaderService.putExtra("EXTRA_KEY_DOCUMENT_ID", document.getOid());
        downloaderService.putExtra("EXTRA_KEY_DOWNLOAD_MODE", downloadMode);
        context.startService(downloaderService);
    }

    public static void downloadTournamentLink(Context context, TournamentLink tournamentLink, int downloadMode) {
        // Same pattern, but under the tournament link id extra.
        if (tournamentLink == null) return;
        Intent downloaderService = new Intent(context, FileDownloaderService.class);
        downloaderService.putExtra("EXTRA_KEY_TOURNAMENT_LINK_ID", tournamentLink.getOid());
        downloaderService.putExtra("EXTRA_KEY_DOWNLOAD_MODE", downloadMode);
        context.startService(downloaderService);
    }

    public static void openOnlinePDF(Context activityContext, String pdfUrl) {
        if (!StringUtils.isEmpty(pdfUrl)) {
            // No ActivityNotFoundException handling here, so a device with no app for the URL
            // makes startActivity throw.
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)));
        }
    }

    public static void launchPhoneCall(Context context, String number) {
        if (!StringUtils.isEmpty(number)) {
            number = number.trim();
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. The number is trimmed first, so " 600 " dials "600".
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            context.startActivity(i);
        }
    }

    public static boolean isValidURL(String url) {

        try {
            URL urlObj = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
