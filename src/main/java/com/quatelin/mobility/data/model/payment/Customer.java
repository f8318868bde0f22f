package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * The paying customer of a purchase, identified by a saved card's token.
 */
public class Customer {

    @SerializedName("tokenized_card")
    private TokenizedCard mTokenizedCard;

    public TokenizedCard getTokenizedCard() {
        return mTokenizedCard;
    }

    public void setTokenizedCard(TokenizedCard tokenizedCard) {
        mTokenizedCard = tokenizedCard;
    }
}
