/*
 * Drives the H5 web page activity under Robolectric and checks its title bar, share button, back
 * handling and SSL error handling. Before each test, setUp() installs a listener on the static
 * H5.listener that logs into calls. It then launches H5 with a loopback URL and picks the title
 * bar and WebView out of the content view. Tests act through the Robolectric shadows of the
 * WebView and the main looper instead of a real browser, calling the page's clients and script
 * bridge directly.
 */
package com.pelnovik.hezisdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnovik.hezisdk.listener.HzSDKListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5Test {
    private static final String URL = "http://127.0.0.1:8080/page.html";
    /**
     * Listener calls in order: "finish", or the four share values joined by '|'.
     */
    private final List<String> calls = new ArrayList<String>();
    private H5 page;
    private ViewGroup titleBar;
    private WebView webView;

    @Before
    public void setUp() {
        // H5.listener is static, so it is reassigned before each launch and each test sees only
        // its own calls list.
        H5.listener = new HzSDKListener() {
            @Override
            public void onWebViewFinish() {
                calls.add("finish");
            }

            @Override
            public boolean onWebViewOpen(Context context, String url) {
                return true;
            }

            @Override
            public void onWebViewShareClick(Context context, String title, String content, String url, String image) {
                calls.add(title + "|" + content + "|" + url + "|" + image);
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5.class).putExtra("url", URL);
        // setup() takes the activity through create, start and resume, so the layout is built and
        // the URL is loaded before any test looks.
        page = Robolectric.buildActivity(H5.class, intent).setup().get();
        // Relies on H5's layout: the content root's first child holds the title bar at index 0 and
        // the WebView at index 1.
        ViewGroup base = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        titleBar = (ViewGroup) base.getChildAt(0);
        webView = (WebView) base.getChildAt(1);
    }

    @Test
    public void pageShowsItsTitleAndHandsWhatItsScriptSharesToTheListener() {
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The view with id 1 holds an ImageView at index 0; only the presence of its drawable is
        // checked.
        assertNotNull(((ImageView) ((ViewGroup) page.findViewById(1)).getChildAt(0)).getDrawable());
        // Calls the chrome client as a loaded page would, so the title must land in the title
        // bar's TextView at index 1.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Spring sale");
        assertEquals("Spring sale", ((TextView) titleBar.getChildAt(1)).getText().toString());

        View share = titleBar.getChildAt(2);
        assertEquals(View.GONE, share.getVisibility());
        // Fetches the object H5 registered under the script name "HeziJs", the one a page's script
        // calls.
        H5.JsBridge js = (H5.JsBridge) shadowOf(webView).getJavascriptInterface("HeziJs");
        // The values of title, content, linkUrl and imgUrl must reach onWebViewShareClick in that
        // order.
        js.onShareClick("{\"title\":\"Title\",\"content\":\"Content\",\"linkUrl\":\"http://link\",\"imgUrl\":\"http://img\"}");
        // Runs tasks posted to the main looper so that any UI change scheduled by onShareClick
        // takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertEquals(Arrays.asList("Title|Content|http://link|http://img"), calls);
    }

    @Test
    public void backGoesBackInHistoryThenClosesThePage() {
        // With history available, back must step the WebView back once and leave the activity
        // open.
        shadowOf(webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // Clicking the view with id 1 must finish the page and report it once through
        // onWebViewFinish.
        page.findViewById(1).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList("finish"), calls);
    }

    @Test
    public void sslErrorTellsTheUserWithThePlatformDialogWithoutAppcompatAndStopsThePage() {
        final List<String> answers = new ArrayList<String>();
        // Records which of its two answers the page gives the handler.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // Passes a null SslError, so the dialog must be shown without reading the error.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
        // The cast holds only if H5 builds the platform android.app.AlertDialog rather than an
        // AppCompat one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must cancel the handler and never proceed, so the page stops at the
        // certificate error.
        assertEquals(Arrays.asList("cancel"), answers);
    }
}
