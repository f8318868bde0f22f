package com.quatelin.mobility.data.local;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory for DatabaseHelper. The Realm provider itself is handed to each DatabaseHelper,
 * which asks it for a Realm on every call.
 */
public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final Provider<Realm> realmProvider;

  public DatabaseHelper_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public DatabaseHelper get() {
    return new DatabaseHelper(realmProvider);
  }

  public static DatabaseHelper_Factory create(Provider<Realm> realmProvider) {
    return new DatabaseHelper_Factory(realmProvider);
  }

  public static DatabaseHelper newInstance(Provider<Realm> realmProvider) {
    return new DatabaseHelper(realmProvider);
  }
}
