/*
 * Lets a user pay for selected products with a saved card. On creation it injects dependencies,
 * binds views, sets up the toolbar and list, and asks CardsPresenter for the saved cards; the
 * success callback appends the action row, picks the first card and fills the adapter. onResume
 * reads the arguments, shows the total and attaches both presenters. onStop detaches them and
 * records the time, which the next onResume uses to cancel a purchase left idle too long. The pay
 * button builds a PurchaseModel from the chosen card's token and hands it to PaymentPresenter,
 * whose success or failure callback shows a dialog.
 */
package com.quatelin.mobility.ui.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.payment.Customer;
import com.quatelin.mobility.data.model.payment.PaymentKeysModel;
import com.quatelin.mobility.data.model.payment.PurchaseModel;
import com.quatelin.mobility.data.model.payment.PurchaseProduct;
import com.quatelin.mobility.data.model.payment.PurchaseReceipt;
import com.quatelin.mobility.data.model.payment.TokenizedCard;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.payment.PaymentPresenter;
import com.quatelin.mobility.ui.payment.PaymentView;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;
import com.quatelin.mobility.ui.paymentcards.CardsView;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.views.RmToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.parceler.Parcels;

public class PaymentCardsListFragment extends BaseFragment
        implements PaymentView, CardsView,
        PaymentCardRecyclerViewAdapter.OnItemClickListener {
  @Inject
  CardsPresenter mCardsPresenter;
  @Inject
  DataManager mDataManager;
  @BindView(com.quatelin.vajaunt.R.id.recycler_payment_card_list)
  RecyclerView mRecyclerCardsList;
  @BindView(R.id.text_payment_value)
  TextView mPaymentValue;
  @BindView(R.id.text_payment_amount_header)
  TextView mAmountHeader;
  @BindView(R.id.button_payment_pay)
  Button nextButton;

  private Bundle mPassedArgs;

  @Inject
  PaymentPresenter mPaymentPresenter;
  private PaymentCardRecyclerViewAdapter mAdapter;
  private List<Card> mCards = new ArrayList<>();
  private List<ProductCatalog> mProducts;
  private Card mCard;
  private List<PurchaseProduct> mPurchaseProducts;
  /**
   * Starts at creation time, so the first onResume sees almost no elapsed time and does not
   * cancel.
   */
  private DateTime mInactiveTimeLapsed = DateTime.now();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    activityComponent().inject(this);

    View rootView = inflater.inflate(R.layout.fragment_payment_cards_list, container, false);
    ButterKnife.bind(this, rootView);

    setUpUI();
    getAllCreditCards();

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Milliseconds since the last onStop are compared against the integer resource. Past it,
    // cancel shows the cancelled toast and goes back through the parent fragment, and the rest of
    // onResume still runs.
    if ((DateTime.now().getMillis() - mInactiveTimeLapsed.getMillis()) > getResources().getInteger(R.integer.const_sixty_seconds)) {
      cancel();
    }

    // Arguments are reread on every resume, so the total is recomputed each time the screen
    // returns.
    mPassedArgs = getBaseArguments();
    mCardsPresenter.attachView(this);
    mPaymentPresenter.attachView(this);

    // With product catalogs under "identifier", the total is the sum of count times price over
    // products with a positive count, shown in the first product's currency. Example: counts 2 and
    // 0 at price 3.50 give 7.00. The list must hold at least one product for get(0).
    if (mPassedArgs.containsKey("identifier")) {
      mProducts = Parcels.unwrap(mPassedArgs.getParcelable("identifier"));
      mPurchaseProducts = Parcels.unwrap(mPassedArgs.getParcelable("PURCHASE_PRODUCTS_KEY"));
      double amount = 0;

      for (ProductCatalog product : mProducts) {
        if (product.getCount() > 0) {
          amount += (product.getCount() * product.getAttributes().getPrice().getAmount());
        }
      }
      mPaymentValue.setText(RmCurrencyUtil.format(amount, mProducts.get(0).getAttributes().getPrice().getCurrency()));
    } else if (mPassedArgs.containsKey("PURCHASE_PRODUCTS_KEY")) {
      mPurchaseProducts = Parcels.unwrap(mPassedArgs.getParcelable("PURCHASE_PRODUCTS_KEY"));

      if(mPurchaseProducts != null && mPurchaseProducts.size() > 0) {
        mPaymentValue.setText(RmCurrencyUtil.format(mPurchaseProducts.get(0).getPrice().doubleValue()));
      }
    }
    mAmountHeader.setAllCaps(true);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Closes any open progress or result dialog and detaches both presenters, mirroring the
    // attachView calls in onResume.
    mRmDialogController.dismissDialog();
    mCardsPresenter.detachView();
    mPaymentPresenter.detachView();

    // Stop time read by the idle check in the next onResume.
    mInactiveTimeLapsed = DateTime.now();
  }

  private void setUpUI() {
    setUpToolbar();
    setUpRecyclerView();
    nextButton.setEnabled(true);
  }

  private void setUpToolbar() {
    getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_purchase_ticket_payment));
    getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.title_purchase_ticket_payment));
    getBaseNavActivity().setSecondaryButtonGone();
    getBaseNavActivity().setHomeButtonBack(view -> onBackPressed());
  }

  /**
   * Back navigation is handed to the parent, which must be a PaymentFragment for the cast to
   * succeed.
   */
  @Override
  public void onBackPressed() {
    ((PaymentFragment) getParentFragment()).onBackPressed();
  }

  private void setUpRecyclerView() {
    // The fragment passes itself as the PaymentView the adapter uses for its Context.
    mAdapter = new PaymentCardRecyclerViewAdapter(this);
    mRecyclerCardsList.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerCardsList.setItemAnimator(new DefaultItemAnimator());
    mRecyclerCardsList.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(this);

  }

  /**
   * This screen shows no timer text, so the call does nothing.
   */
  @Override
  public void setTimerText(String time) {

  }

  /**
   * Both the action row and a failed card load open the card entry screen in the parent with slide
   * animations.
   */
  @Override
  public void onCardActionClick() {
    ((PaymentFragment) getParentFragment())
            .loadEnterCard(R.anim.anim_slide_in_up, R.anim.anim_slide_in_down, R.anim.anim_slide_in_up, R.anim.anim_slide_in_down);
  }

  @OnClick(R.id.button_payment_pay)
  public void payOnClick() {
    purchaseOrders();
  }

  /**
   * Records the tapped card as the one purchaseOrders will charge; until a tap, it is the first
   * card from the last successful load.
   */
  @Override
  public void onCardClick(Card card) {
    mCard = card;
  }

  /**
   * Each call reloads the card list and shows the progress dialog again.
   */
  @Override
  public void attached() {
    getAllCreditCards();
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    // Each user interaction restarts the purchase handler by stopping and starting it, but only
    // while the payment presenter has this view attached.
    if (mPaymentPresenter != null && mPaymentPresenter.isViewAttached()) {
      mPaymentPresenter.stopHandlerPurchase();
      mPaymentPresenter.startHandlerPurchase();
    }
  }

  @Override
  public void cancel() {
    RmToastUtil.getCustomToast(getBaseNavActivity(), getString(R.string.msg_purchase_cancelled), getResources().getInteger
            (R.integer.int_bottom_action_sheet_height_dp)).show();
    onBackPressed();
  }

  @Override
  public void purchaseOrdersSuccess(PurchaseReceipt purchaseReceipt) {

    // The Done button empties the back stack when the arguments carry "TOPUP_KEY", and otherwise
    // clears the stack and loads the home screen; either way it then closes the dialog.
    mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
            .setHeaderImage(getResources().getDrawable(R.drawable.ic_success_tick))
            .setHeaderText(getString(R.string.dialog_success_title))
            .setBodyText(getString(R.string.msg_payment_complete))
            .setBtnOneText(getString(R.string.action_done))
            .setFooterButtonOneOnClickListener(view -> {
              if (mPassedArgs.containsKey("TOPUP_KEY")) {
                getBaseNavActivity().emptyBackStack();
              } else {
                getBaseNavActivity().clearStack();
                getBaseNavActivity().loadHomeFragment(null);
              }
              mRmDialogController.dismissDialog();
            }).showDialog();

  }

  @Override
  public void purchaseOrdersFailed() {
    // Undoes the disable in purchaseOrders so the user can try again after the error dialog.
    nextButton.setEnabled(true);

    mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
            .setHeaderImage(getResources().getDrawable(R.drawable.ic_sad_face))
            .setHeaderText(getString(R.string.dialog_unsuccessful_title))
            .setBodyText(getString(R.string.error_purchase))
            .setBtnOneText(getString(R.string.action_okay))
            .setFooterButtonOneOnClickListener(view -> {
              mRmDialogController.dismissDialog();
              getBaseNavActivity().onBackPressed();
            }).showDialog();
  }

  @Override
  public void purchaseOrders() {
    // The button stays disabled until a failure re-enables it, which keeps a second tap from
    // sending another purchase in the meantime.
    nextButton.setEnabled(false);
    TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.accessibilty_proccess_paymnent));
    mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();

    PaymentKeysModel paymentKeysModel;
    PurchaseModel purchaseRequest = new PurchaseModel(mDataManager.getBusinessRules().getPaymentProcessingMode());
    purchaseRequest.setPurchaseProducts(mPurchaseProducts);
    Customer customer = new Customer();
    TokenizedCard tokenizedCard = new TokenizedCard();
    // Only the three token fields of the selected card are copied into the request; mCard must be
    // non-null here, set by a successful card load or a tap.
    tokenizedCard.setPayerAccountId(mCard.getTokenizedCard().getPayerAccountId());
    tokenizedCard.setPaymentMethodID(mCard.getTokenizedCard().getPaymentMethodID());
    tokenizedCard.setTokenId(mCard.getTokenizedCard().getTokenId());
    customer.setTokenizedCard(tokenizedCard);
    purchaseRequest.setCustomer(customer);
    // An empty PaymentKeysModel is passed along with the request.
    paymentKeysModel = new PaymentKeysModel();
    mPaymentPresenter.purchaseOrders(purchaseRequest, paymentKeysModel);
  }

  @Override
  public void purchaseStillProcessing() {
    // While the purchase is still processing, the presenter is asked for receipts instead.
    mPaymentPresenter.purchaseReceipts();
  }

  @Override
  public void getAllCreditCards() {
    TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.accessibilty_proccess_wait));
    // The progress dialog opened here is closed by either card-load callback.
    mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
    mCardsPresenter.getAllCreditCards();
  }

  @Override
  public void getAllCreditCardsSuccess(List<Card> cards) {
    // The action row is appended after the saved cards, so it is last, and the passed list itself
    // is changed. With no saved cards, index 0 is the action row.
    Card addCard = new Card("CARD_ACTION");
    cards.add(addCard);
    mCards = cards;
    mCard = mCards.get(0);
    mAdapter.setCards(mCards);
    mRmDialogController.dismissDialog();
  }

  @Override
  public void getAllCreditCardsFailure() {
    // On failure the list is cleared, the adapter shows zero rows, and the card entry screen opens
    // at once.
    mCards = null;
    mAdapter.setCards(mCards);
    mRmDialogController.dismissDialog();

    onCardActionClick();
  }

  @Override
  public void deleteCard(int cardId, int position) {
    // Card deletion is not offered on this screen; each of the three delete callbacks throws.
    throw new UnsupportedOperationException(getString(R.string.const_unsupported));
  }

  @Override
  public void deleteCardSuccess(int pos) {
    throw new UnsupportedOperationException(getString(R.string.const_unsupported));
  }


  @Override
  public void deleteCardFailure(int pos) {
    throw new UnsupportedOperationException(getString(R.string.const_unsupported));
  }
}
