/*
 * Shows the further-information screen: optional rows for about, terms, privacy, contact and
 * feedback, plus a version label. onCreateView injects dependencies and inflates the data-bound
 * layout. onViewCreated binds the rows, shows those whose app-feature flag is on, attaches
 * FurtherInfoPresenter and fills the version text. Tapping about, terms, privacy or contact opens
 * the same "RESOURCE" fragment with a different RESOURCE_TYPE_KEY value, while feedback only shows
 * a toast.
 */
package com.quatelin.mobility.ui.settings.info;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.databinding.FragmentFurtherInfoBinding;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.util.viewbinder.ViewListItemButtonBinder;
import com.quatelin.utils.views.RmToastUtil;

import javax.inject.Inject;

public class FurtherInfoFragment extends BaseFragment implements FurtherInfoView {
    @Inject
    FurtherInfoPresenter mFurtherInfoPresenter;

    @Inject
    DataManager mDataManager;

    @BindView(R.id.setting_about_layout)
    RelativeLayout mAboutLayout;

    @BindView(R.id.setting_terms_layout)
    RelativeLayout mTermsLayout;

    @BindView(R.id.setting_privacy_layout)
    RelativeLayout mPrivacyLayout;

    @BindView(R.id.setting_contact_layout)
    RelativeLayout mContactLayout;

    @BindView(R.id.setting_feedback_layout)
    RelativeLayout mFeedbackLayout;
    /**
     * Created along with the fragment so each exists before onViewCreated binds it onto its row
     * layout.
     */
    private ViewListItemButtonBinder mAboutItem = new ViewListItemButtonBinder();
    private ViewListItemButtonBinder mTermsItem = new ViewListItemButtonBinder();
    private ViewListItemButtonBinder mPrivacyItem = new ViewListItemButtonBinder();
    private ViewListItemButtonBinder mContactItem = new ViewListItemButtonBinder();
    private ViewListItemButtonBinder mFeedbackItem = new ViewListItemButtonBinder();



    /**
     * Set in onCreateView and read in onViewCreated and initVersionView, so those run only after
     * inflation.
     */
    private FragmentFurtherInfoBinding mDataBinding;

    @Override
    public void onResume() {
        super.onResume();
        updateNavBarProfile();

        // The title and a separate spoken description are reset on every resume, then
        // accessibility focus moves to the title so a screen reader announces it.
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_further_info));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.title_further_info_menu));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any dialog still showing and detaches the presenter, which is attached again only
        // from onViewCreated.
        this.mRmDialogController.dismissDialog();
        mFurtherInfoPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Injection runs before inflation so mFurtherInfoPresenter and mDataManager are set by the
        // time onViewCreated uses them.
        activityComponent().inject(this);
        mDataBinding = DataBindingUtil.inflate(inflater
                                              , R.layout.fragment_further_info
                                              , container
                                              , false
        );
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDataBinding.setAppName("CONNECT Pay");
        mDataBinding.setFragment(this);
        // Pushes the appName and fragment variables into the views now rather than on the next
        // frame, so the layout is complete before the rows are looked up below.
        mDataBinding.executePendingBindings();

        getBaseNavActivity().setHomeButtonBack();
        getBaseNavActivity().setSecondaryButtonGone();

        try{
            // ButterKnife bind mappings
            ButterKnife.bind(this,mDataBinding.getRoot());
            ButterKnife.bind(mAboutItem, mAboutLayout);
            ButterKnife.bind(mTermsItem, mTermsLayout);
            ButterKnife.bind(mPrivacyItem, mPrivacyLayout);
            ButterKnife.bind(mContactItem, mContactLayout);
            ButterKnife.bind(mFeedbackItem, mFeedbackLayout);

            // Rows only ever become visible here; a disabled flag leaves that row at whatever
            // visibility the layout declares.
            if(mDataManager.getAppFeatures().getSettingsAboutEnabled()) {
                mAboutLayout.setVisibility(View.VISIBLE);
            }
            if(mDataManager.getAppFeatures().getSettingsTermsEnabled()) {
                mTermsLayout.setVisibility(View.VISIBLE);
            }
            if(mDataManager.getAppFeatures().getSettingsPrivacyEnabled()) {
                mPrivacyLayout.setVisibility(View.VISIBLE);
            }
            if(mDataManager.getAppFeatures().getSettingsContactEnabled()) {
                mContactLayout.setVisibility(View.VISIBLE);
            }
            if(mDataManager.getAppFeatures().getSettingsFeedbackEnabled()) {
                mFeedbackLayout.setVisibility(View.VISIBLE);
            }

        }catch (Exception e)
        {
            // A failed bind or flag lookup is logged and swallowed, so the presenter is still
            // attached and the version label still filled.
            RmLogger.getInstance(getContext()).error(e, "FurtherInfoFragment onCreateView");
        }

        // Clear any pending progress dialogs
        mRmDialogController.dismissDialog();

        // Attach presenter
        mFurtherInfoPresenter.attachView(this);

        initVersionView();
    }


    @OnClick(R.id.setting_about_layout)
    public void onAboutClick()
    {
        Bundle b = new Bundle();
        // About, privacy, terms and contact differ only in this value; all four load the same
        // "RESOURCE" fragment with the same true argument.
        b.putString("RESOURCE_TYPE_KEY", "about");

        getBaseNavActivity().loadFragment("RESOURCE", true, b);
    }

    @OnClick(R.id.setting_privacy_layout)
    public void onPrivacyClick()
    {
        Bundle b = new Bundle();
        b.putString("RESOURCE_TYPE_KEY", "privacy");

        getBaseNavActivity().loadFragment("RESOURCE", true, b);
    }

    @OnClick(R.id.setting_terms_layout)
    public void onTermsClick()
    {
        Bundle b = new Bundle();
        b.putString("RESOURCE_TYPE_KEY", "terms");
        getBaseNavActivity().loadFragment("RESOURCE", true, b);
    }

    @OnClick(R.id.setting_feedback_layout)
    public void onFeedbackClick()
    {
        // Feedback opens no screen; it only shows a toast.
        RmToastUtil.getCustomToast(getBaseNavActivity(), "We are currently working on this.", 20).show();
    }

    @OnClick(R.id.setting_contact_layout)
    public void onContactClick()
    {
        Bundle b = new Bundle();
        b.putString("RESOURCE_TYPE_KEY", "contact");
        getBaseNavActivity().loadFragment("RESOURCE", true, b);
    }

    @Override
    public void updateNavBarProfile() {
        getBaseNavActivity().updateMenuMessage();
    }

    /**
     * Bolds only the version suffix: the span runs from the label's length to the full text
     * length. With a 7-character label, the text is 7 + 19 = 26 long, so characters 7 to 25 are
     * bold, including the leading space. Exclusive-exclusive means text inserted at either edge
     * later would not be bold.
     */
    private void initVersionView() {
        String labelVersion = getString(R.string.msg_account_profile_version);
        int startLength = labelVersion.length();
        String textVersion = labelVersion + " 2.8.2-36-11bfb5c13";
        SpannableStringBuilder stb = new SpannableStringBuilder(textVersion);
        stb.setSpan(new StyleSpan(Typeface.BOLD), startLength, textVersion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Span to make text bold
        mDataBinding.textVersion.setText(stb);
    }
}
