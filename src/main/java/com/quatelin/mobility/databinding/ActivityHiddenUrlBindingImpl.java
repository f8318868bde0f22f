/*
 * Keeps the URL field's visibility in step with the activity's showCustomUrl flag. setActivity, a
 * change reported by that ObservableBoolean, and invalidateAll each set a bit in mDirtyFlags and
 * ask for a rebind. executeBindings then takes and clears the bits under the lock, re-registers
 * the listener on whatever observable the activity now returns, and sets the field to VISIBLE or
 * GONE. The lock guards only mDirtyFlags; mActivity is written outside it.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the secret menu's URL screen. The custom URL field shows while the activity's
 * showCustomUrl flag is set; the spinners and buttons are only looked up by id.
 */
public class ActivityHiddenUrlBindingImpl extends ActivityHiddenUrlBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the tagged URL field, so ids take slots 2 to 6 and
        // mapBindings needs 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quatelin.mobility.R.id.spinner_environment_change, 2);
        sViewsWithIds.put(com.quatelin.mobility.R.id.spinner_agency_change, 3);
        sViewsWithIds.put(com.quatelin.mobility.R.id.button_change_url, 4);
        sViewsWithIds.put(com.quatelin.mobility.R.id.button_view_rules, 5);
        sViewsWithIds.put(com.quatelin.mobility.R.id.button_view_features, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityHiddenUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHiddenUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the activity's showCustomUrl flag, local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[2]
            );
        // Clearing the tags that mapBindings used to find the URL field and the root frees them
        // for app use; setRootTag then records this binding on the root.
        this.editInputCustomUrl.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings reads the activity even if
        // setActivity is never called; with no activity the field starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask in executeBindings, so a full rebind refreshes the
                // URL field just as the other two bits do.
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
            // The cast throws ClassCastException if another type is passed for id 5.
            setActivity((com.quatelin.mobility.ui.secretmenu.SecretMenuActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quatelin.mobility.ui.secretmenu.SecretMenuActivity Activity) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityShowCustomUrl((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean.set reports its change with field id 0. That id marks bit 0x1, and
     * returning true lets the base class schedule a rebind; any other field id is ignored.
     */
    private boolean onChangeActivityShowCustomUrl(androidx.databinding.ObservableBoolean ActivityShowCustomUrl, int fieldId) {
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
        com.quatelin.mobility.ui.secretmenu.SecretMenuActivity activity = mActivity;
        androidx.databinding.ObservableBoolean activityShowCustomUrl = null;
        boolean activityShowCustomUrlGet = false;
        int activityShowCustomUrlVisibility = 0;

        // Every dirty bit leads here, whether the activity, its flag or the whole binding changed.
        // For example, with an activity whose showCustomUrl holds true, get() is true and the
        // visibility is VISIBLE. With a null activity the observable stays null and the field
        // becomes GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                if (activity != null) {
                    // read activity.showCustomUrl
                    activityShowCustomUrl = activity.getShowCustomUrl();
                }
                // Registering before reading means a later set on the observable calls
                // onFieldChange with local field 0. Passing null, when there is no activity or it
                // returns no observable, drops the listener on the previous observable, so an old
                // activity's flag stops driving this view.
                updateRegistration(0, activityShowCustomUrl);


                if (activityShowCustomUrl != null) {
                    // read activity.showCustomUrl.get()
                    activityShowCustomUrlGet = activityShowCustomUrl.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(activityShowCustomUrlGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read activity.showCustomUrl.get() ? View.VISIBLE : View.GONE
                activityShowCustomUrlVisibility = ((activityShowCustomUrlGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied on every pass that reaches here, even when the visibility did not change.
            this.editInputCustomUrl.setVisibility(activityShowCustomUrlVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.showCustomUrl
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
        flag 3 (0x8L): activity.showCustomUrl.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): activity.showCustomUrl.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
