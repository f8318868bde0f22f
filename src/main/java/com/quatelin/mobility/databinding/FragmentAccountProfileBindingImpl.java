/*
 * Binds an account profile screen's views to an AccountProfileFragment supplied through
 * setFragment or setVariable. The views covered are the guest and account sections, paratransit
 * verification state, profile details and click handlers. Changes arrive as bits in mDirtyFlags:
 * setFragment sets one, invalidateAll another, and each of the four observables registered in
 * executeBindings sets its own through onFieldChange. requestRebind leads the library to call
 * executeBindings, which takes and clears the bits, reads only the values those bits touch, and
 * pushes them to the views. Each click goes through a generated OnClickListener carrying a source
 * id to _internalCallbackOnClick, which calls the matching fragment method.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.mobility.R;

/**
 * Implements the generated OnClickListener.Listener so that one method, _internalCallbackOnClick,
 * serves all five click callbacks, told apart by the integer each listener was built with.
 */
public class FragmentAccountProfileBindingImpl extends FragmentAccountProfileBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding array slots for views that have an id but no binding expression;
     * slots 21 and 22 are filled only through this table when mapBindings walks the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frag_acc_profile_ic, 21);
        sViewsWithIds.put(R.id.frag_acc_profile_error_icon, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Shown or hidden by fragment.showDOB(), while mboundView6 and mboundView8 follow
     * isPhantomRider instead.
     */
    @NonNull
    private final com.quatelin.mobility.ui.common.layout.CustomTextInputLayout mboundView10;
    /**
     * Toggled by fragment.isUserParaEnabled(), a plain method call read only on a fragment change
     * or full rebind, not by the observable mIsUserParaEnabled.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Hidden for phantom riders, together with the change password button and the account details
     * text.
     */
    @NonNull
    private final com.quatelin.mobility.ui.common.layout.CustomTextInputLayout mboundView6;
    @NonNull
    private final com.quatelin.mobility.ui.common.layout.CustomTextInputLayout mboundView8;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback is built once in the constructor with a fixed source id and attached to its
     * view only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Entry used when inflating: mapBindings walks root and collects 23 views, indexed 0 to 22,
     * into the array that the private constructor unpacks.
     */
    public FragmentAccountProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAccountProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register, matching local field
        // ids 0 to 3 used by updateRegistration and onFieldChange. Each cast fixes which array
        // slot feeds which superclass field, so reordering them would bind the wrong views.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // The binding tags that mapBindings used to locate each view are cleared once the views
        // have been found.
        this.buttonVerifyParatransitService.setTag(null);
        this.changePasswordButton.setTag(null);
        this.fragAccProfileAdaSwitch.setTag(null);
        this.fragAccProfileGuestMessage.setTag(null);
        this.fragAccProfileLogIn.setTag(null);
        this.fragAccProfileSignUp.setTag(null);
        this.fragAccProfileTvAccDetails.setTag(null);
        this.fragAccProfileTvAccDob.setTag(null);
        this.fragAccProfileTvAccEmail.setTag(null);
        this.fragAccProfileTvAccPhone.setTag(null);
        this.fragAccProfileTvAdaWhatsThis.setTag(null);
        this.fragAccProfileTvEligibility.setTag(null);
        this.fragAccProfileTvName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.textParaCantEditDetails.setTag(null);
        this.textParatransitServiceMessage.setTag(null);
        this.textParatransitServiceTitle.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 5);
        // Source ids 1 to 5 must match the cases in _internalCallbackOnClick; each listener holds
        // this binding and its id.
        mCallback9 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until it runs no view shows fragment data and no click
        // listener is attached.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20, the full-rebind bit, rather than ORing it in. Every mask
     * tested in executeBindings (0x20, 0x30, 0x31, 0x33, 0x36, 0x37, 0x38) includes this bit, so
     * all views are refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the low bits set by observable changes, means executeBindings still
     * has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted and cast to AccountProfileFragment. Any other id returns
     * false and leaves the binding unchanged, while an object of the wrong type under id 3 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and marks bit 0x10 so that executeBindings re-reads every fragment
     * getter, then notifies listeners of property 3 and schedules a rebind. The fragment's own
     * observables are not registered here; that happens in executeBindings.
     */
    @Override
    public void setFragment(@Nullable com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered observable notifies. localFieldId is the slot given to
     * updateRegistration: 0 signup flag, 1 user para flag, 2 customer id, 3 profile. Returning
     * true asks for a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMIsParaSignupEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragmentMIsUserParaEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFragmentMInternalCustomerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentMProfile((androidx.databinding.ObservableField<com.quatelin.mobility.data.model.Profile>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what ObservableBoolean and ObservableField send on set, so any new value sets
     * bit 0x1 and other field ids are ignored. The three handlers below work the same way with
     * bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeFragmentMIsParaSignupEnabled(androidx.databinding.ObservableBoolean Fragment_M_Is_Para_Signup_Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMIsUserParaEnabled(androidx.databinding.ObservableBoolean Fragment_M_Is_User_Para_Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMInternalCustomerId(androidx.databinding.ObservableField<java.lang.String> Fragment_M_Internal_Customer_Id, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMProfile(androidx.databinding.ObservableField<com.quatelin.mobility.data.model.Profile> Fragment_M_Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each view group below is updated only when its mask overlaps the dirty bits, so a change to
     * one observable touches only the views that depend on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that lands while this method runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment fragment = mFragment;
        boolean fragmentIsPhantomRider = false;
        com.quatelin.mobility.data.DataManager fragmentMDataManager = null;
        boolean fragmentShowDOB = false;
        boolean fragmentIsUserParaEnabled = false;
        boolean fragmentShowEligibility = false;
        int guestVisibility = 0;
        int accountVisibility = 0;
        int dobVisibility = 0;
        int userParaVisibility = 0;
        int eligibilityVisibility = 0;
        com.quatelin.mobility.data.model.BusinessRules businessRules = null;
        java.lang.String agencyPhoneNumber = null;
        java.lang.String textParaCantEditDetailsValue = null;
        androidx.databinding.ObservableBoolean fragmentMIsParaSignupEnabled = null;
        boolean fragmentMIsParaSignupEnabledGet = false;
        int paraSignupVisibility = 0;
        androidx.databinding.ObservableBoolean fragmentMIsUserParaEnabled = null;
        boolean fragmentMIsUserParaEnabledGet = false;
        boolean notUserParaEnabled = false;
        androidx.databinding.ObservableField<com.quatelin.mobility.data.model.Profile> fragmentMProfile = null;
        com.quatelin.mobility.data.model.Profile profile = null;
        java.lang.String profileAddress = null;
        java.lang.Boolean profileAdaEligible = null;
        java.lang.String profileFormattedCellPhone = null;
        java.lang.String profileDateOfBirth = null;
        java.lang.String profileFullName = null;
        boolean adaEligible = false;
        androidx.databinding.ObservableField<java.lang.String> fragmentMInternalCustomerId = null;
        java.lang.String fragmentMInternalCustomerIdGet = null;
        java.lang.String paratransitServiceMessage = null;
        int verifyVisibility = 0;

        // 0x3f covers the six input bits; the higher bits are added only to the local copy below,
        // to pick branches.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 means the fragment was replaced or everything was invalidated; these fragment
            // methods are plain calls, not observables, so they are re-read only then. With a null
            // fragment all five booleans stay false: guest views become GONE, account views
            // VISIBLE, and the DOB, paratransit and eligibility views GONE.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (fragment != null) {
                        fragmentIsPhantomRider = fragment.isPhantomRider();
                        fragmentMDataManager = fragment.getMDataManager();
                        fragmentShowDOB = fragment.showDOB();
                        fragmentIsUserParaEnabled = fragment.isUserParaEnabled();
                        fragmentShowEligibility = fragment.showEligibility();
                    }


                    if ((dirtyFlags & 0x30L) != 0) {
                        if (fragmentIsPhantomRider) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0x30L) != 0) {
                        if (fragmentShowDOB) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if ((dirtyFlags & 0x30L) != 0) {
                        if (fragmentIsUserParaEnabled) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x30L) != 0) {
                        if (fragmentShowEligibility) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read Fragment.isPhantomRider() ? View.VISIBLE : View.GONE
                    guestVisibility = ((fragmentIsPhantomRider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Fragment.isPhantomRider() ? View.GONE : View.VISIBLE
                    accountVisibility = ((fragmentIsPhantomRider) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read Fragment.showDOB() ? View.VISIBLE : View.GONE
                    dobVisibility = ((fragmentShowDOB) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Fragment.isUserParaEnabled() ? View.VISIBLE : View.GONE
                    userParaVisibility = ((fragmentIsUserParaEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Fragment.showEligibility() ? View.VISIBLE : View.GONE
                    eligibilityVisibility = ((fragmentShowEligibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // businessRules and agencyPhoneNumber stay null if the fragment, its data
                    // manager or the rules are null, and the null phone is still passed as the
                    // format argument when the cant-edit text is built.
                    if (fragmentMDataManager != null) {
                        businessRules = fragmentMDataManager.getBusinessRules();
                    }

                    // read Fragment.M_Data_Manager.BusinessRules.getAgencyPhoneNumber()
                    if (businessRules != null) {
                        agencyPhoneNumber = businessRules.getAgencyPhoneNumber();
                    }

                    textParaCantEditDetailsValue = textParaCantEditDetails.getResources().getString(R.string.message_paratransit_cant_edit_details, agencyPhoneNumber);
            }
            // 0x31 means the signup flag or the fragment changed. updateRegistration(0, …) moves
            // the listener to the current ObservableBoolean, or drops it when null, so a later
            // set() reports through onFieldChange slot 0.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (fragment != null) {
                        // read Fragment.M_Is_Para_Signup_Enabled
                        fragmentMIsParaSignupEnabled = fragment.getMIsParaSignupEnabled();
                    }
                    updateRegistration(0, fragmentMIsParaSignupEnabled);


                    // A null observable leaves the flag false, which hides the paratransit message
                    // and its title.
                    if (fragmentMIsParaSignupEnabled != null) {
                        // read Fragment.M_Is_Para_Signup_Enabled.get()
                        fragmentMIsParaSignupEnabledGet = fragmentMIsParaSignupEnabled.get();
                    }
                    if ((dirtyFlags & 0x31L) != 0) {
                        if (fragmentMIsParaSignupEnabledGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read Fragment.M_Is_Para_Signup_Enabled.get() ? View.VISIBLE : View.GONE
                    paraSignupVisibility = ((fragmentMIsParaSignupEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x37 also includes 0x1 and 0x4 because the user para flag gates both the verify
            // button, together with the signup flag, and whether the customer id is read.
            if ((dirtyFlags & 0x37L) != 0) {

                    if (fragment != null) {
                        // read Fragment.M_Is_User_Para_Enabled
                        fragmentMIsUserParaEnabled = fragment.getMIsUserParaEnabled();
                    }
                    updateRegistration(1, fragmentMIsUserParaEnabled);


                    if (fragmentMIsUserParaEnabled != null) {
                        // read Fragment.M_Is_User_Para_Enabled.get()
                        fragmentMIsUserParaEnabledGet = fragmentMIsUserParaEnabled.get();
                    }
                    // Bit 0x20000 marks the enabled branch and is tested after the main block to
                    // decide whether the customer id is read; it is set only when the user para
                    // flag, the customer id or the fragment changed.
                    if ((dirtyFlags & 0x36L) != 0) {
                        if (fragmentMIsUserParaEnabledGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // Example: only the signup flag changed (0x1). 0x33 overlaps, so
                    // notUserParaEnabled is recomputed; if the user is not para enabled, 0x800000
                    // is set and a later block reads the signup flag again.
                    if ((dirtyFlags & 0x33L) != 0) {

                            // read !Fragment.M_Is_User_Para_Enabled.get()
                            notUserParaEnabled = !fragmentMIsUserParaEnabledGet;
                        if ((dirtyFlags & 0x33L) != 0) {
                            if (notUserParaEnabled) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }
                    }
            }
            // 0x38 means the profile observable or the fragment changed. A null observable or null
            // Profile leaves every text null and adaEligible false, since safeUnbox turns a null
            // Boolean into false.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (fragment != null) {
                        // read Fragment.M_Profile
                        fragmentMProfile = fragment.getMProfile();
                    }
                    updateRegistration(3, fragmentMProfile);


                    if (fragmentMProfile != null) {
                        // read Fragment.M_Profile.get()
                        profile = fragmentMProfile.get();
                    }


                    // formattedCellPhone needs a Context, which is taken from the root view.
                    if (profile != null) {
                        // read Fragment.M_Profile.get().getAddress()
                        profileAddress = profile.getAddress();
                        // read Fragment.M_Profile.get().getAda_eligible()
                        profileAdaEligible = profile.getAda_eligible();
                        // read Fragment.M_Profile.get().formattedCellPhone(getRoot().getContext())
                        profileFormattedCellPhone = profile.formattedCellPhone(getRoot().getContext());
                        // read Fragment.M_Profile.get().getDate_of_birth()
                        profileDateOfBirth = profile.getDate_of_birth();
                        // read Fragment.M_Profile.get().getFullName()
                        profileFullName = profile.getFullName();
                    }


                    // read safeUnbox(Fragment.M_Profile.get().getAda_eligible())
                    adaEligible = androidx.databinding.ViewDataBinding.safeUnbox(profileAdaEligible);
            }
        }
        // the signup flag is only needed for the verify button while the user is not para enabled
        if ((dirtyFlags & 0x800000L) != 0) {

                // This can repeat the read done under 0x31; calling updateRegistration again with
                // the same observable keeps the existing registration.
                if (fragment != null) {
                    // read Fragment.M_Is_Para_Signup_Enabled
                    fragmentMIsParaSignupEnabled = fragment.getMIsParaSignupEnabled();
                }
                updateRegistration(0, fragmentMIsParaSignupEnabled);


                if (fragmentMIsParaSignupEnabled != null) {
                    // read Fragment.M_Is_Para_Signup_Enabled.get()
                    fragmentMIsParaSignupEnabledGet = fragmentMIsParaSignupEnabled.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (fragmentMIsParaSignupEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // the customer id is only shown when the user is para enabled
        if ((dirtyFlags & 0x20000L) != 0) {

                // Example: only the customer id changed (0x4). The 0x37 block reads the user para
                // flag; if true it sets 0x20000, so this block reads the new id. If false, the id
                // is neither read nor re-registered here, and the message uses the resource
                // string.
                if (fragment != null) {
                    // read Fragment.M_Internal_Customer_Id
                    fragmentMInternalCustomerId = fragment.getMInternalCustomerId();
                }
                updateRegistration(2, fragmentMInternalCustomerId);


                if (fragmentMInternalCustomerId != null) {
                    // read Fragment.M_Internal_Customer_Id.get()
                    fragmentMInternalCustomerIdGet = fragmentMInternalCustomerId.get();
                }
        }

        // 0x36 matches the user para flag, the customer id or the fragment. When the user is para
        // enabled the text is the customer id, which is null if its observable is null; otherwise
        // it is the not-verified string from resources.
        if ((dirtyFlags & 0x36L) != 0) {

                // read Fragment.M_Is_User_Para_Enabled.get() ? Fragment.M_Internal_Customer_Id.get() : @string/message_not_paratransit_verified
                paratransitServiceMessage = ((fragmentMIsUserParaEnabledGet) ? (fragmentMInternalCustomerIdGet) : (textParatransitServiceMessage.getResources().getString(R.string.message_not_paratransit_verified)));
        }
        // The verify button shows only when the user is not para enabled and signup is enabled.
        // Not enabled with signup on gives VISIBLE; any case where the user is enabled gives GONE.
        if ((dirtyFlags & 0x33L) != 0) {

                // read !Fragment.M_Is_User_Para_Enabled.get() ? Fragment.M_Is_Para_Signup_Enabled.get() : false
                boolean showVerifyButton = ((notUserParaEnabled) ? (fragmentMIsParaSignupEnabledGet) : (false));
            if ((dirtyFlags & 0x33L) != 0) {
                if (showVerifyButton) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                verifyVisibility = ((showVerifyButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners are fixed objects, so they are attached only on a full invalidation
        // (0x20), not on setFragment. A replaced fragment is still picked up because the callback
        // reads mFragment when the click happens.
        if ((dirtyFlags & 0x20L) != 0) {
                buttonVerifyParatransitService.setOnClickListener(mCallback9);
                changePasswordButton.setOnClickListener(mCallback7);
                fragAccProfileLogIn.setOnClickListener(mCallback11);
                fragAccProfileSignUp.setOnClickListener(mCallback10);
                fragAccProfileTvAdaWhatsThis.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x33L) != 0) {
                buttonVerifyParatransitService.setVisibility(verifyVisibility);
        }
        // The guest message and the log-in and sign-up buttons use guestVisibility, while the
        // account views use the opposite accountVisibility, so exactly one of the two groups
        // shows.
        if ((dirtyFlags & 0x30L) != 0) {
                changePasswordButton.setVisibility(accountVisibility);
                fragAccProfileAdaSwitch.setVisibility(eligibilityVisibility);
                fragAccProfileGuestMessage.setVisibility(guestVisibility);
                fragAccProfileLogIn.setVisibility(guestVisibility);
                fragAccProfileSignUp.setVisibility(guestVisibility);
                fragAccProfileTvAccDetails.setVisibility(accountVisibility);
                fragAccProfileTvAdaWhatsThis.setVisibility(eligibilityVisibility);
                fragAccProfileTvEligibility.setVisibility(eligibilityVisibility);
                mboundView10.setVisibility(dobVisibility);
                mboundView4.setVisibility(userParaVisibility);
                mboundView6.setVisibility(accountVisibility);
                mboundView8.setVisibility(accountVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(textParaCantEditDetails, textParaCantEditDetailsValue);
        }
        // Profile values are set even when null, which clears the texts and unchecks the switch
        // when no profile is present.
        if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(fragAccProfileAdaSwitch, adaEligible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(fragAccProfileTvAccDob, profileDateOfBirth);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(fragAccProfileTvAccEmail, profileAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(fragAccProfileTvAccPhone, profileFormattedCellPhone);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(fragAccProfileTvName, profileFullName);
        }
        if ((dirtyFlags & 0x36L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(textParatransitServiceMessage, paratransitServiceMessage);
        }
        // The message and title follow only the signup flag, while the message text itself follows
        // the user para flag.
        if ((dirtyFlags & 0x31L) != 0) {
                textParatransitServiceMessage.setVisibility(paraSignupVisibility);
                textParatransitServiceTitle.setVisibility(paraSignupVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // sourceId is the id each listener got in the constructor: 1 change password, 2 ADA info
        // text, 3 verify button, 4 sign up, 5 log in. mFragment is copied to a local first, so a
        // click while no fragment is set does nothing, and an unknown id does nothing too.
        switch(sourceId) {
            case 5: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.guestLogInSignUpOnClick();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.completeParatransitVerificationOnClick();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.whatIsADAOnClick();
                }
                break;
            }
            case 4: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.guestSignUpOnClick();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.changePasswordButtonOnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
