package com.quatelin.rm_agency_info;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests made against the placeholder base URL {@code http://url.url} to the agency's
 * data-centre URL for the environment, as the agency directory gives it (looked up once per
 * agency and environment, then cached). The path of the data-centre URL is put in front of the
 * request's path; query strings are kept. Requests to any other host pass unchanged.
 * <p>
 * The secret menu's choices, stored in the app's preferences, take precedence: a custom URL
 * ({@code CUSTOM_URL}) is used as it is; else a custom agency ({@code CUSTOM_AGENCY}) and
 * environment ({@code CUSTOM_ENVIRONMENT}) replace the ones given here. They are read on each
 * request, so a change applies without rebuilding the HTTP client.
 * </p>
 * A failed lookup fails the request with an {@link IOException}.
 */
public class AgencyInfoUrlInterceptor implements Interceptor {

    static final String PLACEHOLDER_HOST = "url.url";
    /** Prefix of the system properties that send a host's requests to another base URL. */
    public static final String HOST_OVERRIDE_PROPERTY = "host.override.";
    /** The app's preferences file, where the secret menu stores its choices. */
    private static final String PREF_FILE_NAME = "com.quatelin.ridekick.AMBLE_RIDEKICK_PREF_FILE";
    private static final String KEY_CUSTOM_URL = "CUSTOM_URL";
    private static final String KEY_CUSTOM_AGENCY = "CUSTOM_AGENCY";
    private static final String KEY_CUSTOM_ENVIRONMENT = "CUSTOM_ENVIRONMENT";

    private static AgencyInfoUrlInterceptor sInstance;

    private final String mAgencyAbbr;
    private final String mEnvironment;
    private final Context mContext;
    /** Data-centre base URLs by "agency/environment". */
    private final Map<String, HttpUrl> mUrlCache = new ConcurrentHashMap<>();

    private AgencyInfoUrlInterceptor(String agencyAbbr, String environment, Context context) {
        mAgencyAbbr = agencyAbbr;
        mEnvironment = environment;
        mContext = context;
    }

    /**
     * Returns the interceptor for this agency and environment (the same one while they and the
     * application stay the same).
     */
    public static synchronized AgencyInfoUrlInterceptor getInstance(String agencyAbbr, String environment, Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || !sInstance.mAgencyAbbr.equals(agencyAbbr)
                || !sInstance.mEnvironment.equals(environment) || sInstance.mContext != appContext) {
            sInstance = new AgencyInfoUrlInterceptor(agencyAbbr, environment, appContext);
        }
        return sInstance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl base;
        if (PLACEHOLDER_HOST.equals(url.host())) {
            base = getBaseUrl();
        } else {
            String override = System.getProperty(HOST_OVERRIDE_PROPERTY + url.host());
            if (override == null) {
                return chain.proceed(request);
            }
            base = parse(override);
        }

        String basePath = base.encodedPath();
        String path = basePath.endsWith("/")
                ? basePath + url.encodedPath().substring(1)
                : basePath + url.encodedPath();
        HttpUrl target = url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .encodedPath(path)
                .build();
        return chain.proceed(request.newBuilder().url(target).build());
    }

    private HttpUrl getBaseUrl() throws IOException {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        String customUrl = prefs.getString(KEY_CUSTOM_URL, "");
        if (!customUrl.isEmpty()) {
            return parse(customUrl);
        }

        String agency = prefs.getString(KEY_CUSTOM_AGENCY, mAgencyAbbr);
        String environment = prefs.getString(KEY_CUSTOM_ENVIRONMENT, mEnvironment);
        String key = agency + "/" + environment;
        HttpUrl base = mUrlCache.get(key);
        if (base == null) {
            String agencyUrl;
            try {
                agencyUrl = AgencyInfo.getAgencyUrl(agency, environment);
            } catch (AgencyNotFoundException e) {
                throw new IOException(e.getMessage(), e);
            } catch (RuntimeException e) {
                // The record's URL for this environment is not a string.
                throw new IOException("No " + environment + " URL for agency " + agency, e);
            }
            base = parse(agencyUrl);
            mUrlCache.put(key, base);
        }
        return base;
    }

    private static HttpUrl parse(String url) throws IOException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IOException("Not an http(s) URL: " + url);
        }
        return parsed;
    }
}
