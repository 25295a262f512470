package com.pelnovik.hezisdk.listener;

import android.content.Context;

/**
 *
 * WebView跳转监听类
 *
 * onWebViewFinish      WebView关闭的时候
 * onWebViewOpen        WebView打开的时候
 * onWebViewShareClick  WebView分享页面的时候，通过这个接口回调出去由程序员自己去实现分享
 *
 */
public interface HzSDKListener {

    /**
     * WebView关闭的时候
     */
    void onWebViewFinish();

    /**
     * WebView打开的时候
     * @param context   上下文对象
     * @param url       WebView加载的链接
     */
    boolean onWebViewOpen(Context context, String url);

    /**
     * WebView分享页面的时候，通过这个接口回调出去由程序员自己去实现分享
     * @param context   调用分享上下文对象
     * @param shareTitle    分享内容的标题
     * @param shareContent  分享内容
     * @param shareUrl      分享链接
     * @param shareImageUrl 分享图片链接
     */
    void onWebViewShareClick(Context context, String shareTitle, String shareContent, String shareUrl, String
            shareImageUrl);

}
