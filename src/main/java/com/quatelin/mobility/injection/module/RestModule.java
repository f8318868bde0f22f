/*
 * Sets up the HTTP layer: one shared OkHttpClient and two Retrofit RestService instances built
 * from copies of it, named mobilityApi and bluefinApi. The mobilityApi client adds, in order, an
 * agency interceptor, a header interceptor, an HTTP logger and a request logger. The header
 * interceptor adds device, network and agency headers, plus a JWT and session id on secured paths.
 * That client also carries an authenticator, which is handed the finished service afterwards.
 * Three of the static header values are filled in when that service is built and are read by the
 * header interceptor on every request.
 */
package com.quatelin.mobility.injection.module;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.quatelin.debugger.RmDebugger;
import com.quatelin.logger.RmLogger;
import com.quatelin.logger.utils.Device;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.remote.JwtAuthenticator;
import com.quatelin.mobility.data.remote.NullOnEmptyConverterFactory;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.ApplicationContext;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.rm_agency_info.AgencyInfoUrlInterceptor;
import com.quatelin.utils.GuidUtil;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;

import dagger.Provides;

import java.net.URI;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

@dagger.Module
public class RestModule {

    public static final String BROADCAST_ACTION = "com.quatelin.mobility.injection.module.RestModule.BROADCAST_ACTION";
    public static final String BROADCAST_CATEGORY = "com.quatelin.mobility.injection.module.RestModuleBROADCAST_CATEGORY";
    private static final String PACKAGE_NAME = "com.quatelin.mobility.injection.module.RestModule";
    /**
     * The value keeps its embedded double quotes, so the header is sent with them.
     */
    private static final String CLIENT_TYPE_VALUE = "\"Android Rider App\"";
    private static String DEVICE_BRAND_VALUE = Build.BRAND;
    private static String DEVICE_MODEL_VALUE = Build.MODEL;
    /**
     * These three start null and are set by provideRestService before the header interceptor can
     * run, since that interceptor exists only inside the client built there.
     */
    private static String NETWORK_OPERATOR_VALUE;
    private static String NETWORK_COUNTRY_CODE_VALUE;
    private static String SIM_OPERATOR_VALUE;
    private static String OPERATING_SYSTEM = "Android";

    public static final String HEADER_AUTH = "Authorization";
    public static final String HEADER_CORRELATION_ID = "rm-correlation-id";
    public static final String HEADER_CLIENT_TYPE = "rm-client-type";
    public static final String HEADER_DEVICE_BRAND = "rm-device-brand";
    public static final String HEADER_DEVICE_MODEL = "rm-device-model";
    public static final String HEADER_NETWORK_OPERATOR = "rm-network-operator";
    public static final String HEADER_NETWORK_COUNTRY_CODE = "rm-network-country-code";
    public static final String HEADER_SIM_OPERATOR = "rm-sim-operator";
    public static final String HEADER_APP_SESSION_ID = "rm-app-session-id";
    public static final String HEADER_OPERATING_SYSTEM = "rm-os";
    public static final String HEADER_OPERATING_SYSTEM_VERSION = "rm-os-version";
    public static final String HEADER_AGENCY_ABBREVIATION = "rm-agency-abbreviation";

