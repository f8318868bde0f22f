/*
 * Supplies the login and signup fragments to the auth pager, creating each once and returning the
 * same instance on every request; guest-login toggles are forwarded to both.
 */
package com.quatelin.mobility.ui.auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quatelin.mobility.ui.common.adapter.AmblePagerAdapter;

public class AuthPagerAdapter extends AmblePagerAdapter {
  private LoginFragment mLoginFragment;
  private SignupFragment mSignupFragment;

  public AuthPagerAdapter(FragmentManager fragmentManager,
                          int nbrOfTabs,
                          CharSequence[] mTitles) {
    super(fragmentManager,
          nbrOfTabs,
          mTitles);

    // Created eagerly so the guest-login toggles can reach both fragments before the pager has
    // asked for any page.
    mLoginFragment = new LoginFragment();
    mSignupFragment = new SignupFragment();
  }

  public void disableGuestLogin() {
    mLoginFragment.disableGuestLogin();
    mSignupFragment.disableGuestLogin();
  }

  public void enableGuestLogin() {
    mLoginFragment.enableGuestLogin();
    mSignupFragment.enableGuestLogin();
  }

  @Override
  public Fragment getItem(int pos) {
    // Position 1 gives signup; 0 and any other value give login.
    switch (pos) {
      case 1:
        return mSignupFragment;
      default:
        return mLoginFragment;
    }
  }
}
