/*
 * Binds the account-profile edit screen's views to an AccountProfileEditFragment and to the
 * observable Profile that fragment exposes. The constructor maps 16 views from the inflated
 * layout, passes 15 of them to the parent class, creates two click listeners and marks everything
 * dirty. setFragment and changes to the observed Profile set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes those bits under the lock and updates only the views whose
 * inputs changed: the ADA switch and phone text come from the Profile, and four visibilities come
 * from the fragment's showEligibility and showDOB. Clicks return through _internalCallbackOnClick,
 * which forwards them to whatever fragment is current.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.mobility.R;

public class FragmentAccountProfileEditBindingImpl extends FragmentAccountProfileEditBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Indexes 7 to 15 are views reached
        // only by id; slot 0 is the root and slots 1 to 6 are the bound views, which are located
        // without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frag_acc_profile_ic, 7);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_til_acc_fname, 8);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_et_acc_fname, 9);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_til_acc_lname, 10);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_et_acc_lname, 11);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_til_acc_email, 12);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_et_acc_email, 13);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_til_acc_phone, 14);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.frag_acc_profile_et_acc_dob, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and fills a 16-slot array (indexes 0 to 15), which the private
     * constructor then unpacks by index.
     */
    public FragmentAccountProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAccountProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; slot 0 is the
        // Profile ObservableField registered in executeBindings. Each cast must match the view
        // type at that index in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[2]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[12]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[8]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[10]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The six views in slots 1 to 6, which carry expressions or listeners, and the root get a
        // null tag once they are mapped.
        this.changePasswordButton.setTag(null);
        this.fragAccProfileAdaSwitch.setTag(null);
        this.fragAccProfileEtAccPhone.setTag(null);
        this.fragAccProfileTilAccDob.setTag(null);
        this.fragAccProfileTvAdaWhatsThis.setTag(null);
        this.fragAccProfileTvEligibility.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Associates this binding with root so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field and listener is assigned, because the first bind pass
        // uses all of them.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of ORing it in. That bit alone passes every mask in
     * executeBindings (0x7, 0x6 and 0x4), so the next pass reloads the Profile, recomputes the
     * visibilities and attaches the click listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setFragment, Profile change or invalidateAll until executeBindings
     * zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3, the fragment, is accepted; any other id returns false and the value is
     * ignored. A non-null value of another type makes the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which passes the 0x7 and 0x6 masks but not 0x4. The next pass therefore
     * re-reads the Profile and both visibility flags but leaves the click listeners as they are.
     * notifyPropertyChanged(3) uses the same id that setVariable accepts.
     */
    public void setFragment(@Nullable com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMProfile((androidx.databinding.ObservableField<com.quatelin.mobility.data.model.Profile>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the ObservableField's value itself changed. Setting 0x1 passes the 0x7 mask
     * but not 0x6, so the switch and phone text refresh while the fragment-driven visibilities are
     * left alone.
     */
    private boolean onChangeFragmentMProfile(androidx.databinding.ObservableField<com.quatelin.mobility.data.model.Profile> FragmentMProfile, int fieldId) {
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
        // The flags are copied and zeroed under the same lock the setters use. A change made while
        // views are being updated therefore sets new bits for the next pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentFormattedCellPhone = null;
        // Read once into a local so every read below uses one fragment, even if setFragment runs
        // meanwhile.
        com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment fragment = mFragment;
        boolean fragmentProfileAdaEligible = false;
        boolean fragmentShowEligibility = false;
        boolean fragmentShowDOB = false;
        com.quatelin.mobility.data.model.Profile fragmentMProfile = null;
        java.lang.Boolean fragmentMProfileAdaEligible = null;
        int fragmentShowEligibilityFragAccProfileTvAdaWhatsThisAndroidVisibilityVISIBLEFragAccProfileTvAdaWhatsThisAndroidVisibilityGONE = 0;
        int fragmentShowDOBFragAccProfileTilAccDobAndroidVisibilityVISIBLEFragAccProfileTilAccDobAndroidVisibilityGONE = 0;
        androidx.databinding.ObservableField<com.quatelin.mobility.data.model.Profile> fragmentMProfile1 = null;

        // Any of bits 0x1, 0x2 or 0x4 means the fragment or its Profile may have changed, so the
        // whole chain is re-read starting from the fragment.
        if ((dirtyFlags & 0x7L) != 0) {



                if (fragment != null) {
                    // read fragment.mProfile
                    fragmentMProfile1 = fragment.getMProfile();
                }
                // Runs even when the fragment or its field is null. It ties local field slot 0 to
                // whatever observable was found, so later changes to that observable reach
                // onFieldChange.
                updateRegistration(0, fragmentMProfile1);


                if (fragmentMProfile1 != null) {
                    // read fragment.mProfile.get()
                    fragmentMProfile = fragmentMProfile1.get();
                }


                // A null fragment, field value or Profile leaves the phone text null and
                // ada_eligible null. safeUnbox then turns a null ada_eligible into false, so the
                // switch shows as unchecked.
                if (fragmentMProfile != null) {
                    // read fragment.mProfile.get().formattedCellPhone(getRoot().getContext())
                    fragmentFormattedCellPhone = fragmentMProfile.formattedCellPhone(getRoot().getContext());
                    // read fragment.mProfile.get().ada_eligible
                    fragmentMProfileAdaEligible = fragmentMProfile.getAda_eligible();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.mProfile.get().ada_eligible)
                fragmentProfileAdaEligible = androidx.databinding.ViewDataBinding.safeUnbox(fragmentMProfileAdaEligible);


            // Visibility depends on the fragment alone (bits 0x2 and 0x4), so a Profile-only
            // change (0x1) skips this block and keeps the last visibilities. With no fragment,
            // both flags stay false and the views are set to GONE.
            if((dirtyFlags & 0x6L) != 0) {

                    if (fragment != null) {
                        // read fragment.showEligibility()
                        fragmentShowEligibility = fragment.showEligibility();
                        // read fragment.showDOB()
                        fragmentShowDOB = fragment.showDOB();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(fragmentShowEligibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(fragmentShowDOB) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read fragmentShowEligibility ? View.VISIBLE : View.GONE
                    fragmentShowEligibilityFragAccProfileTvAdaWhatsThisAndroidVisibilityVISIBLEFragAccProfileTvAdaWhatsThisAndroidVisibilityGONE = ((fragmentShowEligibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read fragmentShowDOB ? View.VISIBLE : View.GONE
                    fragmentShowDOBFragAccProfileTilAccDobAndroidVisibilityVISIBLEFragAccProfileTilAccDobAndroidVisibilityGONE = ((fragmentShowDOB) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only 0x4, which invalidateAll sets, attaches the listeners. The listener objects never
        // change and read mFragment when clicked, so a later setFragment needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.changePasswordButton.setOnClickListener(mCallback1);
            this.fragAccProfileTvAdaWhatsThis.setOnClickListener(mCallback2);
        }
        // Example: a Profile with ada_eligible true, plus a fragment whose showEligibility returns
        // false, leaves the switch checked but GONE, because checked state and visibility come
        // from separate inputs.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fragAccProfileAdaSwitch, fragmentProfileAdaEligible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragAccProfileEtAccPhone, fragmentFormattedCellPhone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One showEligibility result drives three views: the switch, the what's-this text and
            // the eligibility text. showDOB drives only the date-of-birth input layout.
            this.fragAccProfileAdaSwitch.setVisibility(fragmentShowEligibilityFragAccProfileTvAdaWhatsThisAndroidVisibilityVISIBLEFragAccProfileTvAdaWhatsThisAndroidVisibilityGONE);
            this.fragAccProfileTilAccDob.setVisibility(fragmentShowDOBFragAccProfileTilAccDobAndroidVisibilityVISIBLEFragAccProfileTilAccDobAndroidVisibilityGONE);
            this.fragAccProfileTvAdaWhatsThis.setVisibility(fragmentShowEligibilityFragAccProfileTvAdaWhatsThisAndroidVisibilityVISIBLEFragAccProfileTvAdaWhatsThisAndroidVisibilityGONE);
            this.fragAccProfileTvEligibility.setVisibility(fragmentShowEligibilityFragAccProfileTvAdaWhatsThisAndroidVisibilityVISIBLEFragAccProfileTvAdaWhatsThisAndroidVisibilityGONE);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; unknown ids do
        // nothing. Each case copies mFragment to a local so the null check and the call use the
        // same reference. A click with no fragment set is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.changePasswordButtonOnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.whatIsADAOnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.mProfile
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
        flag 3 (0x8L): fragment.showDOB() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): fragment.showDOB() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): fragment.showEligibility() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): fragment.showEligibility() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
