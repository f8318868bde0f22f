/*
 * Binds the settings menu layout: a scroll view holding a column with three included list-item
 * rows and a sign-out button, plus two more buttons found by id. The only variable is a
 * SettingsMenuFragment. setFragment marks it dirty and requests a rebind, and executeBindings then
 * reads the fragment's phantomRider and paymentsSavingDisabled flags to choose the sign-out text
 * and whether the payment row shows. Bits in mDirtyFlags record what needs refreshing; they are
 * set under the object lock and cleared in one step when a pass starts. Invalidation, pending
 * checks, lifecycle and execution are all forwarded to the three included row bindings.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quatelin.mobility.R;

public class FragmentSettingsMenuBindingImpl extends FragmentSettingsMenuBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    /**
     * Describes the layouts included inside the view at slot 1: three copies of
     * view_list_item_button whose bindings go to slots 3, 4 and 5 of the array built by
     * mapBindings. The 8 is the size of that array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry no expressions but are still exposed:
     * the two buttons land in slots 6 and 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_list_item_button", "view_list_item_button", "view_list_item_button"},
            new int[] {3, 4, 5},
            new int[] {com.quatelin.mobility.R.layout.view_list_item_button,
                com.quatelin.mobility.R.layout.view_list_item_button,
                com.quatelin.mobility.R.layout.view_list_item_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.button_view_features, 6);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.button_view_rules, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 1 is the LinearLayout hosting the included rows, and slot 0 is the root scroll view.
     * Neither is read again after the constructor clears its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view tree once and fills an 8-slot array with views and included
     * bindings, which the private constructor then unpacks.
     */
    public FragmentSettingsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of observed local fields, one per included row; ids 0 to 2 in
     * onFieldChange refer to these. Slot 2 is the sign-out button, and slots 5, 3 and 4 are the
     * rows in the order the base constructor takes them.
     */
    private FragmentSettingsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[2]
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[5]
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[3]
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view in the tree.
        this.fragAccProfileSignOutBtn.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x10 set. Because 0x10 falls inside both masks tested in
        // executeBindings, the first pass applies titles, listener, text and visibility.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than ORing them, so a pending fragment bit 0x8 is
     * dropped. That loses nothing: executeBindings tests 0x18, and 0x10 alone passes that mask.
     * Each included row is invalidated too, so its own bindings rerun, and requestRebind schedules
     * the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        settingMyAccountLayout.invalidateAll();
        settingPaymentMethodLayout.invalidateAll();
        settingFurtherInformation.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work if this binding has any dirty bit or if any of the three rows still has pending
     * bindings. The rows are only asked once this binding's own flags are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingMyAccountLayout.hasPendingBindings()) {
            return true;
        }
        if (settingPaymentMethodLayout.hasPendingBindings()) {
            return true;
        }
        if (settingFurtherInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 3, the fragment, is accepted; any other id returns false and changes
     * nothing. A value of the wrong type makes the cast throw ClassCastException, while null
     * passes through and clears the fragment.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.settings.SettingsMenuFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same fragment again still sets bit 0x8 and causes a full recompute of the
     * sign-out text and payment row visibility.
     */
    public void setFragment(@Nullable com.quatelin.mobility.ui.settings.SettingsMenuFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Passes the owner down so every included row shares this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingMyAccountLayout.setLifecycleOwner(lifecycleOwner);
        settingPaymentMethodLayout.setLifecycleOwner(lifecycleOwner);
        settingFurtherInformation.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is settingPaymentMethodLayout, 1 is settingMyAccountLayout and 2 is
     * settingFurtherInformation. An unknown id returns false, meaning the change needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingPaymentMethodLayout((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
            case 1 :
                return onChangeSettingMyAccountLayout((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
            case 2 :
                return onChangeSettingFurtherInformation((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks the row, by setting bit 0x1; other field ids
     * return false. The two handlers below follow the same rule with bits 0x2 and 0x4, which keep
     * hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeSettingPaymentMethodLayout(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingPaymentMethodLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingMyAccountLayout(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingMyAccountLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingFurtherInformation(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingFurtherInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and zeroes them inside the lock. A change that arrives while views are
     * being updated therefore sets fresh bits and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPhantomRider = false;
        int settingPaymentMethodLayoutVisibility = 0;
        java.lang.String fragAccProfileSignOutBtnAndroidStringDialogLoginToSynchPositiveFragAccProfileSignOutBtnAndroidStringDialogActionLogout = null;
        boolean isPaymentsSavingDisabled = false;
        // The fragment is read once into a local, so every check below sees the same object even
        // if setFragment runs meanwhile.
        com.quatelin.mobility.ui.settings.SettingsMenuFragment Fragment = mFragment;

        // Fragment-dependent values are recomputed when bit 0x8 or 0x10 is set. With no fragment,
        // both flags stay false, so the button shows dialog_action_logout and the payment row
        // stays VISIBLE. Example: flags 0x8 with phantomRider true give 0x8 & 0x18 = 0x8, so the
        // text becomes dialog_login_to_synch_positive.
        if ((dirtyFlags & 0x18L) != 0) {



                if (Fragment != null) {
                    // read Fragment.phantomRider
                    isPhantomRider = Fragment.isPhantomRider();
                    // read Fragment.paymentsSavingDisabled
                    isPaymentsSavingDisabled = Fragment.isPaymentsSavingDisabled();
                }
            // Bits 0x80/0x100 and 0x20/0x40 record which branch of each choice was taken; they are
            // set on the local copy only.
            if((dirtyFlags & 0x18L) != 0) {
                if(isPhantomRider) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(isPaymentsSavingDisabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read Fragment.phantomRider ? @string/dialog_login_to_synch_positive : @string/dialog_action_logout
                fragAccProfileSignOutBtnAndroidStringDialogLoginToSynchPositiveFragAccProfileSignOutBtnAndroidStringDialogActionLogout = ((isPhantomRider) ? (fragAccProfileSignOutBtn.getResources().getString(R.string.dialog_login_to_synch_positive)) : (fragAccProfileSignOutBtn.getResources().getString(R.string.dialog_action_logout)));
                // read Fragment.paymentsSavingDisabled ? View.GONE : View.VISIBLE
                settingPaymentMethodLayoutVisibility = ((isPaymentsSavingDisabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x10 alone guards the parts that never depend on the fragment: the click listener
        // and the three fixed row titles. These are applied on the first pass and after each
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.fragAccProfileSignOutBtn.setOnClickListener(mCallback3);
            this.settingFurtherInformation.setTitle(getRoot().getResources().getString(R.string.title_further_info));
            this.settingMyAccountLayout.setTitle(getRoot().getResources().getString(R.string.title_my_account));
            this.settingPaymentMethodLayout.setTitle(getRoot().getResources().getString(R.string.title_payment_methods));
        }
        // GONE takes the payment row out of the column's layout, so the rows below it move up.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.fragAccProfileSignOutBtn, fragAccProfileSignOutBtnAndroidStringDialogLoginToSynchPositiveFragAccProfileSignOutBtnAndroidStringDialogActionLogout);
            this.settingPaymentMethodLayout.getRoot().setVisibility(settingPaymentMethodLayoutVisibility);
        }
        // Each included row executes at once, so the titles set above reach its views in this same
        // pass.
        executeBindingsOn(settingMyAccountLayout);
        executeBindingsOn(settingPaymentMethodLayout);
        executeBindingsOn(settingFurtherInformation);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Fragment != null
        boolean FragmentJavaLangObjectNull = false;
        // Fragment
        com.quatelin.mobility.ui.settings.SettingsMenuFragment Fragment = mFragment;



        // With no fragment set the click does nothing. sourceId is not checked because mCallback3
        // is the only callback this binding creates.
        FragmentJavaLangObjectNull = (Fragment) != (null);
        if (FragmentJavaLangObjectNull) {



            Fragment.onClickSignoutButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingPaymentMethodLayout
        flag 1 (0x2L): settingMyAccountLayout
        flag 2 (0x4L): settingFurtherInformation
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): paymentsSavingDisabled ? View.GONE : View.VISIBLE
        flag 6 (0x40L): paymentsSavingDisabled ? View.GONE : View.VISIBLE
        flag 7 (0x80L): phantomRider ? @string/dialog_login_to_synch_positive : @string/dialog_action_logout
        flag 8 (0x100L): phantomRider ? @string/dialog_login_to_synch_positive : @string/dialog_action_logout
    flag mapping end*/
}
