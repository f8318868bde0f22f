/*
 * Declares the callbacks a payment screen must implement: cancel, attach notice, purchase progress
 * and outcome, and timer text updates.
 */
package com.quatelin.mobility.ui.payment;

import com.quatelin.mobility.data.model.payment.PurchaseReceipt;
import com.quatelin.mobility.ui.base.MvpView;

public interface PaymentView extends MvpView {
    void cancel();

    void attached();

    void purchaseStillProcessing();

    void purchaseOrders();

    void purchaseOrdersSuccess(PurchaseReceipt receipt);

    void purchaseOrdersFailed();

    void setTimerText(String timerText);
}
