/*
 * Checks under Robolectric that Logger writes under the tag "Snake" only while its static debug
 * flag is set, and skips empty or null messages.
 */
package com.zaldelor.snake.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void debugOff() {
        // debug is static and outlives the test, so it is reset here for whatever runs next.
        Logger.debug = false;
    }

    @Test
    public void logsUnderSnakeOnlyInDebugAndOnlyNonEmptyMessages() {
        ShadowLog.clear();
        Logger.d("hidden");
        Logger.e("hidden");
        assertTrue(ShadowLog.getLogsForTag("Snake").isEmpty());

        Logger.debug = true;
        Logger.d("");
        Logger.e(null);
        assertTrue(ShadowLog.getLogsForTag("Snake").isEmpty());

        Logger.d("shown d");
        Logger.e("shown e");
        // Exactly two entries in d-then-e order: the empty and null messages above added nothing.
        assertEquals(2, ShadowLog.getLogsForTag("Snake").size());
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("Snake").get(0).type);
        assertEquals("shown d", ShadowLog.getLogsForTag("Snake").get(0).msg);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Snake").get(1).type);
    }
}
