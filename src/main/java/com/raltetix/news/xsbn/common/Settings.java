/*
 * Holds app-wide settings as static members: a debug switch, screen metrics and storage paths that
 * start empty and are filled in at runtime, and a long set of fixed endpoint strings. Most
 * endpoints are built by joining one of a few base constants (BASE_URL, BASE_ORDER_URL,
 * BASE_USERINFO_URL, TBASE_USERINFO_URL, DEFAULT_IMAGE_DOWLOAD_URL, REQUEST_ORDER_BASEURL) with a
 * path, while others repeat a host as a full literal. Every endpoint is a compile-time constant
 * expression, so its text is fixed and copied into each class that reads it. The screen sizes read
 * 0 and the paths read "" until some startup code assigns them, so that code must run before
 * anything reads them.
 */
package com.raltetix.news.xsbn.common;

/**
 * Has only static members and no constructor logic, so it is never used through an instance.
 * Changing a final constant here only reaches other classes once they are recompiled, because
 * their copies of its value are fixed at compile time.
 */
public class Settings {
    /**
     * A compile-time constant, so any code guarded by if (DEBUG) stays compiled in. Setting it to
     * false lets the compiler drop those branches entirely.
     */
    public static final boolean DEBUG = true;
    /**
     * 计算后的屏幕宽度
     */
    public static int DISPLAY_WIDTH;
    /**
     * 计算后的屏幕高度
     */
    public static int DISPLAY_HEIGHT;
    /**
     * 计算后的屏幕状态栏高度
     */
    public static int STATUS_BAR_HEIGHT;

    /**
     * 临时文件夹路径
     */
    public static String TEMP_PATH = "";
    /**
     * 缓存路径
     */
    public static String CACHE_PATH = "";
    /**
     * 储备路径（收藏、历史记录等）
     */
    public static String RESERVE_PATH = "";
    /**
     * 更新（安装包）路径
     */
    public static String APK_SAVE = "";

    /**
     * 下载文件路径
     */
    public static String DOWNLOAD_PATH = "";


    /**
     * 图库临时文件扩展名
     */
    public final static String PICTURE_TEMP_EXTENSION = ".tmp";

    /**
     * Spliced into the paths of COLUMNS_URL, GET_PRO_VER_URL and ABOUT_URL. Changing it changes
     * all three together; for example COLUMNS_URL ends in "/UserData/" + NID + "/Column.xml".
     * RENT_CODE holds the same characters but is a separate constant that this one does not
     * update.
     */
    public final static String NID = "8631";

    /**
     * Paired with SAVE_SIZE_MAX below, where 100 is below 200; nothing in this class enforces that
     * order.
     */
    public final static int SAVE_SIZE_MIN = 100;
    public final static int SAVE_SIZE_MAX = 200;

    /**
     * Has an explicit port and no trailing slash, so every path appended to it begins with "/".
     * COLUMN_NEWS_URL, SERVICE_COLUMN_URL, FILE_UPLOAD_URL, COLUMNS_URL and ABOUT_URL are all
     * built from it.
     */
    public final static String BASE_URL = "http://paper.newsapp.example:9008";

    /**
     * The only base here with the https scheme. Login, registration, payment, address and integral
     * endpoints built on it inherit that scheme. Some literals further down name the same host
     * over plain http.
     */
    public final static String BASE_ORDER_URL = "https://cmsapi.newsapp.example";

    /**
     * Holds the same host text as TBASE_USERINFO_URL and DEFAULT_IMAGE_DOWLOAD_URL, but the three
     * are separate constants, so editing one does not move the others.
     */
    public final static String NEWS_CONTENT_OR_PHOTO_URL = "http://cmsui.newsapp.example";//新闻详情和新闻图片url

    /**
     * Base for COUPON_COMMENT_USER_URL and USERCOINTASK_URL.
     */
    public final static String TBASE_USERINFO_URL = "http://cmsui.newsapp.example";//分享天数，送积分
    /**
     * 文件模块BaseUrl
     */
    public final static String BASE_USERINFO_URL = "http://webapi.newsapp.example";
    /**
     * 广场模块BaseUrl
     */
    public final static String BASE_SQUARE_URL = "http://webapi.newsapp.example";
    /**
     * 新闻列表地址
     */
    public final static String COLUMNS_URL = BASE_URL + "/UserData/" + NID + "/Column.xml";
    /**
     * Already carries a query string (format=xml), so any further parameters must be joined with
     * "&" rather than "?".
     */
    public final static String FILE_UPLOAD_URL = BASE_URL + "/api/FileService/FileUpload?format=xml";

