/*
 * Declares the app's HTTP endpoints as a Retrofit service: each method pairs a request path with
 * the type that the JSON response is parsed into. Callers build an okhttp RequestBody, call the
 * method, and subscribe to the returned RxJava Observable; the request is made on subscription,
 * and the result arrives wrapped in BaseModel, BaseListModel or a raw Gson JsonObject. Several
 * paths are declared twice with different response types, so the caller's choice of method decides
 * how one server reply is decoded. No state is kept here; converters, base URL and headers come
 * from the Retrofit instance that implements this interface.
 */
package com.pridatec.middlepush.http;

import com.aliyun.player.alivcplayerexpand.bean.AliyunPlayAuth;
import com.google.gson.JsonObject;
import com.pridatec.middlepush.bean.AddressBean;
import com.pridatec.middlepush.bean.AliPayBean;
import com.pridatec.middlepush.bean.ArticleDetailsBean;
import com.pridatec.middlepush.bean.ArticleTypeBean;
import com.pridatec.middlepush.bean.BannerBean;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.ChatResultBean;
import com.pridatec.middlepush.bean.CityBean;
import com.pridatec.middlepush.bean.CommentBean;
import com.pridatec.middlepush.bean.CouponBean;
import com.pridatec.middlepush.bean.CourseDetailsBean;
import com.pridatec.middlepush.bean.CourseEvaluationBean;
import com.pridatec.middlepush.bean.CourseListBean;
import com.pridatec.middlepush.bean.CourseOffLineBean;
import com.pridatec.middlepush.bean.DecryptBean;
import com.pridatec.middlepush.bean.DiseaseBean;
import com.pridatec.middlepush.bean.ExchangeRecordBean;
import com.pridatec.middlepush.bean.ForumBean;
import com.pridatec.middlepush.bean.ForumDetailsBean;
import com.pridatec.middlepush.bean.FriendListBean;
import com.pridatec.middlepush.bean.GoodBean;
import com.pridatec.middlepush.bean.GoodListBean;
import com.pridatec.middlepush.bean.GroupBean;
import com.pridatec.middlepush.bean.HomeBean;
import com.pridatec.middlepush.bean.LiveBackBean;
import com.pridatec.middlepush.bean.LiveBean;
import com.pridatec.middlepush.bean.LoginBean;
import com.pridatec.middlepush.bean.MemberBean;
import com.pridatec.middlepush.bean.MessageBean;
import com.pridatec.middlepush.bean.MyLinkBean;
import com.pridatec.middlepush.bean.OffLineCourseSignBean;
import com.pridatec.middlepush.bean.OrderBean;
import com.pridatec.middlepush.bean.OrderDetailsBean;
import com.pridatec.middlepush.bean.OrderGoodsDetailsBean;
import com.pridatec.middlepush.bean.PraiseBean;
import com.pridatec.middlepush.bean.PraiseResult;
import com.pridatec.middlepush.bean.PublicityBean;
import com.pridatec.middlepush.bean.PublicityOrderBean;
import com.pridatec.middlepush.bean.PublicityOrderDetails;
import com.pridatec.middlepush.bean.QrCodeBean;
import com.pridatec.middlepush.bean.RoomInfo;
import com.pridatec.middlepush.bean.SaveMoneyBean;
import com.pridatec.middlepush.bean.SignBean;
import com.pridatec.middlepush.bean.TeamUserBean;
import com.pridatec.middlepush.bean.TuiBeansUseBean;
import com.pridatec.middlepush.bean.TypeBean;
import com.pridatec.middlepush.bean.UrlBean;
import com.pridatec.middlepush.bean.UserBean;
import com.pridatec.middlepush.bean.UserCenterBean;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.bean.UserLevelBean;
import com.pridatec.middlepush.bean.VersionBean;
import com.pridatec.middlepush.bean.VipBean;
import com.pridatec.middlepush.bean.WechatPayBean;
import com.pridatec.middlepush.bean.WithdrawBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BaseApi {

    /**
     * As an interface field this is implicitly public, static and final, so it is a compile-time
     * constant shared by every implementation. Its value matches the first segment of the endpoint
     * paths, but the annotations write that segment out literally, so editing this constant does
     * not move any request.
     */
    String version = "api";

    /**
     * 获取用户登录信息
     * 参数: openid
     * 返回: 数据：status=all,uid,memberName,息mobile,address,headImage
     */
    @POST("api/index/whchatLogin")
    Observable<BaseModel<LoginBean>> submitWechatLogin(
            @Body RequestBody body
    );

    /**
     * 获取分享加密信息
     */
    @POST("api/index/decrypt")
    Observable<BaseModel<DecryptBean>> getShareDecrypt(
            @Body RequestBody body
    );

    /**
     * 微信绑定手机
     * 参数: openid mobile
     * 返回: 数据：status=all,uid,memberName,息mobile,address,headImage
     */
    @POST("api/index/bindPhone")
    Observable<BaseModel<LoginBean>> submitWechatBindPhone(
            @Body RequestBody body
    );



    /**
     * 发送验证码
     * 参数: phone type 类型forChangePhone=修改手机号，forLogin=登录
     */
    @POST("api/index/sendPhoneCode")
    Observable<BaseModel> submitSendPhoneCode(
            @Body RequestBody body
    );

    /**
     *手机号登录
     *  手机号登录
     *  参数: phone code type 类型type（1手机号密码登录2手机号验证码登录）
     */
    @POST("api/index/phoneLogin")
    Observable<BaseModel<LoginBean>> submitPhoneLogin(
            @Body RequestBody body
    );

    /**
     * 获取用户签到信息
     *  参数:
     */
    @POST("api/user_sign/getinfo")
    Observable<BaseModel<SignBean>> getUserSignInfo(
            @Body RequestBody body
    );

    /**
     * 用户提交签到
     *  参数:
     */
    @POST("api/user_sign/sign")
    Observable<BaseModel> submitUserSign(
            @Body RequestBody body
    );


    /**
     * app版本配置
     */
    @GET("api/common/getVersion")
    Observable<BaseModel<VersionBean>> getVersionData();




    /**
     * 获取首页数据
     */
    @POST("/api/index/index")
    Observable<BaseModel<HomeBean>> getHomeInfo(
            @Body RequestBody body
    );

    /**
     * 获取首页Banner信息
     * 参数：
     */
    @POST("api/banner/getList")
    Observable<BaseModel<List<BannerBean>>> getBannerList(
            @Body RequestBody body
    );

    /**
     * 获取所有地址信息
     * 参数：
     */
    @POST("api/common/getAllAddress")
    Observable<BaseModel<List<CityBean>>> getCityList(
            @Body RequestBody body
    );


    /**
     * 提交手机号码  修改手机号码
     * 参数：
     */
    @POST("api/user/editPhone")
    Observable<BaseModel> setChangePhone(
            @Body RequestBody body
    );

    /**
     * 提交手机号码  修改手机号码（只针对手机号登录的用户或者绑定微信后的用户）
     * 参数：
     */
    @POST("api/user/editPhoneOne")
    Observable<BaseModel> setChangePhoneOne(
            @Body RequestBody body
    );

    /**
     * 设置绑定支付宝
     * 参数：
     */
    @POST("api/user/bindAlipay")
    Observable<BaseModel> bindAlipay(
            @Body RequestBody body
    );

    /**
     * 设置绑定微信
     * 参数：
     */
    @POST("api/user/bindWhchat")
    Observable<BaseModel> bindWechat(
            @Body RequestBody body
    );


    /**
     * 获取视频上传信息
     * 参数：
     */
    @POST("/api/aliupload/createUploadVideo")
    Observable<JsonObject> getUpdateData(
            @Body RequestBody body
    );

    /**
     * 获取阿里播放凭证
     * 参数：
     */
    @POST("/api/aliupload/postPlayAuth")
    Observable<BaseModel<AliyunPlayAuth>> getPlayAuth(
            @Body RequestBody body
    );

    /**
     * 获取会员信息
     * 参数：
     */
    @POST("/api/common/getUserInfo")
    Observable<BaseModel<UserBean>> getUserBaseInfo(
            @Body RequestBody body
    );

    /**
     * 获取会员信息UI页面
     * 参数：
     */
    @POST("api/user/getUcenterData")
    Observable<BaseModel<UserCenterBean>> getUserCenter(
            @Body RequestBody body
    );

    /**
     * 获取服务器时间
     * 参数：
     */
    @POST("api/index/getTime")
    Observable<BaseModel<Long>> getNetworkTime();

    /**
     * 获取用户信息
     * 参数：
     */
    @POST("api/user/getUserInfo")
    Observable<BaseModel<UserInfoBean>> getUserInfo(
            @Body RequestBody body
    );


    /**
     * 获取用户信息
     * 参数：
     */
    @POST("api/user/alipay")
    Observable<BaseModel<UserInfoBean>> getAlipayInfo(
            @Body RequestBody body
    );


    /**
     * 获取推广赚钱页面数据
     * 参数：
     */
    @POST("api/user/tuiguang")
    Observable<BaseModel<PublicityBean>> getPublicityHomeData(
            @Body RequestBody body
    );

    /**
     * 获取推广订单列表
     */
    @POST("/api/SplitOrder/getlist")
    Observable<BaseModel<List<PublicityOrderBean>>> getPublicityOrderList(
            @Body RequestBody body
    );

    /**
     * 获取推广订单详情
     */
    @POST("/api/SplitOrder/detail")
    Observable<BaseModel<PublicityOrderDetails>> getPublicityOrderDetails(
            @Body RequestBody body
    );


    /**
     * 提现
     * 参数：
     */
    @POST("api/user/tixian")
    Observable<BaseModel<WithdrawBean>> getWithdrawData(
            @Body RequestBody body
    );

    /**
     * 获取我的分享链接
     * 参数：
     */
    @POST("api/user/getMyshareUrl")
    Observable<BaseModel<MyLinkBean>> getShareShareInfo(
            @Body RequestBody body
    );


    /**
     * 获取我的分享二维码
     * 参数：
     */
    @POST("api/user/getMyshareQrcode")
    Observable<BaseModel<QrCodeBean>> getMineShareQrcode(
            @Body RequestBody body
    );


    /**
     * 用户修改信息
     */
    @POST("api/user/save")
    Observable<BaseModel> setSaveUserInfo(
            @Body RequestBody body
    );

    /**
     * 用户修改头像
     */
    @POST("api/user/saveHeadImg")
    Observable<BaseModel> setSaveUserHeaderImage(
            @Body RequestBody body
    );

    /**
     * 用户保存封面
     */
    @POST("api/User/saveCover")
    Observable<BaseModel> saveCover(
            @Body RequestBody body
    );

    /**
     * 用户修改常驻地
     */
    @POST("api/user/saveAddress")
    Observable<BaseModel> setSaveUserAddress(
            @Body RequestBody body
    );

    /**
     * 保存用户地址
     */
    @POST("api/userAddress/save")
    Observable<BaseModel> setSaveAddress(
            @Body RequestBody body
    );

    /**
     * 获取用户地址列表
     */
    @POST("api/userAddress/getAddressList")
    Observable<BaseModel<List<AddressBean>>> getAddressList(
            @Body RequestBody body
    );

    /**
     * 设置默认地址
     */
    @POST("api/userAddress/setDefaultAddress")
    Observable<BaseModel> setDefaultAddress(
            @Body RequestBody body
    );


    /**
     * 删除地址
     */
    @POST("api/userAddress/delete")
    Observable<BaseModel> setDeleteAddress(
            @Body RequestBody body
    );




    /**
     * 获订单详情
     */
    @POST("api/OrderGoods/orderDetail")
    Observable<BaseModel<OrderGoodsDetailsBean>> getGoodsOrderDetail(
            @Body RequestBody body
    );

    /**
     * 获取我关注的专家
     */
    @POST("api/course/getTeacherList")
    Observable<BaseModel<List<UserInfoBean>>> getExpertList(
            @Body RequestBody body
    );


    /**
     * 获取专家详情信息
     */
    @POST("api/common/getTeacherInfo")
    Observable<BaseModel<UserInfoBean>> getTeacherInfo(
            @Body RequestBody body
    );



    /**
     * 获取疾病列表数据
     */
    @POST("api/common/getCorseCategory")
    Observable<BaseModel<List<TypeBean>>> getDiseaseList(
    );


    /**
     * 获取平台优质好课
     */
    @POST("api/course/getHotList")
    Observable<BaseModel<List<CourseListBean>>> getCourseHotList(
            @Body RequestBody body
    );

    /**
     * 获取课程列表信息
     */
    @POST("api/course/getList")
    Observable<BaseModel<List<CourseListBean>>> getCourseList(
            @Body RequestBody body
    );

    /**
     * 获取疾病课程
     */
    @POST("api/course/getCategoryOneList")
    Observable<BaseModel<List<DiseaseBean>>> getDiseaseCourseList(
            @Body RequestBody body
    );

    /**
     * 获取课程详情
     */
    @POST("api/course/getDetail")
    Observable<BaseModel<CourseDetailsBean>> getCourseDetails(
            @Body RequestBody body
    );

    /**
     * 获取课程购买列表
     */
    @POST("api/course/getBuyList")
    Observable<BaseModel<List<CourseListBean>>> getCourseBuyList(
            @Body RequestBody body
    );

    /**
     * 获取课程收藏列表
     */
    @POST("api/course/getCollectList")
    Observable<BaseModel<List<CourseListBean>>> getCourseCollectionList(
            @Body RequestBody body
    );

    /**
     * 提交课程收藏
     */
    @POST("api/course/collect")
    Observable<BaseModel> submitCourseCollection(
            @Body RequestBody body
    );

    /**
     * 提交取消课程收藏
     */
    @POST("api/course/cancelCollect")
    Observable<BaseModel> submitCancelCourseCollection(
            @Body RequestBody body
    );


    /**
     * 获取课程评价列表
     */
    @POST("api/course/getOrderComment")
    Observable<BaseModel<List<CourseEvaluationBean>>> getCourseEvaluationList(
            @Body RequestBody body
    );


    /**
     * 获取我购买的课程列表
     */
    @POST("api/orderCourse/getBuyList")
    Observable<BaseModel<List<CourseListBean>>> getCourseMineBuyList(
            @Body RequestBody body
    );



    /**
     * 获取课程确认订单信息
     */
    @POST("api/OrderCourse/buydetail")
    Observable<BaseModel<CourseDetailsBean>> getCourseConfirmOrder(
            @Body RequestBody body
    );


    /**
     * 支付宝支付
     */
    @POST("api/OrderCourse/buy")
    Observable<BaseModel<AliPayBean>> setCourseAliPay(
            @Body RequestBody body
    );

    /**
     * 微信支付
     */
    @POST("api/OrderCourse/buy")
    Observable<BaseModel<WechatPayBean>> setCourseWechatPay(
            @Body RequestBody body
    );


    /**
     * 获取优惠券列表
     */
    @POST("api/userCoupon/getCouponList")
    Observable<BaseModel<List<CouponBean>>> getCouponList(
            @Body RequestBody body
    );


    /**
     * 获取订单详情
     */
    @POST("api/OrderCourse/orderDetail")
    Observable<BaseModel<OrderDetailsBean>> getCourseOrderDetail(
            @Body RequestBody body
    );

    /**
     * 删除订单
     */
    @POST("api/OrderCourse/delete")
    Observable<BaseModel> setCourseOrderDelete(
            @Body RequestBody body
    );

    /**
     * 取消订单
     */
    @POST("api/OrderCourse/cancel")
    Observable<BaseModel> setCourseOrderCancel(
            @Body RequestBody body
    );


    /**
     * 优惠券支付宝支付
     */
    @POST("api/OrderCourse/orderPay")
    Observable<BaseModel<AliPayBean>> setOrderCourseAliPay(
            @Body RequestBody body
    );


    /**
     * 优惠券微信支付
     */
    @POST("api/OrderCourse/orderPay")
    Observable<BaseModel<WechatPayBean>> setOrderCourseWechatPay(
            @Body RequestBody body
    );


    /**
     * 添加课程评论
     */
    @POST("api/OrderComment/addCourse")
    Observable<BaseModel> setOrderCourseEvaluation(
            @Body RequestBody body
    );


    /**
     * 获取购买记录列表
     */
    @POST("api/OrderCourse/getList")
    Observable<BaseModel<List<OrderBean>>> getCourseOrderList(
            @Body RequestBody body
    );

    /**
     * 优惠券信息码
     */
    @POST("api/userCoupon/touse")
    Observable<BaseModel<QrCodeBean>> getCouponQrcode(
            @Body RequestBody body
    );


    /**
     * 优惠码兑换
     */
    @POST("api/userCoupon/doCoupon")
    Observable<BaseModel> setExchangeCoupon(
            @Body RequestBody body
    );


    /**
     * 获取优惠券使用列表
     */
    @POST("api/UserCoupon/getUseList")
    Observable<BaseModel<List<ExchangeRecordBean>>> getExchangeRecordList(
            @Body RequestBody body
    );

    /**
     * 获取学习记录
     */
    @POST("api/UserStudyLog/getList")
    Observable<BaseModel<List<CourseListBean>>> getCourseStudyList(
            @Body RequestBody body
    );

    /**
     * 获取一共的学习时长
     */
    @POST("api/UserStudyLog/getStudyAllTimes")
    Observable<BaseModel<Double>> getCourseStudyTime();

    /**
     * 获取文章分类
     */
    @POST("api/article/getCategory")
    Observable<BaseModel<List<ArticleTypeBean>>> getArticleType(
            @Body RequestBody body
    );

    /**
     * 获取文章列表
     */
    @POST("api/article/getList")
    Observable<BaseModel<List<ArticleDetailsBean>>> getArticleList(
            @Body RequestBody body
    );

    /**
     * 获取文章详情
     */
    @POST("api/article/getDetail")
    Observable<BaseModel<ArticleDetailsBean>> getArticleDetail(
            @Body RequestBody body
    );

    /**
     * 学习记录
     */
    @POST("api/UserStudyLog/add")
    Observable<BaseModel> setCourseStudyAdd(
            @Body RequestBody body
    );


    /**
     * 获取推兑规则地址
     */
    @POST("api/user/registerTuidou")
    Observable<BaseModel<UrlBean>> getTuiBeansUrl(
            @Body RequestBody body
    );


    /**
     * 获取收益详情
     */
    @POST("api/orderCourse/getSaveMoneyList")
    Observable<BaseModel<List<SaveMoneyBean>>> getSaveMoneyList(
            @Body RequestBody body
    );

    /**
     * 获取h5地址
     */
    @POST("api/page/get")
    Observable<BaseModel<UrlBean>> getH5Url(
            @Body RequestBody body
    );


    /**
     * 获取h5地址
     */
    @POST("api/index/getH5Url")
    Observable<BaseModel<UrlBean>> getH5UrlIndex(
            @Body RequestBody body
    );

    /**
     * 获取分享h5
     */
    @POST("api/index/getShareUrl")
    Observable<BaseModel<UrlBean>> getShareUrl(
            @Body RequestBody body
    );

    /**
     * 获取推兑明细记录
     */
    @POST("api/UserTuiBean/getTuibeanList")
    Observable<BaseModel<List<TuiBeansUseBean>>> getTuiBeansUseList(
            @Body RequestBody body
    );


    /**
     * 获取标签列表
     */
    @POST("api/common/getTags")
    Observable<BaseModel<List<TypeBean>>> getTagsList(
    );

/**
 * 获取专属医药家信息
 */
    @POST("api/user/myGroup")
    Observable<BaseModel<List<TeamUserBean>>> getMineTeamUser(
            @Body RequestBody body
    );


    /**
     * 获取用户等级信息
     */
    @POST("api/user/userLevel")
    Observable<BaseModel<UserLevelBean>> getUserLevelInfo(
            @Body RequestBody body
    );

    /**
     * 获取用户购买的套餐相关信息
     */
    @POST("api/OrderVip/getTaocanList")
    Observable<BaseModel<List<VipBean>>> getTaocanList(
            @Body RequestBody body
    );

    /**
     * 微信支付
     */
    @POST("api/OrderVip/buy")
    Observable<BaseModel<WechatPayBean>> setVipWechatPay(
            @Body RequestBody body
    );

    /**
     * 支付宝支付
     */
    @POST("api/OrderVip/buy")
    Observable<BaseModel<AliPayBean>> setVipAliPay(
            @Body RequestBody body
    );


    /**
     * 课程微信支付
     */
    @POST("api/OrderCourseOffline/buy")
    Observable<BaseModel<WechatPayBean>> setCourseOfflineWechatPay(
            @Body RequestBody body
    );

    /**
     * 课程支付宝
     */
    @POST("api/OrderCourseOffline/buy")
    Observable<BaseModel<AliPayBean>> setCourseOfflineAliPay(
            @Body RequestBody body
    );


    /**
     * 微信支付
     */
    @POST("api/OrderGoods/buy")
    Observable<BaseModel<WechatPayBean>> setGoodsWechatPay(
            @Body RequestBody body
    );


    /**
     * 支付宝支付
     */
    @POST("api/OrderGoods/buy")
    Observable<BaseModel<AliPayBean>> setGoodsAliPay(
            @Body RequestBody body
    );


    /**
     * 微信支付
     */
    @POST("api/OrderCourseOffline/orderPay")
    Observable<BaseModel<WechatPayBean>> setOrderCourseOfflineWechatPay(
            @Body RequestBody body
    );


    /**
     * 支付宝支付
     */
    @POST("api/OrderCourseOffline/orderPay")
    Observable<BaseModel<AliPayBean>> setOrderCourseOfflineAliPay(
            @Body RequestBody body
    );


    /**
     * 微信支付
     */
    @POST("api/OrderGoods/orderPay")
    Observable<BaseModel<WechatPayBean>> setOrderGoodsWechatPay(
            @Body RequestBody body
    );


    /**
     * 支付宝支付
     */
    @POST("api/OrderGoods/orderPay")
    Observable<BaseModel<AliPayBean>> setOrderGoodsAliPay(
            @Body RequestBody body
    );

    /**
     * 商品详情-订单-评论
     */
    @POST("api/OrderComment/addGoods")
    Observable<BaseModel> setOrderGoodsEvaluation(
            @Body RequestBody body
    );


    /**
     * 获取商品详情
     */
    @POST("api/goods/getDetail")
    Observable<BaseModel<GoodBean>> getGoodDetails(
            @Body RequestBody body
    );


    /**
     * 获取商品评论列表
     */
    @POST("api/goods/getOrderComment")
    Observable<BaseModel<List<CourseEvaluationBean>>> getGoodsEvaluationList(
            @Body RequestBody body
    );

    /**
     * 获取商品订单列表
     */
    @POST("api/OrderGoods/getList")
    Observable<BaseModel<List<OrderBean>>> getGoodsOrderList(
            @Body RequestBody body
    );

    /**
     * 商品订单取消
     */
    @POST("api/OrderGoods/cancel")
    Observable<BaseModel> setGoodsOrderCancel(
            @Body RequestBody body
    );

    /**
     * 商品删除
     */
    @POST("api/OrderGoods/delete")
    Observable<BaseModel> setGoodsOrderDelete(
            @Body RequestBody body
    );

    /**
     * 商品订单确认收货
     */
    @POST("api/OrderGoods/receipt")
    Observable<BaseModel> setGoodsOrderConfirm(
            @Body RequestBody body
    );

    /**
     * 商品订单退货
     */
    @POST("api/orderGoods/rejected")
    Observable<BaseModel> setGoodsRefund(
            @Body RequestBody body
    );


    /**
     * /api/CourseOffline/getDetail
     * 获取线下课程详情
     */
    @POST("api/CourseOffline/getDetail")
    Observable<BaseModel<CourseOffLineBean>> getCourseOfflineHotMettingDetails(
            @Body RequestBody body
    );

    /**
     * api/CourseOffline/getList
     * 获取线下课程列表
     */
    @POST("api/CourseOffline/getList")
    Observable<BaseModel<List<CourseOffLineBean>>> getCourseOfflineHotMettingList(
            @Body RequestBody body
    );


    /**
     * /api/OrderCourseOffline/buydetail
     * 获取线下课程确认订单信息
     */
    @POST("api/OrderCourseOffline/buydetail")
    Observable<BaseModel<CourseOffLineBean>> getCourseOfflineConfirmOrder(
            @Body RequestBody body
    );


    /**
     * 获取线下课程订单
     */
    @POST("api/OrderCourseOffline/orderDetail")
    Observable<BaseModel<OrderDetailsBean>> getCourseOfflineOrderDetail(
            @Body RequestBody body
    );

    /**
     * /api/OrderCourseOffline/getList
     * 获取线下课程购买记录
     */
    @POST("api/OrderCourseOffline/getList")
    Observable<BaseModel<List<OrderBean>>> getCourseOfflineOrderList(
            @Body RequestBody body
    );

    /**
     * /api/orderCourseOffline/signList
     * 获取线下课程签到记录
     */
    @POST("api/orderCourseOffline/signList")
    Observable<BaseModel<List<OffLineCourseSignBean>>> getOfflineCourseSignList(
            @Body RequestBody body
    );

    /**
     * /api/OrderCourseOffline/sign
     * 线下课签到
     */
    @POST("api/OrderCourseOffline/sign")
    Observable<BaseModel> setCourseOfflineSign(
            @Body RequestBody body
    );

    /**
     * /api/OrderCourseOffline/delete
     * 线下课程删除
     */
    @POST("api/OrderCourseOffline/delete")
    Observable<BaseModel> setCourseOfflineOrderDelete(
            @Body RequestBody body
    );

    /**
     * /api/OrderCourseOffline/cancel
     * 线下课程取消
     */
    @POST("api/OrderCourseOffline/cancel")
    Observable<BaseModel> setCourseOfflineOrderCancel(
            @Body RequestBody body
    );


    /**
     * /api/OrderCourseOffline/mygroup
     * 获取课程群列表
     */
    @POST("/api/OrderCourseOffline/mygroup")
    Observable<BaseModel<List<GroupBean>>> getGroupList(
            @Body RequestBody body
    );


    /**
     * /api/common/ossUpload
     * 上传文件
     */
    @POST("/api/common/ossUpload")
    Observable<BaseModel<JsonObject>> uploadFile(
            @Body RequestBody body
    );

    /**
     * /api/live/goodslist
     * 获取商品列表信息
     */
    @POST("/api/live/goodslist")
    Observable<BaseListModel<GoodListBean>> getGoodList(
            @Body RequestBody body
    );

    /**
     * /api/live/clickup
     * 点赞
     */
    @POST("/api/live/clickup")
    Observable<BaseModel<PraiseResult>> PraiseChange(
            @Body RequestBody body
    );

    /**
     * /api/live/livein
     * 请求房间号并返回一些简单的配置（最大连麦数）
     */
    @POST("/api/live/livein")
    Observable<BaseModel<RoomInfo>> requestRoom(
            @Body RequestBody body
    );

    /**
     * /api/live/goodschangestatus
     * 改变商品状态
     */
    @POST("/api/live/goodschangestatus")
    Observable<BaseModel<PraiseResult>> changeGoodStatus(
            @Body RequestBody body
    );

    /**
     * /api/live/getList
     * 获取直播列表
     */
    @POST("/api/live/getList")
    Observable<BaseListModel<LiveBean>> getLiveList(
            @Body RequestBody body
    );

    /**
     * /api/live/liveinfo
     * 获取直播信息
     */
    @POST("/api/live/liveinfo")
    Observable<BaseModel<LiveBean>> getLiveInfo(
            @Body RequestBody body
    );

    /**
     * /api/live/liveuserinfo
     * 获取用户信息
     */
    @POST("/api/live/liveuserinfo")
    Observable<BaseModel<MemberBean>> getRoomUserInfo(
            @Body RequestBody body
    );

    /**
     * /api/live/formatsay
     * 格式化聊天信息
     * type 类型（1普通聊天2点赞）
     */
    @POST("/api/live/formatsay")
    Observable<BaseModel<ChatResultBean>> formatsay(
            @Body RequestBody body
    );

    /**
     * /api/live/roomuserlist
     * 获取直播间用户列表
     */
    @POST("/api/live/roomuserlist")
    Observable<BaseListModel<MemberBean>> getRoomUserList(
            @Body RequestBody body
    );


    /**
     * /api/index/shareSuccess
     * 通知服务器分享成功，并判断是否要奖励
     */
    @POST("/api/index/shareSuccess")
    Observable<BaseModel> shareSuccess(
            @Body RequestBody body
    );

    /**
     * /api/live/startlive
     * 通知服务器开始直播
     */
    @POST("/api/live/startlive")
    Observable<BaseModel> pushCDN(
            @Body RequestBody body
    );

    /**
     * /api/live/closelive
     * 通知服务器直播结束
     */
    @POST("/api/live/closelive")
    Observable<BaseModel> destoryRoom(
            @Body RequestBody body
    );

    /**
     * /api/live/usershutup
     * 禁言
     */
    @POST("/api/live/usershutup")
    Observable<BaseModel> shutUpUser(
            @Body RequestBody body
    );

    /**
     * /api/live/unusershutup
     * 取消禁言
     */
    @POST("/api/live/unusershutup")
    Observable<BaseModel> removeShutUpUser(
            @Body RequestBody body
    );

    /**
     * /api/live/kickuser
     * 踢出
     */
    @POST("/api/live/kickuser")
    Observable<BaseModel> kickuser(
            @Body RequestBody body
    );

    /**
     * /api/live/reclist
     * 获取直播回放列表
     */
    @POST("/api/live/reclist")
    Observable<BaseListModel<LiveBackBean>> requestBack(
            @Body RequestBody body
    );


    /**
     * @description
     *
     * /api/comment/add
     * 发布留言
     */
    @POST("/api/comment/add")
    Observable<BaseModel> sendComment(
            @Body RequestBody body
    );

    /**
     * @description
     *
     * /api/comment/del
     * 删除留言
     */
    @POST("/api/comment/del")
    Observable<BaseModel> delComment(
            @Body RequestBody body
    );


    /**
     * @description
     *
     * /api/comment/getfirstlist
     * 加载一级评论列表
     */
    @POST("/api/comment/getfirstlist")
    Observable<BaseListModel<CommentBean>> getCommentList(
            @Body RequestBody body
    );


    /**
     * @description
     *
     * /api/comment/getsecondlist
     * 加载二级评论列表
     */
    @POST("/api/comment/getsecondlist")
    Observable<BaseListModel<CommentBean>> getSecondCommentList(
            @Body RequestBody body
    );


    /**
     * @description
     * 提交论坛
     */
    @POST("/api/forum/save")
    Observable<BaseModel> release(
            @Body RequestBody body
    );


    /**
     * @description
     * 获取论坛列表
     */
    @POST("/api/forum/getlist")
    Observable<BaseListModel<ForumBean>> getForumList(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取论坛详情
     */
    @POST("/api/forum/getdetail")
    Observable<BaseModel<ForumDetailsBean>> getForumDetails(
            @Body RequestBody body
    );


    /**
     * @description
     * 获取通知列表
     */
    @POST("/api/notice/getcommentlist")
    Observable<BaseListModel<MessageBean>> getCommentMessageList(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取通知列表
     */
    @POST("/api/notice/getlikelist")
    Observable<BaseListModel<MessageBean>> getLikeList(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取通知列表
     */
    @POST("/api/notice/getfollowlist")
    Observable<BaseListModel<MessageBean>> getFollowList(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取通知列表
     */
    @POST("/api/notice/getsystemlist")
    Observable<BaseListModel<MessageBean>> getSystemMessageList(
            @Body RequestBody body
    );

    /**
     * @description
     * 通知服务器用户要关注
     */
    @POST("/api/user_follow/changestatus")
    Observable<BaseModel<PraiseBean>> addAtten(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取关注列表
     */
    @POST("/api/user_follow/getfollowlist")
    Observable<BaseListModel<FriendListBean>> getAttenList(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取粉丝列表
     */
    @POST("/api/user_follow/getfanslist")
    Observable<BaseListModel<FriendListBean>> getFansList(
            @Body RequestBody body
    );

    /**
     * @description
     * 改变论坛点赞状态
     */
    @POST("/api/like/changestatus")
    Observable<BaseModel<PraiseBean>> changePraise(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取动态列表数据
     */
    @POST("/api/dynamic/getlist")
    Observable<BaseListModel<ForumBean>> getDynamicRecommendList(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取动态关注列表
     */
    @POST("/api/dynamic/getfollowlist")
    Observable<BaseListModel<ForumBean>> getDynamicFollowList(
            @Body RequestBody body
    );

    /**
     * @description
     * 获取动态详情
     */
    @POST("/api/dynamic/getdetail")
    Observable<BaseModel<ForumDetailsBean>> getDynamicDetails(
            @Body RequestBody body
    );

    /**
     * @description
     * 上传动态
     */
    @POST("/api/dynamic/save")
    Observable<BaseModel> DynamicRelease(
            @Body RequestBody body
    );

}
