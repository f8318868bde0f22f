package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a purchase request: the products bought, the paying customer when a saved card is used,
 * else the card details typed in, whether a newly entered card is to be saved, and the agency's
 * payment processing mode.
 */
public class PurchaseModel {

    @SerializedName("payment_processing_mode")
    private String mPaymentProcessingMode;

    @SerializedName("purchase_products")
    private List<PurchaseProduct> mPurchaseProducts;

    @SerializedName("customer")
    private Customer mCustomer;

    @SerializedName("saved_card")
    private boolean mSavedCard;

    @SerializedName("payment_keys")
    private PaymentKeysModel mPaymentKeys;

    public PurchaseModel(String paymentProcessingMode) {
        mPaymentProcessingMode = paymentProcessingMode;
    }

    public String getPaymentProcessingMode() {
        return mPaymentProcessingMode;
    }

    public List<PurchaseProduct> getPurchaseProducts() {
        return mPurchaseProducts;
    }

    public void setPurchaseProducts(List<PurchaseProduct> purchaseProducts) {
        mPurchaseProducts = purchaseProducts;
    }

    public Customer getCustomer() {
        return mCustomer;
    }

    public void setCustomer(Customer customer) {
        mCustomer = customer;
    }

    public boolean isSavedCard() {
        return mSavedCard;
    }

    public void setSavedCard(boolean savedCard) {
        mSavedCard = savedCard;
    }

    public void setPaymentKeys(PaymentKeysModel paymentKeys) {
        mPaymentKeys = paymentKeys;
    }
}