    //互动图库---上传数据到服务端
    public final static String INTERACTIVE_SUBMIT_WRIGHT = "http://paper.newsapp.example:9005/api/Mobile/SubmitDraft?format=xml";
    /**
     * Built on BASE_USERINFO_URL. The submit endpoint just above is a full literal on a different
     * port, so changing BASE_URL moves neither of them.
     */
    public final static String INTERACTIVE_SUBMIT_UPDATA = BASE_USERINFO_URL + "/api/User/UpdateFact";
    /**
     * 获取专栏地址
     */
    public final static String COLUMN_NEWS_URL = BASE_URL + "/api/Column?format=xml";
    /**
     * 报纸版面
     */

    public final static String GET_PRO_VER_URL = BASE_USERINFO_URL + "/api/Newspaper/Get/" + NID + "?JSON=TRUE";

    /**
     * Ends with "/", so whatever text is appended becomes a new path segment.
     */
    public final static String COUPON_DELETE_LIST_URL = BASE_USERINFO_URL + "/api/Merchant/CanecelCoupon/";//下载这张代金券时进行接口操作

    /**
     * Built on BASE_USERINFO_URL, the same base as the file and square modules.
     */
    public final static String AUTHORIZED_URL = BASE_USERINFO_URL + "/api/BindAccount";/**授权*/

    /**
     * 加载专栏版面
     */
    public final static String LOADING_NEWS_URL = BASE_URL + "/api/Column?format=xml";
    /**
     * 服务版面
     */
    public final static String SERVICE_COLUMN_URL = BASE_URL + "/api/ServiceColumn?format=xml";
    /**
     * 意见反馈
     */
    public final static String FEEDBACKS_URL = BASE_ORDER_URL + "/api/Device/SaveDetailInfo";

    /**
     * Uses BASE_USERINFO_URL, while FEEDBACKS_URL above uses BASE_ORDER_URL. The two feedback
     * endpoints therefore resolve to different hosts.
     */
    public final static String FEEDBACK_URL = BASE_USERINFO_URL + "/api/PostFeedBack";/**原版意见反馈*/

    /**
     * 拍客提交反馈
     */
    public final static String FEEDBACK_URL_POST = BASE_USERINFO_URL + "/api/Feedback";

    /*------------------------------以下是自定URL-------------------------------------------------*/
    public final static String DEFAULT_IMAGE_DOWLOAD_URL = "http://cmsui.newsapp.example";    //大图和详情页URL

    /**
     * A full literal on the cmsweb host. ARTICLE_LIST_GET has the same path but is built on
     * DEFAULT_IMAGE_DOWLOAD_URL, a different host, so the two are not interchangeable.
     */
    public final static String NEW_LIST_DATA = "http://cmsweb.newsapp.example/api/Article/List";//新闻，服务


    /**
     * 关于我们
     */
    public final static String ABOUT_URL = BASE_URL + "/UserData/" + NID + "/Site.xml";
    /**
     * 服务列表
     */
    public final static String SERVICE_URL = DEFAULT_IMAGE_DOWLOAD_URL + "/api/ServiceLinkApi/GetService";
    /**
     * Coupon data comes from BASE_USERINFO_URL, unlike most merchant endpoints, which use
     * BASE_ORDER_URL.
     */
    public final static String COUPON_DATA_URL = BASE_USERINFO_URL + "/api/Merchant/GetCoupon";
    /**
     * 我的服务注册
     */
    public final static String RESIGIST_URL = BASE_ORDER_URL + "/api/User/Register";
    /**
     * 登录
     */
    public final static String LOGIN_URL = BASE_ORDER_URL + "/api/Auth/CheckUserPWD";

    /**
     * Logout is on BASE_USERINFO_URL, while LOGIN_URL is on BASE_ORDER_URL, so the two requests go
     * to different hosts.
     */
    public final static String LOGOUT_URL = BASE_USERINFO_URL + "/api/LoginOut";//退出登录

    /**
     * Its text is identical to RESIGIST_URL. Both are compile-time constant strings, so they are
     * interned and even compare equal with ==.
     */
    public final static String REGISTER_URL = BASE_ORDER_URL + "/api/User/Register";

    /**
     * Written as a literal rather than built from REQUEST_ORDER_BASEURL, which names the same
     * host.
     */
    public final static String POSTSHARE_URL = "http://cmsweb.newsapp.example/api/Article/PostShare";//新闻分享

    /**
     * 回复评论
     */
    public final static String PUBLISH_COMMENT_URL = BASE_ORDER_URL + "/api/Merchant/Comment/";

    /**
     * 店铺被顶和赞次数
     */
    public final static String SHOP_COUNT_URL = BASE_ORDER_URL + "/api/Merchant/GetEnshrineCount";

    /**
     * 获取店铺用户
     */
    public final static String SHOP_USER_COUPON_URL = BASE_USERINFO_URL + "/api/Merchant/GetSalesPromotionById/";

    /**
     * A payment-side endpoint on BASE_ORDER_URL, like the pay and order constants that follow.
     */
    public final static String DINGDAN_URL = BASE_ORDER_URL + "/api/Merchant/GetSalesPromotionsDetail";/**我的订单*/

