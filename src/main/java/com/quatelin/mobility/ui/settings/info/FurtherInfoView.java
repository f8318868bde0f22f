/*
 * View contract for the further-information screen, adding a navigation-bar refresh.
 */
package com.quatelin.mobility.ui.settings.info;

import com.quatelin.mobility.ui.base.MvpView;

public interface FurtherInfoView extends MvpView {
    void updateNavBarProfile();
}
