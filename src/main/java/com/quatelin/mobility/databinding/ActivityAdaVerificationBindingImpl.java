package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the paratransit verification screen. The skip link shows while the activity's skipEnabled
 * flag is set, and its click goes to the activity's onClickSkipVerificationButton. The fields and
 * the verify button are only looked up by id.
 */
public class ActivityAdaVerificationBindingImpl extends ActivityAdaVerificationBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the tagged skip link, so ids take slots 2 to 4 and
        // mapBindings needs 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quatelin.mobility.R.id.edit_input_customer_id, 2);
        sViewsWithIds.put(com.quatelin.mobility.R.id.edit_input_birth_year, 3);
        sViewsWithIds.put(com.quatelin.mobility.R.id.button_ada_verify_button, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityAdaVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAdaVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the activity's skipEnabled flag, local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.quatelin.utils.views.ValidatedSubmitButton) bindings[4]
            , (com.quatelin.utils.views.ValidatedEditText) bindings[3]
            , (com.quatelin.utils.views.ValidatedEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask too, so a full invalidation reads the flag and
                // attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the activity. Any other id returns false.
        if (5 == variableId) {
            setActivity((com.quatelin.mobility.ui.auth.AdaVerificationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quatelin.mobility.ui.auth.AdaVerificationActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 is inside the 0x7 mask, so a new activity re-registers its skipEnabled flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivitySkipEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitySkipEnabled(androidx.databinding.ObservableBoolean ActivitySkipEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.quatelin.mobility.ui.auth.AdaVerificationActivity activity = mActivity;
        androidx.databinding.ObservableBoolean activitySkipEnabled = null;
        boolean activitySkipEnabledGet = false;
        int activitySkipEnabledVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (activity != null) {
                    // read activity.skipEnabled
                    activitySkipEnabled = activity.getSkipEnabled();
                }
                // Runs even when the flag is null, so the previous activity's flag is dropped.
                updateRegistration(0, activitySkipEnabled);


                if (activitySkipEnabled != null) {
                    // read activity.skipEnabled.get()
                    activitySkipEnabledGet = activitySkipEnabled.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(activitySkipEnabledGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read activity.skipEnabled.get() ? View.VISIBLE : View.GONE
                activitySkipEnabledVisibility = ((activitySkipEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is set only on a full invalidation. It reads mActivity at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(activitySkipEnabledVisibility);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quatelin.mobility.ui.auth.AdaVerificationActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;


        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onClickSkipVerificationButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.skipEnabled
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
        flag 3 (0x8L): activity.skipEnabled.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): activity.skipEnabled.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
