/*
 * Shows saved payment cards as a list in which the first card counts as the selected default, plus
 * an action row that opens card entry. Items whose type is "CARD_ACTION" become the action row
 * (view type 0), and all others become card rows (view type 1). A card row's brand string picks
 * its icon and spoken label. Tapping a card reports it through OnItemClickListener and moves it to
 * the top of the shared list, so it becomes the row with the check mark.
 */
package com.quatelin.mobility.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.ui.payment.PaymentView;

import java.util.List;

public class PaymentCardRecyclerViewAdapter extends RecyclerView.Adapter<PaymentCardRecyclerViewAdapter.ViewHolder> {

  public interface OnItemClickListener {
    void onCardActionClick();

    void onCardClick(Card mCard);
  }

  private OnItemClickListener mOnItemClickListener;
  /**
   * Shared with the caller by reference through setCards, so reordering on tap and removeAt also
   * change the caller's list.
   */
  private List<Card> mCards;
  private PaymentView mView;
  /**
   * Brand strings are compared exactly and case-sensitively against getCardType; "amex" and
   * "American Express" both map to the same icon.
   */
  private String mVisa;
  private String mMasterCard;
  private String mAmex;
  private String mAmericanExpress;
  private String mDiscover;
  private String mDinersClub;
  private String mJcb;


  public PaymentCardRecyclerViewAdapter(PaymentView paymentView) {
    mView = paymentView;
    mVisa = "Visa";
    mMasterCard = "Mastercard";
    mAmex = "amex";
    mAmericanExpress = "American Express";
    mDiscover = "Discover";
    mDinersClub = "Diners Club";
    mJcb = "JCB";

  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  // 0 = "use a different card" action row, 1 = saved card
  @Override
  public int getItemViewType(int position) {
    return !mCards.get(position).getCardType().equals("CARD_ACTION") ? 1 : 0;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Both view types inflate the same layout; they differ only in how onBindViewHolder fills it.
    switch (viewType) {
      case 0: {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.credit_card_item, parent, false);
        return new PaymentCardRecyclerViewAdapter.ViewHolder(view);
      }
      case 1: {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.credit_card_item, parent, false);
        return new PaymentCardRecyclerViewAdapter.ViewHolder(view);
      }
    }
    // getItemViewType yields only 0 or 1, so this is not reached for this adapter's rows.
    return null;
  }


  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    final Card card = mCards.get(position);

    switch (holder.getItemViewType()) {
      case 0: {
        // The action row hides the brand icon and reuses the digits text for the different-card
        // message in the primary color; tapping it reports onCardActionClick without a card.
        holder.mCreditCardTypeIcon.setVisibility(View.GONE);
        holder.mLastFourDigits.setText(mView.getContext().getText(R.string.msg_different_card));
        holder.mLastFourDigits.setContentDescription(mView.getContext().getText(R.string.msg_different_card));
        holder.mLastFourDigits.setTextColor(mView.getContext().getResources().getColor(R.color.color_primary));
        holder.mRoot.setOnClickListener(view -> mOnItemClickListener.onCardActionClick());
        break;
      }
      case 1: {
        String cardName;
        holder.mLastFourDigits.setText(mView.getContext().getString(R.string.msg_card_masked) + card
            .getCardNumberMasked());
        // Example: type "Mastercard" picks the Mastercard icon and label, while an unmatched type
        // such as "visa" in lower case falls through to the Visa icon and label.
        if (card.getCardType().equals(mVisa)) {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_visa_dark);
          cardName = mVisa;
        } else if (card.getCardType().equals(mMasterCard)) {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_mastercard_dark);
          cardName = mMasterCard;
        } else if (card.getCardType().equals(mAmex)) {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_american_express_dark);
          cardName = mAmex;
        } else if (card.getCardType().equals(mAmericanExpress)) {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_american_express_dark);
          cardName = mAmericanExpress;
        } else if (card.getCardType().equals(mDiscover)) {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_discover_dark);
          cardName = mDiscover;
        } else if (card.getCardType().equals(mDinersClub)) {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_diners_club_dark);
          cardName = mDinersClub;
        } else if (card.getCardType().equals(mJcb)) {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_jcb_dark);
          cardName = mJcb;
        } else {
          holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_visa_dark);
          cardName = mVisa;
        }
        // Only the row at position 0 shows the check, so the check follows whichever card is
        // first; the else branch resets recycled holders.
        if (position == 0) {
          holder.mDefaultCheck.setVisibility(View.VISIBLE);
        } else {
          holder.mDefaultCheck.setVisibility(View.GONE);
        }

        // Example: a Visa card at position 0 with masked number 1234 reads as "Visa ending in 1234
        // selected"; at other positions the word selected is dropped.
        holder.mLastFourDigits.setContentDescription(cardName + " ending in " + card.getCardNumberMasked() + (position == 0 ? " selected" : ""));

        holder.mRoot.setOnClickListener(v -> {
          // The position is read at tap time because the position captured at bind time goes stale
          // once rows have moved.
          int fromPosition = holder.getAdapterPosition();
          mOnItemClickListener.onCardClick(card);
          holder.mDefaultCheck.setVisibility(View.VISIBLE);
          // move the chosen card to the top so it shows as the default
          mCards.remove(card);
          mCards.add(0, card);
          notifyItemMoved(fromPosition, 0);
          // Every row is rebound so the check mark and the "selected" description move from the
          // old first card to the new one.
          for (int i = 0; i < mCards.size(); i++) {
            notifyItemChanged(i);
          }
        });

      }
    }

  }

  @Override
  public int getItemCount() {
    // A null list, as set after a failed load, counts as zero rows.
    return mCards != null ? mCards.size() : 0;
  }

  public Card getItem(int position) {
    return mCards.get(position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout mRoot;
    public final TextView mLastFourDigits;
    public final ImageView mCreditCardTypeIcon, mDefaultCheck;

    public ViewHolder(View rootView) {
      super(rootView);
      mRoot = rootView.findViewById(R.id.layout_root);
      mLastFourDigits = rootView.findViewById(R.id.text_last_four_digits);
      mCreditCardTypeIcon = rootView.findViewById(R.id.image_credit_card_icon);
      mDefaultCheck = rootView.findViewById(R.id.image_default_check);
    }
  }

  public void removeAt(int position) {
    // Removes from the shared list and animates only that row out.
    mCards.remove(position);
    notifyItemRemoved(position);

  }

  public void setCards(List<Card> cards) {
    mCards = cards;
    notifyDataSetChanged();
  }

}
