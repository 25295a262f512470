/*
 * Plain holder for what an app sets before triggering a campaign or asking for banner data. It has
 * no logic, and each field stays null, false or 0 until set. The tests show the event request
 * reading the key, event, user name, domain and debug flag from it, and the banner request reading
 * the position key.
 */
package com.pelnovik.hezisdk.bean;

import com.pelnovik.hezisdk.listener.HzSDKListener;

/**
 * What an app fills in before HzSDK.trigger or HzSDK.getBannerData.
 */
public class HzSDKBean {
    /**
     * Sent as the "key" parameter; the tests show that an empty key makes
     * HzSDKHttpRequest.sendEvent return null without sending anything.
     */
    private String appkey;
    /**
     * Sent as "event"; an empty value also makes sendEvent return null with no request made.
     */
    private String event;
    /**
     * Sent as "username"; a null value also makes sendEvent return null with no request made.
     */
    private String userName;
    private String sex;
    private String mobile;
    private String nickName;
    private String province;
    private String city;
    private String points;
    /**
     * Sent as position_key with the banner request; the raw banner answer is then stored in
     * preferences under this same value.
     */
    private String positionKey;
    private String doMain;
    /**
     * When true, the event request carries debug=1, as the trigger test asserts.
     */
    private boolean debug;
    private int hzBackIcon;
    private int hzBarBackground;
    private int hzRightIcon;
    private int hzBarTitleColor;
    /**
     * Its onWebViewOpen result decides whether a page actually opens; with false, the tests show
     * the URL is reported but no activity starts.
     */
    private HzSDKListener listener;
    private boolean iconAutoPullOver;
    private boolean iconAutoTransparent;
    private boolean iconAutoHidden;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getHzBackIcon() {
        return hzBackIcon;
    }

    public void setHzBackIcon(int hzBackIcon) {
        this.hzBackIcon = hzBackIcon;
    }

    public int getHzBarBackground() {
        return hzBarBackground;
    }

    public void setHzBarBackground(int hzBarBackground) {
        this.hzBarBackground = hzBarBackground;
    }

    public int getHzRightIcon() {
        return hzRightIcon;
    }

    public void setHzRightIcon(int hzRightIcon) {
        this.hzRightIcon = hzRightIcon;
    }

    public int getHzBarTitleColor() {
        return hzBarTitleColor;
    }

    public void setHzBarTitleColor(int hzBarTitleColor) {
        this.hzBarTitleColor = hzBarTitleColor;
    }

    public HzSDKListener getListener() {
        return listener;
    }

    public void setListener(HzSDKListener listener) {
        this.listener = listener;
    }

    public boolean isIconAutoPullOver() {
        return iconAutoPullOver;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public boolean isIconAutoTransparent() {
        return iconAutoTransparent;
    }

    public void setIconAutoTransparent(boolean iconAutoTransparent) {
        this.iconAutoTransparent = iconAutoTransparent;
    }

    public boolean isIconAutoHidden() {
        return iconAutoHidden;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }
}
