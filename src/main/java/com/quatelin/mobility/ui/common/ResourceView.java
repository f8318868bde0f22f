/*
 * Declares a data request with a string-success callback and a failure callback.
 */
package com.quatelin.mobility.ui.common;

import com.quatelin.mobility.ui.base.MvpView;

public interface ResourceView extends MvpView {
    void getData();
    void getDataSuccess(String response);
    void getDataFailure();
}
