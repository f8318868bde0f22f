/*
 * Each property runs a fresh findViewById on every read and caches nothing, so it always reflects
 * the current view tree. A read before the fragment has a view, or after its view is gone, throws
 * at view!!. An id missing from the layout throws at the second !!. The properties are extensions
 * on any Fragment, so a fragment with another layout also compiles against them and fails only
 * when one is read.
 */
package kotlinx.android.synthetic.main.fragment_account_profile_edit

import android.widget.Switch
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.quatelin.mobility.R
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout

// Stands in for the view properties the kotlin-android-extensions plugin generated for
// fragment_account_profile_edit.xml (the plugin is gone from current Kotlin). Only the views
// AccountProfileEditFragment uses; as with the plugin, a Fragment receiver looks the view up in
// getView().
val Fragment.frag_acc_profile_ada_switch: Switch get() = view!!.findViewById<Switch>(R.id.frag_acc_profile_ada_switch)!!
/**
 * The five text fields are typed as AppCompatEditText, so no ValidatedEditText behaviour is
 * available through these properties.
 */
val Fragment.frag_acc_profile_et_acc_dob: AppCompatEditText get() = view!!.findViewById<AppCompatEditText>(R.id.frag_acc_profile_et_acc_dob)!!
val Fragment.frag_acc_profile_et_acc_email: AppCompatEditText get() = view!!.findViewById<AppCompatEditText>(R.id.frag_acc_profile_et_acc_email)!!
val Fragment.frag_acc_profile_et_acc_fname: AppCompatEditText get() = view!!.findViewById<AppCompatEditText>(R.id.frag_acc_profile_et_acc_fname)!!
val Fragment.frag_acc_profile_et_acc_lname: AppCompatEditText get() = view!!.findViewById<AppCompatEditText>(R.id.frag_acc_profile_et_acc_lname)!!
val Fragment.frag_acc_profile_et_acc_phone: AppCompatEditText get() = view!!.findViewById<AppCompatEditText>(R.id.frag_acc_profile_et_acc_phone)!!
/**
 * Each text field has a CustomTextInputLayout with the same suffix after til in place of et: dob,
 * email, fname, lname and phone.
 */
val Fragment.frag_acc_profile_til_acc_dob: CustomTextInputLayout get() = view!!.findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_dob)!!
val Fragment.frag_acc_profile_til_acc_email: CustomTextInputLayout get() = view!!.findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_email)!!
val Fragment.frag_acc_profile_til_acc_fname: CustomTextInputLayout get() = view!!.findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_fname)!!
val Fragment.frag_acc_profile_til_acc_lname: CustomTextInputLayout get() = view!!.findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_lname)!!
/**
 * Like every property here, this one repeats the lookup on each access, so callers that read it
 * many times in a row search the view tree each time.
 */
val Fragment.frag_acc_profile_til_acc_phone: CustomTextInputLayout get() = view!!.findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_phone)!!
