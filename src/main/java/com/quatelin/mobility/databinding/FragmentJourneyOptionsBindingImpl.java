/*
 * Binds the journey-options layout: origin and destination icons and texts, a list view for the
 * options and two guidelines, with no included layouts. It observes no fields and has no binding
 * expressions, so its only state is mDirtyFlags, which invalidateAll sets and executeBindings
 * clears. The fragment variable is stored but not read by any binding here.
 */
package com.quatelin.mobility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentJourneyOptionsBindingImpl extends FragmentJourneyOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Eight views are found by id at slots 1 to 8, and the root takes
        // slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quatelin.mobility.R.id.image_origin, 1);
        sViewsWithIds.put(com.quatelin.mobility.R.id.image_icon_divider, 2);
        sViewsWithIds.put(com.quatelin.mobility.R.id.image_destination, 3);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.text_origin, 4);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.text_destination, 5);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.recycler_journey_options, 6);
        sViewsWithIds.put(com.quatelin.mobility.R.id.guide_left, 7);
        sViewsWithIds.put(com.quatelin.mobility.R.id.guide_right, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentJourneyOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers the root plus the eight id slots; the private constructor reads
        // slots 0 to 8 by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentJourneyOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so there is nothing for onFieldChange to track and it always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the single full-refresh flag; with no child bindings, invalidating
                // only needs this flag and a rebind request.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no children, pending work depends only on the local flags.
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
        // Id 3 is the only variable; any other id is left unset and false is returned.
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.tripplanner.JourneyOptionsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quatelin.mobility.ui.tripplanner.JourneyOptionsFragment Fragment) {
        // Stores the reference only; no bit is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the lock. With no expressions to apply, this is what makes
        // hasPendingBindings return false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
