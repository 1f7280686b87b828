/*
 * Exposes an Alipay payment call to the web front end. payV2 validates the order string and the
 * current activity, then runs the SDK's PayTask on a new thread. It copies three result fields
 * back as strings and turns any SDK exception into a rejection. Control returns to JavaScript only
 * through the call's resolve or reject.
 */
package com.dorrevo.app.plugins;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.Map;

/**
 * 支付宝支付：payV2({orderStr}) 在子线程调用 PayTask，
 * 结果以 {resultStatus, memo, result} 回传给前端；SDK 调用抛错时 reject。
 */
@CapacitorPlugin(name = "TmAlipay")
public class TmAlipay extends Plugin {

    @PluginMethod
    public void payV2(PluginCall call) {
        final String orderStr = call.getString("orderStr");
        if (orderStr == null || orderStr.isEmpty()) {
            call.reject("orderStr required");
            return;
        }
        final Activity activity = getActivity();
        if (activity == null) {
            call.reject("no activity");
            return;
        }
        // PayTask 在子线程中调用。
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask task = new PayTask(activity);
                    // The call returns only once the result map is available, which is why it
                    // stays off the calling thread. The activity captured before the thread starts
                    // is the one it receives.
                    Map<String, String> result = task.payV2(orderStr, true);
                    // 把 SDK 返回的字段原样透传给前端。
                    JSObject out = new JSObject();
                    out.put("resultStatus", str(result.get("resultStatus")));
                    out.put("memo", str(result.get("memo")));
                    out.put("result", str(result.get("result")));
                    call.resolve(out);
                } catch (Throwable t) {
                    call.reject("alipay payV2 failed: " + t.getMessage());
                }
            }
        }).start();
    }

    /**
     * Maps a missing key to "", so the front end always receives a string for each of the three
     * fields.
     */
    private static String str(String value) { return value == null ? "" : value; }
}
