/*
 * Builds the app's object graph. The builder collects the three modules, the constructor wires one
 * provider per dependency, and the accessor and inject methods read from those providers.
 * Providers wrapped in DoubleCheck create their value on the first get() and return that same
 * instance afterwards. So the Gson, HTTP client, preferences, REST service, Realm configuration,
 * database helper, rule and feature providers, data manager, dialog controller and event bus are
 * each shared across the component. Context, key store, encryption key and Realm are not wrapped,
 * so each request reaches the module again.
 */
package com.quatelin.mobility.injection.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.DataManager_Factory;
import com.quatelin.mobility.data.SyncService;
import com.quatelin.mobility.data.SyncService_MembersInjector;
import com.quatelin.mobility.data.local.DatabaseHelper;
import com.quatelin.mobility.data.local.DatabaseHelper_Factory;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.local.PreferencesHelper_Factory;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.AppFeatureProvider;
import com.quatelin.mobility.injection.BusinessRuleProvider;
import com.quatelin.mobility.injection.module.ApplicationModule;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideAppFeatureProviderFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideBusinessRuleProviderFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideContextFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideDialogControllerFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideEncryptionKeyFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideGsonFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideRealmConfigurationFactory;
import com.quatelin.mobility.injection.module.ApplicationModule_ProvideRealmFactory;
import com.quatelin.mobility.injection.module.KeyStoreModule;
import com.quatelin.mobility.injection.module.KeyStoreModule_ProvideKeyStoreFactory;
import com.quatelin.mobility.injection.module.RestModule;
import com.quatelin.mobility.injection.module.RestModule_ProvideOkHttpClientFactory;
import com.quatelin.mobility.injection.module.RestModule_ProvideRestServiceFactory;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.service.RiderItemPollService_MembersInjector;
import com.quatelin.mobility.service.RoutematchFirebaseMessagingService;
import com.quatelin.mobility.service.RoutematchFirebaseMessagingService_MembersInjector;
import com.quatelin.mobility.service.VehicleLocationPollService;
import com.quatelin.mobility.service.VehicleLocationPollService_MembersInjector;
import com.quatelin.mobility.util.EventBus;
import com.quatelin.mobility.util.EventBus_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.KeyStore;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ApplicationComponent. Instances come only from Builder.build(), because the
 * constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The provider fields are assigned once in initialize() and never reassigned. The two module
   * fields below are kept because some accessors call module methods directly instead of going
   * through a provider.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Context> provideContextProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<RestService> provideRestServiceProvider;

  private Provider<KeyStore> provideKeyStoreProvider;

  private Provider<byte[]> provideEncryptionKeyProvider;

  private Provider<RealmConfiguration> provideRealmConfigurationProvider;

  private Provider<Realm> provideRealmProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<BusinessRuleProvider> provideBusinessRuleProvider;

  private Provider<AppFeatureProvider> provideAppFeatureProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<RmDialogController> provideDialogControllerProvider;

  private Provider<EventBus> eventBusProvider;

  private final ApplicationModule applicationModule;

  private final KeyStoreModule keyStoreModule;

  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      KeyStoreModule keyStoreModuleParam,
      RestModule restModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.keyStoreModule = keyStoreModuleParam;
    initialize(applicationModuleParam, keyStoreModuleParam, restModuleParam);
  }

  /**
   * Entry point for creating the component; see Builder.build() for which modules are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the providers in dependency order: each factory is handed provider fields already
   * assigned above it. Moving a line above one of its inputs would pass a still-null field into
   * that factory. No value is created here; creation waits for the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final KeyStoreModule keyStoreModuleParam,
      final RestModule restModuleParam) {
    this.provideGsonProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(RestModule_ProvideOkHttpClientFactory.create(restModuleParam));
    // Not cached, but the module returns its single Application each time, so every get() yields
    // the same context object.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    this.preferencesHelperProvider =
        DoubleCheck.provider(PreferencesHelper_Factory.create(provideContextProvider));
    this.provideRestServiceProvider =
        DoubleCheck.provider(
            RestModule_ProvideRestServiceFactory.create(
                restModuleParam,
                provideGsonProvider,
                provideOkHttpClientProvider,
                provideContextProvider,
                preferencesHelperProvider));
    // Left unwrapped, so every get() calls the key store module again. The encryption key provider
    // below therefore asks for the key store on each of its own calls.
    this.provideKeyStoreProvider =
        KeyStoreModule_ProvideKeyStoreFactory.create(keyStoreModuleParam);
    // Also unwrapped, so each get() reruns the key lookup or creation. Its only consumer is the
    // cached Realm configuration, so in this component it runs once, when that configuration is
    // first built.
    this.provideEncryptionKeyProvider =
        ApplicationModule_ProvideEncryptionKeyFactory.create(
            applicationModuleParam, preferencesHelperProvider, provideKeyStoreProvider);
    this.provideRealmConfigurationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRealmConfigurationFactory.create(
                applicationModuleParam, provideContextProvider, provideEncryptionKeyProvider));
    // Unwrapped, so each get() opens a new Realm instance from the one shared configuration.
    this.provideRealmProvider =
        ApplicationModule_ProvideRealmFactory.create(
            applicationModuleParam, provideRealmConfigurationProvider);
    this.databaseHelperProvider =
        DoubleCheck.provider(DatabaseHelper_Factory.create(provideRealmProvider));
    this.provideBusinessRuleProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideBusinessRuleProviderFactory.create(
                applicationModuleParam, preferencesHelperProvider));
    this.provideAppFeatureProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppFeatureProviderFactory.create(
                applicationModuleParam, preferencesHelperProvider));
    // The data manager depends on six providers, and all six are cached. It therefore shares the
    // same REST service, preferences, database helper, Gson, rule provider and feature provider as
    // every other user in the component.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(
                provideRestServiceProvider,
                preferencesHelperProvider,
                databaseHelperProvider,
                provideGsonProvider,
                provideBusinessRuleProvider,
                provideAppFeatureProvider));
    this.provideDialogControllerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDialogControllerFactory.create(applicationModuleParam));
    // The event bus needs no inputs; it is cached so every eventBus() call returns the same bus.
    this.eventBusProvider = DoubleCheck.provider(EventBus_Factory.create());
  }

  /**
   * Each inject method delegates to a private helper that sets the service's data manager field
   * from the shared provider.
   */
  @Override
  public void inject(SyncService service) {
    injectSyncService(service);
  }

  @Override
  public void inject(RiderItemPollService service) {
    injectRiderItemPollService(service);
  }

  @Override
  public void inject(VehicleLocationPollService service) {
    injectVehicleLocationPollService(service);
  }

  @Override
  public void inject(RoutematchFirebaseMessagingService service) {
    injectRoutematchFirebaseMessagingService(service);
  }

  /**
   * Calls the module directly instead of provideContextProvider; both paths return the same
   * application object.
   */
  @Override
  public Context context() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public Application application() {
    return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
  }

  @Override
  public RestService restService() {
    return provideRestServiceProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  @Override
  public DatabaseHelper databaseHelper() {
    return databaseHelperProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * Unlike the cached accessors, every call builds a new Realm from the cached configuration, so
   * each caller gets its own instance.
   */
  @Override
  public Realm realm() {
    return ApplicationModule_ProvideRealmFactory.provideRealm(
        applicationModule, provideRealmConfigurationProvider.get());
  }

  @Override
  public RmDialogController rmDialogController() {
    return provideDialogControllerProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return eventBusProvider.get();
  }

  /**
   * Calls the key store module directly on every call, with no caching.
   */
  @Override
  public KeyStore keyStore() {
    return KeyStoreModule_ProvideKeyStoreFactory.provideKeyStore(keyStoreModule);
  }

  /**
   * Reads dataManagerProvider on each injection. The first injection creates the data manager and
   * its dependencies, and later ones reuse it. Returns the same instance it was given.
   */
  private SyncService injectSyncService(SyncService instance) {
    SyncService_MembersInjector.injectMDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  private RiderItemPollService injectRiderItemPollService(RiderItemPollService instance) {
    RiderItemPollService_MembersInjector.injectMDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  private VehicleLocationPollService injectVehicleLocationPollService(
      VehicleLocationPollService instance) {
    VehicleLocationPollService_MembersInjector.injectMDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  private RoutematchFirebaseMessagingService injectRoutematchFirebaseMessagingService(
      RoutematchFirebaseMessagingService instance) {
    RoutematchFirebaseMessagingService_MembersInjector.injectMDataManager(
        instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Collects the modules before construction. The setters reject null arguments, so a module is
   * either left unset or set to a real instance.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private KeyStoreModule keyStoreModule;

    private RestModule restModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder keyStoreModule(KeyStoreModule keyStoreModule) {
      this.keyStoreModule = Preconditions.checkNotNull(keyStoreModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    /**
     * Only the application module is required, and checkBuilderRequirement throws if it was never
     * set. Missing key store and REST modules are replaced by default instances, so
     * builder().applicationModule(m).build() works with no other setter.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (keyStoreModule == null) {
        this.keyStoreModule = new KeyStoreModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      return new DaggerApplicationComponent(applicationModule, keyStoreModule, restModule);
    }
  }
}
