/* Stand-in for Google Play Billing 4.x (com.android.billingclient:billing, needs the Play Store, absent here):
   BillingResult, the response code and message every billing answer carries. */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    /**
     * Package-private here; Play Billing's own class is built with newBuilder().
     */
    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }
}
