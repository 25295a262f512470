/*
 * Fetches the floating icon's settings on a background thread, parses them into a new IconConfig,
 * downloads the image and posts the outcome to a Handler that shows the icon, opens the action URL
 * or shows an error toast. Server modes for edge snapping, transparency and hiding override the
 * bean's settings unless they are 2. The parsed config lives in cachedConfig, which the worker
 * thread writes and the handler reads; close and setShown just forward to FloatIconManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.control.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.HzSDKImageLoader;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class IconConfig {
    public String action;
    public String iconUrl;
    public int iconStay;
    public int iconTop;
    public int iconRight;
    public String screen;
    /**
     * In show, 0 picks the small positioned icon and any other value the big overlay; with no icon
     * URL, 2 opens the action URL instead.
     */
    public int iconSize = 0;
    public int width;
    public int height;
    private HzSDKHttpRequest request;
    public HzSDKListener listener;
    public boolean autoPullOver;
    public boolean autoHidden;
    public boolean autoTransparent;
    /**
     * Server-side modes: 0 forces the matching behaviour off, 1 forces it on, and 2 defers to the
     * bean.
     */
    public int hiddenMode = 2;
    public int transparentMode = 2;
    public int besideMode = 2;
    private IconConfig cachedConfig = null;
    public String fileExtension;
    private final int threadCount = 4;

    /**
     * Every field except beside, transparent and hidden is required, so one missing or mistyped
     * key makes the whole result null.
     */
    private IconConfig parseConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            DebugLog.log("HdhzSDK trigger result", "" + content);
            try {
                JSONObject object = new JSONObject(content);
                IconConfig config = new IconConfig();
                config.action = object.getString("action");
                config.iconUrl = object.getString("icon");
                config.iconStay = object.getInt("icon_stay");
                config.iconTop = object.getInt("icon_top");
                config.iconRight = object.getInt("icon_right");
                config.screen = object.getString("screen");
                config.iconSize = object.getInt("icon_size");
                config.width = object.getInt("width");
                config.height = object.getInt("height");
                config.besideMode = object.optInt("beside", 2);
                config.transparentMode = object.optInt("transparent", 2);
                config.hiddenMode = object.optInt("hidden", 2);
                if (!TextUtils.isEmpty(config.iconUrl) && config.iconUrl.contains(".")) {
                    // The extension is whatever follows the last dot, e.g. icon.gif gives gif,
                    // which loadIcon uses to choose the stream path.
                    config.fileExtension = config.iconUrl.substring(config.iconUrl.lastIndexOf(".") + 1, config.iconUrl.length());
                }
                return config;

            } catch (JSONException e) {
                e.printStackTrace();
                DebugLog.log("HdhzSDK_banner parseError", " " + e);
            }
        }
        return null;
    }

    public void loadIcon(final Context context, final HzSDKBean bean) {
        if (context == null) {
            DebugLog.log("hdhzSdk", "activity is destroy!");
            return;
        }
        listener = bean.getListener();
        request = new HzSDKHttpRequest(context);
        // Created on the calling thread, so that thread needs a Looper, and the view work in
        // handleMessage runs there rather than on the worker.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes: 1 is a loaded bitmap, 3 a saved GIF with an optional bitmap, 4 a
                // direct web view, and anything else, including 2 for failure, shows a toast.
                if (msg.what == 1) {
                    FloatIconManager.getInstance().show(context, (Bitmap) msg.obj, cachedConfig, listener);
                } else if (msg.what == 3) {
                    FloatIconManager.getInstance().show(context, (Bitmap) msg.obj, cachedConfig, listener);
                } else if (msg.what == 4) {
                    FloatIconManager.getInstance().openWebView(context, cachedConfig.action, listener);
                } else {
                    if (context != null) {
                        Toast.makeText(context, "can not resolve the icon", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String results = request.sendEvent(bean);
                    cachedConfig = parseConfig(results);
                    if (cachedConfig == null) {
                        // An unparsable response is appended to the log file and no message is
                        // sent, so nothing is shown.
                        new HzSDKFileUtils(context).appendLog(results);
                    } else {
                        if (cachedConfig.besideMode == 0) {
                            cachedConfig.autoPullOver = false;
                        } else if (cachedConfig.besideMode == 1) {
                            cachedConfig.autoPullOver = true;
                        } else {
                            cachedConfig.autoPullOver = bean.isIconAutoPullOver();
                        }
                        if (cachedConfig.transparentMode == 0) {
                            cachedConfig.autoTransparent = false;
                        } else if (cachedConfig.transparentMode == 1) {
                            cachedConfig.autoTransparent = true;
                        } else {
                            cachedConfig.autoTransparent = bean.isIconAutoTransparent();
                        }
                        if (cachedConfig.hiddenMode == 0) {
                            cachedConfig.autoHidden = false;
                        } else if (cachedConfig.hiddenMode == 1) {
                            cachedConfig.autoHidden = true;
                        } else {
                            cachedConfig.autoHidden = bean.isIconAutoHidden();
                        }
                        if (!TextUtils.isEmpty(cachedConfig.iconUrl)) {
                            HzSDKImageLoader loader = new HzSDKImageLoader(context);
                            Bitmap bmp = null;
                            // GIF icons are saved through the file utility from a stream, and a
                            // bitmap is also loaded only for the big overlay; for a small GIF icon
                            // the message carries a null bitmap.
                            if (!TextUtils.isEmpty(cachedConfig.fileExtension) && cachedConfig.fileExtension.equals("gif")) {

                                InputStream iStream = loader.loadStream(cachedConfig.iconUrl);
                                HzSDKFileUtils fileUtils = new HzSDKFileUtils(context);
                                if (iStream != null) {
                                    fileUtils.saveStream(iStream, cachedConfig);
                                }
                                if (cachedConfig.iconSize == 1) {
                                    bmp = loader.loadBitmap(cachedConfig.iconUrl, 0, 0);
                                }
                                Message message = new Message();
                                // Success here depends on the stream, not on the bitmap.
                                if (iStream != null) {
                                    message.what = 3;
                                    message.obj = bmp;
                                } else {
                                    message.what = 2;
                                }
                                handler.sendMessage(message);
                            } else {
                                //load image
                                if (cachedConfig.iconSize == 1) {
                                    bmp = loader.loadBitmap(cachedConfig.iconUrl, 0, 0);
                                } else if (cachedConfig.iconSize == 0) {
                                    // Small icons are loaded with 100, 100 and big ones with 0, 0;
                                    // any other size leaves bmp null and leads to the failure
                                    // toast.
                                    bmp = loader.loadBitmap(cachedConfig.iconUrl, 100, 100);
                                }
                                Message message = new Message();
                                if (bmp != null) {
                                    message.what = 1;
                                    message.obj = bmp;
                                } else {
                                    message.what = 2;
                                }
                                handler.sendMessage(message);
                            }
                        } else {
                            // With no icon URL only size 2 sends a message; other sizes end
                            // silently.
                            if (cachedConfig.iconSize == 2) {
                                handler.obtainMessage(4).sendToTarget();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the fetch or load is reported as failure, which shows the
                    // toast.
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        }.start();


    }


    public void close() {
        FloatIconManager.getInstance().dismiss();
    }

    public void setShown(boolean shown) {
        FloatIconManager.getInstance().setShown(shown);
    }

}
