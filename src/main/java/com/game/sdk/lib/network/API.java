package com.game.sdk.lib.network;

import com.game.sdk.lib.bean.BaseResponse;
import com.game.sdk.lib.bean.MobileCaptchaResult;
import com.game.sdk.lib.bean.OrderPayParams;
import com.game.sdk.lib.bean.RealNameResponse;
import com.game.sdk.lib.bean.UserResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * HTTP请求路由
 */
public interface API {

    /**
     * 获取手机验证码
     */
    @POST("chuanshe/sdk/login/sendCode")
    Observable<BaseResponse<MobileCaptchaResult>> sendCode(@Body Map<String, Object> param);

    /**
     * 注册接口
     */
    @POST("chuanshe/sdk/login/register")
    Observable<BaseResponse<UserResponse>> register(@Body Map<String, Object> param);

    /**
     * 验证码登录
     */
    @POST("chuanshe/sdk/login/login")
    Observable<BaseResponse<UserResponse>> loginByMobile(@Body Map<String, Object> param);

    /**
     * 密码登录
     */
    @POST("chuanshe/sdk/login/passwordLogin")
    Observable<BaseResponse<UserResponse>> loginByPassword(@Body Map<String, Object> param);

    /**
     * 修改密码
     */
    @POST("chuanshe/sdk/login/editPassword")
    Observable<BaseResponse<Object>> modifyPassword(@Body Map<String, Object> param);

    /**
     * 绑定手机号
     */
    @POST("chuanshe/sdk/login/bindTel")
    Observable<BaseResponse<Object>> bindTel(@Body Map<String, Object> param);

    /**
     * 获取实名认证状态
     */
    @POST("chuanshe/sdk/center/getAccountStatus")
    Observable<BaseResponse<RealNameResponse>> getAccountStatus();

    /**
     * 实名认证
     */
    @POST("chuanshe/sdk/center/approveTrueName")
    Observable<BaseResponse<RealNameResponse>> approveTrueName(@Body Map<String, Object> param);

    /**
     * 查询用户信息
     */
    @POST("chuanshe/sdk/center/queryUserMessage")
    Observable<BaseResponse<UserResponse>> getUserInfo();

    /**
     * 获取订单数据
     */
    @POST("chuanshe/sdk/order/generateOrder")
    Observable<BaseResponse<OrderPayParams>> generateOrder(@Body Map<String, Object> param);

    /**
     * 验证当前账号是否已绑定手机号
     */
    @GET("chuanshe/sdk/login/checkBindPhone/{userName}")
    Observable<BaseResponse<Object>> checkUserNameExists(@Path("userName") String userName);
}
