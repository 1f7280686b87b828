package com.dorrevo.app.feature.entitlement

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 支付宝相关接口（Retrofit service）：创建订单、按商户订单号查询订单状态。
 */
interface AlipayApi {
    /**
     * 创建支付宝订单。
     *
     * [channel] 默认 `wap`；[productId] 为空时使用服务端默认商品。
     */
    @POST("pay/alipay/create")
    suspend fun create(
        @Query("channel") channel: String = "wap",
        @Query("productId") productId: String? = null,
    ): AlipayOrder

    /** 按商户订单号查订单状态。 */
    @GET("pay/alipay/order/{outTradeNo}")
    suspend fun order(@Path("outTradeNo") outTradeNo: String): AlipayOrderStatus
}
