/*
 * Concrete binding for the wallet layout. Its static table gives slots 1 to 7 to the card, text
 * views and button found by id, and slot 0 holds the root ConstraintLayout. No view depends on a
 * variable, so executeBindings only takes and clears the dirty flags and writes nothing.
 * setFragment just stores the fragment without marking anything dirty, and with no observed fields
 * onFieldChange always returns false.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentWalletBindingImpl extends FragmentWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings looks only for tagged views and the ids listed
        // below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quatelin.mobility.R.id.card_wallet_container, 1);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_available_balance, 2);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.text_available_amount, 3);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.text_balance_updated, 4);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_reserved_balance, 5);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.text_reserved_amount, 6);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.btn_add_funds, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills an 8-slot array: slot 0 for the root plus the seven id-mapped views.
     */
    public FragmentWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields. The views go up in the order the base constructor
        // declares, which differs from slot order: the button comes from slot 7 and the card from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.wallet.WalletFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit, notification or rebind follows, so this call refreshes
     * no view.
     */
    public void setFragment(@Nullable com.quatelin.mobility.ui.wallet.WalletFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags inside the lock is the whole pass; afterwards hasPendingBindings returns
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
