/*
 * Holds the paratransit location views: the custom input layout, the edit text and the places
 * list. It also holds a fragment reference. Its only dirty state is flag 0x2, which invalidateAll
 * sets and executeBindings clears. No variable or observed field raises a flag, so after the first
 * pass the binding stays idle until invalidateAll is called again.
 */
package com.quatelin.mobility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the paratransit location input layout. It has no includes and no observed fields, only
 * views looked up by id; the fragment variable is held for the layout but drives no view.
 */
public class FragmentParaLocationInputBindingImpl extends FragmentParaLocationInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 3, and slot 0 is the root. That gives the 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quatelin.mobility.R.id.custom_location, 1);
        sViewsWithIds.put(com.quatelin.mobility.R.id.edit_location, 2);
        sViewsWithIds.put(com.quatelin.mobility.R.id.recycler_places, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentParaLocationInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentParaLocationInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; bindings[1] to bindings[3] are cast to the three id-mapped view types
        // in slot order.
        super(bindingComponent, root, 0
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag mapping lists only flag 1 (0x2), so hasPendingBindings stays true until
                // executeBindings clears this bit.
                mDirtyFlags = 0x2L;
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
        // Variable id 3 is the fragment; any other id leaves the binding unchanged and returns
        // false.
        if (3 == variableId) {
            // A non-null object of another type passed under id 3 makes this cast throw
            // ClassCastException.
            setFragment((com.quatelin.mobility.ui.paratripbooking.ParaLocationInputFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quatelin.mobility.ui.paratripbooking.ParaLocationInputFragment Fragment) {
        // Only the field is written; no flag or rebind follows, so hasPendingBindings does not
        // change.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No expression reads mFragment, so this pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
