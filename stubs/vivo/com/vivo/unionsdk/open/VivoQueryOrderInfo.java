// Stand-in for the vivo union SDK (sign-in and billing, not rebuilt): a signed order query.
package com.vivo.unionsdk.open;

public class VivoQueryOrderInfo {
    public final String signature;
    public String appId;
    public String cpId;
    public String cpOrderNumber;
    public String orderNumber;
    public String orderAmount;

    private VivoQueryOrderInfo(String signature) {
        this.signature = signature;
    }

    public static class Builder {
        private final VivoQueryOrderInfo info;

        public Builder(String signature) {
            info = new VivoQueryOrderInfo(signature);
        }

        public Builder appId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder cpId(String cpId) {
            info.cpId = cpId;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            info.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder orderNumber(String orderNumber) {
            info.orderNumber = orderNumber;
            return this;
        }

        public Builder orderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public VivoQueryOrderInfo build() {
            return info;
        }
    }
}
