/*
 * Checks the helper classes against the test application's real resources and manifest: the
 * encrypt and decrypt round trip and the hashes in Constants, the error toasts, the FileProvider
 * path for downloads, and the hour field of generated file names.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cyneto.utils.Constants;
import com.cyneto.utils.SnackBarrghh;
import com.cyneto.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

/** The public helpers, as the app's manifest and resources set them up. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void constantsEncryptDecryptAndHash() throws Exception {
        Constants constants = new Constants();
        String secret = constants.encrypt("cat.lover");
        // encrypt must change the text, and decrypt must undo it.
        assertNotEquals("cat.lover", secret);
        assertEquals("cat.lover", constants.decrypt(secret));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Constants.MD5_Hash("abc"));
        // The app version string is the hash of the package name followed by "_1".
        assertEquals(Constants.MD5_Hash("com.cyneto") + "_1", Constants.getAppVersion(app));
    }

    @Test
    public void toastsShowTheirStrings() {
        // Despite the class name, these show toasts, and ShadowToast records the latest one.
        SnackBarrghh.showNoInternetError(app);
        assertEquals(app.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        SnackBarrghh.showAnErrorOccurredMessage(app);
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileProviderSharesTheDownloadFolder() {
        File picture = new File(Utils.getDownloadDirectory(app), Utils.getImageFileName("cat.lover"));
        // FileProvider throws for a file outside its configured roots, so this also proves that
        // the download folder is covered, under the "downloads" path.
        Uri uri = FileProvider.getUriForFile(app, "com.cyneto.provider", picture);
        assertEquals("content://com.cyneto.provider/downloads/Cyneto/" + picture.getName(), uri.toString());
    }

    @Test
    public void fileNamesTellMorningFromAfternoon() {
        TimeZone zone = TimeZone.getDefault();
        // Picks the offset that puts local time at 18 o'clock: at 20:xx UTC the offset is -2, and
        // at 02:xx it is 16, which is wrapped to -8 because GMT offsets stop at +14.
        int offset = 18 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Over all 24 UTC hours this gives GMT-9 to GMT+14, formatted for example as "GMT-8".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            // The hour field must read 18, or 19 if the hour turns over meanwhile, where a 12-hour
            // clock would give 06 or 07.
            assertTrue(Utils.getImageFileName("cat.lover").matches("cat\\.lover_I_\\d{4}_\\w+_\\d\\d_1[89]_\\d\\d_\\d\\d\\.jpg"));
            assertTrue(Utils.getVideoFileName("cat.lover").matches("cat\\.lover_V_.+_1[89]_\\d\\d_\\d\\d\\.mp4"));
        } finally {
            // Restores the default zone so later tests run in it.
            TimeZone.setDefault(zone);
        }
    }
}
