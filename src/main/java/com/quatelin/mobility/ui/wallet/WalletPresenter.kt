/*
 * Fetches the signed-in user's wallet balance from the REST API and passes the outcome to the
 * attached WalletView. getBalance takes the user id from the stored JWT and enqueues an
 * asynchronous call. On a usable reply it caches the list through the database helper before
 * reporting the first entry. Token or JSON errors are caught synchronously and reported as
 * failures, and no request is made.
 */
package com.quatelin.mobility.ui.wallet

import com.quatelin.debugger.RmDebugger
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Balance
import com.quatelin.mobility.data.remote.RestService
import com.quatelin.mobility.ui.base.BasePresenter
import com.quatelin.utils.security.RmJwtException
import com.quatelin.utils.security.RmJwtHandler
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Named

class WalletPresenter @Inject constructor(
    @Named("mobilityApi") private val mRestService: RestService,
    private val mDataManager: DataManager
) : BasePresenter<WalletView>() {

    fun getBalance() {
        try {
            // Reads the token from shared preferences and extracts the user id. Either step can
            // throw RmJwtException or JSONException, which are caught at the end.
            val userId = RmJwtHandler.getUserId(
                RmJwtHandler.getToken(
                    mDataManager.getPreferencesHelper().getSharedPrefs()
                )
            )
            // enqueue returns at once and the callbacks run later, so on this path getBalance
            // itself reports nothing to the view.
            mDataManager.getRestService().getBalance(userId!!)
                .enqueue(object : Callback<List<Balance>> {
                    override fun onFailure(
                        call: Call<List<Balance>>, t: Throwable
                    ) {
                        // Retrofit calls this for network or conversion errors, when no HTTP
                        // response is available.
                        RmDebugger.i("WalletPresenter::getBalance():Failure: ${t.message}")
                        mvpView.getBalanceFailure()
                    }

                    override fun onResponse(
                        call: Call<List<Balance>>, response: Response<List<Balance>>
                    ) {
                        // A non-successful response or a null body reports failure; an answer that
                        // comes after the screen has gone leads to neither view callback.
                        if (response.isSuccessful &&
                            response.body() != null
                        ) {
                            val balance = response.body()!!
                            // An empty list still counts as success: the view receives a default
                            // Balance() and nothing is saved.
                            if (balance.isNotEmpty()) {
                                // The whole list is saved but only the first entry is shown. For
                                // example, a two-entry reply stores both and displays balance[0].
                                mDataManager.getDatabaseHelper().saveOrUpdate(balance)
                                mvpView?.getBalanceSuccess(balance[0])
                            } else {
                                mvpView?.getBalanceSuccess(Balance())
                            }
                        } else {
                            RmDebugger.i("WalletPresenter::getBalance():Failure: ${response.code()}")
                            mvpView?.getBalanceFailure()
                        }
                    }
                })
        } catch (ex: RmJwtException) {
            // These catches run synchronously inside getBalance, before any request is enqueued.
            ex.printStackTrace()
            mvpView.getBalanceFailure()
        } catch (ex: JSONException) {
            ex.printStackTrace()
            mvpView.getBalanceFailure()
        }
    }


}
