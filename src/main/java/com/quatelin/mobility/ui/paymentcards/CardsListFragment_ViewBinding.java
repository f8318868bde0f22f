/*
 * Binds the card list and its empty-state layout by id and routes two add-card controls to their
 * click handlers. The constructor throws if a required view is missing or has the wrong type;
 * unbind nulls the fields, removes both listeners and throws on a second call.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;
import com.quatelin.utils.views.EmptyRecyclerView;

public class CardsListFragment_ViewBinding implements Unbinder {
  private CardsListFragment target;

  /**
   * Both click targets are kept only so unbind can detach their listeners; neither is stored in a
   * fragment field.
   */
  private View emptyAddCardButtonView;

  private View addCardTextView;

  public CardsListFragment_ViewBinding(final CardsListFragment target, View source) {
    this.target = target;

    target.mRecyclerCardsList = Utils.findRequiredViewAsType(source, R.id.recycler_card_list, "field 'mRecyclerCardsList'", EmptyRecyclerView.class);
    target.mEmptyCardsView = Utils.findRequiredViewAsType(source, R.id.empty_cards_view, "field 'mEmptyCardsView'", ConstraintLayout.class);
    View view;
    // Only a method is bound to this id, so the text names just onEmptyAddCardButtonClick for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.button_empty_add_card, "method 'onEmptyAddCardButtonClick'");
    emptyAddCardButtonView = view;
    // Debounced, so a rapid second tap is dropped and only one SAVE_CARD screen is loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyAddCardButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_add_card, "method 'onAddCardTextClick'");
    addCardTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    CardsListFragment target = this.target;
    // Fails on a repeated unbind because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCardsList = null;
    target.mEmptyCardsView = null;

    emptyAddCardButtonView.setOnClickListener(null);
    emptyAddCardButtonView = null;
    addCardTextView.setOnClickListener(null);
    addCardTextView = null;
  }
}
