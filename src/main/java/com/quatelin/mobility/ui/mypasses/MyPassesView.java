package com.quatelin.mobility.ui.mypasses;

import android.util.LongSparseArray;

import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassesGroup;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the passes screen. getPresenter returns the MyPassesPresenter that drives it. Most
 * actions come as a request method plus success and failure callbacks.
 */
public interface MyPassesView extends MvpView {

  /**
   * Update ui.
   */
  void updatePassesUi(List<Pass> passes);

  /**
   * Get passes.
   */
  void getPasses();

  /**
   * Getting passes successful.
   */
  void getPassesSuccess(List<Pass> passes);

  /**
   * Getting passes failed.
   */
  void getPassesFailure();

  /**
   * Set pass as viewed.
   */
  void setPassViewed(boolean viewed);

  /**
   * sync passes
   */
  void sync();

  /**
   * sync complete successful.
   */
  void synced();

  /**
   * sync complete failed.
   */
  void syncFailed();

  /**
   * Filter passes
   */
  void passesFilter(String query, List<Pass> passes);

  /**
   * Activate a single pass
   */
  void activatePass(Pass pass);

  /**
   * Redraw the updated list of Passes.
   *
   * @param updatedPassesList passes list
   */
  void redrawPassesList(List<Pass> updatedPassesList);

  /**
   * Redraw the updated list of Transferable Passes.
   *
   * @param updatedPassesList passes list
   */
  void redrawTransferablePassesList(List<Pass> updatedPassesList);

  /**
   * Pass activation successful.
   */
  void activatePassSuccess(Pass pass);

  /**
   * Activates group passes for multiple passes.
   *
   * @param passesGroup the passes group
   */
  void activateGroupPass(PassesGroup passesGroup, ArrayList<Pass> toActivateGroupPasses);

  /**
   * Reports that an activation was refused over a count limit. passesAllowed is the limit to show.
   */
  void activatePassCountExceeded(int passesAllowed);

  void activateGroupPassSuccess(PassesGroup passesGroup);

  /**
   * Create group pass when in group pass mode.
   */
  void createGroupPass();

  /**
   * create transfer pass when in transfer pass mode
   */
  void createTransferPass();

  /**
   * Claim a Transfer pass
   */
  void claimTransferPass(String transferCode);

  /**
   * Transfer passes.
   *
   * @param transferredPasses the list of passes to be transferred
   */
  void transferPass(final ArrayList<Pass> transferredPasses);

  /**
   * Transfer passes request successful.
   */
  void transferPassSuccess(final ArrayList<Pass> transferredPasses);

  /**
   * Transfer passes request failed.
   */
  void transferPassFailure(final ArrayList<Pass> transferredPasses);

  /**
   * Keys are longs mapped to Integer counts held in a LongSparseArray.
   */
  void updateMultiChoiceSummary(LongSparseArray<Integer> keys);

  /**
   * Cancel passes.
   *
   * @param canceledPasses the passes to be canceled
   */
  void cancelTransfer(final ArrayList<Pass> canceledPasses);

  /**
   * Cancel passes request successful.
   */
  void cancelTransferSuccess(final ArrayList<Pass> canceledPasses);

  /**
   * Cancel passes request failed.
   */
  void cancelTransferFailure(final ArrayList<Pass> canceledPasses);

  /**
   * Complete passes request successful.
   */
  void completeTransferSuccess();

  /**
   * Complete passes request failed.
   */
  void completeTransferFailure(final ArrayList<Pass> completedPasses);

  /**
   * Gets the presenter.
   *
   * @return {@link MyPassesPresenter}
   */
  MyPassesPresenter getPresenter();

  /**
   * These flags tell callers which selection modes the view currently allows.
   */
  boolean isSelectable();

  void error();

  boolean isGroupEnabled();

  boolean isTransferEnabled();
}
