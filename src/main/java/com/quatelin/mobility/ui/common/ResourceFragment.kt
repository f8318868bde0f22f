/*
 * Shows one text resource (privacy, terms, contact or about) in a WebView and sets the toolbar
 * title to match it. The resource type comes from the fragment arguments under
 * ResourcePresenter.RESOURCE_TYPE_KEY. On each onResume the fragment attaches the injected
 * ResourcePresenter, sets the title, shows a progress dialog and asks the presenter for the text.
 * The presenter answers through getDataSuccess or getDataFailure, and both end in setData, which
 * loads the markup into the WebView. onPause detaches the presenter and dismisses any dialog, so
 * every resume fetches the text again.
 */
package com.quatelin.mobility.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quatelin.mobility.R
import com.quatelin.mobility.ui.base.BaseFragment

import io.realm.Realm

import javax.inject.Inject

class ResourceFragment : BaseFragment(), ResourceView {
    @Inject lateinit var mResourcePresenter: ResourcePresenter
    @Inject lateinit var mRealm: Realm
    @BindView(R.id.frag_resource_wvresource) lateinit var mWvResourceFragData: WebView
    @BindView(R.id.frag_resource_heading) lateinit var mFragResourceHeading: TextView
    /**
     * Captured once in onCreate and read again on every onResume.
     */
    private var mPassedArgs: Bundle? = null
    private var mResourceType: String? = null
    /**
     * Holds the last markup handed to the WebView and stays empty until setData runs.
     */
    private var mData = ""

    override fun tag(): String {
        return "RESOURCE"
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        mPassedArgs = baseArguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to happen before binding and before onResume uses mResourcePresenter.
        activityComponent().inject(this)
        val view = inflater.inflate(R.layout.fragment_resource, container, false)
        ButterKnife.bind(this, view)

        baseNavActivity.updateMenuMessage()
        // This default title stays in place when the resource type is missing or unrecognised;
        // onResume replaces it for the known types.
        baseNavActivity.mCollapseToolbarLayoutTitle!!.title = getString(R.string.action_account_profile_about_app, "CONNECT Pay")
        baseNavActivity.mCollapseToolbarLayoutTitle!!.contentDescription = getString(R.string.action_account_profile_about_app, "CONNECT Pay")
        baseNavActivity.setSecondaryButtonGone()
        baseNavActivity.setHomeButtonBack()

        return view
    }

    override fun onResume() {
        super.onResume()
        mResourcePresenter.attachView(this)
        // Without the key mResourceType stays null, and the presenter then hands back the
        // try-again message as the page text.
        if (mPassedArgs != null && mPassedArgs!!.containsKey(ResourcePresenter.RESOURCE_TYPE_KEY)) {
            mResourceType = mPassedArgs?.getString(ResourcePresenter.RESOURCE_TYPE_KEY)
            if (mResourceType != null) {
                // Each known type only changes the title; the about case is the only one that
                // touches the heading view.
                when (mResourceType) {
                    "privacy" -> {
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.title = getString(R.string.action_account_profile_private_policy)
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.contentDescription = getString(R.string.action_account_profile_private_policy)
                    }
                    "terms" -> {
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.title = getString(R.string.action_account_profile_t_c)
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.contentDescription = getString(R.string.action_account_profile_t_c)
                    }
                    "contact" -> {
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.title = getString(R.string.action_account_profile_contact)
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.contentDescription = getString(R.string.action_account_profile_contact)
                    }
                    "about" -> {
                        mFragResourceHeading.visibility = View.VISIBLE
                        mFragResourceHeading.text = "CONNECT Pay"
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.title = getString(R.string.action_account_profile_about_app, "CONNECT Pay")
                        baseNavActivity.mCollapseToolbarLayoutTitle!!.contentDescription = getString(R.string.action_account_profile_about_app, "CONNECT Pay")
                    }
                    else -> {
                    }
                }
            }
        }

        // Runs on every resume, because onPause cancels any request still in flight.
        getData()
    }

    override fun onPause() {
        mResourcePresenter.detachView()
        mRmDialogController.dismissDialog()
        super.onPause()
    }

    override fun getData() {
        if (activity != null)
            // With no activity the progress dialog is skipped, but the request is still made.
            mRmDialogController.build(activity!!, "RMDIALOG_PROGRESS").showDialog()
        mResourcePresenter.getData(mResourceType)
    }


    override fun getDataSuccess(data: String) {
        // Closes the progress dialog opened in getData before the content appears.
        mRmDialogController.dismissDialog()
        setData(data)
    }

    override fun getDataFailure() {
        if (activity == null) {
            throw NullPointerException()
        }
        mRmDialogController.build(activity!!, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.dialog_error_try_again_later))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog()
        // The try-again text is also loaded into the WebView, so the page behind the error dialog
        // is not left blank.
        setData(getString(R.string.dialog_error_try_again_later))
    }

    private fun setData(data: String?) {
        // Results that arrive after the fragment is detached are ignored, and null data leaves the
        // previous content in place.
        if (data == null || isDetached) {
            return
        }
        mData = data
        // With no base URL the markup is loaded as plain data; the mime type and encoding come
        // from string resources.
        mWvResourceFragData.loadDataWithBaseURL(null, mData, getString(R.string.const_markup), getString(R.string.const_encoding), null)
    }

    companion object {
        fun newInstance(): ResourceFragment {
            return ResourceFragment()
        }
    }
}
