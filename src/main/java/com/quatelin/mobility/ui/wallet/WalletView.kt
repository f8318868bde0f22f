/*
 * Callbacks WalletPresenter uses to hand its view a fetched balance or report that fetching
 * failed.
 */
package com.quatelin.mobility.ui.wallet

import com.quatelin.mobility.data.model.Balance
import com.quatelin.mobility.ui.base.MvpView

interface WalletView : MvpView {
    fun getBalanceSuccess(balance: Balance)
    fun getBalanceFailure()
}
