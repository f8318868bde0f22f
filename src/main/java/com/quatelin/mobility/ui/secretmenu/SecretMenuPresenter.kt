/*
 * Reads and writes the secret menu's choices in shared preferences and fetches agency
 * abbreviations for the view. attachView must run before getAllAgencies, since the async callback
 * reports to mSecretMenuView, a lateinit field. environment and agency are worked out from
 * preferences by AgencyInfoUtil on every read, while customUrl reads the stored URL directly with
 * an empty-string default.
 */
package com.quatelin.mobility.ui.secretmenu

import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.ui.base.BasePresenter
import com.quatelin.mobility.util.AgencyInfoUtil
import com.quatelin.rm_agency_info.AgencyInfo
import com.quatelin.rm_agency_info.model.AgencyInfoModel
import javax.inject.Inject

class SecretMenuPresenter @Inject constructor(var dataManager: DataManager) : BasePresenter<SecretMenuView>() {

    lateinit var mSecretMenuView: SecretMenuView

    override fun attachView(view: SecretMenuView) {
        super.attachView(view)
        mSecretMenuView = view
    }

    fun getAllAgencies() {
        val agencies = ArrayList<String>()
        // Each returned model adds one abbreviation, duplicates kept; on failure the message is
        // dropped and only getAllAgenciesFailure is called.
        AgencyInfo.getAllAgenciesAsync(true, listOf("moddriver", "paydriver", "amble"), object : AgencyInfo.GotAgenciesCallback {
            override fun gotAgencies(agencyInfoModels: List<AgencyInfoModel>) {
                for (model in agencyInfoModels) {
                    agencies.add(model.agency.agencyAbbreviation)
                }
                mSecretMenuView.getAllAgenciesSuccess(agencies)
            }

            override fun failed(message: String) {
                mSecretMenuView.getAllAgenciesFailure()
            }
        })
    }

    /**
     * Both values go to shared preferences under fixed keys that the environment and agency
     * getters read back through AgencyInfoUtil.
     */
    fun storeEnvironmentAndAgency(environment: String, agency: String) {
        dataManager.preferencesHelper.setSharedPreferenceString("CUSTOM_ENVIRONMENT", environment)
        dataManager.preferencesHelper.setSharedPreferenceString("CUSTOM_AGENCY", agency)
    }

    fun storeCustomUrl(url: String) {
        dataManager.preferencesHelper.setSharedPreferenceString("CUSTOM_URL", url)
    }

    val environment: String
        get() = AgencyInfoUtil.getEnvironmentValue(dataManager.preferencesHelper)

    val agency: String
        get() = AgencyInfoUtil.getAgencyValue(dataManager.preferencesHelper)

    val customUrl: String
        get() = dataManager.preferencesHelper.getSharedPreferenceString("CUSTOM_URL", "")

    /**
     * Keeps a stored URL only when environment is exactly "dev"; for any other value a non-empty
     * stored URL is removed via clearCustomUrl, and an empty one is left alone.
     */
    fun checkCustomUrl(environment: String) {
        if (environment == "dev") {
            return
        }
        val customUrl = dataManager.preferencesHelper.getSharedPreferenceString("CUSTOM_URL", "")
        if (customUrl.isNotEmpty()) {
            dataManager.preferencesHelper.clearCustomUrl()
        }
    }

}
