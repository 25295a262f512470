/*
 * Parses a JSON object's images array into banner entries, each carrying an action, an image URL,
 * a size and an activity id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem {
    public String action;
    public String imageUrl;
    public int height;
    public int width;
    public String activityId;

    /**
     * Returns null, never an empty list, when content is empty, when images is missing or empty,
     * or when parsing fails; missing fields in an entry become an empty string or 0 through the
     * opt getters.
     */
    public static List<BannerItem> parseList(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONArray jsonArray = new JSONObject(content).optJSONArray("images");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<BannerItem> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws on a non-object element, which abandons the whole
                        // list rather than skipping that entry.
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        BannerItem item = new BannerItem();
                        item.action = jsonObj.optString("action");
                        item.imageUrl = jsonObj.optString("image");
                        item.height = jsonObj.optInt("height");
                        item.width = jsonObj.optInt("width");
                        item.activityId = jsonObj.optString("activity_id");
                        list.add(item);
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DebugLog.log("HdhzSDK_banner parseError", " " + e);
            }
        }
        return null;
    }
}
