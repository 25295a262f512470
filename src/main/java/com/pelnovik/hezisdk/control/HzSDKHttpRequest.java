/*
 * Builds form requests for an analytics and ad-position service, sends them by HTTP POST, and
 * uploads locally stored event logs from an earlier day. sendEvent and requestPosition check their
 * required fields, fill a parameter map and pass it to buildParams, which adds app_name and
 * sdk_version, joins the pairs as a query string and encrypts it. post then sends the result as a
 * single "data" form field and retries when an attempt fails. Creating an instance runs
 * uploadLastLog, which reads log files through HzSDKFileUtils and posts them on a new thread. On a
 * reply whose error field is 0, it deletes that day's folder and moves the "lastUse" preference to
 * today.
 */
package com.pelnovik.hezisdk.control;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.HzSdk;
import unnamed.ParamEncryptor;
import unnamed.PreferenceHelper;

public class HzSDKHttpRequest {

    /**
     * Used for preference reads and writes and for the Wi-Fi check in uploadLastLog, including
     * from the upload thread after the constructor returns.
     */
    private Context context;
    /**
     * Reads from the same log directory that appendLog writes into, so the upload finds those
     * files.
     */
    private HzSDKFileUtils fileUtils;

    /**
     * The log upload check runs here, so every new instance may start a background upload; the
     * Wi-Fi test and the file listing run on the caller's thread.
     */
    public HzSDKHttpRequest(Context context) {
        this.context = context;
        fileUtils = new HzSDKFileUtils(context);
        uploadLastLog();
    }

