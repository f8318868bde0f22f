/*
 * Screen where the user picks an environment and an agency, can type a URL, saves the choices
 * through SecretMenuPresenter and restarts at SplashActivity. onCreate injects the presenter,
 * binds the layout, attaches itself as the view and then asks for agencies; the presenter's async
 * callback fills the agency spinner through getAllAgenciesSuccess. The environment spinner is
 * filled from a string array and preselected from stored preferences, and its selection drives the
 * showCustomUrl flag. Saving and going back both start SplashActivity and finish this screen.
 */
package com.quatelin.mobility.ui.secretmenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.quatelin.mobility.R
import com.quatelin.mobility.databinding.ActivityHiddenUrlBinding
import com.quatelin.mobility.ui.base.BaseActivity
import com.quatelin.mobility.ui.splash.SplashActivity
import java.util.Collections
import javax.inject.Inject

class SecretMenuActivity : BaseActivity(), SecretMenuView {
    /**
     * Assigned in onCreate; after that, methods reach views through safe calls on it.
     */
    private var mActivityHiddenUrlBinding: ActivityHiddenUrlBinding? = null
    @Inject
    lateinit var mSecretMenuPresenter: SecretMenuPresenter
    /**
     * Passed to the layout through setActivity; true only while the environment spinner shows the
     * entry at index 6 of envArray.
     */
    var showCustomUrl = ObservableBoolean(false)
    lateinit var envArray: Array<String>
    /**
     * Null until the presenter delivers agencies; populateAgencies sorts it in place before giving
     * it to the adapter.
     */
    var mAgencyList: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of mSecretMenuPresenter, which is lateinit and throws if read
        // earlier.
        activityComponent().inject(this)
        envArray = resources.getStringArray(R.array.environment_arrays)
        mActivityHiddenUrlBinding  = DataBindingUtil.setContentView(this, R.layout.activity_hidden_url)
        mActivityHiddenUrlBinding!!.setActivity(this)
        mActivityHiddenUrlBinding!!.executePendingBindings()
        // Attach before getAllAgencies, because the presenter's callback reports through the view
        // stored here.
        mSecretMenuPresenter.attachView(this)

        mSecretMenuPresenter.getAllAgencies()
        // When the demo environment string resource equals "production", the environment spinner
        // is hidden, but its current selection is still what the save button sends.
        if ("production" == getString(R.string.const_environment_demo)) {
            val environmentSpinner = findViewById<View>(R.id.spinner_environment_change) as Spinner
            environmentSpinner.visibility = View.GONE
        }
        mActivityHiddenUrlBinding?.buttonChangeUrl?.setOnClickListener {
            // If the agency spinner has no selection yet, for example before the agency list
            // arrives, the presenter's stored agency is sent instead.
            onUpdateClick(mActivityHiddenUrlBinding?.spinnerEnvironmentChange?.selectedItem.toString(),
                    (mActivityHiddenUrlBinding?.spinnerAgencyChange?.selectedItem ?: mSecretMenuPresenter.agency).toString())
        }
        val businessRules = findViewById<View>(R.id.button_view_rules) as Button
        businessRules.setOnClickListener {
            startActivity(Intent(this@SecretMenuActivity, BusinessRuleActivity::class.java))
        }
        val appFeatures = findViewById<View>(R.id.button_view_features) as Button
        appFeatures.setOnClickListener {
            startActivity(Intent(this@SecretMenuActivity, AppFeatureActivity::class.java))
        }
        populateEnvironment()
        showCustomUrl()
    }

    /**
     * Back discards unsaved choices and returns to SplashActivity instead of only closing this
     * screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this@SecretMenuActivity, SplashActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Receives abbreviations in the order the presenter collected them; sorting happens in
     * populateAgencies.
     */
    override fun getAllAgenciesSuccess(agencies: List<String>) {
        super.getAllAgenciesSuccess(agencies)
        mAgencyList = agencies
        populateAgencies()
    }

    private fun showCustomUrl() {
        mActivityHiddenUrlBinding?.spinnerEnvironmentChange?.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Compares the selected item with index 6 of envArray on every selection, so the
                // flag switches both on and off.
                if (mActivityHiddenUrlBinding?.spinnerEnvironmentChange?.selectedItem == envArray[6]) {
                    showCustomUrl.set(true)
                } else {
                    showCustomUrl.set(false)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) { // Do nothing.
            }
        })
    }

    /**
     * Stores environment and agency first, then the typed URL only for the index-6 environment and
     * only when non-empty; checkCustomUrl then removes any stored URL unless environment is "dev",
     * so for other values a URL saved here is cleared again before SplashActivity starts.
     */
    private fun onUpdateClick(environment: String, agency: String) {
        mSecretMenuPresenter.storeEnvironmentAndAgency(environment, agency)
        if (environment == envArray[6]) {
            if (!mActivityHiddenUrlBinding?.editInputCustomUrl?.text.isNullOrEmpty()) {
                mSecretMenuPresenter.storeCustomUrl(mActivityHiddenUrlBinding?.editInputCustomUrl?.text.toString())
            }
        }
        mSecretMenuPresenter.checkCustomUrl(environment)

        val intent = Intent(this@SecretMenuActivity, SplashActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun populateEnvironment() {
        val adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_item, resources.getStringArray(R.array.environment_arrays))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item)
        mActivityHiddenUrlBinding?.spinnerEnvironmentChange?.adapter = adapter
        // A non-empty stored URL wins: the spinner selects the index-6 entry and the text field is
        // prefilled; otherwise the stored environment is selected by its text.
        if (mSecretMenuPresenter.customUrl.isNotEmpty()) {
            mActivityHiddenUrlBinding?.spinnerEnvironmentChange?.setSelection(adapter.getPosition(envArray[6]))
            mActivityHiddenUrlBinding?.editInputCustomUrl?.setText(mSecretMenuPresenter.customUrl)
        } else {
            mActivityHiddenUrlBinding?.spinnerEnvironmentChange?.setSelection(adapter.getPosition(mSecretMenuPresenter.environment))
        }
    }

    private fun populateAgencies() {
        Collections.sort(mAgencyList)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, mAgencyList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item)
        mActivityHiddenUrlBinding?.spinnerAgencyChange?.adapter = adapter
        // Preselects the stored agency by matching its text against the sorted list.
        mActivityHiddenUrlBinding?.spinnerAgencyChange?.setSelection(adapter.getPosition(mSecretMenuPresenter.agency))
    }
}
