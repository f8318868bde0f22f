/*
 * Declares a Dagger subcomponent, scoped with @PerActivity and built from ActivityModule, through
 * which screens and one service get their @Inject fields filled. Each method takes the concrete
 * class to fill: a caller passes itself, and Dagger sets that object's @Inject fields and calls
 * its @Inject methods, including those declared in its superclasses. Bindings scoped @PerActivity
 * yield one instance per component instance, so objects injected through the same instance share
 * them and objects injected through different instances do not.
 */
package com.quatelin.mobility.injection.component;

import com.quatelin.mobility.injection.module.ActivityModule;
import com.quatelin.mobility.injection.scope.PerActivity;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.ui.addfunds.AddFundsFragment;
import com.quatelin.mobility.ui.auth.AdaCheckActivity;
import com.quatelin.mobility.ui.auth.AdaVerificationActivity;
import com.quatelin.mobility.ui.auth.AuthActivity;
import com.quatelin.mobility.ui.auth.ForgotPasswordActivity;
import com.quatelin.mobility.ui.auth.LoginFragment;
import com.quatelin.mobility.ui.auth.SignupFragment;
import com.quatelin.mobility.ui.auth.ValidateEmailActivity;
import com.quatelin.mobility.ui.common.ResourceFragment;
import com.quatelin.mobility.ui.crash.CrashScreenActivity;
import com.quatelin.mobility.ui.fare.FareFragment;
import com.quatelin.mobility.ui.favourites.FavouritesFragment;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.mypasses.MyPassesFragment;
import com.quatelin.mobility.ui.mypasses.onboarding.OnBoardingMyPassesActivity;
import com.quatelin.mobility.ui.nearbystops.detail.StopDetailFragment;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaLocationInputFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddMobilityAidsFragment;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment;
import com.quatelin.mobility.ui.paymentcards.CardDetailsFragment;
import com.quatelin.mobility.ui.paymentcards.CardsListFragment;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsFragment;
import com.quatelin.mobility.ui.purchase.PaymentCardFragment;
import com.quatelin.mobility.ui.purchase.PaymentCardsListFragment;
import com.quatelin.mobility.ui.purchase.PaymentConfirmedFragment;
import com.quatelin.mobility.ui.purchase.PaymentFragment;
import com.quatelin.mobility.ui.purchase.PaymentMethodFragment;
import com.quatelin.mobility.ui.secretmenu.AppFeatureActivity;
import com.quatelin.mobility.ui.secretmenu.BusinessRuleActivity;
import com.quatelin.mobility.ui.secretmenu.SecretMenuActivity;
import com.quatelin.mobility.ui.settings.SettingsMenuFragment;
import com.quatelin.mobility.ui.settings.info.FurtherInfoFragment;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment;
import com.quatelin.mobility.ui.settings.profile.password.ChangePasswordFragment;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.mobility.ui.termsandprivacy.TermsPrivacyActivity;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationActivity;
import com.quatelin.mobility.ui.ticketing.activation.TicketBackFragment;
import com.quatelin.mobility.ui.ticketing.activation.TicketFrontFragment;
import com.quatelin.mobility.ui.ticketing.activation.TicketGroupFrontFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassCountFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassSelectFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassSummaryFragment;
import com.quatelin.mobility.ui.tripbooking.ReviewTripFragment;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddMobilityAidsFragment;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddPassengersFragment;
import com.quatelin.mobility.ui.tripbooking.onboarding.OnBoardingTripBookingActivity;
import com.quatelin.mobility.ui.tripplanner.DateTimePickerFragment;
import com.quatelin.mobility.ui.tripplanner.JourneyOptionsFragment;
import com.quatelin.mobility.ui.tripplanner.LocationInputFragment;
import com.quatelin.mobility.ui.tripplanner.SelectAddressFragment;
import com.quatelin.mobility.ui.tripplanner.SelectLocationFragment;
import com.quatelin.mobility.ui.tripplanner.TripDetailsFragment;
import com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment;
import com.quatelin.mobility.ui.trips.MyTripsFragment;
import com.quatelin.mobility.ui.wallet.WalletFragment;
import com.quatelin.mobility.ui.wallet.onboardingwallet.OnBoardingWalletActivity;

import dagger.Subcomponent;

