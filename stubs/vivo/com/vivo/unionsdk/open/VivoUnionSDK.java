// Stand-in for the vivo union SDK (sign-in and billing, not rebuilt): a stand-in account logs in at once, and billing
// answers unpaid: only a test's own call sets payCode or queryCode to 0 (paid) or hands the handler a missed order.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {
    public static String appId;
    public static int payCode = -2;
    public static int queryCode = -2;
    public static VivoRoleInfo roleInfo;
    public static VivoPayInfo lastPay;
    public static VivoQueryOrderInfo lastQuery;
    public static OrderResultEventHandler orderResultEventHandler;
    public static final List<OrderResultInfo> completedOrders = new ArrayList<>();
    private static VivoAccountCallback accountCallback;

    /**
     * Context and the debug flag are ignored in this stub, which keeps only appId, unlike the real
     * SDK, which initializes itself with them.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        accountCallback.onVivoAccountLogin("player", "openid-player", UUID.randomUUID().toString());
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        roleInfo = info;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏？").setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel()).show();
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        lastPay = info;
        String transNo = UUID.randomUUID().toString().replace("-", "");
        callback.onVivoPayResult(payCode, new OrderResultInfo(info.cpOrderNo, transNo, info.orderAmount));
    }

    public static void queryOrderResult(VivoQueryOrderInfo info, QueryOrderCallback callback) {
        lastQuery = info;
        callback.onResult(queryCode, new OrderResultInfo(info.cpOrderNumber, info.orderNumber, info.orderAmount));
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        orderResultEventHandler = handler;
    }

    /**
     * Only appends the order to completedOrders in this stub, whereas the real call reports the
     * finished order to vivo's service.
     */
    public static void sendCompleteOrderNotification(OrderResultInfo info) {
        completedOrders.add(info);
    }
}
