/*
 * Reads and writes strings in one private preferences file; a null context makes a write do
 * nothing and a read return the default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {


    public static void putString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences preference = context.getSharedPreferences("hdhzsdk_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString(key, value);
            // commit writes synchronously, so this blocks the caller until the value is stored.
            editor.commit();
        }
    }

    public static String getString(Context context, String key, String defaultValue) {
        String retResult = defaultValue;
        if (context != null) {
            SharedPreferences preference = context.getSharedPreferences("hdhzsdk_info", Context.MODE_PRIVATE);
            retResult = preference.getString(key, defaultValue);
        }
        return retResult;
    }


}
