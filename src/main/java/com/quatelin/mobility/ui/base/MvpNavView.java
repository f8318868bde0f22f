package com.quatelin.mobility.ui.base;

/**
 * An MvpView shown inside the drawer activity, giving its presenter access to the navigation
 * (fragment loading, toolbar and drawer) of that activity.
 */
public interface MvpNavView extends MvpView {

    BaseNavActivity getBaseNavActivity();
}
