/*
 * Callbacks a screen implements to learn how loading rules and features ended.
 */
package com.quatelin.mobility.ui.common;

import com.quatelin.mobility.ui.base.MvpView;

public interface RuleView extends MvpView{

    void loadRulesAndFeaturesSuccess();
    void loadRulesAndFeaturesFailure(Exception exception);
    void cancelLoadRulesAndFeatures();

}
