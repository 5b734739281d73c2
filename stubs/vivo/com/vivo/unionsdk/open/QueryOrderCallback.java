// Stand-in for the vivo union SDK (sign-in and billing, not rebuilt): the order query's callback.
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
    void onResult(int code, OrderResultInfo orderResultInfo);
}
