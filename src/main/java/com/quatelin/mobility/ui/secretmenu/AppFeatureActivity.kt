package com.quatelin.mobility.ui.secretmenu

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.gson.GsonBuilder
import com.quatelin.mobility.R
import com.quatelin.mobility.databinding.ActivitySecretMenuInfoBinding
import com.quatelin.mobility.ui.base.BaseActivity

/**
 * Secret menu page listing the app features the app holds, as JSON under the names the server
 * gives them.
 */
class AppFeatureActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        setTitle(R.string.la_view_features)
        val binding: ActivitySecretMenuInfoBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_secret_menu_info)
        binding.textSecretMenuInfo.text =
                GsonBuilder().setPrettyPrinting().create().toJson(mDataManager.appFeatures)
    }
}
