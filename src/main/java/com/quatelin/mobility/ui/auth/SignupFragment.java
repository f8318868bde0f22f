/*
 * Signup screen that collects a rider's first and last name, email, phone and password, plus a
 * customer ID and birth year when isOnlyParaSignupEnabled is set in the app features. Each field
 * has a TextWatcher that validates the text, updates that field's error, icon and content
 * description, and stores the result in its own flag. It then recomputes allDetailsValid to enable
 * or disable the submit button. Submitting builds a SignupBody from the field texts and passes it
 * to the hosting AuthActivity, together with a guest-login flag that onResume reads from the
 * activity intent. The host must be an AuthActivity, because onCreateView casts it and injects
 * DataManager through its component before onResume or any watcher reads mDataManager.
 */
package com.quatelin.mobility.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.SignupBody;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.ui.termsandprivacy.TermsPrivacyActivity;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.ConstantsUtil;
import com.quatelin.utils.StringUtils;
import com.quatelin.utils.accessibility.AccessibilityUtil;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.validators.RmDataValidator;

import javax.inject.Inject;

/**
 * Implements OnEditorActionListener so one Done handler can be attached to the password field, or
 * to the birth-year field in the extra-field mode.
 */
public class SignupFragment extends Fragment implements TextView.OnEditorActionListener {

    @BindView(com.quatelin.vajaunt.R.id.edit_input_customer_id)
    AppCompatEditText customerIdEditText;
    @BindView(R.id.input_layout_customer_id)
    CustomTextInputLayout customerIdInput;
    @BindView(R.id.edit_signup_email)
    AppCompatEditText emailEditText;
    @BindView(R.id.input_signup_email)
    CustomTextInputLayout emailInput;
    @BindView(R.id.edit_signup_firstname)
    AppCompatEditText firstNameEditText;
    @BindView(R.id.input_signup_firstname)
    CustomTextInputLayout firstNameInput;
    @BindView(R.id.edit_signup_lastname)
    AppCompatEditText lastNameEditText;
    @BindView(R.id.input_signup_lastname)
    CustomTextInputLayout lastNameInput;
    @Inject
    DataManager mDataManager;
    /**
     * Hosting activity, set in onCreateView and again in onResume. It is used for injection,
     * dialogs, the guest dialog and the signup call itself.
     */
    private AuthActivity mParent;
    /**
     * One validity flag per field, all starting false so the form starts invalid. Each watcher
     * overwrites only its own flag, and allDetailsValid reads them together.
     */
    private boolean mValidFirstName = false;
    private boolean mValidLastName = false;
    private boolean mValidEmail = false;
    private boolean mValidPhoneNo = false;
    @BindView(R.id.edit_signup_password)
    AppCompatEditText mPasswordEditText;
    @BindView(R.id.text_signup_continue_guest)
    TextView mSkipSignupLink;
    private boolean mValidPassword = false;
    private boolean mValidCustomerId = false;
    private boolean mValidBirthYear = false;
    /**
     * Whether this signup comes from a guest login. It is re-read from the activity intent on
     * every onResume and passed along with the signup body.
     */
    private boolean mBlnIsGuestLogin = false;
    @BindView(com.quatelin.vajaunt.R.id.edit_input_birth_year)
    AppCompatEditText birthYearEditText;
    @BindView(R.id.input_layout_birth_year)
    CustomTextInputLayout birthYearInput;
    @BindView(R.id.button_signup)
    Button submitButton;
    @BindView(R.id.text_contact_agency_for_cid)
    TextView tvContactAgency;
    @BindView(R.id.input_signup_phone)
    CustomTextInputLayout phoneInput;
    @BindView(R.id.input_signup_password)
    CustomTextInputLayout passwordInput;
    @BindView(R.id.edit_signup_phone)
    AppCompatEditText phoneEditText;

    /****
     * Lifecycle methods.
     ****/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        // Binding must come before any listener is attached, because the bound view fields are
        // null until then.
        ButterKnife.bind(this, view);

        // The cast requires an AuthActivity host. Injection here fills mDataManager, which
        // onResume, every watcher and allDetailsValid depend on.
        mParent = (AuthActivity) getActivity();
        mParent.activityComponent().inject(this);

