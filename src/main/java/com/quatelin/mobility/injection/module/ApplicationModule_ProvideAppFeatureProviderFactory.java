/*
 * Supplies an AppFeatureProvider to the dependency graph. It resolves a PreferencesHelper from its
 * provider and hands it to ApplicationModule.provideAppFeatureProvider. The static create builds
 * the factory instance that get() runs on. The static provideAppFeatureProvider lets a caller that
 * already holds a PreferencesHelper reach the module without a factory, and it applies the same
 * null check.
 */
package com.quatelin.mobility.injection.module;

import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.injection.AppFeatureProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideAppFeatureProvider.
 */
public final class ApplicationModule_ProvideAppFeatureProviderFactory implements Factory<AppFeatureProvider> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideAppFeatureProviderFactory(
      ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AppFeatureProvider get() {
    // The helper is requested from its provider on every call rather than kept in a field, so the
    // factory never holds a PreferencesHelper itself.
    return provideAppFeatureProvider(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideAppFeatureProviderFactory create(
      ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideAppFeatureProviderFactory(module, preferencesHelperProvider);
  }

  public static AppFeatureProvider provideAppFeatureProvider(ApplicationModule instance, PreferencesHelper preferencesHelper) {
    // A null from the module becomes a NullPointerException carrying this message, so this path
    // never hands null to a caller.
    return Preconditions.checkNotNull(
        instance.provideAppFeatureProvider(preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
