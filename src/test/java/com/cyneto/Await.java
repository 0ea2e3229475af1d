package com.cyneto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds, for work that crosses the network. */
final class Await {
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds. The 10 ms sleep lets network threads run, then idleFor runs
        // main-thread work due within 10 ms.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
