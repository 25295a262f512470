/*
 * Singleton that owns the floating icon on screen: show builds either a small positioned icon or a
 * big overlay from a config and bitmap, setShown and dismiss forward to whichever views exist, and
 * openWebView starts the in-app web activity for an action URL after letting the listener veto it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnovik.hezisdk.web.H5;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.views.HzSDKBigFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKFloatViewLayout;

public class FloatIconManager {
    private HzSDKFloatViewLayout floatView;
    private HzSDKBigFloatViewLayout bigFloatView;
    private static final FloatIconManager INSTANCE = new FloatIconManager();

    private FloatIconManager() {
    }

    public static synchronized FloatIconManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reused for each small-icon show, so its values are overwritten each time.
     */
    PointF position = new PointF();

    public void show(Context context, Bitmap bmp, IconConfig config, HzSDKListener listener) {
        if (config != null) {
            if (config.iconSize == 0) {
                // Config values are percentages of the screen, measured from the top and from the
                // right; with screenHeight 1920 and iconTop 20, integer division gives 19 and y is
                // 380, and with screenWidth 1080 and iconRight 10, x is 90*1080/100 = 972.
                position.y = (config.iconTop * (HzSdk.screenHeight / 100));
                position.x = ((100 - config.iconRight) * HzSdk.screenWidth / 100);
                floatView = new HzSDKFloatViewLayout(context);
                floatView.bind(listener, bmp, config);
                floatView.show(position);
            } else {
                // Any non-zero size clears all small icons first and shows the big layout instead.
                HzSDKFloatViewLayout.dismissAll();
                bigFloatView = new HzSDKBigFloatViewLayout(context);
                bigFloatView.bind(bmp, listener,config);
                bigFloatView.show();
            }
        }
    }

    public void openWebView(Context context, String url, HzSDKListener listener) {
        if (context == null) {
            DebugLog.log("HZSDK show webview", "the activity has finish");
            return;
        }
        if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://")) && context != null) {
            boolean open = true;
            if (listener != null) {
                // Returning false from the listener stops the activity from opening.
                open = listener.onWebViewOpen(context, url);
            }
            if (open) {
                Intent intent = new Intent(context, H5.class);
                intent.putExtra("url", url);
                // The listener is handed over through a static field on the web activity, so each
                // call replaces the one set before it.
                H5.listener = listener;
                context.startActivity(intent);
            } else {
                DebugLog.log("HZSDK show webview", "the open action has been stop,if you want to open,please make HzSDKListener's onWebViewOpen method return true");
            }
        } else {
            Toast.makeText(context, "the url is not found", Toast.LENGTH_SHORT).show();
        }
    }

    public void setShown(boolean shown) {
        if (floatView != null) {
            floatView.setShown(shown);
        }
        if (bigFloatView != null) {
            bigFloatView.setShown(shown);
        }
    }

    public void dismiss() {
        HzSDKFloatViewLayout.dismissAll();
        if (bigFloatView != null) {
            bigFloatView.dismiss();
            bigFloatView = null;
        }
        if (floatView != null) {
            floatView.dismiss();
            floatView = null;
        }
    }


}