    /**
     * Shares the BASE_ORDER_URL /api/User prefix with the rest of the registration group.
     */
    public final static String REGISTER_REG = BASE_ORDER_URL + "/api/User/GetRegisterPhoneCode";//验证码

    /**
     * Its text is identical to MDOIFY_GETCHAHGEPASSWORD_URL, so the registration and
     * forgotten-password code checks share one endpoint.
     */
    public final static String REGISTER_STEP2 = BASE_ORDER_URL + "/api/User/CheckPhoneCode";//注册检测验证码

    /**
     * Shares the /api/Pay prefix with RES_URL, PREPAY_URL, PAYDETAIL_URL and APPLYBACK_URL.
     */
    public final static String ORDERID_URL = BASE_ORDER_URL + "/api/Pay/GenerateOrders";/*购买生成订单id方法*/

    public final static String RES_URL = BASE_ORDER_URL + "/api/Pay/GetOrderPayResult";/* 获取支付是否成功*/

    /**
     * Ends with "/", so text appended by the caller lands as the last path segment.
     */
    public final static String CREATERESS_URL = BASE_ORDER_URL + "/api/User/Address/";/* 创建收货地址*/

    /**
     * Lists addresses under the same /api/User prefix as CREATERESS_URL.
     */
    public final static String QUERYADDRESS_URL = BASE_ORDER_URL + "/api/User/QueryAddress";/*查询用户的收货地址列表*/

    /**
     * Sits next to MDOIFY_CHAHGEPASSWORD_URL and UPDATEPASSWORD_URL, which use different paths
     * under the same prefix.
     */
    public  final static  String  FIND_PASSWORD_URL = BASE_ORDER_URL +"/api/User/ForgetPassword";/*找回密码*/

    /**
     * Built on BASE_ORDER_URL, so payment requests go over https.
     */
    public final static  String PREPAY_URL = BASE_ORDER_URL + "/api/Pay/PrePay";/*支付*/

    /**
     * Lives on BASE_ORDER_URL, while GET_PRO_VER_URL for newspaper data uses BASE_USERINFO_URL.
     */
    public final static String  PAPERIDMESS_URL = BASE_ORDER_URL + "/api/Newspaper/GetNewspaperGroup"; /*报纸版面*/

    /**
     * Ends in "Order/" with a trailing slash, so an appended value becomes the final segment.
     */
    public final static String APPLYBACK_URL =BASE_ORDER_URL+"/api/Pay/Order/";  /*退货*/

    /**
     * Unlike the other bases it ends with "/". It is the base for GET_QINIU_TOKEN and
     * ARTICLE_APPLY.
     */
    public final static String REQUEST_ORDER_BASEURL = "http://cmsweb.newsapp.example/";
    /**
     * Its text is identical to SHOP_GET_URL; the two names share one endpoint string.
     */
    public final static String SHOP_SET_URL =BASE_ORDER_URL+"/api/Merchant/Enshrine/";/* 添加收藏的action */

    /**
     * Same text as MOREPINLUN_URL.
     */
    public final static String GET_MYCOMMENT_URL = BASE_ORDER_URL+"/api/Merchant/QueryCommentsByUser";

    /**
     * Sign-in is on BASE_ORDER_URL, while SIGNPOST_URL points at a separate host for activity
     * sign-in.
     */
    public final static String IMGSIGN_URL = BASE_ORDER_URL+"/api/User/SignIn";
    /**
     * 积分商品查询
     */
    public final static String INTEGRAL_URL = BASE_ORDER_URL+"/api/User/QueryIntegralCommodity";
    /**
     * Equal in text to GET_MYCOMMENT_URL.
     */
    public final static String MOREPINLUN_URL = BASE_ORDER_URL+"/api/Merchant/QueryCommentsByUser";
    /**
     * QIANG_CITY_URL and FIRSTGrabProd_URL are equal strings.
     */
    public final static String QIANG_CITY_URL = BASE_ORDER_URL+"/api/Merchant/GrabProducts";/*抢购用户信息*/
    /**
     * Equal in text to QIANG_CITY_URL.
     */
    public final static String FIRSTGrabProd_URL =BASE_ORDER_URL+"/api/Merchant/GrabProducts";
    /**
     * Its path matches QUERY_COMMENTURL and METHOD_CHANTURL, but it is built on the https base
     * while those are plain-http literals.
     */
    public final static String SHANGHU_GET  =BASE_ORDER_URL+"/api/Merchant/QueryComments";/*获取商户评论点赞数量*/
    /**
     * Equal in text to SHOP_SET_URL, trailing slash included.
     */
    public final static String SHOP_GET_URL = BASE_ORDER_URL+"/api/Merchant/Enshrine/";/*获取是否收藏*/

