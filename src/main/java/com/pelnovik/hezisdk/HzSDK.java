/*
 * Gives the host app one shared entry point that hands every call to a single internal HzSdk
 * delegate, created along with the singleton. The delegate carries all the state. The host calls
 * init before trigger shows the icon, and relays its Activity's resume and pause events through
 * the lifecycle pass-throughs.
 */
package com.pelnovik.hezisdk;

import android.app.Activity;
import android.content.Context;

import com.pelnovik.hezisdk.bean.HzSDKBean;

import java.util.List;

import unnamed.BannerItem;
import unnamed.HzSdk;

public class HzSDK {
    private HzSdk hzSDKApiAchieve;

    private HzSDK(){
        hzSDKApiAchieve = new HzSdk();
    }

    /**
     * Holder idiom: the JVM creates the instance only when getinstance first touches this class,
     * and class initialization makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private final static HzSDK instance = new HzSDK();
    }

    public static HzSDK getinstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化方法
     */
    public synchronized void init(Activity app) {
        if (hzSDKApiAchieve != null) {
            hzSDKApiAchieve.init(app);
        }
    }

    /**
     * 触发方法
     */
    public synchronized void trigger(Activity app, HzSDKBean hzSDKBean) {
        // A null bean is rejected with an exception before the delegate is reached; the other
        // entry points pass their arguments on unchecked.
        if (hzSDKBean == null) {
            throw new NullPointerException("HzSDKBean is null");
        }
        if (hzSDKApiAchieve != null) {
            hzSDKApiAchieve.showIcon(app, hzSDKBean);
        }
    }

    /**
     * 停止展示方法
     */
    public void stopShow() {
        if (hzSDKApiAchieve != null) {
            hzSDKApiAchieve.hideIcon();
        }
    }

    /**
     * 获取banner数据方法
     */
    public List<BannerItem> getBannerData(Context context, HzSDKBean hzSDKBean) {
        if (hzSDKApiAchieve != null) {
            return hzSDKApiAchieve.requestBanners(context, hzSDKBean);
        } else {
            // Callers must handle null from this branch as well as whatever the delegate returns.
            return null;
        }
    }

    /**
     * onResume方法
     */
    public void onActivityResume() {
        if (hzSDKApiAchieve != null) {
            hzSDKApiAchieve.onResume();
        }
    }

    /**
     * onPause方法
     */
    public void onActivityPause() {
        if (hzSDKApiAchieve != null) {
            hzSDKApiAchieve.onPause();
        }
    }

    /**
     * SDK版本号获取
     */
    public String getSDKVersion(){
        return "1.2.4_2";
    }
}
