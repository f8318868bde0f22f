/*
 * Wires the para trip review layout to a ParaReviewTripFragment. The constructor resolves the
 * views from the inflated tree, creates one click callback and marks everything dirty. Setting the
 * fragment or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * clears those bits under the lock, attaches the confirm listener on a full refresh, hands the
 * fragment to the included itinerary binding and then runs that child's bindings. A click on the
 * confirm button arrives in _internalCallbackOnClick, which calls bookJourney on whatever fragment
 * is set at that moment.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatelin.mobility.R;

public class FragmentParaTripplannerReviewBindingImpl extends FragmentParaTripplannerReviewBinding implements com.quatelin.mobility.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are seven binding slots; slot 1, the LinearLayout, includes the itinerary layout, and
    // that layout's binding lands in slot 3.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"para_trip_review_itinerary"},
            new int[] {3},
            new int[] {com.quatelin.mobility.R.layout.para_trip_review_itinerary});
    // Views found by id fill slots 4 to 6, while slots 0 to 2 are the root, the LinearLayout and
    // the confirm button, whose tags the constructor clears afterward.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.relativeLayout2, 4);
    sViewsWithIds.put(R.id.eta_icon, 5);
    sViewsWithIds.put(R.id.para_trip_details, 6);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  public FragmentParaTripplannerReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentParaTripplannerReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count because the included itinerary binding is the one observed
    // child, and onFieldChange handles it as field 0.
    super(bindingComponent, root, 1
      , (com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton) bindings[2]
      , (com.quatelin.mobility.util.EtaIcon) bindings[5]
      , (androidx.core.widget.NestedScrollView) bindings[6]
      , (com.quatelin.mobility.databinding.ParaTripReviewItineraryBinding) bindings[3]
      , (android.widget.RelativeLayout) bindings[4]
      );
    this.btnConfirm.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new com.quatelin.mobility.generated.callback.OnClickListener(this, 1);
    // Runs after the callback exists, because the full invalidation it starts is what attaches
    // that listener; the callback uses source id 1, the only one here, so the click handler does
    // not branch on sourceId.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x4 alone is enough, since executeBindings tests 0x4 for the
        // listener and 0x6 for the fragment push, so both steps run.
        mDirtyFlags = 0x4L;
    }
    // Invalidates the child as well; without this call the child's own values would not be
    // refreshed on a full rebind.
    paraTripViewBrief.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in the included binding counts as pending for this one too.
    if (paraTripViewBrief.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 7 is the only variable id accepted here; any other id returns false so the caller knows the
    // value was not applied.
    if (7 == variableId) {
      setFragmentTripPlannerReview((com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragmentTripPlannerReview(@Nullable com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment FragmentTripPlannerReview) {
    this.mFragmentTripPlannerReview = FragmentTripPlannerReview;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Notifies observers of property 7, the same id that setVariable accepts, then schedules the
    // rebind that pushes the new fragment into the child.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    paraTripViewBrief.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeParaTripViewBrief((com.quatelin.mobility.databinding.ParaTripReviewItineraryBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeParaTripViewBrief(com.quatelin.mobility.databinding.ParaTripReviewItineraryBinding ParaTripViewBrief, int fieldId) {
    // Only field id 0 from the child sets bit 0x1; any other field change is ignored and reported
    // as unhandled.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a setter running during the bind sets fresh
      // bits for the next pass instead of having them cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the fragment once, so both steps below use the same reference.
    com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment fragmentTripPlannerReview = mFragmentTripPlannerReview;

    if ((dirtyFlags & 0x4L) != 0) {

      this.btnConfirm.setOnClickListener(mCallback6);
    }
    // Example: after setFragmentTripPlannerReview only 0x2 is set, so the listener is left alone
    // but the new fragment, possibly null, is pushed into the itinerary binding; after
    // invalidateAll, 0x4 makes both steps run.
    if ((dirtyFlags & 0x6L) != 0) {

      this.paraTripViewBrief.setFragmentReviewItinerary(fragmentTripPlannerReview);
    }
    // Runs the child's pending bindings within this pass, whatever bits were set here.
    executeBindingsOn(paraTripViewBrief);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragmentTripPlannerReview
    com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment fragmentTripPlannerReview = mFragmentTripPlannerReview;
    // fragmentTripPlannerReview != null
    boolean fragmentTripPlannerReviewJavaLangObjectNull = false;



    // A click when no fragment is set, or after the fragment was replaced with null, does nothing.
    fragmentTripPlannerReviewJavaLangObjectNull = (fragmentTripPlannerReview) != (null);
    if (fragmentTripPlannerReviewJavaLangObjectNull) {




      fragmentTripPlannerReview.bookJourney();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): paraTripViewBrief
      flag 1 (0x2L): fragmentTripPlannerReview
      flag 2 (0x4L): null
    flag mapping end*/
}
