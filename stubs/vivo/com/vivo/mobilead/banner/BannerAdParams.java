// Stand-in for the vivo ad SDK's banner ad parameters: the position id.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public final String posId;

    BannerAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        /** The stand-in shows one banner and doesn't refresh it. */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(posId);
        }
    }
}
