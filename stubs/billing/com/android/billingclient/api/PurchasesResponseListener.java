/* Stand-in for Google Play Billing 4.x (com.android.billingclient:billing, needs the Play Store, absent here):
   PurchasesResponseListener, the answer to queryPurchasesAsync. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
