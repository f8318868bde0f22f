/*
 * Concrete add-funds binding: maps ten views from the layout, attaches one click listener to the
 * change-card text and forwards its clicks to the current AddFundsFragment. No observable fields
 * are tracked. Rebinding is driven only by the mDirtyFlags bits set in invalidateAll and
 * setFragment, and executeBindings uses them only to attach the listener on the first pass.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.vajaunt.R;

public class FragmentAddFundsBindingImpl extends FragmentAddFundsBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 9 are found by id. Slot 0 is the root ConstraintLayout and slot 1 is the
        // change-card text; both are located without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_card_info, 2);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_enter_amount, 3);
        sViewsWithIds.put(R.id.edit_funds_amount, 4);
        sViewsWithIds.put(com.quatelin.mobility.R.id.text_available_balance, 5);
        sViewsWithIds.put(R.id.available_balance, 6);
        sViewsWithIds.put(R.id.image_credit_card, 7);
        sViewsWithIds.put(R.id.text_card_num_preview, 8);
        sViewsWithIds.put(R.id.button_add_funds, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings fills 10 slots, indexes 0 to 9, which the private constructor unpacks.
     */
    public FragmentAddFundsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddFundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        // The two views located without an id entry, the root and the change-card text, get their
        // tag cleared after mapping.
        this.textChangeCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings needs before it attaches the click
                // listener.
                mDirtyFlags = 0x2L;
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
        // Accepts only id 3, matching notifyPropertyChanged(3) in setFragment; any other id
        // returns false.
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.addfunds.AddFundsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quatelin.mobility.ui.addfunds.AddFundsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets 0x1, which executeBindings does not test, so a fragment change triggers a pass
            // that updates no view. The listener reads mFragment at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quatelin.mobility.ui.addfunds.AddFundsFragment fragment = mFragment;

        // Example: after construction the flags are 0x2, so the first pass attaches mCallback14. A
        // later setFragment leaves 0x1, and 0x1 & 0x2 is 0, so the listener is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textChangeCard.setOnClickListener(mCallback14);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.quatelin.mobility.ui.addfunds.AddFundsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        // mFragment is copied to a local first so the null check and the changeCard call see the
        // same reference. With no fragment set, the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.changeCard();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