    /**
     * Returns null when key, event or username is empty, the reply body on HTTP 200, null when
     * every retry fails, and an empty string if an exception escapes post. The network call runs
     * on the calling thread and can block for the whole retry cycle.
     */
    public String sendEvent(final HzSDKBean bean) {
        if (TextUtils.isEmpty(bean.getAppkey())) {
            DebugLog.log("hdhzSdk", "key value is null!");
            return null;
        } else if (TextUtils.isEmpty(bean.getEvent())) {
            DebugLog.log("hdhzSdk", "event value is null!");
            return null;
        } else if (TextUtils.isEmpty(bean.getUserName())) {
            DebugLog.log("hdhzSdk", "username value is null!");
            return null;
        } else {
            String param = "";
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("key", bean.getAppkey());
            paramMap.put("event", bean.getEvent());
            paramMap.put("width", HzSdk.screenWidth + "");
            paramMap.put("height", HzSdk.screenHeight + "");
            paramMap.put("os", "android");
            paramMap.put("browser", "default");
            paramMap.put("hardware", Build.MODEL);
            paramMap.put("username", bean.getUserName());
            // Optional profile fields are added only when non-empty, so the server gets no key at
            // all for them rather than an empty value.
            if (!TextUtils.isEmpty(bean.getSex())) {
                paramMap.put("sex", bean.getSex());
            }
            if (!TextUtils.isEmpty(bean.getMobile())) {
                paramMap.put("mobile", bean.getMobile());
            }
            if (!TextUtils.isEmpty(bean.getNickName())) {
                paramMap.put("nickname", bean.getNickName() + "");
            }
            if (!TextUtils.isEmpty(bean.getProvince())) {
                paramMap.put("province", bean.getProvince());
            }
            if (!TextUtils.isEmpty(bean.getCity())) {
                paramMap.put("city", bean.getCity());
            }
            if (!TextUtils.isEmpty(bean.getPoints())) {
                paramMap.put("points", bean.getPoints());
            }
            // true asks buildParams to encrypt the joined string before it goes to post.
            param = buildParams(paramMap,true);
            try {
                return post(ApiUrls.APP_URL, param);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Requests the content of one ad position sized width by height. It returns the reply body, or
     * null when the key or position key is empty, when every retry fails, or when an exception
     * escapes post.
     */
    public String requestPosition(String appKey, HzSDKBean bean, int width, int height) {
        String response = null;
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(bean.getPositionKey())) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("key", appKey);
            paramMap.put("position_key", bean.getPositionKey());
            paramMap.put("width", width + "");
            paramMap.put("height", height + "");
            paramMap.put("os", "android");
            paramMap.put("browser", "default");
            paramMap.put("hardware", Build.MODEL);
            // Unlike sendEvent, username and mobile are always added here; a null value becomes
            // the text "null" through the string concatenation.
            paramMap.put("username", bean.getUserName() + "");
            paramMap.put("mobile", bean.getMobile() + "");
            if (!TextUtils.isEmpty(bean.getSex())) {
                paramMap.put("sex", bean.getSex());
            }
            // A non-empty mobile replaces the value put above with the same text, so the map still
            // holds one entry per key.
            if (!TextUtils.isEmpty(bean.getMobile())) {
                paramMap.put("mobile", bean.getMobile());
            }
            if (!TextUtils.isEmpty(bean.getNickName())) {
                paramMap.put("nickname", bean.getNickName() + "");
            }
            if (!TextUtils.isEmpty(bean.getProvince())) {
                paramMap.put("province", bean.getProvince());
            }
            if (!TextUtils.isEmpty(bean.getCity())) {
                paramMap.put("city", bean.getCity());
            }
            if (!TextUtils.isEmpty(bean.getPoints())) {
                paramMap.put("points", bean.getPoints());
            }
            try {
                response = post(ApiUrls.BANNER_URL, buildParams(paramMap, true));
            } catch (Exception e) {
                DebugLog.log("HdhzSDK_request", "request error :" + e);
            }
        } else {
            DebugLog.log("HdhzSDK_result", "ERROR:key value or positionkey is null");
        }
        return response;
    }

    /**
     * Each attempt opens a fresh connection and counts as failed on any non-200 code or IO error;
     * only a 200 returns. The wait after failure n is 2000·n ms, so five failures sleep 2, 4, 6, 8
     * and 10 seconds, 30 seconds in all, before null is returned, on top of a 3-second connect
     * timeout per attempt.
     */
    private String post(String serviceUrl, String params) {
        URL url = null;
        DebugLog.log("HdhzSDK_result getKey url=", serviceUrl + "");
        int failTime = 0;

        // up to 5 attempts, waiting a little longer after each failure
        while (failTime < 5) {
            HttpURLConnection connection = null;
            try {
                url = new URL(serviceUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(3000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                // The body is the single field data, holding params URL-encoded once more on top
                // of the per-value encoding done in buildParams.
                String entity = "data=" + AppUtils.urlEncode(params);
                connection.setRequestProperty("Connection", "keep-alive");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", String.valueOf(entity.getBytes().length));
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.writeBytes(entity);
                outputStream.flush();
                outputStream.close();
                int responseCode = connection.getResponseCode();
                DebugLog.log("HdhzSDK_result", "request code=" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    return readStream(connection.getInputStream());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // Disconnecting in finally also runs on success, after readStream has already
                    // consumed the body.
                    connection.disconnect();
                }
            }
            failTime++;
            try {
                Thread.sleep(2000 * failTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uploads at most one day's logs per call: the day stored in lastUse. Off Wi-Fi it does
     * nothing. On first use it only records today, and on the same day it does nothing; otherwise
     * it reads the files of the stored day. lastUse moves to today only after the server answers
     * with error 0, so a failed reply leaves the same day to be tried on the next construction.
     */
    private void uploadLastLog() {
        if (!AppUtils.isWifiConnected(context)) {
            DebugLog.log("HdhzSDK log result", "not wifi");
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
        final String currentTime = simpleDateFormat.format(Calendar.getInstance().getTime());
        final String lastTime = PreferenceHelper.getString(context, "lastUse",
                "");
        if (TextUtils.isEmpty(lastTime)) {
            DebugLog.log("HdhzSDK log", "lastTime is null");
            PreferenceHelper.putString(context, "lastUse", currentTime);
        } else if (lastTime.equals(currentTime)) {
            DebugLog.log("HdhzSDK log", "lastTime is currentTime");
        } else {
            HashMap<String, String> logMap = fileUtils.listLogs(lastTime);
            if (!logMap.isEmpty()) {
                Iterator<String> iter = logMap.keySet().iterator();
                final List<String> logs = new ArrayList<String>();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val = logMap.get(key);
                    // log files are named "<timestamp millis>.txt"
                    String filename = key.substring(key.lastIndexOf("/") + 1, key.length() - 4);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("key", HzSdk.appKey + "");
                    params.put("type", "android_sdk");
                    params.put("content", val + "");
                    // For a key ending in "/123456.txt" the substring is "123456", formatted as a
                    // local-time stamp. A name that is not all digits makes Long.valueOf throw
                    // NumberFormatException, which nothing here catches, so it leaves the
                    // constructor.
                    params.put("created_at", sdf.format(Long.valueOf(filename)) + "");
                    // Each file becomes one JSON object whose content is the file text, or the
                    // text "null" when readText failed.
                    logs.add(new JSONObject(params).toString());
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The list's toString joins the objects as "[a, b]", which is JSON array
                        // text. This body skips buildParams, so it carries no app_name, no
                        // sdk_version and no encryption.
                        String response = post(ApiUrls.ERROR_LOG_URL, logs.toString());
                        DebugLog.log("HdhzSDK log result", "=" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // A reply without an integer error field yields -1 and is treated
                                // like a failure, leaving files and lastUse untouched.
                                int error = json.optInt("error", -1);
                                if (error == 0) {
                                    String path = fileUtils.getLogDir() + File.separator + lastTime;
                                    File fileDir = new File(path);
                                    fileUtils.deleteFile(fileDir);
                                    DebugLog.log("HdhzSDK log", "log has commit");
                                    PreferenceHelper.putString(context, "lastUse", currentTime);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else {
                // When the stored day has no files, lastUse is left as it is, so later runs check
                // that same day again.
                DebugLog.log("HdhzSDK log", "The log was not found");
            }
        }
    }

    /**
     * Puts debug=1 (in debug builds), app_name and sdk_version into the caller's own map, then
     * joins key=value pairs with "&" in HashMap iteration order, encoding values but not keys.
     * With isSafeUrl the joined text is replaced by its encrypted form; if encryption throws, the
     * plain text is returned. A null map gives an empty string.
     */
    public String buildParams(HashMap<String, String> paramsMap, boolean isSafeUrl) {
        String params = "";
        if (paramsMap != null) {
            if (DebugLog.isDebug) {
                paramsMap.put("debug", "1");
            }
            paramsMap.put("app_name", HzSdk.packageName + "");
            paramsMap.put("sdk_version", "1.2.4_2");
            Iterator<String> keyIterator = paramsMap.keySet().iterator();
            StringBuffer stringBuffer = null;
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                String value = paramsMap.get(key);
                // The buffer is created on the first pair, so "&" goes only between pairs; {a=1,
                // b=2} becomes a=1&b=2 plus the added keys. After the puts above the map is never
                // empty, so the buffer is non-null at toString.
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                } else {
                    stringBuffer.append("&");
                }
                stringBuffer.append(key);
                stringBuffer.append("=");
                stringBuffer.append(AppUtils.urlEncode(value));
            }
            params = stringBuffer.toString();
            DebugLog.log("HdhzSDK request param", params + "");
            if (isSafeUrl) {
                try {
                    params = ParamEncryptor.getInstance().encrypt(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * Reads the whole body in 1024-byte chunks and decodes it with the platform default charset.
     * An IO error gives an empty string, and the stream is closed either way.
     */
    private String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = 0;
        byte[] bytes = new byte[1024];
        try {
            while ((i = is.read(bytes, 0, bytes.length)) != -1) {
                bo.write(bytes, 0, i);
            }
            return new String(bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