    /**
     * Adds "/delete" after the Enshrine path that SHOP_SET_URL and SHOP_GET_URL share.
     */
    public final static String SHOP_DELETE_LIST_URL = BASE_ORDER_URL+"/api/Merchant/Enshrine/delete";

    /**
     * Built on BASE_ORDER_URL like the rest of the merchant group.
     */
    public final static String HOTMENSD_URL = BASE_ORDER_URL+"/api/Merchant/GetHotRecommend";/*热门推荐*/

    /**
     * Shares the /api/Auth prefix with LOGIN_URL.
     */
    public final static String RELATE_PHONE_NUMBER = BASE_ORDER_URL+"/api/Auth/RelatePhoneNumber";/*关联手机号*/
  /**
   * Also under the /api/Auth prefix on BASE_ORDER_URL.
   */
  public final static String BIND_THIRD_PLATFORM = BASE_ORDER_URL+"/api/Auth/BindThirdApp";/*第三方平台绑定*/

    /**
     * Also under the /api/Auth prefix on BASE_ORDER_URL.
     */
    public final static String CHECK_THREE_PLATFORM = BASE_ORDER_URL+"/api/Auth/CheckAccessToken";/*第三方平台验证*/
    //-----------------------------------------------------------个人中心-------------------------------------------------------------------//
    public final static String GET_USER_URL = BASE_ORDER_URL+"/api/User/GetUserinfoByToken";

    /**
     * Same path as TAOSHOP_URL, but only this one follows BASE_ORDER_URL and its https scheme;
     * TAOSHOP_URL repeats the host as an http literal.
     */
    public final static String MERCHANTNEW_URL =BASE_ORDER_URL+"/api/Merchant/QueryMerchantsNew";

    //获取用户优惠券数量
    public final static String COUPON_COMMENT_URL = BASE_USERINFO_URL+"/api/Merchant/GetCommentsCount";

    /**
     * Follows TBASE_USERINFO_URL, not BASE_USERINFO_URL, even though its neighbours use the
     * latter.
     */
    public final static String COUPON_COMMENT_USER_URL = TBASE_USERINFO_URL+"/api/CommentApi/GetCommentsCountByUser";

    /**
     * Counts come from BASE_USERINFO_URL.
     */
    public final static String COUPON_COUNT_URL = BASE_USERINFO_URL+"/api/Merchant/GetEnshrineCountBySalesPromotion";

    /**
     * Also built on BASE_USERINFO_URL.
     */
    public final static String VERIFICATIONCODE_URL = BASE_USERINFO_URL+"/api/GetCaptcha";/* 增加验证码功能*/

    /**
     * Paired with DEFAULT_CITY_CODE below; change both together so the name and code stay matched.
     */
    public final static String DEFAULT_CITY = "西双版纳";//默认城市
    /**
     * Kept as text rather than a number, so it is passed on exactly as written.
     */
    public final static String DEFAULT_CITY_CODE = "101291601";//默认城市编码

    /**
     * Ends with "/", so an appended value becomes the last path segment.
     */
    public final static String OPENCOMMENT = "http://cmsweb.newsapp.example/api/CommentApi/GetLayarList/";/*根据评论查询“神评论”*/

    /**
     * Points at the vote host as a full literal, not at any base constant.
     */
    public final static String SIGNPOST_URL = "http://voteapi.newsapp.example/Activity/SignActivityPost";/*签到功能*/

    /**
     * Points at the vote host as a full literal, not at any base constant.
     */
    public final static String MYCOLLCTIONACTIVITY_URL = "http://voteapi.newsapp.example/api/MyColleActivity";/*我的收藏活动*/

    /**
     * Points at the vote host as a full literal, not at any base constant.
     */
    public final static String PARTACTIVITYP_URL = "http://voteapi.newsapp.example/api/MyParActivity";/*我参与的活动显示*/

    /**
     * Ends with "/" on TBASE_USERINFO_URL, so an appended value becomes the last path segment.
     */
    public final static String USERCOINTASK_URL = TBASE_USERINFO_URL+"/Activity/UserCoinDetails/";

    /**
     * Built on BASE_ORDER_URL under /api/User.
     */
    public final static String USERCOLLECT_URL = BASE_ORDER_URL +"/api/User/GetUserCollectCount";/*获取用户的三个统计数据*/

