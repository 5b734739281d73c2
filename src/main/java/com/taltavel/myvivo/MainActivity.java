/*
 * Connects a caller's IUnityListener to VivoUnionSDK login and payment and to a set of ad
 * handlers. Login results reach mAccountCallback, which stores the openId. doPay needs that
 * openId: it posts a signed order to Constants.PAY_URL with Volley and, when respCode is "200",
 * starts VivoUnionSDK.payV2 with the callback held by the PayListenerProxy that CreatePay builds,
 * so CreatePay must run before a logged-in doPay. Banner, interstitial and video calls are posted
 * to the UI thread and act on bannerHandler and the handler lists, where index 0 is the one shown
 * and indices 0 and 1 are preloaded. The full-video methods have empty bodies, and
 * mActivityBridge, when non-null, receives resume, pause and back events.
 */
package com.taltavel.myvivo;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.taltavel.ads.Base.BaesActivity;
import com.taltavel.ads.Base.Constants;
import com.taltavel.ads.Base.Hander.BannerHandler;
import com.taltavel.ads.Base.Hander.E_AdsStata;
import com.taltavel.ads.Base.Hander.FullVideoHandler;
import com.taltavel.ads.Base.Hander.InterstitialHandler;
import com.taltavel.ads.Base.Hander.VideoHandler;
import com.taltavel.ads.Base.JsonParser;
import com.taltavel.ads.Base.Listener.IUnityListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaesActivity {
    /**
     * Built by CreatePay; doPay writes the order number and amount into it and reads its
     * mVivoPayCallback, so it must exist before doPay takes its logged-in path.
     */
    PayListenerProxy payListenerProxy;
    private VivoPayInfo mVivoPayInfo;
    /**
     * Signature of the latest order, computed in doPay and read again in the response listener
     * when VivoPayInfo is built; a second doPay before the first response arrives overwrites it.
     */
    String sign;
    public  ActivityBridge mActivityBridge;
    /**
     * Stays empty until onVivoAccountLogin stores the openId; doPay treats the empty string as
     * "not logged in".
     */
    private String mOpenId = "";
   /**
    * Handlers in creation order: CreateInterstitial appends, LoadInterstitial preloads indices 0
    * and 1, ShowInterstitial and IsInterstitialLoaded use only index 0, and CloseInterstitial
    * empties the list.
    */
   public  ArrayList<InterstitialHandler> interstitialHandlers=new ArrayList<>();
   /**
    * Same layout as interstitialHandlers: CreateVideo appends, LoadVideo preloads indices 0 and 1,
    * ShowVideo uses index 0, and CloseVideo clears the list.
    */
   public   ArrayList<VideoHandler> videoHandlers=new ArrayList<>();
    /**
     * Nothing in this class adds to this list, and the full-video methods have empty bodies, so
     * IsFullVideoLoaded returns false unless outside code fills the list.
     */
    public   ArrayList<FullVideoHandler> fullVideoHandlers=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means login results reach mAccountCallback; VivoLogin only starts the
        // login.
        VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
    }
    @Override
    public void CreatePay(IUnityListener listener) {
        // Each call replaces the proxy, so later payments report to the newest listener.
        payListenerProxy=new PayListenerProxy(listener);
    }

    /**
     * Account callback registered in onCreate; only a successful login changes state here, while
     * cancel and logout do nothing.
     */
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            // Storing the openId switches doPay from starting a login to placing an order; it is
            // also passed as extUid in the pay info.
            mOpenId = openId;
            // A fixed role record is reported after every successful login.
            VivoRoleInfo vivoRoleInfo = new VivoRoleInfo("角色ID", "角色等级",
                    "角色名称", "区服ID", "区服名称");
            VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
            Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVivoAccountLoginCancel() {

        }

        @Override
        public void onVivoAccountLogout(int i) {

        }
    };
    /**
     * Only opens the SDK login; the outcome arrives later in mAccountCallback, not as a return
     * value.
     */
    public  void VivoLogin(){
        VivoUnionSDK.login(this);
     }
    @Override
    public void doPay(String PriceNumber,String ProductDesc,String ProducName) {
        // Without an openId this call only starts a login and drops the purchase, so the caller
        // must call doPay again after login succeeds.
        if ("".equals(mOpenId)) {
            VivoLogin();
        } else {
            /*
             * @params orderAmount
             * @params orderTitle
             * @params orderDesc
             * @params orderTime
             * @params cpId
             * @params appId
             * @params version
             * @params cpOrderNumber
             * @params signature & signMethod
             */
            String cpPayOrderNumber = UUID.randomUUID().toString().replaceAll("-", "");
            // A random UUID with its hyphens removed gives a 32-character hex order number; for
            // example 123e4567-e89b-12d3-a456-426614174000 becomes
            // 123e4567e89b12d3a456426614174000. The proxy keeps it together with the amount so
            // that an unknown pay result can be queried later.
            payListenerProxy.cpPayOrderNumber =cpPayOrderNumber;
            payListenerProxy.cpOrderAmount =PriceNumber;
            // The map is final so the anonymous request's getParams can return it; the same map is
            // signed and then sent as the POST body.
            final HashMap<String, String> params = new HashMap<String, String>();
            //订单金额（元）
            params.put(MyApplication.ORDER_AMOUNT, PriceNumber);
            //订单描述
            params.put("orderDesc", ProductDesc);
            //订单标题，即商品名
            params.put("orderTitle", ProducName);
            //订单时间
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            // orderTime is 14 digits, from year down to second, in the device's local time zone.
            String orderTime = df.format(date);
            params.put("orderTime", orderTime);
            params.put(MyApplication.CP_ID_PARAM, Constants.CP_ID);
            params.put(MyApplication.APP_ID_PARAM, Constants.APP_ID);
            params.put(MyApplication.CP_ORDER_NUMBER, cpPayOrderNumber);
            params.put(MyApplication.VERSION, "1.0");

            //在客户端生成签名
            sign =VivoSignUtils.getVivoSign(params, Constants.Signkey);
            // Only the entries put before getVivoSign ran are in the signed map; signature and
            // signMethod are added afterwards and are not part of it.
            params.put("signature", sign);
            //SIGN_METHOD
            params.put("signMethod", "MD5");

            // A new queue is created for each order. Volley delivers the listeners on the main
            // thread, which lets them show toasts and call payV2.
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.PAY_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObjectResult = null;
                    try {
                        jsonObjectResult = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String respCode = JsonParser.getString(jsonObjectResult, "respCode");
                    // Only respCode "200" continues to payment; any other code ends with an
                    // order-error toast.
                    if (respCode.equals("200")) {
                        // The pay info combines the order number stored in the proxy, the captured
                        // price, description and name, the field sign, and the openId as extUid.
                        mVivoPayInfo = new VivoPayInfo.Builder().setAppId(Constants.APP_ID).setCpOrderNo(payListenerProxy.cpPayOrderNumber)
                                .setOrderAmount(PriceNumber).setProductDesc(ProductDesc)
                                .setProductName(ProducName).setVivoSignature(sign).setExtUid(mOpenId).build();
                        if (payListenerProxy.mVivoPayCallback==null)
                        {
                            Log.w("mVivoPayCallback","payListenerProxy.mVivoPayCallback==null : ");
                        }
                        else {
                            Log.w("mVivoPayCallback","payListenerProxy.mVivoPayCallback  not   null : ");
                        }
                        // The outcome of the payment is reported through the proxy's
                        // mVivoPayCallback, not here.
                        VivoUnionSDK.payV2(MainActivity.this,  mVivoPayInfo,payListenerProxy.mVivoPayCallback);
                    } else {
                        Toast.makeText(MainActivity.this, "获取订单错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP failures end here with a toast, and the order is not
                    // retried.
                    Toast.makeText(MainActivity.this, "获取参数错误", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams to build the form-encoded POST body, so the server
                    // receives exactly the signed map plus signature and signMethod.
                    return params;
                }
            };
            queue.add(stringRequest);
            queue.start();
        }
    }
    @Override
    public void exitGame() {
        // The SDK shows its exit prompt. Confirming finishes BaesActivity.activity and then kills
        // the process; cancelling leaves the app running.
        VivoUnionSDK.exit(MainActivity.this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                BaesActivity.activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onExitCancel() {

            }
        });
    }

    /**
     * Only index 0 is reported, the same handler that ShowInterstitial shows; an empty list counts
     * as not loaded.
     */
    public boolean IsInterstitialLoaded() {
        if (interstitialHandlers.size()==0)
        {
          return   false;
        }
       return  interstitialHandlers.get(0).IsLoaded();
    }
    public boolean IsVideoLoaded() {
        if (videoHandlers.size()==0)
        {
            return   false;
        }
        return  videoHandlers.get(0).IsLoaded();
    }
    public boolean IsFullVideoLoaded() {
        if (fullVideoHandlers.size()==0)
        {
            return   false;
        }
        return  fullVideoHandlers.get(0).IsLoaded();
    }
     /**
      * Single banner slot: CreateBanner fills it only while it is null and CloseBanner clears it,
      * so a new ad id only takes effect after the banner is closed.
      */
     BannerHandler bannerHandler;
    public void CreateBanner(IUnityListener listener,String  adid) {
        Log.e("CreateBanner","---------------  CreateBanner 成功-------------------"+adid);
        Constants.AD_BANNER =adid;
        // Creation runs on the UI thread, like every ad call below, so the handler lists and
        // bannerHandler are only changed there.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (bannerHandler==null)
                {
                    bannerHandler=new BannerHandler();
                    bannerHandler.Create(listener,Constants.AD_BANNER);
                }
            }
        });
    }

    @Override
    public void LoadBanner() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // Load, Show and Close called before CreateBanner's Runnable has run do nothing,
                // because the field is still null.
                if (bannerHandler!=null)
                {
                    bannerHandler.Load();
                }
            }
        });
    }

    @Override
    public void ShowBanner() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (bannerHandler!=null)
                {
                    bannerHandler.Show();
                }
            }
        });
    }

    @Override
    public void CloseBanner() {
     runOnUiThread(new Runnable() {
         @Override public void run() {
             if (bannerHandler!=null)
             {
                 bannerHandler.Close();
                 // Setting the field to null lets the next CreateBanner build a fresh handler.
                 bannerHandler=null;
             }
         }
     });
    }

    public void CreateFullVideo(IUnityListener listener) {
    }

    public void LoadFullVideo() {
    }

    public void ShowFullVideo() {
    }

    public void CloseFullVideo() {
    }
    public void CreateInterstitial(IUnityListener listener,String  adid) {
        Log.e("CreateInterstitial","---------------  CreateInterstitial 成功-------------------"+adid);
         Constants.AD_INTER_1 =adid;
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // An empty ad id creates no handler. Each non-empty call appends one more handler,
                // so two CreateInterstitial calls give the two slots that LoadInterstitial
                // preloads.
                if (!"".equals(Constants.AD_INTER_1)) {
                    InterstitialHandler interstitialHandler=new InterstitialHandler();
                    interstitialHandler.Create(listener,Constants.AD_INTER_1);
                    interstitialHandlers.add(interstitialHandler);
                }
            }
        });
    }

    @Override
    public void LoadInterstitial() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // With two or more handlers, only indices 0 and 1 are managed. Each is loaded
                // unless it is already Loaded, Loading or Showing, so repeated calls don't restart
                // an ad in progress. For example, if index 0 is Showing and index 1 is in any
                // other state, only index 1 is loaded. Handlers past index 1 are never loaded
                // here.
                int size=interstitialHandlers.size();
                if (size>1)
                {
                    boolean isFirstBusy=false;
                    Log.e("LoadInterstitial_1",interstitialHandlers.get(0).state.toString());
                    Log.e("LoadInterstitial_2",interstitialHandlers.get(1).state.toString());
                    if (interstitialHandlers.get(0).state==E_AdsStata.Loaded||
                            interstitialHandlers.get(0).state==E_AdsStata.Loading||
                            interstitialHandlers.get(0).state==E_AdsStata.Showing)
                    {
                        isFirstBusy=true;
                    }
                    if (!isFirstBusy){interstitialHandlers.get(0).Load();}
                    boolean isSecondBusy=false;
                    if (interstitialHandlers.get(1).state==E_AdsStata.Loaded||
                            interstitialHandlers.get(1).state==E_AdsStata.Loading||
                            interstitialHandlers.get(1).state==E_AdsStata.Showing){isSecondBusy=true;}
                   if (!isSecondBusy){interstitialHandlers.get(1).Load();}
                }
                else if (interstitialHandlers.size()==1) {
                    interstitialHandlers.get(0).Load();
                }
            }
        });
    }

    @Override
    public void ShowInterstitial() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (interstitialHandlers.size()==0)
                {
                    return;
                }
             InterstitialHandler interstitialHandler=   interstitialHandlers.get(0);
                Log.w("ShowInterstitial",interstitialHandler.state.toString());
                // A Loaded head is shown at once. Otherwise a load is started, RefreshIndex is
                // called, and index 0 is read again and shown only if it already reports loaded.
                if (interstitialHandler.state==E_AdsStata.Loaded)
                {
                    interstitialHandler.Show();
                }
                else {
                    interstitialHandler.Load();
                    interstitialHandler.RefreshIndex();
                    if (interstitialHandlers.get(0).IsLoaded())
                    {
                        interstitialHandlers.get(0).Show();
                    }
                }
            }
        });
    }

    @Override
    public void CloseInterstitial() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // After clearing, Load and Show do nothing until CreateInterstitial adds a handler
                // again.
                interstitialHandlers.clear();
            }
        });
    }

    public void CreateVideo(IUnityListener listener,String  adid) {
        Constants.AD_VIDEO_1 =adid;
        Log.e("CreateVideo","---------------  CreateVideo 成功-------------------"+adid);
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // An empty ad id adds no handler; each non-empty call appends one.
                if (!"".equals(Constants.AD_VIDEO_1)) {
                    VideoHandler videoHandler=new VideoHandler();
                    videoHandler.Create(listener,Constants.AD_VIDEO_1);
                    videoHandlers.add(videoHandler);
                }
            }
        });
    }

    @Override
    public void LoadVideo() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // Same two-slot rule as LoadInterstitial: indices 0 and 1 are loaded unless
                // Loaded, Loading or Showing, and a lone handler is always loaded.
                int size=videoHandlers.size();
                if (size>1)
                {
                    boolean isFirstBusy=false;
                    if (videoHandlers.get(0).state==E_AdsStata.Loaded||
                            videoHandlers.get(0).state==E_AdsStata.Loading||
                            videoHandlers.get(0).state==E_AdsStata.Showing)
                    {
                        isFirstBusy=true;
                    }
                    if (!isFirstBusy)
                    {
                        videoHandlers.get(0).Load();
                    }
                    boolean isSecondBusy=false;
                    if (videoHandlers.get(1).state==E_AdsStata.Loaded||
                            videoHandlers.get(1).state==E_AdsStata.Loading||
                            videoHandlers.get(1).state==E_AdsStata.Showing){isSecondBusy=true;}
                    if (!isSecondBusy){videoHandlers.get(1).Load();}

                }
                else if (videoHandlers.size()==1){
                    videoHandlers.get(0).Load();
                }

            }
        });
    }

    @Override
    public void ShowVideo() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (videoHandlers.size()==0)
                {
                    return;
                }
                // Unlike ShowInterstitial, this calls Show on index 0 without checking its state.
                videoHandlers.get(0).Show();
            }
        });
    }

    @Override
    public void CloseVideo() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // After clearing, ShowVideo and LoadVideo do nothing until CreateVideo adds a
                // handler.
                videoHandlers.clear();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded only when mActivityBridge has been set.
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }
    @Override
    public void onBackPressed() {
        // When the bridge consumes the back press it returns true, and the default handling, which
        // can finish the activity, is skipped.
        if (mActivityBridge != null && mActivityBridge.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
