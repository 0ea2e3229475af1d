/*
 * Shows one user's profile picture and username, parsed from the JSON "user" extra, and hands the
 * picture URL to FileDownloader when the download button is tapped. The same parsed user feeds
 * both the display and the download.
 */
package com.cyneto.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;
import com.cyneto.MyApplication;
import com.cyneto.R;
import com.cyneto.models.InstaUser;
import com.cyneto.utils.FileDownloader;
import com.cyneto.utils.Utils;
import com.google.gson.Gson;

/**
 * Shows the profile picture of the "user" extra (an InstaUser as JSON) large, with the username,
 * and downloads it on request.
 */
public class FullImageActivity extends AppCompatActivity {

    InstaUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // The extra is required, because Gson returns null for a null string and the next lines
        // would then throw.
        user = new Gson().fromJson(getIntent().getStringExtra("user"), InstaUser.class);

        NetworkImageView picture = findViewById(R.id.picture);
        // Loaded through the app's shared image loader and its 20-entry memory cache.
        picture.setImageUrl(user.getProfile_pic_url(), MyApplication.getInstance().getImageLoader());
        ((TextView) findViewById(R.id.username)).setText(user.getUsername());

        findViewById(R.id.download_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FullImageActivityTest expects this to queue one system download into
                // Download/Cyneto, named after the username and ending in .jpg.
                new FileDownloader(FullImageActivity.this).download(user.getProfile_pic_url(),
                        Utils.getDownloadDirectory(FullImageActivity.this), Utils.getImageFileName(user.getUsername()));
            }
        });
    }
}
