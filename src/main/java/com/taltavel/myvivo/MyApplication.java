/*
 * Application entry point that initialises VivoUnionSDK and the ad manager with ids from
 * Constants, and handles orders whose result was not delivered. The OrderResultEventHandler it
 * registers shows the transaction number, queries the order through queryOrderResult and, when the
 * query returns code 0, reports completion with sendCompleteOrderNotification; PayListenerProxy
 * uses the same two static helpers. SetConstants copies the keys of sdkJson into Constants, and
 * the string constants name the parameters of the signed maps built here and in
 * MainActivity.doPay.
 */
package com.taltavel.myvivo;

import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.taltavel.ads.Base.BaseApplication;
import com.taltavel.ads.Base.Constants;

import java.util.HashMap;

import org.json.JSONException;

public class MyApplication extends BaseApplication{
    private static MyApplication _instance;

    public static MyApplication getInstance() {
        return _instance;
    }

    @Override
    public void onCreate () {
        // _instance is set before super.onCreate, so getInstance already returns this object
        // during base initialisation.
        _instance = this;
        super.onCreate();
        Log.e(TAG, "onCreate: 初始化sdk");
        // Both inits read Constants.APP_ID and APP_ID_Ads, so those must already hold the
        // configured ids when super.onCreate returns.
        VivoUnionSDK.initSdk(this, Constants.APP_ID, false);
        VivoAdManager.getInstance().init(this,Constants.APP_ID_Ads);
        initSdk();
        // The handler is registered on every app start and receives orders for which the SDK holds
        // an unfinished result.
        registerOrderResultEventHandler(new OrderResultEventHandler() {
            @Override
            public void process(OrderResultInfo orderResultInfo) {
                Log.i(TAG, "process: "+orderResultInfo.toString());
                Toast.makeText(getApplicationContext(),"未完成订单："+orderResultInfo.getTransNo(),Toast.LENGTH_SHORT).show();
                queryOrderResult(orderResultInfo.getCpOrderNumber(), orderResultInfo.getTransNo(), orderResultInfo.getProductPrice(), new QueryOrderCallback() {
                    @Override
                    public void onResult(int code, OrderResultInfo orderResultInfo) {
                        // Only query code 0 leads to a completion report; other codes are ignored.
                        if (code == 0){
                            sendCompleteOrderNotification(orderResultInfo);
                        }
                    }
                });
            }
        });
    }
    private static final String TAG = "Application";

    private void initSdk() {

    }
    /**
     * @param eventHandler
     * @see OrderResultEventHandler
     * 注册订单查询回调
     */
    public static void registerOrderResultEventHandler(OrderResultEventHandler eventHandler) {
        VivoUnionSDK.registerOrderResultEventHandler(eventHandler);
    }
    /*
     * 查询订单结果接口
     * @param cpOrderNumber
     * @param orderNumber
     * @param orderAmount
     * @param callback
     */
    public static void queryOrderResult(String cpOrderNumber, String orderNumber,
                                        String orderAmount,QueryOrderCallback callback){
        // The map is used only to compute the signature, while the query itself is built from the
        // same values through the builder, so the two must stay in step. It is signed with
        // Constants.APP_Key and version "1.0.0", whereas doPay uses Signkey and "1.0".
        HashMap<String, String> map = new HashMap<>();
        map.put(APP_ID_PARAM, Constants.APP_ID);
        map.put(CP_ID_PARAM, Constants.CP_ID);
        map.put(CP_ORDER_NUMBER, cpOrderNumber);
        map.put(ORDER_NUMBER, orderNumber);
        map.put(ORDER_AMOUNT, orderAmount);
        map.put(VERSION, "1.0.0");
        //生成签名
        String sign = VivoSignUtils.getVivoSign(map, Constants.APP_Key);
        //构造查询订单参数类
        VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(sign);
        builder.appId(Constants.APP_ID)
                .cpId(Constants.CP_ID)
                .cpOrderNumber(cpOrderNumber)
                .orderNumber(orderNumber)
                .orderAmount(orderAmount);
        // The result is delivered asynchronously to callback.
        VivoUnionSDK.queryOrderResult(builder.build(),callback);
    }

