/*
 * Supplies a RestService by taking Gson, OkHttpClient, Context and PreferencesHelper from their
 * providers and passing them, with the held RestModule, to the module's provideRestService. The
 * static create builds the factory from the module and the four providers. The static
 * provideRestService makes the same module call without a factory instance and rejects a null
 * result.
 */
package com.quatelin.mobility.injection.module;

import android.content.Context;

import com.google.gson.Gson;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final RestModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RestModule_ProvideRestServiceFactory(
      RestModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public RestService get() {
    // Each get() pulls new values from all four providers, so whether instances are shared depends
    // on how those providers are scoped.
    return provideRestService(
        module,
        gsonProvider.get(),
        okHttpClientProvider.get(),
        contextProvider.get(),
        preferencesHelperProvider.get());
  }

  public static RestModule_ProvideRestServiceFactory create(
      RestModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RestModule_ProvideRestServiceFactory(
        module, gsonProvider, okHttpClientProvider, contextProvider, preferencesHelperProvider);
  }

  public static RestService provideRestService(
      RestModule instance,
      Gson gson,
      OkHttpClient okHttpClient,
      Context context,
      PreferencesHelper preferencesHelper) {
    // A null from the module method throws with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideRestService(gson, okHttpClient, context, preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
