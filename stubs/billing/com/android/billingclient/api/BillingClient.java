/* Stand-in for Google Play Billing 4.x (com.android.billingclient:billing, needs the Play Store, absent here):
   BillingClient, as GooglePayPurchases, WalletActivity and RechargeVM use it. Every answer comes at once, on the
   calling thread. It never answers "paid" by itself:
   - startConnection sets up at once (OK);
   - querySkuDetailsAsync answers the products a test set with setTestSkuDetails (none by default);
   - launchBillingFlow answers the PurchasesUpdatedListener with USER_CANCELED (the user leaves without paying),
     unless a test set a purchase with setTestPurchase: then OK with that purchase, which is owned from then on;
     ITEM_ALREADY_OWNED if an unconsumed purchase of the same product is owned;
   - queryPurchasesAsync answers the owned, unconsumed purchases (set by setTestOwnedPurchases or bought);
   - consumeAsync answers OK and removes the owned purchase with that token (ITEM_NOT_OWNED if there is none). */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static Purchase testPurchase;

    /** For tests: the products the store offers (none by default). */
    public static synchronized void setTestSkuDetails(List<SkuDetails> skuDetails) {
        testSkuDetails.clear();
        testSkuDetails.addAll(skuDetails);
    }

    /** For tests: the purchase the next purchase flow pays with; null makes flows end unpaid again. */
    public static synchronized void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    /** For tests: the purchases already owned and not yet consumed (none by default). */
    public static synchronized void setTestOwnedPurchases(List<Purchase> purchases) {
        ownedPurchases.clear();
        ownedPurchases.addAll(purchases);
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : testSkuDetails) {
                if (params.getSkusList().contains(details.getSku())) found.add(details);
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        String sku = params.getSkuDetails() == null ? null : params.getSkuDetails().getSku();
        BillingResult answer;
        List<Purchase> purchases = null;
        synchronized (BillingClient.class) {
            boolean owned = false;
            for (Purchase p : ownedPurchases) {
                if (p.getSkus().contains(sku)) owned = true;
            }
            if (owned) {
                answer = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
            } else if (testPurchase == null) {
                answer = result(BillingResponseCode.USER_CANCELED, "User canceled");
            } else {
                purchases = new ArrayList<>(Collections.singletonList(testPurchase));
                ownedPurchases.add(testPurchase);
                testPurchase = null;
                answer = result(BillingResponseCode.OK, "");
            }
        }
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(answer, purchases);
        }
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
            return;
        }
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(ownedPurchases);
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (Iterator<Purchase> it = ownedPurchases.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(token)) {
                    it.remove();
                    removed = true;
                }
            }
        }
        listener.onConsumeResponse(removed ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned"), token);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
