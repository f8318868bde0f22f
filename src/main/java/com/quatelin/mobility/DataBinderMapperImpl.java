/*
 * Translates between layout resource IDs, view tags and binding classes for the 26 layouts listed
 * here. In getDataBinder, a layout ID goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local
 * number. The switch then picks the binding class for that number, and the view's tag must match
 * the expected string before a binding is built. getLayoutId runs the reverse path, from a tag
 * string back to a layout ID, through InnerLayoutIdLookup, and convertBrIdToString turns a numeric
 * binding-variable ID into its name through InnerBrLookup. Every table is static, filled once when
 * its class initializes, and only read afterwards.
 */
package com.quatelin.mobility;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.databinding.ActivityAdaCheckBindingImpl;
import com.quatelin.mobility.databinding.ActivityAdaVerificationBindingImpl;
import com.quatelin.mobility.databinding.ActivityCrashScreenBindingImpl;
import com.quatelin.mobility.databinding.ActivityHiddenUrlBindingImpl;
import com.quatelin.mobility.databinding.ActivitySecretMenuInfoBindingImpl;
import com.quatelin.mobility.databinding.AdaCheckOptionBindingImpl;
import com.quatelin.mobility.databinding.CustomNumberPickerBindingImpl;
import com.quatelin.mobility.databinding.FragmentAccountProfileBindingImpl;
import com.quatelin.mobility.databinding.FragmentAccountProfileEditBindingImpl;
import com.quatelin.mobility.databinding.FragmentAddFundsBindingImpl;
import com.quatelin.mobility.databinding.FragmentChangePasswordBindingImpl;
import com.quatelin.mobility.databinding.FragmentDateTimePickerBindingImpl;
import com.quatelin.mobility.databinding.FragmentFurtherInfoBindingImpl;
import com.quatelin.mobility.databinding.FragmentJourneyOptionsBindingImpl;
import com.quatelin.mobility.databinding.FragmentParaAddPassengersBindingImpl;
import com.quatelin.mobility.databinding.FragmentParaDateTimePickerBindingImpl;
import com.quatelin.mobility.databinding.FragmentParaLocationInputBindingImpl;
import com.quatelin.mobility.databinding.FragmentParaMobilityTypeSelectionBindingImpl;
import com.quatelin.mobility.databinding.FragmentParaSelectAddressesBindingImpl;
import com.quatelin.mobility.databinding.FragmentParaTripplannerReviewBindingImpl;
import com.quatelin.mobility.databinding.FragmentPayMethodSelectListBindingImpl;
import com.quatelin.mobility.databinding.FragmentSelectAddressPinDropBindingImpl;
import com.quatelin.mobility.databinding.FragmentSettingsMenuBindingImpl;
import com.quatelin.mobility.databinding.FragmentWalletBindingImpl;
import com.quatelin.mobility.databinding.ParaTripReviewItineraryBindingImpl;
import com.quatelin.mobility.databinding.ViewListItemButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method answers only from the tables in this class; a null or 0 result means the
 * input is not one of these layouts or IDs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs run 1 through 26 with no gaps or repeats, and each must stay above 0 because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder treats as not one of these
   * layouts. A new layout needs a new constant, a put in the static block below, a case in the
   * switch and an entry in InnerLayoutIdLookup, or one of the paths will miss it.
   */
  private static final int LAYOUT_ACTIVITYADACHECK = 1;

  private static final int LAYOUT_ACTIVITYADAVERIFICATION = 2;

  private static final int LAYOUT_ACTIVITYCRASHSCREEN = 3;

  private static final int LAYOUT_ACTIVITYHIDDENURL = 4;

  private static final int LAYOUT_ACTIVITYSECRETMENUINFO = 5;

  private static final int LAYOUT_ADACHECKOPTION = 6;

  private static final int LAYOUT_CUSTOMNUMBERPICKER = 7;

  private static final int LAYOUT_FRAGMENTACCOUNTPROFILE = 8;

  private static final int LAYOUT_FRAGMENTACCOUNTPROFILEEDIT = 9;

  private static final int LAYOUT_FRAGMENTADDFUNDS = 10;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 11;

  private static final int LAYOUT_FRAGMENTDATETIMEPICKER = 12;

  private static final int LAYOUT_FRAGMENTFURTHERINFO = 13;

  private static final int LAYOUT_FRAGMENTJOURNEYOPTIONS = 14;

  private static final int LAYOUT_FRAGMENTPARAADDPASSENGERS = 15;

  private static final int LAYOUT_FRAGMENTPARADATETIMEPICKER = 16;

  private static final int LAYOUT_FRAGMENTPARALOCATIONINPUT = 17;

  private static final int LAYOUT_FRAGMENTPARAMOBILITYTYPESELECTION = 18;

  private static final int LAYOUT_FRAGMENTPARASELECTADDRESSES = 19;

  private static final int LAYOUT_FRAGMENTPARATRIPPLANNERREVIEW = 20;

  private static final int LAYOUT_FRAGMENTPAYMETHODSELECTLIST = 21;

  private static final int LAYOUT_FRAGMENTSELECTADDRESSPINDROP = 22;

  private static final int LAYOUT_FRAGMENTSETTINGSMENU = 23;

  private static final int LAYOUT_FRAGMENTWALLET = 24;

  private static final int LAYOUT_PARATRIPREVIEWITINERARY = 25;

  private static final int LAYOUT_VIEWLISTITEMBUTTON = 26;

  /**
   * Keyed by R.layout resource ID and valued by the local constants above; 26 is only the initial
   * capacity, so adding entries does not fail.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Runs once at class initialization, before any getDataBinder call can read the table; each
    // R.layout ID should appear once, since a second put with the same key overwrites the first
    // mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ada_check, LAYOUT_ACTIVITYADACHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ada_verification, LAYOUT_ACTIVITYADAVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crash_screen, LAYOUT_ACTIVITYCRASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hidden_url, LAYOUT_ACTIVITYHIDDENURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secret_menu_info, LAYOUT_ACTIVITYSECRETMENUINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ada_check_option, LAYOUT_ADACHECKOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_number_picker, LAYOUT_CUSTOMNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_profile, LAYOUT_FRAGMENTACCOUNTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_profile_edit, LAYOUT_FRAGMENTACCOUNTPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_funds, LAYOUT_FRAGMENTADDFUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_time_picker, LAYOUT_FRAGMENTDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_further_info, LAYOUT_FRAGMENTFURTHERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journey_options, LAYOUT_FRAGMENTJOURNEYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_para_add_passengers, LAYOUT_FRAGMENTPARAADDPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_para_date_time_picker, LAYOUT_FRAGMENTPARADATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_para_location_input, LAYOUT_FRAGMENTPARALOCATIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_para_mobility_type_selection, LAYOUT_FRAGMENTPARAMOBILITYTYPESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_para_select_addresses, LAYOUT_FRAGMENTPARASELECTADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_para_tripplanner_review, LAYOUT_FRAGMENTPARATRIPPLANNERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_method_select_list, LAYOUT_FRAGMENTPAYMETHODSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_address_pin_drop, LAYOUT_FRAGMENTSELECTADDRESSPINDROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_menu, LAYOUT_FRAGMENTSETTINGSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.para_trip_review_itinerary, LAYOUT_PARATRIPREVIEWITINERARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_list_item_button, LAYOUT_VIEWLISTITEMBUTTON);
  }

  /**
   * Builds the binding for a single root view: returns null for a layout ID not in the table,
   * throws RuntimeException if the view has no tag, and throws IllegalArgumentException if the tag
   * does not match the layout's expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys yield 0, for example an R.layout ID not listed above, so the check below sends
    // that case straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so an untagged view of
      // an unlisted layout still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a fixed string of the form "layout/<layout name>_0"; for
      // R.layout.fragment_wallet the local ID is 24, and only the tag "layout/fragment_wallet_0"
      // produces a FragmentWalletBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADACHECK: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison instead of raising a ClassCastException.
          if ("layout/activity_ada_check_0".equals(tag)) {
            return new ActivityAdaCheckBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatch between the inflated view and the
          // requested layout ID can be traced.
          throw new IllegalArgumentException("The tag for activity_ada_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADAVERIFICATION: {
          if ("layout/activity_ada_verification_0".equals(tag)) {
            return new ActivityAdaVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ada_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCRASHSCREEN: {
          if ("layout/activity_crash_screen_0".equals(tag)) {
            return new ActivityCrashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHIDDENURL: {
          if ("layout/activity_hidden_url_0".equals(tag)) {
            return new ActivityHiddenUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hidden_url is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECRETMENUINFO: {
          if ("layout/activity_secret_menu_info_0".equals(tag)) {
            return new ActivitySecretMenuInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secret_menu_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ADACHECKOPTION: {
          if ("layout/ada_check_option_0".equals(tag)) {
            return new AdaCheckOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ada_check_option is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNUMBERPICKER: {
          if ("layout/custom_number_picker_0".equals(tag)) {
            return new CustomNumberPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_number_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTPROFILE: {
          if ("layout/fragment_account_profile_0".equals(tag)) {
            return new FragmentAccountProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTPROFILEEDIT: {
          if ("layout/fragment_account_profile_edit_0".equals(tag)) {
            return new FragmentAccountProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDFUNDS: {
          if ("layout/fragment_add_funds_0".equals(tag)) {
            return new FragmentAddFundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_funds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATETIMEPICKER: {
          if ("layout/fragment_date_time_picker_0".equals(tag)) {
            return new FragmentDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFURTHERINFO: {
          if ("layout/fragment_further_info_0".equals(tag)) {
            return new FragmentFurtherInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_further_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEYOPTIONS: {
          if ("layout/fragment_journey_options_0".equals(tag)) {
            return new FragmentJourneyOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journey_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARAADDPASSENGERS: {
          if ("layout/fragment_para_add_passengers_0".equals(tag)) {
            return new FragmentParaAddPassengersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_para_add_passengers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARADATETIMEPICKER: {
          if ("layout/fragment_para_date_time_picker_0".equals(tag)) {
            return new FragmentParaDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_para_date_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARALOCATIONINPUT: {
          if ("layout/fragment_para_location_input_0".equals(tag)) {
            return new FragmentParaLocationInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_para_location_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARAMOBILITYTYPESELECTION: {
          if ("layout/fragment_para_mobility_type_selection_0".equals(tag)) {
            return new FragmentParaMobilityTypeSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_para_mobility_type_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARASELECTADDRESSES: {
          if ("layout/fragment_para_select_addresses_0".equals(tag)) {
            return new FragmentParaSelectAddressesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_para_select_addresses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARATRIPPLANNERREVIEW: {
          if ("layout/fragment_para_tripplanner_review_0".equals(tag)) {
            return new FragmentParaTripplannerReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_para_tripplanner_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMETHODSELECTLIST: {
          if ("layout/fragment_pay_method_select_list_0".equals(tag)) {
            return new FragmentPayMethodSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_method_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTADDRESSPINDROP: {
          if ("layout/fragment_select_address_pin_drop_0".equals(tag)) {
            return new FragmentSelectAddressPinDropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_address_pin_drop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSMENU: {
          if ("layout/fragment_settings_menu_0".equals(tag)) {
            return new FragmentSettingsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new FragmentWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_PARATRIPREVIEWITINERARY: {
          if ("layout/para_trip_review_itinerary_0".equals(tag)) {
            return new ParaTripReviewItineraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for para_trip_review_itinerary is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLISTITEMBUTTON: {
          if ("layout/view_list_item_button_0".equals(tag)) {
            return new ViewListItemButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list_item_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local ID
    // from 1 to 26 either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Variant for a layout given as several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout ID an untagged first view still raises RuntimeException, the same as in
      // the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so no layout is bound through this method: a known layout with a
      // tagged first view falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    // Null here covers both unknown layout IDs and the fall-through from the empty switch.
    return null;
  }

  /**
   * Reverse of the binding path: turns a view tag back into its R.layout ID.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; 0 is also the answer for any tag the map does
    // not hold.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the map is filled on
    // demand. For example, "layout/fragment_wallet_0" yields R.layout.fragment_wallet, while
    // "layout/fragment_wallet_1" is absent and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the explicit check before
    // returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable ID into its stored name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key with no mapping, so any ID outside 0 through 10 comes
    // back as null: 4 gives "adaCheckActivity", and 11 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers beyond this one: a single, freshly created instance of the androidx
   * base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    /**
     * 12 is only the initial capacity; the block below puts 11 entries at keys 0 through 10.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // convertBrIdToString returns these names as stored, with no range check, so each key must
      // keep matching the numeric ID its callers pass in.
      sKeys.put(0, "_all");
      sKeys.put(1, "displayBreak");
      sKeys.put(2, "note");
      sKeys.put(3, "fragment");
      sKeys.put(4, "adaCheckActivity");
      sKeys.put(5, "activity");
      sKeys.put(6, "appName");
      sKeys.put(7, "fragmentTripPlannerReview");
      sKeys.put(8, "title");
      sKeys.put(9, "body");
      sKeys.put(10, "fragmentReviewItinerary");
    }
  }

  /**
   * Holder class for the tag-to-layout map read only by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings the getDataBinder switch checks, so getLayoutId and
     * getDataBinder agree only while both use identical strings.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each entry pairs a tag with its R.layout ID; the 26 entries cover the same layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP, one per local constant.
      sKeys.put("layout/activity_ada_check_0", R.layout.activity_ada_check);
      sKeys.put("layout/activity_ada_verification_0", R.layout.activity_ada_verification);
      sKeys.put("layout/activity_crash_screen_0", R.layout.activity_crash_screen);
      sKeys.put("layout/activity_hidden_url_0", R.layout.activity_hidden_url);
      sKeys.put("layout/activity_secret_menu_info_0", R.layout.activity_secret_menu_info);
      sKeys.put("layout/ada_check_option_0", R.layout.ada_check_option);
      sKeys.put("layout/custom_number_picker_0", R.layout.custom_number_picker);
      sKeys.put("layout/fragment_account_profile_0", R.layout.fragment_account_profile);
      sKeys.put("layout/fragment_account_profile_edit_0", R.layout.fragment_account_profile_edit);
      sKeys.put("layout/fragment_add_funds_0", R.layout.fragment_add_funds);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_date_time_picker_0", R.layout.fragment_date_time_picker);
      sKeys.put("layout/fragment_further_info_0", R.layout.fragment_further_info);
      sKeys.put("layout/fragment_journey_options_0", R.layout.fragment_journey_options);
      sKeys.put("layout/fragment_para_add_passengers_0", R.layout.fragment_para_add_passengers);
      sKeys.put("layout/fragment_para_date_time_picker_0", R.layout.fragment_para_date_time_picker);
      sKeys.put("layout/fragment_para_location_input_0", R.layout.fragment_para_location_input);
      sKeys.put("layout/fragment_para_mobility_type_selection_0", R.layout.fragment_para_mobility_type_selection);
      sKeys.put("layout/fragment_para_select_addresses_0", R.layout.fragment_para_select_addresses);
      sKeys.put("layout/fragment_para_tripplanner_review_0", R.layout.fragment_para_tripplanner_review);
      sKeys.put("layout/fragment_pay_method_select_list_0", R.layout.fragment_pay_method_select_list);
      sKeys.put("layout/fragment_select_address_pin_drop_0", R.layout.fragment_select_address_pin_drop);
      sKeys.put("layout/fragment_settings_menu_0", R.layout.fragment_settings_menu);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/para_trip_review_itinerary_0", R.layout.para_trip_review_itinerary);
      sKeys.put("layout/view_list_item_button_0", R.layout.view_list_item_button);
    }
  }
}
