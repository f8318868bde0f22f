/*
 * Callbacks and accessors that the reset screen exposes to ForgotPasswordPresenter.
 */
package com.quatelin.mobility.ui.auth;

import com.quatelin.mobility.ui.base.MvpView;

interface ForgotPasswordView extends MvpView {

  ForgotPasswordActivity getForgotPasswordActivity();

  void resetPassword();

  void resetPasswordSuccess();

  void resetPasswordFailure();

}
