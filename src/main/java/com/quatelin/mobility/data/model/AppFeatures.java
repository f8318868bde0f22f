/*
 * Holds the feature switches that Gson reads from a server response, and offers two checks that
 * combine them. No setters exist, so values come only from deserialization. A plain new
 * AppFeatures() reports every feature off, because primitive booleans start false. Each switch has
 * its own getter, and isPaymentsEnabled and isOnlyParaSignupEnabled derive answers from pairs of
 * fields.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app features switched on for the agency. The server names each feature by the JSON key of
 * its field; a feature it leaves out stays off.
 */
public class AppFeatures {

    @SerializedName("guestsEnabled")
    private boolean guestsEnabled;

    @SerializedName("modBookingEnabled")
    private boolean modBookingEnabled;

    @SerializedName("modFavouritesEnabled")
    private boolean modFavouritesEnabled;

    @SerializedName("modMyTripsEnabled")
    private boolean modMyTripsEnabled;

    @SerializedName("modSignupEnabled")
    private boolean modSignupEnabled;

    @SerializedName("modStopsNearbyEnabled")
    private boolean modStopsNearbyEnabled;

    @SerializedName("paraBookingEnabled")
    private boolean paraBookingEnabled;

    @SerializedName("paraSignupEnabled")
    private boolean paraSignupEnabled;

    @SerializedName("payBalanceEnabled")
    private boolean payBalanceEnabled;

    @SerializedName("payReservedEnabled")
    private boolean payReservedEnabled;

    @SerializedName("payWalletEnabled")
    private boolean payWalletEnabled;

    @SerializedName("planningEnabled")
    private boolean planningEnabled;

    @SerializedName("poweredByLogoEnabled")
    private boolean poweredByLogoEnabled;

    @SerializedName("settingsAboutEnabled")
    private boolean settingsAboutEnabled;

    @SerializedName("settingsContactEnabled")
    private boolean settingsContactEnabled;

    @SerializedName("settingsFeedbackEnabled")
    private boolean settingsFeedbackEnabled;

    @SerializedName("settingsPrivacyEnabled")
    private boolean settingsPrivacyEnabled;

    @SerializedName("settingsTermsEnabled")
    private boolean settingsTermsEnabled;

    @SerializedName("settingsAdaEnabled")
    private boolean settingsAdaEnabled;

    @SerializedName("settingsDobEnabled")
    private boolean settingsDobEnabled;

    @SerializedName("transferPassEnabled")
    private boolean transferPassEnabled;

    /**
     * Getters use the get prefix even for booleans; only the two derived checks at the end use is.
     */
    public boolean getGuestsEnabled() {
        return guestsEnabled;
    }

    public boolean getModBookingEnabled() {
        return modBookingEnabled;
    }

    public boolean getModFavouritesEnabled() {
        return modFavouritesEnabled;
    }

    public boolean getModMyTripsEnabled() {
        return modMyTripsEnabled;
    }

    public boolean getModSignupEnabled() {
        return modSignupEnabled;
    }

    public boolean getModStopsNearbyEnabled() {
        return modStopsNearbyEnabled;
    }

    public boolean getParaBookingEnabled() {
        return paraBookingEnabled;
    }

    public boolean getParaSignupEnabled() {
        return paraSignupEnabled;
    }

    public boolean getPayBalanceEnabled() {
        return payBalanceEnabled;
    }

    public boolean getPayReservedEnabled() {
        return payReservedEnabled;
    }

    public boolean getPayWalletEnabled() {
        return payWalletEnabled;
    }

    public boolean getPlanningEnabled() {
        return planningEnabled;
    }

    public boolean getPoweredByLogoEnabled() {
        return poweredByLogoEnabled;
    }

    public boolean getSettingsAboutEnabled() {
        return settingsAboutEnabled;
    }

    public boolean getSettingsContactEnabled() {
        return settingsContactEnabled;
    }

    public boolean getSettingsFeedbackEnabled() {
        return settingsFeedbackEnabled;
    }

    public boolean getSettingsPrivacyEnabled() {
        return settingsPrivacyEnabled;
    }

    public boolean getSettingsTermsEnabled() {
        return settingsTermsEnabled;
    }

    public boolean getSettingsAdaEnabled() {
        return settingsAdaEnabled;
    }

    public boolean getSettingsDobEnabled() {
        return settingsDobEnabled;
    }

    public boolean getTransferPassEnabled() {
        return transferPassEnabled;
    }

    /**
     * True when the rider can pay in the app: for passes in the wallet or into a balance.
     */
    public boolean isPaymentsEnabled() {
        // payReservedEnabled plays no part here. For example, a wallet off with a balance on gives
        // true, and only both off gives false.
        return payWalletEnabled || payBalanceEnabled;
    }

    /**
     * True when sign-up is offered for paratransit riders only.
     */
    public boolean isOnlyParaSignupEnabled() {
        // Trace: paraSignup true with modSignup false gives true. Both true gives false.
        // paraSignup false gives false whatever modSignup holds.
        return paraSignupEnabled && !modSignupEnabled;
    }
}
