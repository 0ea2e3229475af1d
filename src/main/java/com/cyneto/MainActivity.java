/*
 * Shows one of two screens in R.id.container, starting with search, and swaps them whenever either
 * tab button is tapped. Every swap goes through show, which replaces whatever fragment the
 * container holds, so a new screen object is built on each tap.
 */
package com.cyneto;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyneto.fragments.HistoryFragment;
import com.cyneto.fragments.SearchFragment;

/**
 * The launcher: shows the search screen first, and two buttons switch between search and history.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start, because after recreation the fragment manager restores the screen
        // that was shown, and adding search here would replace it.
        if (savedInstanceState == null) {
            show(new SearchFragment());
        }
        findViewById(R.id.search_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new SearchFragment());
            }
        });
        findViewById(R.id.history_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new HistoryFragment());
            }
        });
    }

    private void show(Fragment fragment) {
        // commit is asynchronous, so the new screen's views exist only after the main looper runs,
        // which is why the tests idle it after each tap.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
