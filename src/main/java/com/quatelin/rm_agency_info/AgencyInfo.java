package com.quatelin.rm_agency_info;

import com.google.gson.JsonObject;
import com.quatelin.rm_agency_info.model.AgencyInfoModel;
import com.quatelin.rm_agency_info.model.AllAgencyModel;
import com.quatelin.rm_agency_info.rest.RetrofitManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Static lookups against the agency REST service. Most lookups come in a blocking form and in an
 * enqueued form that reports through a callback.
 */
@SuppressWarnings("WeakerAccess")
public class AgencyInfo {

    /**
     * Callback used to return the Agency url for an Agency Abbreviation
     *
     * @see #getAgencyUrl(String, String)
     * @see #getAgencyUrlAsync(String, String, GotAgencyUrlCallback)
     */
    public interface GotAgencyUrlCallback {
        void gotAgencyURL(String agencyUrl);

        void failed(String reason);
    }

    /**
     * Callback used to return the all Agencies details.
     *
     * @see #getAllAgencies(boolean, String)
     * @see #getAllAgenciesAsync(boolean, String, GotAgenciesCallback)
     */
    public interface GotAgenciesCallback {
        void gotAgencies(List<AgencyInfoModel> agencies);

        void failed(String reason);
    }

    /**
     * Callback used to return the all Agencies abbreviations.
     *
     * @see #getAllAgencyAbbrs(boolean, String)
     * @see #getAllAgencyAbbrsAsync(boolean, String, GotAgencyAbbrsCallback)
     */
    public interface GotAgencyAbbrsCallback {
        void gotAgencyAbbrs(List<String> agencyAbbrs);

        void failed(String reason);
    }

    /**
     * Callback used to return the Agency info for an Agency Abbreviation
     *
     * @see #getAgency(String)
     * @see #getAgency(String, GotAgencyCallback)
     */
    public interface GotAgencyCallback {
        void gotAgency(AgencyInfoModel agency);

        void failed(String reason);
    }

    /**
     * Fetches the Agency url for an Agency Abbreviation.
     * <p>
     * This method blocks; do not call it on the main thread.
     * </p>
     *
     * @param config The type of url to get.
     * @return The url entry for the Agency Abbreviation.
     * @throws IOException           If no connection could be made.
     * @throws AgencyNotFoundException If Agency could not be located on Agency Database.
     */
    public static String getAgencyUrl(String agencyAbrv, String config) throws IOException, AgencyNotFoundException {
        // A config key absent from dataCentreURL is reported as AgencyNotFoundException.
        JsonObject urls = getAgency(agencyAbrv).getAgency().getDataCentreURL();
        if (!urls.has(config)) {
            throw new AgencyNotFoundException("Could not find " + config + " url for Agency : " + agencyAbrv);
        }
        return urls.get(config).getAsString();
    }

    /**
     * Asynchronously fetches the Agency url for an Agency Abbreviation.
     */
    public static void getAgencyUrlAsync(String agencyAbrv, String config, final GotAgencyUrlCallback gotAgencyCallback) {
        Call<AgencyInfoModel> call = RetrofitManager.getRestService().getAgencyInfo(agencyAbrv);

        Timber.i("Retrieving agency url for agency : %s", agencyAbrv);

        // On Android, Retrofit delivers these callbacks on the main thread, so each listener is
        // called there exactly once.
        call.enqueue(new Callback<AgencyInfoModel>() {

            @Override
            public void onResponse(Call<AgencyInfoModel> call, Response<AgencyInfoModel> response) {
                Timber.i("Got agency url for agency : %s", agencyAbrv);
                AgencyInfoModel body = response.body();
                // The has(config) check guards the get call that follows. An empty body and a
                // missing key both end in failed.
                if (body != null && body.getAgency().getDataCentreURL().has(config)) {
                    gotAgencyCallback.gotAgencyURL(body.getAgency().getDataCentreURL().get(config).getAsString());
                } else {
                    Timber.e("Failed to get agency url for agency : %s", agencyAbrv);
                    gotAgencyCallback.failed("Could not load agency information.");
                }
            }

            @Override
            public void onFailure(Call<AgencyInfoModel> call, Throwable t) {
                Timber.e("Failed to get agency url for agency : %s", agencyAbrv);
                Timber.e(t);
                gotAgencyCallback.failed("Could not load agency information.");
            }
        });
    }

