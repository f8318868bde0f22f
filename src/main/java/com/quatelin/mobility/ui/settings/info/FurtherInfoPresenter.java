/*
 * Presenter for the further-information screen; it holds a DataManager and adds nothing to attach
 * and detach beyond BasePresenter.
 */
package com.quatelin.mobility.ui.settings.info;

import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;

import javax.inject.Inject;

@Config
public class FurtherInfoPresenter extends BasePresenter<FurtherInfoView> {
    private final DataManager mDataManager;


    @Inject
    public FurtherInfoPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }
    @Override
    public void attachView(FurtherInfoView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

}
