/*
 * Hosts the payment step in one child frame, swapping between a card-entry screen, a saved-card
 * list and a confirmation screen. onCreateView reads the arguments bundle to learn the payment
 * type, whether a card was already chosen and the alternate-card flag. attached() then uses those
 * values to pick the first child screen. Each child screen is given the fragment's current bundle
 * as its arguments. The CardsView callbacks send a card-list fetch to either the list or the entry
 * screen, and onBackPressed uses isListShownFirst to decide whether back returns to the list.
 */
package com.quatelin.mobility.ui.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;
import com.quatelin.mobility.ui.paymentcards.CardsView;
import com.quatelin.mobility.util.ProfileUtil;

import java.util.List;

import javax.inject.Inject;

public class PaymentFragment extends BaseFragment implements CardsView {

    public static final String PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY";
    public static final String PAYMENT_TYPE_CARD = "Card";
    public static final String PAYMENT_TYPE_CASH = "Cash";

    /**
     * Only the presence of this key is checked in onCreateView, and that marks a card as already
     * chosen; its value is not read here.
     */
    public static final String CARD_KEY = "CARD_KEY";
    public static final String PAYMENT_USE_ALTERNATE_CARD_KEY = "PAYMENT_USE_ALTERNATE_CARD_KEY";
    public static String PAYMENT_LOAD_ENTER_CARD_DETAILS_KEY = "PAYMENT_LOAD_ENTER_CARD_DETAILS_KEY";
    public static String RESERVATION_PAYMENTS_ENABLED_KEY = "RESERVATION_PAYMENTS_ENABLED_KEY";
    @Inject
    DataManager mDataManager;
    @Inject
    CardsPresenter mCardsPresenter;
    private String mPaymentType;
    private Fragment mPaymentCardFragment;
    private Fragment mPaymentCardsListFragment;
    private Fragment mPaymentConfirmedFragment;
    private Bundle mBundle;
    private boolean mCardSelected = false;
    private boolean mUseAlternateCard = false;
    /**
     * Set only when a fetched, non-empty card list was shown, and read only by onBackPressed.
     */
    private boolean isListShownFirst = false;
    FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_payment_container, container, false);
        ButterKnife.bind(this,view);
        // A missing arguments bundle becomes an empty one, so the containsKey checks and later
        // setArguments calls need no null checks; with an empty bundle mPaymentType stays null.
        mBundle = getArguments() == null ? new Bundle():getArguments();
        if (mBundle.containsKey(PAYMENT_TYPE_KEY)){
            mPaymentType = mBundle.getString(PAYMENT_TYPE_KEY);
        }

        if (mBundle.containsKey(CARD_KEY)){
            mCardSelected = true;
        }

        if (mBundle.containsKey(PAYMENT_USE_ALTERNATE_CARD_KEY)){
            mUseAlternateCard = mBundle.getBoolean(PAYMENT_USE_ALTERNATE_CARD_KEY);
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        mRmDialogController.dismissDialog();
        // Pairs with attachView in onResume, so the presenter is bound to this view only between
        // resume and stop.
        mCardsPresenter.detachView();
    }


    @Override
    public void onResume() {
        super.onResume();
        mCardsPresenter.attachView(this);
        // Arguments are re-read on each resume so that child screens loaded afterwards receive the
        // current bundle.
        mBundle = getArguments() == null ? new Bundle():getArguments();
    }

    @Override
    public void attached() {
        // A card payment with a card already chosen goes straight to confirmation, and one without
        // a card opens card entry; any other type, such as Cash, confirms directly.
        if(mPaymentType.equals(PAYMENT_TYPE_CARD)){
            if (mCardSelected)
                loadPaymentConfirmedFragment();
            else
                loadEnterCard();
        } else {
            loadPaymentConfirmedFragment();
        }

    }

    public void loadPaymentConfirmedFragment(){
        // One instance is created lazily and reused on later loads, with its arguments replaced by
        // the current bundle each time.
        if (mPaymentConfirmedFragment == null){
            mPaymentConfirmedFragment = new PaymentConfirmedFragment();
        }
        mPaymentConfirmedFragment.setArguments(mBundle);
        transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out whatever child is in the frame, and no back-stack entry is added, so
        // back navigation between children is handled by onBackPressed.
        transaction.replace(R.id.frame_payments_container, mPaymentConfirmedFragment, "PAYMENT_CONFIRMED").commit();
    }

    public void loadEnterCard(){
        // Uses the platform fade animations for all four transitions.
        loadEnterCard(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void loadEnterCard(int enter, int exit, int popEnter, int popExit){
        if (mPaymentCardFragment == null){
            mPaymentCardFragment = new PaymentCardFragment();
        }
        mPaymentCardFragment.setArguments(mBundle);
        transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter, exit,
                popEnter, popExit);

        transaction.replace(R.id.frame_payments_container,mPaymentCardFragment, "PAYMENT_CARD").commit();
    }

    @Deprecated
    public void loadCardList(int enter, int exit, int popEnter, int popExit){
        if (mPaymentCardsListFragment == null){
            mPaymentCardsListFragment = new PaymentCardsListFragment();
        }
        mPaymentCardsListFragment.setArguments(mBundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter, exit,
                popEnter, popExit);
        transaction.replace(R.id.frame_payments_container, mPaymentCardsListFragment, "PAYMENT_CARD_LIST").commit();
    }

    @Override
    public void onBackPressed() {
        // Back from the list leaves through the activity, and back from card entry returns to the
        // list only when the list was shown first; every other case also goes to the activity.
        if (mPaymentCardsListFragment != null && mPaymentCardsListFragment.isResumed()
                && isListShownFirst)
            getBaseNavActivity().onBackPressed();
        else if (mPaymentCardFragment != null && mPaymentCardFragment.isResumed()
                && isListShownFirst)
            loadCardList(R.anim.anim_slide_in_up, R.anim.anim_slide_in_down,
                    R.anim.anim_slide_in_up, R.anim.anim_slide_in_down);
        else
            getBaseNavActivity().onBackPressed();

    }

    /**
     * CardsView
     */

    @Override
    @Deprecated
    public void getAllCreditCards() {
        // Shows a progress dialog, which the success and failure callbacks dismiss.
        mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
        mCardsPresenter.getAllCreditCards();
    }

    /**
     * CardsView
     */

    @Deprecated
    @Override
    public void getAllCreditCardsSuccess(List<Card> cardList) {
        mRmDialogController.dismissDialog();
        // The list appears only when it has at least one card and ProfileUtil.isPhantomRider is
        // false for the stored preferences; otherwise, including a null list, card entry opens.
        if (cardList != null && cardList.size() > 0 && !ProfileUtil.isPhantomRider(new PreferencesHelper(getContext())) ) {
            loadCardList(R.anim.anim_slide_in_up, R.anim.anim_slide_in_down,
                    R.anim.anim_slide_in_up, R.anim.anim_slide_in_down);
            isListShownFirst = true;
        } else {
            loadEnterCard(R.anim.anim_slide_in_up, R.anim.anim_slide_in_down,
                    R.anim.anim_slide_in_up, R.anim.anim_slide_in_down);
        }

    }

    @Deprecated
    @Override
    public void getAllCreditCardsFailure() {
        mRmDialogController.dismissDialog();
        // A failed fetch falls back to card entry, so the user can still add a card.
        loadEnterCard(R.anim.anim_slide_in_up, R.anim.anim_slide_in_down,
                R.anim.anim_slide_in_up, R.anim.anim_slide_in_down);
    }

    @Deprecated
    @Override
    public void deleteCard(int cardId, int position) {
        // Card deletion is not offered on this screen, and calling any of these three callbacks
        // throws.
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Deprecated
    @Override
    public void deleteCardSuccess(int position) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Deprecated
    @Override
    public void deleteCardFailure(int position) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

}