/**
 * This component injects dependencies into activities, fragments and services across the application
 */
@PerActivity
@Subcomponent(modules = {ActivityModule.class})
public interface ActivityComponent {

    // Dagger picks the overload by the static type of the argument, so a subclass passed here gets
    // only the members declared on RiderItemPollService and its supertypes, not those of its own.
    void inject(RiderItemPollService service);

    void inject(AddFundsFragment fragment);

    void inject(AdaCheckActivity activity);

    void inject(AdaVerificationActivity activity);

    void inject(AuthActivity activity);

    // Parameter names play no part in resolution; Java chooses by type, and two methods taking the
    // same type would not compile.
    void inject(ForgotPasswordActivity forgotpassword);

    void inject(LoginFragment login);

    void inject(SignupFragment signup);

    void inject(ValidateEmailActivity validateemail);

    void inject(ResourceFragment webview);

    void inject(CrashScreenActivity crashscreen);

    void inject(FareFragment fragment);

    void inject(FavouritesFragment fragment);

    // Activities, fragments and services are created by the platform, so Dagger cannot call their
    // constructors; these methods are how their fields get filled after creation.
    void inject(MainActivity activity);

    void inject(MyPassesFragment fragment);

    void inject(OnBoardingMyPassesActivity activity);

    void inject(StopDetailFragment fragment);

    void inject(NearbyStopFragment fragment);

    void inject(ParaDateTimePickerFragment fragment);

    void inject(ParaLocationInputFragment fragment);

    // ParaReviewTripFragment is also the variable of the review itinerary binding, whose
    // executeBindings reads its date, time, place name, balance and trip plan getters.
    void inject(ParaReviewTripFragment activity);

    void inject(ParaSelectAddressesFragment fragment);

    void inject(ParaAddMobilityAidsFragment activity);

    // These paratripbooking passenger screens are separate classes from the tripbooking ones of
    // the same kind, so each needs its own overload.
    void inject(ParaAddPassengersFragment activity);

    void inject(CardDetailsFragment fragment);

    void inject(CardsListFragment fragment);

    void inject(PaymentCardsFragment fragment);

    void inject(PaymentCardFragment fragment);

    void inject(PaymentCardsListFragment fragment);

    void inject(PaymentConfirmedFragment fragment);

    void inject(PaymentFragment fragment);

    void inject(PaymentMethodFragment fragment);

    void inject(AppFeatureActivity activity);

    void inject(BusinessRuleActivity activity);

    // A field in these activities stays null until inject() runs on the instance, so reads must
    // come after that call.
    void inject(SecretMenuActivity activity);

    void inject(SettingsMenuFragment fragment);

    void inject(FurtherInfoFragment fragment);

    void inject(AccountProfileFragment fragment);

    void inject(AccountProfileEditFragment fragment);

    void inject(ChangePasswordFragment fragment);

    void inject(SplashActivity activity);

    void inject(TermsPrivacyActivity activity);

    // Each call fills only the object passed in; the ticket front and back fragments are not
    // reached through their activity and need their own calls.
    void inject(TicketActivationActivity activity);

    void inject(TicketBackFragment fragment);

    void inject(TicketFrontFragment fragment);

    void inject(TicketGroupFrontFragment fragment);

    void inject(PassCountFragment fragment);

    void inject(PassSelectFragment fragment);

    void inject(PassSummaryFragment fragment);

    // This tripbooking ReviewTripFragment and ParaReviewTripFragment are distinct types, so
    // neither overload serves the other.
    void inject(ReviewTripFragment activity);

    void inject(AddMobilityAidsFragment activity);

    void inject(AddPassengersFragment activity);

    void inject(OnBoardingTripBookingActivity activity);

    void inject(DateTimePickerFragment fragment);

    void inject(JourneyOptionsFragment fragment);

    void inject(LocationInputFragment fragment);

    void inject(SelectAddressFragment fragment);

    void inject(SelectLocationFragment activity);

    void inject(TripDetailsFragment fragment);

    void inject(SelectAddressPinDropFragment activity);

    void inject(MyTripsFragment activity);

    void inject(WalletFragment activity);

    // A new screen needs its own overload here with its concrete class; without one it has no
    // entry point and its @Inject fields stay unset.
    void inject(OnBoardingWalletActivity activity);
}
