// Stand-in for the vivo union SDK (sign-in and billing, not rebuilt): the pay callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
