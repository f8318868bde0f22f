/*
 * Declares typed view references and the fragment variable for the add-funds layout, plus static
 * factories that inflate or bind that layout. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call ViewDataBinding's inflateInternal or bind with R.layout.fragment_add_funds and cast the
 * result to this type. setFragment is left to a subclass so it can mark its own dirty state and
 * schedule a rebind.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.addfunds.AddFundsFragment;
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton;

public abstract class FragmentAddFundsBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final MightyMorphinButton buttonAddFunds;

  @NonNull
  public final EditText editFundsAmount;

  @NonNull
  public final Group groupCardInfo;

  @NonNull
  public final ImageView imageCreditCard;

  @NonNull
  public final TextView textAvailableBalance;

  @NonNull
  public final TextView textCardNumPreview;

  @NonNull
  public final TextView textChangeCard;

  @NonNull
  public final TextView textEnterAmount;

  /**
   * Holds the fragment last given to setFragment; it is null until then, and getFragment returns
   * it as is.
   */
  @Bindable
  protected AddFundsFragment mFragment;

  /**
   * The view arguments are stored without checks, so the caller must supply every view to honour
   * the non-null annotations on the fields.
   */
  protected FragmentAddFundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableBalance, MightyMorphinButton buttonAddFunds, EditText editFundsAmount,
      Group groupCardInfo, ImageView imageCreditCard, TextView textAvailableBalance,
      TextView textCardNumPreview, TextView textChangeCard, TextView textEnterAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableBalance = availableBalance;
    this.buttonAddFunds = buttonAddFunds;
    this.editFundsAmount = editFundsAmount;
    this.groupCardInfo = groupCardInfo;
    this.imageCreditCard = imageCreditCard;
    this.textAvailableBalance = textAvailableBalance;
    this.textCardNumPreview = textCardNumPreview;
    this.textChangeCard = textChangeCard;
    this.textEnterAmount = textEnterAmount;
  }

  public abstract void setFragment(@Nullable AddFundsFragment fragment);

  @Nullable
  public AddFundsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAddFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated layout to root, while false only
    // uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddFundsBinding>inflateInternal(inflater, R.layout.fragment_add_funds, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentAddFundsBinding>inflateInternal(inflater, R.layout.fragment_add_funds, null, false, component);
  }

  public static FragmentAddFundsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddFundsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_add_funds.
    return (FragmentAddFundsBinding)bind(component, view, R.layout.fragment_add_funds);
  }
}
