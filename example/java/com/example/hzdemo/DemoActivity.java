/*
 * Initializes the SDK singleton, fills a bean from the intent extras plus the fixed position key
 * "home", and registers a listener that only prints. It then triggers the campaign and fetches
 * banner data on a separate thread. The same bean instance serves both calls, so it is final and
 * is shared with that thread. The resume and pause hooks pass the activity's visibility on to the
 * SDK.
 */
package com.example.hzdemo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.listener.HzSDKListener;

import java.util.List;

import unnamed.BannerItem;

/**
 * An app's activity using the SDK. Its intent gives the app key, the event (which picks the
 * campaign), the user name and the campaign server's address.
 */
public class DemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization comes before trigger and getBannerData here, in the same order the tests'
        // setup uses.
        HzSDK.getinstance().init(this);
        final HzSDKBean bean = new HzSDKBean();
        bean.setAppkey(getIntent().getStringExtra("appkey"));
        bean.setEvent(getIntent().getStringExtra("event"));
        bean.setUserName(getIntent().getStringExtra("username"));
        bean.setDoMain(getIntent().getStringExtra("domain"));
        // The banner request sends this value as position_key, and the banner test shows the raw
        // answer being stored in preferences under it.
        bean.setPositionKey("home");
        bean.setListener(new HzSDKListener() {
            @Override
            public void onWebViewFinish() {
                System.out.println("listener: page closed");
            }

            @Override
            public boolean onWebViewOpen(Context context, String url) {
                System.out.println("listener: page opens " + url);
                // Returning true lets the page open; the tests show that a listener returning
                // false gets the URL but no activity is started.
                return true;
            }

            @Override
            public void onWebViewShareClick(Context context, String shareTitle, String shareContent, String shareUrl, String shareImageUrl) {
                System.out.println("listener: share " + shareTitle + " / " + shareContent + " / " + shareUrl + " / " + shareImageUrl);
            }
        });
        HzSDK.getinstance().trigger(this, bean);
        new Thread() {
            @Override
            public void run() {
                // getBannerData hands back its list directly, so it blocks while the request runs;
                // that is why it is called on this thread and not in onCreate itself.
                List<BannerItem> banners = HzSDK.getinstance().getBannerData(DemoActivity.this, bean);
                // An error answer from the server gives null, as the banner test shows, so this
                // check comes before the loop.
                if (banners == null) {
                    System.out.println("banners: none");
                    return;
                }
                for (BannerItem banner : banners) {
                    System.out.println("banner " + banner.activityId + ": " + banner.imageUrl + " " + banner.width + "x" + banner.height + " -> " + banner.action);
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HzSDK.getinstance().onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HzSDK.getinstance().onActivityPause();
    }
}
