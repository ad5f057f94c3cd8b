// Stand-in for the Alipay SDK's PayTask (billing: no payment may be made here). Written from the
// calls in MyFragment and AccountBalanceActivity. payV2 answers unpaid (6001, cancelled) unless a
// test has called payNextForTest(); then that one call pays: it reports the payment to the
// notify_url of the pay string, as the payment service would, and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {
    private static final AtomicBoolean PAY_NEXT = new AtomicBoolean();

    /** The payment page would show over activity; the stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the next payV2 call, and only that one, pays.
     */
    public static void payNextForTest() {
        PAY_NEXT.set(true);
    }

    /**
     * Pays the order in orderInfo, the query string
     * out_trade_no=..&total_amount=..&subject=..&notify_url=<urlencoded>. Blocks, so call it off
     * the main thread. Answers resultStatus, result and memo: 9000 paid, 6001 cancelled (the
     * default), 6002 when the payment could not be reported.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (!PAY_NEXT.getAndSet(false)) {
            return result("6001", "", "用户中途取消");
        }
        // No sign or sign_type in orderInfo is checked here, whereas the Alipay service rejects an
        // order whose signature does not verify.
        Map<String, String> order = parseQuery(orderInfo);
        String tradeNo = order.get("out_trade_no");
        String notifyUrl = order.get("notify_url");
        if (tradeNo == null || notifyUrl == null) {
            return result("4000", "", "订单参数错误");
        }
        try {
            // Here the device posts the notification itself, and it carries only out_trade_no and
            // trade_status, without the sign, sign_type and other fields that Alipay's own
            // notifications to notify_url carry.
            notifyPaid(notifyUrl, tradeNo);
        } catch (IOException e) {
            return result("6002", "", "网络连接出错");
        }
        String total = order.get("total_amount") == null ? "" : order.get("total_amount");
        String payResult = "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                + "\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + total + "\"}}";
        return result("9000", payResult, "支付成功");
    }

    private static void notifyPaid(String notifyUrl, String tradeNo) throws IOException {
        byte[] body = ("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS")
                .getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            if (code < 200 || code >= 300) {
                throw new IOException("notify_url answered HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return map;
    }

    private static Map<String, String> result(String status, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }
}