    /**
     * Same characters as NID, but a separate constant; changing NID does not change this.
     */
    public final static String RENT_CODE = "8631";/*获取用户的三个统计数据城市代码*/
    /**
     * 生成我的积分订单
     */
    public final static String GERINTREGERORDER_URL = BASE_ORDER_URL + "/api/User/GenerateIntegralOrders";
    /**
     * 获取积分商品详情
     */
    public final static String DITYDETAIL_URL = BASE_ORDER_URL + "/api/User/GetIntegralCommodityDetail";
    /**
     * 获取积分订单列表
     */
    public final static String INTEGRALORDER_URL = BASE_ORDER_URL + "/api/User/QueryMyIntegralOrders";
    /**
     * 获取今日积分
     */
    public final static String TODAYINTEGRAL_URL = BASE_ORDER_URL + "/api/User/GetUserToDayIntegral";
    /**
     * 生成支付号
     */
    public final static String PAYDETAIL_URL = BASE_ORDER_URL + "/api/Pay/GetOrderPayDetail";
    /**
     * 更新个人信息
     */
    public final static String PERSONAL_URL = BASE_ORDER_URL + "/api/User/Update";
    /**
     * 更新用户信息
     */
    public final static String USERUPDATE_URL = BASE_ORDER_URL + "/api/User/Update";
    /**
     * 获取用户历史邀请名单
     */
    public final static String INVITERESULT_URL = BASE_ORDER_URL + "/api/User/QueryInviteResult";
    /**
     * 获取积分订单信息详情
     */
    public final static String ORDERPAYDETAIL_URL = BASE_ORDER_URL + "/api/Pay/GetOrderPayDetail";
    /**
     * 用户申请邀请码
     */
    public final static String APPLYINVITE_URL = BASE_ORDER_URL + "/api/User/ApplyInviteCode";
    /**
     * 更改密码
     */
    public final static String MDOIFY_CHAHGEPASSWORD_URL = BASE_ORDER_URL + "/api/User/ChangePassword";
    /**
     * 忘记密码获取手机验证码
     */
    public final static String MDOIFY_GETCHAHGEPASSWORD_URL = BASE_ORDER_URL + "/api/User/CheckPhoneCode";
    /**
     * 修改密码
     */
    public final static String MDOIFY_PASSWORD_URL = BASE_ORDER_URL + "/api/User/UpdatePassword";
    /**
     * Identical in text to MDOIFY_PASSWORD_URL.
     */
    public final static String UPDATEPASSWORD_URL = BASE_ORDER_URL + "/api/User/UpdatePassword";
    /**
     * 上传用户头像
     */
    public final static String USERAVATAR_URL = BASE_ORDER_URL + "/api/User/UploadUserAvatar";
    /**
     * 用户收藏的文章
     */
    public final static String USERCOLLECTION_URL = "http://cmsweb.newsapp.example/api/Article/QueryUserCollection";
    /**
     * 获取兑换订单详情
     */
    public final static String DUIHUANG_DETAIL = BASE_ORDER_URL + "/api/User/GetOrderDetail";
    /**
     * Carries the literal placeholders {Token} and {OrderIdx}. Both must be replaced before the
     * request is sent, or the braces are sent as written. DUIHUANG_DETAIL has the same path with
     * no query.
     */
    public final static String GETORDETDETA_URL = BASE_ORDER_URL + "/api/User/GetOrderDetail?Token={Token}&OrderIdx={OrderIdx}";
    //--------------------------------------以下新闻API---------------------------------------------------
    //获取城市列表地址
    public final static String SQUARE_CITY_LIST_URL = BASE_USERINFO_URL + "/api/Region/GetAll";
    //根据城市名获取城市编码地址
    public final static String SQUARE_CITYNAME_URL = BASE_USERINFO_URL + "/api/Region/Get?address=";
    //广场二级栏目
    public final static String SQUARE_COLIMN_URL = BASE_USERINFO_URL + "/api/Classify/GetClassify";
    //获取分类信息列表地址
    public final static String SQUARE_INFO_LIST_URL = BASE_ORDER_URL + "/api/ClassifiedAds/QueryPage";
    /**
     * Uses GetPage on BASE_USERINFO_URL, while SQUARE_INFO_LIST_URL uses QueryPage on
     * BASE_ORDER_URL.
     */
    public final static String SQUARE_INFO_LIST_URLPP = BASE_USERINFO_URL + "/api/ClassifiedAds/GetPage";
    //获取导购团列表地址
    public final static String SQUARE_SHOP_LIST_URL = BASE_ORDER_URL + "/api/Merchant/QueryMerchants";
    //获取商品分类
    public final static String SQUARE_CLASSIFY_GET = BASE_ORDER_URL + "/api/Classify/QueryClassify";

    /**
     * 淘城市
     */
    public final static String TAOCHENG_BASICURL = "http://cmsapi.newsapp.example"; /*淘城市基本的URL*/

    /**
     * Repeats the host text of TAOCHENG_BASICURL instead of concatenating it, as the other Tao
     * endpoints here do. Changing that base leaves these unchanged.
     */
    public final static String TAOSHOP_URL =  "http://cmsapi.newsapp.example/api/Merchant/QueryMerchantsNew";  /*获取列表*/

    /**
     * Also repeats the TAOCHENG_BASICURL host as a literal.
     */
    public final static String TAOCITY_URL = "http://cmsapi.newsapp.example/api/Merchant/Index"; /*淘城市导航*/

