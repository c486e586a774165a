// Stand-in for Play Billing 3.x BillingClient (not served). It answers as Play does for a user who has not paid:
// it connects, knows the app's three subscriptions (its catalogue below) and no purchases; a purchase flow ends
// as USER_CANCELED. Callbacks arrive on the main thread after the call returns. Only a test's own call to
// recordPurchaseForTest records a purchase; nothing in the app calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<>();
    private static final List<String> PURCHASES = new ArrayList<>();

    static {
        product("subscribe_weekly_treecollage", "₹99.00", 99000000L, "P1W", "");
        product("subscribe_monthly_treecollage", "₹249.00", 249000000L, "P1M", "P3D");
        product("subscribe_yearly_treecollage", "₹1,499.00", 1499000000L, "P1Y", "P3D");
    }

    private static void product(String sku, String price, long micros, String period, String trial) {
        try {
            CATALOGUE.put(sku, new JSONObject().put("productId", sku).put("type", SkuType.SUBS).put("price", price)
                    .put("price_amount_micros", micros).put("price_currency_code", "INR")
                    .put("subscriptionPeriod", period).put("freeTrialPeriod", trial).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: records a paid, not yet acknowledged subscription to the given SKU. */
    public static void recordPurchaseForTest(String sku) {
        try {
            int n = PURCHASES.size() + 1;
            PURCHASES.add(new JSONObject().put("orderId", "GPA.test-" + n).put("productId", sku)
                    .put("purchaseToken", "test-token-" + n).put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0).put("acknowledged", false).put("autoRenewing", true).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: forgets the purchases recorded by recordPurchaseForTest. */
    public static void clearPurchasesForTest() {
        PURCHASES.clear();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, whereas Play Billing uses it to connect to its service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                String json = CATALOGUE.get(sku);
                if (json != null && new JSONObject(json).getString("type").equals(params.getSkuType())) {
                    details.add(new SkuDetails(json));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * skuType is ignored here, so every recorded purchase comes back whatever its type; Play
     * Billing returns only purchases of the type asked for.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : PURCHASES) {
                purchases.add(new Purchase(json, ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases);
    }

    /**
     * The activity and params are ignored and no purchase screen appears, unlike Play Billing,
     * which shows one for the SKU in params.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        try {
            for (int i = 0; i < PURCHASES.size(); i++) {
                JSONObject json = new JSONObject(PURCHASES.get(i));
                if (json.getString("purchaseToken").equals(params.getPurchaseToken())) {
                    PURCHASES.set(i, json.put("acknowledged", true).toString());
                    code = BillingResponseCode.OK;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final BillingResult result = result(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * build() checks nothing and enablePendingPurchases does nothing here. Play Billing 3.x
         * build() throws when pending purchases were not enabled or no listener was set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
