/*
 * Fetches the text of one resource type for a ResourceView, trying the server first and falling
 * back to a locally cached copy. getData maps the requested type to a server type, stores it in
 * mResourceType and starts a request. For about, privacy and terms, that mapping depends on the
 * booking feature flag. The request's subscription is kept so detachView can cancel it. Successful
 * replies are cached and shown, and thrown errors show the cached copy when one exists. Every
 * outcome except an error with no cached copy reaches the view through getDataSuccess, using the
 * try-again string when nothing usable exists.
 */
package com.quatelin.mobility.ui.common

import com.quatelin.logger.RmLogger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.ModelResponse
import com.quatelin.mobility.injection.Config
import com.quatelin.mobility.ui.base.BasePresenter
import com.quatelin.mobility.util.AgencyInfoUtil

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Config
class ResourcePresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<ResourceView>() {
    // Kept so detachView can cancel a request in flight; each getData call for a known type
    // overwrites it.
    private var getResourceSubscription: Subscription? = null
    private var mIsTripBookingEnabled: Boolean = false
    // The mapped server type for the current request. The error callback reads it when the error
    // arrives, so it reflects the latest getData call at that moment.
    private var mResourceType: String? = null

    // Each known type sets mResourceType before getResource runs, because getResource reads that
    // field to build the request.
    fun getData(resource: String?) {
        if (resource != null) {
            when (resource) {
                PRIVACY_RESOURCE_TYPE -> {
                    setPolicyData()
                    getResourceSubscription = getResource()
                    return
                }
                ABOUT_RESOURCE_TYPE -> {
                    setAboutData()
                    getResourceSubscription = getResource()
                    return
                }
                TERMS_RESOURCE_TYPE -> {
                    setTermsData()
                    getResourceSubscription = getResource()
                    return
                }
                CONTACT_RESOURCE_TYPE -> {
                    setContactData()
                    getResourceSubscription = getResource()
                    return
                }
                else -> {
                }
            }
        }
        // Unknown resource type: log it and show the error text instead
        val context = mDataManager.preferencesHelper.context
        RmLogger.getInstance(mDataManager.preferencesHelper.context)!!.error(RESOURCE_NOT_FOUND + resource)

        // To the view, a null or unknown type is not a failure: it receives the try-again text
        // through the success path and sees no error dialog.
        mvpView.getDataSuccess(context.getString(R.string.dialog_error_try_again_later))
    }


    private fun getResource(): Subscription {
        val context = mDataManager.preferencesHelper.context
        // The request carries the agency value, the mapped type and fixed platform and language
        // strings. It runs on a new thread and delivers on the main thread, where the view may be
        // touched.
        return mDataManager.restService.getResource(
                AgencyInfoUtil.getAgencyValue(mDataManager.preferencesHelper),
                mResourceType,
                context.getString(R.string.const_android_phone),
                context.getString(R.string.const_language_eng))!!
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val responses = response.body()
                    // Only the first element of a non-empty body is used. It is saved
                    // asynchronously, so a later thrown error can fall back to it.
                    if (response.isSuccessful && responses != null && responses.size > 0) {
                        mDataManager.getDatabaseHelper()!!.saveOrUpdateAsync(responses[0])
                        mvpView.getDataSuccess(responses[0].getText())
                    } else {
                        // An unsuccessful status or an empty body shows the try-again text without
                        // looking at the cache, unlike a thrown error.
                        mvpView.getDataSuccess(context.getString(R.string.dialog_error_try_again_later))
                    }

                }) { e ->
                    // Fall back to the cached copy of the resource
                    val response = mDataManager.getDatabaseHelper()!!.findObject(ModelResponse::class.java, ModelResponse.RESOURCE_TYPE_KEY, mResourceType!!)
                    // The cache is searched by the mapped type, for example modprivacy when the
                    // booking flag is on. Only a miss logs the error and makes the view show its
                    // failure dialog.
                    if (response == null) {
                        RmLogger.getInstance(mDataManager.preferencesHelper.context)!!.error(e,
                                "ResourcePresenter " + RESOURCE_TYPE + mResourceType + " onFailure")
                        mvpView.getDataFailure()
                    } else {
                        mvpView.getDataSuccess(response.getText())
                    }
                }
    }

    // The flag is read again on every call: with modBookingEnabled true, about becomes modabout,
    // and with it false it stays about.
    private fun setAboutData() {
        mResourceType = ABOUT_RESOURCE_TYPE
        mIsTripBookingEnabled = mDataManager.getAppFeatures().modBookingEnabled
        if (mIsTripBookingEnabled) {
            mResourceType = MODABOUT_RESOURCE_TYPE
        }
    }

    // Same mapping as about: privacy becomes modprivacy while booking is enabled.
    private fun setPolicyData() {
        mResourceType = PRIVACY_RESOURCE_TYPE
        mIsTripBookingEnabled = mDataManager.getAppFeatures().modBookingEnabled
        if (mIsTripBookingEnabled) {
            mResourceType = MODPRIVACY_RESOURCE_TYPE
        }
    }

    // Same mapping again: terms becomes modterms while booking is enabled.
    private fun setTermsData() {
        mResourceType = TERMS_RESOURCE_TYPE
        mIsTripBookingEnabled = mDataManager.getAppFeatures().modBookingEnabled
        if (mIsTripBookingEnabled) {
            mResourceType = MODTERMS_RESOURCE_TYPE
        }
    }

    // Contact has no booking variant, so it is requested as contact whatever the flag says.
    private fun setContactData() {
        mResourceType = CONTACT_RESOURCE_TYPE
    }

    // Cancelling first keeps a late reply from reaching a detached view; the fragment calls this
    // from onPause.
    override fun detachView() {
        if (getResourceSubscription != null && !getResourceSubscription!!.isUnsubscribed)
            getResourceSubscription!!.unsubscribe()
        super.detachView()
    }

    companion object {

        /**
         * The argument key the fragment reads its resource type from.
         */
        const val RESOURCE_TYPE_KEY = "RESOURCE_TYPE_KEY"
        const val PRIVACY_RESOURCE_TYPE = "privacy"
        const val ABOUT_RESOURCE_TYPE = "about"
        const val TERMS_RESOURCE_TYPE = "terms"
        const val CONTACT_RESOURCE_TYPE = "contact"
        const val MODPRIVACY_RESOURCE_TYPE = "modprivacy"
        const val MODABOUT_RESOURCE_TYPE = "modabout"
        const val MODTERMS_RESOURCE_TYPE = "modterms"
        private val RESOURCE_NOT_FOUND = "The resource requested is not currently available. Resource type: "

        private val RESOURCE_TYPE = "resource type: "
    }
}