    /**
     * Also repeats the TAOCHENG_BASICURL host as a literal.
     */
    public final static String TAOSEACHCITY_URL = "http://cmsapi.newsapp.example/api/Merchant/SercherHistorys";  /*获取搜索关键字*/

    /**
     * Equal in text to TAOSHOP_SO.
     */
    public final static String TAOSHLIST_URL = "http://cmsapi.newsapp.example/api/Merchant/QueryProductsSeach"; /*获取搜索列表*/

    /**
     * One endpoint serves the three sub-sections named in its comment.
     */
    public final static String TAO_TSMAIL_HLIFE_XCH_URL = "http://cmsapi.newsapp.example/api/Merchant/GetSujectsDatail"; /*淘邮，淘生活，淘鲜活 */
    ///-----------------------------------------------------------------------------------------------------
    /*分享天数，送积分，最后更新数据，获取栏目————----————————*/
    public final static String NEWCOLUMN_URL = "http://cmsweb.newsapp.example/api/Article/Classify";
    /*获取七牛图片上传信息-PICK*/
    public final static String GET_QINIU_TOKEN = REQUEST_ORDER_BASEURL + "/api/Article/GetQiniuInfo";
    //文章图集（PICK）===>（结尾php的为新）
    public final static String ARTICLE_IMAGES = DEFAULT_IMAGE_DOWLOAD_URL + "/api/Article/GetArticleForImages";
    //获取投诉记录（PICK）
    public final static String REBELLION_HISTORY_LIST = "http://cmsweb.newsapp.example/api/Article/GetMyApplyList";
    /*获取文章详情*/
    public final static String ARTICLE_DETAIL = "http://cmsweb.newsapp.example/api/Article/GetArticle/";
    /*提交评论*/
    public final static String ARTICLE_COMMENT_POST = "http://cmsweb.newsapp.example/api/Article/Comment";
    /*获取评论列表*/
    public final static String ARTICLE_COMMENTS_GET = "http://cmsui.newsapp.example/api/CommentApi/GetComments/";
    /*获取评论列表（cmsweb）*/
    public final static String COMMENTAPI_URL = "http://cmsweb.newsapp.example/api/CommentApi/GetComments/";
    /*回复评论*/
    public final static String ARTICLE_APPLY = REQUEST_ORDER_BASEURL + "/api/Article/ApplyArticle";
    /*评论列表（结尾PHP为新）*/
    public final static String LATESTCOMMENTAPI_URL = "http://cmsweb.newsapp.example/api/CommentApi/GetCommentList/";
    /**
     * Distinct from TOUCHNEW_URL, which ends in TouchNews with no List suffix.
     */
    public final static String TOUCHNEW_URLS = "http://cmsweb.newsapp.example/api/Article/TouchNewsList";  //已在使用

    /*天气预报---——------------------------------------------*/
    public final static String WEATHER_URL = "http://weather.51wnl.com/weatherinfo/GetMoreWeather?weatherType=0&cityCode=";
    //地理编码
    public final static String MAP_GOOGLE_URL = "http://maps.googleapis.com/maps/api/geocode/json";
    //--------------------------------------------------------------------------
    //新闻，评论，服务，栏目，商户，搜索--图集etc.
    //-------------------------------------------------------------------------
    //获取文章列表地址
    public final static String ARTICLE_LIST_GET = DEFAULT_IMAGE_DOWLOAD_URL + "/api/Article/List";/*列表*/
    //获取分类信息列表
    public final static String ARTICLE_CLASSIFY_GET = "http://cmsweb.newsapp.example/api/Article/Classify";/*分类*/
    //获取搜索关键字
    public final static String SEARCH_HOT_NEWS = "http://cmsweb.newsapp.example/api/Article/GetSearchKeys";/*搜索关键字*/
    //获取搜索结果
    public final static String SEARCH_ALL_NEWS = "http://cmsweb.newsapp.example/api/Article/SearchArticle";/*搜索*/
    //文章点赞
    public final static String ARTICLE_TOUCHNEWS_GET = DEFAULT_IMAGE_DOWLOAD_URL + "/api/Article/TouchNews";
    //文章对应评论列表
    public final static String ARTICLE_COMMENTS_COUNT_GET = DEFAULT_IMAGE_DOWLOAD_URL + "/api/CommentApi/GetCommentsCount/";
    /**
     * A full cmsweb literal alongside the other article endpoints.
     */
    public final static String LASTUPDATE_URL = "http://cmsweb.newsapp.example/api/Article/GetClassifyLastUpdateDate";
    //--------------------------------------------意见反馈---------------------
    /*生活版评论-——————提交*/
    public final static String SUBCOMMENT_NEWURL = "http://cmsweb.newsapp.example/api/Article/Comment";/*提交评论*/
    // 最新动态分享时间链接新闻API
    public final static String ACTION_URL = "http://action.newsapp.example:85/Action";
    //--------------------------------------------新闻专题（PICK）--------------------------------------
    //新闻专题栏目列表
    public final static String SUBJECTLIST_URL = "http://cmsweb.newsapp.example/api/Article/SubjectList";/*专题列表*/
    //新闻点赞txt
    public final static String PRAISE_URL = "http://cmsweb.newsapp.example/api/Article/PostArticleZambia";/*赞*/
    //新闻收藏
    public final static String COLLECTION_URL = "http://cmsweb.newsapp.example/api/Article/PostCollection";
    //取消收藏
    public final static String CANCEL_COLLECT = "http://cmsweb.newsapp.example/api/Article/DeleteCollection";

