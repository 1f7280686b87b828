/*
 * Declares the Retrofit endpoints of the auth feature as Kotlin suspend functions: the trailing
 * Continuation parameter is how each suspend method appears from Java, and the Object return is
 * its suspended result. The send-code calls return a SentResponse. Code login, WeChat login,
 * bind-email and bind-phone return an AuthResponse, which carries a required token and the
 * account's link flags. Profile update, WeChat bind and me return a UserResponse, while logout and
 * account deletion take no body and return an OkResponse. Paths are relative, so Retrofit resolves
 * them against its base URL.
 */
package com.dorrevo.app.feature.auth;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 认证接口：短信 / 邮箱验证码、微信 APP 登录（[wechatLogin]），以及登录后的账号操作。
 */
public interface AuthApi {

    /** 更新用户档案，返回最新 [UserResponse]。 */
    @POST("auth/profile")
    Object updateProfile(@Body UpdateProfileRequest body, Continuation<? super UserResponse> $completion);

    /** 给手机号发短信验证码。 */
    @POST("auth/sms/send")
    Object sendSms(@Body SendSmsRequest body, Continuation<? super SentResponse> $completion);

    /**
     * Posts a SendEmailRequest to auth/email/send and suspends until a SentResponse arrives; it is
     * the email counterpart of sendSms.
     */
    @POST("auth/email/send")
    Object sendEmailCode(@Body SendEmailRequest body, Continuation<? super SentResponse> $completion);

    /** 验证码登录 */
    @POST("auth/code-login")
    Object codeLogin(@Body CodeLoginRequest body, Continuation<? super AuthResponse> $completion);

    /** 微信 APP 登录。 */
    @POST("auth/wechat/app-login")
    Object wechatLogin(@Body WechatLoginRequest body, Continuation<? super AuthResponse> $completion);

    /** 绑定邮箱，返回 [AuthResponse]。 */
    @POST("auth/bind-email")
    Object bindEmail(@Body BindEmailRequest body, Continuation<? super AuthResponse> $completion);

    /** 已登录用户绑定微信，返回 [UserResponse]。 */
    @POST("auth/wechat/bind")
    Object bindWechat(@Body WechatLoginRequest body, Continuation<? super UserResponse> $completion);

    /** 绑定手机号，返回 [AuthResponse]。 */
    @POST("auth/bind-phone")
    Object bindPhone(@Body BindPhoneRequest body, Continuation<? super AuthResponse> $completion);

    /** 当前登录用户，返回 [UserResponse]。 */
    @GET("auth/me")
    Object me(Continuation<? super UserResponse> $completion);

    /** 登出。 */
    @POST("auth/logout")
    Object logout(Continuation<? super OkResponse> $completion);

    /** 注销账号。 */
    @DELETE("auth/account")
    Object deleteAccount(Continuation<? super OkResponse> $completion);
}
