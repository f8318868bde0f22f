/*
 * Binds a date-and-time layout whose root holds a row of four included number-picker layouts, two
 * texts and a button. The constructor maps the view tree into a nine-slot array, passes the typed
 * views and child bindings to the parent class, then marks everything dirty. A change reported by
 * a child binding sets one bit in mDirtyFlags through onFieldChange. executeBindings clears those
 * bits under the same lock and then runs each child's own bindings. Invalidation, pending-binding
 * checks and the lifecycle owner are all passed on to the four children.
 */
package com.quatelin.mobility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDateTimePickerBindingImpl extends FragmentDateTimePickerBinding  {

    /**
     * The four number-picker includes sit inside the view at slot 1; the table has nine slots to
     * match the nine-entry array the constructor maps.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Include names, slots 2 to 5 and layout ids pair up by position, so the three arrays must
        // keep the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"custom_number_picker", "custom_number_picker", "custom_number_picker", "custom_number_picker"},
            new int[] {2, 3, 4, 5},
            new int[] {com.quatelin.mobility.R.layout.custom_number_picker, com.quatelin.mobility.R.layout.custom_number_picker,
                com.quatelin.mobility.R.layout.custom_number_picker, com.quatelin.mobility.R.layout.custom_number_picker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.text_select_a_date_time, 6);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.text_date_time_summary, 7);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.button_set_time, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDateTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array with each view or included binding
        // at its slot index, so the casts in the private constructor depend on the slot numbers
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDateTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the four child bindings that
        // onFieldChange handles as ids 0 to 3.
        super(bindingComponent, root, 4
            , (com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton) bindings[8]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[5]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[2]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[3]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to find these views while mapping.
        this.linearDatePickerLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 4 alone means the whole layout is stale, which
                // covers any single-child bits already set.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, since executeBindings here only runs the children, and
        // that is what refreshes the pickers.
        layoutDatePickerDay.invalidateAll();
        layoutDatePickerHour.invalidateAll();
        layoutDatePickerMinute.invalidateAll();
        layoutDatePickerAmpm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child in turn; the first one with work
            // pending makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDatePickerDay.hasPendingBindings()) {
            return true;
        }
        if (layoutDatePickerHour.hasPendingBindings()) {
            return true;
        }
        if (layoutDatePickerMinute.hasPendingBindings()) {
            return true;
        }
        if (layoutDatePickerAmpm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled here, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerDay.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerHour.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerMinute.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerAmpm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 map to the am/pm, hour, day and minute pickers; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDatePickerAmpm((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDatePickerHour((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
            case 2 :
                return onChangeLayoutDatePickerDay((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
            case 3 :
                return onChangeLayoutDatePickerMinute((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerAmpm(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerAmpm, int fieldId) {
        // Only fieldId 0, the whole-object change id, marks the picker dirty. For example, a whole
        // change on the am/pm picker takes mDirtyFlags from 0 to 0x1 and returns true to ask for a
        // rebind; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerHour(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerDay(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerMinute(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerMinute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a change reported while bindings run
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings, in day, hour, minute, am/pm order.
        executeBindingsOn(layoutDatePickerDay);
        executeBindingsOn(layoutDatePickerHour);
        executeBindingsOn(layoutDatePickerMinute);
        executeBindingsOn(layoutDatePickerAmpm);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDatePickerAmpm
        flag 1 (0x2L): layoutDatePickerHour
        flag 2 (0x4L): layoutDatePickerDay
        flag 3 (0x8L): layoutDatePickerMinute
        flag 4 (0x10L): null
    flag mapping end*/
}
