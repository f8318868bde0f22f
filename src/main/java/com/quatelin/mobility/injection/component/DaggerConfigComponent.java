/*
 * Builds the object graph for one ConfigComponent. The Builder takes the ApplicationComponent, the
 * constructor stores it, and initialize wires Provider adapters over its context, dataManager and
 * restService methods into DoubleCheck-wrapped presenter factories. activityComponent then hands
 * out ActivityComponentImpl objects, an inner class reading those same provider fields, so every
 * ActivityComponent from one ConfigComponent shares the cached presenters, while its get methods
 * build the unscoped ones fresh. Each inject method fills a screen or service through the
 * MembersInjector setters, base-class members first, with values asked of the ApplicationComponent
 * at that moment; a null from it becomes a NullPointerException.
 */
package com.quatelin.mobility.injection.component;

import android.content.Context;

import com.google.gson.Gson;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.module.ActivityModule;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.service.RiderItemPollService_MembersInjector;
import com.quatelin.mobility.ui.addfunds.AddFundsFragment;
import com.quatelin.mobility.ui.addfunds.AddFundsFragment_MembersInjector;
import com.quatelin.mobility.ui.addfunds.AddFundsPresenter;
import com.quatelin.mobility.ui.attributes.AttributePresenter;
import com.quatelin.mobility.ui.auth.AdaCheckActivity;
import com.quatelin.mobility.ui.auth.AdaVerificationActivity;
import com.quatelin.mobility.ui.auth.AdaVerificationActivity_MembersInjector;
import com.quatelin.mobility.ui.auth.AdaVerificationPresenter;
import com.quatelin.mobility.ui.auth.AuthActivity;
import com.quatelin.mobility.ui.auth.AuthActivity_MembersInjector;
import com.quatelin.mobility.ui.auth.AuthPresenter;
import com.quatelin.mobility.ui.auth.ForgotPasswordActivity;
import com.quatelin.mobility.ui.auth.ForgotPasswordActivity_MembersInjector;
import com.quatelin.mobility.ui.auth.ForgotPasswordPresenter;
import com.quatelin.mobility.ui.auth.ForgotPasswordPresenter_Factory;
import com.quatelin.mobility.ui.auth.LoginFragment;
import com.quatelin.mobility.ui.auth.LoginFragment_MembersInjector;
import com.quatelin.mobility.ui.auth.SignupFragment;
import com.quatelin.mobility.ui.auth.SignupFragment_MembersInjector;
import com.quatelin.mobility.ui.auth.ValidateEmailActivity;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.base.BaseNavActivity_MembersInjector;
import com.quatelin.mobility.ui.common.FirebasePresenter;
import com.quatelin.mobility.ui.common.FirebasePresenter_Factory;
import com.quatelin.mobility.ui.common.ProductCatalogPresenter;
import com.quatelin.mobility.ui.common.ResourceFragment;
import com.quatelin.mobility.ui.common.ResourceFragment_MembersInjector;
import com.quatelin.mobility.ui.common.ResourcePresenter;
import com.quatelin.mobility.ui.common.ResourcePresenter_Factory;
import com.quatelin.mobility.ui.common.RulePresenter;
import com.quatelin.mobility.ui.crash.CrashScreenActivity;
import com.quatelin.mobility.ui.fare.FareFragment;
import com.quatelin.mobility.ui.fare.FareFragment_MembersInjector;
import com.quatelin.mobility.ui.fare.FarePresenter;
import com.quatelin.mobility.ui.favourites.FavoritesPresenter;
import com.quatelin.mobility.ui.favourites.FavouritesFragment;
import com.quatelin.mobility.ui.favourites.FavouritesFragment_MembersInjector;
import com.quatelin.mobility.ui.hubs.HubsPresenter;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.main.MainActivity_MembersInjector;
import com.quatelin.mobility.ui.main.MainPresenter;
import com.quatelin.mobility.ui.mypasses.MyPassesFragment;
import com.quatelin.mobility.ui.mypasses.MyPassesFragment_MembersInjector;
import com.quatelin.mobility.ui.mypasses.MyPassesPresenter;
import com.quatelin.mobility.ui.mypasses.MyPassesPresenter_Factory;
import com.quatelin.mobility.ui.mypasses.onboarding.OnBoardingMyPassesActivity;
import com.quatelin.mobility.ui.mypasses.onboarding.OnBoardingMyPassesActivity_MembersInjector;
import com.quatelin.mobility.ui.nearbystops.detail.StopDetailFragment;
import com.quatelin.mobility.ui.nearbystops.detail.StopDetailFragment_MembersInjector;
import com.quatelin.mobility.ui.nearbystops.detail.StopDetailPresenter;
import com.quatelin.mobility.ui.nearbystops.detail.StopDetailPresenter_Factory;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopFragment;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopFragment_MembersInjector;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopPresenter;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopPresenter_Factory;
import com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment_MembersInjector;
import com.quatelin.mobility.ui.paratripbooking.ParaLocationInputFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaLocationInputFragment_MembersInjector;
import com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment_MembersInjector;
import com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment_MembersInjector;
import com.quatelin.mobility.ui.paratripbooking.ParaTripBookingPresenter;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddMobilityAidsFragment;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddMobilityAidsFragment_MembersInjector;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment_MembersInjector;
import com.quatelin.mobility.ui.payment.PaymentPresenter;
import com.quatelin.mobility.ui.paymentcards.CardDetailsFragment;
import com.quatelin.mobility.ui.paymentcards.CardDetailsFragment_MembersInjector;
import com.quatelin.mobility.ui.paymentcards.CardsListFragment;
import com.quatelin.mobility.ui.paymentcards.CardsListFragment_MembersInjector;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter_Factory;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsFragment;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsFragment_MembersInjector;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsPresenter;
import com.quatelin.mobility.ui.purchase.PaymentCardFragment;
import com.quatelin.mobility.ui.purchase.PaymentCardFragment_MembersInjector;
import com.quatelin.mobility.ui.purchase.PaymentCardsListFragment;
import com.quatelin.mobility.ui.purchase.PaymentCardsListFragment_MembersInjector;
import com.quatelin.mobility.ui.purchase.PaymentConfirmedFragment;
import com.quatelin.mobility.ui.purchase.PaymentConfirmedFragment_MembersInjector;
import com.quatelin.mobility.ui.purchase.PaymentFragment;
import com.quatelin.mobility.ui.purchase.PaymentFragment_MembersInjector;
import com.quatelin.mobility.ui.purchase.PaymentMethodFragment;
import com.quatelin.mobility.ui.purchase.PaymentMethodFragment_MembersInjector;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.reservation.ReservationSummaryPresenter;
import com.quatelin.mobility.ui.rideritem.RiderItemPresenter;
import com.quatelin.mobility.ui.secretmenu.AppFeatureActivity;
import com.quatelin.mobility.ui.secretmenu.BusinessRuleActivity;
import com.quatelin.mobility.ui.secretmenu.SecretMenuActivity;
import com.quatelin.mobility.ui.secretmenu.SecretMenuActivity_MembersInjector;
import com.quatelin.mobility.ui.secretmenu.SecretMenuPresenter;
import com.quatelin.mobility.ui.service.ServicePresenter;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter;
import com.quatelin.mobility.ui.settings.SettingsMenuFragment;
import com.quatelin.mobility.ui.settings.SettingsMenuFragment_MembersInjector;
import com.quatelin.mobility.ui.settings.SettingsMenuPresenter;
import com.quatelin.mobility.ui.settings.SettingsMenuPresenter_Factory;
import com.quatelin.mobility.ui.settings.info.FurtherInfoFragment;
import com.quatelin.mobility.ui.settings.info.FurtherInfoFragment_MembersInjector;
import com.quatelin.mobility.ui.settings.info.FurtherInfoPresenter;
import com.quatelin.mobility.ui.settings.info.FurtherInfoPresenter_Factory;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment_MembersInjector;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfilePresenter;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfilePresenter_Factory;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment_MembersInjector;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditPresenter;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditPresenter_Factory;
import com.quatelin.mobility.ui.settings.profile.password.ChangePasswordFragment;
import com.quatelin.mobility.ui.settings.profile.password.ChangePasswordFragment_MembersInjector;
import com.quatelin.mobility.ui.settings.profile.password.ChangePasswordPresenter;
import com.quatelin.mobility.ui.settings.profile.password.ChangePasswordPresenter_Factory;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.mobility.ui.splash.SplashActivity_MembersInjector;
import com.quatelin.mobility.ui.termsandprivacy.TermsPrivacyActivity;
import com.quatelin.mobility.ui.termsandprivacy.TermsPrivacyActivity_MembersInjector;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationActivity;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationActivity_MembersInjector;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationPresenter;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationPresenter_Factory;
import com.quatelin.mobility.ui.ticketing.activation.TicketBackFragment;
import com.quatelin.mobility.ui.ticketing.activation.TicketBackFragment_MembersInjector;
import com.quatelin.mobility.ui.ticketing.activation.TicketFrontFragment;
import com.quatelin.mobility.ui.ticketing.activation.TicketFrontFragment_MembersInjector;
import com.quatelin.mobility.ui.ticketing.activation.TicketGroupFrontFragment;
import com.quatelin.mobility.ui.ticketing.activation.TicketGroupFrontFragment_MembersInjector;
import com.quatelin.mobility.ui.ticketing.passes.PassCountFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassCountFragment_MembersInjector;
import com.quatelin.mobility.ui.ticketing.passes.PassSelectFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassSelectFragment_MembersInjector;
import com.quatelin.mobility.ui.ticketing.passes.PassSummaryFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassSummaryFragment_MembersInjector;
import com.quatelin.mobility.ui.ticketing.passes.PassesPresenter;
import com.quatelin.mobility.ui.tripbooking.ReviewTripFragment;
import com.quatelin.mobility.ui.tripbooking.ReviewTripFragment_MembersInjector;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddMobilityAidsFragment;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddMobilityAidsFragment_MembersInjector;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddPassengersFragment;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddPassengersFragment_MembersInjector;
import com.quatelin.mobility.ui.tripbooking.onboarding.OnBoardingTripBookingActivity;
import com.quatelin.mobility.ui.tripbooking.onboarding.OnBoardingTripBookingActivity_MembersInjector;
import com.quatelin.mobility.ui.tripplanner.DateTimePickerFragment;
import com.quatelin.mobility.ui.tripplanner.DateTimePickerFragment_MembersInjector;
import com.quatelin.mobility.ui.tripplanner.JourneyOptionsFragment;
import com.quatelin.mobility.ui.tripplanner.JourneyOptionsFragment_MembersInjector;
import com.quatelin.mobility.ui.tripplanner.LocationInputFragment;
import com.quatelin.mobility.ui.tripplanner.LocationInputFragment_MembersInjector;
import com.quatelin.mobility.ui.tripplanner.SelectAddressFragment;
import com.quatelin.mobility.ui.tripplanner.SelectAddressFragment_MembersInjector;
import com.quatelin.mobility.ui.tripplanner.SelectLocationFragment;
import com.quatelin.mobility.ui.tripplanner.SelectLocationFragment_MembersInjector;
import com.quatelin.mobility.ui.tripplanner.TripDetailsFragment;
import com.quatelin.mobility.ui.tripplanner.TripDetailsFragment_MembersInjector;
import com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment;
import com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment_MembersInjector;
import com.quatelin.mobility.ui.trips.MyTripsFragment;
import com.quatelin.mobility.ui.trips.MyTripsFragment_MembersInjector;
import com.quatelin.mobility.ui.wallet.WalletFragment;
import com.quatelin.mobility.ui.wallet.WalletFragment_MembersInjector;
import com.quatelin.mobility.ui.wallet.WalletPresenter;
import com.quatelin.mobility.ui.wallet.onboardingwallet.OnBoardingWalletActivity;
import com.quatelin.mobility.ui.wallet.onboardingwallet.OnBoardingWalletActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger component for the per-activity objects. Presenters scoped @Config live as long as one
 * instance of this component (activities cache it by their id); the others are created for each
 * injection. The application objects come from the ApplicationComponent it depends on.
 */
