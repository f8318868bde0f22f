/*
 * Callbacks that report the outcome of the account-link request.
 */
package com.quatelin.mobility.ui.auth

import com.quatelin.mobility.ui.base.MvpView

interface AdaVerificationView : MvpView {
    fun linkAccountSuccess()

    fun linkAccountFailure()
}
