/*
 * Fills the paratransit date and time picker from a ParaDateTimePickerFragment and keeps it in
 * step with two of the fragment's observables. A change arrives through onFieldChange, which sets
 * a bit in mDirtyFlags and returns true so the base class schedules a rebind; setFragment and
 * invalidateAll set bits directly and request one. executeBindings then takes and clears the flags
 * and recomputes each group whose mask overlaps them. It writes those views and then runs the four
 * included picker bindings. mDirtyFlags is the state all these paths share, and each access after
 * construction happens inside synchronized(this).
 */
package com.quatelin.mobility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the paratransit date/time picker: four included number pickers inside the linear layout,
 * the pickup/drop-off tabs whose underline follows the fragment's mIsPickupTrip flag, and the
 * validation error, shown while datePickerValidationError holds text.
 */
public class FragmentParaDateTimePickerBindingImpl extends FragmentParaDateTimePickerBinding  {

    /**
     * Tells mapBindings which slots hold included layouts, so it builds a child binding for each
     * include instead of storing a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 1 the picker row, 2 to 5 the included pickers, 6 to 17
        // the views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // All four includes hang off slot 1 and use the same custom_number_picker layout, so they
        // differ only by their slot and by the constructor argument each slot feeds.
        sIncludes.setIncludes(1, 
            new String[] {"custom_number_picker", "custom_number_picker", "custom_number_picker", "custom_number_picker"},
            new int[] {2, 3, 4, 5},
            new int[] {com.quatelin.mobility.R.layout.custom_number_picker, com.quatelin.mobility.R.layout.custom_number_picker,
                com.quatelin.mobility.R.layout.custom_number_picker, com.quatelin.mobility.R.layout.custom_number_picker});
        // The constructor casts each slot to a fixed view type, so a view whose type changes in
        // the layout fails that cast at construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quatelin.mobility.R.id.constraint_layout_pickup_dropoff_selector, 6);
        sViewsWithIds.put(com.quatelin.mobility.R.id.constraint_layout_pickup_trip_option, 7);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_pickup_trip_option, 8);
        sViewsWithIds.put(com.quatelin.mobility.R.id.view_single_trip_selected, 9);
        sViewsWithIds.put(com.quatelin.mobility.R.id.constraint_layout_dropoff_trip_option, 10);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_return_trip_option, 11);
        sViewsWithIds.put(com.quatelin.mobility.R.id.view_dropoff_trip_selected, 12);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_select_a_date_time, 13);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_date_time_summary, 14);
        sViewsWithIds.put(com.quatelin.mobility.R.id.image_date_validation_error, 15);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_date_validation_error, 16);
        sViewsWithIds.put(com.quatelin.mobility.R.id.button_set_time, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and returns an 18-element array, matching the size
     * given to sIncludes.
     */
    public FragmentParaDateTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is cast from a fixed slot; the argument order must follow the base
     * constructor's parameters, not slot order.
     */
    private FragmentParaDateTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed fields: the error text (0), the pickup flag (1) and the four pickers (2 to 5).
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[5]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[2]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[3]
            , (com.quatelin.mobility.databinding.CustomNumberPickerBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            );
        // Clears the tag mapBindings used to find the view, leaving the tag free for other use.
        this.linearDatePicker.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Requests the first pass, so the views are filled even if setFragment is never called;
        // they then take the null-fragment defaults from executeBindings.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags; any bits it drops are still covered because 0x80 is in
     * all three masks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind flag and is part of every mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // The pickers keep their own flags, so each is invalidated separately.
        layoutDatePickerDay.invalidateAll();
        layoutDatePickerHour.invalidateAll();
        layoutDatePickerMinute.invalidateAll();
        layoutDatePickerAmpm.invalidateAll();
        requestRebind();
    }

    /**
     * True as soon as this binding or any picker has work; the pickers are checked outside this
     * lock because they guard their own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Id 3 is the fragment. Any other id returns false.
        if (3 == variableId) {
            // A value of another type throws ClassCastException here rather than returning false.
            setFragment((com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id; nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment Fragment) {
        // The field is written before the flag, so the pass that follows reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 is in every mask, so a new fragment rereads all values and moves the
            // registrations to its observables.
            mDirtyFlags |= 0x40L;
        }
        // Id 3 is the same id setVariable accepts; listeners on this binding's fragment property
        // hear the change.
        notifyPropertyChanged(3);
        // The pass is scheduled, not run now, so several setters in a row share one
        // executeBindings.
        super.requestRebind();
    }

    /**
     * Forwarded to the four pickers so they use the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerDay.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerHour.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerMinute.setLifecycleOwner(lifecycleOwner);
        layoutDatePickerAmpm.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0 and 1 are the fragment observables registered in executeBindings, 2 to 5 the
     * pickers. Returning true schedules a rebind; any other id returns false and schedules
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDatePickerValidationError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentMIsPickupTrip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLayoutDatePickerAmpm((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
            case 3 :
                return onChangeLayoutDatePickerHour((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
            case 4 :
                return onChangeLayoutDatePickerDay((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
            case 5 :
                return onChangeLayoutDatePickerMinute((com.quatelin.mobility.databinding.CustomNumberPickerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentDatePickerValidationError(androidx.databinding.ObservableField<java.lang.String> FragmentDatePickerValidationError, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; other ids are
        // ignored. Example: setting a new error message sets 0x1, and the next pass reruns only
        // the 0xc1 group, leaving the tabs alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMIsPickupTrip(androidx.databinding.ObservableBoolean FragmentMIsPickupTrip, int fieldId) {
        // Same pattern for the pickup flag: a set on the ObservableBoolean sets 0x2, so only the
        // 0xc2 group reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerAmpm(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerAmpm, int fieldId) {
        // No mask in executeBindings includes 0x4, so this only schedules a pass that clears it
        // and runs the pickers through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerHour(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerHour, int fieldId) {
        // Sets 0x8 for the hour picker, handled like the AM/PM case.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerDay(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerDay, int fieldId) {
        // Sets 0x10 for the day picker, handled like the AM/PM case.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDatePickerMinute(com.quatelin.mobility.databinding.CustomNumberPickerBinding LayoutDatePickerMinute, int fieldId) {
        // Sets 0x20 for the minute picker, handled like the AM/PM case.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step, so a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every group in this pass works from the same fragment, even if setFragment
        // runs meanwhile.
        com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment fragment = mFragment;
        // These defaults stand when the fragment or an observable is null: tabs VISIBLE, pickup
        // underline INVISIBLE, drop-off underline VISIBLE, error GONE.
        boolean fragmentHidePickupDropoffTab = false;
        int selectorVisibility = 0;
        androidx.databinding.ObservableBoolean fragmentMIsPickupTrip = null;
        boolean fragmentMIsPickupTripGet = false;
        int pickupSelectedVisibility = 0;
        int dropoffSelectedVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> fragmentDatePickerValidationError = null;
        java.lang.String fragmentDatePickerValidationErrorGet = null;
        boolean errorEmpty = false;
        int errorVisibility = 0;

        // 0xc0 is a new fragment or a full rebind; the tabs' visibility depends on the fragment
        // alone.
        if ((dirtyFlags & 0xc0L) != 0) {

                // hidePickupDropoffTab is a plain call, not an observable, so the selector changes
                // only on a new fragment or a full rebind.
                if (fragment != null) {
                    // read fragment.hidePickupDropoffTab()
                    fragmentHidePickupDropoffTab = fragment.hidePickupDropoffTab();
                }
            if((dirtyFlags & 0xc0L) != 0) {
                if(fragmentHidePickupDropoffTab) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read fragment.hidePickupDropoffTab() ? View.GONE : View.VISIBLE
                selectorVisibility = ((fragmentHidePickupDropoffTab) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc2 adds the pickup flag. The underline sits under the pickup tab while the flag is
        // set and under the drop-off tab otherwise.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (fragment != null) {
                    // read fragment.mIsPickupTrip
                    fragmentMIsPickupTrip = fragment.getMIsPickupTrip();
                }
                // Moves the listener for local field 1 onto this fragment's flag. A null argument
                // drops the old listener, so a replaced fragment's flag stops triggering rebinds.
                updateRegistration(1, fragmentMIsPickupTrip);


                if (fragmentMIsPickupTrip != null) {
                    // read fragment.mIsPickupTrip.get()
                    fragmentMIsPickupTripGet = fragmentMIsPickupTrip.get();
                }
            if((dirtyFlags & 0xc2L) != 0) {
                // Example: true gives pickup VISIBLE and drop-off INVISIBLE, and false gives the
                // reverse. INVISIBLE keeps the unselected underline's space, which GONE would not.
                if(fragmentMIsPickupTripGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // read fragment.mIsPickupTrip.get() ? View.VISIBLE : View.INVISIBLE
                pickupSelectedVisibility = ((fragmentMIsPickupTripGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read fragment.mIsPickupTrip.get() ? View.INVISIBLE : View.VISIBLE
                dropoffSelectedVisibility = ((fragmentMIsPickupTripGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0xc1 adds the error text. An empty or missing message hides the text and its icon.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (fragment != null) {
                    // read fragment.datePickerValidationError
                    fragmentDatePickerValidationError = fragment.getDatePickerValidationError();
                }
                // Registers local field 0 the same way, so a later set on the error text reaches
                // onChangeFragmentDatePickerValidationError.
                updateRegistration(0, fragmentDatePickerValidationError);


                // With a null field the text stays null, and TextUtils.isEmpty treats null and an
                // empty string alike, so both hide the error.
                if (fragmentDatePickerValidationError != null) {
                    // read fragment.datePickerValidationError.get()
                    fragmentDatePickerValidationErrorGet = fragmentDatePickerValidationError.get();
                }


                // read android.text.TextUtils.isEmpty(fragment.datePickerValidationError.get())
                errorEmpty = android.text.TextUtils.isEmpty(fragmentDatePickerValidationErrorGet);
            if((dirtyFlags & 0xc1L) != 0) {
                if(errorEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read android.text.TextUtils.isEmpty(fragment.datePickerValidationError.get()) ? View.GONE : View.VISIBLE
                errorVisibility = ((errorEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // Views are written only for groups that ran, so an error change never touches the tab
            // views.
            this.constraintLayoutPickupDropoffSelector.setVisibility(selectorVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The icon and the text share errorVisibility, so they show and hide together.
            this.imageDateValidationError.setVisibility(errorVisibility);
            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDateValidationError, fragmentDatePickerValidationErrorGet);
            this.textDateValidationError.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // One underline is VISIBLE and the other INVISIBLE, since both come from the same
            // boolean.
            this.viewDropoffTripSelected.setVisibility(dropoffSelectedVisibility);
            this.viewSingleTripSelected.setVisibility(pickupSelectedVisibility);
        }
        // The pickers run after this binding's own views; executeBindingsOn does work only for a
        // picker that has pending bindings, such as after invalidateAll.
        executeBindingsOn(layoutDatePickerDay);
        executeBindingsOn(layoutDatePickerHour);
        executeBindingsOn(layoutDatePickerMinute);
        executeBindingsOn(layoutDatePickerAmpm);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.datePickerValidationError
        flag 1 (0x2L): fragment.mIsPickupTrip
        flag 2 (0x4L): layoutDatePickerAmpm
        flag 3 (0x8L): layoutDatePickerHour
        flag 4 (0x10L): layoutDatePickerDay
        flag 5 (0x20L): layoutDatePickerMinute
        flag 6 (0x40L): fragment
        flag 7 (0x80L): null
        flag 8 (0x100L): fragment.hidePickupDropoffTab() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): fragment.hidePickupDropoffTab() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): fragment.mIsPickupTrip.get() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): fragment.mIsPickupTrip.get() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): fragment.mIsPickupTrip.get() ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): fragment.mIsPickupTrip.get() ? View.INVISIBLE : View.VISIBLE
        flag 14 (0x4000L): android.text.TextUtils.isEmpty(fragment.datePickerValidationError.get()) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): android.text.TextUtils.isEmpty(fragment.datePickerValidationError.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
