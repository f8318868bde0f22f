/*
 * Contract between the change-password presenter and its screen: the screen submits updates, and
 * the presenter reports success, a wrong current password or a failure.
 */
package com.quatelin.mobility.ui.settings.profile.password

import com.quatelin.mobility.data.model.PasswordUpdate
import com.quatelin.mobility.data.model.Profile
import com.quatelin.mobility.ui.base.MvpView

interface ChangePasswordView : MvpView {

    fun updatePassword(profile: Profile?, passwordUpdate: PasswordUpdate)

    fun updatePasswordSuccess()

    fun updatePasswordWrongPassword()

    fun updatePasswordFailure()

    fun updateNavBarProfile()
}
