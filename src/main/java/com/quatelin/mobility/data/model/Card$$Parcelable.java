/*
 * Writes a Card into an Android Parcel and rebuilds it again. write gives each card a key in an
 * IdentityCollection keyed by object identity. A card already written in the same operation goes
 * out as its key alone; otherwise a fresh key is followed by the fields. read mirrors this and
 * returns the stored instance when it meets a known key. writeToParcel and CREATOR each start a
 * new IdentityCollection, so shared instances are recognised only within one parcel operation.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.payment.TokenizedCard;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Card. The tokenized card is written inline as a
 * presence flag and its three values.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Card$$Parcelable
    implements Parcelable, ParcelWrapper<Card>
{

    private Card card$$0;

    public static final Creator<Card$$Parcelable> CREATOR = new Creator<Card$$Parcelable>() {

        @Override
        public Card$$Parcelable createFromParcel(Parcel parcel) {
            return new Card$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Card$$Parcelable[] newArray(int size) {
            return new Card$$Parcelable[size] ;
        }

    }
    ;

    public Card$$Parcelable(Card card) {
        card$$0 = card;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(card$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Card card, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a card not yet written during this operation.
        int identity = identityMap .getKey(card);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put assigns the next key and returns it; read later stores the rebuilt card under
            // that same key.
            parcel .writeInt(identityMap .put(card));
            // writeInt cannot take a null Integer, so a -1 flag marks null, while 1 is followed by
            // the value.
            if (card.getCardId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(card.getCardId());
            }
            parcel .writeString(card.getCardType());
            parcel .writeString(card.getCardNumberMasked());
            parcel .writeString(card.getExpiration());
            // Stored as 1 or 0; read counts only 1 as true.
            parcel .writeInt((card.getIsDefault() ? 1 : 0));
            // Dates go through Java serialization and come back as new Date objects, or as null.
            parcel .writeSerializable(card.getCreated());
            parcel .writeSerializable(card.getSaved());
            // The token is written inline rather than through its own key, so two cards sharing
            // one TokenizedCard come back holding separate copies.
            TokenizedCard tokenizedCard = card.getTokenizedCard();
            if (tokenizedCard == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeString(tokenizedCard.getPayerAccountId());
                parcel .writeString(tokenizedCard.getPaymentMethodID());
                parcel .writeString(tokenizedCard.getTokenId());
            }
        }
    }

    @Override
    public Card getParcel() {
        return card$$0;
    }

    public static Card read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved key belongs to an object whose read has not finished, so returning it
            // would hand out a half-built card.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Card) identityMap .get(identity));
        }
        // The card is reserved and registered before its fields are read, so a reference back to
        // it met during reading resolves to this same instance.
        int key = identityMap .reserve();
        Card card = new Card();
        identityMap .put(key, card);
        // The flag is read first, and the value only when the flag is not negative. For example, 1
        // then 42 gives id 42, while -1 gives null and consumes nothing more.
        card.setCardId(((parcel .readInt() < 0) ? null : parcel .readInt()));
        card.setCardType(parcel .readString());
        card.setCardNumberMasked(parcel .readString());
        card.setExpiration(parcel .readString());
        card.setIsDefault((parcel .readInt() == 1));
        card.setCreated(((Date) parcel .readSerializable()));
        card.setSaved(((Date) parcel .readSerializable()));
        // Any flag of 0 or more counts as present, matching the 1 that write puts out.
        if (parcel .readInt() >= 0) {
            TokenizedCard tokenizedCard = new TokenizedCard();
            tokenizedCard.setPayerAccountId(parcel .readString());
            tokenizedCard.setPaymentMethodID(parcel .readString());
            tokenizedCard.setTokenId(parcel .readString());
            card.setTokenizedCard(tokenizedCard);
        }
        // Files the card under the key taken from the stream, which later back-references in the
        // same parcel use.
        identityMap .put(identity, card);
        return card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