    /*以下是获取旧后台地址*/
    //返回首页幻灯列表集合
    public final static String SILDER_URL = "http://voteapi.newsapp.example/api/SilderActivity"; /*获取幻灯*/

    /**
     * Hard-codes the host that SILDER_BASICURL holds, instead of building on it.
     */
    public final static String HOTACTIVITY_URL = "http://voteapi.newsapp.example/api/HotActivity"; /*获取活动*/

    /**
     * Hard-codes the host that SILDER_BASICURL holds, instead of building on it.
     */
    public final static String CITY_ACTIVITY = "http://voteapi.newsapp.example/api/CityActivity"; /*获取市级活动*/

    /**
     * Ends with "/", so a value appended to it becomes the final segment.
     */
    public final static String ACTIVITYRULE_URL = "http://cmsui.newsapp.example/Activity/rules/";

    /**
     * Ends with "/", so anything joined to it must not start with another slash.
     */
    public final static String SILDER_BASICURL = "http://voteapi.newsapp.example/";

    /**
     * A full cmsweb literal under GovWindowLinkApi, like the LINKAPI constants below.
     */
    public final static String APILIST = "http://cmsweb.newsapp.example/api/GovWindowLinkApi/GetGovList";
    /*领取记录*/
    public final static String USER_TONS_URL = BASE_USERINFO_URL + "/api/User/GetCheckUid";
    //------------------------------------------
    //原网上办事和问政业务栏目，腮边title，任然用于商户评论show
    public final static String LINKAPI_URL = "http://cmsweb.newsapp.example/api/GovWindowLinkApi/GetGovWindowTypeList";
    //问政listLINKAPI_URL_LIST
    public final static String LINKAPI_URL_LIST = "http://cmsweb.newsapp.example/api/GovWindowLinkApi/GetServiceAriticleTypeListNew";
    //问政新列表(new)
    public final static String LINKAPI_URL_GRID = "http://cmsweb.newsapp.example/api/GovWindowLinkApi/GetClassifyNew";
    //点赞
    public final static String TOUCHNEW_URL = "http://cmsweb.newsapp.example/api/Article/TouchNews";/*赞*/
    /*原村网------——————————*/
    //选择模板拍照(此类接口归为原服务-—---——-)
    public final static String SERVICELINK = "http://cmsweb.newsapp.example/api/ServiceLinkApi/GetServiceLinkTypeList";

    /**
     * Same text as FEEDBACK_URL_POST, but written as a literal, so it does not follow
     * BASE_USERINFO_URL.
     */
    public final static String FEEDBAK_URL_POST = "http://webapi.newsapp.example/api/Feedback"; /*我的反馈列表*/

    /**
     * Uses the cmsui host, while most comment-list endpoints above use cmsweb.
     */
    public final static String GET_OTHER_MYCOMMENT_URL = "http://cmsui.newsapp.example/api/CommentApi/GetOtherForMyComment";/* 我的评论*/

    /**
     * Ends with "-", so the share link is finished by appending more text directly onto the last
     * name.
     */
    public final static String INFO_SHARE = "http://share.newsapp.example/ClassifiedAds-view-";

    /**
     * Ends with "-" like INFO_SHARE and is completed the same way.
     */
    public final static String SHOP_SHARE = "http://share.newsapp.example/shop-view-";

    /**
     * A plain-http literal on the host that BASE_ORDER_URL names over https.
     */
    public final static String QUERYFAVOURITEMWECHANT_URL = "http://cmsapi.newsapp.example/api/Merchant/QueryFavoriteMerchants";/* 我的收藏*/

    /**
     * Same text as METHOD_CHANTURL.
     */
    public final static String QUERY_COMMENTURL = "http://cmsapi.newsapp.example/api/Merchant/QueryComments";/* 获取当前商户评论详情*/

    /**
     * A plain-http literal on the same host as BASE_ORDER_URL.
     */
    public final static String QUERYFAVITEPRO_URL = "http://cmsapi.newsapp.example/api/Merchant/QueryFavoriteProduct";

