/*
 * Callbacks the settings menu screen exposes for sign-out results, phantom-rider checks and
 * nav-bar refresh.
 */
package com.quatelin.mobility.ui.settings;

import com.quatelin.mobility.ui.base.MvpNavView;

public interface SettingsMenuView extends MvpNavView {
    void signedOut();
    void signOutFailed();
    boolean isPhantomRider();
    void signOut();
    void updateNavBarProfile();
}