        // Watchers are attached once per created view, and each one's afterTextChanged ends by
        // re-syncing the submit button.
        firstNameEditText.addTextChangedListener(getFirstNameTextWatcher());
        lastNameEditText.addTextChangedListener(getLastNameTextWatcher());
        emailEditText.addTextChangedListener(getEmailTextWatcher());
        phoneEditText.addTextChangedListener(getPhoneNumberTextWatcher());
        customerIdEditText.addTextChangedListener(getCustomerIdTextWatcher());
        birthYearEditText.addTextChangedListener(getBirthYearTextWatcher());
        mPasswordEditText.addTextChangedListener(getPasswordTextWatcher());

        // Initial Done handler, which only hides the keyboard. onResume replaces it with this
        // fragment's onEditorAction unless the extra-field mode is on, in which case this lambda
        // stays on the password field.
        mPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // Hands these three layouts to the activity so it can reach them after the fragment
        // creates them.
        mParent.setSignupEmailInput(emailInput);
        mParent.setCIDInput(customerIdInput);
        mParent.setBirthYearInput(birthYearInput);

        // Starts disabled to match the all-false validity flags.
        disableSubmitButton();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        mParent = (AuthActivity) getActivity();

        // Feature flags are checked on every resume, so the guest link and the extra fields follow
        // the current DataManager state.
        if (!mDataManager.getAppFeatures().getGuestsEnabled()) {
            disableGuestLogin();
        }

        if (mDataManager.getAppFeatures().isOnlyParaSignupEnabled()) {
            enableParaSignup();
        } else {
            mPasswordEditText.setOnEditorActionListener(this);
        }

