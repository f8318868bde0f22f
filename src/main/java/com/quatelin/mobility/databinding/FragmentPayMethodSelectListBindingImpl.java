/*
 * Binds the payment method selection layout to a PaymentMethodFragment. setFragment and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads three
 * booleans from the fragment and turns them into GONE or VISIBLE for the balance group, the cash
 * group and the alternative card label, and on a full refresh it also attaches two click
 * listeners. Both listeners route through _internalCallbackOnClick, which dispatches on the source
 * id and calls the fragment that is current at click time, doing nothing when none is set. Nothing
 * in the binding is observed, so only setFragment and invalidateAll cause rebinds.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.mobility.R;

public class FragmentPayMethodSelectListBindingImpl extends FragmentPayMethodSelectListBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every one of the 30 slots is a plain view.
        sIncludes = null;
        // Slots 5 to 29 are found by id. Slots 0 to 4 are the root, the alternative card label,
        // both groups and the cash container; the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_left, 5);
        sViewsWithIds.put(R.id.guide_right, 6);
        sViewsWithIds.put(R.id.guide_top, 7);
        sViewsWithIds.put(R.id.guide_bottom, 8);
        sViewsWithIds.put(R.id.constraint_payment_card, 9);
        sViewsWithIds.put(R.id.guide_cards_left, 10);
        sViewsWithIds.put(R.id.text_payment_cards, 11);
        // This id and radio_pay_cash below come from the com.quatelin.vajaunt R class instead of
        // this module's R.
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.recycler_payment_card_list, 12);
        sViewsWithIds.put(R.id.constraint_payment_balance, 13);
        sViewsWithIds.put(R.id.guide_balance_left, 14);
        sViewsWithIds.put(R.id.text_payment_balance, 15);
        sViewsWithIds.put(R.id.constraint_pay_balance, 16);
        sViewsWithIds.put(R.id.guide_pay_balance_left, 17);
        sViewsWithIds.put(R.id.guide_pay_balance_right, 18);
        sViewsWithIds.put(R.id.text_pay_balance, 19);
        sViewsWithIds.put(R.id.text_balance, 20);
        sViewsWithIds.put(R.id.radio_pay_balance, 21);
        sViewsWithIds.put(R.id.constraint_payment_cash, 22);
        sViewsWithIds.put(R.id.guide_cash_left, 23);
        sViewsWithIds.put(R.id.text_payment_cash, 24);
        sViewsWithIds.put(R.id.guide_pay_cash_left, 25);
        sViewsWithIds.put(R.id.guide_pay_cash_right, 26);
        sViewsWithIds.put(R.id.text_pay_cash, 27);
        sViewsWithIds.put(R.id.text_pay_boarding, 28);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.radio_pay_cash, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public FragmentPayMethodSelectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentPayMethodSelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed, which is why onFieldChange
        // always returns false. The arguments follow the base constructor's parameter order, not
        // slot order, so any change to a slot must be mirrored here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            );
        this.constraintPayCash.setTag(null);
        this.groupPayMethodsBalance.setTag(null);
        this.groupPayMethodsCash.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAlternativeCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 2);
        // Source id 1 belongs to the alternative card label's listener and id 2, created just
        // above, to the cash container's; _internalCallbackOnClick branches on these ids.
        mCallback26 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        // Starts with a full invalidation so the first bind attaches the listeners and computes
        // the visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in; 0x2 also falls inside the 0x3 mask, so a
                // full refresh recomputes all three visibilities as well.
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
        // 3 is the only variable id this binding accepts; any other id returns false so the caller
        // knows the value was not applied.
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.purchase.PaymentMethodFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.quatelin.mobility.ui.purchase.PaymentMethodFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id setVariable accepts, then schedules the
        // rebind that recomputes the visibilities.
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
        synchronized(this) {
            // Takes a snapshot and resets the flags under the lock, so a setFragment that runs
            // during the bind marks a fresh pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three flags default to false, and they keep that value when no fragment is set.
        boolean fragmentCashOnlyOption = false;
        int fragmentCashOnlyOptionViewGONEViewVISIBLE = 0;
        boolean fragmentCashOption = false;
        boolean fragmentWalletEnabled = false;
        int fragmentCashOptionViewVISIBLEViewGONE = 0;
        com.quatelin.mobility.ui.purchase.PaymentMethodFragment fragment = mFragment;
        int fragmentWalletEnabledViewVISIBLEViewGONE = 0;

        // Entered when the fragment changed (0x1) or on a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment the flags stay false. Worked example: cashOnlyOption false
                // leaves the alternative card label VISIBLE, while walletEnabled and cashOption
                // false hide both groups with GONE.
                if (fragment != null) {
                    // read fragment.cashOnlyOption
                    fragmentCashOnlyOption = fragment.isCashOnlyOption();
                    // read fragment.cashOption
                    fragmentCashOption = fragment.isCashOption();
                    // read fragment.walletEnabled
                    fragmentWalletEnabled = fragment.isWalletEnabled();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentCashOnlyOption) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentCashOption) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentWalletEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read fragment.cashOnlyOption ? View.GONE : View.VISIBLE
                fragmentCashOnlyOptionViewGONEViewVISIBLE = ((fragmentCashOnlyOption) ? (View.GONE) : (View.VISIBLE));
                // read fragment.cashOption ? View.VISIBLE : View.GONE
                fragmentCashOptionViewVISIBLEViewGONE = ((fragmentCashOption) ? (View.VISIBLE) : (View.GONE));
                // read fragment.walletEnabled ? View.VISIBLE : View.GONE
                fragmentWalletEnabledViewVISIBLEViewGONE = ((fragmentWalletEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full refresh; swapping the fragment leaves them in
        // place because the callbacks read mFragment when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.constraintPayCash.setOnClickListener(mCallback27);
            this.textAlternativeCard.setOnClickListener(mCallback26);
        }
        // Example: a fragment with walletEnabled true, cashOption false and cashOnlyOption true
        // shows the balance group, hides the cash group and hides the alternative card label.
        if ((dirtyFlags & 0x3L) != 0) {

            this.groupPayMethodsBalance.setVisibility(fragmentWalletEnabledViewVISIBLEViewGONE);
            this.groupPayMethodsCash.setVisibility(fragmentCashOptionViewVISIBLEViewGONE);
            this.textAlternativeCard.setVisibility(fragmentCashOnlyOptionViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only ids 1 and 2 are ever created; any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.quatelin.mobility.ui.purchase.PaymentMethodFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Each branch reads mFragment into a local once, so a concurrent setFragment
                // cannot swap it between the null check and the call.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Reached by a click on the alternative card label.
                    fragment.addNewPaymentMethod();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.quatelin.mobility.ui.purchase.PaymentMethodFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Reached by a click on the cash container.
                    fragment.onCashClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
        flag 2 (0x4L): fragment.cashOnlyOption ? View.GONE : View.VISIBLE
        flag 3 (0x8L): fragment.cashOnlyOption ? View.GONE : View.VISIBLE
        flag 4 (0x10L): fragment.walletEnabled ? View.VISIBLE : View.GONE
        flag 5 (0x20L): fragment.walletEnabled ? View.VISIBLE : View.GONE
        flag 6 (0x40L): fragment.cashOption ? View.VISIBLE : View.GONE
        flag 7 (0x80L): fragment.cashOption ? View.VISIBLE : View.GONE
      flag mapping end*/
}
