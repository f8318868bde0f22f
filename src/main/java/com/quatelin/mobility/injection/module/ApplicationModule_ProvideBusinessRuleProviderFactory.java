/*
 * Supplies a BusinessRuleProvider to the graph. It resolves a PreferencesHelper from its provider
 * and passes it to ApplicationModule.provideBusinessRuleProvider. get() and the static
 * provideBusinessRuleProvider share the same null check, so code holding a helper can skip the
 * factory and still get the check.
 */
package com.quatelin.mobility.injection.module;

import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.injection.BusinessRuleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideBusinessRuleProvider.
 */
public final class ApplicationModule_ProvideBusinessRuleProviderFactory implements Factory<BusinessRuleProvider> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideBusinessRuleProviderFactory(
      ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public BusinessRuleProvider get() {
    // The PreferencesHelper is fetched from its provider on each get(), and only then is the
    // module called.
    return provideBusinessRuleProvider(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideBusinessRuleProviderFactory create(
      ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideBusinessRuleProviderFactory(module, preferencesHelperProvider);
  }

  public static BusinessRuleProvider provideBusinessRuleProvider(ApplicationModule instance, PreferencesHelper preferencesHelper) {
    // A null rule provider fails fast with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.provideBusinessRuleProvider(preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
