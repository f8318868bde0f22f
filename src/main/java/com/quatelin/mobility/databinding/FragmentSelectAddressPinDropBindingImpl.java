/*
 * Binds the pin-drop layout to a SelectAddressPinDropFragment by watching three of its
 * observables: map moving, address text and input focused. From their values it sets the pin
 * offsets, several view visibilities and the address field text. Each change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes only the expressions whose mask overlaps them. Setting a fragment or
 * invalidating everything sets bits that cover every expression. The first full pass also attaches
 * two click listeners, which forward to the fragment's my-location and confirm handlers.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.BR;
import com.quatelin.mobility.R;

public class FragmentSelectAddressPinDropBindingImpl extends FragmentSelectAddressPinDropBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag get fixed slots 8, 9 and 10 in the
        // array that mapBindings fills. The other bound views occupy slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_map, 8);
        sViewsWithIds.put(R.id.layout_address_input, 9);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.custom_location, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener with source id 2, which _internalCallbackOnClick routes to the fragment's confirm
     * handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Listener with source id 1, which _internalCallbackOnClick routes to the fragment's
     * my-location handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings fills an 11-slot array, indexes 0 to 10, so it covers the highest slot, 10, used
     * by custom_location.
     */
    public FragmentSelectAddressPinDropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSelectAddressPinDropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves local field ids 0, 1 and 2. executeBindings uses them to register
        // mapMoving, addressObservable and inputFocused.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[6]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view's tag was used to locate it while the array was filled. The tag is
        // cleared once the view sits in its field.
        this.buttonConfirm.setTag(null);
        this.edittextLocation.setTag(null);
        this.imageCenterPin.setTag(null);
        this.imageMyLocationBtn.setTag(null);
        this.imagePinBase.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerPlaces.setTag(null);
        this.textPinInfo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback13 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Bit 0x10 alone already falls inside every expression
                // mask (0x19, 0x1a, 0x1c, 0x1d), and it also triggers the listener setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from an observable, a new fragment or the initial pass, counts
            // as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the fragment's property id, the same id setFragment passes to
        // notifyPropertyChanged. Any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is in every expression mask, so a new fragment recomputes all values and
            // re-registers its observables under ids 0 to 2. The listeners are not reattached
            // because 0x10 stays clear.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for mapMoving, 1 for
        // addressObservable, 2 for inputFocused. Returning true tells the base class the change
        // needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMapMoving((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragmentAddressObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentInputFocused((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMapMoving(androidx.databinding.ObservableBoolean FragmentMapMoving, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1 and returns true. Any other field id
        // returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentAddressObservable(androidx.databinding.ObservableField<java.lang.String> FragmentAddressObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentInputFocused(androidx.databinding.ObservableBoolean FragmentInputFocused, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentAddressObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentAddressObservable = null;
        float fragmentMapMovingImageCenterPinAndroidDimenDimenPinTranslationYRaisedFragmentMapMovingImageCenterPinAndroidDimenDimenPinTranslationY = 0;
        boolean fragmentInputFocused = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentInputFocused = false;
        float fragmentMapMovingTextPinInfoAndroidDimenDimenPinTranslationYRaisedFragmentMapMovingTextPinInfoAndroidDimenDimenPinTranslationY = 0;
        com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment fragment = mFragment;
        androidx.databinding.ObservableBoolean fragmentInputFocused1 = null;
        int textPinInfoVisibility = 0;
        int fragmentInputFocusedViewINVISIBLEViewVISIBLE = 0;
        int fragmentInputFocusedViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean fragmentMapMoving1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentMapMoving = false;
        boolean fragmentMapMoving = false;
        boolean fragmentInputFocusedBooleanTrueFragmentMapMoving = false;

        // 0x1f is the union of bits 0x1 to 0x10, which every mask below draws from. With none of
        // them set, nothing is read from the fragment.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means initial, fragment or mapMoving. A null fragment or a null observable
            // leaves mapMoving false, so the pin takes the lower dimen_pin_translation_y offset.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (fragment != null) {
                            // read fragment.mapMoving
                            fragmentMapMoving1 = fragment.getMapMoving();
                        }
                        // Points slot 0 at the current observable and replaces the one taken from
                        // any earlier fragment. A null observable leaves the slot with nothing to
                        // watch.
                        updateRegistration(0, fragmentMapMoving1);


                        if (fragmentMapMoving1 != null) {
                            // read fragment.mapMoving.get()
                            fragmentMapMoving = fragmentMapMoving1.get();
                        }
                if((dirtyFlags & 0x19L) != 0) {
                    if(fragmentMapMoving) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // If mapMoving is true, both textPinInfo and imageCenterPin get
                // dimen_pin_translation_y_raised; if false, both get dimen_pin_translation_y. The
                // pin and its label therefore rise and settle together, and getDimension gives the
                // values in pixels.
                fragmentMapMovingTextPinInfoAndroidDimenDimenPinTranslationYRaisedFragmentMapMovingTextPinInfoAndroidDimenDimenPinTranslationY = ((fragmentMapMoving) ? (textPinInfo.getResources().getDimension(R.dimen.dimen_pin_translation_y_raised)) : (textPinInfo.getResources().getDimension(R.dimen.dimen_pin_translation_y)));
                fragmentMapMovingImageCenterPinAndroidDimenDimenPinTranslationYRaisedFragmentMapMovingImageCenterPinAndroidDimenDimenPinTranslationY = ((fragmentMapMoving) ? (imageCenterPin.getResources().getDimension(R.dimen.dimen_pin_translation_y_raised)) : (imageCenterPin.getResources().getDimension(R.dimen.dimen_pin_translation_y)));
            }
            // 0x1a means initial, fragment or address changed. A null fragment or a null
            // observable leaves the text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (fragment != null) {
                            // read fragment.addressObservable
                            fragmentAddressObservable = fragment.getAddressObservable();
                        }
                        updateRegistration(1, fragmentAddressObservable);


                        if (fragmentAddressObservable != null) {
                            // read fragment.addressObservable.get()
                            fragmentAddressObservableGet = fragmentAddressObservable.get();
                        }
            }
            // 0x1d also includes the mapMoving bit because textPinInfoVisibility below depends on
            // both focus and map movement.
            if ((dirtyFlags & 0x1dL) != 0) {

                        if (fragment != null) {
                            // read fragment.inputFocused
                            fragmentInputFocused1 = fragment.getInputFocused();
                        }
                        updateRegistration(2, fragmentInputFocused1);


                        if (fragmentInputFocused1 != null) {
                            // read fragment.inputFocused.get()
                            fragmentInputFocused = fragmentInputFocused1.get();
                        }
                // A null fragment or a null observable leaves focus false.
                androidxDatabindingViewDataBindingSafeUnboxFragmentInputFocused = androidx.databinding.ViewDataBinding.safeUnbox(fragmentInputFocused);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragmentInputFocused) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Bit 0x2000 is set only when the input is not focused. It gates the mapMoving
                // read below, because while focused the label is hidden whatever mapMoving holds.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragmentInputFocused) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.inputFocused) ? View.INVISIBLE : View.VISIBLE
                    fragmentInputFocusedViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentInputFocused) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.inputFocused) ? View.VISIBLE : View.INVISIBLE
                    fragmentInputFocusedViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentInputFocused) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // Runs only while unfocused. mapMoving is read again here because the 0x19 block is
        // skipped when only inputFocused changed (dirty bits 0x4); fragmentMapMoving would
        // otherwise stay at its false default.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (fragment != null) {
                    // read fragment.mapMoving
                    fragmentMapMoving1 = fragment.getMapMoving();
                }
                updateRegistration(0, fragmentMapMoving1);


                if (fragmentMapMoving1 != null) {
                    // read fragment.mapMoving.get()
                    fragmentMapMoving = fragmentMapMoving1.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(fragmentMapMoving) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.mapMoving)
            androidxDatabindingViewDataBindingSafeUnboxFragmentMapMoving = androidx.databinding.ViewDataBinding.safeUnbox(fragmentMapMoving);
        }

        // Focused gives INVISIBLE regardless of mapMoving. Unfocused with mapMoving true also
        // gives INVISIBLE. Both false gives VISIBLE.
        if ((dirtyFlags & 0x1dL) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.inputFocused) ? true : androidx.databinding.ViewDataBinding.safeUnbox(fragment.mapMoving)
            fragmentInputFocusedBooleanTrueFragmentMapMoving = ((androidxDatabindingViewDataBindingSafeUnboxFragmentInputFocused) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxFragmentMapMoving));
            if((dirtyFlags & 0x1dL) != 0) {
                if(fragmentInputFocusedBooleanTrueFragmentMapMoving) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read (fragment.inputFocused ? true : fragment.mapMoving) ? View.INVISIBLE : View.VISIBLE
            textPinInfoVisibility = ((fragmentInputFocusedBooleanTrueFragmentMapMoving)?(View.INVISIBLE):(View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the initial-binding bit. Both listeners read mFragment at click
            // time, so a later setFragment needs no reattachment.
            this.buttonConfirm.setOnClickListener(mCallback13);
            this.imageMyLocationBtn.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // The confirm button, the my-location button and the pin label share one visibility:
            // hidden while typing or while the map moves.
            this.buttonConfirm.setVisibility(textPinInfoVisibility);
            this.imageMyLocationBtn.setVisibility(textPinInfoVisibility);
            this.textPinInfo.setVisibility(textPinInfoVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextLocation, fragmentAddressObservableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setTranslationY exists only from API level 11. Below that, the offsets are computed
            // but never applied.
            if (getBuildSdkInt() >= 11) {

                this.imageCenterPin.setTranslationY(fragmentMapMovingImageCenterPinAndroidDimenDimenPinTranslationYRaisedFragmentMapMovingImageCenterPinAndroidDimenDimenPinTranslationY);
                this.textPinInfo.setTranslationY(fragmentMapMovingTextPinInfoAndroidDimenDimenPinTranslationYRaisedFragmentMapMovingTextPinInfoAndroidDimenDimenPinTranslationY);
            }
        }
        // 0x1c leaves out mapMoving because these three views depend only on focus. Focused shows
        // the place list and hides both pin images; unfocused does the reverse.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.imageCenterPin.setVisibility(fragmentInputFocusedViewINVISIBLEViewVISIBLE);
            this.imagePinBase.setVisibility(fragmentInputFocusedViewINVISIBLEViewVISIBLE);
            this.recyclerPlaces.setVisibility(fragmentInputFocusedViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener received in the constructor: 1 for my-location, 2 for
        // confirm.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment fragment = mFragment;


                // mFragment is read once into a local, so the null check and the call see the same
                // object. With no fragment set, the click is ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onMyLocationClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment fragment = mFragment;


                // Same local read and null check as case 1, so a confirm tap with no fragment does
                // nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    // bits: 0x1 fragment.mapMoving, 0x2 fragment.addressObservable,
    // 0x4 fragment.inputFocused, 0x8 fragment, 0x10 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
