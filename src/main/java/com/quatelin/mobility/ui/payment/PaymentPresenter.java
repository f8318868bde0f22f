package com.quatelin.mobility.ui.payment;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.payment.PaymentKeysModel;
import com.quatelin.mobility.data.model.payment.PurchaseModel;
import com.quatelin.mobility.data.model.payment.PurchaseReceipt;
import com.quatelin.mobility.data.model.payment.response.PaymentResponse;
import com.quatelin.mobility.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a purchase and follows it through its receipts until the payment is approved or fails.
 * While no purchase is in flight, a screen left untouched for R.integer.const_sixty_seconds is
 * told to cancel.
 */
public class PaymentPresenter extends BasePresenter<PaymentView> {

    /**
     * Receipt states: pending while the payment is processed, approved once it is paid. Any other
     * state is a failed payment.
     */
    public static final String RECEIPT_STATUS_PENDING = "pending";
    public static final String RECEIPT_STATUS_APPROVED = "approved";
    public static final String RECEIPT_TYPE_PURCHASE = "purchase";
    /**
     * Receipts are asked for once a second, at most this many times per purchase.
     */
    private static final int MAX_RECEIPT_REQUESTS = 30;

    private final DataManager mDataManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mInactivityRunnable = () -> {
        if (isViewAttached()) {
            getMvpView().cancel();
        }
    };
    private final Runnable mReceiptsRunnable = () -> {
        if (isViewAttached()) {
            getMvpView().purchaseStillProcessing();
        }
    };
    private PaymentResponse mPaymentResponse;
    private int mReceiptRequests;

    @Inject
    public PaymentPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * The view's attached() runs right after it is attached.
     */
    @Override
    public void attachView(PaymentView mvpView) {
        super.attachView(mvpView);
        getMvpView().attached();
    }

    @Override
    public void detachView() {
        stopHandlerPurchase();
        mHandler.removeCallbacks(mReceiptsRunnable);
        super.detachView();
    }

    /**
     * Starts watching the screen for inactivity.
     */
    public void initPurchaseActivityLisenter() {
        stopHandlerPurchase();
        startHandlerPurchase();
    }

    public void startHandlerPurchase() {
        mHandler.postDelayed(mInactivityRunnable, getInteger(R.integer.const_sixty_seconds));
    }

    public void stopHandlerPurchase() {
        mHandler.removeCallbacks(mInactivityRunnable);
    }

    /**
     * Sends the purchase. An accepted purchase is handed back to the view as still processing,
     * and the view then asks for its receipts.
     *
     * @param purchaseModel the products and, for a saved card, the paying customer
     * @param paymentKeysModel the card details typed in, empty for a saved card
     */
    public void purchaseOrders(PurchaseModel purchaseModel, PaymentKeysModel paymentKeysModel) {
        // A purchase in flight is not cancelled for inactivity.
        stopHandlerPurchase();
        mPaymentResponse = null;
        mReceiptRequests = 0;
        // A typed-in card goes to the billing service with the purchase; a saved card is named by
        // the customer's token instead.
        if (purchaseModel.getCustomer() == null) {
            purchaseModel.setPaymentKeys(paymentKeysModel);
        }
        mDataManager.getRestService().purchaseOrders(purchaseModel).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "PaymentPresenter purchaseOrders onResponse");
                if (!isViewAttached()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    mPaymentResponse = response.body();
                    getMvpView().purchaseStillProcessing();
                } else {
                    getMvpView().purchaseOrdersFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "PaymentPresenter purchaseOrders onFailure");
                if (isViewAttached()) {
                    getMvpView().purchaseOrdersFailed();
                }
            }
        });
    }

    /**
     * Asks for the receipts of the last purchase. An approved receipt completes the purchase; a
     * pending one (or none yet) asks again a second later, until MAX_RECEIPT_REQUESTS is reached.
     */
    public void purchaseReceipts() {
        if (mPaymentResponse == null || mReceiptRequests >= MAX_RECEIPT_REQUESTS) {
            getMvpView().purchaseOrdersFailed();
            return;
        }
        mReceiptRequests++;
        mDataManager.getRestService().purchaseReceipts(mPaymentResponse.getOriginalTransactionId(),
                mPaymentResponse.getTransactionId(), RECEIPT_TYPE_PURCHASE).enqueue(new Callback<List<PurchaseReceipt>>() {
            @Override
            public void onResponse(@NonNull Call<List<PurchaseReceipt>> call, @NonNull Response<List<PurchaseReceipt>> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "PaymentPresenter purchaseReceipts onResponse");
                if (!isViewAttached()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    getMvpView().purchaseOrdersFailed();
                    return;
                }
                PurchaseReceipt receipt = findReceipt(response.body());
                if (receipt == null || RECEIPT_STATUS_PENDING.equals(receipt.getStatus())) {
                    mHandler.postDelayed(mReceiptsRunnable, getInteger(R.integer.const_one_second));
                } else if (RECEIPT_STATUS_APPROVED.equals(receipt.getStatus())) {
                    getMvpView().purchaseOrdersSuccess(receipt);
                } else {
                    getMvpView().purchaseOrdersFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PurchaseReceipt>> call, @NonNull Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "PaymentPresenter purchaseReceipts onFailure");
                if (isViewAttached()) {
                    getMvpView().purchaseOrdersFailed();
                }
            }
        });
    }

    /**
     * @return the receipt of the purchase's transaction, else the first one, else null
     */
    private PurchaseReceipt findReceipt(List<PurchaseReceipt> receipts) {
        if (receipts == null || receipts.isEmpty()) {
            return null;
        }
        for (PurchaseReceipt receipt : receipts) {
            if (receipt.getTransactionId() != null && receipt.getTransactionId().equals(mPaymentResponse.getTransactionId())) {
                return receipt;
            }
        }
        return receipts.get(0);
    }

    private int getInteger(int resId) {
        return mDataManager.getPreferencesHelper().getContext().getResources().getInteger(resId);
    }
}
