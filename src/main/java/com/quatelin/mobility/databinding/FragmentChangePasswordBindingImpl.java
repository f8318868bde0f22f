/*
 * Binds the change-password layout without any variables or observable fields. It only maps the
 * root LinearLayout and six views found by id, then exposes the six through its parent class. Its
 * dirty-flag methods keep the library's rebind cycle running, but executeBindings has no view to
 * update and just clears the flags.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.vajaunt.R;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 hold the three password input layouts and their edit texts, found by id;
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frag_acc_profile_til_acc_password, 1);
        sViewsWithIds.put(R.id.frag_acc_profile_edit_et_password, 2);
        sViewsWithIds.put(R.id.frag_acc_profile_til_acc_password_new, 3);
        sViewsWithIds.put(R.id.frag_acc_profile_edit_et_password_new, 4);
        sViewsWithIds.put(R.id.frag_acc_profile_til_acc_password_confirm, 5);
        sViewsWithIds.put(R.id.frag_acc_profile_edit_et_password_confirm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearLayout;

    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, indexes 0 to 6, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, so onFieldChange always returns false. Each cast
        // must match the layout's view at that index.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[1]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[5]
            , (com.quatelin.mobility.ui.common.layout.CustomTextInputLayout) bindings[3]
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        // The root is the only view whose tag is cleared, since every child is found through the
        // id table.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and hasPendingBindings stays true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags under the lock and zeroing them is the pass's only effect, and it ends
        // the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
