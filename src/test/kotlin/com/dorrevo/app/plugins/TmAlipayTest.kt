package com.dorrevo.app.plugins

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TmAlipayTest {
    @Test
    fun payV2HandsTheOrderToTheSdkAndPassesItsAnswerBack() {
        val host = startHost(TmAlipay::class.java)
        val order = "app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22T1%22%7D&method=alipay.trade.app.pay&sign=x"

        val answer = host.call("TmAlipay", "payV2", JSONObject().put("orderStr", order))

        // The real Alipay SDK answers, unpaid: Robolectric's clock starts near zero, which the SDK's
        // guard against repeated payments takes for a second call too soon (5000), so it goes to no server.
        assertEquals(answer.toString(), true, answer.getBoolean("success"))
        val sdk = answer.getJSONObject("data")
        assertEquals("5000", sdk.getString("resultStatus"))
        assertEquals("重复请求", sdk.getString("memo"))
        assertEquals("", sdk.getString("result"))
    }
}