        // Falls back to false when the intent has no such extra.
        mBlnIsGuestLogin = mParent.getIntent().getBooleanExtra(ConstantsUtil.getKeyParcelGuestLoginInSignup(), false);
    }

    /****
     * UI event methods.
     ****/

    @OnClick(R.id.text_signup_terms)
    public void termsOnClick() {
        Intent i = new Intent(getContext(), TermsPrivacyActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.button_signup)
    public void submitOnClick() {
        // Acts only while the button is enabled, and the button is enabled only through
        // toggleSubmitButton after allDetailsValid returned true.
        if (submitButton.isEnabled()) {
            if (NetworkUtil.isNetworkConnected(getContext())) {
                signUpRider();
            } else {
                // Without a connection, a no-connection dialog is shown through the activity's
                // dialog controller and nothing is sent.
                DialogUtil.getNoConnectionDialog(getActivity(),
                        mParent.mRmDialogController).getDialog();
            }
        }
    }

    private void signUpRider() {

        // These stay null unless the extra-field mode is on, so in the normal mode the body
        // carries no birth year or customer ID.
        Integer birthYear = null;
        String customerId = null;

        if (mDataManager.getAppFeatures().isOnlyParaSignupEnabled()) {
            // Reads the birth-year text as an int only in the mode where its watcher has also been
            // required to pass.
            birthYear = Integer.parseInt(birthYearEditText.getText().toString());
            customerId = customerIdEditText.getText().toString();
        }

        // The phone sent is the prefix resource followed by the digits alone. For example, "(415)
        // 555-1234" becomes the prefix plus 4155551234.
        SignupBody body = new SignupBody(
                AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()),
                mPasswordEditText.getText().toString(),
                emailEditText.getText().toString(),
                firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString(),
                getString(R.string.const_phone_prefix).concat(StringUtils.stripNonDigits(phoneEditText.getText().toString())),
                true,
                birthYear,
                customerId
        );

        mParent.signUpRider(body, mBlnIsGuestLogin);
    }

    @OnClick(R.id.text_signup_continue_guest)
    public void skipOnClick() {
        // When the activity intent carries a guest session id extra, the screen is left by back
        // navigation. Otherwise the guest dialog opens, but only when the network is connected.
        if (getActivity().getIntent().getStringExtra(getString(R.string.const_guest_session_id)) != null) {
            getActivity().onBackPressed();
        } else if (NetworkUtil.isNetworkConnected(getContext())) {
            mParent.showGuestDialog();
        } else {
            DialogUtil.getNoConnectionDialog(getActivity(),
                    mParent.mRmDialogController).getDialog();
        }
    }

    /****
     * Helper methods.
     ****/

    private TextWatcher getFirstNameTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The new validity is computed first so accessibilityValidCheck receives both the
                // previously stored flag and the new result before the flag is overwritten.
                boolean validFirstName = RmDataValidator.isValidName(s.toString());

                AccessibilityUtil.accessibilityValidCheck(getContext(), mValidFirstName, validFirstName);

                mValidFirstName = validFirstName;
                // When invalid, the field gets error text, an error icon and a content description
                // with the error appended, so it is announced with the field. When valid, it gets
                // a success icon, the error is cleared and the plain description is restored.
                if (!mValidFirstName) {
                    firstNameInput.setError(getString(R.string.msg_please_enter_valid_firstname));
                    firstNameInput.setErrorEnabled(true);
                    firstNameInput.setContentDescription(getString(R.string.desc_edit_text_first_name) + ". "
                            + getString(R.string.msg_please_enter_valid_firstname));
                    firstNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_24dp, 0);
                } else {
                    firstNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vd_check_success, 0);
                    firstNameInput.setErrorEnabled(false);
                    firstNameInput.setContentDescription(getString(R.string.desc_edit_text_first_name));
                }
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    private TextWatcher getLastNameTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same sequence as the first-name watcher, using the name validator with last-name
                // messages.
                boolean validLastName = RmDataValidator.isValidName(s.toString());

                AccessibilityUtil.accessibilityValidCheck(getContext(), mValidLastName, validLastName);

                mValidLastName = validLastName;
                if (!mValidLastName) {
                    lastNameInput.setError(getString(R.string.msg_please_enter_valid_lastname));
                    lastNameInput.setErrorEnabled(true);
                    lastNameInput.setContentDescription(getString(R.string.desc_edit_text_last_name)
                            + ". " + getString(R.string.msg_please_enter_valid_lastname));
                    lastNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_24dp, 0);
                } else {
                    lastNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vd_check_success, 0);
                    lastNameInput.setErrorEnabled(false);
                    lastNameInput.setContentDescription(getString(R.string.desc_edit_text_last_name));
                }
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    private TextWatcher getEmailTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same sequence as the first-name watcher, using the email validator.
                boolean validEmail = RmDataValidator.isEmail(s.toString());

                AccessibilityUtil.accessibilityValidCheck(getContext(), mValidEmail, validEmail);

                mValidEmail = validEmail;
                if (!mValidEmail) {
                    emailInput.setError(getString(R.string.msg_please_enter_valid_email));
                    emailInput.setErrorEnabled(true);
                    emailInput.setContentDescription(getString(R.string.desc_edit_text_email_address) + ". "
                            + getString(R.string.msg_please_enter_valid_email));
                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_24dp, 0);
                } else {
                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vd_check_success, 0);
                    emailInput.setErrorEnabled(false);
                    emailInput.setContentDescription(getString(R.string.desc_edit_text_email_address));
                }
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    private TextWatcher getCustomerIdTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same sequence as the other watchers, but with ic_error_x and ic_tick icons. This
                // flag only counts in allDetailsValid when the extra-field mode is on.
                boolean validCustomerId = RmDataValidator.isValidCustomerId(editable.toString());

                AccessibilityUtil.accessibilityValidCheck(getContext(), mValidCustomerId, validCustomerId);

                mValidCustomerId = validCustomerId;
                if (!mValidCustomerId) {
                    customerIdInput.setError(getString(R.string.msg_please_enter_valid_customer_id));
                    customerIdInput.setErrorEnabled(true);
                    customerIdInput.setContentDescription(getString(R.string.desc_edit_text_cust_id) + ". "
                            + getString(R.string.msg_please_enter_valid_customer_id));
                    customerIdEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_x, 0);
                } else {
                    customerIdEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
                    customerIdInput.setErrorEnabled(false);
                    customerIdInput.setContentDescription(getString(R.string.desc_edit_text_cust_id));
                }
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    private TextWatcher getBirthYearTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same sequence as the customer ID watcher, using the birth-year validator. Its
                // flag likewise counts only in the extra-field mode.
                boolean validBirthYear = RmDataValidator.isValidBirthYear(editable.toString());

                AccessibilityUtil.accessibilityValidCheck(getContext(), mValidBirthYear, validBirthYear);

                mValidBirthYear = validBirthYear;
                if (!mValidBirthYear) {
                    birthYearInput.setError(getString(R.string.msg_please_enter_valid_birth_year));
                    birthYearInput.setErrorEnabled(true);
                    birthYearInput.setContentDescription(getString(R.string.desc_edit_text_birth_year) + ". "
                            + getString(R.string.msg_please_enter_valid_birth_year));
                    birthYearEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_x, 0);
                } else {
                    birthYearEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
                    birthYearInput.setErrorEnabled(false);
                    birthYearInput.setContentDescription(getString(R.string.desc_edit_text_birth_year));
                }
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    private TextWatcher getPhoneNumberTextWatcher() {
        return new TextWatcher() {

            // Set in onTextChanged and read in afterTextChanged of the same edit, so no formatting
            // is applied while text is being removed.
            boolean backspace;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so zero means the edit only
                // deleted text.
                if (count == 0) {
                    backspace = true;
                } else {
                    backspace = false;   // they are adding characters
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Formatting writes back with setText, which runs this watcher again on the new
                // text. Validation and the button update happen only on a pass that makes no edit.
                boolean edited = false;
                StringBuilder text = new StringBuilder(s.toString());

                // user typed three digits so wrap the area code in parentheses
                if (text.length() == 3 && !backspace) {
                    if (text.charAt(0) != '(') {
                        // Three bare digits, such as "415", become "(415) " of length 6, which
                        // matches no branch on the re-entrant pass.
                        text = new StringBuilder("(" + s.toString() + ") ");
                        edited = true;
                    }
                }
                // user typed an opening parenthesis and three digits so close the area code
                else if (text.length() == 4 && !backspace) {
                    if (text.charAt(0) == '(') {
                        // An opening parenthesis plus three digits, such as "(415", becomes "(415)
                        // ".
                        text.append(") ");
                        edited = true;
                    }
                } else if (text.length() == 9 && !backspace) {
                    // "(415) 555" becomes "(415) 555-". The re-entrant pass then sees length 10
                    // with '-' at index 9 and leaves it alone, which ends the rewrite cycle.
                    text.append("-");
                    edited = true;
                }
                // user entered ten characters without formatting so format the whole number
                else if (text.length() == 10 && !backspace) {
                    // Ten bare digits are traced as follows: "4155551234" becomes "(4155551234",
                    // then "(415) 5551234", then "(415) 555-1234". Text that already starts with
                    // '(' only gets the dash inserted at index 9.
                    if (text.charAt(9) != '-') {
                        if (text.charAt(0) == '(') {
                            text.insert(9, '-');
                        } else {
                            text.insert(0, '(');
                            text.insert(4, ") ");
                            text.insert(9, '-');
                        }
                        edited = true;
                    }
                }
                if (edited) {
                    phoneEditText.setText(text);
                    // Moves the cursor to the end of the rewritten text so typing continues after
                    // the inserted characters.
                    phoneEditText.setSelection(phoneEditText.getText().length());
                } else {
                    // Validates the text as shown, including any parentheses, space and dash added
                    // by the formatting above.
                    boolean validPhoneNumber = RmDataValidator.isValidPhoneNumber(s.toString());

                    AccessibilityUtil.accessibilityValidCheck(getContext(), mValidPhoneNo, validPhoneNumber);

                    mValidPhoneNo = validPhoneNumber;
                    if (!mValidPhoneNo) {
                        phoneInput.setError(getString(R.string.msg_please_enter_valid_phone));
                        phoneInput.setErrorEnabled(true);
                        phoneInput.setContentDescription(getString(R.string.desc_edit_text_phone_number) + ". "
                                + getString(R.string.msg_please_enter_valid_phone));
                        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_24dp, 0);
                    } else {
                        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vd_check_success, 0);
                        phoneInput.setErrorEnabled(false);
                        phoneInput.setContentDescription(getString(R.string.desc_edit_text_phone_number));
                    }
                    toggleSubmitButton(allDetailsValid());
                }
            }
        };
    }


    private TextWatcher getPasswordTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Length gate: 8 to 20 characters go on to the validator. For example, a 7- or
                // 21-character password fails here without calling isValidPassword.
                if (password.length() <= 7 || password.length() >= 21) {
                    passwordInput.setError(getString(R.string.msg_please_enter_valid_password));
                    passwordInput.setErrorEnabled(true);
                    passwordInput.setContentDescription(getString(R.string.desc_edit_text_password) + ". "
                            + getString(R.string.msg_please_enter_valid_password));
                    mValidPassword = false;
                    // The password field clears its right-hand icon in every branch, so it never
                    // shows a success or error icon.
                    mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    if (!RmDataValidator.isValidPassword(password)) {
                        passwordInput.setError(getString(R.string.msg_please_enter_valid_password));
                        passwordInput.setErrorEnabled(true);
                        passwordInput.setContentDescription(getString(R.string.desc_edit_text_password) + ". "
                                + getString(R.string.msg_please_enter_valid_password));
                        mValidPassword = false;
                        mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        passwordInput.setErrorEnabled(false);
                        passwordInput.setContentDescription(getString(R.string.desc_edit_text_password));
                        // mValidPassword becomes true only when the length gate and
                        // isValidPassword both pass.
                        mValidPassword = true;
                        mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    /**
     * Customer ID and birth year count only when isOnlyParaSignupEnabled; otherwise blnParaValid
     * stays true so the hidden fields cannot block submission. For example, with the mode off and
     * the five base flags true, this returns true even while mValidBirthYear is false.
     */
    private boolean allDetailsValid() {
        boolean blnParaValid = true;
        if (mDataManager.getAppFeatures().isOnlyParaSignupEnabled()) {
            blnParaValid = mValidCustomerId && mValidBirthYear;
        }
        return mValidFirstName && mValidLastName && mValidEmail && mValidPhoneNo && mValidPassword && blnParaValid;
    }

    /**
     * Single point the watchers use to match the button state to allDetailsValid.
     */
    private void toggleSubmitButton(boolean valid) {
        if (valid) {
            enableSubmitButton();
        } else {
            disableSubmitButton();
        }
    }

    /**
     * The enabled state pairs white text with the primary background, while the disabled state
     * below pairs grey text with the blank background.
     */
    private void enableSubmitButton() {
        submitButton.setEnabled(true);
        submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        submitButton.setBackgroundResource(R.drawable.btn_primary_selector);
    }

    private void disableSubmitButton() {
        submitButton.setEnabled(false);
        submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        submitButton.setBackgroundResource(R.drawable.btn_blank_selector);
    }

    public void enableParaSignup() {
        // Changes the password keyboard action from Done to Next so the keyboard advances instead
        // of finishing. It then shows the customer ID and birth-year fields and makes birth year
        // the field whose Done action runs onEditorAction.
        mPasswordEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        customerIdInput.setVisibility(View.VISIBLE);
        tvContactAgency.setVisibility(View.VISIBLE);
        // The agency phone number from the business rules is formatted into the message and also
        // set as content description, so screen readers read the same text.
        tvContactAgency.setText(getString(R.string.msg_call_for_cid,
                mDataManager.getBusinessRuleProvider().getBusinessRules().getAgencyPhoneNumber()));
        tvContactAgency.setContentDescription(getString(R.string.msg_call_for_cid,
                mDataManager.getBusinessRuleProvider().getBusinessRules().getAgencyPhoneNumber()));
        birthYearInput.setVisibility(View.VISIBLE);
        birthYearEditText.setOnEditorActionListener(this);
    }


    public void disableGuestLogin() {
        // The bound link is null until ButterKnife binds the view. INVISIBLE hides it while
        // keeping its space in the layout.
        if (mSkipSignupLink != null) {
            mSkipSignupLink.setVisibility(View.INVISIBLE);
        }
    }

    public void enableGuestLogin() {
        if (mSkipSignupLink != null) {
            mSkipSignupLink.setVisibility(View.VISIBLE);
        }
    }

    /***
     * On the soft keyboard's Done action, closes the keyboard and moves focus to the submit button.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For a non-null view, Done is consumed and any other action returns false so the system
        // handles it. A null view is reported as handled.
        if (v != null) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mParent.closeSoftKeyboard();
                // Buttons are usually not focusable in touch mode, so this is set first to let
                // requestFocus land on the submit button.
                submitButton.setFocusableInTouchMode(true);
                submitButton.requestFocus();
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

}
