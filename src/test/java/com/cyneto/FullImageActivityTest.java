/*
 * Opens FullImageActivity with a JSON user whose picture URL points straight at a local HTTP
 * server, waits for the picture to load, then taps download and inspects what the shadowed
 * DownloadManager recorded.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneto.activities.FullImageActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import search.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

    @Test
    public void showsTheUserAndDownloadsThePicture() throws Exception {
        // The real port is read back from the server's address when the URL is built.
        HttpServer server = SearchServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        String picture = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic/mia_travels.png";
        Intent intent = new Intent(context, FullImageActivity.class).putExtra("user",
                "{\"pk\":\"7\",\"username\":\"mia_travels\",\"full_name\":\"Mia\",\"profile_pic_url\":\"" + picture + "\"}");
        FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();

        assertEquals("mia_travels", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        ImageView image = activity.findViewById(R.id.picture);
        // Polls until NetworkImageView holds an actual bitmap, proving the image came over HTTP
        // through the shared loader.
        Await.until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        // The server can stop here because the download is only queued, and the shadow records the
        // request without fetching it.
        server.stop(0);

        activity.findViewById(R.id.download_button).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // One tap gives exactly one queued request.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(picture, request.getUri().toString());
        String file = request.getDestination().getLastPathSegment();
        // The destination name is the username, then "_I_", then date and time fields, and it ends
        // in .jpg even though the source is a .png.
        assertTrue(file, file.matches("mia_travels_I_\\d{4}_\\w+_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.jpg"));
        // The file is saved under the public Download folder, in a Cyneto subfolder.
        assertTrue(request.getDestination().getPath().contains("/Download/Cyneto/"));
    }
}
