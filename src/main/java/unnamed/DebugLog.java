/*
 * Writes debug log lines only while the static flag is on; a null message is written as "null".
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    /** Set from HzSDKBean.isDebug by HzSdk.applyConfig. */
    public static boolean isDebug = false;

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, "" + msg);
        }
    }
}
