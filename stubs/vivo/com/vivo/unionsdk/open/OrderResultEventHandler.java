// Stand-in for the vivo union SDK (sign-in and billing, not rebuilt): the handler of orders left unfinished.
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
    void process(OrderResultInfo orderResultInfo);
}
