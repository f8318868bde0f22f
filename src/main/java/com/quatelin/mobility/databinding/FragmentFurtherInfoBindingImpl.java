/*
 * Binds a scrolling settings-info layout: a vertical list of five included list-item buttons plus
 * a version text. The constructor maps the view tree into an eight-slot array and marks the whole
 * layout dirty, and setVariable routes variable id 3 to the fragment and id 6 to the app name.
 * executeBindings snapshots and clears mDirtyFlags. It sets the about title from the app name when
 * flag 0x40 or 0x80 is set, sets the other four titles only on a full refresh, then runs each
 * child binding. Child changes reach mDirtyFlags through onFieldChange, one bit per child.
 */
package com.quatelin.mobility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFurtherInfoBindingImpl extends FragmentFurtherInfoBinding  {

    /**
     * Five list-item buttons are included inside the slot-1 list at slots 2 to 6; names, slots and
     * layout ids pair up by position.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_list_item_button", "view_list_item_button", "view_list_item_button", "view_list_item_button", "view_list_item_button"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.quatelin.mobility.R.layout.view_list_item_button, com.quatelin.mobility.R.layout.view_list_item_button,
                com.quatelin.mobility.R.layout.view_list_item_button, com.quatelin.mobility.R.layout.view_list_item_button,
                com.quatelin.mobility.R.layout.view_list_item_button});
        // The version text is the only view found by id, at slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_version, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentFurtherInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 must cover slots 0 to 7, because the private constructor reads each of
        // them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFurtherInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, one per included button, handled as ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[2]
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[5]
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[6]
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[4]
            , (com.quatelin.mobility.databinding.ViewListItemButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The root scroll view at slot 0 and the list at slot 1 are held here, and the tags used
        // to find them while mapping are cleared.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone means a full refresh: executeBindings tests this bit to set the four
                // fixed titles, and it also rebuilds the about title.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, so each list item rebinds on the next pass.
        settingAboutLayout.invalidateAll();
        settingTermsLayout.invalidateAll();
        settingPrivacyLayout.invalidateAll();
        settingContactLayout.invalidateAll();
        settingFeedbackLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first, then each list item; the first with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingAboutLayout.hasPendingBindings()) {
            return true;
        }
        if (settingTermsLayout.hasPendingBindings()) {
            return true;
        }
        if (settingPrivacyLayout.hasPendingBindings()) {
            return true;
        }
        if (settingContactLayout.hasPendingBindings()) {
            return true;
        }
        if (settingFeedbackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the only variables. For any other id nothing is stored and false is
        // returned, telling the caller the id does not belong to this layout.
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.settings.info.FurtherInfoFragment) variable);
        }
        else if (6 == variableId) {
            setAppName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quatelin.mobility.ui.settings.info.FurtherInfoFragment Fragment) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mFragment = Fragment;
    }
    @Override
    public void setAppName(@Nullable java.lang.String AppName) {
        // The new name is stored before the bit is set, so a pass started by requestRebind reads
        // the current value.
        this.mAppName = AppName;
        synchronized(this) {
            // Bit 0x40 limits the next pass to the about title. For example, from clean flags a
            // call leaves 0x40; 0x40 & 0xc0 is nonzero while 0x40 & 0x80 is zero, so the other
            // four titles keep their text.
            mDirtyFlags |= 0x40L;
        }
        // Property id 6 is the same id setVariable uses for the app name, so observers of this
        // binding are told of the change.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each list item so they all observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        settingAboutLayout.setLifecycleOwner(lifecycleOwner);
        settingTermsLayout.setLifecycleOwner(lifecycleOwner);
        settingPrivacyLayout.setLifecycleOwner(lifecycleOwner);
        settingContactLayout.setLifecycleOwner(lifecycleOwner);
        settingFeedbackLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 are terms, feedback, about, privacy and contact, in that order rather
        // than layout order; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingTermsLayout((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
            case 1 :
                return onChangeSettingFeedbackLayout((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
            case 2 :
                return onChangeSettingAboutLayout((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
            case 3 :
                return onChangeSettingPrivacyLayout((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
            case 4 :
                return onChangeSettingContactLayout((com.quatelin.mobility.databinding.ViewListItemButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingTermsLayout(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingTermsLayout, int fieldId) {
        // Only the whole-object change id 0 sets the item's bit, here 0x1 for terms. The per-item
        // bits 0x1 to 0x10 are not tested in executeBindings, which executes every child on each
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingFeedbackLayout(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingFeedbackLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingAboutLayout(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingAboutLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingPrivacyLayout(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingPrivacyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingContactLayout(com.quatelin.mobility.databinding.ViewListItemButtonBinding SettingContactLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and zero in one locked step, so changes that arrive during the pass set bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied to a local once, so the format call works from a single read of the
        // app name.
        java.lang.String appName = mAppName;
        java.lang.String appNameJavaLangStringAction = null;

        // 0xc0 is 0x40 (app name) plus 0x80 (full refresh), so the about title is rebuilt when
        // either is set.
        long dirtyFlagsAndAppName = dirtyFlags & 0xc0L;
        if (dirtyFlagsAndAppName != 0) {
            // The string resource is formatted with the app name as its argument.
            appNameJavaLangStringAction = getRoot().getResources().getString(com.quatelin.mobility.R.string.action_account_profile_about_app, appName);
        }
        if (dirtyFlagsAndAppName != 0) {
            this.settingAboutLayout.setTitle(appNameJavaLangStringAction);
        }
        // The remaining titles are fixed resources, so they are only set on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.settingContactLayout.setTitle(getRoot().getResources().getString(com.quatelin.mobility.R.string.action_account_profile_contact));
            this.settingFeedbackLayout.setTitle(getRoot().getResources().getString(com.quatelin.mobility.R.string.action_account_profile_feedback));
            this.settingPrivacyLayout.setTitle(getRoot().getResources().getString(com.quatelin.mobility.R.string.action_account_profile_private_policy));
            this.settingTermsLayout.setTitle(getRoot().getResources().getString(com.quatelin.mobility.R.string.action_account_profile_t_c));
        }
        // Titles are pushed into the children before the children are executed, so the same pass
        // carries them.
        executeBindingsOn(settingAboutLayout);
        executeBindingsOn(settingTermsLayout);
        executeBindingsOn(settingPrivacyLayout);
        executeBindingsOn(settingContactLayout);
        executeBindingsOn(settingFeedbackLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingTermsLayout
        flag 1 (0x2L): settingFeedbackLayout
        flag 2 (0x4L): settingAboutLayout
        flag 3 (0x8L): settingPrivacyLayout
        flag 4 (0x10L): settingContactLayout
        flag 6 (0x40L): appName
        flag 7 (0x80L): null
    flag mapping end*/
}
