/*
 * Finds each sign-up view in the given root by id and assigns it to its SignupFragment field. For
 * the three clickable views it also attaches a listener that calls the fragment's handler, and
 * keeps those views so unbind can detach the listeners later. Fields and listeners are valid only
 * between construction and unbind, and unbind may be called at most once.
 */
package com.quatelin.mobility.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;

/**
 * Binds the sign-up form of SignupFragment and routes clicks on the terms link, the sign-up button
 * and the guest link to their handlers. unbind reverses both.
 */
public class SignupFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to tell a first call from a repeated one.
   */
  private SignupFragment target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewTextSignupContinueGuest;

  private View viewButtonSignup;

  private View viewTextSignupTerms;

  /**
   * Must run on the main thread with a root view that contains every id used below. If one lookup
   * throws, the fields set before it stay assigned and no later listener is attached.
   */
  @UiThread
  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has a different type. The quoted name labels the
    // field in that error.
    target.customerIdEditText = Utils.findRequiredViewAsType(source, R.id.edit_input_customer_id, "field 'customerIdEditText'", AppCompatEditText.class);
    target.customerIdInput = Utils.findRequiredViewAsType(source, R.id.input_layout_customer_id, "field 'customerIdInput'", CustomTextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_signup_email, "field 'emailEditText'", AppCompatEditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.input_signup_email, "field 'emailInput'", CustomTextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_signup_firstname, "field 'firstNameEditText'", AppCompatEditText.class);
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.input_signup_firstname, "field 'firstNameInput'", CustomTextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_signup_lastname, "field 'lastNameEditText'", AppCompatEditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.input_signup_lastname, "field 'lastNameInput'", CustomTextInputLayout.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_signup_password, "field 'mPasswordEditText'", AppCompatEditText.class);
    // One lookup serves both the field and the click handler. castView then checks the type, so a
    // view of the wrong class fails here with the field named in the message.
    view = Utils.findRequiredView(source, R.id.text_signup_continue_guest, "field 'mSkipSignupLink' and method 'skipOnClick'");
    target.mSkipSignupLink = Utils.castView(view, R.id.text_signup_continue_guest, "field 'mSkipSignupLink'", TextView.class);
    viewTextSignupContinueGuest = view;
    // DebouncingOnClickListener shares one enabled flag across every such listener and turns it
    // back on with a post to the view. A second tap before that post runs is ignored, even on
    // another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipOnClick();
      }
    });
    target.birthYearEditText = Utils.findRequiredViewAsType(source, R.id.edit_input_birth_year, "field 'birthYearEditText'", AppCompatEditText.class);
    target.birthYearInput = Utils.findRequiredViewAsType(source, R.id.input_layout_birth_year, "field 'birthYearInput'", CustomTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_signup, "field 'submitButton' and method 'submitOnClick'");
    target.submitButton = Utils.castView(view, R.id.button_signup, "field 'submitButton'", Button.class);
    viewButtonSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitOnClick();
      }
    });
    // Bound as a field only; no listener is attached to it.
    target.tvContactAgency = Utils.findRequiredViewAsType(source, R.id.text_contact_agency_for_cid, "field 'tvContactAgency'", TextView.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.input_signup_phone, "field 'phoneInput'", CustomTextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.input_signup_password, "field 'passwordInput'", CustomTextInputLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_signup_phone, "field 'phoneEditText'", AppCompatEditText.class);
    // The terms link has a handler but no field, so only the listener and the saved view reference
    // are set.
    view = Utils.findRequiredView(source, R.id.text_signup_terms, "method 'termsOnClick'");
    viewTextSignupTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.termsOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    // Unbinding twice throws. The first call clears the target so a second can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not use them.
    target.customerIdEditText = null;
    target.customerIdInput = null;
    target.emailEditText = null;
    target.emailInput = null;
    target.firstNameEditText = null;
    target.firstNameInput = null;
    target.lastNameEditText = null;
    target.lastNameInput = null;
    target.mPasswordEditText = null;
    target.mSkipSignupLink = null;
    target.birthYearEditText = null;
    target.birthYearInput = null;
    target.submitButton = null;
    target.tvContactAgency = null;
    target.phoneInput = null;
    target.passwordInput = null;
    target.phoneEditText = null;

    // Listeners are removed so the views no longer hold the target after unbind.
    viewTextSignupContinueGuest.setOnClickListener(null);
    viewTextSignupContinueGuest = null;
    // The saved view references are dropped as well; a second unbind never reaches them because it
    // stops at the null-target check.
    viewButtonSignup.setOnClickListener(null);
    viewButtonSignup = null;
    viewTextSignupTerms.setOnClickListener(null);
    viewTextSignupTerms = null;
  }
}
