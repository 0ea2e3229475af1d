/*
 * Builds timestamped file names for images and videos and resolves the app's folder under external
 * storage Downloads, creating it when absent. The two name builders differ only in the
 * "_I_"/".jpg" or "_V_"/".mp4" parts. The folder path has no trailing separator, matching how
 * FileDownloader appends one before the file name.
 */
package com.cyneto.utils;

import android.content.Context;
import android.os.Environment;

import com.cyneto.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helper class for various purposes
 */

public class Utils {

    /**
     * Gives "prefix_I_<timestamp>.jpg"; the timestamp has one-second resolution, so two calls
     * within the same second with the same prefix produce the same name.
     */
    public static String getImageFileName(String prefix) {
        Date c = Calendar.getInstance().getTime();
        // MMM yields a month abbreviation that depends on the default locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss");
        String formattedDate = df.format(c);
        return prefix + "_I_" + formattedDate + ".jpg";
    }



    public static String getVideoFileName(String prefix) {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss");
        String formattedDate = df.format(c);
        return prefix + "_V_" + formattedDate + ".mp4";
    }

    /**
     * java.io.File drops the trailing separator, so the returned string ends with the app name
     * folder.
     */
    public static String getDownloadDirectory(Context c) {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DOWNLOADS + File.separator + c.getString(R.string.app_name) + File.separator);
        boolean success = false;
        if (folder.exists())
            System.out.println("Folder exits already");
        else {
            // mkdir creates only the last folder, so it fails if the Downloads parent is missing;
            // the path is returned even when creation fails.
            success = folder.mkdir();
            if (success)
                System.out.println("Folder create");
            else
                System.out.println("Folder create failed?");
        }
        return folder.toString();
    }
}
