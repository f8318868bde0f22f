package com.quatelin.mobility.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.BuildConfig;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.rm_agency_info.AgencyInfo;
import com.quatelin.rm_agency_info.model.AgencyInfoModel;
import com.quatelin.utils.network.RestCallback;

import retrofit2.Response;

/**
 * The agency and environment the app works for (the secret menu's choice, else the build's), and
 * the agency directory lookup with the app's minimum version check.
 */
public class AgencyInfoUtil {

    /**
     * Error code given to RestCallback.onFailure when the agency requires a newer app version.
     */
    public static final Integer MIN_VERSION_FAIL = -2;
    /**
     * Error code given to RestCallback.onFailure when the agency record could not be loaded.
     */
    private static final Integer AGENCY_INFO_FAIL = -1;

    private static final String KEY_CUSTOM_AGENCY = "CUSTOM_AGENCY";
    private static final String KEY_CUSTOM_ENVIRONMENT = "CUSTOM_ENVIRONMENT";
    private static final String KEY_AGENCY_NAME = "AGENCY_NAME";
    private static final String KEY_TRANSFER_URL = "TRANSFER_URL";
    /**
     * Member of the agency record's androidRiderApp object holding the lowest app version the
     * agency supports, e.g. "2.7.0".
     */
    private static final String KEY_MIN_VERSION = "minVersion";

    private AgencyInfoUtil() {
    }

    /**
     * @return the agency abbreviation chosen in the secret menu, else the build's
     */
    public static String getAgencyValue(PreferencesHelper preferencesHelper) {
        String agency = preferencesHelper.getSharedPreferenceString(KEY_CUSTOM_AGENCY, null);
        return (agency == null || agency.isEmpty()) ? BuildConfig.AGENCY_VALUE : agency;
    }

    /**
     * @return the environment chosen in the secret menu, else the build's
     */
    public static String getEnvironmentValue(PreferencesHelper preferencesHelper) {
        String environment = preferencesHelper.getSharedPreferenceString(KEY_CUSTOM_ENVIRONMENT, null);
        return (environment == null || environment.isEmpty()) ? BuildConfig.ENVIRONMENT : environment;
    }

    /**
     * Loads the agency's record from the agency directory, stores its name, its pass transfer URL
     * and its platform URL for the environment, and checks the app's version against the agency's
     * minimum. The callback gets the record on success, MIN_VERSION_FAIL when the app is too old,
     * or another code when the record could not be loaded.
     */
    public static void getAgencyInfo(final Context context, final DataManager dataManager, final RestCallback callback) {
        final PreferencesHelper preferencesHelper = dataManager.getPreferencesHelper();
        final String agencyValue = getAgencyValue(preferencesHelper);
        final String environment = getEnvironmentValue(preferencesHelper);
        try {
            AgencyInfo.getAgency(agencyValue, new AgencyInfo.GotAgencyCallback() {
                @Override
                public void gotAgency(AgencyInfoModel agencyInfo) {
                    AgencyInfoModel.Agency agency = agencyInfo.getAgency();
                    if (agency == null) {
                        failed("No agency record for " + agencyValue);
                        return;
                    }
                    if (agency.getAgencyName() != null) {
                        preferencesHelper.setSharedPreferenceString(KEY_AGENCY_NAME, agency.getAgencyName());
                    }
                    String transferUrl = getString(agency.getTicketTransferURL(), environment);
                    if (transferUrl != null) {
                        preferencesHelper.setSharedPreferenceString(KEY_TRANSFER_URL, transferUrl);
                    }
                    // The data centre of the environment also hosts the platform's socket.io
                    // endpoints (SocketIOModule reads this preference).
                    String platformUrl = getString(agency.getDataCentreURL(), environment);
                    if (platformUrl != null) {
                        preferencesHelper.setSharedPreferenceString(
                                context.getString(R.string.const_key_platform_url), platformUrl);
                    }
                    String minVersion = getString(agency.getAndroidRiderApp(), KEY_MIN_VERSION);
                    if (minVersion != null && compareVersions(BuildConfig.VERSION_NAME, minVersion) < 0) {
                        RmLogger.getInstance(context).error("AgencyInfoUtil : app version "
                                + BuildConfig.VERSION_NAME + " is below the minimum " + minVersion);
                        callback.onFailure(MIN_VERSION_FAIL);
                    } else {
                        callback.onSuccess(Response.success(agencyInfo));
                    }
                }

                @Override
                public void failed(String reason) {
                    RmLogger.getInstance(context).error("AgencyInfoUtil : getAgencyInfo failed", reason);
                    callback.onFailure(AGENCY_INFO_FAIL);
                }
            });
        } catch (Exception e) {
            RmLogger.getInstance(context).error(e, "AgencyInfoUtil getAgencyInfo");
            callback.onFailure(AGENCY_INFO_FAIL);
        }
    }

    /**
     * Shows the dialog telling the rider this version of the app is no longer supported; its
     * button opens the app's store page.
     */
    public static RmDialogController getMinVersionDialog(final Activity activity, final RmDialogController dialog) {
        return dialog.build(activity, "RMDIALOG_ERROR")
                .setHeaderText(activity.getString(R.string.dialog_min_version_header))
                .setBodyText(activity.getString(R.string.dialog_min_version_body))
                .setBtnOneText(activity.getString(R.string.action_update_app))
                .setCancelable(false)
                .setFooterButtonOneOnClickListener(v -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        RmLogger.getInstance(activity).error(e, "AgencyInfoUtil getMinVersionDialog");
                    }
                })
                .showDialog();
    }

    /**
     * Shows the dialog telling the rider the agency's information could not be loaded.
     */
    public static RmDialogController getAgencyInfoErrorDialog(final Activity activity, final RmDialogController dialog) {
        return dialog.build(activity, "RMDIALOG_ERROR")
                .setHeaderText(activity.getString(R.string.error_dialog_header))
                .setBodyText(activity.getString(R.string.dialog_agency_info_error))
                .setBtnOneText(activity.getString(R.string.dialog_action_ok))
                .setFooterButtonOneOnClickListener(v -> dialog.dismissDialog())
                .showDialog();
    }

    /**
     * @return the string member of the object, or null when either is missing or not a string
     */
    private static String getString(JsonObject object, String member) {
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(member);
        return (element != null && element.isJsonPrimitive()) ? element.getAsString() : null;
    }

    /**
     * Compares dotted version numbers, ignoring any suffix after a '-' ("2.8.2-36-abc" is 2.8.2).
     * Missing parts count as 0.
     *
     * @return negative, zero or positive as version is below, equal to or above other
     */
    static int compareVersions(String version, String other) {
        String[] parts = version.split("-")[0].split("\\.");
        String[] otherParts = other.split("-")[0].split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int part = i < parts.length ? parseNumber(parts[i]) : 0;
            int otherPart = i < otherParts.length ? parseNumber(otherParts[i]) : 0;
            if (part != otherPart) {
                return Integer.compare(part, otherPart);
            }
        }
        return 0;
    }

    private static int parseNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
