/*
 * Shows one saved payment card and lets the user delete it. The card's id, masked number, expiry
 * and type arrive in the fragment arguments: onCreate keeps the bundle, onCreateView reads the id,
 * and the other fields are written to the views only when attached() runs. A delete goes from the
 * delete text through a confirmation dialog to CardsPresenter, which answers through
 * deleteCardSuccess or deleteCardFailure. The presenter holds this view from onResume until
 * onStop.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.utils.views.RmToastUtil;

import java.util.List;

import javax.inject.Inject;

public class CardDetailsFragment extends BaseFragment implements CardsView {
    /**
     * Returns a fragment with no arguments, so the caller must set a bundle with the keys read
     * below, as CardsListFragment.onCardClick builds. Without one, getArguments() is null and
     * reading CARD_ID_KEY in onCreateView throws.
     */
    public static CardDetailsFragment newInstance() {
        return new CardDetailsFragment();
    }
    @Inject
    DataManager mDataManager;
    @Inject
    CardsPresenter mCardsPresenter;
    @BindView(R.id.text_card_type_title)
    TextView mTextCardType;
    @BindView(R.id.image_card_type)
    ImageView mImageCardType;
    @BindView(R.id.text_card_num_masked)
    TextView mTextCardNumMasked;
    @BindView(R.id.text_card_exp)
    TextView mTextCardExp;
    @BindView(R.id.text_delete_card)
    TextView mTextDelete;

    /**
     * Replaced by getArguments() in onCreate, which runs before onCreateView, so this empty bundle
     * is never read.
     */
    Bundle mPassedArgs = new Bundle();
    /**
     * Id of the shown card, read once in onCreateView and handed to the presenter when the user
     * confirms a delete.
     */
    int mCardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPassedArgs = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Injection must come before anything uses mCardsPresenter or the dialog controller.
        activityComponent().inject(this);
        View v = paramLayoutInflater.inflate(R.layout.fragment_card_details, paramViewGroup, false);
        ButterKnife.bind(this, v);
        // getInt returns 0 when the key is absent, so a bundle without an id would send 0 to the
        // delete request.
        mCardId = mPassedArgs.getInt("CARD_ID_KEY");

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with detachView in onStop, so the presenter holds this view only between resume
        // and stop.
        mCardsPresenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCardsPresenter.detachView();
    }

    /**
     * Reads every value from the argument bundle on each call instead of caching it in fields.
     */
    private void setupUI() {
        setUpToolbar();

        mTextCardNumMasked.setText(
                getString(R.string.msg_card_masked)
                        + getString(R.string.const_blank_space)
                        + mPassedArgs.getString("CARD_NUMBER_KEY")
        );
        // The spoken description uses the number value alone, without the label string shown on
        // screen.
        mTextCardNumMasked.setContentDescription("Card ending in " + mPassedArgs.getString("CARD_NUMBER_KEY"));

        // Format ex. "1023" to "10/23"
        String expiration = mPassedArgs.getString("CARD_EXP_KEY");
        // Expects at least two characters with the month first, e.g. "0726" gives "07" + "/" +
        // "26" = "07/26"; a shorter or null value throws here, outside the try block below.
        String formattedExp = expiration.substring(0, 2) + "/" + expiration.substring(2);
        mTextCardExp.setText(formattedExp);
        mTextCardExp.setContentDescription("Card expiration date is " + formattedExp);

        String cardType = mPassedArgs.getString("CARD_TYPE_KEY");
        mTextCardType.setText(cardType);
        mTextCardType.setContentDescription("Card Type is " + cardType);
        // A null card type makes the first equals call throw NullPointerException, which is caught
        // and logged, leaving the image and its description as the layout set them.
        try {
            // Matching is exact and case-sensitive except for "amex": "AMEX" or "Amex" pick the
            // American Express icon, while "visa" in lower case falls through to the else branch,
            // which also shows the Visa icon.
            if (cardType.equals("Visa")) {
                mImageCardType.setImageResource(R.drawable.ic_card_visa_dark);
            } else if (cardType.equals("Mastercard")) {
                mImageCardType.setImageResource(R.drawable.ic_card_mastercard_dark);
            } else if (cardType.equalsIgnoreCase("amex")) {
                mImageCardType.setImageResource(R.drawable.ic_card_american_express_dark);
            } else if (cardType.equals("American Express")) {
                mImageCardType.setImageResource(R.drawable.ic_card_american_express_dark);
            } else if (cardType.equals("Discover")) {
                mImageCardType.setImageResource(R.drawable.ic_card_discover_dark);
            } else if (cardType.equals("Diners Club")) {
                mImageCardType.setImageResource(R.drawable.ic_card_diners_club_dark);
            } else if (cardType.equals("JCB")) {
                mImageCardType.setImageResource(R.drawable.ic_card_jcb_dark);
            } else {
                // Any type not listed above gets the Visa icon, while the text view still shows
                // the real type string.
                mImageCardType.setImageResource(R.drawable.ic_card_visa_dark);
            }
            mImageCardType.setContentDescription("Card type is " + cardType);
        } catch (Exception e) {
            RmLogger.getInstance(getContext()).error(e, "CardDetailsFragment error setting card image.");
        }
    }

    /**
     * Sets the hosting activity's shared toolbar to the payments title, a back arrow as home
     * button and no secondary button.
     */
    private void setUpToolbar() {
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_payments));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.title_payments));
        getBaseNavActivity().setHomeButtonBack();
        getBaseNavActivity().setSecondaryButtonGone();
    }

    /**
     * Only opens the confirmation; nothing is deleted until the dialog's delete button is pressed.
     */
    @OnClick(R.id.text_delete_card)
    public void onDeleteCardClick() {
        dialogDeleteCardConfirmation(mCardId);
    }

    @Override
    public void attached() {
        setupUI();
    }

    /**
     * The list callbacks have no role on this screen; each one throws
     * UnsupportedOperationException with a message from resources.
     */
    @Override
    public void getAllCreditCards() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getAllCreditCardsSuccess(List<Card> cardsList) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getAllCreditCardsFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    /**
     * Called from the confirmation dialog with position 0, since this screen has no list position
     * to report.
     */
    @Override
    public void deleteCard(int cardId, int position) {
        mCardsPresenter.deleteSavedCreditCardsById(cardId, position);
    }

    @Override
    public void deleteCardSuccess(int position) {
        // The position is unused. Success reports the event, shows a toast and returns to
        // the previous screen.
        FirebaseEventUtil.reportPaymentCardDeleted(getContext());
        dialogDeleteCardSuccess();
    }

    @Override
    public void deleteCardFailure(int position) {
        // The position is ignored; the user stays on this screen and can try again after closing
        // the warning.
        dialogDeleteCardError();
    }

    private void dialogDeleteCardConfirmation(int cardId) {
        // runOnUiThread runs the block at once on the main thread or posts it there, so this works
        // from any thread; the dialog's first button starts the delete and the footer link only
        // dismisses.
        getBaseNavActivity().runOnUiThread(
                () -> mRmDialogController.build(this, "RMDIALOG_ERROR")
                        .setHeaderText(getString(R.string.dialog_delete_card))
                        .setBodyText(getString(R.string.dialog_delete_card_msg))
                        .setBtnOneText(getString(R.string.dialog_action_delete_card))
                        .setFooterLinkText(getString(R.string.action_cancel))
                        .setOnFooterLinkClickListener(view -> mRmDialogController.dismissDialog())
                        .setFooterButtonOneOnClickListener(view -> deleteCard(cardId, 0))
                        .showDialog()
        );
    }

    private void dialogDeleteCardSuccess() {
        getBaseNavActivity().runOnUiThread(
                () -> {
                    RmToastUtil.getCustomToast(getActivity(), getString(R.string.dialog_delete_card_success), getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
                    // Leaves this screen right after the toast is shown, returning to whatever
                    // screen opened it.
                    getBaseNavActivity().onBackPressed();
                }
        );
    }

    private void dialogDeleteCardError() {
        // Warning dialog with a single OK button that only dismisses it.
        getBaseNavActivity().runOnUiThread(
                () -> mRmDialogController.build(this, "RMDIALOG_WARNING")
                        .setHeaderText(getString(R.string.dialog_oh_no))
                        .setBodyText(getString(R.string.dialog_cant_delete_card))
                        .setBtnOneText(getString(R.string.dialog_action_ok))
                        .setFooterButtonOneOnClickListener(view -> mRmDialogController.dismissDialog())
                        .showDialog()
        );
    }
}