public final class DaggerConfigComponent implements ConfigComponent {
  /**
   * Message for the NullPointerException thrown when an ApplicationComponent provision method
   * returns null; every getX method and Provider adapter in this class passes it to
   * Preconditions.checkNotNull.
   */
  private static final String NULL_COMPONENT_METHOD =
      "Cannot return null from a non-@Nullable component method";

  /**
   * Kept so the getX methods and the inner ActivityComponentImpl can ask it for app level objects
   * on each use; it is set once, in the constructor.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Lazy handle on applicationComponent.context(): nothing is asked of the ApplicationComponent
   * until a factory calls get(), which happens only when the CardsPresenter or MyPassesPresenter
   * is first built.
   */
  private Provider<Context> contextProvider;

  /**
   * Feeds the DataManager into every scoped presenter factory in initialize except
   * TicketActivationPresenter's, whose factory takes no providers.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Among the scoped presenters only the MyPassesPresenter factory holds this provider; the
   * unscoped presenters get their RestService through getRestService instead.
   */
  private Provider<RestService> restServiceProvider;

  /**
   * Each presenter provider from here on is a DoubleCheck around a factory: the first get() builds
   * the presenter and stores it, and every later get() on this component returns that stored
   * object, so all screens injected through this ConfigComponent share it.
   */
  private Provider<AccountProfileEditPresenter> accountProfileEditPresenterProvider;

  /**
   * Read only by the AccountProfileFragment injection; the presenter stays alive as long as this
   * component does, across any number of fragment injections.
   */
  private Provider<AccountProfilePresenter> accountProfilePresenterProvider;

