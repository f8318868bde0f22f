package com.quatelin.mobility.ui.auth

import com.quatelin.mobility.data.model.SignupBody
import com.quatelin.mobility.ui.base.MvpView

interface AuthView : MvpView {
    fun continueAsPhantom() { TODO("not implemented") }

    fun signUpRider(signupBody: SignupBody, transferRequired: Boolean?) { TODO("not implemented") }

    fun signInRider(email: String, password: String, blnIsGuestLogin: Boolean?, oldSessionId: String) { TODO("not implemented") }

    fun emailValidationRequired() { TODO("not implemented") }

    fun continueAsPhantomSuccess() { TODO("not implemented") }

    fun signInRiderSuccess() { TODO("not implemented") }

    fun authSuccess() { TODO("not implemented") }

    fun continueAsPhantomFailure() { TODO("not implemented") }

    /**
     * The error code is nullable, so a failure may arrive without one.
     */
    fun signUpRiderFailure(errorCode: Int?) { TODO("not implemented") }

    fun signInRiderFailure() { TODO("not implemented") }

    fun signUpRiderSuccess() { TODO("not implemented") }
}
