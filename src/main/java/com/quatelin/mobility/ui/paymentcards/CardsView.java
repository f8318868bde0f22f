/*
 * Callbacks a payment cards screen implements so CardsPresenter can report attachment, load
 * results and delete results, with positions identifying the affected row.
 */
package com.quatelin.mobility.ui.paymentcards;

import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface CardsView extends MvpView {

    void attached();

    void getAllCreditCards();

    void getAllCreditCardsSuccess(List<Card> cards);

    void getAllCreditCardsFailure();

    void deleteCard(int id, int position);

    void deleteCardSuccess(int position);

    void deleteCardFailure(int position);

}
