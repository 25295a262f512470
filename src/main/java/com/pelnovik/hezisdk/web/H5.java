/*
 * Full-screen in-app browser Activity that builds its whole layout in code: a title bar with back
 * and share cells above a WebView that loads the URL from the launching Intent. Page titles fill
 * the bar, and every link opens inside the same WebView. Pages send share data through the HeziJs
 * bridge. The share button appears only when all four share fields are non-empty and the static
 * listener is set, and clicking it hands those fields to that listener. Leaving through the bar
 * button or the back key notifies the listener, and onDestroy clears it.
 */
package com.pelnovik.hezisdk.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKAssetsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.HzSdk;

/**
 * Lint warnings for the JavaScript bridge and for enabling JavaScript in initViews are silenced
 * for the whole class.
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class H5 extends Activity implements View.OnClickListener {

    //web地址
    private String targetUrl;
    //web组件
    private WebView webView;
    //返回图标，分享图标
    private ImageView backIcon, shareIcon;
    //标题栏高度
    private int barHeight = 56;
    //支持监听的接口
    public static HzSDKListener listener;
    //默认顶部title
    private TextView titleView;
    //叉叉图片
    private Bitmap closeBitmap;
    // Created while the Activity is constructed, so it posts to the main thread's looper; JsBridge
    // relies on it to touch views.
    private Handler handler = new Handler();
    //分享标题
    public String shareTitle;
    //分享图标
    public String shareImageUrl;
    //分享地址
    public String shareLink;
    //分享文案
    public String shareContent;
    //顶部bar
    private RelativeLayout titleBar;
    //左侧返回键
    private RelativeLayout backButton;
    //分享按钮
    private RelativeLayout shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The URL comes only from the Intent's "url" extra and is passed unchanged to loadUrl in
        // initViews.
        targetUrl = intent.getStringExtra("url");
        initViews();
    }

    // Lets the API 16 calls compile without lint errors; the setBackground calls are also guarded
    // by a runtime version check.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initViews() {
        //构建布局
        barHeight = AppUtils.dpToPx(56);
        // Icons are 21 dp squares centered inside 48 dp wide touch cells that span the full bar
        // height, which is also converted from dp just above.
        int iconSize = AppUtils.dpToPx(21);
        int clickableWidth = AppUtils.dpToPx(48);
        HzSDKAssetsUtil hzSDKAssetsUtil = new HzSDKAssetsUtil(this);
        //点击按钮背景设置（可分别设置点击时颜色与正常时颜色）
        StateListDrawable bgBack = new StateListDrawable();
        // Each button gets its own StateListDrawable, since a drawable tracks state for one view
        // at a time; selected, focused and pressed share one tint, and the empty state set must
        // come last because it matches every state.
        bgBack.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.parseColor("#6F000000")));
        bgBack.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor("#6F000000")));
        bgBack.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#6F000000")));
        bgBack.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        //点击按钮背景设置（可分别设置点击时颜色与正常时颜色）
        StateListDrawable bgShare = new StateListDrawable();
        bgShare.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.parseColor("#6F000000")));
        bgShare.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor("#6F000000")));
        bgShare.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#6F000000")));
        bgShare.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        //根布局
        LinearLayout baseLayout = new LinearLayout(this);
        // Vertical root: the title bar sits on top and the WebView, added second, fills the height
        // that remains.
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        //title背景
        RelativeLayout.LayoutParams titleBackParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
        titleBackParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar = new RelativeLayout(this);
        titleBar.setLayoutParams(titleBackParam);
        //设置背景
        if (HzSdk.barBackground != 0) {
            // A nonzero HzSdk.barBackground is first tried as a drawable resource; if loading it
            // throws, the same int is applied as a color, and 0 falls back to the default dark
            // bar.
            try {
                titleBar.setBackgroundResource(HzSdk.barBackground);
            } catch (Exception e) {
                titleBar.setBackgroundColor(HzSdk.barBackground);
            }
        } else {
            titleBar.setBackgroundColor(Color.parseColor("#E5000000"));
        }
        baseLayout.addView(titleBar);
        //webview
        LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(this);
        webView.setLayoutParams(webviewParams);
        baseLayout.addView(webView);
        //返回按钮位置传入
        RelativeLayout.LayoutParams btnLeftParam = new RelativeLayout.LayoutParams(clickableWidth, barHeight);
        // The back cell takes the RelativeLayout's default top-left position; its id is set, but
        // onClick identifies it by reference.
        backButton = new RelativeLayout(this);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
        backButton.setId(1);
        backButton.setLayoutParams(btnLeftParam);
        // setBackground exists from API 16; older devices get the same drawable through the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backButton.setBackground(bgBack);
        } else {
            backButton.setBackgroundDrawable(bgBack);
        }
        titleBar.addView(backButton);
        //返回图标位置
        RelativeLayout.LayoutParams bitmapLeftParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
        bitmapLeftParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        backIcon = new ImageView(this);
        backIcon.setLayoutParams(bitmapLeftParam);
        // A configured backIcon resource becomes the view background; otherwise the bundled asset
        // is set as the image, and if the asset can't be loaded the icon stays empty.
        if (HzSdk.backIcon != 0) {
            backIcon.setBackgroundResource(HzSdk.backIcon);
        } else {
            Bitmap leftBackBit = hzSDKAssetsUtil.getBitmap("hdhz_back_white.png");
            if (leftBackBit != null) {
                backIcon.setImageBitmap(leftBackBit);
            }
        }
        backButton.addView(backIcon);
        // Loaded now and kept for onPageFinished, which swaps the back icon to it once the WebView
        // has history.
        closeBitmap = hzSDKAssetsUtil.getBitmap("hdhz_close.png");
        //title文本
        RelativeLayout.LayoutParams titleViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView = new TextView(this);
        // Titles stay on one line, at most 8 ems and 200 dp wide, and longer page titles are cut
        // with an ellipsis at the end.
        titleView.setSingleLine(true);
        // A nonzero HzSdk.titleColor is used directly as a color int; 0 falls back to white.
        if (HzSdk.titleColor != 0) {
            titleView.setTextColor(HzSdk.titleColor);
        } else {
            titleView.setTextColor(Color.WHITE);
        }
        titleView.setTextSize(20f);
        titleView.setMaxEms(8);
        titleView.setMaxWidth(AppUtils.dpToPx(200));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLayoutParams(titleViewParam);
        titleBar.addView(titleView);
        //分享按钮位置传入
        RelativeLayout.LayoutParams rightParam = new RelativeLayout.LayoutParams(clickableWidth, barHeight);
        rightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareButton = new RelativeLayout(this);
        shareButton.setClickable(true);
        shareButton.setLayoutParams(rightParam);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            shareButton.setBackground(bgShare);
        } else {
            shareButton.setBackgroundDrawable(bgShare);
        }
        titleBar.addView(shareButton);
        //图标位置
        RelativeLayout.LayoutParams bitmapRightParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
        bitmapRightParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareIcon = new ImageView(this);
        shareIcon.setLayoutParams(bitmapRightParam);
        if (HzSdk.rightIcon != 0) {
            shareIcon.setBackgroundResource(HzSdk.rightIcon);
        } else {
            Bitmap shareBit = hzSDKAssetsUtil.getBitmap("hdhz_share.png");
            if (shareBit != null) {
                shareIcon.setImageBitmap(shareBit);
            }
        }
        shareButton.addView(shareIcon);
        // The share cell starts hidden; onShareClick is the only place that can make it visible.
        shareButton.setVisibility(View.GONE);
        setContentView(baseLayout);
        //设置硬件加速
        baseLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //右侧图标是监听时展示
        if (listener != null) {
            // The click handler is attached only if listener is set while the layout is built, and
            // it rechecks all four share fields before calling the listener.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareContent) && !TextUtils.isEmpty(shareLink) && !TextUtils.isEmpty(shareImageUrl)) {
                        listener.onWebViewShareClick(H5.this, shareTitle, shareContent, shareLink, shareImageUrl);
                    }
                }
            });
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the bridge; file access is allowed, but pages loaded from file URLs
        // may not read other files or other origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        // Registered before loadUrl so the first page can already reach the bridge as
        // window.HeziJs.
        webView.addJavascriptInterface(new JsBridge(this), "HeziJs");
        webView.loadUrl(targetUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Empty titles are ignored, so the previous title stays in the bar.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("该网站的安全证书无效，已停止访问此网站。");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslHandler.cancel();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslHandler.cancel();
                        }
                    });
                    builder.show();
                } catch (NoClassDefFoundError noClassDefFoundError) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("该网站的安全证书无效，已停止访问此网站。");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslHandler.cancel();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslHandler.cancel();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is loaded in this WebView, and returning true tells the WebView
                // the app handled it, so the URL is not passed to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //修改返回键图标样式
                if (H5.this.webView.canGoBack() && closeBitmap != null) {
                    backIcon.setImageBitmap(closeBitmap);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key walks WebView history first, and only when there is no page to go back to
        // does it notify the listener and close.
        if (!webView.canGoBack()) {
            if (listener != null) {
                listener.onWebViewFinish();
            }
            finish();
        } else {
            webView.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is static and outlives this Activity, so clearing it here drops the
        // caller's callback; a later launch needs it set again before onCreate for the share
        // button to be wired.
        super.onDestroy();
        //回调置空
        listener = null;
    }

    @Override
    public void onClick(View view) {
        //返回按钮点击监听
        if (view == backButton) {
            // Unlike the back key, the title-bar back button closes the page at once, even when
            // the WebView has history.
            if (listener != null) {
                listener.onWebViewFinish();
            }
            finish();
        }
    }

    //JS交互接口
    public final class JsBridge {
        private Context context;

        JsBridge(Context c) {
            context = c;
        }

        //分享回调
        @JavascriptInterface
        public void onShareClick(final String json) {
            // Bridge methods run on a WebView background thread, so parsing and visibility changes
            // are posted to the main-thread handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("onShareClick", json);
                    try {
                        JSONObject shareObj = new JSONObject(json);
                        // All four fields are overwritten before the check, and optString gives ""
                        // for a missing key. For example,
                        // {"title":"A","content":"B","linkUrl":"C"} with no imgUrl sets
                        // shareImageUrl to "" and hides the button. Invalid JSON only prints the
                        // exception and leaves the earlier fields and visibility as they were.
                        shareTitle = shareObj.optString("title");
                        shareContent = shareObj.optString("content");
                        shareLink = shareObj.optString("linkUrl");
                        shareImageUrl = shareObj.optString("imgUrl");
                        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContent) || TextUtils.isEmpty(shareLink) || TextUtils.isEmpty(shareImageUrl)) {
                            shareButton.setVisibility(View.GONE);
                        } else {
                            // The button is made visible only while a listener is present,
                            // matching the click handler that initViews attaches only in that
                            // case.
                            if (listener != null) {
                                shareButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //H5回调
        @JavascriptInterface
        public void onH5CallBack(String link, String para) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }
}
