package com.quatelin.mobility.ui.ticketing.passes;

import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

/**
 * View of the buy-passes flow: the passes chosen are created on the server before they are paid
 * for.
 */
public interface PassesView extends MvpView {

    /**
     * Create the chosen passes.
     */
    void createPasses();

    /**
     * The passes were created; results holds them as the server returned them.
     */
    void createPassesSuccess(List<Pass> results);

    void createPassesFailure();
}
