/*
 * Loads business rules and then the app feature set from the rest service, in that order, stores
 * each parsed result in the data manager's providers, and reports a single success or failure to
 * the attached view. The feature request starts only after the rules body has parsed and been
 * stored, so success is reported only when both calls succeed. Both stages share the mCall field,
 * which holds the most recently enqueued request, so cancelLoadRulesAndFeatures stops whichever
 * stage is in flight.
 */
package com.quatelin.mobility.ui.common;

import com.google.gson.JsonElement;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.AppFeatures;
import com.quatelin.mobility.data.model.BusinessRules;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.AgencyInfoUtil;

import javax.inject.Inject;

import org.apache.http.client.HttpResponseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RulePresenter extends BasePresenter<RuleView> {

    private final DataManager mDataManager;
    /**
     * Holds the rules call and then the feature call, whichever was enqueued last, so one cancel
     * covers both stages.
     */
    private Call mCall;

    @Inject
    public RulePresenter(DataManager dataManager) {
            mDataManager = dataManager;
    }

    @Override
    public void attachView(RuleView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void loadRulesAndFeatures(){

        // The rule categories and the agency value read from stored preferences select which rules
        // the service returns.
        mCall = mDataManager.getRestService()
                .getRules(BusinessRules.Companion.getRuleCategories(), AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()));
        mCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A null body counts as a failure even with a 2xx code, and the HTTP code and
                // message are carried in the exception.
                if (response.body() == null || !response.isSuccessful()) {
                    getMvpView().loadRulesAndFeaturesFailure(
                            new HttpResponseException(response.code(), response.message()));
                    return;
                }
                // If parsing or storing throws, the view gets that exception as a failure and the
                // feature request never starts.
                try {
                    BusinessRules rules = mDataManager.getGson().fromJson(response.body(), BusinessRules.class);
                    mDataManager.getBusinessRuleProvider().setBusinessRules(rules);
                    loadFeatures();
                }catch (Exception e) {
                    getMvpView().loadRulesAndFeaturesFailure(e);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network errors, including a cancelled call, are wrapped so the view always
                // receives an Exception.
                getMvpView().loadRulesAndFeaturesFailure(new Exception(t));
            }
        });
    }

    private void loadFeatures(){
        // The platform, version and application values come from string resources of the attached
        // view's context, so a view must be attached when this runs.
        mCall = mDataManager.getRestService().getFeatureSet(
                getMvpView().getContext().getString(R.string.const_feature_platform),
                getMvpView().getContext().getString(R.string.const_feature_version),
                getMvpView().getContext().getString(R.string.const_feature_application),
                AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()));
        mCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body() != null && response.isSuccessful()) {
                    try {
                        AppFeatures featureSet = mDataManager.getGson().fromJson(response.body(), AppFeatures.class);
                        mDataManager.getAppFeatureProvider().setAppFeatures(featureSet);
                        getMvpView().loadRulesAndFeaturesSuccess();
                    } catch (Exception e) {
                        getMvpView().loadRulesAndFeaturesFailure(e);
                    }
                }else{
                    getMvpView().loadRulesAndFeaturesFailure(
                            new HttpResponseException(response.code(),
                                    response.message()));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                getMvpView().loadRulesAndFeaturesFailure(new Exception(t));
            }
        });
    }

    public void cancelLoadRulesAndFeatures(){
        // isExecuted is true once enqueue has run, so only a started request is cancelled; mCall
        // is null before any load.
        if(mCall != null && mCall.isExecuted()){
           mCall.cancel();
        }
    }
}
