/*
 * Looks up each required view in the given root by id, stores the sign-in fields on the fragment,
 * and attaches click handlers. The clickable views are kept in this object so unbind can detach
 * their listeners. The constructor must run before the fragment touches its fields, and unbind may
 * run only once per binding.
 */
package com.quatelin.mobility.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;

/**
 * Binds the sign-in form of LoginFragment and routes clicks on the forgot-password link, the
 * sign-in button and the guest link to their handlers. unbind reverses both.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View viewTextContinueGuest;

  private View viewButtonLogin;

  private View viewTextLoginForgotPassword;

  /**
   * Each lookup throws if the id is missing from source; the quoted text names the field or method
   * in that error.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.input_login_email, "field 'emailInput'", CustomTextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.input_login_password, "field 'passwordInput'", CustomTextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_login_email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'passwordEditText'", EditText.class);
    // The guest link is both a field and a click target, so it is found once as a View and then
    // cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.text_continue_guest, "field 'mContinueLink' and method 'continueOnClick'");
    target.mContinueLink = Utils.castView(view, R.id.text_continue_guest, "field 'mContinueLink'", TextView.class);
    viewTextContinueGuest = view;
    // The debouncing listener lets one quick double tap call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'submitButton' and method 'submitOnClick'");
    target.submitButton = Utils.castView(view, R.id.button_login, "field 'submitButton'", Button.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitOnClick();
      }
    });
    // No field takes this link; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.text_login_forgot_password, "method 'forgotPassOnClick'");
    viewTextLoginForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPassOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views once its layout is gone.
    target.emailInput = null;
    target.passwordInput = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.mContinueLink = null;
    target.submitButton = null;

    // Listeners are removed so the views no longer hold the target after unbind.
    viewTextContinueGuest.setOnClickListener(null);
    viewTextContinueGuest = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewTextLoginForgotPassword.setOnClickListener(null);
    viewTextLoginForgotPassword = null;
  }
}
