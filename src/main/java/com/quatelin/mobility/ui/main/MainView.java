/*
 * Marker contract for MainActivity; it adds nothing to MvpView.
 */
package com.quatelin.mobility.ui.main;

import com.quatelin.mobility.ui.base.MvpView;

public interface MainView extends MvpView {
}
