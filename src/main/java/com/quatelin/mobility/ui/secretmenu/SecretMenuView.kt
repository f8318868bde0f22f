/*
 * View callbacks for agency loading; empty defaults make overriding optional.
 */
package com.quatelin.mobility.ui.secretmenu

import com.quatelin.mobility.ui.base.MvpView

interface SecretMenuView : MvpView {
    fun getAllAgenciesSuccess(agencies: List<String>) {}
    fun getAllAgenciesFailure() {}
}
