/*
 * Gets the terms text and the privacy text through ResourcePresenter in two steps and builds the
 * tabs once it holds both. onCreate injects the fields, attaches this view and calls getData,
 * which shows the progress dialog and asks for the terms. getDataSuccess tells the first answer
 * from the second by checking whether mTerms is still null. A failure at either step shows an
 * error dialog, and its single button dismisses the dialog and finishes the activity.
 */
package com.quatelin.mobility.ui.termsandprivacy;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.base.BaseActivity;
import com.quatelin.mobility.ui.common.ResourcePresenter;

import javax.inject.Inject;

/**
 * Shows the agency's terms and conditions and its privacy policy in two tabs. Both are fetched
 * (terms first) before the tabs are filled; if either cannot be had the screen closes after an
 * error dialog.
 */
public class TermsPrivacyActivity extends BaseActivity implements TermsPrivacyView {

    @Inject
    ResourcePresenter mResourcePresenter;

    /**
     * Null until the terms arrive. getDataSuccess relies on this to decide which text an answer
     * holds.
     */
    private String mTerms;
    private String mPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before attachView, because mResourcePresenter stays null until injection has
        // run.
        activityComponent().inject(this);
        setContentView(R.layout.activity_terms_privacy);

        findViewById(R.id.home).setOnClickListener(view -> finish());

        mResourcePresenter.attachView(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        // Closes whichever dialog is still up, such as the progress dialog if a fetch is still
        // running, before the presenter is detached.
        mRmDialogController.dismissDialog();
        mResourcePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
    }

    @Override
    public void getData() {
        showLoadingDialog();
        mResourcePresenter.getData(ResourcePresenter.TERMS_RESOURCE_TYPE);
    }

    /**
     * The first answer is the terms, which asks for the privacy policy; the second fills the tabs.
     */
    @Override
    public void getDataSuccess(String response) {
        if (mTerms == null) {
            mTerms = response;
            // The privacy request starts only after the terms have arrived, so answers come back
            // in the order that getDataSuccess expects.
            mResourcePresenter.getData(ResourcePresenter.PRIVACY_RESOURCE_TYPE);
        } else {
            mPrivacy = response;
            mRmDialogController.dismissDialog();
            showPages();
        }
    }

    @Override
    public void getDataFailure() {
        mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.dialog_error_try_again_later))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneOnClickListener(view -> {
                    mRmDialogController.dismissDialog();
                    finish();
                })
                .showDialog();
    }

    private void showPages() {
        final String[] titles = {getString(R.string.action_account_profile_t_c),
                getString(R.string.action_account_profile_private_policy)};
        ViewPager pager = findViewById(R.id.pager_terms_privacy);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible tab's fragment resumed; the
        // other tab's fragment is held at the started state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the terms and every other position is privacy. getCount limits
                // positions to 0 and 1, which lines up with titles.
                return position == 0 ? TermsFragment.newInstance(mTerms) : PrivacyFragment.newInstance(mPrivacy);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs_terms_privacy)).setupWithViewPager(pager);
    }
}
