/*
 * Supplies a Realm to the graph. It resolves a RealmConfiguration from its provider and passes it
 * to ApplicationModule.provideRealm. Only the Realm returned by the module is checked for null.
 */
package com.quatelin.mobility.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideRealm.
 */
public final class ApplicationModule_ProvideRealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  private final Provider<RealmConfiguration> customRealmConfigurationProvider;

  public ApplicationModule_ProvideRealmFactory(
      ApplicationModule module,
      Provider<RealmConfiguration> customRealmConfigurationProvider) {
    this.module = module;
    this.customRealmConfigurationProvider = customRealmConfigurationProvider;
  }

  @Override
  public Realm get() {
    // The configuration is not checked here, so a null one from its provider reaches the module's
    // provideRealm unchanged.
    return provideRealm(module, customRealmConfigurationProvider.get());
  }

  public static ApplicationModule_ProvideRealmFactory create(
      ApplicationModule module,
      Provider<RealmConfiguration> customRealmConfigurationProvider) {
    return new ApplicationModule_ProvideRealmFactory(module, customRealmConfigurationProvider);
  }

  public static Realm provideRealm(ApplicationModule instance, RealmConfiguration customRealmConfiguration) {
    // A null Realm from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRealm(customRealmConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
