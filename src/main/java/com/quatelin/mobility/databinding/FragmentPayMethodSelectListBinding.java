/*
 * Declares the typed handle for the payment method selection layout. It exposes the layout's
 * constraint containers, visibility groups, guidelines, radio buttons, card list and labels as
 * final fields, plus the PaymentMethodFragment variable they are bound to. The inflate and bind
 * factories all resolve to the fragment_pay_method_select_list resource.
 * FragmentPayMethodSelectListBindingImpl fills the constructor from its slot array and implements
 * setFragment, which drives the visibility and click handling of four of these views. The
 * remaining views get no bound values and are only exposed to the code that holds the binding.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.purchase.PaymentMethodFragment;

public abstract class FragmentPayMethodSelectListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintPayBalance;

  /**
   * Clicking this container calls onCashClick on the bound fragment, if one is set.
   */
  @NonNull
  public final ConstraintLayout constraintPayCash;

  @NonNull
  public final ConstraintLayout constraintPaymentBalance;

  @NonNull
  public final ConstraintLayout constraintPaymentCard;

  @NonNull
  public final ConstraintLayout constraintPaymentCash;

  /**
   * Shown only when the fragment reports walletEnabled; it is hidden with GONE otherwise,
   * including when no fragment is set.
   */
  @NonNull
  public final Group groupPayMethodsBalance;

  /**
   * Shown only when the fragment reports cashOption; it is hidden with GONE otherwise, including
   * when no fragment is set.
   */
  @NonNull
  public final Group groupPayMethodsCash;

  /**
   * None of the guidelines receives a bound value or a listener; each is only handed through the
   * constructor.
   */
  @NonNull
  public final Guideline guideBalanceLeft;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideCardsLeft;

  @NonNull
  public final Guideline guideCashLeft;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guidePayBalanceLeft;

  @NonNull
  public final Guideline guidePayBalanceRight;

  @NonNull
  public final Guideline guidePayCashLeft;

  @NonNull
  public final Guideline guidePayCashRight;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * Neither radio button has a bound checked state or a listener, so choosing between them is left
   * to the code that holds this binding.
   */
  @NonNull
  public final RadioButton radioPayBalance;

  @NonNull
  public final RadioButton radioPayCash;

  /**
   * No adapter or items are bound here, so whoever owns the binding has to populate the card list.
   */
  @NonNull
  public final RecyclerView recyclerPaymentCardList;

  /**
   * Both clickable and conditional: a click calls addNewPaymentMethod, and the label is hidden
   * with GONE when the fragment reports cashOnlyOption.
   */
  @NonNull
  public final TextView textAlternativeCard;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textPayBalance;

  @NonNull
  public final TextView textPayBoarding;

  @NonNull
  public final TextView textPayCash;

  @NonNull
  public final TextView textPaymentBalance;

  @NonNull
  public final TextView textPaymentCards;

  @NonNull
  public final TextView textPaymentCash;

  /**
   * The click handlers read this field at click time, so replacing the fragment redirects later
   * clicks without attaching new listeners.
   */
  @Bindable
  protected PaymentMethodFragment mFragment;

  protected FragmentPayMethodSelectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintPayBalance, ConstraintLayout constraintPayCash,
      ConstraintLayout constraintPaymentBalance, ConstraintLayout constraintPaymentCard,
      ConstraintLayout constraintPaymentCash, Group groupPayMethodsBalance, Group groupPayMethodsCash,
      Guideline guideBalanceLeft, Guideline guideBottom, Guideline guideCardsLeft,
      Guideline guideCashLeft, Guideline guideLeft, Guideline guidePayBalanceLeft,
      Guideline guidePayBalanceRight, Guideline guidePayCashLeft, Guideline guidePayCashRight,
      Guideline guideRight, Guideline guideTop, RadioButton radioPayBalance, RadioButton radioPayCash,
      RecyclerView recyclerPaymentCardList, TextView textAlternativeCard, TextView textBalance,
      TextView textPayBalance, TextView textPayBoarding, TextView textPayCash,
      TextView textPaymentBalance, TextView textPaymentCards, TextView textPaymentCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintPayBalance = constraintPayBalance;
    this.constraintPayCash = constraintPayCash;
    this.constraintPaymentBalance = constraintPaymentBalance;
    this.constraintPaymentCard = constraintPaymentCard;
    this.constraintPaymentCash = constraintPaymentCash;
    this.groupPayMethodsBalance = groupPayMethodsBalance;
    this.groupPayMethodsCash = groupPayMethodsCash;
    this.guideBalanceLeft = guideBalanceLeft;
    this.guideBottom = guideBottom;
    this.guideCardsLeft = guideCardsLeft;
    this.guideCashLeft = guideCashLeft;
    this.guideLeft = guideLeft;
    this.guidePayBalanceLeft = guidePayBalanceLeft;
    this.guidePayBalanceRight = guidePayBalanceRight;
    this.guidePayCashLeft = guidePayCashLeft;
    this.guidePayCashRight = guidePayCashRight;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.radioPayBalance = radioPayBalance;
    this.radioPayCash = radioPayCash;
    this.recyclerPaymentCardList = recyclerPaymentCardList;
    this.textAlternativeCard = textAlternativeCard;
    this.textBalance = textBalance;
    this.textPayBalance = textPayBalance;
    this.textPayBoarding = textPayBoarding;
    this.textPayCash = textPayCash;
    this.textPaymentBalance = textPaymentBalance;
    this.textPaymentCards = textPaymentCards;
    this.textPaymentCash = textPaymentCash;
  }

  /**
   * Implemented in the subclass, which stores the fragment, sets its dirty bit, notifies property
   * 3 and requests a rebind.
   */
  public abstract void setFragment(@Nullable PaymentMethodFragment fragment);

  @Nullable
  public PaymentMethodFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPayMethodSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and lands in the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayMethodSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayMethodSelectListBinding>inflateInternal(inflater, R.layout.fragment_pay_method_select_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayMethodSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayMethodSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<FragmentPayMethodSelectListBinding>inflateInternal(inflater, R.layout.fragment_pay_method_select_list, null, false, component);
  }

  public static FragmentPayMethodSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayMethodSelectListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of fragment_pay_method_select_list.
    return (FragmentPayMethodSelectListBinding)bind(component, view, R.layout.fragment_pay_method_select_list);
  }
}
