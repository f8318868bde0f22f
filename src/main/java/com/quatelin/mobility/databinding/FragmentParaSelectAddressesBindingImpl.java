/*
 * Finds the layout's views, wires eight click listeners that forward to fragment methods, and
 * rewrites texts, colours and visibilities from the fragment's observable trip plan. Pending work
 * is kept as bits in mDirtyFlags: 0x1 means the trip plan value changed, 0x2 means the fragment
 * was replaced, and 0x4 means a full invalidation. executeBindings copies and clears those bits
 * under the object lock, recomputes every derived value when any of the three is set, and writes
 * the results to the views. Click listeners are attached only on a full invalidation, because they
 * look up the fragment when the click happens rather than when they are attached.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.mobility.R;

/**
 * Implementing Listener lets each shared OnClickListener call back into _internalCallbackOnClick
 * with its own source id, so one method dispatches all eight clicks.
 */
public class FragmentParaSelectAddressesBindingImpl extends FragmentParaSelectAddressesBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    /**
     * Null is passed to mapBindings as the include table, so no included-layout bindings are
     * created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry an id but no binding expression to their fixed slots 18
        // to 33 in the bindings array. Slots 0 to 17 hold the root and the views with expressions,
        // which are found through their tags and cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_left, 18);
        sViewsWithIds.put(R.id.guide_right, 19);
        sViewsWithIds.put(R.id.layout_select_address_header, 20);
        sViewsWithIds.put(R.id.guide_address_start, 21);
        sViewsWithIds.put(R.id.guide_address_end, 22);
        sViewsWithIds.put(R.id.image_origin, 23);
        sViewsWithIds.put(R.id.image_destination, 24);
        sViewsWithIds.put(R.id.image_icon_divider, 25);
        sViewsWithIds.put(R.id.constraint_layout_trip_type_selector, 26);
        sViewsWithIds.put(R.id.text_time_date_label, 27);
        sViewsWithIds.put(R.id.text_time_return_date_label, 28);
        sViewsWithIds.put(R.id.text_selected_passengers_count, 29);
        sViewsWithIds.put(R.id.powered_by_google, 30);
        // This id comes from a different R class than the other entries but still fills slot 31,
        // which the constructor casts to MightyMorphinButton.
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.button_view_para_trip, 31);
        sViewsWithIds.put(R.id.guide_button_view_trip_bottom, 32);
        sViewsWithIds.put(R.id.guide_powered_by_google_bottom, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * The numbers in the callback field names do not match the source ids; for example mCallback18
     * carries source id 1 (origin address) and mCallback25 carries id 8 (passenger selection).
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the view tree under root and fills an array of 34 slots, 0 through 33, one
     * for each tagged or id-mapped view.
     */
    public FragmentParaSelectAddressesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass constructor expects. Moving a view to a different
     * slot number requires changing both this list and sViewsWithIds.
     */
    private FragmentParaSelectAddressesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the fragment's ObservableField of ParaTripPlan, which is
        // registered in executeBindings and reported in onFieldChange.
        super(bindingComponent, root, 1
            , (com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            );
        // Clearing the tags that mapBindings used to locate views leaves each view's tag free for
        // other use.
        this.constraintLayoutReturnTripOption.setTag(null);
        this.constraintLayoutSelectDate.setTag(null);
        this.constraintLayoutSelectPassengers.setTag(null);
        this.constraintLayoutSelectReturnDate.setTag(null);
        this.constraintLayoutSingleTripOption.setTag(null);
        this.imageReverseTrip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDestinationAddress.setTag(null);
        this.textOriginAddress.setTag(null);
        this.textReturnTripOption.setTag(null);
        this.textSelectedDateTime.setTag(null);
        this.textSelectedPassengersEmptyLabel.setTag(null);
        this.textSelectedReturnDateTime.setTag(null);
        this.textSelectedReturnTripType.setTag(null);
        this.textSelectedTripType.setTag(null);
        this.textSingleTripOption.setTag(null);
        this.viewReturnTripSelected.setTag(null);
        this.viewSingleTripSelected.setTag(null);
        // Links this binding to the root view so later bind calls on the same root can find it
        // instead of mapping the views again.
        setRootTag(root);
        // listeners
        mCallback23 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 6);
        // The listeners are built before invalidateAll. Their source ids 1 to 8 pick the fragment
        // method in _internalCallbackOnClick.
        mCallback19 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 7);
        mCallback25 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 8);
        mCallback21 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        // Requests the first bind pass, which also attaches the click listeners through bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value and any pending bits. That
                // is safe because 0x4 alone satisfies the 0x7 mask that drives every
                // recomputation.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views have not yet received the latest values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the fragment variable, the same id setFragment passes to notifyPropertyChanged.
        // Any other id returns false so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment Fragment) {
        // The field is written before the dirty bit is set, so the bind pass triggered by
        // requestRebind reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding that variable 3 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field, so every other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMParaTripPlan((androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMParaTripPlan(androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan> FragmentMParaTripPlan, int fieldId) {
        // Only fieldId 0 sets 0x1; it is the id ObservableField reports when its whole value is
        // replaced through set. Returning true asks the base class to schedule a rebind.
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
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment fragment = mFragment;
        // fragment != null ? fragment.getMDataManager() : null
        com.quatelin.mobility.data.DataManager fragmentMDataManager = null;
        // fragment != null ? fragment.getMParaTripPlan() : null
        androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan> fragmentMParaTripPlan = null;
        // fragmentMParaTripPlan != null ? fragmentMParaTripPlan.get() : null
        com.quatelin.mobility.data.model.parabooking.ParaTripPlan fragmentMParaTripPlanGet = null;
        java.lang.String fragmentMParaTripPlanGetOutboundTypeMsg = null;
        java.lang.String fragmentMParaTripPlanGetReturnTypeMsg = null;
        java.lang.String fragmentMParaTripPlanGetFormattedOutboundDate = null;
        java.lang.String fragmentMParaTripPlanGetFormattedReturnDate = null;
        int fragmentMParaTripPlanGetPassengerCount = 0;
        boolean fragmentMParaTripPlanGetIsTripReturn = false;
        com.quatelin.mobility.data.model.parabooking.Address fragmentMParaTripPlanGetDest = null;
        com.quatelin.mobility.data.model.parabooking.Address fragmentMParaTripPlanGetOrigin = null;
        java.lang.String fragmentMParaTripPlanGetDestGetAddress = null;
        java.lang.String fragmentMParaTripPlanGetOriginGetAddress = null;
        boolean fragmentMParaTripPlanGetFormattedOutboundDateNull = false;
        boolean fragmentMParaTripPlanGetFormattedReturnDateNull = false;
        boolean fragmentMParaTripPlanGetPassengerCountGt1 = false;
        // fragmentMParaTripPlanGetIsTripReturn ? View.VISIBLE : View.GONE
        int fragmentMParaTripPlanGetIsTripReturnViewVisibleViewGone = 0;
        // fragmentMParaTripPlanGetIsTripReturn ? View.GONE : View.VISIBLE
        int fragmentMParaTripPlanGetIsTripReturnViewGoneViewVisible = 0;
        int textSingleTripOptionColor = 0;
        int textReturnTripOptionColor = 0;
        java.lang.String textSelectedDateTimeText = null;
        java.lang.String textSelectedReturnDateTimeText = null;
        java.lang.String stringValueOfFragmentMParaTripPlanGetPassengerCount = null;
        java.lang.String textSelectedPassengersEmptyLabelText = null;

        // Mask 0x7 covers a trip-plan change, a fragment change and a full invalidation; any one
        // of them recomputes every value below.
        if ((dirtyFlags & 0x7L) != 0) {
                if (fragment != null) {
                    // read fragment.mDataManager
                    fragmentMDataManager = fragment.getMDataManager();
                    // read fragment.mParaTripPlan
                    fragmentMParaTripPlan = fragment.getMParaTripPlan();
                }
                // Runs on every pass, even with a null field, so the watcher in slot 0 follows the
                // current fragment's field and stops listening to a field that a replaced fragment
                // owned.
                updateRegistration(0, fragmentMParaTripPlan);

                if (fragmentMParaTripPlan != null) {
                    // read fragment.mParaTripPlan.get()
                    fragmentMParaTripPlanGet = fragmentMParaTripPlan.get();
                }

                // With no plan, every value keeps its default: null texts, a passenger count of 0
                // and isTripReturn false. The screen then shows the single-trip state and the
                // select prompts.
                if (fragmentMParaTripPlanGet != null) {
                    fragmentMParaTripPlanGetOutboundTypeMsg = fragmentMParaTripPlanGet.getOutboundTypeMsg(textSelectedTripType.getResources().getString(R.string.msg_pickup),textSelectedTripType.getResources().getString(R.string.msg_dropoff));
                    fragmentMParaTripPlanGetFormattedReturnDate = fragmentMParaTripPlanGet.getFormattedReturnDate(textSelectedReturnDateTime.getResources().getString(R.string.const_address_time_format),fragmentMDataManager,getRoot().getContext());
                    fragmentMParaTripPlanGetPassengerCount = fragmentMParaTripPlanGet.getPassengerCount();
                    fragmentMParaTripPlanGetIsTripReturn = fragmentMParaTripPlanGet.isTripReturn();
                    fragmentMParaTripPlanGetDest = fragmentMParaTripPlanGet.getDest();
                    fragmentMParaTripPlanGetFormattedOutboundDate = fragmentMParaTripPlanGet.getFormattedOutboundDate(textSelectedDateTime.getResources().getString(R.string.const_address_time_format),fragmentMDataManager,getRoot().getContext());
                    fragmentMParaTripPlanGetReturnTypeMsg = fragmentMParaTripPlanGet.getReturnTypeMsg(textSelectedReturnTripType.getResources().getString(R.string.msg_pickup),textSelectedReturnTripType.getResources().getString(R.string.msg_dropoff));
                    fragmentMParaTripPlanGetOrigin = fragmentMParaTripPlanGet.getOrigin();
                }
                // These bits only record which branch each condition took. Of them, only 0x10000
                // is read later, where it decides whether the passenger count is turned into text.
                if((dirtyFlags & 0x7L) != 0) {
                    if(fragmentMParaTripPlanGetIsTripReturn) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // The null results decide between the formatted date and the msg_select prompt at
                // the date-text step below.
                fragmentMParaTripPlanGetFormattedReturnDateNull = (fragmentMParaTripPlanGetFormattedReturnDate) == (null);
                // For example, a count of 1 gives false, so the passenger label shows the select
                // prompt; a count of 3 gives true and the label shows "3".
                fragmentMParaTripPlanGetPassengerCountGt1 = (fragmentMParaTripPlanGetPassengerCount) > (1);
                // The two visibility values are always opposite. A return trip shows the
                // return-date row and return indicator and hides the single-trip indicator; a
                // one-way trip does the reverse.
                fragmentMParaTripPlanGetIsTripReturnViewVisibleViewGone = ((fragmentMParaTripPlanGetIsTripReturn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                fragmentMParaTripPlanGetIsTripReturnViewGoneViewVisible = ((fragmentMParaTripPlanGetIsTripReturn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // The selected option gets color_primary and the other gets color_dark. For a
                // return trip the single option is dark and the return option is primary.
                textSingleTripOptionColor = ((fragmentMParaTripPlanGetIsTripReturn) ? (getColorFromResource(textSingleTripOption, R.color.color_dark)) : (getColorFromResource(textSingleTripOption, R.color.color_primary)));
                textReturnTripOptionColor = ((fragmentMParaTripPlanGetIsTripReturn) ? (getColorFromResource(textReturnTripOption, R.color.color_primary)) : (getColorFromResource(textReturnTripOption, R.color.color_dark)));
                fragmentMParaTripPlanGetFormattedOutboundDateNull = (fragmentMParaTripPlanGetFormattedOutboundDate) == (null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(fragmentMParaTripPlanGetFormattedReturnDateNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(fragmentMParaTripPlanGetPassengerCountGt1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(fragmentMParaTripPlanGetFormattedOutboundDateNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // A missing origin or destination leaves its address text null, so that text view
                // is cleared.
                if (fragmentMParaTripPlanGetDest != null) {
                    // read fragmentMParaTripPlanGet.getDest().getAddress()
                    fragmentMParaTripPlanGetDestGetAddress = fragmentMParaTripPlanGetDest.getAddress();
                }
                if (fragmentMParaTripPlanGetOrigin != null) {
                    // read fragmentMParaTripPlanGet.getOrigin().getAddress()
                    fragmentMParaTripPlanGetOriginGetAddress = fragmentMParaTripPlanGetOrigin.getAddress();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // a missing date shows the "select" prompt instead
                textSelectedDateTimeText = ((fragmentMParaTripPlanGetFormattedOutboundDateNull) ? (textSelectedDateTime.getResources().getString(R.string.msg_select)) : (fragmentMParaTripPlanGetFormattedOutboundDate));
                textSelectedReturnDateTimeText = ((fragmentMParaTripPlanGetFormattedReturnDateNull) ? (textSelectedReturnDateTime.getResources().getString(R.string.msg_select)) : (fragmentMParaTripPlanGetFormattedReturnDate));
        }
        // 0x10000 is set only when the count is above 1, so for counts of 0 or 1 this string stays
        // null and the ternary below does not use it.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read String.valueOf(fragmentMParaTripPlanGetPassengerCount)
                stringValueOfFragmentMParaTripPlanGetPassengerCount = java.lang.String.valueOf(fragmentMParaTripPlanGetPassengerCount);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Both branches end up here. A count of 2 or more shows the number, and anything
                // lower, including the 0 used when there is no plan, shows msg_select.
                textSelectedPassengersEmptyLabelText = ((fragmentMParaTripPlanGetPassengerCountGt1) ? (stringValueOfFragmentMParaTripPlanGetPassengerCount) : (textSelectedPassengersEmptyLabel.getResources().getString(R.string.msg_select)));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.constraintLayoutSelectReturnDate.setVisibility(fragmentMParaTripPlanGetIsTripReturnViewVisibleViewGone);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, which avoids needless relayouts on repeated binds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDestinationAddress, fragmentMParaTripPlanGetDestGetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOriginAddress, fragmentMParaTripPlanGetOriginGetAddress);
            this.textReturnTripOption.setTextColor(textReturnTripOptionColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSelectedDateTime, textSelectedDateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSelectedPassengersEmptyLabel, textSelectedPassengersEmptyLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSelectedReturnDateTime, textSelectedReturnDateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSelectedReturnTripType, fragmentMParaTripPlanGetReturnTypeMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSelectedTripType, fragmentMParaTripPlanGetOutboundTypeMsg);
            this.textSingleTripOption.setTextColor(textSingleTripOptionColor);
            // These two lines make the single-trip and return-trip selection indicators mutually
            // exclusive.
            this.viewReturnTripSelected.setVisibility(fragmentMParaTripPlanGetIsTripReturnViewVisibleViewGone);
            this.viewSingleTripSelected.setVisibility(fragmentMParaTripPlanGetIsTripReturnViewGoneViewVisible);
        }
        // Listeners are set only on a full invalidation, because they do not depend on which
        // fragment is bound. Swapping the fragment needs no new listeners, since the fragment is
        // read at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.constraintLayoutReturnTripOption.setOnClickListener(mCallback22);
            // Source ids per view: origin 1, destination 2, reverse 3, single trip 4, return trip
            // 5, date 6, return date 7, passengers 8.
            this.constraintLayoutSelectDate.setOnClickListener(mCallback23);
            this.constraintLayoutSelectPassengers.setOnClickListener(mCallback25);
            this.constraintLayoutSelectReturnDate.setOnClickListener(mCallback24);
            this.constraintLayoutSingleTripOption.setOnClickListener(mCallback21);
            this.imageReverseTrip.setOnClickListener(mCallback20);
            this.textDestinationAddress.setOnClickListener(mCallback19);
            this.textOriginAddress.setOnClickListener(mCallback18);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment fragment = mFragment;


        // The fragment is read once into a local variable. After setFragment(null) every click
        // falls through without effect, and a fragment swapped in later receives the clicks.
        fragmentJavaLangObjectNull = (fragment) != (null);
        // Each case matches the source id given to one listener in the constructor. An unknown id
        // matches no case and does nothing.
        switch(sourceId) {
            case 6: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectDateButton();
                }
                break;
            }
            case 2: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectDestAddressButton();
                }
                break;
            }
            case 7: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectReturnDateButton();
                }
                break;
            }
            case 8: {
                if (fragmentJavaLangObjectNull) {
                    fragment.onSelectPassengersClick();
                }
                break;
            }
            case 4: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectSingleTripButton();
                }
                break;
            }
            case 3: {
                if (fragmentJavaLangObjectNull) {
                    fragment.switchOriginAndDest();
                }
                break;
            }
            case 5: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectReturnTripButton();
                }
                break;
            }
            case 1: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectOriginAddressButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
