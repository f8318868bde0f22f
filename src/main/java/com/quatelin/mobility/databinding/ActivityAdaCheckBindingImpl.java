package com.quatelin.mobility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the eligibility check screen: two included ada_check_option rows inside the column. The
 * rows' texts are fixed strings set on a full rebind; the activity variable is only held, because
 * the activity wires the row clicks itself.
 */
public class ActivityAdaCheckBindingImpl extends ActivityAdaCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the scroll view root, 1 the column, 2 and 3 the included rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"ada_check_option", "ada_check_option"},
            new int[] {2, 3},
            new int[] {com.quatelin.mobility.R.layout.ada_check_option, com.quatelin.mobility.R.layout.ada_check_option});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityAdaCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAdaCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed child bindings, local field ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.quatelin.mobility.databinding.AdaCheckOptionBinding) bindings[3]
            , (com.quatelin.mobility.databinding.AdaCheckOptionBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind flag; it sets the rows' fixed texts.
                mDirtyFlags = 0x8L;
        }
        adaCheckOptionParatransit.invalidateAll();
        adaCheckOptionOnDemand.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adaCheckOptionParatransit.hasPendingBindings()) {
            return true;
        }
        if (adaCheckOptionOnDemand.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the activity. Any other id returns false.
        if (4 == variableId) {
            setAdaCheckActivity((com.quatelin.mobility.ui.auth.AdaCheckActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdaCheckActivity(@Nullable com.quatelin.mobility.ui.auth.AdaCheckActivity AdaCheckActivity) {
        // Only the reference is stored. No flag is set and no rebind is requested.
        this.mAdaCheckActivity = AdaCheckActivity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adaCheckOptionParatransit.setLifecycleOwner(lifecycleOwner);
        adaCheckOptionOnDemand.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdaCheckOptionParatransit((com.quatelin.mobility.databinding.AdaCheckOptionBinding) object, fieldId);
            case 1 :
                return onChangeAdaCheckOptionOnDemand((com.quatelin.mobility.databinding.AdaCheckOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdaCheckOptionParatransit(com.quatelin.mobility.databinding.AdaCheckOptionBinding AdaCheckOptionParatransit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdaCheckOptionOnDemand(com.quatelin.mobility.databinding.AdaCheckOptionBinding AdaCheckOptionOnDemand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fixed texts are set only on a full rebind. The paratransit row carries a note and
        // the divider; the on-demand row has no note, so its note stays hidden.
        if ((dirtyFlags & 0x8L) != 0) {
            this.adaCheckOptionOnDemand.setBody(getRoot().getResources().getString(com.quatelin.mobility.R.string.la_ada_check_on_demand_body));
            this.adaCheckOptionOnDemand.setDisplayBreak(false);
            this.adaCheckOptionOnDemand.setTitle(getRoot().getResources().getString(com.quatelin.mobility.R.string.la_ada_check_on_demand_title));
            this.adaCheckOptionParatransit.setBody(getRoot().getResources().getString(com.quatelin.mobility.R.string.la_ada_check_para_body));
            this.adaCheckOptionParatransit.setDisplayBreak(true);
            this.adaCheckOptionParatransit.setNote(getRoot().getResources().getString(com.quatelin.mobility.R.string.la_ada_check_para_note));
            this.adaCheckOptionParatransit.setTitle(getRoot().getResources().getString(com.quatelin.mobility.R.string.la_ada_check_para_title));
        }
        executeBindingsOn(adaCheckOptionParatransit);
        executeBindingsOn(adaCheckOptionOnDemand);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adaCheckOptionParatransit
        flag 1 (0x2L): adaCheckOptionOnDemand
        flag 2 (0x4L): adaCheckActivity
        flag 3 (0x8L): null
    flag mapping end*/
}