    /**
     * Fetches the Agency information for an Agency Abbreviation.
     * <p>
     * This method blocks; do not call it on the main thread.
     * </p>
     *
     * @return The Agency information for the Agency Abbreviation.
     * @throws IOException           If no connection could be made.
     * @throws AgencyNotFoundException If Agency could not be located on Agency Database.
     */
    public static AgencyInfoModel getAgency(String agencyAbrv) throws IOException, AgencyNotFoundException {
        Call<AgencyInfoModel> call = RetrofitManager.getRestService().getAgencyInfo(agencyAbrv);

        Timber.i("Retrieving agency info for agency : %s", agencyAbrv);

        // Runs on the calling thread; a network failure throws IOException, which propagates
        // unchanged.
        Response<AgencyInfoModel> response = call.execute();
        // An HTTP error status leaves the body null, so a not-found agency surfaces as
        // AgencyNotFoundException, not IOException.
        if (response != null && response.body() != null) {
            return response.body();
        }

        Timber.e("Failed to get agency info for agency : %s", agencyAbrv);

        throw new AgencyNotFoundException("Could not find Agency : " + agencyAbrv);
    }

    /**
     * Asynchronously fetches the Agency information for an Agency Abbreviation.
     */
    public static void getAgency(String agencyAbrv, final GotAgencyCallback gotAgencyCallback) throws IOException, AgencyNotFoundException {
        // Only enqueues, so nothing is thrown here despite the throws clause; every outcome
        // reaches the callback.
        Call<AgencyInfoModel> call = RetrofitManager.getRestService().getAgencyInfo(agencyAbrv);

        Timber.i("Retrieving agency info for agency : %s", agencyAbrv);

        call.enqueue(new Callback<AgencyInfoModel>() {

            @Override
            public void onResponse(Call<AgencyInfoModel> call, Response<AgencyInfoModel> response) {
                Timber.i("Got agency info for agency : %s", agencyAbrv);
                AgencyInfoModel body = response.body();
                if (body != null) {
                    gotAgencyCallback.gotAgency(body);
                } else {
                    Timber.e("Failed to get agency info for agency : %s", agencyAbrv);
                    gotAgencyCallback.failed("Could not load agency information.");
                }
            }

            @Override
            public void onFailure(Call<AgencyInfoModel> call, Throwable t) {
                Timber.e("Failed to get agency url for agency : %s", agencyAbrv);
                Timber.e(t);
                gotAgencyCallback.failed("Could not load agency information.");
            }
        });
    }

    /**
     * Asynchronous method to fetch all Agencies.
     * Fetches ALL Agencies, then keeps only the agencies that support the app, excluding
     * agencies in demo mode unless demoMode is true.
     *
     * @param demoMode               True to return Agencies where demo mode is enabled, false to exclude Agencies where demo mode is enabled
     * @param appName                Only Agencies that support this application name should be returned
     * @param gotAgenciesCallback The callback that handles the response.
     */
    public static void getAllAgenciesAsync(final boolean demoMode, String appName, final GotAgenciesCallback gotAgenciesCallback) {
        Call<AllAgencyModel> call = RetrofitManager.getRestService().getAllAgencies();
        call.enqueue(new Callback<AllAgencyModel>() {

            @Override
            public void onResponse(Call<AllAgencyModel> call, Response<AllAgencyModel> response) {
                List<AgencyInfoModel> agencies;
                try {
                    // For a non-2xx status, body() is null, and the resulting NullPointerException
                    // is caught below and reported through failed. An exception thrown inside
                    // gotAgencies is not caught here, so failed does not follow it.
                    agencies = AgencyInfo.getAvailableAgencies(demoMode, appName, response.body().getAllAgencies());
                } catch (Exception e) {
                    Timber.e("Failed to get agency url for agencies");
                    Timber.e(e);
                    gotAgenciesCallback.failed("Could not load agency information.");
                    return;
                }

                gotAgenciesCallback.gotAgencies(agencies);
            }

            @Override
            public void onFailure(Call<AllAgencyModel> call, Throwable t) {
                Timber.e("Failed to get agencies.");
                Timber.e(t);
                gotAgenciesCallback.failed("Could not load agency information.");
            }
        });
    }

    /**
     * Asynchronous method to fetch all Agencies.
     * Fetches ALL Agencies, then keeps only the agencies that support any of the apps, excluding
     * agencies in demo mode unless demoMode is true.
     *
     * @param demoMode               True to return Agencies where demo mode is enabled, false to exclude Agencies where demo mode is enabled
     * @param appNames               Only Agencies that support these application names should be returned
     * @param gotAgenciesCallback The callback that handles the response.
     */
    public static void getAllAgenciesAsync(final boolean demoMode, List<String> appNames, final GotAgenciesCallback gotAgenciesCallback) {
        Call<AllAgencyModel> call = RetrofitManager.getRestService().getAllAgencies();
        call.enqueue(new Callback<AllAgencyModel>() {

            @Override
            public void onResponse(Call<AllAgencyModel> call, Response<AllAgencyModel> response) {
                List<AgencyInfoModel> agencies;
                try {
                    // Same handling as the single-app form; only the filter differs.
                    agencies = AgencyInfo.getAvailableAgencies(demoMode, appNames, response.body().getAllAgencies());
                } catch (Exception e) {
                    Timber.e("Failed to get agency url for agencies");
                    Timber.e(e);
                    gotAgenciesCallback.failed("Could not load agency information.");
                    return;
                }

                gotAgenciesCallback.gotAgencies(agencies);
            }

            @Override
            public void onFailure(Call<AllAgencyModel> call, Throwable t) {
                Timber.e("Failed to get agencies.");
                Timber.e(t);
                gotAgenciesCallback.failed("Could not load agency information.");
            }
        });
    }

