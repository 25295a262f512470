/*
 * Drives DemoActivity under Robolectric against a campaign server on the local machine, building
 * the intent from system properties with defaults. It polls for up to 15 seconds until a float
 * view is in the window manager or an activity has been started. It then taps the small icon or
 * clicks the big picture and prints the page intent that results. runFor keeps the main looper
 * running between real-time sleeps, so results posted by the SDK's own threads can arrive.
 */
package com.example.hzdemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelnovik.hezisdk.views.HzSDKBigFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKFloatViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The phone's part, under Robolectric: starts DemoActivity for the event and port given as system
 * properties, lets its threads and looper run, prints what shows, taps the icon and prints the page
 * that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamplePhone {

    @Test
    public void run() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)
                .putExtra("appkey", System.getProperty("appkey", "demo-key"))
                .putExtra("event", System.getProperty("event", "png"))
                .putExtra("username", "ann")
                .putExtra("domain", "http://127.0.0.1:" + System.getProperty("port", "8090"));
        // setup() takes the activity through create, start and resume, so onCreate triggers the
        // campaign and onResume is forwarded before polling starts.
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        View shown = null;
        Intent page = null;
        long end = System.currentTimeMillis() + 15000;
        // The loop ends on the first of three things: a float view appears, a page is started
        // without any view (which a page-only campaign does at once), or the 15 seconds run out.
        while (shown == null && page == null && System.currentTimeMillis() < end) {
            runFor(50);
            for (View view : windows.getViews()) {
                // Every window view is checked, so if both kinds are present the last one listed
                // wins.
                if (view instanceof HzSDKFloatViewLayout || view instanceof HzSDKBigFloatViewLayout) {
                    shown = view;
                }
            }
            // getNextStartedActivity takes the intent off the queue, so a page seen here is kept
            // in page and is not asked for again below.
            page = shadowOf(activity).getNextStartedActivity();
        }
        if (shown instanceof HzSDKFloatViewLayout) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) shown.getLayoutParams();
            System.out.println("icon shows: " + shown.getWidth() + "x" + shown.getHeight() + " at (" + params.x + ", " + params.y
                    + ") on a " + activity.getResources().getDisplayMetrics().widthPixels + "x"
                    + activity.getResources().getDisplayMetrics().heightPixels + " screen");
            long now = SystemClock.uptimeMillis();
            // Down and up at the same point with no move in between never pass the touch slop, so
            // the icon treats this as a tap and not as a drag.
            shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
            System.out.println("tap on the icon");
        } else if (shown != null) {
            System.out.println("big picture shows over the whole window: " + shown.getWidth() + "x" + shown.getHeight());
            ((HzSDKBigFloatViewLayout) shown).getChildAt(0).performClick();
            System.out.println("tap on the picture");
        } else if (page == null) {
            System.out.println("nothing shows");
        }
        // A page already seen during polling is reused; otherwise the queue is read once more for
        // the intent the tap just started.
        page = page != null ? page : shadowOf(activity).getNextStartedActivity();
        if (page != null) {
            System.out.println("page opens: " + page.getComponent().getShortClassName() + " " + page.getStringExtra("url"));
        }
        // Gives the activity's threads and looper 1.5 more seconds before the test returns.
        runFor(1500);
    }

    /**
     * Idles the main looper every 20 ms for the given real time. The sleeps let background threads
     * post their work, and the next idle runs it.
     */
    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
