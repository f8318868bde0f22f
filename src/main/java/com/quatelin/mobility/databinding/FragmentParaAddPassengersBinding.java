/*
 * Holds typed references to the views of fragment_para_add_passengers and one bindable
 * ParaAddPassengersFragment variable, plus static factories that inflate or bind that layout.
 * There are two RecyclerViews, one for passengers and one for attendants, alongside the main
 * passenger row and a chip area. The setter is abstract and the getter reads the protected field.
 * Factories without a component pass DataBindingUtil.getDefaultComponent(). The others call
 * inflateInternal or bind with R.layout.fragment_para_add_passengers.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment;

/**
 * Base binding for fragment_para_add_passengers. It exposes the views that have ids as fields,
 * plus one bindable ParaAddPassengersFragment variable.
 */
public abstract class FragmentParaAddPassengersBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor.
   */
  @NonNull
  public final Button buttonAddPassengers;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View imageDivider;

  @NonNull
  public final View imageDivider2;

  @NonNull
  public final LinearLayout linearMainPassenger;

  /**
   * The two RecyclerView fields are separate lists; code filling one leaves the other untouched.
   */
  @NonNull
  public final RecyclerView recyclerAddAttendants;

  @NonNull
  public final RecyclerView recyclerAddPassengers;

  @NonNull
  public final RelativeLayout relativeChipLayout;

  @NonNull
  public final TextView textAddAttendants;

  @NonNull
  public final TextView textAddPassengers;

  @NonNull
  public final TextView textAddPassengersCount;

  @NonNull
  public final TextView textAddPassengersSubtitle;

  @NonNull
  public final TextView textAddPassengersTitle;

  @NonNull
  public final TextView textChipName;

  @NonNull
  public final TextView textMainPassengerLabel;

  @NonNull
  public final TextView textMainPassengerName;

  @Bindable
  protected ParaAddPassengersFragment mFragment;

  /**
   * _localFieldCount sizes the base class's listener table. The fifteen views must come from this
   * layout in parameter order.
   */
  protected FragmentParaAddPassengersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAddPassengers, View imageDivider, View imageDivider2,
      LinearLayout linearMainPassenger, RecyclerView recyclerAddAttendants,
      RecyclerView recyclerAddPassengers, RelativeLayout relativeChipLayout,
      TextView textAddAttendants, TextView textAddPassengers, TextView textAddPassengersCount,
      TextView textAddPassengersSubtitle, TextView textAddPassengersTitle, TextView textChipName,
      TextView textMainPassengerLabel, TextView textMainPassengerName) {
    // The base class is set up before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddPassengers = buttonAddPassengers;
    this.imageDivider = imageDivider;
    this.imageDivider2 = imageDivider2;
    this.linearMainPassenger = linearMainPassenger;
    this.recyclerAddAttendants = recyclerAddAttendants;
    this.recyclerAddPassengers = recyclerAddPassengers;
    this.relativeChipLayout = relativeChipLayout;
    this.textAddAttendants = textAddAttendants;
    this.textAddPassengers = textAddPassengers;
    this.textAddPassengersCount = textAddPassengersCount;
    this.textAddPassengersSubtitle = textAddPassengersSubtitle;
    this.textAddPassengersTitle = textAddPassengersTitle;
    this.textChipName = textChipName;
    this.textMainPassengerLabel = textMainPassengerLabel;
    this.textMainPassengerName = textMainPassengerName;
  }

  /**
   * Abstract: the concrete binding stores the fragment and decides when to rebind.
   */
  public abstract void setFragment(@Nullable ParaAddPassengersFragment fragment);

  @Nullable
  public ParaAddPassengersFragment getFragment() {
    // Returns the stored fragment, or null if nothing was stored.
    return mFragment;
  }

  @NonNull
  public static FragmentParaAddPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaAddPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses root to build the top view's layout
    // params.
    return ViewDataBinding.<FragmentParaAddPassengersBinding>inflateInternal(inflater, R.layout.fragment_para_add_passengers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParaAddPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaAddPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached inflate: the top view's layout_ attributes are not applied until it gets a
    // parent.
    return ViewDataBinding.<FragmentParaAddPassengersBinding>inflateInternal(inflater, R.layout.fragment_para_add_passengers, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones.
   */
  public static FragmentParaAddPassengersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParaAddPassengersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_para_add_passengers for this cast to hold.
    return (FragmentParaAddPassengersBinding)bind(component, view, R.layout.fragment_para_add_passengers);
  }
}
