/*
 * Manages a one-time in-app product that removes ads, using the Play Billing library, and mirrors
 * ownership into the shared preference is_app_purchased. Constructing the class connects a
 * BillingClient. Once connected, queryProduct reconciles existing purchases, acknowledging new
 * ones, setting or clearing the flag and recreating the activity when ownership is newly recorded,
 * and also caches the product's details. makePurchase launches the purchase flow from those cached
 * details, and results arrive in purchasesUpdatedListener. completePurchase then records the
 * latest purchase, which consumePurchase later consumes.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;

import java.util.List;

public class InAppPurchaseClass{
    /**
     * This product id is the only one sent in the product-details query, so it must match the id
     * configured for the product in the store.
     */
    public String ITEM_SKU_AD_REMOVAL="remove.ads.com.mah.alllanguagetranslator";
    public static final String TAG2 = "inappbill";
    private BillingClient billingClient;
    private Context context;
    private Activity activity;
    private ProductDetails productDetails;
    /**
     * Holds the last purchase handed to completePurchase and stays null until then;
     * consumePurchase and the error branch of the purchases query read it.
     */
    private Purchase purchase;
    public InAppPurchaseClass(Context context, Activity activity) {
        this.activity=activity;
        this.context=context;

        // purchasesUpdatedListener is declared further down, but as an initialized field it is
        // assigned before this constructor body runs, so the builder receives a non-null listener.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // This only logs; no reconnect is attempted here.
                Log.i(TAG2, "OnBillingSetupFinish connection lost");
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    Log.i(TAG2, "OnBillingSetupFinish connected");
                    // Product and purchase queries need a ready connection, which is why they
                    // start only from this callback.
                    queryProduct();
                }else {
                    Log.i(TAG2, "OnBillingSetupFinish failed");
                }
            }
        });


    }

    /**
     * Runs after a purchase is acknowledged: on OK it stores the flag and recreates the activity,
     * which rebuilds its UI with the flag set; a non-OK result leaves the flag unchanged.
     */
    AcknowledgePurchaseResponseListener  acknowledgePurchaseResponseListener =new  AcknowledgePurchaseResponseListener(){//Acknowledge Purchase
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                Log.d(TAG2, "onAcknowledgePurchaseResponse: Item Purchased+acknowledgePurchase ");
                SharedPref.getInstance(context).savePref("is_app_purchased",true);
                activity.recreate();

            }
        }
    };

    private void queryProduct() {
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        ImmutableList.of(

                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ITEM_SKU_AD_REMOVAL)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build()))

                .build();
        // Reconciles owned in-app purchases with the preference. The returned list is not filtered
        // by product id, so any owned in-app product counts.
        billingClient.queryPurchasesAsync( QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){

                    for(Purchase purchase: list){
                        if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){
                            Log.d(TAG2, "onQueryPurchasesResponse: Purchased Only ");
                            // Unacknowledged purchases are acknowledged here, and the flag is
                            // written in the acknowledgement callback rather than at this point.
                            if(!purchase.isAcknowledged()){
                                AcknowledgePurchaseParams acknowledgePurchaseParams=AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);
                                Log.d(TAG2, "onQueryPurchasesResponse: Purchased but not acknowledge ");
                            }else{
                                // The flag is recorded, and the activity recreated, only when the
                                // flag was false. A later query that finds the same acknowledged
                                // purchase with the flag already true therefore does not recreate
                                // again. break stops after the first such change.
                                if(!SharedPref.getInstance(context).getBooleanPref("is_app_purchased",false)){
                                    SharedPref.getInstance(context).savePref("is_app_purchased",true);
                                    Log.d(TAG2, "onQueryPurchasesResponse: Item Purchased + Acknowledge");
                                    activity.recreate();
                                    break;
                                }
                            }

                        }
                    }
                    // An empty result means nothing is owned, so the flag is cleared; a non-empty
                    // list holding only pending purchases leaves the flag unchanged.
                    if(list.isEmpty()){

                        Log.d(TAG2, "onQueryPurchasesResponse: Not Purchased empty list ");
                        SharedPref.getInstance(context).savePref("is_app_purchased",false);
                    }

                }else if (purchase != null) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        Toast.makeText(context.getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
                        Log.d(TAG2, "onQueryPurchasesResponse: Purchase is Pending. Please complete Transaction");
                    }

                    else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        SharedPref.getInstance(context).savePref("is_app_purchased",false);
                        Toast.makeText(context, "Not Purchased", Toast.LENGTH_SHORT).show();
                        Log.d(TAG2, "onQueryPurchasesResponse: NOt purchased ");
                    }
                }
            }
        });

        // Runs alongside the purchases query; its result must arrive before makePurchase is
        // called, because that method builds the billing flow from productDetails.
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {


                        // Only one product is requested, so the first entry is the one kept; the
                        // response code is not checked, only whether the list is empty.
                        if (!productDetailsList.isEmpty()){
                            productDetails=productDetailsList.get(0);
                            activity.runOnUiThread(() ->
                                    Log.i(TAG2, "onProductDetailsResponse: Availble products"+ productDetails.getName()));
                        }else{
                            Log.i(TAG2, "onProductDetailsResponse: No products");
                        }
                    }
                }
        );
    }


    /**
     * Precondition: productDetails has been set by queryProduct. The result of launchBillingFlow
     * is only kept in a local variable; the outcome of the flow arrives in
     * purchasesUpdatedListener.
     */
    public void makePurchase() {
           ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()

                                .setProductDetails(productDetails)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

    }

    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

            // An OK result with a null list falls through to the final branch and is only logged.
            if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && list!=null ){
                for (Purchase purchase: list) {
                    Log.d(TAG2, "onPurchasesUpdated: Called Complete Purchase ");
                    completePurchase(purchase);

                }
            }else if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.USER_CANCELED){
                Log.i(TAG2, "onPurchasesUpdated: Purchase Canceled");

            }else{
                Log.i(TAG2, "onPurchasesUpdated: Error >"+billingResult.getResponseCode());


            }

        }


    };

    /**
     * Every item is stored, so purchase ends up holding the last one in the update list. Only
     * PURCHASED items set the flag, while pending ones are stored without setting it.
     * Acknowledgement is not sent here; queryProduct acknowledges purchased items it finds
     * unacknowledged.
     */
    private void completePurchase(Purchase item) {

        this.purchase=item;
        if(item.getPurchaseState() ==Purchase.PurchaseState.PURCHASED){
            activity.runOnUiThread(()->{
                Log.i(TAG2, "Purchase Complete");
                SharedPref.getInstance(context).savePref("is_app_purchased",true);
            });

        }
    }
    /**
     * Requires completePurchase to have stored a purchase. Consuming a one-time product releases
     * it so it can be bought again; success is only logged, and is_app_purchased is not changed
     * here.
     */
    public void consumePurchase() {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    activity.runOnUiThread(()->{
                        Log.i(TAG2, "Purchase Consumed");
                    });
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);

    }
}
