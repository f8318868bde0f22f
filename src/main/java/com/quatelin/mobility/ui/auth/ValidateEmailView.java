package com.quatelin.mobility.ui.auth;

import com.quatelin.mobility.ui.base.MvpView;

/**
 * The screen that asks a rider to validate their e-mail: it checks the code the rider got by
 * e-mail and can have a new code sent.
 */
public interface ValidateEmailView extends MvpView {

    ValidateEmailActivity getValidateEmailActivity();

    void validateEmail();

    void validateEmailSuccess();

    void validateEmailFailure();

    void resendCode();

    void resendCodeSuccess();

    void resendCodeFailure();
}
