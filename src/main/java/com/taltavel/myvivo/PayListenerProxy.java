/*
 * Holds the VivoPayCallback that MainActivity.doPay passes to payV2, along with the order number
 * and amount of the latest order. The result code decides the action: 0 shows a toast and sends a
 * completion notice, -1 shows a cancel toast, -100 queries the order with the stored number and
 * amount and sends a notice when the query returns code 0, and any other code shows a failure
 * toast.
 */
package com.taltavel.myvivo;

import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.taltavel.ads.Base.Constants;
import com.taltavel.ads.Base.Listener.BaseListenerProxy;
import com.taltavel.ads.Base.Listener.IUnityListener;

public class PayListenerProxy extends BaseListenerProxy {
    private static final String TAG = "MainActivity";

    public PayListenerProxy(IUnityListener iUnityListener) {
        super(Constants.Pay, iUnityListener);
    }
    /**
     * Set by doPay before each request and read when the pay result arrives, so a newer doPay
     * overwrites the values that a pending -100 query would use.
     */
    public String cpPayOrderNumber;
    public String cpOrderAmount;

    /*支付回调*/
    public VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
            Log.i(TAG, "onVivoPayResult: "+orderResultInfo.getTransNo());
            Log.i(TAG, "CpOrderNumber: "+cpPayOrderNumber);
            if (code == 0){
                Toast.makeText(MainActivity.activity,"支付成功",Toast.LENGTH_SHORT).show();
                MyApplication.sendCompleteOrderNotification(orderResultInfo);
            }else if (code == -1){
                Toast.makeText(MainActivity.activity,"取消支付",Toast.LENGTH_SHORT).show();
            }else if (code == -100){
                Toast.makeText(MainActivity.activity,"未知状态，请查询订单",Toast.LENGTH_SHORT).show();
                // The amount comes from the stored cpOrderAmount and the number from the stored
                // cpPayOrderNumber, and only the transaction number is taken from the result.
                MyApplication.queryOrderResult(cpPayOrderNumber, orderResultInfo.getTransNo(), cpOrderAmount, new QueryOrderCallback() {
                    @Override
                    public void onResult(int code, OrderResultInfo orderResultInfo) {
                        if (code == 0){
                            MyApplication.sendCompleteOrderNotification(orderResultInfo);
                        }
                    }
                });
            }else {
                Toast.makeText(MainActivity.activity,"支付失败",Toast.LENGTH_SHORT).show();

            }
        }
    };
}
