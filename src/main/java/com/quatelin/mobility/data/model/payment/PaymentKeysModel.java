/*
 * Mutable Gson body for a rider's entered card details plus a save flag. Every field starts unset
 * and is filled through its own setter. StoreCard copies the name, number, split expiry,
 * verification and brand from it, and leaves out the whole expiry and the save flag.
 */
package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Card details typed in by the rider, for paying with a new card or saving it. The expiry is kept
 * both whole (MMYY as typed, without the slash) and as its month and year parts.
 */
public class PaymentKeysModel {

    @SerializedName("full_name")
    private String mFullName;

    @SerializedName("card_number")
    private String mCardNumber;

    /**
     * Nothing links this field to the month and year fields below. Each setter writes only its own
     * field, so callers must fill all three to keep them consistent.
     */
    @SerializedName("card_exp")
    private String mCardExp;

    @SerializedName("card_expiration_month")
    private String mCardExpirationMonth;

    @SerializedName("card_expiration_year")
    private String mCardExpirationYear;

    @SerializedName("card_verification")
    private String mCardVerification;

    /**
     * The brand is set by the caller; nothing here derives it from the card number.
     */
    @SerializedName("card_brand")
    private String mCardBrand;

    /**
     * A primitive boolean, so it is false until set and Gson always writes a value for it.
     */
    @SerializedName("save_card")
    private boolean mSaveCard;

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getCardExp() {
        return mCardExp;
    }

    public void setCardExp(String cardExp) {
        mCardExp = cardExp;
    }

    public String getCardExpirationMonth() {
        return mCardExpirationMonth;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        mCardExpirationMonth = cardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return mCardExpirationYear;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        mCardExpirationYear = cardExpirationYear;
    }

    public String getCardVerification() {
        return mCardVerification;
    }

    public void setCardVerification(String cardVerification) {
        mCardVerification = cardVerification;
    }

    public String getCardBrand() {
        return mCardBrand;
    }

    public void setCardBrand(String cardBrand) {
        mCardBrand = cardBrand;
    }

    public boolean isSaveCard() {
        return mSaveCard;
    }

    public void setSaveCard(boolean saveCard) {
        mSaveCard = saveCard;
    }
}
