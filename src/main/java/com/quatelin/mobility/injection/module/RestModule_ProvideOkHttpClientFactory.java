/*
 * Hands the OkHttpClient built by RestModule to the graph. get() and the static
 * provideOkHttpClient both call the module and throw NullPointerException if it returns null.
 */
package com.quatelin.mobility.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for RestModule.provideOkHttpClient.
 */
public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  public RestModule_ProvideOkHttpClientFactory(
      RestModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static RestModule_ProvideOkHttpClientFactory create(
      RestModule module) {
    return new RestModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(RestModule instance) {
    // Rejects a null client with this message so no caller receives null.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