  /**
   * Read by AddFundsFragment, CardDetailsFragment, CardsListFragment, PaymentCardsListFragment,
   * PaymentFragment, PaymentMethodFragment and ReviewTripFragment; all of them receive the same
   * CardsPresenter from one ConfigComponent, so anything one of them keeps in it is seen by the
   * others.
   */
  private Provider<CardsPresenter> cardsPresenterProvider;

  /**
   * Read only by the ChangePasswordFragment injection.
   */
  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  /**
   * Read only by the MainActivity injection.
   */
  private Provider<FirebasePresenter> firebasePresenterProvider;

  /**
   * Read only by the FurtherInfoFragment injection.
   */
  private Provider<FurtherInfoPresenter> furtherInfoPresenterProvider;

  /**
   * Read only by the MyPassesFragment injection, which stores it in a member named
   * mWalletPresenter.
   */
  private Provider<MyPassesPresenter> myPassesPresenterProvider;

  /**
   * Read only by the NearbyStopFragment injection.
   */
  private Provider<NearbyStopPresenter> nearbyStopPresenterProvider;

  /**
   * Shared by ResourceFragment and TermsPrivacyActivity: both get the same ResourcePresenter from
   * one component.
   */
  private Provider<ResourcePresenter> resourcePresenterProvider;

  /**
   * Read only by the SettingsMenuFragment injection.
   */
  private Provider<SettingsMenuPresenter> settingsMenuPresenterProvider;

  /**
   * Read only by the StopDetailFragment injection.
   */
  private Provider<StopDetailPresenter> stopDetailPresenterProvider;

  /**
   * Read only by the TicketActivationActivity injection.
   */
  private Provider<TicketActivationPresenter> ticketActivationPresenterProvider;

