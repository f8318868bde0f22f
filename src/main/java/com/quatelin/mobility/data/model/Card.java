package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.payment.TokenizedCard;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

/**
 * A payment card saved for the rider.
 * <br>
 * <b>id</b> identifier of the saved card<br/>
 * <b>card_type</b> brand of the card, e.g. "Visa"<br/>
 * <b>card_number_masked</b> the last digits of the card number<br/>
 * <b>expiration</b> expiry as MMYY<br/>
 * <b>is_default</b> whether the card is the rider's default<br/>
 * <b>created</b> when the card was saved on the server<br/>
 * <b>tokenized_card</b> the processor's token for paying with the card<br/>
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { Card.class })
public class Card extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private Integer cardId;

    @SerializedName("card_type")
    private String cardType;

    @SerializedName("card_number_masked")
    private String cardNumberMasked;

    @SerializedName("expiration")
    private String expiration;

    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("created")
    private Date created;

    // When this copy of the card was received; the card list is fetched again once the newest
    // copy is too old.
    private Date saved = new Date();

    @SerializedName("tokenized_card")
    private TokenizedCard tokenizedCard;

    /**
     * No argument constructor for Realm, Gson and Parceler
     */
    public Card() {
    }

    /**
     * A card row of the given type, e.g. the "CARD_ACTION" row that offers adding a card.
     */
    public Card(String cardType) {
        this.cardType = cardType;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumberMasked() {
        return cardNumberMasked;
    }

    public void setCardNumberMasked(String cardNumberMasked) {
        this.cardNumberMasked = cardNumberMasked;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getSaved() {
        return saved;
    }

    public void setSaved(Date saved) {
        this.saved = saved;
    }

    public TokenizedCard getTokenizedCard() {
        return tokenizedCard;
    }

    public void setTokenizedCard(TokenizedCard tokenizedCard) {
        this.tokenizedCard = tokenizedCard;
    }
}
