/* Stand-in for Google Play Billing 4.x (com.android.billingclient:billing, needs the Play Store, absent here):
   ConsumeResponseListener, the answer to consumeAsync. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