  /**
   * Private, so a component can only come from Builder.build; it stores the ApplicationComponent
   * before initialize runs, and while initialize works from the parameter, the getX methods read
   * the field later.
   */
  private DaggerConfigComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // Wires the providers once per component; a second ConfigComponent built on the same
    // ApplicationComponent gets its own DoubleCheck wrappers and therefore its own set of scoped
    // presenters.
    initialize(applicationComponentParam);
  }

  /**
   * The only public way to obtain an instance, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds no presenter and asks the ApplicationComponent for nothing: it only assembles
   * providers, and the first real call happens when some provider's get() runs during an
   * injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationComponent applicationComponentParam) {
    // Order matters here: each create(...) below reads the provider field's current value, so
    // these three adapters must be assigned first; moved below the factories, a factory would
    // capture null and fail with NullPointerException on its first get().
    this.contextProvider =
        new com_quatelin_mobility_injection_component_ApplicationComponent_context(applicationComponentParam);
    this.dataManagerProvider =
        new com_quatelin_mobility_injection_component_ApplicationComponent_dataManager(applicationComponentParam);
    this.restServiceProvider =
        new com_quatelin_mobility_injection_component_ApplicationComponent_restService(applicationComponentParam);
    this.accountProfileEditPresenterProvider =
        DoubleCheck.provider(AccountProfileEditPresenter_Factory.create(dataManagerProvider));
    this.accountProfilePresenterProvider =
        DoubleCheck.provider(AccountProfilePresenter_Factory.create(dataManagerProvider));
    // CardsPresenter_Factory takes the DataManager and the @ApplicationContext context, both read
    // through the adapters only when the presenter is first built.
    this.cardsPresenterProvider =
        DoubleCheck.provider(CardsPresenter_Factory.create(dataManagerProvider, contextProvider));
    this.changePasswordPresenterProvider =
        DoubleCheck.provider(ChangePasswordPresenter_Factory.create(dataManagerProvider));
    this.firebasePresenterProvider =
        DoubleCheck.provider(FirebasePresenter_Factory.create(dataManagerProvider));
    this.furtherInfoPresenterProvider =
        DoubleCheck.provider(FurtherInfoPresenter_Factory.create(dataManagerProvider));
    // The only scoped presenter that also takes the mobilityApi RestService; the arguments follow
    // the factory's create signature, RestService, then DataManager, then Context.
    this.myPassesPresenterProvider =
        DoubleCheck.provider(MyPassesPresenter_Factory.create(restServiceProvider, dataManagerProvider, contextProvider));
    this.nearbyStopPresenterProvider =
        DoubleCheck.provider(NearbyStopPresenter_Factory.create(dataManagerProvider));
    this.resourcePresenterProvider =
        DoubleCheck.provider(ResourcePresenter_Factory.create(dataManagerProvider));
    this.settingsMenuPresenterProvider =
        DoubleCheck.provider(SettingsMenuPresenter_Factory.create(dataManagerProvider));
    this.stopDetailPresenterProvider =
        DoubleCheck.provider(StopDetailPresenter_Factory.create(dataManagerProvider));
    // The factory takes no providers, so this presenter is built without injected constructor
    // arguments; DoubleCheck still keeps a single instance per component.
    this.ticketActivationPresenterProvider =
        DoubleCheck.provider(TicketActivationPresenter_Factory.create());
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // A null module throws NullPointerException here, before any object is built.
    Preconditions.checkNotNull(activityModule);
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Asks the ApplicationComponent afresh on every call; whether the same object comes back each
   * time depends on that component's own bindings, not on this class.
   */
  private Context getContext() {
    return Preconditions.checkNotNull(applicationComponent.context(), NULL_COMPONENT_METHOD);
  }

  /**
   * Called once for each DataManager member injected and once inside each unscoped presenter
   * built; for example MainActivity's injection calls it six times, three for the BaseActivity,
   * BaseNavActivity and MainActivity members and three inside the MainPresenter,
   * SecretMenuPresenter and WalletPresenter constructions.
   */
  private DataManager getDataManager() {
    return Preconditions.checkNotNull(applicationComponent.dataManager(), NULL_COMPONENT_METHOD);
  }

  /**
   * Only the SelectAddressFragment and SelectLocationFragment injections take a Gson from here.
   */
  private Gson getGson() {
    return Preconditions.checkNotNull(applicationComponent.gson(), NULL_COMPONENT_METHOD);
  }

  /**
   * Supplies the Realm for each AuthPresenter constructed and for ResourceFragment's mRealm
   * member.
   */
  private Realm getRealm() {
    return Preconditions.checkNotNull(applicationComponent.realm(), NULL_COMPONENT_METHOD);
  }

  private RestService getRestService() {
    return Preconditions.checkNotNull(applicationComponent.restService(), NULL_COMPONENT_METHOD);
  }

  /**
   * Supplies the RmDialogController members set through the BaseActivity, BaseNavActivity and
   * BaseFragment injectors.
   */
  private RmDialogController getRmDialogController() {
    return Preconditions.checkNotNull(applicationComponent.rmDialogController(), NULL_COMPONENT_METHOD);
  }

  /**
   * Collects the single required dependency; build fails without it.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Null is rejected at once with NullPointerException; calling this twice keeps the last
     * component given.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when applicationComponent(...) was never called.
     */
    public ConfigComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build makes a new component, so calling build twice on one Builder gives two
      // components that share the ApplicationComponent but not their scoped presenters.
      return new DaggerConfigComponent(applicationComponent);
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private ActivityComponentImpl(ActivityModule activityModule) {}

    /**
     * Each get method below builds a new presenter on every call, so two screens, or two members
     * of one screen, never share an instance obtained this way.
     */
    private AdaVerificationPresenter getAdaVerificationPresenter() {
      return new AdaVerificationPresenter(getDataManager());
    }

    private AddFundsPresenter getAddFundsPresenter() {
      return new AddFundsPresenter(getDataManager());
    }

    /**
     * ReviewTripFragment, AddMobilityAidsFragment and SelectAddressFragment each receive a
     * separate AttributePresenter from here.
     */
    private AttributePresenter getAttributePresenter() {
      return new AttributePresenter(getDataManager());
    }

    /**
     * Needs three app objects, each asked of the ApplicationComponent per construction;
     * AdaVerificationActivity and AuthActivity each get their own AuthPresenter.
     */
    private AuthPresenter getAuthPresenter() {
      return new AuthPresenter(getDataManager(), getRestService(), getRealm());
    }

    /**
     * FareFragment and SelectAddressFragment each receive a separate FarePresenter.
     */
    private FarePresenter getFarePresenter() {
      return new FarePresenter(getDataManager());
    }

    /**
     * RestService comes first, then DataManager; FavouritesFragment and ReviewTripFragment each
     * get a distinct FavoritesPresenter.
     */
    private FavoritesPresenter getFavoritesPresenter() {
      return new FavoritesPresenter(getRestService(), getDataManager());
    }

    /**
     * Built through the factory's static newInstance, which takes the values directly rather than
     * providers, so the result is the same as the plain constructor calls around it.
     */
    private ForgotPasswordPresenter getForgotPasswordPresenter() {
      return ForgotPasswordPresenter_Factory.newInstance(getDataManager(), getRestService());
    }

    private HubsPresenter getHubsPresenter() {
      return new HubsPresenter(getDataManager(), getContext());
    }

    private MainPresenter getMainPresenter() {
      return new MainPresenter(getDataManager());
    }

    /**
     * Each fragment of the para trip booking flow (location input, review, select addresses,
     * mobility aids, passengers) gets its own ParaTripBookingPresenter from here; none of them
     * share one through this component.
     */
    private ParaTripBookingPresenter getParaTripBookingPresenter() {
      return new ParaTripBookingPresenter(getDataManager());
    }

    private PassesPresenter getPassesPresenter() {
      return new PassesPresenter(getDataManager());
    }

    private PaymentCardsPresenter getPaymentCardsPresenter() {
      return new PaymentCardsPresenter(getDataManager());
    }

    /**
     * PaymentCardFragment, PaymentCardsListFragment and PaymentConfirmedFragment each hold a
     * different PaymentPresenter.
     */
    private PaymentPresenter getPaymentPresenter() {
      return new PaymentPresenter(getDataManager());
    }

    /**
     * MyPassesFragment and PassSelectFragment each receive their own ProductCatalogPresenter.
     */
    private ProductCatalogPresenter getProductCatalogPresenter() {
      return new ProductCatalogPresenter(getDataManager());
    }

    /**
     * Created separately for ReviewTripFragment, JourneyOptionsFragment, SelectAddressFragment,
     * SelectLocationFragment, TripDetailsFragment and SelectAddressPinDropFragment, six
     * independent instances when all six are injected.
     */
    private ReservationPresenter getReservationPresenter() {
      return new ReservationPresenter(getDataManager());
    }

    private ReservationSummaryPresenter getReservationSummaryPresenter() {
      return new ReservationSummaryPresenter(getDataManager());
    }

    private RiderItemPresenter getRiderItemPresenter() {
      return new RiderItemPresenter(getDataManager());
    }

    private RulePresenter getRulePresenter() {
      return new RulePresenter(getDataManager());
    }

    /**
     * AuthActivity, MainActivity and SecretMenuActivity each receive a separate
     * SecretMenuPresenter.
     */
    private SecretMenuPresenter getSecretMenuPresenter() {
      return new SecretMenuPresenter(getDataManager());
    }

    private ServicePresenter getServicePresenter() {
      return new ServicePresenter(getDataManager());
    }

    /**
     * LocationInputFragment, SelectLocationFragment and SelectAddressPinDropFragment each get
     * their own VisualizedServiceZonePresenter.
     */
    private VisualizedServiceZonePresenter getVisualizedServiceZonePresenter() {
      return new VisualizedServiceZonePresenter(getDataManager());
    }

    /**
     * RestService comes first, then DataManager; MainActivity, ParaReviewTripFragment and
     * WalletFragment each get a separate WalletPresenter, and MyPassesFragment's mWalletPresenter
     * is not one of these.
     */
    private WalletPresenter getWalletPresenter() {
      return new WalletPresenter(getRestService(), getDataManager());
    }

    /**
     * Each public inject overload forwards to a private injectX method and drops its return value;
     * Java picks the overload by the argument's static type, so an object passed as a parent type
     * is filled only with that parent type's members.
     */
    @Override
    public void inject(RiderItemPollService instance) {
      // RiderItemPollService can also be injected through ApplicationComponent.inject; through
      // this path it receives only mDataManager.
      injectRiderItemPollService(instance);
    }

    @Override
    public void inject(AddFundsFragment instance) {
      injectAddFundsFragment(instance);
    }

    @Override
    public void inject(AdaCheckActivity instance) {
      injectAdaCheckActivity(instance);
    }

    @Override
    public void inject(AdaVerificationActivity instance) {
      injectAdaVerificationActivity(instance);
    }

    @Override
    public void inject(AuthActivity instance) {
      injectAuthActivity(instance);
    }

    @Override
    public void inject(ForgotPasswordActivity instance) {
      injectForgotPasswordActivity(instance);
    }

    @Override
    public void inject(LoginFragment instance) {
      injectLoginFragment(instance);
    }

    @Override
    public void inject(SignupFragment instance) {
      injectSignupFragment(instance);
    }

    @Override
    public void inject(ValidateEmailActivity instance) {
      injectValidateEmailActivity(instance);
    }

    @Override
    public void inject(ResourceFragment instance) {
      injectResourceFragment(instance);
    }

    @Override
    public void inject(CrashScreenActivity instance) {
      injectCrashScreenActivity(instance);
    }

    @Override
    public void inject(FareFragment instance) {
      injectFareFragment(instance);
    }

    @Override
    public void inject(FavouritesFragment instance) {
      injectFavouritesFragment(instance);
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    @Override
    public void inject(MyPassesFragment instance) {
      injectMyPassesFragment(instance);
    }

    @Override
    public void inject(OnBoardingMyPassesActivity instance) {
      injectOnBoardingMyPassesActivity(instance);
    }

    @Override
    public void inject(StopDetailFragment instance) {
      injectStopDetailFragment(instance);
    }

    @Override
    public void inject(NearbyStopFragment instance) {
      injectNearbyStopFragment(instance);
    }

    @Override
    public void inject(ParaDateTimePickerFragment instance) {
      injectParaDateTimePickerFragment(instance);
    }

    @Override
    public void inject(ParaLocationInputFragment instance) {
      injectParaLocationInputFragment(instance);
    }

    @Override
    public void inject(ParaReviewTripFragment instance) {
      injectParaReviewTripFragment(instance);
    }

    @Override
    public void inject(ParaSelectAddressesFragment instance) {
      injectParaSelectAddressesFragment(instance);
    }

    @Override
    public void inject(ParaAddMobilityAidsFragment instance) {
      injectParaAddMobilityAidsFragment(instance);
    }

    @Override
    public void inject(ParaAddPassengersFragment instance) {
      injectParaAddPassengersFragment(instance);
    }

    @Override
    public void inject(CardDetailsFragment instance) {
      injectCardDetailsFragment(instance);
    }

    @Override
    public void inject(CardsListFragment instance) {
      injectCardsListFragment(instance);
    }

    @Override
    public void inject(PaymentCardsFragment instance) {
      injectPaymentCardsFragment(instance);
    }

    @Override
    public void inject(PaymentCardFragment instance) {
      injectPaymentCardFragment(instance);
    }

    @Override
    public void inject(PaymentCardsListFragment instance) {
      injectPaymentCardsListFragment(instance);
    }

    @Override
    public void inject(PaymentConfirmedFragment instance) {
      injectPaymentConfirmedFragment(instance);
    }

    @Override
    public void inject(PaymentFragment instance) {
      injectPaymentFragment(instance);
    }

    @Override
    public void inject(PaymentMethodFragment instance) {
      injectPaymentMethodFragment(instance);
    }

    @Override
    public void inject(AppFeatureActivity instance) {
      injectAppFeatureActivity(instance);
    }

    @Override
    public void inject(BusinessRuleActivity instance) {
      injectBusinessRuleActivity(instance);
    }

    @Override
    public void inject(SecretMenuActivity instance) {
      injectSecretMenuActivity(instance);
    }

    @Override
    public void inject(SettingsMenuFragment instance) {
      injectSettingsMenuFragment(instance);
    }

    @Override
    public void inject(FurtherInfoFragment instance) {
      injectFurtherInfoFragment(instance);
    }

    @Override
    public void inject(AccountProfileFragment instance) {
      injectAccountProfileFragment(instance);
    }

    @Override
    public void inject(AccountProfileEditFragment instance) {
      injectAccountProfileEditFragment(instance);
    }

    @Override
    public void inject(ChangePasswordFragment instance) {
      injectChangePasswordFragment(instance);
    }

    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }

    @Override
    public void inject(TermsPrivacyActivity instance) {
      injectTermsPrivacyActivity(instance);
    }

    @Override
    public void inject(TicketActivationActivity instance) {
      injectTicketActivationActivity(instance);
    }

    @Override
    public void inject(TicketBackFragment instance) {
      injectTicketBackFragment(instance);
    }

    @Override
    public void inject(TicketFrontFragment instance) {
      injectTicketFrontFragment(instance);
    }

    @Override
    public void inject(TicketGroupFrontFragment instance) {
      injectTicketGroupFrontFragment(instance);
    }

    @Override
    public void inject(PassCountFragment instance) {
      injectPassCountFragment(instance);
    }

    @Override
    public void inject(PassSelectFragment instance) {
      injectPassSelectFragment(instance);
    }

    @Override
    public void inject(PassSummaryFragment instance) {
      injectPassSummaryFragment(instance);
    }

    @Override
    public void inject(ReviewTripFragment instance) {
      injectReviewTripFragment(instance);
    }

    @Override
    public void inject(AddMobilityAidsFragment instance) {
      injectAddMobilityAidsFragment(instance);
    }

    @Override
    public void inject(AddPassengersFragment instance) {
      injectAddPassengersFragment(instance);
    }

    @Override
    public void inject(OnBoardingTripBookingActivity instance) {
      injectOnBoardingTripBookingActivity(instance);
    }

    @Override
    public void inject(DateTimePickerFragment instance) {
      injectDateTimePickerFragment(instance);
    }

    @Override
    public void inject(JourneyOptionsFragment instance) {
      injectJourneyOptionsFragment(instance);
    }

    @Override
    public void inject(LocationInputFragment instance) {
      injectLocationInputFragment(instance);
    }

    @Override
    public void inject(SelectAddressFragment instance) {
      injectSelectAddressFragment(instance);
    }

    @Override
    public void inject(SelectLocationFragment instance) {
      injectSelectLocationFragment(instance);
    }

    @Override
    public void inject(TripDetailsFragment instance) {
      injectTripDetailsFragment(instance);
    }

    @Override
    public void inject(SelectAddressPinDropFragment instance) {
      injectSelectAddressPinDropFragment(instance);
    }

    @Override
    public void inject(MyTripsFragment instance) {
      injectMyTripsFragment(instance);
    }

    @Override
    public void inject(WalletFragment instance) {
      injectWalletFragment(instance);
    }

    @Override
    public void inject(OnBoardingWalletActivity instance) {
      injectOnBoardingWalletActivity(instance);
    }

    /**
     * Sets only mDataManager; no base-class injector runs for the service.
     */
    private RiderItemPollService injectRiderItemPollService(RiderItemPollService instance) {
      RiderItemPollService_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Base-class members go first, then the fragment's own; AddFundsFragment gets a new
     * AddFundsPresenter but the component's shared CardsPresenter.
     */
    private AddFundsFragment injectAddFundsFragment(AddFundsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      AddFundsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      AddFundsFragment_MembersInjector.injectMAddFundsPresenter(instance, getAddFundsPresenter());
      AddFundsFragment_MembersInjector.injectMCardsPresenter(instance, cardsPresenterProvider.get());
      return instance;
    }

    /**
     * Only the two BaseActivity members are set here.
     */
    private AdaCheckActivity injectAdaCheckActivity(AdaCheckActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      return instance;
    }

    /**
     * Gets two new presenters, one of them an AuthPresenter built with the DataManager,
     * RestService and Realm.
     */
    private AdaVerificationActivity injectAdaVerificationActivity(AdaVerificationActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      AdaVerificationActivity_MembersInjector.injectMAdaVerificationPresenter(instance, getAdaVerificationPresenter());
      AdaVerificationActivity_MembersInjector.injectMAuthPresenter(instance, getAuthPresenter());
      return instance;
    }

    /**
     * mDataManager is set twice, once on the BaseActivity member and once on AuthActivity's own,
     * each through a separate getDataManager call; the AuthPresenter and SecretMenuPresenter are
     * both new.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      AuthActivity_MembersInjector.injectMAuthPresenter(instance, getAuthPresenter());
      AuthActivity_MembersInjector.injectMSecretMenuPresenter(instance, getSecretMenuPresenter());
      AuthActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * The ForgotPasswordPresenter comes from getForgotPasswordPresenter and is new on each
     * injection.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ForgotPasswordActivity_MembersInjector.injectMForgotPasswordPresenter(instance, getForgotPasswordPresenter());
      return instance;
    }

    /**
     * No presenter is injected: only the RmDialogController and the DataManager.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      LoginFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Skips BaseFragment_MembersInjector, unlike the other fragments here; only mDataManager is
     * set.
     */
    private SignupFragment injectSignupFragment(SignupFragment instance) {
      SignupFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Same two BaseActivity members as AdaCheckActivity and nothing else.
     */
    private ValidateEmailActivity injectValidateEmailActivity(ValidateEmailActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      return instance;
    }

    /**
     * The ResourcePresenter is the scoped one shared with TermsPrivacyActivity; the Realm is
     * fetched from the ApplicationComponent on each injection.
     */
    private ResourceFragment injectResourceFragment(ResourceFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ResourceFragment_MembersInjector.injectMResourcePresenter(instance, resourcePresenterProvider.get());
      ResourceFragment_MembersInjector.injectMRealm(instance, getRealm());
      return instance;
    }

    /**
     * Same two BaseActivity members only.
     */
    private CrashScreenActivity injectCrashScreenActivity(CrashScreenActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      return instance;
    }

    /**
     * FarePresenter is new on each injection, separate from the one SelectAddressFragment gets.
     */
    private FareFragment injectFareFragment(FareFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      FareFragment_MembersInjector.injectMFarePresenter(instance, getFarePresenter());
      return instance;
    }

    /**
     * Gets a new FavoritesPresenter and a new HubsPresenter; building the HubsPresenter asks the
     * ApplicationComponent for the context as well as the DataManager.
     */
    private FavouritesFragment injectFavouritesFragment(FavouritesFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      FavouritesFragment_MembersInjector.injectMFavoritesPresenter(instance, getFavoritesPresenter());
      FavouritesFragment_MembersInjector.injectMHubsPresenter(instance, getHubsPresenter());
      FavouritesFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Fills three layers in order, BaseActivity, then BaseNavActivity, then MainActivity, each
     * with its own DataManager and the first two with an RmDialogController; the Main, SecretMenu
     * and Wallet presenters are new, only FirebasePresenter is scoped.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      BaseNavActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseNavActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      MainActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      MainActivity_MembersInjector.injectMMainPresenter(instance, getMainPresenter());
      MainActivity_MembersInjector.injectMSecretMenuPresenter(instance, getSecretMenuPresenter());
      // The first MainActivity injected through this component creates the FirebasePresenter, and
      // any later MainActivity injected through the same component receives that same object.
      MainActivity_MembersInjector.injectMFirebasePresenter(instance, firebasePresenterProvider.get());
      MainActivity_MembersInjector.injectMWalletPresenter(instance, getWalletPresenter());
      return instance;
    }

    /**
     * The member named mWalletPresenter receives the scoped MyPassesPresenter rather than a
     * WalletPresenter from getWalletPresenter; the ProductCatalogPresenter is new.
     */
    private MyPassesFragment injectMyPassesFragment(MyPassesFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      MyPassesFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      MyPassesFragment_MembersInjector.injectMWalletPresenter(instance, myPassesPresenterProvider.get());
      MyPassesFragment_MembersInjector.injectMProductCatalogPresenter(instance, getProductCatalogPresenter());
      return instance;
    }

    /**
     * Only mDataManager is set; neither base injector runs.
     */
    private OnBoardingMyPassesActivity injectOnBoardingMyPassesActivity(OnBoardingMyPassesActivity instance) {
      OnBoardingMyPassesActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * StopDetailPresenter comes from its DoubleCheck provider, so every StopDetailFragment
     * injected through this component shares it.
     */
    private StopDetailFragment injectStopDetailFragment(StopDetailFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      StopDetailFragment_MembersInjector.injectMStopDetailPresenter(instance, stopDetailPresenterProvider.get());
      StopDetailFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Like StopDetailFragment, the presenter here is the component's single NearbyStopPresenter.
     */
    private NearbyStopFragment injectNearbyStopFragment(NearbyStopFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      NearbyStopFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      NearbyStopFragment_MembersInjector.injectMNearbyStopPresenter(instance, nearbyStopPresenterProvider.get());
      return instance;
    }

    /**
     * Only the base RmDialogController and the DataManager are set.
     */
    private ParaDateTimePickerFragment injectParaDateTimePickerFragment(ParaDateTimePickerFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ParaDateTimePickerFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Gets a new ParaTripBookingPresenter, not the one another para booking fragment holds.
     */
    private ParaLocationInputFragment injectParaLocationInputFragment(ParaLocationInputFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ParaLocationInputFragment_MembersInjector.injectMParaTripBookingPresenter(instance, getParaTripBookingPresenter());
      ParaLocationInputFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Also takes a new WalletPresenter, separate from MainActivity's and WalletFragment's, plus
     * its own ParaTripBookingPresenter.
     */
    private ParaReviewTripFragment injectParaReviewTripFragment(ParaReviewTripFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ParaReviewTripFragment_MembersInjector.injectMWalletPresenter(instance, getWalletPresenter());
      ParaReviewTripFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      ParaReviewTripFragment_MembersInjector.injectMParaTripBookingPresenter(instance, getParaTripBookingPresenter());
      return instance;
    }

    /**
     * New ParaTripBookingPresenter again, fetched after the DataManager member is set.
     */
    private ParaSelectAddressesFragment injectParaSelectAddressesFragment(ParaSelectAddressesFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ParaSelectAddressesFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      ParaSelectAddressesFragment_MembersInjector.injectMParaTripBookingPresenter(instance, getParaTripBookingPresenter());
      return instance;
    }

    /**
     * Same pattern as the other para booking fragments: base member, DataManager, a new
     * ParaTripBookingPresenter.
     */
    private ParaAddMobilityAidsFragment injectParaAddMobilityAidsFragment(ParaAddMobilityAidsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ParaAddMobilityAidsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      ParaAddMobilityAidsFragment_MembersInjector.injectMParaTripBookingPresenter(instance, getParaTripBookingPresenter());
      return instance;
    }

    /**
     * Same pattern: base member, DataManager, a new ParaTripBookingPresenter.
     */
    private ParaAddPassengersFragment injectParaAddPassengersFragment(ParaAddPassengersFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ParaAddPassengersFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      ParaAddPassengersFragment_MembersInjector.injectMParaTripBookingPresenter(instance, getParaTripBookingPresenter());
      return instance;
    }

    /**
     * Shares the component's CardsPresenter with CardsListFragment and the payment fragments
     * below.
     */
    private CardDetailsFragment injectCardDetailsFragment(CardDetailsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      CardDetailsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      CardDetailsFragment_MembersInjector.injectMCardsPresenter(instance, cardsPresenterProvider.get());
      return instance;
    }

    /**
     * Receives the same CardsPresenter as CardDetailsFragment when both are injected through one
     * component.
     */
    private CardsListFragment injectCardsListFragment(CardsListFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      CardsListFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      CardsListFragment_MembersInjector.injectMCardsPresenter(instance, cardsPresenterProvider.get());
      return instance;
    }

    /**
     * The member named mSaveCardPresenter receives a new PaymentCardsPresenter.
     */
    private PaymentCardsFragment injectPaymentCardsFragment(PaymentCardsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PaymentCardsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      PaymentCardsFragment_MembersInjector.injectMSaveCardPresenter(instance, getPaymentCardsPresenter());
      return instance;
    }

    /**
     * Gets a new PaymentPresenter, different from the ones PaymentCardsListFragment and
     * PaymentConfirmedFragment hold.
     */
    private PaymentCardFragment injectPaymentCardFragment(PaymentCardFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PaymentCardFragment_MembersInjector.injectMPaymentPresenter(instance, getPaymentPresenter());
      PaymentCardFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Takes both kinds: the shared CardsPresenter and a new PaymentPresenter.
     */
    private PaymentCardsListFragment injectPaymentCardsListFragment(PaymentCardsListFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PaymentCardsListFragment_MembersInjector.injectMCardsPresenter(instance, cardsPresenterProvider.get());
      PaymentCardsListFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      PaymentCardsListFragment_MembersInjector.injectMPaymentPresenter(instance, getPaymentPresenter());
      return instance;
    }

    /**
     * A new PaymentPresenter, not shared with the other payment fragments.
     */
    private PaymentConfirmedFragment injectPaymentConfirmedFragment(PaymentConfirmedFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PaymentConfirmedFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      PaymentConfirmedFragment_MembersInjector.injectMPaymentPresenter(instance, getPaymentPresenter());
      return instance;
    }

    /**
     * Shared CardsPresenter plus the DataManager.
     */
    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PaymentFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      PaymentFragment_MembersInjector.injectMCardsPresenter(instance, cardsPresenterProvider.get());
      return instance;
    }

    /**
     * Shared CardsPresenter plus the DataManager, same as PaymentFragment.
     */
    private PaymentMethodFragment injectPaymentMethodFragment(PaymentMethodFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PaymentMethodFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      PaymentMethodFragment_MembersInjector.injectMCardsPresenter(instance, cardsPresenterProvider.get());
      return instance;
    }

    /**
     * The two secret menu screens for app features and business rules take only the BaseActivity
     * members.
     */
    private AppFeatureActivity injectAppFeatureActivity(AppFeatureActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      return instance;
    }

    /**
     * Only the BaseActivity members, as for AppFeatureActivity.
     */
    private BusinessRuleActivity injectBusinessRuleActivity(BusinessRuleActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      return instance;
    }

    /**
     * Gets a new SecretMenuPresenter, separate from the ones AuthActivity and MainActivity hold.
     */
    private SecretMenuActivity injectSecretMenuActivity(SecretMenuActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      SecretMenuActivity_MembersInjector.injectMSecretMenuPresenter(instance, getSecretMenuPresenter());
      return instance;
    }

    /**
     * The settings screens from here to ChangePasswordFragment all take their presenter from a
     * DoubleCheck provider, so each reuses its presenter for as long as this component lives.
     */
    private SettingsMenuFragment injectSettingsMenuFragment(SettingsMenuFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      SettingsMenuFragment_MembersInjector.injectMSettingsMenuPresenter(instance, settingsMenuPresenterProvider.get());
      SettingsMenuFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    private FurtherInfoFragment injectFurtherInfoFragment(FurtherInfoFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      // FurtherInfoPresenter is the component's single instance.
      FurtherInfoFragment_MembersInjector.injectMFurtherInfoPresenter(instance, furtherInfoPresenterProvider.get());
      FurtherInfoFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    private AccountProfileFragment injectAccountProfileFragment(AccountProfileFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      // AccountProfilePresenter is the component's single instance.
      AccountProfileFragment_MembersInjector.injectMAccountProfilePresenter(instance, accountProfilePresenterProvider.get());
      AccountProfileFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    private AccountProfileEditFragment injectAccountProfileEditFragment(AccountProfileEditFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      AccountProfileEditFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      // The first get() builds the AccountProfileEditPresenter through the dataManagerProvider
      // adapter, not getDataManager, so it keeps whatever the ApplicationComponent returned at
      // that first moment.
      AccountProfileEditFragment_MembersInjector.injectMAccountProfileEditPresenter(instance, accountProfileEditPresenterProvider.get());
      return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      // ChangePasswordPresenter is the component's single instance.
      ChangePasswordFragment_MembersInjector.injectMChangePasswordPresenter(instance, changePasswordPresenterProvider.get());
      ChangePasswordFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * SplashActivity gets a new RulePresenter besides the BaseActivity members.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      SplashActivity_MembersInjector.injectMRulePresenter(instance, getRulePresenter());
      return instance;
    }

    /**
     * Shares the scoped ResourcePresenter with ResourceFragment.
     */
    private TermsPrivacyActivity injectTermsPrivacyActivity(TermsPrivacyActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      TermsPrivacyActivity_MembersInjector.injectMResourcePresenter(instance, resourcePresenterProvider.get());
      return instance;
    }

    /**
     * Sets mDataManager on BaseActivity and on TicketActivationActivity separately; the
     * TicketActivationPresenter is the scoped one built with no arguments.
     */
    private TicketActivationActivity injectTicketActivationActivity(TicketActivationActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      BaseActivity_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      TicketActivationActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      TicketActivationActivity_MembersInjector.injectMTicketActivationPresenter(instance, ticketActivationPresenterProvider.get());
      return instance;
    }

    /**
     * The three ticket fragments take only the RmDialogController and the DataManager.
     */
    private TicketBackFragment injectTicketBackFragment(TicketBackFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      TicketBackFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Same two members as TicketBackFragment.
     */
    private TicketFrontFragment injectTicketFrontFragment(TicketFrontFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      TicketFrontFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Same two members as TicketBackFragment.
     */
    private TicketGroupFrontFragment injectTicketGroupFrontFragment(TicketGroupFrontFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      TicketGroupFrontFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Only the base member and the DataManager.
     */
    private PassCountFragment injectPassCountFragment(PassCountFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PassCountFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * ProductCatalogPresenter is new here, not the one MyPassesFragment holds.
     */
    private PassSelectFragment injectPassSelectFragment(PassSelectFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PassSelectFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      PassSelectFragment_MembersInjector.injectMProductCatalogPresenter(instance, getProductCatalogPresenter());
      return instance;
    }

    /**
     * PassesPresenter is new on each injection.
     */
    private PassSummaryFragment injectPassSummaryFragment(PassSummaryFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      PassSummaryFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      PassSummaryFragment_MembersInjector.injectMPassesPresenter(instance, getPassesPresenter());
      return instance;
    }

    /**
     * Takes three new presenters (Attribute, Reservation, Favorites) plus the shared
     * CardsPresenter; building them calls getDataManager three times and getRestService once, on
     * top of the DataManager member.
     */
    private ReviewTripFragment injectReviewTripFragment(ReviewTripFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      ReviewTripFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      ReviewTripFragment_MembersInjector.injectMAttributePresenter(instance, getAttributePresenter());
      ReviewTripFragment_MembersInjector.injectMReservationPresenter(instance, getReservationPresenter());
      ReviewTripFragment_MembersInjector.injectMFavoritesPresenter(instance, getFavoritesPresenter());
      ReviewTripFragment_MembersInjector.injectMCardsPresenter(instance, cardsPresenterProvider.get());
      return instance;
    }

    /**
     * A new AttributePresenter, separate from ReviewTripFragment's.
     */
    private AddMobilityAidsFragment injectAddMobilityAidsFragment(AddMobilityAidsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      AddMobilityAidsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      AddMobilityAidsFragment_MembersInjector.injectMAttributePresenter(instance, getAttributePresenter());
      return instance;
    }

    /**
     * Only the base member and the DataManager.
     */
    private AddPassengersFragment injectAddPassengersFragment(AddPassengersFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      AddPassengersFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Like the other onboarding activities, only mDataManager is set; no base injector runs.
     */
    private OnBoardingTripBookingActivity injectOnBoardingTripBookingActivity(OnBoardingTripBookingActivity instance) {
      OnBoardingTripBookingActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Only the base member and the DataManager.
     */
    private DateTimePickerFragment injectDateTimePickerFragment(DateTimePickerFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      DateTimePickerFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * A new ReservationPresenter, separate from the other trip planner fragments.
     */
    private JourneyOptionsFragment injectJourneyOptionsFragment(JourneyOptionsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      JourneyOptionsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      JourneyOptionsFragment_MembersInjector.injectMReservationPresenter(instance, getReservationPresenter());
      return instance;
    }

    /**
     * A new VisualizedServiceZonePresenter plus the DataManager.
     */
    private LocationInputFragment injectLocationInputFragment(LocationInputFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      LocationInputFragment_MembersInjector.injectMVisualizedServiceZonePresenter(instance, getVisualizedServiceZonePresenter());
      LocationInputFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Six members: three new presenters, a Gson from the ApplicationComponent, the DataManager and
     * the base RmDialogController; building them calls getDataManager four times, once for the
     * member and once inside each presenter.
     */
    private SelectAddressFragment injectSelectAddressFragment(SelectAddressFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      SelectAddressFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      SelectAddressFragment_MembersInjector.injectMReservationPresenter(instance, getReservationPresenter());
      SelectAddressFragment_MembersInjector.injectMFarePresenter(instance, getFarePresenter());
      SelectAddressFragment_MembersInjector.injectMAttributePresenter(instance, getAttributePresenter());
      SelectAddressFragment_MembersInjector.injectMGson(instance, getGson());
      return instance;
    }

    /**
     * Builds four new presenters, one of them a HubsPresenter that also needs the context, then
     * sets the DataManager and Gson.
     */
    private SelectLocationFragment injectSelectLocationFragment(SelectLocationFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      SelectLocationFragment_MembersInjector.injectMReservationPresenter(instance, getReservationPresenter());
      SelectLocationFragment_MembersInjector.injectMHubsPresenter(instance, getHubsPresenter());
      SelectLocationFragment_MembersInjector.injectMVisualizedServiceZonePresenter(instance, getVisualizedServiceZonePresenter());
      SelectLocationFragment_MembersInjector.injectMServicePresenter(instance, getServicePresenter());
      SelectLocationFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      SelectLocationFragment_MembersInjector.injectMGson(instance, getGson());
      return instance;
    }

    /**
     * New ReservationPresenter and RiderItemPresenter.
     */
    private TripDetailsFragment injectTripDetailsFragment(TripDetailsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      TripDetailsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      TripDetailsFragment_MembersInjector.injectMReservationPresenter(instance, getReservationPresenter());
      TripDetailsFragment_MembersInjector.injectMRiderItemPresenter(instance, getRiderItemPresenter());
      return instance;
    }

    /**
     * New ReservationPresenter and VisualizedServiceZonePresenter.
     */
    private SelectAddressPinDropFragment injectSelectAddressPinDropFragment(SelectAddressPinDropFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      SelectAddressPinDropFragment_MembersInjector.injectMReservationPresenter(instance, getReservationPresenter());
      SelectAddressPinDropFragment_MembersInjector.injectMVisualizedServiceZonePresenter(instance, getVisualizedServiceZonePresenter());
      SelectAddressPinDropFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * A new ReservationSummaryPresenter plus the DataManager.
     */
    private MyTripsFragment injectMyTripsFragment(MyTripsFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      MyTripsFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      MyTripsFragment_MembersInjector.injectMReservationSummaryPresenter(instance, getReservationSummaryPresenter());
      return instance;
    }

    /**
     * A new WalletPresenter, separate from MainActivity's.
     */
    private WalletFragment injectWalletFragment(WalletFragment instance) {
      BaseFragment_MembersInjector.injectMRmDialogController(instance, getRmDialogController());
      WalletFragment_MembersInjector.injectMWalletPresenter(instance, getWalletPresenter());
      WalletFragment_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }

    /**
     * Only mDataManager is set; neither base injector runs.
     */
    private OnBoardingWalletActivity injectOnBoardingWalletActivity(OnBoardingWalletActivity instance) {
      OnBoardingWalletActivity_MembersInjector.injectMDataManager(instance, getDataManager());
      return instance;
    }
  }

  /**
   * Adapter that turns the ApplicationComponent's context() method into a Provider so the
   * factories in initialize can defer the call; being static, it holds only the component passed
   * in, and each get() calls context() again and checks for null.
   */
  private static class com_quatelin_mobility_injection_component_ApplicationComponent_context
      implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_quatelin_mobility_injection_component_ApplicationComponent_context(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), NULL_COMPONENT_METHOD);
    }
  }

  /**
   * Same pattern for dataManager(); a DoubleCheck presenter calls it only once, when first built,
   * while the injections themselves go through getDataManager.
   */
  private static class com_quatelin_mobility_injection_component_ApplicationComponent_dataManager
      implements Provider<DataManager> {
    private final ApplicationComponent applicationComponent;

    com_quatelin_mobility_injection_component_ApplicationComponent_dataManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(applicationComponent.dataManager(), NULL_COMPONENT_METHOD);
    }
  }

  /**
   * Same pattern for the mobilityApi RestService; only the MyPassesPresenter factory holds this
   * adapter.
   */
  private static class com_quatelin_mobility_injection_component_ApplicationComponent_restService
      implements Provider<RestService> {
    private final ApplicationComponent applicationComponent;

    com_quatelin_mobility_injection_component_ApplicationComponent_restService(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RestService get() {
      return Preconditions.checkNotNull(applicationComponent.restService(), NULL_COMPONENT_METHOD);
    }
  }
}
