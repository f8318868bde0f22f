package com.quatelin.mobility.ui.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quatelin.mobility.R;
import com.quatelin.mobility.databinding.ActivityAdaCheckBinding;
import com.quatelin.mobility.ui.base.BaseActivity;

/**
 * Asks a newly signed-in rider how they ride. Paratransit riders go on to link their paratransit
 * account (they may skip it, and Back returns here); on-demand riders go straight to e-mail
 * validation.
 */
public class AdaCheckActivity extends BaseActivity {

    private ActivityAdaCheckBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ada_check);
        mBinding.setAdaCheckActivity(this);
        mBinding.executePendingBindings();

        mBinding.adaCheckOptionParatransit.getRoot().setOnClickListener(view -> onParatransitClick());
        mBinding.adaCheckOptionOnDemand.getRoot().setOnClickListener(view -> onOnDemandClick());
    }

    public void onParatransitClick() {
        Intent intent = new Intent(this, AdaVerificationActivity.class);
        intent.putExtra(AdaVerificationActivity.BUNDLE_SKIPPABLE_KEY, true);
        intent.putExtra(AdaVerificationActivity.BUNDLE_BACK_ENABLED_KEY, true);
        startActivity(intent);
    }

    public void onOnDemandClick() {
        startActivity(new Intent(this, ValidateEmailActivity.class));
        finish();
    }
}
