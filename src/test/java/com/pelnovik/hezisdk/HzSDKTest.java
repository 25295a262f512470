/*
 * Robolectric tests that drive the SDK end to end against a local TestServer. Each test sets the
 * server's JSON answer for a campaign or banner and calls HzSDK. await then runs the main looper
 * until a view is in the window manager, a page intent is started or a log line exists. setUp
 * records uncaught exceptions in passedOn, builds an activity and calls init; tearDown stops
 * showing and stops the server. The helpers at the end build beans, find shown windows, read
 * today's logs and simulate taps.
 */
package com.pelnovik.hezisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.control.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.views.HzSDKBigFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKFloatViewLayout;
import com.pelnovik.hezisdk.web.H5;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import unnamed.BannerItem;
import unnamed.CrashHandler;
import unnamed.FloatIconManager;
import unnamed.HzSdk;
import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class HzSDKTest {
    /**
     * Static so the default-handler lambda, which outlives each test instance, can write here; the
     * crash test asserts that the handler installed by init hands the crash on to it.
     */
    static Throwable passedOn;
    private final List<String> opened = new ArrayList<String>();
    /**
     * What the test listener returns from onWebViewOpen.
     */
    private boolean allowOpen = true;
    private TestServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Once init has installed a CrashHandler it is left in place, since replacing it would
        // take it out of the chain the crash test checks.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn = ex);
        }
        server = new TestServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HzSDK.getinstance().init(activity);
    }

    @After
    public void tearDown() {
        // shownViews is static, so icons are taken off here to keep them from carrying into the
        // next test.
        HzSDK.getinstance().stopShow();
        server.stop();
    }

    @Test
    public void initInstallsCrashHandlerAndReadsScreenPackageAndManifestKey() {
        Bundle metaData = new Bundle();
        metaData.putString("HEZIKEY", "manifest-key");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        // Cleared first, so the assertion can only pass if init reads the HEZIKEY meta-data again.
        HzSdk.appKey = null;
        HzSDK.getinstance().init(activity);
        assertEquals("manifest-key", HzSdk.appKey);
        assertEquals(activity.getPackageName(), HzSdk.packageName);
        assertTrue(HzSdk.screenWidth > 0 && HzSdk.screenHeight > 0);
        assertFalse(HzSdk.fullScreen);
        // Besides FLAG_FULLSCREEN, another flag is set too, and init still reports full screen.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HzSDK.getinstance().init(activity);
        assertTrue(HzSdk.fullScreen);

        IllegalStateException crash = new IllegalStateException("boom");
        // The crash reaches passedOn and is also written to today's log with a "Caused by:" line.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, passedOn);
        assertTrue(todaysLogs().contains("Caused by:java.lang.IllegalStateException: boom"));
    }

    @Test
    public void triggerShowsSmallIconWhereTheServerSaysAndTapOpensThePage() throws Exception {
        HzSDKBean bean = campaign(0, "/icon.png");
        bean.setDebug(true);
        HzSDK.getinstance().trigger(activity, bean);
        HzSDKFloatViewLayout icon = await(() -> shown(HzSDKFloatViewLayout.class));

        // The first request to /app carries the bean's key, event and user name, plus debug=1
        // because setDebug(true) was called.
        Map<String, String> sent = server.requestsTo("/app").get(0);
        assertEquals("key1", sent.get("key"));
        assertEquals("open", sent.get("event"));
        assertEquals("ann", sent.get("username"));
        assertEquals("1", sent.get("debug"));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) icon.getLayoutParams();
        // With icon_right 20 and icon_top 10, x is 80% of the width and y is 10 hundredths of the
        // height, dividing before multiplying. On a 1080x1920 screen that gives x = 864 and y = 10
        // * 19 = 190.
        assertEquals(80 * HzSdk.screenWidth / 100, params.x);
        assertEquals(10 * (HzSdk.screenHeight / 100), params.y);

        tap(icon);
        assertOpened(server.url() + "/page.html");
    }

    @Test
    public void listenerMayStopThePageFromOpening() throws Exception {
        allowOpen = false;
        // The listener returns false, so the URL is recorded but no activity starts.
        HzSDK.getinstance().trigger(activity, campaign(0, "/icon.png"));
        tap(await(() -> shown(HzSDKFloatViewLayout.class)));
        assertEquals(server.url() + "/page.html", opened.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        allowOpen = true;
        // With a null listener nothing can refuse, and the page starts at once.
        FloatIconManager.getInstance().openWebView(activity, "https://campaign.example/page.html", null);
        assertOpened("https://campaign.example/page.html");
    }

    @Test
    public void gifIconIsSavedWholeAndShown() throws Exception {
        HzSDKBean bean = campaign(0, "/icon.gif");
        java.io.ByteArrayOutputStream gif = new java.io.ByteArrayOutputStream();
        // Builds a real 20x20 GIF on the JVM side so the server can answer with it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        server.answers.put("/icon.gif", gif.toByteArray());
        HzSDK.getinstance().trigger(activity, bean);
        HzSDKFloatViewLayout icon = await(() -> shown(HzSDKFloatViewLayout.class));
        // One child, whether a GifView or the fallback ImageView.
        assertEquals(1, icon.getChildCount());
        byte[] saved = new HzSDKFileUtils(activity).readImageBytes(server.url() + "/icon.gif");
        // The cached bytes, found by the full URL, equal what the server sent, so the GIF was
        // saved whole and not re-encoded.
        assertTrue(java.util.Arrays.equals(gif.toByteArray(), saved));

        File unreadable = new File(new HzSDKFileUtils(activity).getImageDir(), "unreadable.gif");
        // A directory in place of the file makes reading fail, and readImageBytes gives null.
        unreadable.mkdirs();
        assertNull(new HzSDKFileUtils(activity).readImageBytes(server.url() + "/unreadable.gif"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        Context noExternalCache = new ContextWrapper(activity) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        // With external storage unmounted and no external cache dir, the base dir falls back to
        // the app's internal cache dir.
        assertEquals(activity.getCacheDir(), new HzSDKFileUtils(noExternalCache).getBaseDir());
    }

    @Test
    public void bigPictureCoversTheWindowOpensThePageAndCloses() throws Exception {
        HzSDK.getinstance().trigger(activity, campaign(1, "/big.png"));
        HzSDKBigFloatViewLayout picture = await(() -> shown(HzSDKBigFloatViewLayout.class));
        // MATCH_PARENT width means the picture's window covers the whole window.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, picture.getLayoutParams().width);
        picture.getChildAt(0).performClick();
        assertOpened(server.url() + "/page.html");
        // Child 1 is the close control; clicking it takes the window off.
        picture.getChildAt(1).performClick();
        assertNull(shown(HzSDKBigFloatViewLayout.class));
    }

    @Test
    public void pageAloneOpensAtOnce() throws Exception {
        // icon_size 2 with an empty icon opens the page without any view, so the wait is on the
        // listener's list.
        HzSDK.getinstance().trigger(activity, campaign(2, ""));
        await(() -> !opened.isEmpty());
        assertOpened(server.url() + "/page.html");
    }

    @Test
    public void stopShowTakesTheIconOff() throws Exception {
        HzSDK.getinstance().trigger(activity, campaign(0, "/icon.png"));
        await(() -> shown(HzSDKFloatViewLayout.class));
        HzSDK.getinstance().stopShow();
        assertNull(shown(HzSDKFloatViewLayout.class));
    }

    @Test
    public void pauseTakesTheIconOffAndResumePutsItBackInPlace() throws Exception {
        HzSDK.getinstance().trigger(activity, campaign(0, "/icon.png"));
        HzSDKFloatViewLayout icon = await(() -> shown(HzSDKFloatViewLayout.class));
        int x = ((WindowManager.LayoutParams) icon.getLayoutParams()).x;
        // Pause detaches the icon; resume reattaches the same instance at the same x.
        HzSDK.getinstance().onActivityPause();
        assertNull(shown(HzSDKFloatViewLayout.class));
        HzSDK.getinstance().onActivityResume();
        assertEquals(icon, shown(HzSDKFloatViewLayout.class));
        assertEquals(x, ((WindowManager.LayoutParams) icon.getLayoutParams()).x);
    }

    @Test
    public void triggerRefusesWhatItCanNotSend() throws Exception {
        try {
            HzSDK.getinstance().trigger(activity, null);
            fail("a null bean must throw");
        } catch (NullPointerException expected) {
        }
        HzSDKBean noScheme = campaign(0, "/icon.png");
        noScheme.setDoMain("127.0.0.1");
        try {
            HzSDK.getinstance().trigger(activity, noScheme);
            fail("a domain without http:// must throw");
        } catch (NullPointerException expected) {
            assertEquals("the URL prefix must be http:// or https://", expected.getMessage());
        }
        // A null activity returns without throwing and without starting anything.
        HzSDK.getinstance().trigger(null, campaign(0, "/icon.png"));

        HzSDKHttpRequest request = new HzSDKHttpRequest(activity);
        HzSDKBean noKey = campaign(0, "/icon.png");
        noKey.setAppkey("");
        HzSDKBean noEvent = campaign(0, "/icon.png");
        noEvent.setEvent("");
        HzSDKBean noUser = campaign(0, "/icon.png");
        noUser.setUserName(null);
        assertNull(request.sendEvent(noKey));
        assertNull(request.sendEvent(noEvent));
        assertNull(request.sendEvent(noUser));
        // None of the three beans reached the server.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void answerThatDoesNotParseIsLogged() throws Exception {
        HzSDKBean bean = campaign(0, "/icon.png");
        // An error answer is written to today's log and shows no icon.
        server.answer("/app", "{\"error\":1,\"msg\":\"no campaign\"}");
        HzSDK.getinstance().trigger(activity, bean);
        await(() -> todaysLogs().contains("no campaign"));
        assertNull(shown(HzSDKFloatViewLayout.class));
    }

    @Test
    public void iconThatFailsShowsAToast() throws Exception {
        // No answer is set for this path, so the icon cannot be loaded and a toast reports it.
        HzSDK.getinstance().trigger(activity, campaign(0, "/missing.png"));
        await(() -> "can not resolve the icon".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(HzSDKFloatViewLayout.class));

        HzSDK.getinstance().trigger(activity, campaign(0, "/missing.gif"));
        // A failing GIF shows a second toast and leaves nothing cached under its URL.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertNull(shown(HzSDKFloatViewLayout.class));
        assertNull(new HzSDKFileUtils(activity).readImageBytes(server.url() + "/missing.gif"));
    }

    @Test
    public void bannerDataIsParsedAndKeptUnderItsPosition() throws Exception {
        String answer = "{\"images\":[{\"action\":\"http://a/1\",\"image\":\"http://a/1.png\",\"height\":90,\"width\":320,\"activity_id\":\"7\"},"
                + "{\"action\":\"http://a/2\",\"image\":\"http://a/2.png\",\"height\":60,\"width\":200,\"activity_id\":\"8\"}]}";
        server.answer("/bannerApp", answer);
        List<BannerItem> banners = HzSDK.getinstance().getBannerData(activity, banner());
        assertEquals(2, banners.size());
        BannerItem first = banners.get(0);
        // image maps to imageUrl and activity_id to activityId; height and width keep their
        // values.
        assertEquals("http://a/1 http://a/1.png 90 320 7", first.action + " " + first.imageUrl + " " + first.height + " " + first.width + " " + first.activityId);
        assertEquals("8", banners.get(1).activityId);
        assertEquals("top", server.requestsTo("/bannerApp").get(0).get("position_key"));
        // The raw answer text is stored in preferences under the position key.
        assertEquals(answer, PreferenceHelper.getString(activity, "top", null));

        server.answer("/bannerApp", "{\"error\":1,\"msg\":\"no banners\"}");
        // An error answer gives null and its msg lands in today's log.
        assertNull(HzSDK.getinstance().getBannerData(activity, banner()));
        assertTrue(todaysLogs().contains("no banners"));
    }

    @Test
    public void onWifiTheLastDaysLogsAreSentAndDeletedOnceTheServerTakesThem() throws Exception {
        File day = pastLogs();
        server.answer("/setErrorLog", "{\"error\":0}");
        // Log upload needs Wi-Fi; the next test shows that no upload request is made without it.
        wifi();
        Bundle metaData = new Bundle();
        metaData.putString("HEZIKEY", "key1");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        HzSdk.appKey = null;
        HzSDK.getinstance().init(activity);
        // A banner request is what sets off the upload here, as it is in the next test.
        HzSDK.getinstance().getBannerData(activity, banner());
        JSONObject sent = new JSONArray(await(() -> server.requestsTo("/setErrorLog").isEmpty() ? null
                : server.requestsTo("/setErrorLog").get(0).get("body"))).getJSONObject(0);
        assertEquals("key1", sent.getString("key"));
        assertEquals("android_sdk", sent.getString("type"));
        assertEquals("old crash", sent.getString("content"));
        // The file name is the creation time in milliseconds, formatted back as yyyy_MM_dd
        // HH:mm:ss. Parsing and formatting both use the default time zone, so the text matches.
        assertEquals("2020_01_02 03:04:05", sent.getString("created_at"));
        // Once the server answers error 0, the day's folder is deleted and lastUse moves to today.
        await(() -> !day.exists());
        assertEquals(new SimpleDateFormat("yyyy_MM_dd").format(new Date()), PreferenceHelper.getString(activity, "lastUse", ""));
    }

    @Test
    public void logsStayWithoutWifiOrWhenTheServerRefusesThem() throws Exception {
        File day = pastLogs();
        server.answer("/setErrorLog", "{\"error\":1}");
        HzSDK.getinstance().getBannerData(activity, banner());
        // No Wi-Fi yet, so no upload request was made.
        assertTrue(server.requestsTo("/setErrorLog").isEmpty());
        wifi();
        HzSDK.getinstance().getBannerData(activity, banner());
        await(() -> !server.requestsTo("/setErrorLog").isEmpty());
        // Gives the SDK time to act on the refusal before checking that the logs stayed.
        Thread.sleep(300);
        assertTrue(day.exists());
        // A refused upload leaves lastUse on the old day.
        assertEquals("2020_01_02", PreferenceHelper.getString(activity, "lastUse", ""));
    }

    private HzSDKBean banner() {
        // putIfAbsent keeps any answer a test set first; the default is an empty images list.
        server.answers.putIfAbsent("/bannerApp", "{\"images\":[]}".getBytes());
        HzSDKBean bean = new HzSDKBean();
        bean.setAppkey("key1");
        bean.setPositionKey("top");
        bean.setDoMain(server.url());
        return bean;
    }

    /** A log of an earlier day that is still to be sent. */
    private File pastLogs() throws Exception {
        File day = new File(new HzSDKFileUtils(activity).getLogDir(), "2020_01_02");
        day.mkdirs();
        // Parsed in the default time zone; the file name is these milliseconds plus ".txt".
        long created = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss").parse("2020_01_02 03:04:05").getTime();
        Files.write(new File(day, created + ".txt").toPath(), "old crash".getBytes());
        PreferenceHelper.putString(activity, "lastUse", "2020_01_02");
        return day;
    }

    private void wifi() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A bean as an app fills it in, and the server's campaign for it. */
    private HzSDKBean campaign(int iconSize, String icon) throws Exception {
        // icon_size 0 gives the small icon, 1 the big picture, and 2 with an empty icon opens the
        // page directly, as the tests show. icon_top 10 and icon_right 20 set the position checked
        // in the trigger test.
        server.answer("/app", "{\"action\":\"" + server.url() + "/page.html\",\"icon\":\"" + (icon.isEmpty() ? "" : server.url() + icon)
                + "\",\"icon_stay\":5,\"icon_top\":10,\"icon_right\":20,\"screen\":\"all\",\"icon_size\":" + iconSize
                + ",\"width\":100,\"height\":100}");
        // The path is relative to the working directory, so the tests run from the module root.
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/hdhz_share.png"));
        server.answers.put("/icon.png", png);
        server.answers.put("/big.png", png);
        HzSDKBean bean = new HzSDKBean();
        bean.setAppkey("key1");
        bean.setEvent("open");
        bean.setUserName("ann");
        bean.setDoMain(server.url());
        bean.setListener(new HzSDKListener() {
            @Override
            public void onWebViewFinish() {
            }

            @Override
            public boolean onWebViewOpen(Context context, String url) {
                opened.add(url);
                return allowOpen;
            }

            @Override
            public void onWebViewShareClick(Context context, String title, String content, String url, String image) {
            }
        });
        return bean;
    }

    private void assertOpened(String url) {
        // getNextStartedActivity takes the intent off the queue, so each call checks exactly one
        // start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // Only the started component's class name and url extra are checked.
        assertEquals(H5.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    /**
     * Gives the first window view of the type, or null when there is none.
     */
    private <T extends View> T shown(Class<T> type) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    private String todaysLogs() {
        String today = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
        // The map's values turned into one string, so tests can check with contains.
        return new HzSDKFileUtils(activity).listLogs(today).values().toString();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Same point, no MOVE in between: the icon sees a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Lets the SDK's threads and the main looper run until there is a result. */
    static <T> T await(Callable<T> result) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
