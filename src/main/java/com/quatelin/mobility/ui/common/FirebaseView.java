/*
 * Declares the single method a view attached to FirebasePresenter must provide.
 */
package com.quatelin.mobility.ui.common;

import com.quatelin.mobility.ui.base.MvpView;

public interface FirebaseView extends MvpView {
    void assignFirebaseToken(String firebaseToken);
}
