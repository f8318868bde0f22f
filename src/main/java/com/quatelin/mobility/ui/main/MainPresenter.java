package com.quatelin.mobility.ui.main;

import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of the main screen. The screen only attaches and detaches it; the work of each page is
 * done by the page's own presenter.
 */
public class MainPresenter extends BasePresenter<MainView> {

    private final DataManager mDataManager;

    @Inject
    public MainPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }
}
