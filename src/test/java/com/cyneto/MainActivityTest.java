/*
 * Checks that MainActivity starts on the search screen with an action bar, and that the two tab
 * buttons swap whole screens in the container, each time removing the previous screen's views.
 */
package com.cyneto;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnSearchAndSwitchesToHistoryAndBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.search_et));
        assertNotNull(activity.findViewById(R.id.search_button));

        activity.findViewById(R.id.history_tab).performClick();
        // The fragment replace is committed asynchronously, so the looper must run before the new
        // views exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.historyList));
        // replace removed the search screen, so its field is gone.
        assertNull(activity.findViewById(R.id.search_et));

        activity.findViewById(R.id.search_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.search_et));
        assertNull(activity.findViewById(R.id.historyList));
    }
}
