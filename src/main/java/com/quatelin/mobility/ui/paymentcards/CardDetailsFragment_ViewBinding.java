/*
 * Binds CardDetailsFragment's views by id and wires the delete text to onDeleteCardClick. The
 * constructor looks each view up in the inflated layout and assigns the fragment's fields; unbind
 * clears those fields and the click listener, and may run only once.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class CardDetailsFragment_ViewBinding implements Unbinder {
  private CardDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View deleteCardView;

  public CardDetailsFragment_ViewBinding(final CardDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.mTextCardType = Utils.findRequiredViewAsType(source, R.id.text_card_type_title, "field 'mTextCardType'", TextView.class);
    target.mImageCardType = Utils.findRequiredViewAsType(source, R.id.image_card_type, "field 'mImageCardType'", ImageView.class);
    target.mTextCardNumMasked = Utils.findRequiredViewAsType(source, R.id.text_card_num_masked, "field 'mTextCardNumMasked'", TextView.class);
    target.mTextCardExp = Utils.findRequiredViewAsType(source, R.id.text_card_exp, "field 'mTextCardExp'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_delete_card, "field 'mTextDelete' and method 'onDeleteCardClick'");
    target.mTextDelete = Utils.castView(view, R.id.text_delete_card, "field 'mTextDelete'", TextView.class);
    deleteCardView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    CardDetailsFragment target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCardType = null;
    target.mImageCardType = null;
    target.mTextCardNumMasked = null;
    target.mTextCardExp = null;
    target.mTextDelete = null;

    deleteCardView.setOnClickListener(null);
    deleteCardView = null;
  }
}
