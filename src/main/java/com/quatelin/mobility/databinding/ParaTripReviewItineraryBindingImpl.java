/*
 * Keeps a trip review screen in step with a ParaReviewTripFragment. It looks up the layout's views
 * once, then copies the fragment's trip date, time, place names, return details, passenger count
 * and balance into them whenever something changes. Changes are tracked as bits in mDirtyFlags:
 * setting the fragment, a change in one of its three observable fields, or a full invalidation
 * each set a bit and ask for a rebind. executeBindings later takes and clears the mask under the
 * object's lock, then re-reads and rewrites only the views whose inputs share a bit with it. The
 * fragment's observable fields are watched through registration slots 0 to 2, which are refreshed
 * on each pass so that a replaced field object is followed.
 */
package com.quatelin.mobility.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;

/**
 * Holds no view field of its own besides the root; every other mapped view is handed to the
 * superclass constructor in the order that constructor expects.
 */
public class ParaTripReviewItineraryBindingImpl extends ParaTripReviewItineraryBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and finds each view either by
     * its binding tag or through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots 10 to 31 of the bindings array; these views carry ids but
        // receive no data, while slots 0 to 9 hold the root and the nine views that are written in
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_drag_handle, 10);
        sViewsWithIds.put(R.id.text_rideshare_status, 11);
        sViewsWithIds.put(R.id.image_horizontal_divider_location_details, 12);
        sViewsWithIds.put(R.id.constraint_location_details, 13);
        sViewsWithIds.put(R.id.guide_left, 14);
        sViewsWithIds.put(R.id.guide_left_two, 15);
        sViewsWithIds.put(R.id.guide_right, 16);
        sViewsWithIds.put(R.id.guide_right_two, 17);
        sViewsWithIds.put(R.id.guide_ticketing_top, 18);
        sViewsWithIds.put(R.id.guide_horizontal_middle, 19);
        sViewsWithIds.put(R.id.guide_bottom, 20);
        sViewsWithIds.put(R.id.image_origin, 21);
        sViewsWithIds.put(R.id.image_horizontal_divider, 22);
        sViewsWithIds.put(R.id.view_vertical_divider, 23);
        sViewsWithIds.put(R.id.image_destination, 24);
        sViewsWithIds.put(R.id.image_divider_payment_details_top, 25);
        sViewsWithIds.put(R.id.text_return_journey, 26);
        sViewsWithIds.put(R.id.image_divider_return_journey_bottom, 27);
        sViewsWithIds.put(R.id.text_payment_method, 28);
        sViewsWithIds.put(R.id.image_divider_payment_details_bottom, 29);
        sViewsWithIds.put(R.id.text_passengers, 30);
        // Slot 31, the passenger RecyclerView, is looked up with an id taken from the R class of
        // another package.
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.recycler_passenger_details, 31);
    }
    /**
     * Root RelativeLayout from slot 0, kept here because the superclass constructor takes no
     * parameter for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ParaTripReviewItineraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 32-slot array, indices 0 to 31, before the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ParaTripReviewItineraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register, matching cases 0, 1
        // and 2 in onFieldChange; a slot that does not hold the cast type fails with
        // ClassCastException here.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[23]
            );
        // Clears the tags that mapBindings used to find the bound views, now that each one is held
        // directly.
        this.constraintPaymentDetails.setTag(null);
        this.constraintReturnJourney.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDestinationName.setTag(null);
        this.textOriginName.setTag(null);
        this.textPassengerCount.setTag(null);
        this.textPaymentType.setTag(null);
        this.textReturnJourneyTimeDetails.setTag(null);
        this.textTripDate.setTag(null);
        this.textTripDepartTime.setTag(null);
        // setRootTag ties this binding to root, and invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask rather than ORing into it; 0x10 is in every
                // mask tested in executeBindings, so each of the nine bound views is rewritten on
                // the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set by a field change after the last
            // executeBindings cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the fragment variable's id, the same value the setter passes to
        // notifyPropertyChanged; any other id is ignored and reported with false.
        if (10 == variableId) {
            setFragmentReviewItinerary((com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragmentReviewItinerary(@Nullable com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment FragmentReviewItinerary) {
        this.mFragmentReviewItinerary = FragmentReviewItinerary;
        synchronized(this) {
            // Bit 0x8 is in every group mask, so a new fragment, or null, refreshes all bound
            // views and re-points all three registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the balance text, 1 the trip
        // plan, 2 the show-balance flag. A true result tells the base class a rebind is needed; an
        // unknown slot gives false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentReviewItineraryMAvailableBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentReviewItineraryMParaTripPlan((androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan>) object, fieldId);
            case 2 :
                return onChangeFragmentReviewItineraryMShowAvailableBalance((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentReviewItineraryMAvailableBalance(androidx.databinding.ObservableField<java.lang.String> FragmentReviewItineraryMAvailableBalance, int fieldId) {
        // Reacts only to fieldId 0, then marks bit 0x1 so that the next pass reformats only the
        // payment line text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentReviewItineraryMParaTripPlan(androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan> FragmentReviewItineraryMParaTripPlan, int fieldId) {
        // Bit 0x2 reaches only the group masked by 0x1a, which redoes the return-journey
        // visibility and the passenger count.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentReviewItineraryMShowAvailableBalance(androidx.databinding.ObservableBoolean FragmentReviewItineraryMShowAvailableBalance, int fieldId) {
        // Bit 0x4 reaches only the 0x1c group, so toggling the flag changes just the visibility of
        // the payment details section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while views are being written
        // sets a fresh bit and causes another pass, instead of being wiped by a late reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false and keep those values when the fragment or a field is
        // null. With a null fragment the place, date and time texts are empty, the passenger count
        // reads "0" and both optional sections are GONE.
        java.lang.String fragmentReviewItineraryMAvailableBalanceGet = null;
        com.quatelin.mobility.data.model.parabooking.ParaTripPlan fragmentReviewItineraryMParaTripPlanGet = null;
        com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment fragmentReviewItinerary = mFragmentReviewItinerary;
        boolean fragmentReviewItineraryMParaTripPlanIsTripReturn = false;
        androidx.databinding.ObservableField<java.lang.String> fragmentReviewItineraryMAvailableBalance = null;
        int fragmentReviewItineraryMParaTripPlanPassengerCount = 0;
        java.lang.String fragmentReviewItineraryMPickupNamefromItinerary = null;
        java.lang.String fragmentReviewItineraryMParaTripPlanPassengerCountInt0 = null;
        androidx.databinding.ObservableBoolean fragmentReviewItineraryMShowAvailableBalance = null;
        java.lang.String textViewTextPassengerCountAndroidStringTextPassengercount = null;
        java.lang.String fragmentReviewItineraryMRequestDate = null;
        Spannable fragmentReviewItineraryMReturnJourneyTimeDetails = null;
        androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan> fragmentReviewItineraryMParaTripPlan = null;
        java.lang.String fragmentReviewItineraryMRequestTime = null;
        java.lang.String fragmentReviewItineraryMDropoffNamefromItinerary = null;
        int fragmentReviewItineraryMShowAvailableBalanceViewVISIBLEViewGONE = 0;
        boolean fragmentReviewItineraryMShowAvailableBalanceGet = false;
        int fragmentReviewItineraryMParaTripPlanIsTripReturnViewVISIBLEViewGONE = 0;

        // Skips every read when none of the five input bits, 0x1 to 0x10, is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // These are plain getters, not observables, so they are re-read only when the fragment
            // is set or everything is invalidated; a change inside the fragment appears only after
            // setFragmentReviewItinerary or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (fragmentReviewItinerary != null) {
                        // read fragmentReviewItinerary.requestDate
                        fragmentReviewItineraryMRequestDate = fragmentReviewItinerary.getRequestDate();
                        // read fragmentReviewItinerary.getReturnJourneyTimeDetails()
                        fragmentReviewItineraryMReturnJourneyTimeDetails = fragmentReviewItinerary.getReturnJourneyTimeDetails();
                        // read fragmentReviewItinerary.PickupNamefromItinerary
                        fragmentReviewItineraryMPickupNamefromItinerary = fragmentReviewItinerary.getPickupNamefromItinerary();
                        // read fragmentReviewItinerary.DropoffNamefromItinerary
                        fragmentReviewItineraryMDropoffNamefromItinerary = fragmentReviewItinerary.getDropoffNamefromItinerary();
                        // read fragmentReviewItinerary.requestTime
                        fragmentReviewItineraryMRequestTime = fragmentReviewItinerary.getRequestTime();
                    }
            }


            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragmentReviewItinerary != null) {
                        // read fragmentReviewItinerary.getMAvailableBalance()
                        fragmentReviewItineraryMAvailableBalance = fragmentReviewItinerary.getMAvailableBalance();
                    }
                    // Called even with null so that slot 0 drops its listener on a previous field
                    // object, which could otherwise keep marking this binding dirty.
                    updateRegistration(0, fragmentReviewItineraryMAvailableBalance);


                    if (fragmentReviewItineraryMAvailableBalance != null) {
                        // read fragmentReviewItinerary.getMAvailableBalance().get()
                        fragmentReviewItineraryMAvailableBalanceGet = fragmentReviewItineraryMAvailableBalance.get();
                    }
                // read @string/msg_available_balance formatted with fragmentReviewItinerary.getMAvailableBalance().get()
                textViewTextPassengerCountAndroidStringTextPassengercount = textPaymentType.getResources().getString(R.string.msg_available_balance, fragmentReviewItineraryMAvailableBalanceGet, fragmentReviewItineraryMAvailableBalanceGet);
            }


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragmentReviewItinerary != null) {
                        // read fragmentReviewItinerary.getMParaTripPlan()
                        fragmentReviewItineraryMParaTripPlan = fragmentReviewItinerary.getMParaTripPlan();
                    }
                    updateRegistration(1, fragmentReviewItineraryMParaTripPlan);


                    if (fragmentReviewItineraryMParaTripPlan != null) {
                        // read fragmentReviewItinerary.getMParaTripPlan().get()
                        fragmentReviewItineraryMParaTripPlanGet = fragmentReviewItineraryMParaTripPlan.get();
                    }

                    // With no plan, isTripReturn stays false and the count stays 0. A return-trip
                    // plan with 3 passengers gives textPassengerCount "3" and a VISIBLE
                    // constraintReturnJourney.
                    if (fragmentReviewItineraryMParaTripPlanGet != null) {
                        // read fragmentReviewItinerary.getMParaTripPlan().get().isTripReturn()
                        fragmentReviewItineraryMParaTripPlanIsTripReturn = fragmentReviewItineraryMParaTripPlanGet.isTripReturn();
                        // read fragmentReviewItinerary.MParaTripPlan.PassengerCount
                        fragmentReviewItineraryMParaTripPlanPassengerCount = fragmentReviewItineraryMParaTripPlanGet.getPassengerCount();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(fragmentReviewItineraryMParaTripPlanIsTripReturn) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read fragmentReviewItinerary.MParaTripPlan.isTripReturn() ? View.VISIBLE : View.GONE
                    fragmentReviewItineraryMParaTripPlanIsTripReturnViewVISIBLEViewGONE = ((fragmentReviewItineraryMParaTripPlanIsTripReturn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Integer.toString(fragmentReviewItinerary.MParaTripPlan.PassengerCount)
                    fragmentReviewItineraryMParaTripPlanPassengerCountInt0 = java.lang.Integer.toString(fragmentReviewItineraryMParaTripPlanPassengerCount);
            }


            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragmentReviewItinerary != null) {
                        // read fragmentReviewItinerary.getMShowAvailableBalance()
                        fragmentReviewItineraryMShowAvailableBalance = fragmentReviewItinerary.getMShowAvailableBalance();
                    }
                    // Slot 2 watches the ObservableBoolean itself, so a set() on it comes back
                    // through case 2 of onFieldChange.
                    updateRegistration(2, fragmentReviewItineraryMShowAvailableBalance);


                    if (fragmentReviewItineraryMShowAvailableBalance != null) {
                        // read fragmentReviewItinerary.getMShowAvailableBalance().get()
                        fragmentReviewItineraryMShowAvailableBalanceGet = fragmentReviewItineraryMShowAvailableBalance.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentReviewItineraryMShowAvailableBalanceGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read fragmentReviewItinerary.getMShowAvailableBalance().get() ? View.VISIBLE : View.GONE
                    fragmentReviewItineraryMShowAvailableBalanceViewVISIBLEViewGONE = ((fragmentReviewItineraryMShowAvailableBalanceGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its value was
        // recomputed in this pass; otherwise a default local would overwrite it.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.constraintPaymentDetails.setVisibility(fragmentReviewItineraryMShowAvailableBalanceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.constraintReturnJourney.setVisibility(fragmentReviewItineraryMParaTripPlanIsTripReturnViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPassengerCount, fragmentReviewItineraryMParaTripPlanPassengerCountInt0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDestinationName, fragmentReviewItineraryMDropoffNamefromItinerary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOriginName, fragmentReviewItineraryMPickupNamefromItinerary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReturnJourneyTimeDetails, fragmentReviewItineraryMReturnJourneyTimeDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTripDate, fragmentReviewItineraryMRequestDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTripDepartTime, fragmentReviewItineraryMRequestTime);
        }
        // Covers a balance change as well as a new fragment or full invalidation, since both
        // change the formatted payment text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPaymentType, textViewTextPassengerCountAndroidStringTextPassengercount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentReviewItinerary.MAvailableBalance
        flag 1 (0x2L): fragmentReviewItinerary.MParaTripPlan
        flag 2 (0x4L): fragmentReviewItinerary.MShowAvailableBalance
        flag 3 (0x8L): fragmentReviewItinerary
        flag 4 (0x10L): null
        flag 5 (0x20L): fragmentReviewItinerary.MParaTripPlan.isTripReturn() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): fragmentReviewItinerary.MParaTripPlan.isTripReturn() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): fragmentReviewItinerary.getMShowAvailableBalance().get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): fragmentReviewItinerary.getMShowAvailableBalance().get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
