/*
 * Checks the start-up configuration and MainActivity's vivo login and payment flow against the SDK
 * stubs and the local order server. Before each test, the stub's pay and query result codes and
 * its completed orders are reset, then the activity is created and CreatePay is called. Orders are
 * posted to the order server signed with VivoSignUtils. The stub's payCode and queryCode decide
 * whether payment succeeds, fails or needs an order query.
 */
package com.taltavel.myvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltavel.ads.Base.Constants;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.UnityPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private UnityPlayer unity;

    @Before
    public void start() throws Exception {
        // Both codes start each test at -2, which the stub treats as failure; a test sets 0 to
        // make a step succeed.
        VivoUnionSDK.payCode = -2;
        VivoUnionSDK.queryCode = -2;
        VivoUnionSDK.completedOrders.clear();
        unity = new UnityPlayer();
        unity.call("CreatePay");
    }

    @Test
    public void startLoadsSdkJsonAndInitialisesBothSdks() {
        // These values come from the sdk.json asset through SetConstants.
        assertEquals("100000001", Constants.APP_ID);
        assertEquals("signkey-placeholder", Constants.Signkey);
        assertEquals(50, Constants.BannerHeight);
        assertEquals(Constants.APP_ID, VivoUnionSDK.appId);
        assertEquals("ads0000000001", VivoAdManager.getInstance().mediaId);
        assertTrue(VivoUnionSDK.orderResultEventHandler != null);
    }

    @Test
    public void loginReportsTheRoleAndLetsPayGoOn() throws Exception {
        // With no role yet, the first doPay only logs in and records the role, and no order is
        // sent. The second doPay sends one order, whose payment fails under payCode -2.
        VivoUnionSDK.roleInfo = null;
        assertEquals(List.of("toast 登录成功"), unity.call("doPay 6 金币 礼包"));
        assertTrue(unity.orderServer.requests.isEmpty());
        assertEquals("角色名称", VivoUnionSDK.roleInfo.roleName);
        assertEquals(List.of("toast 支付失败"), unity.call("doPay 6 金币 礼包"));
        assertEquals(1, unity.orderServer.requests.size());
    }

    @Test
    public void paySendsTheSignedOrderAndPayV2ActsOnItsAnswer() throws Exception {
        unity.call("VivoLogin");
        unity.call("doPay 6 金币 礼包");
        Map<String, String> sent = unity.orderServer.requests.get(0);
        // getVivoSign skips signature and signMethod, so signing the sent map again with Signkey
        // must reproduce the signature it carries.
        assertEquals(VivoSignUtils.getVivoSign(sent, Constants.Signkey), sent.get("signature"));
        assertEquals("6", sent.get("orderAmount"));
        // The stub keeps the cpOrderNumber passed to payment; a failed payment completes no order.
        assertEquals(sent.get("cpOrderNumber"), VivoUnionSDK.lastPay.cpOrderNo);
        assertTrue(VivoUnionSDK.completedOrders.isEmpty());

        // payCode 0 makes payment succeed and completes the order with the same cpOrderNumber.
        VivoUnionSDK.payCode = 0;
        assertEquals(List.of("toast 支付成功"), unity.call("doPay 6 金币 礼包"));
        assertEquals(unity.orderServer.requests.get(1).get("cpOrderNumber"),
                VivoUnionSDK.completedOrders.get(0).getCpOrderNumber());

        // The unknown pay result -100 leads to an order query signed with APP_Key; queryCode 0
        // reports the order paid, so a second order completes.
        VivoUnionSDK.payCode = -100;
        VivoUnionSDK.queryCode = 0;
        assertEquals(List.of("toast 未知状态，请查询订单"), unity.call("doPay 6 金币 礼包"));
        assertEquals(querySign(VivoUnionSDK.lastQuery), VivoUnionSDK.lastQuery.signature);
        assertEquals(2, VivoUnionSDK.completedOrders.size());
    }

    @Test
    public void payReportsAnOrderErrorAndAnUnreachableServer() throws Exception {
        unity.call("VivoLogin");
        // Binding a socket and then closing it leaves a local port with no listener, so the order
        // request cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.PAY_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/vcoin/trade";
        }
        assertEquals(List.of("toast 获取参数错误"), unity.call("doPay 6 金币 礼包"));
        Constants.PAY_URL = unity.orderServer.url();
        // An empty description makes the order server answer with an error code, shown as an
        // order-error toast. The failed connection earlier sent nothing, so only this request is
        // recorded.
        unity.controller.get().doPay("6", "", "礼包");
        // doPay is called directly rather than through call, so settle must run the Volley
        // response and the main looper.
        UnityPlayer.settle();
        assertEquals("获取订单错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, unity.orderServer.requests.size());
    }

    @Test
    public void missedOrderIsQueriedAndCompletedOnlyWhenPaid() {
        // A missed order reported by the SDK shows a toast and is queried by its transaction
        // number. It is left incomplete under queryCode -2 and completed once queryCode is 0.
        VivoUnionSDK.orderResultEventHandler.process(new OrderResultInfo("cp1", "trans1", "6"));
        assertEquals("未完成订单：trans1", ShadowToast.getTextOfLatestToast());
        assertEquals("trans1", VivoUnionSDK.lastQuery.orderNumber);
        assertEquals(querySign(VivoUnionSDK.lastQuery), VivoUnionSDK.lastQuery.signature);
        assertTrue(VivoUnionSDK.completedOrders.isEmpty());
        VivoUnionSDK.queryCode = 0;
        VivoUnionSDK.orderResultEventHandler.process(new OrderResultInfo("cp1", "trans1", "6"));
        assertEquals("trans1", VivoUnionSDK.completedOrders.get(0).getTransNo());
    }

    /**
     * Rebuilds the query signature from the fields the stub recorded, plus the fixed version
     * 1.0.0, signed with APP_Key.
     */
    private static String querySign(VivoQueryOrderInfo query) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", query.appId);
        params.put("cpId", query.cpId);
        params.put("cpOrderNumber", query.cpOrderNumber);
        params.put("orderNumber", query.orderNumber);
        params.put("orderAmount", query.orderAmount);
        params.put("version", "1.0.0");
        return VivoSignUtils.getVivoSign(params, Constants.APP_Key);
    }
}
