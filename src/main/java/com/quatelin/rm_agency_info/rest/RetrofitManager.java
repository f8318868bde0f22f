package com.quatelin.rm_agency_info.rest;

import android.os.Handler;
import android.os.Looper;

import com.quatelin.rm_agency_info.model.AgencyInfoModel;
import com.quatelin.rm_agency_info.model.AllAgencyModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Client of the agency directory. Its base URL is a setting: the Java system property
 * {@value #BASE_URL_PROPERTY}, by default {@value #DEFAULT_BASE_URL} (this machine).
 */
public final class RetrofitManager {

    public static final String BASE_URL_PROPERTY = "agency.directory.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private static String sBaseUrl;
    private static AgencyRestService sRestService;

    /**
     * The agency directory's REST calls.
     */
    public interface AgencyRestService {

        /** One agency's record, by its abbreviation. */
        @GET("agencies/{agencyAbbr}")
        Call<AgencyInfoModel> getAgencyInfo(@Path("agencyAbbr") String agencyAbbr);

        /** Every agency's record. */
        @GET("agencies")
        Call<AllAgencyModel> getAllAgencies();
    }

    private RetrofitManager() {
    }

    /**
     * Returns the service for the base URL currently set; callbacks of enqueued calls run on the
     * main thread.
     */
    public static synchronized AgencyRestService getRestService() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (sRestService == null || !baseUrl.equals(sBaseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            sRestService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(AgencyRestService.class);
            sBaseUrl = baseUrl;
        }
        return sRestService;
    }
}