    /**
     * Provide the OK Http client
     *
     * @return OkHttpClient
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // Base client with library defaults. The providers below derive configured copies through
        // newBuilder(); those copies share its connection pool and dispatcher and leave this
        // instance unchanged.
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    NullOnEmptyConverterFactory provideNullOnEmptyConverterFactory () {
        return new NullOnEmptyConverterFactory();
    }

    /**
     * @return restService for retrofit
     */
    @Provides
    @Singleton
    @Named("mobilityApi")
    RestService provideRestService(Gson gson, OkHttpClient okHttpClient, @ApplicationContext final Context context,
                                   final PreferencesHelper helper) {
        // The timeout resource is read as milliseconds and applied to read and connect, and
        // further down to write. For example, a value of 30000 gives 30-second limits.
        int timeout = context.getResources().getInteger(R.integer.const_http_timeout);
        NETWORK_OPERATOR_VALUE = Device.getNetworkOperator(context);
        NETWORK_COUNTRY_CODE_VALUE = Device.getNetworkCountryCodeIso(context);
        SIM_OPERATOR_VALUE = Device.getSimOperator(context);
        // The authenticator is created before the service exists and receives the service at the
        // end of this method, because the service is built on the client that uses this
        // authenticator. OkHttp calls it when a response asks for authentication.
        final JwtAuthenticator authenticator = new JwtAuthenticator(context, helper);

        okhttp3.OkHttpClient.Builder builder = okHttpClient.newBuilder()
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .authenticator(authenticator);

        // Lines from this logger go to RmDebugger; at level NONE it writes nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(s -> RmDebugger.i(s));
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Runs on every call through this client and rebuilds the request with the common headers.
        // The path it checks is the one on the request passed on by the agency interceptor added
        // before it.
        Interceptor headerInterceptor = chain -> {
            HttpUrl url = chain.request().url();
            URI uri = url.uri();
            // A new uppercased random UUID on each pass, so each request carries its own
            // correlation id.
            String correlationId = UUID.randomUUID().toString().toUpperCase();
            // Read for every request but sent only on secured paths below.
            String appSessionId = GuidUtil.getGuid(helper.getSharedPrefs());

            Request.Builder requestBuilder = chain.request().newBuilder()
                    .addHeader(HEADER_CORRELATION_ID, correlationId)
                    .addHeader(HEADER_CLIENT_TYPE, CLIENT_TYPE_VALUE)
                    .addHeader(HEADER_DEVICE_BRAND, DEVICE_BRAND_VALUE)
                    .addHeader(HEADER_DEVICE_MODEL, DEVICE_MODEL_VALUE)
                    .addHeader(HEADER_NETWORK_OPERATOR, NETWORK_OPERATOR_VALUE)
                    .addHeader(HEADER_NETWORK_COUNTRY_CODE, NETWORK_COUNTRY_CODE_VALUE)
                    .addHeader(HEADER_SIM_OPERATOR, SIM_OPERATOR_VALUE)
                    .addHeader(HEADER_AGENCY_ABBREVIATION, AgencyInfoUtil.getAgencyValue(helper))
                    .addHeader(HEADER_OPERATING_SYSTEM, OPERATING_SYSTEM)
                    .addHeader(HEADER_OPERATING_SYSTEM_VERSION, String.valueOf(Build.VERSION.SDK_INT));

            // Secured paths get the JWT and the session id. For example, a path ending in
            // auth/api/v4/forgotPassword matches the list in isUnSecureCall and is sent without
            // either header.
            if (!isUnSecureCall(uri.getPath())) {
                // Auth headers for secured endpoints
                String token;
                try {
                    token = RmJwtHandler.getToken(helper.getSharedPrefs());
                } catch (RmJwtException e) {
                    RmLogger.getInstance(context).error(e, "RestModule JWT error");
                    // If the token cannot be read, the request still goes out, with an empty
                    // Authorization header, instead of failing here.
                    token = "";
                }
                requestBuilder.addHeader(HEADER_AUTH, token)
                        .addHeader(HEADER_APP_SESSION_ID, appSessionId);
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        };

        // Configured with the stored agency value at the time the service is built, with the
        // environment fixed to "production".
        AgencyInfoUrlInterceptor agencyInterceptor = AgencyInfoUrlInterceptor.getInstance(
                AgencyInfoUtil.getAgencyValue(helper), "production", context);

        // Added after the header and HTTP logging interceptors, so the request it logs already
        // carries the added headers.
        Interceptor agencyLoggerInterceptor = chain -> {
            Request request = chain.request();
            RmLogger.getInstance(context).logRestRequest(request);
            return chain.proceed(request);
        };


        // Add interceptors
        builder.addInterceptor(agencyInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(logging)
                .addInterceptor(agencyLoggerInterceptor);

        // Force timeouts to be applied to all requests
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);

        // Setup retrofit on top of the configured OkHttp client so the interceptors apply to each request
        RestService restService = new Retrofit.Builder()
                .baseUrl("http://url.url")// Placeholder base URL
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .callFactory(builder.build())
                .build().create(RestService.class);

        // Hands the finished service to the authenticator; nothing before this line gives it one.
        authenticator.setRestService(restService);

        return restService;
    }

    /**
     * @return restService for retrofit
     */
    @Provides
    @Singleton
    @Named("bluefinApi")
    RestService provideBluefinRestService(Gson gson, OkHttpClient okHttpClient, NullOnEmptyConverterFactory nullOnEmptyConverterFactory) {

        // A copy of the shared client without the mobility interceptors, timeouts or
        // authenticator, so these calls carry none of the device or JWT headers. Below, the
        // null-on-empty converter is added before Gson. Retrofit asks converter factories in the
        // order they were added, so it gets the first chance at each body.
        okhttp3.OkHttpClient.Builder builder = okHttpClient.newBuilder();

        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging).build();

        // Setup retrofit on top of our own OkHttp client
        return new Retrofit.Builder()
                .baseUrl("https://secure.payconex.net/")
                .addConverterFactory(nullOnEmptyConverterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callFactory(builder.build())
                .build().create(RestService.class);
    }

    /**
     * Matches by substring on the path, not by equality. Any path containing one of these
     * fragments, such as auth/api/v4/forgotPassword/confirm, also counts as unsecured and skips
     * the Authorization and session id headers.
     */
    private boolean isUnSecureCall(String urlPath) {
        return (urlPath.contains("auth/api/v5/generic/signin")
                || urlPath.contains("auth/api/v5/generic/signup")
                || urlPath.contains("auth/api/mt/v2/signup/phantom")
                || urlPath.contains("auth/api/v4/forgotPassword")
                || urlPath.contains("businessrules/api/v1/rules")
                || urlPath.contains("appfeatures/api/v1/appFeatures")
                || urlPath.contains("mobileticket/api/v2/passes/transfer"));
    }
}
