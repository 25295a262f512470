/*
 * Static helpers for converting dp to pixels, checking connectivity and Wi-Fi, URL-encoding
 * strings and recycling an image view's background bitmap.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.net.URLEncoder;

public class AppUtils {


    /**
     * Read once when the class loads, from the system display rather than from any activity's
     * context.
     */
    private static final float density =  Resources.getSystem().getDisplayMetrics().density;
    /**
     * Rounds to the nearest pixel; for example, 10 dp at a density of 2.75 is 27.5, which rounds
     * to 28.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, so that case counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiConnected = false;
        if (connectivityManager == null) {
            isWifiConnected = false;
        } else if (null == connectivityManager.getActiveNetworkInfo()) {
            isWifiConnected = false;
        } else if (ConnectivityManager.TYPE_WIFI == connectivityManager
                .getActiveNetworkInfo().getType()) {
            isWifiConnected = true;
        } else {
            // When the active network is not Wi-Fi, the Wi-Fi network's own state is checked, and
            // CONNECTING counts as connected too.
            NetworkInfo networkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (state != null
                        && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    isWifiConnected = true;
                }
            }
        }
        return isWifiConnected;
    }
    /**
     * Returns the empty string for null or empty input and also when encoding throws, so callers
     * get the same value for both; spaces become '+', as URLEncoder does.
     */
    public static String urlEncode(String s) {
        String result = "";
        if (TextUtils.isEmpty(s)) {
            DebugLog.log("toURLEncoded error:", s);
        } else {
            try {
                result = URLEncoder.encode(new String(s.getBytes(), "UTF-8"),
                        "UTF-8");
            } catch (Exception e) {
                DebugLog.log("toURLEncoded error:" + s, e.toString());
            }
        }
        return result;
    }
    /**
     * Recycles the bitmap behind an ImageView's background, not its image source; other views and
     * views with no background are left alone.
     */
    public static void recycleImage(View view) {
        if (view instanceof ImageView) {
            BitmapDrawable drawable = (BitmapDrawable) view.getBackground();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                // Skipping an already recycled bitmap keeps a second call from recycling it twice.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }
}
