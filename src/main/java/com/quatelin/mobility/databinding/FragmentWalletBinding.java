/*
 * Declares the binding for the fragment_wallet layout: public final references to a card, six text
 * views and a button, plus a bindable WalletFragment slot. The static inflate and bind methods
 * create or attach a binding for that one layout and return it typed, and the concrete subclass
 * supplies setFragment.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.wallet.WalletFragment;

public abstract class FragmentWalletBinding extends ViewDataBinding {

  @NonNull
  public final Button btnAddFunds;

  @NonNull
  public final CardView cardWalletContainer;

  @NonNull
  public final TextView textAvailableAmount;

  @NonNull
  public final TextView textAvailableBalance;

  @NonNull
  public final TextView textBalanceUpdated;

  @NonNull
  public final TextView textReservedAmount;

  @NonNull
  public final TextView textReservedBalance;

  @Bindable
  protected WalletFragment mFragment;

  /**
   * Called by the concrete subclass with views already found in the layout. _localFieldCount sizes
   * the base class's table of observed fields.
   */
  protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddFunds, CardView cardWalletContainer, TextView textAvailableAmount,
      TextView textAvailableBalance, TextView textBalanceUpdated, TextView textReservedAmount,
      TextView textReservedBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFunds = btnAddFunds;
    this.cardWalletContainer = cardWalletContainer;
    this.textAvailableAmount = textAvailableAmount;
    this.textAvailableBalance = textAvailableBalance;
    this.textBalanceUpdated = textBalanceUpdated;
    this.textReservedAmount = textReservedAmount;
    this.textReservedBalance = textReservedBalance;
  }

  public abstract void setFragment(@Nullable WalletFragment Fragment);

  @Nullable
  public WalletFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates fragment_wallet with the default component. The parent supplies layout parameters,
   * and the view is added to it only when attachToParent is true.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, null, false, component);
  }

  /**
   * Binds an already inflated fragment_wallet view with the default component and casts the result
   * to this type.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalletBinding)bind(component, view, R.layout.fragment_wallet);
  }
}
