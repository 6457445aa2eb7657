/* Stand-in for Google Play Billing 4.x (com.android.billingclient:billing, needs the Play Store, absent here):
   ConsumeParams, the purchase (by token) consumeAsync uses up. */
package com.android.billingclient.api;

/**
 * Builds even without a token, which the library refuses.
 */
public final class ConsumeParams {
    private final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() { return purchaseToken; }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
