package com.quatelin.mobility.ui.paymentcards;

import com.quatelin.mobility.ui.base.MvpView;

/**
 * View of a card entry screen. The input watchers report each field's validity through the
 * setValid* methods; the action button is active only while allDetailsValid holds.
 */
public interface PaymentCardsView extends MvpView {

    boolean allDetailsValid();

    void setButtonActive();

    void setButtonInactive();

    void saveCard();

    void saveCardsSuccess();

    void saveCardFailure();

    /**
     * The screen was left untouched for too long.
     */
    void cancel();

    boolean isValidName();

    void setValidName(boolean valid);

    boolean isValidNumber();

    void setValidNumber(boolean valid);

    boolean isValidExp();

    void setValidExp(boolean valid);

    boolean isValidCvv();

    void setValidCvv(boolean valid);
}
