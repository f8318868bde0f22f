/*
 * Binds a list of Card objects to rows of the payment cards list, showing a brand icon, a label
 * with the brand name in bold followed by the masked number, and a spoken description. The list is
 * supplied through setCards and held by reference, so removeAt also changes the caller's list.
 * Each row forwards taps to the listener given to setOnItemClickListener, which must be set before
 * any row is tapped.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * CardsListRecyclerAdapter is responsible for populating rows in the
 * payment cards list.
 */

public class CardsListRecyclerAdapter extends RecyclerView.Adapter<CardsListRecyclerAdapter.ViewHolder> {

    private List<Card> mCards;
    /**
     * These brand strings are both the values compared against Card.getCardType() and the label
     * text shown for the matched brand.
     */
    private String mVisa, mMasterCard, mAmex, mAmericanExpress, mDiscover, mDinersClub, mJcb;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * Holds references to the views used to render each payment card in the list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mCreditCardTypeIcon;
        TextView mLastFourDigits;
        ImageView mDefaultCheck, mForwardArrow;
        ConstraintLayout mRoot;

        public ViewHolder(View view) {
            super(view);
            mRoot = view.findViewById(R.id.layout_root);
            mLastFourDigits = view.findViewById(R.id.text_last_four_digits);
            mCreditCardTypeIcon = view.findViewById(R.id.image_credit_card_icon);
            mDefaultCheck = view.findViewById(R.id.image_default_check);
            mForwardArrow = view.findViewById(R.id.image_credit_card_arrow);
        }

    }

    /**
     * Public method for adding an OnItemClickedListener to the adapter.
     * @param onItemClickListener - the listener notified when a card is clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Public interface for adding an OnItemClickedListener to the adapter.
     */
    public interface OnItemClickListener {
        void onCardClick(Card card);
    }

    /**
     * Initializes the adapter.
     * @param context - the context.
     */
    public CardsListRecyclerAdapter(Context context) {
        // The context is kept to resolve string resources when each row's content description is
        // built.
        mContext = context;

        mVisa = "Visa";
        mMasterCard = "Mastercard";
        mAmex = "amex";
        mAmericanExpress = "American Express";
        mDiscover = "Discover";
        mDinersClub = "Diners Club";
        mJcb = "JCB";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.credit_card_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardsListRecyclerAdapter.ViewHolder holder, int i) {
        // A list must already be set here, because the positions come from getItemCount, which
        // returns zero while no list is set.
        Card card = mCards.get(i);

        // Recycled holders may still show state from a previous row, so the arrow and check
        // visibility are reset on every bind.
        holder.mForwardArrow.setVisibility(View.VISIBLE);
        holder.mDefaultCheck.setVisibility(View.GONE);

        String cardTypeName = "";
        // Every brand except the Amex short form is compared case-sensitively, so "MASTERCARD"
        // matches no branch and falls to the Visa default below.
        if (card.getCardType().equals(mVisa)) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_visa_dark);
            cardTypeName = mVisa;
        }
        else if (card.getCardType().equals(mMasterCard)) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_mastercard_dark);
            cardTypeName = mMasterCard;
        }
        else if (card.getCardType().equalsIgnoreCase(mAmex)) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_american_express_dark);
            cardTypeName = mAmex;
        }
        else if (card.getCardType().equals(mAmericanExpress)) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_american_express_dark);
            cardTypeName = mAmericanExpress;
        }
        else if (card.getCardType().equals(mDiscover)) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_discover_dark);
            cardTypeName = mDiscover;
        }
        else if (card.getCardType().equals(mDinersClub)) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_diners_club_dark);
            cardTypeName = mDinersClub;
        }
        else if (card.getCardType().equals(mJcb)) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_jcb_dark);
            cardTypeName = mJcb;
        }
        else {
            // Unknown card types fall back to Visa
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_visa_dark);
            cardTypeName = mVisa;
        }

        // The brand part of the label comes from the matched field, not the raw card type, so the
        // bold span below always covers exactly that text.
        String cardLastFour = cardTypeName + " " + card.getCardNumberMasked();
        SpannableStringBuilder retval = new SpannableStringBuilder(cardLastFour);
        // Bold covers characters from 0 up to the brand name's length, so for "Visa" it covers
        // indices 0 to 3 and leaves the space and the masked number in normal weight.
        retval.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                cardTypeName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        holder.mLastFourDigits.setText(retval);
        holder.mLastFourDigits.setContentDescription( // spoken description for screen readers
                cardTypeName + mContext.getString(R.string.desc_card_ending_in) + card.getCardNumberMasked() + mContext.getString(R.string.const_full_stop)
        );

        // Each holder instance is recorded once, so binding the same holder again adds nothing to
        // the list.
        if (!mCardViewHolders.contains(holder)) {
            mCardViewHolders.add(holder);
        }

        // The lambda captures this bind's card, so a recycled row reports the card it currently
        // shows, and each bind replaces the previous listener.
        holder.mRoot.setOnClickListener(rootView -> {
            mOnItemClickListener.onCardClick(card);
        });
    }

    private List<ViewHolder> mCardViewHolders = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setCards is
        // called.
        return (mCards != null ? mCards.size() : 0);
    }

    /**
     * This throws if no list is set or if the position is outside the list's range.
     */
    public Card getItem(int position) {
        return mCards.get(position);
    }

    /**
     * Public method to remove an item from the list.
     * @param position - the position to be removed.
     */
    public void removeAt(int position) {
        mCards.remove(position);
        // The item is removed from the list before notifyItemRemoved, so getItemCount already
        // matches the new size when the RecyclerView updates.
        notifyItemRemoved(position);
    }

    /**
     * Public method for setting the card list.
     * @param cards - the list of cards to use.
     */
    public void setCards(List<Card> cards) {
        mCards = cards;
        // This redraws every row and does no per-item change detection.
        notifyDataSetChanged();
    }

}