    /*
     *  上报补单成功/失败接口，用于上报补单结果
     */
    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo){
        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
    }
    /**
     * Parameter names for signed maps; ORDER_AMOUNT, CP_ID_PARAM, APP_ID_PARAM, CP_ORDER_NUMBER
     * and VERSION are also used by MainActivity.doPay.
     */
    public static final String APP_ID_PARAM = "appId";
    public static final String CP_ID_PARAM = "cpId";
    public static final String CP_ORDER_NUMBER = "cpOrderNumber";
    public static final String NOTIFY_URL = "notifyUrl";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String ORDER_AMOUNT = "orderAmount";
    public static final String PRODUCT_DESC = "productDesc";
    public static final String PRODUCT_NAME = "productName";
    public static final String EXT_INFO = "extInfo";
    public static final String VERSION = "version";

    //角色信息上报接口参数
    public static final String ROLE_ID = "roleId"; // 角色 id
    public static final String LEVEL = "level"; // 角色等级
    public static final String ROLE_NAME = "roleName"; // 角色名
    public static final String SERVER_NAME = "serverName"; // 区服名称
    public static final String PARTY = "party"; // 帮派名称
    public static final String VIP = "vip"; // VIP 等级
    public static final String BALANCE = "balance"; // 虚拟货币余额
    @Override
    protected void SetConstants() {
        // One try wraps all reads, so the first missing or mistyped key throws JSONException and
        // leaves that field and every later one at its previous value.
        try {
            Constants.APP_ID= sdkJson.getString("APP_ID");
            Constants.CP_ID =sdkJson.getString("CP_ID");
            Constants.Signkey=sdkJson.getString("Signkey");
            Constants.APP_Key=sdkJson.getString("APP_Key");
            Log.w("test",Constants.APP_ID+"  "+Constants.CP_ID);
            Constants.APP_ID_Ads = sdkJson.getString("APP_ID_Ads");
            Constants.APP_Title  = sdkJson.getString("SPLASH_Title");
            Constants.APP_DESC = sdkJson.getString("SPLASH_Desc");
            Constants.AD_SPLASH  = sdkJson.getString("AD_SPLASH");
            Constants.AD_BANNER = sdkJson.getString("AD_BANNER");
            Constants.AD_INTER_1  = sdkJson.getString("AD_INTER_1");
            Constants.AD_NAITVE_1 = sdkJson.getString("AD_NAITVE_1");
            Constants.AD_VIDEO_1 = sdkJson.getString("AD_VIDEO_1");
            Constants.AD_FullVIDEO_1 = sdkJson.getString("AD_FullVIDEO_1");
            Constants.AD_INTER_2  = sdkJson.getString("AD_INTER_2");
            Constants.AD_NAITVE_2 = sdkJson.getString("AD_NAITVE_2");
            Constants.AD_VIDEO_2 = sdkJson.getString("AD_VIDEO_2");
            Constants.AD_FullVIDEO_2 = sdkJson.getString("AD_FullVIDEO_2");

            Constants.AD_INTER_3  = sdkJson.getString("AD_INTER_3");
            Constants.AD_NAITVE_3 = sdkJson.getString("AD_NAITVE_3");
            Constants.AD_VIDEO_3 = sdkJson.getString("AD_VIDEO_3");
            Constants.AD_FullVIDEO_3 = sdkJson.getString("AD_FullVIDEO_3");

            // org.json's getBoolean and getInt also accept strings they can convert, such as
            // "true" or "640".
            Constants.IsPortrait = sdkJson.getBoolean("IsPortrait");
            Constants.BannerWidth = sdkJson.getInt("BannerWidth");
            Constants.BannerHeight = sdkJson.getInt("BannerHeight");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
