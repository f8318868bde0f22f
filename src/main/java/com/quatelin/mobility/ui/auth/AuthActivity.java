/*
 * Hosts the login and signup screens as two pages of a tab pager and sends the rider onward once
 * authenticated. At creation the form views are hidden. After the first layout pass, the feature
 * flags and the stored token decide whether to go straight to the main screen, require email
 * validation, or reveal the tabs. Sign-in, sign-up and guest flows each first fetch agency info
 * and only then hand off to the injected presenter. The pages register their input fields through
 * setters so that backend errors can be shown on the matching field.
 */
package com.quatelin.mobility.ui.auth;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.dialogs.dialog.RmDialogFactory;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.SignupBody;
import com.quatelin.mobility.ui.base.BaseActivity;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.ui.common.widget.tab.SlidingTabLayout;
import com.quatelin.mobility.ui.common.widget.tab.SlidingTabStrip;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.secretmenu.SecretMenuActivity;
import com.quatelin.mobility.ui.secretmenu.SecretMenuPresenter;
import com.quatelin.mobility.ui.termsandprivacy.TermsPrivacyActivity;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.utils.ConstantsUtil;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.network.RestCallback;

import javax.inject.Inject;

import retrofit2.Response;

public class AuthActivity
    extends BaseActivity
    implements AuthView, FragmentManager.OnBackStackChangedListener {
  /**
   * Request code for the terms screen opened from the guest dialog; onActivityResult matches on it
   * to reopen that dialog.
   */
  private static final int PHANTOM_SIGNIN_REQUEST_CODE = 1;
  /**
   * Tap threshold for the logo. The check runs before the counter is incremented, so the tenth tap
   * is the one that opens the menu.
   */
  private final int HIDDEN_MENU_TAPS = 9;
  private final int ZERO = 0;
  /**
   * Logo taps counted so far; it is reset to 0 only when the menu opens.
   */
  private int hiddenMenuCounter = 0;
  AuthPagerAdapter mAuthPagerAdapter;
  /**
   * Guards initFromRules so its body runs only once. The global layout listener fires on every
   * later layout pass too, and this flag turns those calls into no-ops.
   */
  private boolean mLoaded;
  @Inject AuthPresenter mAuthPresenter;
  @Inject SecretMenuPresenter mSecretMenuPresenter;
  @Inject DataManager mDataManager;
  @BindView(R.id.layout_toolbar)
  Toolbar mToolbar;

  @BindView(R.id.text_toolbar_title)
  TextView mTitleTxtView;

  @BindView(R.id.Logo)
  ImageView mLogo;

  @BindView(R.id.Tabs)
  SlidingTabLayout mTabs;

  @BindView(R.id.LoginSignupPager)
  ViewPager mViewPager;

  @BindView(R.id.text_powered_by_routematch)
  TextView mTvPoweredBy;

  // Form inputs registered by the login and signup pages
  private CustomTextInputLayout mSignupEmailInput;
  private CustomTextInputLayout mCIDInput;
  private CustomTextInputLayout mBirthYearInput;
  private CustomTextInputLayout mLoginPasswordInput;

  private TextSpeaker mTextSpeaker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before attachView and before any use of the injected presenters or data
    // manager.
    activityComponent().inject(this);

    setContentView(R.layout.activity_login_signup);
    // Fills the @BindView fields; they are null before this call.
    ButterKnife.bind(this);

    mAuthPresenter.attachView(this);
    getFragmentManager().addOnBackStackChangedListener(this);
    findViewById(R.id.home).setVisibility(View.GONE);
    mToolbar.setVisibility(View.GONE);

    mTextSpeaker = TextSpeaker.getInstance(this);

    // Define ViewPager Titles
    final CharSequence[] titles = getResources().getStringArray(R.array.array_login_signup_tabs);
    // The tab count comes from the title array, so the number of pages matches the number of
    // titles.
    mAuthPagerAdapter = new AuthPagerAdapter(getSupportFragmentManager(), titles.length, titles);

    // Attach the adapter to the ViewPager
    mViewPager.setAdapter(mAuthPagerAdapter);

    // Style the tabs
    mTabs.setDistributeEvenly(true);
    mTabs.setCustomTabColorizer(getTabColorizer());

    // Set the content description for each tabs
    for (int i = 0; i < titles.length; i++) {
      // Each tab's screen-reader label joins its title, a space, the tab word, a period and the
      // two-finger hint.
      mTabs.setContentDescription(
          i,
          titles[i]
              + " "
              + getString(R.string.desc_tab)
              + ". "
              + getString(R.string.desc_two_finger_control));
    }

    mTabs.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The content description is rebuilt on every scroll callback by appending the title
            // suffix to the current text.
            mTitleTxtView.setContentDescription(
                mTitleTxtView.getText() + " " + getString(R.string.title_title));

            // Highlight the title of the current page and grey out the other one
            SlidingTabStrip pTitleStrip = (SlidingTabStrip) mTabs.getChildAt(0);

            TextView selectedTitle = (TextView) pTitleStrip.getChildAt(position);
            selectedTitle.setTextColor(getResources().getColor(R.color.color_primary));

            // Assumes exactly two tabs: position 0 greys child 1, and position 1 greys child 0.
            int unselectedPosition = (position + 1) % 2;
            TextView unselectedTitle = (TextView) pTitleStrip.getChildAt(unselectedPosition);
            unselectedTitle.setTextColor(getResources().getColor(R.color.color_grey));
          }

          @Override
          public void onPageScrollStateChanged(int state) {
            // no-op
          }

          @Override
          public void onPageSelected(int position) {
            // Announces the newly selected tab through the text speaker as the "on" string, the
            // tab's title and the tab word.
            mTextSpeaker.accessibilityMessage(
                getString(R.string.desc_on)
                    + " "
                    + titles[position]
                    + " "
                    + getString(R.string.desc_tab));
          }
        });

    mTabs.setViewPager(mViewPager);

    // The form stays invisible until initFromRules picks a route, so it is not visible to a rider
    // who is about to be sent elsewhere.
    showDefaultUi(View.INVISIBLE);

    // Reset before the layout listener is added so that the first layout pass runs the body of
    // initFromRules.
    mLoaded = false;
    // Apply the feature rules once the pager has been laid out
    mViewPager
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Called on every layout pass; setting mLoaded on the next line makes each later
                // call a no-op.
                initFromRules();
                mLoaded = true;
              }
            });

    // Open the signup tab when requested by the intent
    if (getIntent().getBooleanExtra(ConstantsUtil.getKeyParcelGuestSignup(), false)) {
      // Page 1 is the signup fragment in AuthPagerAdapter.
      mViewPager.setCurrentItem(1, true);
    }

    if (getIntent().getBooleanExtra(getString(R.string.const_jwt_expired_key), false)) {
      // Runs during onCreate, before the first layout pass triggers initFromRules and its token
      // checks.
      mAuthPresenter.removeJwt();
    }

    enableSecretMenu();
  }

  /**
   * Shows the current agency and environment in an indefinite snackbar and arms the logo tap
   * counter. This happens only when one of the environment resources equals the production value
   * and the agency resource matches the fixed id; otherwise the logo gets no click listener.
   */
  private void enableSecretMenu() {
    if (("production".equals(getString(R.string.const_environment_qa))
            || "production".equals(getString(R.string.const_environment_client_dev))
            || "production".equals(getString(R.string.const_environment_demo)))
        && "us_va_jaunt".equals(getString(R.string.secret_menu_agency))) {
      Snackbar snackbar =
          Snackbar.make(
              getWindow().getDecorView().getRootView(),
              "Agency: "
                  + mSecretMenuPresenter.getAgency()
                  + ", Environment: "
                  + mSecretMenuPresenter.getEnvironment(),
              Snackbar.LENGTH_INDEFINITE);
      snackbar.show();
      mLogo.setOnClickListener(view -> onLogoClick());
    }
  }

  /**
   * Applies the guest-login and powered-by flags, then picks a route. A valid token with a
   * validated email goes to the main screen, a valid token without one goes to validation, and
   * anything else reveals the form. When the guest-login-in-signup intent flag is set, the token
   * checks are skipped and the form is shown.
   */
  private void initFromRules() {
    if (!mLoaded) {
      if (!mDataManager.getAppFeatures().getGuestsEnabled()) {
        mAuthPagerAdapter.disableGuestLogin();
      } else {
        mAuthPagerAdapter.enableGuestLogin();
      }

      if (!mDataManager.getAppFeatures().getPoweredByLogoEnabled()) {
        mTvPoweredBy.setVisibility(View.GONE);
      }

      if (!getIntent().getBooleanExtra(ConstantsUtil.getKeyParcelGuestLoginInSignup(), false)) {
        if (mAuthPresenter.validJwtStored() && mAuthPresenter.emailValidated()) {
          authSuccess();
        } else if (mAuthPresenter.validJwtStored() && !mAuthPresenter.emailValidated()) {
          emailValidationRequired();
        } else {
          showDefaultUi(View.VISIBLE);
        }
      } else {
        showDefaultUi(View.VISIBLE);
      }
    }
  }

  /**
   * Toggles the four form views together; called with INVISIBLE at creation and with VISIBLE once
   * a route is chosen.
   */
  private void showDefaultUi(int visibility) {
    mTitleTxtView.setVisibility(visibility);
    mLogo.setVisibility(visibility);
    mTabs.setVisibility(visibility);
    mViewPager.setVisibility(visibility);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismisses whatever dialog the controller is showing when the activity pauses.
    mRmDialogController.dismissDialog();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {

    // An empty result array shows nothing. The first denied permission shows one warning, and the
    // return stops any further dialogs.
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        mRmDialogController
            .build(this, "RMDIALOG_WARNING")
            .setHeaderText(getString(R.string.dialog_title_permission_not_granted))
            .setBodyText(getString(R.string.dialog_msg_permission_needed))
            .setBtnOneText(getString(R.string.dialog_action_ok))
            .setClickEvent(
                new RmDialogFactory.DialogClickEventInterface() {
                  @Override
                  public void runEvent(RmDialog rmDialog) {
                    rmDialog.setOnClickListenerFooterBtn(
                        new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                            if (rmDialog != null && rmDialog.isShowing()) {
                              rmDialog.dismiss();
                            }
                            // Closing the warning always ends this activity, whether or not the
                            // dialog was still showing.
                            finish();
                          }
                        });
                  }
                })
            .showDialog();
        return;
      }
    }
  }

  @Override
  public void onBackStackChanged() {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    mAuthPresenter.detachView();
    if (mTextSpeaker != null) {
      mTextSpeaker.stopTextSpeaker();
    }
    mLoaded = false;
  }

  public SlidingTabLayout.TabColorizer getTabColorizer() {

    return new SlidingTabLayout.TabColorizer() {

      @Override
      public int getIndicatorColor(int position) {
        // Context.getColor exists only from API 23; older devices use Resources.getColor instead.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
            ? getColor(R.color.color_primary)
            : getResources().getColor(R.color.color_primary);
      }
    };
  }

  /**
   * Opens the terms screen for a result. Whatever it returns, onActivityResult then reopens the
   * guest dialog.
   */
  public void phantomAcceptTermsAndConditions() {
    Intent intent = new Intent(this, TermsPrivacyActivity.class);
    startActivityForResult(intent, PHANTOM_SIGNIN_REQUEST_CODE);
  }

  @Override
  protected void onActivityResult(int requestCode, int result, Intent data) {
    // The result code and the data are ignored; only the request code decides what happens.
    if (requestCode == PHANTOM_SIGNIN_REQUEST_CODE) {
      showGuestDialog();
    } else {
      super.onActivityResult(requestCode, result, data);
    }
  }

  /**
   * Offers guest access. The button starts continueAsPhantom, and the footer link opens the terms
   * screen, which brings this dialog back afterwards.
   */
  public void showGuestDialog() {
    mRmDialogController
        .build(this, "RMDIALOG_INFORMATION")
        .setCancelable(true)
        .setHeaderText(getString(R.string.title_continue_as_guest))
        .setBodyText(getString(R.string.dialog_msg_continue_guest))
        .setBtnOneText(getString(R.string.dialog_action_continue))
        .setFooterLinkText(getString(R.string.dialog_action_terms))
        .setFooterButtonOneOnClickListener(view -> continueAsPhantom())
        .setFooterLinkClickable(
            view -> {
              phantomAcceptTermsAndConditions();
            })
        .showDialog();
  }

  /**
   * Shows a progress dialog first. Offline, it swaps that dialog for the agency-info error.
   * Online, it fetches agency info, and on success creates a new GUID and asks the presenter to
   * sign up a guest rider. An agency failure goes to agencyInfoFailure.
   */
  @Override
  public void continueAsPhantom() {
    mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
    if (NetworkUtil.isNetworkConnected(this)) {
      AgencyInfoUtil.getAgencyInfo(
          getContext(),
          mDataManager,
          new RestCallback() {
            @Override
            public void onSuccess(Response<?> response) {
              // The new GUID is created before the guest sign-up call that follows.
              mAuthPresenter.createNewGuid();
              mAuthPresenter.signUpPhantomRider();
            }

            @Override
            public void onFailure(Integer errorCode) {
              agencyInfoFailure(errorCode);
            }
          });
    } else {
      // The progress dialog is closed before the error dialog is built.
      mRmDialogController.dismissDialog();
      getAgencyInfoErrorDialog();
    }
  }

  @Override
  public void continueAsPhantomSuccess() {
    mRmDialogController.dismissDialog();
    authSuccess();
  }

  @Override
  public void continueAsPhantomFailure() {
    mRmDialogController
        .build(this, "RMDIALOG_ERROR")
        .setHeaderText(getString(R.string.error_dialog_header))
        .setBodyText(getString(R.string.dialog_account_creation_error))
        .setBtnOneText(getString(R.string.action_okay))
        .setFooterButtonOneDismissOnClick()
        .showDialog();
  }

  // SIGN-IN ACTIONS
  @Override
  public void signInRider(
      String email, String password, Boolean blnIsGuestLogin, String oldSessionId) {

    /* Add Accessibility Message */
    TextSpeaker.getInstance(getContext())
        .accessibilityMessage(getString(R.string.accessibilty_logging_in));

    // Follows the same sequence as continueAsPhantom: progress dialog, network check, agency info
    // and a new GUID. It then calls the presenter's generic sign-in with the given credentials,
    // guest flag and previous session id.
    mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
    if (NetworkUtil.isNetworkConnected(this)) {
      AgencyInfoUtil.getAgencyInfo(
          getContext(),
          mDataManager,
          new RestCallback() {
            @Override
            public void onSuccess(Response<?> response) {
              mAuthPresenter.createNewGuid();
              mAuthPresenter.signInGenericRider(email, password, blnIsGuestLogin, oldSessionId);
            }

            @Override
            public void onFailure(Integer errorCode) {
              agencyInfoFailure(errorCode);
            }
          });
    } else {
      mRmDialogController.dismissDialog();
      getAgencyInfoErrorDialog();
    }
  }

  @Override
  public void signInRiderSuccess() {
    mRmDialogController.dismissDialog();
    authSuccess();
  }

  /**
   * The authentication error goes on the password field and is added to its content description,
   * and focus plus an accessibility focus event move there. If the login page has not registered
   * the field, only the progress dialog is closed.
   */
  @Override
  public void signInRiderFailure() {
    mRmDialogController.dismissDialog();
    if (mLoginPasswordInput != null) {
      mLoginPasswordInput.setError(getString(R.string.dialog_authentication_error));
      mLoginPasswordInput.setErrorEnabled(true);
      mLoginPasswordInput.setContentDescription(
          getString(R.string.desc_edit_text_password)
              + ". "
              + getString(R.string.dialog_authentication_error));
      mLoginPasswordInput.requestFocus();
      mLoginPasswordInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
  }

  // SIGN-UP ACTIONS
  @Override
  public void signUpRider(SignupBody signupBody, Boolean transferRequired) {
    /* Add Accessibility Message */
    TextSpeaker.getInstance(getApplicationContext())
        .accessibilityMessage(getString(R.string.accessibilty_sign_up));

    // Unlike sign-in, no new GUID is created here; on agency-info success the body and transfer
    // flag go straight to the presenter.
    mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
    if (NetworkUtil.isNetworkConnected(this)) {
      AgencyInfoUtil.getAgencyInfo(
          getContext(),
          mDataManager,
          new RestCallback() {
            @Override
            public void onSuccess(Response<?> response) {
              mAuthPresenter.signUpGenericRider(signupBody, transferRequired);
            }

            @Override
            public void onFailure(Integer errorCode) {
              agencyInfoFailure(errorCode);
            }
          });
    } else {
      mRmDialogController.dismissDialog();
      getAgencyInfoErrorDialog();
    }
  }

  @Override
  public void signUpRiderSuccess() {
    mRmDialogController.dismissDialog();
    authSuccess();
  }

  /**
   * For each field-specific code, the error is reported as a signup event, shown on the matching
   * registered input, and that input gets focus and screen-reader attention. If the input is not
   * registered, only the event is reported. Any other code gets a generic error dialog instead.
   */
  @Override
  public void signUpRiderFailure(Integer errorCode) {
    mRmDialogController.dismissDialog();

    // 2: e-mail already registered, 3: customer id already exists, 4: customer id unknown
    if (errorCode == AuthPresenter.EMAIL_TAKEN_SIGNUP_ERROR) {
      FirebaseEventUtil.reportSignupBackendError(
          getContext(), getString(R.string.error_email_registered));
      if (mSignupEmailInput != null) {
        mSignupEmailInput.setError(getString(R.string.error_email_registered));
        mSignupEmailInput.setErrorEnabled(true);
        mSignupEmailInput.setContentDescription(
            getString(R.string.desc_edit_text_email_address)
                + ". "
                + getString(R.string.error_email_registered));
        mSignupEmailInput.requestFocus();
        mSignupEmailInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    } else if (errorCode == AuthPresenter.CID_TAKEN_SIGNUP_ERROR) {
      FirebaseEventUtil.reportSignupBackendError(
          getContext(), getString(R.string.error_cid_already_exists));
      if (mCIDInput != null) {
        mCIDInput.setError(getString(R.string.error_cid_already_exists));
        mCIDInput.setErrorEnabled(true);
        mCIDInput.setContentDescription(
            getString(R.string.desc_edit_text_cust_id)
                + ". "
                + getString(R.string.error_cid_already_exists));
        mCIDInput.requestFocus();
        mCIDInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    } else if (errorCode == AuthPresenter.CID_DOESNT_EXIST_ERROR) {
      FirebaseEventUtil.reportSignupBackendError(
          getContext(), getString(R.string.error_cid_doesnt_exist));
      if (mCIDInput != null) {
        mCIDInput.setError(getString(R.string.error_cid_doesnt_exist));
        mCIDInput.setErrorEnabled(true);
        mCIDInput.setContentDescription(
            getString(R.string.desc_edit_text_cust_id)
                + ". "
                + getString(R.string.error_cid_doesnt_exist));
        mCIDInput.requestFocus();
        mCIDInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    } else {
      FirebaseEventUtil.reportSignupBackendError(
          getContext(), getString(R.string.dialog_account_creation_error));
      mRmDialogController
          .build(this, "RMDIALOG_ERROR")
          .setHeaderText(getString(R.string.error_dialog_header))
          .setBodyText(getString(R.string.dialog_account_creation_error))
          .setBtnOneText(getString(R.string.action_okay))
          .setFooterButtonOneDismissOnClick()
          .showDialog();
    }
  }

  /**
   * Goes to the accessibility-check screen when both mod and para signup features are on and the
   * token is not paratransit-enabled; otherwise it goes to email validation. This activity
   * finishes in either case.
   */
  @Override
  public void emailValidationRequired() {
    if (mDataManager.getAppFeatures().getModSignupEnabled()
        && mDataManager.getAppFeatures().getParaSignupEnabled()
        && !mAuthPresenter.isJwtParatransitEnabled()) {
      startActivity(new Intent(getContext(), AdaCheckActivity.class));
    } else {
      startActivity(new Intent(this, ValidateEmailActivity.class));
    }
    finish();
  }

  /**
   * With a guest-session extra in the intent, the main screen starts in a cleared new task so no
   * earlier activity stays behind it. Otherwise it starts normally. Both paths finish this
   * activity.
   */
  @Override
  public void authSuccess() {
    if (!getIntent().hasExtra(getString(R.string.const_guest_session_id))) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {

      Intent intent = new Intent(this, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      finish();
    }
  }

  /**
   * Registered by the signup page and null until then; signUpRiderFailure skips the field while it
   * is null.
   */
  public void setSignupEmailInput(CustomTextInputLayout signupEmail) {
    mSignupEmailInput = signupEmail;
  }

  /**
   * Used by both customer-id error codes in signUpRiderFailure.
   */
  public void setCIDInput(CustomTextInputLayout cidInput) {
    mCIDInput = cidInput;
  }

  public void setBirthYearInput(CustomTextInputLayout mBirthYearInput) {
    this.mBirthYearInput = mBirthYearInput;
  }

  /**
   * Used by signInRiderFailure to show the authentication error.
   */
  public void setLoginPasswordInput(CustomTextInputLayout loginPasswordInput) {
    mLoginPasswordInput = loginPasswordInput;
  }

  /**
   * MIN_VERSION_FAIL gets the minimum-version dialog; every other code gets the generic
   * agency-info error.
   */
  private void agencyInfoFailure(Integer errorCode) {
    if (errorCode.equals(AgencyInfoUtil.MIN_VERSION_FAIL)) {
      getAgencyVersionErrorDialog();
    } else {
      getAgencyInfoErrorDialog();
    }
  }

  /**
   * Taps 1 to 9 raise the counter to 9. The tenth tap sees 9 >= 9, so it opens the secret menu,
   * finishes this activity and resets the count.
   */
  private void onLogoClick() {
    if (hiddenMenuCounter >= HIDDEN_MENU_TAPS) {
      startActivity(new Intent(this, SecretMenuActivity.class));
      finish();
      hiddenMenuCounter = 0;
    } else {
      hiddenMenuCounter += 1;
    }
  }

  private void getAgencyVersionErrorDialog() {
    AgencyInfoUtil.getMinVersionDialog(this, mRmDialogController);
  }

  private void getAgencyInfoErrorDialog() {
    AgencyInfoUtil.getAgencyInfoErrorDialog(this, mRmDialogController);
  }
}
