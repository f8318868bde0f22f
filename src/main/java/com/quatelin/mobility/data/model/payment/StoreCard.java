/*
 * Builds a save-card request body by copying card fields out of a PaymentKeysModel once, at
 * construction. After that it only offers getters.
 */
package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a request that saves a card to the rider's account, taken from the entered card details.
 */
public class StoreCard {

    @SerializedName("full_name")
    private String mFullName;

    @SerializedName("card_number")
    private String mCardNumber;

    @SerializedName("card_expiration_month")
    private String mCardExpirationMonth;

    @SerializedName("card_expiration_year")
    private String mCardExpirationYear;

    @SerializedName("card_verification")
    private String mCardVerification;

    @SerializedName("card_brand")
    private String mCardBrand;

    /**
     * Copies six fields and leaves out the whole MMYY expiry and the save flag, so only the split
     * month and year reach this body. A null keys argument throws NullPointerException at the
     * first getter call.
     */
    public StoreCard(PaymentKeysModel keys) {
        // Values are copied now, so later changes to the keys model do not reach this object.
        mFullName = keys.getFullName();
        mCardNumber = keys.getCardNumber();
        mCardExpirationMonth = keys.getCardExpirationMonth();
        mCardExpirationYear = keys.getCardExpirationYear();
        mCardVerification = keys.getCardVerification();
        mCardBrand = keys.getCardBrand();
    }

    public String getFullName() {
        return mFullName;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getCardExpirationMonth() {
        return mCardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return mCardExpirationYear;
    }

    public String getCardVerification() {
        return mCardVerification;
    }

    public String getCardBrand() {
        return mCardBrand;
    }
}
