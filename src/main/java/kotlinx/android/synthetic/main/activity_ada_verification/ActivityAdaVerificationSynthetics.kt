package kotlinx.android.synthetic.main.activity_ada_verification

import android.app.Activity
import com.quatelin.mobility.R
import com.quatelin.utils.views.ValidatedEditText
import com.quatelin.utils.views.ValidatedSubmitButton

// Stands in for the view properties the kotlin-android-extensions plugin generated for
// activity_ada_verification.xml (the plugin is gone from current Kotlin). Only the views
// AdaVerificationActivity uses; each is looked up in the activity's content view.
val Activity.edit_input_customer_id: ValidatedEditText get() = findViewById<ValidatedEditText>(R.id.edit_input_customer_id)!!
val Activity.edit_input_birth_year: ValidatedEditText get() = findViewById<ValidatedEditText>(R.id.edit_input_birth_year)!!
val Activity.button_ada_verify_button: ValidatedSubmitButton get() = findViewById<ValidatedSubmitButton>(R.id.button_ada_verify_button)!!
