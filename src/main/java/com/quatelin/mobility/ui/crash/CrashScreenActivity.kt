/*
 * Shows a crash report screen. The stack trace passed in the launching intent is displayed with
 * source-file references coloured blue. A second text view lists fixed build identifiers, the
 * device name, the SDK level, the stored agency and environment values, and the current device
 * time.
 */
package com.quatelin.mobility.ui.crash

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.quatelin.mobility.R
import com.quatelin.mobility.databinding.ActivityCrashScreenBinding
import com.quatelin.mobility.ui.base.BaseActivity
import com.quatelin.mobility.util.AgencyInfoUtil

import java.util.regex.Pattern

import org.joda.time.DateTime

class CrashScreenActivity : BaseActivity() {
    private var mActivityCrashScreenActivity: ActivityCrashScreenBinding? = null
    private var mException: Throwable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        mActivityCrashScreenActivity = DataBindingUtil.setContentView(this, R.layout.activity_crash_screen)
        mActivityCrashScreenActivity!!.executePendingBindings()
        val intent = intent
        // The trace arrives as a string extra. When the key is absent an empty string is shown,
        // and the highlighting loop below finds nothing.
        val stacktrace = intent.extras.getString(BUNDLE_EXCEPTION_KEY, "")
        val spanText = SpannableString(stacktrace.toString())

        // Highlight source file references such as "Foo.kt:42"
        val pattern = Pattern.compile("(\\w*).(java|kt):(\\d*)")
        val matcher = pattern.matcher(stacktrace.toString())
        // Each match gets its own blue span over exactly the matched range, e.g. "Foo.kt:42"
        // inside "at Foo.bar(Foo.kt:42)".
        while (matcher.find()) {
            spanText.setSpan(ForegroundColorSpan(Color.BLUE), matcher.start(), matcher.end(), 0)
        }

        val textView = findViewById<TextView>(R.id.text_crash_stacktrace)
        textView.text = spanText

        val deviceView = findViewById<TextView>(R.id.text_crash_details)


        val androidVersion = Build.VERSION.SDK_INT
        val deviceName = Build.DEVICE

        // Agency and environment are read from stored preferences so the report shows which
        // configuration was active.
        val agency = AgencyInfoUtil.getAgencyValue(mDataManager.preferencesHelper)
        val environment = AgencyInfoUtil.getEnvironmentValue(mDataManager.preferencesHelper)

        // trimMargin strips everything up to each leading "|" so the lines start flush. DateTime()
        // stamps when this screen was built, not when the crash happened.
        val deviceData = """
            |Build version = 2.8.2-36-11bfb5c13
            |Application id = com.quatelin.vajaunt
            |Device version = $androidVersion
            |Device = $deviceName
            |Agency = $agency
            |Environment = $environment
            |Device Time = ${DateTime()}
        """.trimMargin()
        deviceView.text = deviceData
    }

    companion object {
        /**
         * Key under which the launching code must put the stack trace string.
         */
        const val BUNDLE_EXCEPTION_KEY = "BUNDLE_EXCEPTION_KEY"
    }
}
