/*
 * Queues a file download with the system DownloadManager, writing it to a caller-given folder and
 * file name and posting a notification that stays after completion. The request carries the
 * cookies that the app's WebView cookie store holds for the URL.
 */
package com.cyneto.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import java.io.File;

public class FileDownloader {


    Context context;
    Activity activity;

    public FileDownloader(Context context) {
        this.context = context;
    }


    public void download(String url, String path, String file_name) {

        // Spaces are replaced with %20 before parsing, since a raw space is not valid in a URI.
        DownloadManager.Request dmRequest = new DownloadManager.Request(Uri.parse(url.replaceAll(" ", "%20")));
        dmRequest.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));

        dmRequest.setDescription("Downloading file...");

        dmRequest.setTitle(file_name);
        dmRequest.allowScanningByMediaScanner();
        dmRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The path is joined with a separator, so it should be given without a trailing one.
        dmRequest.setDestinationUri(Uri.fromFile(new File(path + File.separator + file_name)));

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // If the service is unavailable, nothing is queued and the caller is not told.
        if (downloadManager != null) {
            downloadManager.enqueue(dmRequest);
        }
    }
}
