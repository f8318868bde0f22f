package com.quatelin.mobility.ui.termsandprivacy;

import com.quatelin.mobility.ui.common.ResourceView;

/**
 * The terms and privacy screen: it receives the two agency resources one after the other and
 * shows a loading dialog while they arrive.
 */
public interface TermsPrivacyView extends ResourceView {

    void showLoadingDialog();
}
