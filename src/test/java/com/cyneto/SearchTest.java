/*
 * Runs the search screen against a local HTTP server. setUp points the app's request rewriting at
 * it through the "insta.url" property, and each test types a query, triggers the search and waits
 * for the progress dialog to close. Results are then read from the RecyclerView, and taps are
 * checked through the next started activity and the history database. tearDown stops the server
 * and undoes the global state the tests change.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activities.FullImageActivity;
import com.cyneto.database.AppDatabase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import search.SearchServer;

/** The search screen against the stand-in search server, started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    HttpServer server;
    MainActivity activity;
    EditText field;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = SearchServer.start(0);
        // MyApplication puts the rest of each matching request URL right after this value, hence
        // the trailing slash.
        System.setProperty("insta.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the shared history so checks on its newest row see only this test's taps.
        AppDatabase.getDatabase(activity).userDao().deleteAll();
        field = activity.findViewById(R.id.search_et);
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so that other test classes get no rewritten address.
        System.clearProperty("insta.url");
        // Resets the static failure switch that one test sets, so it cannot leak into later tests.
        InterstitialAd.showError = null;
    }

    /** Waits until the progress dialog of the search has gone. */
    private void awaitResults() throws InterruptedException {
        // Must be called after the search has opened its dialog, since the dialog is captured
        // first and then polled until hidden.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Await.until(() -> !dialog.isShowing());
    }

    private String usernameAt(int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.username)).getText().toString();
    }

    @Test
    public void searchByNameWithEnterListsResultsAndPlaceholderRows() throws Exception {
        field.setText("CAT");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        awaitResults();

        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // 14 entries, with placeholder entries at positions 6 and 12 as banner rows of type 1.
        assertEquals(14, adapter.getItemCount());
        for (int i = 0; i < 14; i++) {
            assertEquals("row " + i, i == 6 || i == 12 ? 1 : 0, adapter.getItemViewType(i));
        }
        // The upper-case query still puts cat.lover first.
        assertEquals("cat.lover", usernameAt(0));
        // The info view hides once results are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.infoView).getVisibility());
        list.scrollToPosition(6);
        // Off-screen rows have no holder until a layout pass, so this waits for position 6 to be
        // bound.
        Await.until(() -> list.findViewHolderForAdapterPosition(6) != null);
        // The banner row's layout holds an AdView as its first child.
        assertTrue(((ViewGroup) list.findViewHolderForAdapterPosition(6).itemView).getChildAt(0) instanceof AdView);
    }

    @Test
    public void profileLinkIsCutToItsNameAndAnEmptyFieldIsIgnored() throws Exception {
        // An empty field, by button or by Enter, starts nothing: no dialog is created and the info
        // view stays.
        activity.findViewById(R.id.search_button).performClick();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.infoView).getVisibility());

        // A full profile link with a query string is cut to the name, which gives one result.
        field.setText("https://www.instagram.com/dog.walker/?hl=en");
        activity.findViewById(R.id.search_button).performClick();
        awaitResults();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("dog.walker", usernameAt(0));
    }

    @Test
    public void tapOnResultOpensTheProfileAndSavesItToHistory() throws Exception {
        field.setText("dog");
        activity.findViewById(R.id.search_button).performClick();
        awaitResults();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("user").contains("\"username\":\"dog.walker\""));
        // Tapping a result also saves it as the newest history row.
        assertEquals("dog.walker", AppDatabase.getDatabase(activity).userDao().getAll().get(0).getUsername());
    }

    @Test
    public void resultsParsedInTheBackgroundReachTheListOnlyWhenItIsTold() throws Exception {
        List<Runnable> parsing = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the test decides where and when parsing
        // happens.
        ShadowPausedAsyncTask.overrideExecutor(parsing::add);
        field.setText("cat");
        activity.findViewById(R.id.search_button).performClick();
        Await.until(() -> !parsing.isEmpty());
        Thread background = new Thread(parsing.get(0));
        background.start();
        background.join();
        // Parsing has finished on a plain thread, yet the adapter still has 0 items, because
        // results reach the list only when the main looper delivers them.
        assertEquals(0, list.getAdapter().getItemCount());
        // Running the looper delivers the result and brings all 14 entries.
        awaitResults();
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void adThatFailsToShowStillOpensTheProfile() throws Exception {
        field.setText("dog");
        activity.findViewById(R.id.search_button).performClick();
        awaitResults();
        // Makes the next interstitial fail to show.
        InterstitialAd.showError = new AdError("not shown");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The failure still starts the profile screen and records the history entry.
        assertEquals(FullImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("dog.walker", AppDatabase.getDatabase(activity).userDao().getAll().get(0).getUsername());
    }

    @Test
    public void networkErrorDismissesTheDialog() throws Exception {
        // Stopped before the search, so the request fails.
        server.stop(0);
        field.setText("cat");
        activity.findViewById(R.id.search_button).performClick();
        // The dialog is up before the network answers and must close on failure too.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitResults();
        // Nothing is listed after the error.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
