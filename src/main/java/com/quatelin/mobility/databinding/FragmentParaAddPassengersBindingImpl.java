/*
 * Binds the add-passengers screen to its fragment: values read from the fragment's observable
 * fields set texts, text colors and visibilities, and three click listeners send taps back to
 * fragment methods. The shared state is the bit mask mDirtyFlags. Bits 0–6 stand for the seven
 * watched observables, bit 7 (0x80) for the fragment itself and bit 8 (0x100) for a full rebind.
 * setFragment, invalidateAll and the change handlers set bits under the object lock and ask for a
 * rebind. executeBindings later takes and clears the mask, re-reads and re-registers only the
 * values whose bits are set, then writes only the views those values feed.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.mobility.BR;
import com.quatelin.mobility.R;

/**
 * Implements the click Listener interface so that each OnClickListener built in the constructor
 * with ids 1–3 routes its tap into _internalCallbackOnClick with that id.
 */
public class FragmentParaAddPassengersBindingImpl extends FragmentParaAddPassengersBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to fixed slots 9–15 of the bindings array. These views carry no
        // binding expressions and are reached only by id, while slots 0–8 hold the views that are
        // bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_add_passengers_title, 9);
        sViewsWithIds.put(R.id.linear_main_passenger, 10);
        sViewsWithIds.put(R.id.text_main_passenger_label, 11);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.recycler_add_attendants, 12);
        sViewsWithIds.put(R.id.image_divider, 13);
        sViewsWithIds.put(com.quatelin.vajaunt.R.id.recycler_add_passengers, 14);
        sViewsWithIds.put(R.id.image_divider_2, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;

    public FragmentParaAddPassengersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, slots 0 to 15, which matches the highest index 15
        // read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentParaAddPassengersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding can watch, local field ids 0–6, which
        // are the cases handled in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each bound view carried so mapBindings could place it in the array; the
        // tags are not needed after mapping.
        this.buttonAddPassengers.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativeChipLayout.setTag(null);
        this.textAddAttendants.setTag(null);
        this.textAddPassengers.setTag(null);
        this.textAddPassengersCount.setTag(null);
        this.textAddPassengersSubtitle.setTag(null);
        this.textChipName.setTag(null);
        this.textMainPassengerName.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
        // Ids 1, 2 and 3 are the sourceId values matched in _internalCallbackOnClick: 1 is add
        // attendant, 2 is add passenger and 3 is the add-passengers button.
        mCallback16 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 3);
        // Runs last so the first executeBindings pass sees the full-rebind bit, attaches the
        // listeners and computes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Every test mask in executeBindings (0x1ff, 0x181,
                // 0x1e0, 0x1a0, 0x1c0 and so on) contains 0x100, so this one bit makes every
                // branch run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The mask is cleared only at the start of
            // executeBindings, so this returns true from a change until the next binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts, the same id setFragment passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken.
        if (3 == variableId) {
            setFragment((com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment Fragment) {
        // Every per-view mask includes 0x80. After a fragment swap, the next pass therefore
        // re-reads all seven observables from the new fragment and moves their registrations to
        // it.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of updating views at once. Several setter calls before
        // the next frame share a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings.
        // Returning true tells the caller a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMGuestsLimitNotReached((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragmentMMainPassengerName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentMAttendantsLimitNotReached((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFragmentMMainPassengerMobilityType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentMGuestsAllowed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFragmentMParaTripPlan((androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan>) object, fieldId);
            case 6 :
                return onChangeFragmentMPassengerLimit((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMGuestsLimitNotReached(androidx.databinding.ObservableBoolean FragmentMGuestsLimitNotReached, int fieldId) {
        // Only a whole-value notification (BR._all) sets bit 0x1. A notification with any other
        // field id is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMMainPassengerName(androidx.databinding.ObservableField<java.lang.String> FragmentMMainPassengerName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMAttendantsLimitNotReached(androidx.databinding.ObservableBoolean FragmentMAttendantsLimitNotReached, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMMainPassengerMobilityType(androidx.databinding.ObservableField<java.lang.String> FragmentMMainPassengerMobilityType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMGuestsAllowed(androidx.databinding.ObservableBoolean FragmentMGuestsAllowed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMParaTripPlan(androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan> FragmentMParaTripPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMPassengerLimit(androidx.databinding.ObservableInt FragmentMPassengerLimit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A change that arrives while views are being
        // written sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mFragment once so that the whole pass works with one fragment, even if setFragment
        // runs meanwhile.
        com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment fragment = mFragment;
        androidx.databinding.ObservableBoolean fragmentMGuestsLimitNotReached = null;
        boolean fragmentMGuestsLimitNotReachedGet = false;
        int textAddPassengersTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> fragmentMMainPassengerName = null;
        java.lang.String fragmentMMainPassengerNameGet = null;
        androidx.databinding.ObservableBoolean fragmentMAttendantsLimitNotReached = null;
        boolean fragmentMAttendantsLimitNotReachedGet = false;
        int textAddAttendantsTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> fragmentMMainPassengerMobilityType = null;
        java.lang.String fragmentMMainPassengerMobilityTypeGet = null;
        androidx.databinding.ObservableBoolean fragmentMGuestsAllowed = null;
        boolean fragmentMGuestsAllowedGet = false;
        int textAddPassengersVisibility = 0;
        androidx.databinding.ObservableField<com.quatelin.mobility.data.model.parabooking.ParaTripPlan> fragmentMParaTripPlan = null;
        com.quatelin.mobility.data.model.parabooking.ParaTripPlan fragmentMParaTripPlanGet = null;
        androidx.databinding.ObservableInt fragmentMPassengerLimit = null;
        int fragmentMPassengerLimitGet = 0;
        int fragmentMParaTripPlanGetPassengerCount = 0;
        java.lang.String attendantCountSuffix = null;
        java.lang.String attendantCount = null;
        java.lang.String textAddPassengersCountText = null;
        boolean custMobilityIdSet = false;
        int relativeChipLayoutVisibility = 0;
        java.lang.String textAddPassengersSubtitleText = null;

        // 0x1ff covers flags 0–8. Bits 9 and above are only ever set further down in this method,
        // on the local copy.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is flag 0 plus the fragment and full-rebind bits. Example: if only the
            // passenger name changed, the mask is 0x2, 0x2 & 0x181 is 0, and this color is not
            // recomputed.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (fragment != null) {
                        // read fragment.mGuestsLimitNotReached
                        fragmentMGuestsLimitNotReached = fragment.getMGuestsLimitNotReached();
                    }
                    // Ties slot 0 to whatever observable the fragment now returns, which can be
                    // null when there is no fragment. Its later changes then reach onFieldChange
                    // case 0.
                    updateRegistration(0, fragmentMGuestsLimitNotReached);


                    // With no observable the value stays false, so the conditional below picks
                    // color_grey.
                    if (fragmentMGuestsLimitNotReached != null) {
                        // read fragment.mGuestsLimitNotReached.get()
                        fragmentMGuestsLimitNotReachedGet = fragmentMGuestsLimitNotReached.get();
                    }
                // Records which side of the color conditional was chosen, 0x400 for true and 0x200
                // for false, matching flags 10 and 9 in the mapping.
                if((dirtyFlags & 0x181L) != 0) {
                    if(fragmentMGuestsLimitNotReachedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read fragment.mGuestsLimitNotReached.get() ? @color/color_dark : @color/color_grey
                    textAddPassengersTextColor = getColorFromResource(textAddPassengers, fragmentMGuestsLimitNotReachedGet ? R.color.color_dark : R.color.color_grey);
            }

            // With no fragment or no observable, the name stays null, and that null is what
            // setText receives for textMainPassengerName.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (fragment != null) {
                        // read fragment.mMainPassengerName
                        fragmentMMainPassengerName = fragment.getMMainPassengerName();
                    }
                    updateRegistration(1, fragmentMMainPassengerName);


                    if (fragmentMMainPassengerName != null) {
                        // read fragment.mMainPassengerName.get()
                        fragmentMMainPassengerNameGet = fragmentMMainPassengerName.get();
                    }
            }

            // Same pattern as the guests block, on slot 2. A missing observable gives false and so
            // the grey color; 0x10000 or 0x8000 records the chosen branch.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (fragment != null) {
                        // read fragment.mAttendantsLimitNotReached
                        fragmentMAttendantsLimitNotReached = fragment.getMAttendantsLimitNotReached();
                    }
                    updateRegistration(2, fragmentMAttendantsLimitNotReached);


                    if (fragmentMAttendantsLimitNotReached != null) {
                        // read fragment.mAttendantsLimitNotReached.get()
                        fragmentMAttendantsLimitNotReachedGet = fragmentMAttendantsLimitNotReached.get();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(fragmentMAttendantsLimitNotReachedGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read fragment.mAttendantsLimitNotReached.get() ? @color/color_dark : @color/color_grey
                    textAddAttendantsTextColor = getColorFromResource(textAddAttendants, fragmentMAttendantsLimitNotReachedGet ? R.color.color_dark : R.color.color_grey);
            }

            // Feeds textChipName. A null observable or null value leaves the chip text null.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (fragment != null) {
                        // read fragment.mMainPassengerMobilityType
                        fragmentMMainPassengerMobilityType = fragment.getMMainPassengerMobilityType();
                    }
                    updateRegistration(3, fragmentMMainPassengerMobilityType);


                    if (fragmentMMainPassengerMobilityType != null) {
                        // read fragment.mMainPassengerMobilityType.get()
                        fragmentMMainPassengerMobilityTypeGet = fragmentMMainPassengerMobilityType.get();
                    }
            }

            // A missing or false value gives View.GONE, so textAddPassengers takes no space in the
            // layout instead of only turning invisible.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (fragment != null) {
                        // read fragment.mGuestsAllowed
                        fragmentMGuestsAllowed = fragment.getMGuestsAllowed();
                    }
                    updateRegistration(4, fragmentMGuestsAllowed);


                    if (fragmentMGuestsAllowed != null) {
                        // read fragment.mGuestsAllowed.get()
                        fragmentMGuestsAllowedGet = fragmentMGuestsAllowed.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(fragmentMGuestsAllowedGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                        // read fragment.mGuestsAllowed.get() ? View.VISIBLE : View.GONE
                        textAddPassengersVisibility = ((fragmentMGuestsAllowedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1e0 is flags 5–8. The plan and the passenger limit are read together because the
            // count text combines both: a plan count of 2 and a limit of 4 give the plural string
            // for quantity 2, formatted with 2, followed by the suffix formatted with 4.
            if ((dirtyFlags & 0x1e0L) != 0) {


                    if (fragment != null) {
                        // read fragment.mParaTripPlan
                        fragmentMParaTripPlan = fragment.getMParaTripPlan();
                        // read fragment.mPassengerLimit
                        fragmentMPassengerLimit = fragment.getMPassengerLimit();
                    }
                    updateRegistration(5, fragmentMParaTripPlan);
                    updateRegistration(6, fragmentMPassengerLimit);


                    if (fragmentMParaTripPlan != null) {
                        // read fragment.mParaTripPlan.get()
                        fragmentMParaTripPlanGet = fragmentMParaTripPlan.get();
                    }
                    if (fragmentMPassengerLimit != null) {
                        // read fragment.mPassengerLimit.get()
                        fragmentMPassengerLimitGet = fragmentMPassengerLimit.get();
                    }


                    // With no plan the count stays 0, so the plural string is chosen and formatted
                    // for quantity 0.
                    if (fragmentMParaTripPlanGet != null) {
                        // read fragment.mParaTripPlan.get().getPassengerCount()
                        fragmentMParaTripPlanGetPassengerCount = fragmentMParaTripPlanGet.getPassengerCount();
                    }


                    // read textAddPassengersCount.resources.getString(R.string.msg_attendant_count_suffix, fragment.mPassengerLimit.get())
                    attendantCountSuffix = textAddPassengersCount.getResources().getString(R.string.msg_attendant_count_suffix, fragmentMPassengerLimitGet);

                    // read textAddPassengersCount.resources.getQuantityString(R.plurals.msg_attendant_count, fragment.mParaTripPlan.get().getPassengerCount(), fragment.mParaTripPlan.get().getPassengerCount())
                    attendantCount = textAddPassengersCount.getResources().getQuantityString(R.plurals.msg_attendant_count, fragmentMParaTripPlanGetPassengerCount, fragmentMParaTripPlanGetPassengerCount);

                    // read textAddPassengersCount.resources.getQuantityString(R.plurals.msg_attendant_count, fragment.mParaTripPlan.get().getPassengerCount(), fragment.mParaTripPlan.get().getPassengerCount())  +  textAddPassengersCount.resources.getString(R.string.msg_attendant_count_suffix, fragment.mPassengerLimit.get())
                    textAddPassengersCountText = (attendantCount) + (attendantCountSuffix);

                // 0x1a0 is the plan, fragment and full-rebind bits only. Example: a limit-only
                // change gives 0x40, which enters the 0x1e0 block above but leaves chip visibility
                // untouched because 0x40 & 0x1a0 is 0.
                if((dirtyFlags & 0x1a0L) != 0) {
                        // read fragment.mParaTripPlan.get().getCustMobilityId() > -1
                        custMobilityIdSet = ((fragmentMParaTripPlanGet != null ? fragmentMParaTripPlanGet.getCustMobilityId() : 0) > (-1));
                    // With no plan the fallback id is 0, which passes the > -1 test, so the chip
                    // stays visible. Only an id of -1 or below selects View.GONE.
                    if(custMobilityIdSet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }

                        // read fragment.mParaTripPlan.get().getCustMobilityId() > -1 ? View.VISIBLE : View.GONE
                        relativeChipLayoutVisibility = ((custMobilityIdSet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x1c0 is the limit, fragment and full-rebind bits, so a plan-only change (0x20)
                // skips the subtitle. The limit is passed twice because the format string takes
                // two arguments.
                if ((dirtyFlags & 0x1c0L) != 0) {
                    // read textAddPassengersSubtitle.resources.getString(R.string.dialog_add_attendants_subtitle, fragment.mPassengerLimit.get(), fragment.mPassengerLimit.get())
                    textAddPassengersSubtitleText = textAddPassengersSubtitle.getResources().getString(R.string.dialog_add_attendants_subtitle, fragmentMPassengerLimitGet, fragmentMPassengerLimitGet);
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on a full rebind. The callbacks read mFragment when tapped, so a later
            // fragment swap needs no new listeners.
            this.buttonAddPassengers.setOnClickListener(mCallback17);
            this.textAddAttendants.setOnClickListener(mCallback15);
            this.textAddPassengers.setOnClickListener(mCallback16);
        }
        // Each view write uses the same mask as the computation of its value. Without that match,
        // a view could be overwritten with a local still at its default (0, false or null) from a
        // block that did not run.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.relativeChipLayout.setVisibility(relativeChipLayoutVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.textAddAttendants.setTextColor(textAddAttendantsTextColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.textAddPassengers.setTextColor(textAddPassengersTextColor);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.textAddPassengers.setVisibility(textAddPassengersVisibility);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {
            // Uses the plan-or-limit mask 0x1e0, the same one under which the combined count text
            // was built.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddPassengersCount, textAddPassengersCountText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddPassengersSubtitle, textAddPassengersSubtitleText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textChipName, fragmentMMainPassengerMobilityTypeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMainPassengerName, fragmentMMainPassengerNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment fragment = mFragment;



        // sourceId is the id given to the OnClickListener in the constructor. A tap when no
        // fragment is set does nothing, and an unknown id falls through the switch silently.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // Case 1 comes from textAddAttendants, whose listener is mCallback15.
                if (fragmentJavaLangObjectNull) {
                    // fragment.onClickAddAttendant()
                    fragment.onClickAddAttendant();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // Case 2 comes from textAddPassengers, whose listener is mCallback16.
                if (fragmentJavaLangObjectNull) {
                    // fragment.onClickAddPassenger()
                    fragment.onClickAddPassenger();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // Case 3 comes from buttonAddPassengers, whose listener is mCallback17.
                if (fragmentJavaLangObjectNull) {
                    // fragment.onClickAddPassengersButton()
                    fragment.onClickAddPassengersButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.mGuestsLimitNotReached
        flag 1 (0x2L): fragment.mMainPassengerName
        flag 2 (0x4L): fragment.mAttendantsLimitNotReached
        flag 3 (0x8L): fragment.mMainPassengerMobilityType
        flag 4 (0x10L): fragment.mGuestsAllowed
        flag 5 (0x20L): fragment.mParaTripPlan
        flag 6 (0x40L): fragment.mPassengerLimit
        flag 7 (0x80L): fragment
        flag 8 (0x100L): null
        flag 9 (0x200L): fragment.mGuestsLimitNotReached.get() ? @color/color_dark : @color/color_grey
        flag 10 (0x400L): fragment.mGuestsLimitNotReached.get() ? @color/color_dark : @color/color_grey
        flag 11 (0x800L): fragment.mGuestsAllowed.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): fragment.mGuestsAllowed.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): fragment.mParaTripPlan.get().getCustMobilityId() > -1 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): fragment.mParaTripPlan.get().getCustMobilityId() > -1 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): fragment.mAttendantsLimitNotReached.get() ? @color/color_dark : @color/color_grey
        flag 16 (0x10000L): fragment.mAttendantsLimitNotReached.get() ? @color/color_dark : @color/color_grey
    flag mapping end*/
}