    /**
     * Fetches all Agencies.
     * <p>
     * This method blocks; do not call it on the main thread.
     * </p>
     *
     * @return List of all Agencies (with filters applied)
     * @throws IOException           If no connection could be made.
     * @throws AgencyNotFoundException If Agency could not be located on Agency Database.
     */
    public static List<AgencyInfoModel> getAllAgencies(final boolean demoMode, String appName) throws IOException, AgencyNotFoundException {
        Call<AllAgencyModel> call = RetrofitManager.getRestService().getAllAgencies();
        Response<AllAgencyModel> response = call.execute();

        if (response != null && response.body() != null) {
            // The filter keeps the server's order, minus excluded agencies.
            return AgencyInfo.getAvailableAgencies(demoMode, appName, response.body().getAllAgencies());
        }

        // Reached for HTTP error statuses; the response description goes into the message.
        throw new AgencyNotFoundException("Could not find Agencies : " + response.toString());
    }

    /**
     * Fetches all Agency abbrevations.
     * <p>
     * This method blocks; do not call it on the main thread.
     * </p>
     *
     * @return List of Agency abbrevations
     * @throws IOException           If no connection could be made.
     * @throws AgencyNotFoundException If Agency could not be located on Agency Database.
     */
    public static List<String> getAllAgencyAbbrs(final boolean demoMode, String appName) throws IOException, AgencyNotFoundException {
        // Abbreviations come back in the same order as the filtered agencies.
        return AgencyInfo.getAgencyUrls(getAllAgencies(demoMode, appName));
    }

    /**
     * Asynchronous method to fetch all Agency abbrevations.
     *
     * @param demoMode The desired setting of demo mode.
     * @param appName        The appName that must be supported by the Agencies.
     * @param gotAgencyAbbrsCallback            The callback that handles the response.
     */
    public static void getAllAgencyAbbrsAsync(final boolean demoMode, String appName,  final GotAgencyAbbrsCallback gotAgencyAbbrsCallback) {
        // Filtering and failure reasons are inherited from the single-app fetch; failed passes the
        // same text on unchanged.
        getAllAgenciesAsync(demoMode, appName,new GotAgenciesCallback() {

            @Override
            public void gotAgencies(List<AgencyInfoModel> agencies) {
                gotAgencyAbbrsCallback.gotAgencyAbbrs(getAgencyUrls(agencies));
            }

            @Override
            public void failed(String reason) {
                gotAgencyAbbrsCallback.failed(reason);
            }
        });
    }

    /**
     * Collects one abbreviation per agency, in input order. Duplicates and nulls are kept.
     */
    private static List<String> getAgencyUrls(List<AgencyInfoModel> agencies) {
        List<String> agencyAbrvs = new ArrayList<>();
        for (AgencyInfoModel agency: agencies) {
            agencyAbrvs.add(agency.getAgency().getAgencyAbbreviation());
        }

        return agencyAbrvs;
    }

    /**
     * An agency qualifies only if availableApps contains appName by exact, case-sensitive
     * equality. A demo agency passes only when demoMode is true, so with demoMode false a matching
     * demo agency is dropped. A null availableApps throws NullPointerException.
     */
    private static List<AgencyInfoModel> getAvailableAgencies(final boolean demoMode, String appName, AgencyInfoModel[] allAgencies) {
        List<AgencyInfoModel> agencies = new ArrayList<>();
        for (AgencyInfoModel agency : allAgencies) {
            if (agency.getAgency().getAvailableApps().contains(appName)) {
                if (demoMode || !agency.getAgency().isDemoMode()) {
                    agencies.add(agency);
                }
            }
        }
        return agencies;
    }

    /**
     * Any overlap qualifies: availableApps [a, b] against appNames [b, c] matches. An empty
     * appNames list shares nothing with any agency, so the result is empty.
     */
    private static List<AgencyInfoModel> getAvailableAgencies(final boolean demoMode, List<String> appNames, AgencyInfoModel[] allAgencies) {
        List<AgencyInfoModel> agencies = new ArrayList<>();
        for (AgencyInfoModel agency : allAgencies) {
            if (!Collections.disjoint(agency.getAgency().getAvailableApps(), appNames)) {
                if (demoMode || !agency.getAgency().isDemoMode()) {
                    agencies.add(agency);
                }
            }
        }
        return agencies;
    }
}
