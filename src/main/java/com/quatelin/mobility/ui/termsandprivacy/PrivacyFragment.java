/*
 * Shows an HTML string passed in at creation inside a WebView. newInstance stores the string in
 * the fragment's arguments, and onCreateView reads it back after ButterKnife binds the view.
 */
package com.quatelin.mobility.ui.termsandprivacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.base.BaseFragment;

/**
 * Privacy Detail Fragment
 */
public class PrivacyFragment extends BaseFragment {
    /**
     * This is the argument key shared by newInstance and onCreateView, and both must use the same
     * value.
     */
    private static final String ARG_SECTION = "section";

    @BindView(R.id.frag_privacy_wv)
    WebView mwvFragPolicyData;

    /**
     * @param section: HTML content to display
     * @return: a instance of privacy fragment
     */
    public static PrivacyFragment newInstance(String section) {
        // Passing the HTML through setArguments lets it survive fragment re-creation by the
        // system.
        PrivacyFragment fragment = new PrivacyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION, section);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_phantom_privacy_policy, container, false);
        ButterKnife.bind(this, rootView);

        // The field stays null when the inflated layout lacks the bound id, in which case nothing
        // is loaded.
        if(mwvFragPolicyData != null) {
            // A null base URL means relative links and images in the HTML do not resolve to any
            // site. getArguments() is non-null only when the fragment was built through
            // newInstance.
            mwvFragPolicyData.loadDataWithBaseURL(null, getArguments().getString(ARG_SECTION), "text/html", "UTF-8", null);
        }

        return rootView;
    }
}