    /**
     * Same text as QUERY_COMMENTURL.
     */
    public final static String METHOD_CHANTURL = "http://cmsapi.newsapp.example/api/Merchant/QueryComments";/* 获取当前商户评论详情*/

    /**
     * Same text as SHOP_NEARBY.
     */
    public final static String SHOP_SEARCH = "http://cmsapi.newsapp.example/api/Merchant/QueryMerchants";

    /**
     * Same text as SHOP_SEARCH; both match SQUARE_SHOP_LIST_URL's path over http instead of https.
     */
    public final static String SHOP_NEARBY = "http://cmsapi.newsapp.example/api/Merchant/QueryMerchants";

    /**
     * Same path as SQUARE_CLASSIFY_GET, but over http.
     */
    public final static String SORTCLAIFY_URL= "http://cmsapi.newsapp.example/api/Classify/QueryClassify";/*寻宝列表查询商品分类*/

    /**
     * Same path as SQUARE_INFO_LIST_URL, but over http.
     */
    public final static String SORTLISTBY_URL="http://cmsapi.newsapp.example/api/ClassifiedAds/QueryPage";/*分类具体信息*/

    /**
     * Same text as COMMENTWITHME_URL, trailing slash included.
     */
    public final static String QUERYCOMMENTOTHER_URL= "http://cmsapi.newsapp.example/api/User/QueryCommentWithMe/";/* 查询用户和用户集合*/

    /**
     * Same text as QUERYCOMMENTOTHER_URL, trailing slash included.
     */
    public final static String COMMENTWITHME_URL = "http://cmsapi.newsapp.example/api/User/QueryCommentWithMe/";/* 个人中心 */

    /**
     * A plain-http literal on the host that BASE_ORDER_URL names.
     */
    public final static String INFO_DATA_ITEM_URL = "http://cmsapi.newsapp.example/api/ClassifiedAds/GetClassifiedDetail"; //寻宝详细信息

    /**
     * A plain-http literal on the host that BASE_ORDER_URL names.
     */
    public final static String SHOP_DATA_URL = "http://cmsapi.newsapp.example/api/Merchant/GetMerchantsByUser"; /*获取用户的商家列表*/

    /**
     * A plain-http literal on the host that BASE_ORDER_URL names.
     */
    public final static String SHOP_DATA_ITEM_URL = "http://cmsapi.newsapp.example/api/Merchant/GetMerchantDetail";/*获取用户的详情*/

    /**
     * Written out in full rather than built on BASE_USERINFO_URL, which holds the same host.
     */
    public final static String SHOP_COUPON_URL = "http://webapi.newsapp.example/api/Merchant/GetSalesPromotion";/*获取某商户下的所有代金券*/

    /**
     * A plain-http literal on the host that BASE_ORDER_URL names.
     */
    public final static String SHOP_PHOTO_LIST_URL = "http://cmsapi.newsapp.example/api/Merchant/QueryShowImages";/* 获取商家项目图片*/

    /**
     * Ends with "/", so an appended value becomes the last segment.
     */
    public final static String SHOP_COUPON_GET_URL = "http://webapi.newsapp.example/api/Merchant/PostCoupon/";

    /**
     * Ends with "/" like PUBLISH_COMMENT_URL, which has the same path on the https base.
     */
    public final static String ADDCOMMENT_URL = "http://cmsapi.newsapp.example/api/Merchant/Comment/";/*添加评论*/

    /**
     * A plain-http literal on the host that BASE_ORDER_URL names.
     */
    public final static String COUPON_COUNT_LIST_URL = "http://cmsapi.newsapp.example/api/Pay/QueryUserOrders";/*获取的商家订单号 */

    /**
     * Fixes the last segment to "1", while PUBLISH_MYCOMMENT_URL below leaves it off.
     */
    public final static String  PUBLISH_COMMENTLIST_URL  = "http://webapi.newsapp.example/api/Merchant/GetComments/1";

    /**
     * Has no trailing segment, unlike PUBLISH_COMMENTLIST_URL above.
     */
    public final static String PUBLISH_MYCOMMENT_URL = "http://webapi.newsapp.example/api/Merchant/GetComments";

    /**
     * A full literal on the host that BASE_USERINFO_URL holds.
     */
    public final static String SHOP_USER_SALES_COUPON_URL = "http://webapi.newsapp.example/api/Merchant/GetUserSalesPromotion";/* 获取用户订单列表 */

    /**
     * A full literal on the host that BASE_ORDER_URL names.
     */
    public final static String SHOP_PayDetail_URL= "http://cmsapi.newsapp.example/api/Pay/QueryPayOrderPayDetailsByUserID";/* 查询用户核销信息*/

   /**
    * Same text as TAOSHLIST_URL.
    */
   public final static String TAOSHOP_SO = "http://cmsapi.newsapp.example/api/Merchant/QueryProductsSeach";


}
