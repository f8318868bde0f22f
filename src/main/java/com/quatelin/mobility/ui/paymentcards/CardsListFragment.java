/*
 * Lists saved payment cards, opens a detail or add-card screen, and reflects deletes made through
 * CardsPresenter. attached() sets up the toolbar and RecyclerView, then asks the presenter for all
 * cards behind a progress dialog; the success or failure callback fills the adapter and closes
 * that dialog. Tapping a card packs its fields into a bundle for the CARD_DETAILS screen. The
 * presenter holds this view from onResume until onStop.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.utils.views.EmptyRecyclerView;
import com.quatelin.utils.views.RmToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CardsListFragment extends BaseFragment implements
        CardsView,
        CardsListRecyclerAdapter.OnItemClickListener {

    @Inject
    DataManager mDataManager;
    @Inject
    CardsPresenter mCardsPresenter;
    @BindView(R.id.recycler_card_list)
    EmptyRecyclerView mRecyclerCardsList;
    @BindView(R.id.empty_cards_view)
    ConstraintLayout mEmptyCardsView;

    /**
     * Last list handed to the adapter: the presenter's list on success, null on failure.
     */
    private List<Card> mCards = new ArrayList<>();
    private CardsListRecyclerAdapter mAdapter;
    /**
     * Cached in onCreateView; setUpToolbar and setUpRecyclerView use it, so they must run after
     * that.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        activityComponent().inject(this);
        View v = paramLayoutInflater.inflate(R.layout.fragment_cards_list, paramViewGroup, false);
        ButterKnife.bind(this, v);
        mContext = getContext();
        return v;
    }

    @Override
    public void attached() {
        // The adapter is created here before the request is made, because the success and failure
        // callbacks both call mAdapter.
        setUpUI();
        getAllCreditCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCardsPresenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCardsPresenter.detachView();
    }

    private void setUpUI() {
        setUpToolbar();
        setUpRecyclerView();
    }

    private void setUpToolbar() {
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(mContext.getResources().getString(R.string.title_payments));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(mContext.getResources().getString(R.string.title_payments));
        getBaseNavActivity().setSecondaryButtonGone();
        getBaseNavActivity().setHomeButtonBack();
    }

    private void setUpRecyclerView() {
        mAdapter = new CardsListRecyclerAdapter(mContext);
        mRecyclerCardsList.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerCardsList.setItemAnimator(new DefaultItemAnimator());
        // Registers the empty-state layout with EmptyRecyclerView for when the list has no cards.
        mRecyclerCardsList.setEmptyView(mEmptyCardsView);
        mRecyclerCardsList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Keys must match those CardDetailsFragment reads, e.g. a card with id 7 and expiration "0726"
     * arrives there as CARD_ID_KEY 7 and is shown as 07/26.
     */
    @Override
    public void onCardClick(Card card) {
        Bundle args = new Bundle();
        args.putInt("CARD_ID_KEY", card.getCardId());
        args.putString("CARD_NUMBER_KEY", card.getCardNumberMasked());
        args.putString("CARD_EXP_KEY", card.getExpiration());
        args.putString("CARD_TYPE_KEY", card.getCardType());
        args.putBoolean("CARD_DEFAULT_KEY", card.getIsDefault());

        getBaseNavActivity().loadFragment("CARD_DETAILS",true,args);
    }

    /**
     * Both add-card controls open the same SAVE_CARD screen with no arguments.
     */
    @OnClick(R.id.button_empty_add_card)
    public void onEmptyAddCardButtonClick() {
        getBaseNavActivity().loadFragment("SAVE_CARD",true,null);
    }

    @OnClick(R.id.text_add_card)
    public void onAddCardTextClick() {
        getBaseNavActivity().loadFragment("SAVE_CARD",true,null);
    }

    @Override
    public void getAllCreditCards() {
        // Any open dialog is closed first so the progress dialog takes its place.
        mRmDialogController.dismissDialog();
        mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
        mCardsPresenter.getAllCreditCards();
    }

    @Override
    public void getAllCreditCardsSuccess(List<Card> cardsList) {
        mCards = cardsList;
        mAdapter.setCards(mCards);
        mRmDialogController.dismissDialog();
    }

    @Override
    public void getAllCreditCardsFailure() {
        // On failure the adapter receives null rather than an empty list.
        mCards = null;
        mAdapter.setCards(mCards);
        mRmDialogController.dismissDialog();
    }

    @Override
    public void deleteCard(int cardId, int position) {
        mCardsPresenter.deleteSavedCreditCardsById(cardId, position);
    }

    @Override
    public void deleteCardSuccess(int position) {
        mRmDialogController.dismissDialog();
        // Removes the row at the position the presenter passed back, e.g. deleting the third card
        // removes position 2.
        mAdapter.removeAt(position);
        FirebaseEventUtil.reportPaymentCardDeleted(getContext());
        RmToastUtil.getCustomToast(getActivity(), getString(R.string.dialog_delete_card_success), getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
    }

    @Override
    public void deleteCardFailure(int position) {
        mRmDialogController.dismissDialog();
        // Redraws every row from the adapter's unchanged data; failure here shows a toast, not a
        // dialog.
        mAdapter.notifyDataSetChanged();
        RmToastUtil.getCustomToast(getBaseNavActivity(), getString(R.string.dialog_delete_card_failure_body), getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
    }
}
