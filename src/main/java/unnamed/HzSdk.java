/*
 * Entry point that gathers process-wide settings into static fields and drives the icon and banner
 * features. init records whether the host window is full screen, caches the screen size once and
 * resolves the app key from manifest meta-data when none is set. showIcon and requestBanners first
 * copy a bean's UI and debug settings, and any custom domain, into statics and ApiUrls, then hand
 * off to IconConfig or to a blocking position request. onResume and onPause toggle icon
 * visibility.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.control.HzSDKHttpRequest;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;

import java.util.List;

public class HzSdk extends BaseSdk {

    /**
     * Screen size in pixels, zero until init or requestBanners measures it; FloatIconManager uses
     * it to place the icon.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static boolean fullScreen;
    /**
     * Zero means unset; applyConfig only overwrites these with non-zero bean values, so earlier
     * settings survive.
     */
    public static int backIcon = 0;
    public static int barBackground = 0;
    public static int rightIcon = 0;
    public static int titleColor = 0;
    /**
     * Shared by all instances; set from a bean, or from the HEZIKEY manifest meta-data when empty.
     */
    public static String appKey = null;
    public static String packageName = null;
    private Context context;
    private IconConfig config = new IconConfig();


    public void init(Activity context) {
        CrashHandler.getInstance().init(context.getApplication());
        Window window = context.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen is true only when all three flags are set; a window with FLAG_FULLSCREEN
        // alone counts as not full screen.
        int fullScreenFlags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if ((params.flags & fullScreenFlags) != fullScreenFlags) {
            fullScreen = false;
        } else {
            fullScreen = true;
        }
        this.context = context;
        // Measured once per process; a later rotation does not refresh the cached size.
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            display.getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        packageName = this.context.getPackageName();
        //如果实在的app包含application标签、meta标签中带有appkey
        if (TextUtils.isEmpty(appKey)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                if (null != bundle && bundle.containsKey("HEZIKEY")) {
                    appKey = bundle.getString("HEZIKEY");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showIcon(Activity context, HzSDKBean bean) {
        // An empty key on the bean is filled from the static key, but a key on the bean is not
        // copied back here, unlike requestBanners.
        if (TextUtils.isEmpty(bean.getAppkey())) {
            bean.setAppkey(appKey);
        }
        applyConfig(bean);
        if (config != null) {
            config.loadIcon(context, bean);
        }
    }

    @Override
    public void hideIcon() {
        if (config != null) {
            config.close();
        }
    }

    @Override
    public void onResume() {
        if (config != null) {
            config.setShown(true);
        }
    }

    @Override
    public void onPause() {
        if (config != null) {
            config.setShown(false);
        }
    }


    /**
     * Runs the position request on the calling thread and returns its parsed list, or null; the
     * raw response is stored under the bean's position key even when parsing fails, and unparsable
     * non-empty responses are also appended to the log file.
     */
    public List<BannerItem> requestBanners(Context context, HzSDKBean bean) {
        applyConfig(bean);
        HzSDKHttpRequest request = new HzSDKHttpRequest(context);
        // A bean key always replaces the static key here, so later showIcon calls fall back to it.
        if (!TextUtils.isEmpty(bean.getAppkey())) {
            appKey = bean.getAppkey();
        }
        if (TextUtils.isEmpty(appKey)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                if (null != bundle && bundle.containsKey("HEZIKEY")) {
                    appKey = bundle.getString("HEZIKEY");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            display.getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        String results = request.requestPosition(appKey, bean, screenWidth, screenHeight);
        List<BannerItem> list = BannerItem.parseList(results);
        if (list == null) {
            if (!TextUtils.isEmpty(results)) {
                HzSDKFileUtils fileUtils = new HzSDKFileUtils(context);
                fileUtils.appendLog(results);
            }
        }
        PreferenceHelper.putString(context, bean.getPositionKey(), results);
        DebugLog.log("HdhzSDK_banner result", " " + results);
        return list;
    }

    private void applyConfig(HzSDKBean bean) {
        // Debug logging follows the bean on each call, so a bean with debug off turns it off
        // again.
        DebugLog.isDebug = bean.isDebug();
        if (bean.getHzBackIcon() != 0) {
            HzSdk.backIcon = bean.getHzBackIcon();
        }
        if (bean.getHzBarBackground() != 0) {
            HzSdk.barBackground = bean.getHzBarBackground();
        }
        if (bean.getHzRightIcon() != 0) {
            HzSdk.rightIcon = bean.getHzRightIcon();
        }
        if (bean.getHzBarTitleColor() != 0) {
            HzSdk.titleColor = bean.getHzBarTitleColor();
        }
        if (!TextUtils.isEmpty(bean.getDoMain())) {
            if (!bean.getDoMain().contains("http://") && !bean.getDoMain().contains("https://")) {
                throw new NullPointerException("the URL prefix must be http:// or https://");
            } else {
                ApiUrls.BASE_URL = bean.getDoMain();
                ApiUrls.APP_URL = bean.getDoMain() + "/app";
                ApiUrls.BANNER_URL = bean.getDoMain() + "/bannerApp";
                ApiUrls.ERROR_LOG_URL = bean.getDoMain() + "/setErrorLog";
                ApiUrls.APP_KEY_URL = bean.getDoMain() + "/AppDemoGetAppKey";
            }
        }


    }
}
