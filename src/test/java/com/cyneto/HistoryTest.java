/*
 * Drives the history screen through MainActivity against the real Room database: rows are inserted
 * through the DAO, the history tab is tapped, and the list, empty view, clear button, menu item
 * and confirm dialogs are checked. The database is a process-wide singleton, so setUp empties it
 * before each test.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activities.FullImageActivity;
import com.cyneto.database.AppDatabase;
import com.cyneto.database.UserDao;
import com.cyneto.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The history screen, reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    MainActivity activity;
    UserDao dao;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dao = AppDatabase.getDatabase(activity).userDao();
        // Clears rows left by earlier tests.
        dao.deleteAll();
    }

    private void openHistory(String... usernames) {
        for (String username : usernames) {
            User user = new User();
            // Only the key is set, and the other fields stay null.
            user.username = username;
            dao.insert(user);
        }
        // Rows are inserted before the tap so that the history screen it builds sees them, and the
        // looper is idled because the fragment commit is asynchronous.
        activity.findViewById(R.id.history_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertEmptyShown(boolean empty) {
        // The clear button is hidden with INVISIBLE rather than GONE, so it keeps its space, while
        // the empty view goes GONE when there are rows.
        assertEquals(empty ? View.VISIBLE : View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(empty ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.clearHistoryButton).getVisibility());
    }

    /**
     * Presses one button of the latest dialog, then runs the main looper so the choice takes
     * effect.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOpenedProfilesAndReopensOne() {
        openHistory("cat.lover", "dog.walker");
        RecyclerView list = activity.findViewById(R.id.historyList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEmptyShown(false);
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_delete));

        // Position 0 is dog.walker, the last one inserted, because getAll orders by rowid
        // descending.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), intent.getComponent().getClassName());
        // The profile is handed over as JSON in the "user" extra.
        assertTrue(intent.getStringExtra("user").contains("\"username\":\"dog.walker\""));
    }

    @Test
    public void emptyHistoryShowsTheEmptyView() {
        openHistory();
        assertEmptyShown(true);
    }

    @Test
    public void menuItemAndClearButtonEachAskBeforeClearing() {
        openHistory("cat.lover");
        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        // Cancelling leaves the row, and only the positive button clears.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, dao.getAll().size());
        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, dao.getAll().size());
        assertEmptyShown(true);

        // Tapping the tab again builds a new history screen that shows the fresh row and the clear
        // button again.
        openHistory("dog.walker");
        activity.findViewById(R.id.clearHistoryButton).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, dao.getAll().size());
        activity.findViewById(R.id.clearHistoryButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, dao.getAll().size());
        assertEmptyShown(true);
    }
}
