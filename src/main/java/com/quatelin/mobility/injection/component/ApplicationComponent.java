/*
 * Dagger component for the whole application, built from ApplicationModule, RestModule and
 * KeyStoreModule and marked @Singleton, so any binding those modules scope @Singleton has one
 * instance per component. It field-injects the four background services, and its provision methods
 * hand out the app level objects that components declaring it as a dependency, such as
 * ConfigComponent, can pull; DaggerConfigComponent calls these methods each time it needs one and
 * rejects a null result.
 */
package com.quatelin.mobility.injection.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.SyncService;
import com.quatelin.mobility.data.local.DatabaseHelper;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.ApplicationContext;
import com.quatelin.mobility.injection.module.ApplicationModule;
import com.quatelin.mobility.injection.module.KeyStoreModule;
import com.quatelin.mobility.injection.module.RestModule;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.service.RoutematchFirebaseMessagingService;
import com.quatelin.mobility.service.VehicleLocationPollService;
import com.quatelin.mobility.util.EventBus;

import dagger.Component;

import io.realm.Realm;

import java.security.KeyStore;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Application wide component: injects the services and exposes the app level objects to the
 * components depending on it.
 */
@Singleton
@Component(modules = {ApplicationModule.class, RestModule.class, KeyStoreModule.class})
public interface ApplicationComponent {

    void inject(SyncService service);

    void inject(RiderItemPollService service);

    void inject(VehicleLocationPollService service);

    void inject(RoutematchFirebaseMessagingService service);

    @ApplicationContext
    Context context();

    Application application();

    // The RestService bound under the name mobilityApi; a dependent component receives this one
    // through this method.
    @Named("mobilityApi")
    RestService restService();

    PreferencesHelper preferencesHelper();

    DatabaseHelper databaseHelper();

    Gson gson();

    Realm realm();

    RmDialogController rmDialogController();

    DataManager dataManager();

    EventBus eventBus();

    KeyStore keyStore();
}
