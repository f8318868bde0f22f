/*
 * Shows an HTML terms section inside a WebView. newInstance stores the HTML in the fragment's
 * arguments, and onCreateView loads it into the bound WebView after inflating the layout.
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
 * Terms Detail Fragment
 */
public class TermsFragment extends BaseFragment {
    /**
     * The key must match between newInstance and onCreateView, or the WebView receives null
     * content.
     */
    private static final String ARG_SECTION = "section";

    @BindView(R.id.frag_terms_wv_data)
    WebView mwvFragTermsData;

    /**
     * @param section: HTML content to display
     * @return: a instance of terms fragment
     */
    public static TermsFragment newInstance(String section) {
        // Keeping the HTML in the arguments bundle, not in a field, lets it survive fragment
        // re-creation by the system.
        TermsFragment fragment = new TermsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION, section);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_phantom_terms_and_conditions, container, false);
        ButterKnife.bind(this, rootView);

        // The WebView is loaded only when ButterKnife found it in the inflated layout.
        if (mwvFragTermsData != null) {
            // With a null base URL, relative links in the HTML do not resolve against any site.
            // getArguments() is non-null only for instances built through newInstance.
            mwvFragTermsData.loadDataWithBaseURL(null, getArguments().getString(ARG_SECTION),
                    "text/html", "UTF-8", null);
        }

        return rootView;
    }
}
