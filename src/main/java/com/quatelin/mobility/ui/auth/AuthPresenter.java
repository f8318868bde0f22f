/*
 * Handles rider sign-up and sign-in for an MVP view, either as an anonymous "phantom" rider whose
 * email is built from a generated GUID or as a regular rider from a sign-up body, all through
 * asynchronous Retrofit calls. Each successful sign-in goes through storeAuthInfo, which writes
 * the JWT, refresh token and email to preferences and starts an RxJava request whose shared
 * subscriber saves the agency timezone. A regular sign-in then may transfer guest passes or sync
 * passes, and counts finished REST calls in a static counter before choosing a view callback from
 * the stored JWT and email flag. The request methods clear and refill one shared map, mRiderMap,
 * before each call.
 */
package com.quatelin.mobility.ui.auth;

import android.location.Location;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.data.model.SignupBody;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassSync;
import com.quatelin.mobility.data.model.passes.PassUpdate;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.mobility.util.ProfileUtil;
import com.quatelin.utils.GuidUtil;
import com.quatelin.utils.security.RmJwtHandler;

import io.realm.Realm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class AuthPresenter extends BasePresenter<AuthView> {
    /**
     * Codes handed to signUpRiderFailure; signUpGenericRider picks one by searching the error body
     * text.
     */
    public static final int CID_TAKEN_SIGNUP_ERROR = 3;
    public static final int CID_DOESNT_EXIST_ERROR = 4;
    public static final int EMAIL_TAKEN_SIGNUP_ERROR = 2;
    public static final int GENERIC_SIGNUP_ERROR = 1;

    /**
     * JSON member read from the timezone response, whose string value is saved as the agency
     * timezone.
     */
    private static final String KEY_AGENCY_TIMEZONE = "name";

    /**
     * Substrings searched for in the raw error body; the duplicate-entry marker must appear
     * together with the email or CID key to select the matching code.
     */
    private static final String ERROR_KEY_DUPLICATE_ENTRY = "duplicate_entry";
    private static final String ERROR_KEY_CID_CODE = "cid_unique";
    private static final String ERROR_KEY_EMAIL_CODE = "all_users_email_key";
    private static final String ERROR_KEY_RMID_DOESNT_EXIST = "rmid_does_not_exist";
    /**
     * Preference key of the phantom flag: set true after a phantom sign-in, false after a generic
     * sign-in, false when never written.
     */
    private static final String PHANTOM_RIDER_KEY = "phantom_rider";
    private static final String FIRST_NAME_KEY = "first_name";
    private static final String LAST_NAME_KEY = "last_name";
    private static final String EMAIL_KEY = "email";
    private static final String PHONE_KEY = "phone_number";
    private static final String PASSWORD_KEY = "password";
    private static final String TERMS_ACCEPTED_KEY = "terms_accepted";
    /**
     * Phantom sign-up and sign-in both use this fixed password and an email of the GUID plus
     * EMAIL_PHANTOM_SUFFIX, so the two requests carry matching credentials.
     */
    private static final String PASSWORD_PHANTOM_VALUE = "Password1";
    private static final boolean TERMS_PHANTOM_VALUE = true;
    private static final String EMAIL_PHANTOM_SUFFIX = "@home.com";
    /**
     * The number of generic sign-in calls to get a response.
     */
    private static final int GENERIC_SIGN_IN_REST_CALLS = 1;
    private static final String AUTH_PRESENTER = "AuthPresenter : ";
    private static final String KEY_ID_TOKEN = "id_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    /**
     * Static, so the count is shared by every presenter instance; a successful generic sign-in
     * resets it to 0, and checkAllCallsReturnedGenericSignIn compares it with
     * GENERIC_SIGN_IN_REST_CALLS.
     */
    private static int genericSignInRestCallsReturned;
    private final DataManager mDataManager;
    private final RestService mRestService;
    /**
     * One request body reused by every sign-up and sign-in call; each method clears it first so
     * keys from an earlier request are not sent again.
     */
    private final Map<String, Object> mRiderMap = new HashMap<>();
    /**
     * Kept apart from the base class reference so getMvpView can fall back to the last attached
     * view when the base returns null.
     */
    private AuthView mAuthView;
    private Realm mRealm;
    /**
     * Receives the timezone result forwarded from storeAuthInfo; only onNext acts, while errors
     * and completion are ignored, so a failed timezone lookup does not affect sign-in.
     */
    private Subscriber mGetTimeZoneSubscriber = new Subscriber<JsonElement>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(JsonElement jsonElement) {
            if (jsonElement != null) {
                JsonObject timeZoneNameObject = jsonElement.getAsJsonObject();
                String timeZone = timeZoneNameObject.get(KEY_AGENCY_TIMEZONE).getAsString();
                // Stored under the string-resource key so any code reading that preference sees
                // the agency's timezone name.
                mDataManager.getPreferencesHelper().setSharedPreferenceString(mAuthView.getContext().getString(R.string.const_prefs_agency_timezone_key), timeZone);
            }

        }
    };

    /**
     * The injected RestService is the one named "mobilityApi" and serves sign-up and sign-in;
     * profile, timezone, transfer and sync calls go through the DataManager's rest service.
     */
    @Inject
    public AuthPresenter(final DataManager dataManager, @Named("mobilityApi") RestService restService, Realm realm) {
        mDataManager = dataManager;
        mRestService = restService;
        mRealm = realm;
    }

    @Override
    public void attachView(AuthView mvpView) {
        super.attachView(mvpView);
        mAuthView = mvpView;

    }

    @Override
    public AuthView getMvpView() {
        return (super.getMvpView() != null) ? super.getMvpView() : mAuthView;
    }

    /**
     * Determines if a user is a phantom rider.
     *
     * @return true if phantom; false if not.
     */
    public boolean isPhantomUser() {
        // Reads the phantom flag straight from preferences, defaulting to false when it was never
        // set.
        return mDataManager.getPreferencesHelper().getSharedPreferenceBoolean(PHANTOM_RIDER_KEY, false);
    }

    /**
     * Checks to see if the JSON Web Token (JWT) Rider is storing is valid.
     *
     * @return true if valid, false if not.
     */
    public boolean validJwtStored() {
        // Falls back to an empty string when no JWT is stored, leaving the verdict to
        // RmJwtHandler.isValid.
        String jwt = mDataManager.getPreferencesHelper().getSharedPreferenceString(
                mDataManager.getPreferencesHelper().getContext().getString(R.string.const_jwt), "");
        return validJwtStored(jwt);
    }

    /**
     * Checks to see if the given JSON Web Token(JWT) is valid.
     *
     * @param jwt token.
     * @return true if valid, false if not.
     */
    public boolean validJwtStored(String jwt) {
        return RmJwtHandler.isValid(jwt);
    }


    /**
     * True if the rider's email is validated, or if they're a phantom rider.
     */
    public boolean emailValidated() {
        // Checks run in order: an invalid token gives false, a phantom rider gives true, an
        // email-validated claim in the token gives true, and otherwise the stored
        // "email_validated" flag decides; signUpGenericRider writes that flag as false. Any
        // exception gives false.
        boolean isEmailValidated;
        try {
            String token = RmJwtHandler.getToken(mDataManager.
                    getPreferencesHelper().getSharedPrefs());
            //can't possibly be valid
            if (!validJwtStored(token)) {
                return false;
            }
            //phantom riders don't validate email
            if (mDataManager.getPreferencesHelper().getSharedPreferenceBoolean(PHANTOM_RIDER_KEY, false)) {
                return true;
            }
            isEmailValidated = RmJwtHandler.isEmailValidated(token);
            if (isEmailValidated) {
                return true;
            }
            //fall back to the stored flag, only works if set
            return mDataManager.getPreferencesHelper().getSharedPreferenceBoolean("email_validated", false);
        } catch (Exception e) {
            //token is null, or some other exception, can't possibly be validated
            return false;
        }
    }

    /**
     * Checks to see if the JSON Web Token (JWT) contains Paratransit/Rider ID.
     *
     * @return true if valid and contains.
     */
    public boolean isJwtParatransitEnabled() {
        // True only when the stored token is valid and RmJwtHandler.isValidWithRmid also accepts
        // it; any exception counts as not enabled.
        try {
            String token = RmJwtHandler.getToken(mDataManager.
                    getPreferencesHelper().getSharedPrefs());
            //can't possibly be valid
            if (!validJwtStored(token)) {
                return false;
            }
            return RmJwtHandler.isValidWithRmid(token);
        } catch (Exception e) {
            //token is null, or some other exception, can't possibly be valid
            return false;
        }

    }

    /**
     * Registers a phantom rider under a freshly generated GUID and then signs it in, ending in
     * continueAsPhantomSuccess or continueAsPhantomFailure on the view.
     */
    public void signUpPhantomRider() {
        //generate a guid for the user with email, remember the guid for sign in
        String guid = createNewGuid();
        mRiderMap.clear();
        //set everything required
        mRiderMap.put(mDataManager.getPreferencesHelper().getContext().getString(R.string.const_agency_key), AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()));
        // For example, a GUID "g1" yields the email "g1" followed by EMAIL_PHANTOM_SUFFIX, the
        // same address signInPhantomRider builds later.
        mRiderMap.put(EMAIL_KEY, guid + EMAIL_PHANTOM_SUFFIX);
        mRiderMap.put(PASSWORD_KEY, PASSWORD_PHANTOM_VALUE);
        mRiderMap.put(TERMS_ACCEPTED_KEY, TERMS_PHANTOM_VALUE);
        Call jsonObjectCall = mRestService.signUpPhantomRider(mRiderMap);
        // Retrofit runs this call asynchronously; only a transport failure ends the flow here with
        // continueAsPhantomFailure.
        jsonObjectCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                RmLogger.getInstance(mAuthView.getContext()).error(t, "AuthPresenter signUpPhantomRider onError");
                getMvpView().continueAsPhantomFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Every HTTP response, error codes included, leads to sign-in, so a GUID that is
                // already registered still gets signed in.
                RmLogger.getInstance(mAuthView.getContext()).logRestResponse(response, "AuthPresenter signUpPhantomRider onResponse");
                //regardless of the response, sign in the "phantom" user behind the scenes
                signInPhantomRider();
            }
        });
    }

    /**
     * Signs in with the GUID read back from preferences, which createNewGuid stored during
     * sign-up, so the email matches the registered one.
     */
    private void signInPhantomRider() {
        //we should be pre-registered by now so sign in
        String guid = GuidUtil.getGuid(mDataManager.getPreferencesHelper().getSharedPrefs());
        mRiderMap.clear();
        mRiderMap.put(mDataManager.getPreferencesHelper().getContext().getString(R.string.const_agency_key), AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()));
        mRiderMap.put(EMAIL_KEY, guid + EMAIL_PHANTOM_SUFFIX);
        mRiderMap.put(PASSWORD_KEY, PASSWORD_PHANTOM_VALUE);
        Call jsonObjectCall = mRestService.signInRider(mRiderMap);
        jsonObjectCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "AuthPresenter signInPhantomRider onError");
                getMvpView().continueAsPhantomFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "AuthPresenter signInPhantomRider onResponse");
                try {
                    PreferencesHelper preferencesHelper = mDataManager.getPreferencesHelper();
                    // A null body or a missing id_token throws here, and the catch below turns
                    // that into continueAsPhantomFailure.
                    JsonObject signInResponse = ((JsonElement) response.body()).getAsJsonObject();
                    // toString on a JSON string gives its quoted form, so the regex strips one
                    // leading and one trailing quote: "\"abc\"" becomes "abc".
                    String idToken = signInResponse.get(KEY_ID_TOKEN).toString().replaceAll("^\"|\"$", "");
                    storeAuthInfo(preferencesHelper, idToken, signInResponse);
                    //should be a phantom now
                    preferencesHelper.setSharedPreferenceBoolean(PHANTOM_RIDER_KEY, true);
                    // The flag is set only after storeAuthInfo succeeds, so a failed store leaves
                    // the phantom flag as it was.
                    getMvpView().continueAsPhantomSuccess();
                } catch (Exception e) {
                    RmLogger.getInstance(mAuthView.getContext()).error(e, AUTH_PRESENTER + " signInPhantomRider exception");
                    getMvpView().continueAsPhantomFailure();
                }
            }
        });
    }

    /**
     * Saves the JWT, refresh token and email taken from the token, then starts the timezone
     * request for the token's agency id without waiting for it; throws if the refresh token is
     * absent or the token cannot be parsed.
     */
    private void storeAuthInfo(final PreferencesHelper preferencesHelper, final String idToken,
                               final JsonObject signInResponse) throws Exception {
        //store jwt, refresh token, and email
        String refToken = signInResponse.get(KEY_REFRESH_TOKEN).toString().replaceAll("^\"|\"$", "");
        // Stored through RmJwtHandler so later RmJwtHandler.getToken reads in this class return
        // the same token.
        RmJwtHandler.storeToken(preferencesHelper.getSharedPrefs(), idToken);
        preferencesHelper.setSharedPreferenceString(preferencesHelper.getContext().getString(R.string.const_refresh_token), refToken);
        String email = RmJwtHandler.getEmail(idToken);
        preferencesHelper.setSharedPreferenceString(preferencesHelper.getContext().getString(R.string.const_pref_email), email);
        // The agency id comes from the new token, so the timezone matches the agency the rider
        // just signed in to.
        String aid = RmJwtHandler.getAgencyId(idToken);
        //fetch and store the agency timezone
        mDataManager.getRestService().getTimeZone(aid)
                .subscribe(new Subscriber<JsonElement>() {
                    // Each call subscribes a new subscriber that forwards every event to the
                    // shared mGetTimeZoneSubscriber, which saves the result once it arrives.
                    @Override
                    public void onCompleted() {
                        mGetTimeZoneSubscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetTimeZoneSubscriber.onError(e);
                    }

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mGetTimeZoneSubscriber.onNext(jsonElement);
                    }
                });
    }

    /**
     * Registers a regular rider; a success clears the email-validated flag and signs the same
     * credentials in, handing on any existing guest GUID for a pass transfer.
     */
    public void signUpGenericRider(final SignupBody signupBody, final boolean asyncTransfer) {
        mRestService.signUpGenericRider(signupBody).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(mAuthView.getContext()).logRestResponse(response, " AuthPresenter signUpGenericRider onResponse");

                // 400 response code (Malformed Request) & 422 response code (Duplicate entry) share same path
                if (response.code() == 400 || response.code() == 422) {
                    try {
                        // The error body is read once as text; email duplication is tested before
                        // CID duplication, so a body naming both yields EMAIL_TAKEN_SIGNUP_ERROR.
                        String respStr = response.errorBody().string();
                        if (respStr.contains(ERROR_KEY_DUPLICATE_ENTRY) && respStr.contains(ERROR_KEY_EMAIL_CODE)) {
                            getMvpView().signUpRiderFailure(EMAIL_TAKEN_SIGNUP_ERROR);
                        } else if (respStr.contains(ERROR_KEY_DUPLICATE_ENTRY) && respStr.contains(ERROR_KEY_CID_CODE)) {
                            getMvpView().signUpRiderFailure(CID_TAKEN_SIGNUP_ERROR);
                        } else if (respStr.contains(ERROR_KEY_RMID_DOESNT_EXIST)) {
                            getMvpView().signUpRiderFailure(CID_DOESNT_EXIST_ERROR);
                        } else {
                            getMvpView().signUpRiderFailure(GENERIC_SIGNUP_ERROR);
                        }
                    } catch (IOException | NullPointerException e) {
                        // An unreadable or missing error body ends in the generic error code.
                        RmLogger.getInstance(mAuthView.getContext()).error(e, e.getMessage());
                        getMvpView().signUpRiderFailure(GENERIC_SIGNUP_ERROR);

                    }
                }
                //SUCCESS
                else if (response.isSuccessful()) {
                    // The new account's verification email is still pending, so the stored flag is
                    // written as false before signing in.
                    FirebaseEventUtil.reportSignupSuccess(mAuthView.getContext());
                    //on a successful signup, verification email is sent so that email is not validated
                    mDataManager.getPreferencesHelper().setSharedPreferenceBoolean("email_validated", false);
                    // A guest GUID is passed on only when preferences already hold one, such as
                    // from an earlier phantom session; otherwise null means no transfer.
                    String guestUserGuid = null;
                    if (mDataManager.getPreferencesHelper().getSharedPrefs().contains(GuidUtil.getKeyGuid())) {
                        guestUserGuid = GuidUtil.getGuid(mDataManager.getPreferencesHelper().getSharedPrefs());
                    }
                    signInGenericRider(signupBody.getEmail(), signupBody.getPassword(), asyncTransfer, guestUserGuid);
                }
                //server error
                else {
                    // Any other non-2xx code, for example 500, maps to the generic error.
                    getMvpView().signUpRiderFailure(GENERIC_SIGNUP_ERROR);
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(mAuthView.getContext()).error(t, "AuthPresenter signUpGenericRider onError");
                getMvpView().signUpRiderFailure(GENERIC_SIGNUP_ERROR);

            }
        });

    }

    /**
     * Signs a rider in, stores the tokens, clears the phantom flag, handles passes if the wallet
     * feature is on, then makes sure a profile is available before redirecting the view.
     */
    public void signInGenericRider(String email, String password, final boolean asyncTransfer, final String previousGuid) {
        mRiderMap.clear();
        mRiderMap.put(mDataManager.getPreferencesHelper().getContext().getString(R.string.const_agency_key), AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()));
        mRiderMap.put(EMAIL_KEY, email);
        mRiderMap.put(PASSWORD_KEY, password);
        Call jsonObjectCall = mRestService.signInRider(mRiderMap);
        jsonObjectCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                RmLogger.getInstance(mAuthView.getContext()).error(t, "AuthPresenter signInRider onFailure");
                getMvpView().signInRiderFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                RmLogger.getInstance(mAuthView.getContext()).logRestResponse(response, "AuthPresenter signInRider onResponse");
                if (response.isSuccessful()) {
                    try {
                        PreferencesHelper preferencesHelper = mDataManager.getPreferencesHelper();
                        // The previous JWT is read before storeAuthInfo overwrites it and is used
                        // to authorize moving guest passes from the previous identity.
                        final String oldJwt = preferencesHelper.getSharedPreferenceString(preferencesHelper.getContext().getString(R.string.const_jwt), null);
                        JsonObject signInResponse = ((JsonElement) response.body()).getAsJsonObject();
                        String idToken = signInResponse.get(KEY_ID_TOKEN).toString().replaceAll("^\"|\"$", "");
                        storeAuthInfo(preferencesHelper, idToken, signInResponse);

                        // Reads back the token just stored so the user id comes from the new
                        // login.
                        String token = RmJwtHandler.getToken(preferencesHelper.getSharedPrefs());
                        final int userId = RmJwtHandler.getUserId(token);

                        mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(PHANTOM_RIDER_KEY, false);

                        // With asyncTransfer and a previous GUID the transfer runs and syncs in
                        // its callback; with asyncTransfer and no GUID nothing runs; without
                        // asyncTransfer sync runs directly.
                        if (mDataManager.getAppFeatures().getPayWalletEnabled()) {
                            if (asyncTransfer) {
                                //if we had had a prior guid then transfer the guest tickets to the rider
                                if (previousGuid != null) {
                                    transferGuestTicketsToRider(oldJwt, String.valueOf(userId), previousGuid);
                                }
                            } else {
                                sync();
                            }
                        }

                        //set 0 because exception can occur
                        genericSignInRestCallsReturned = 0;
                        //lets serve cached profile
                        Profile profile = ProfileUtil.fetchOrWipeProfile(getMvpView().getContext(), mDataManager.getDatabaseHelper());
                        // A cached profile counts the single expected call as done right away;
                        // otherwise getUserProfile adds the count when its call ends, so either
                        // path reaches 1 and triggers the redirect.
                        if (profile == null) {
                            //check right away
                            getUserProfile(userId);
                        } else {
                            //let call know that the user profile has been taken care of
                            genericSignInRestCallsReturned += 1;
                            checkAllCallsReturnedGenericSignIn();
                        }
                    } catch (Exception e) {
                        RmLogger.getInstance(mAuthView.getContext()).error(e, "AuthPresenter signInRider exception");
                        getMvpView().signInRiderFailure();
                    }
                } else {
                    getMvpView().signInRiderFailure();
                }
            }
        });
    }

    /**
     * Fetches the rider profile; both failure and any HTTP response add to the counter, so the
     * redirect still happens when the profile cannot be fetched.
     */
    private void getUserProfile(int userId) {
        Call getProfileCall = mDataManager.getRestService().getRiderProfile(String.valueOf(userId));
        getProfileCall.enqueue(new Callback<Profile>() {
            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                RmLogger.getInstance(mAuthView.getContext()).error(t, "AuthPresenter getRiderProfile onFailure");
                genericSignInRestCallsReturned += 1;
                checkAllCallsReturnedGenericSignIn();

            }

            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                //keep track of rest call 1/1
                RmLogger.getInstance(mAuthView.getContext()).logRestResponse(response, "AuthPresenter getRiderProfile onResponse");
                // The count and redirect come before the profile is saved, so the view callback
                // runs first.
                genericSignInRestCallsReturned += 1;
                checkAllCallsReturnedGenericSignIn();
                //save the user's profile
                ProfileUtil.saveProfile(mDataManager.getDatabaseHelper(), response.body());
            }
        });
    }

    /**
     * Moves guest passes to the signed-in rider, authorized by the given JWT, with the last known
     * location attached when there is one; rId must parse as a long.
     */
    public void transferGuestTicketsToRider(final String jwt, String rId, final String guestUserId) {
        Location lastKnown = RmCurrentLocation.Companion.getInstance(mAuthView.getContext()).getLastKnownLocation();
        PassUpdate passUpdate = new PassUpdate();
        if (lastKnown != null) {
            passUpdate.setLocation(new com.quatelin.mobility.data.model.payment.Location(
                    Double.valueOf(lastKnown.getLatitude()), Double.valueOf(lastKnown.getLongitude())));
        }
        passUpdate.setUserId(Long.parseLong(rId));
        // Any HTTP response, errors included, is followed by sync; a transport failure is only
        // logged.
        mDataManager.getRestService().transfer(guestUserId, jwt, passUpdate).enqueue(new Callback<PassSync>() {
            @Override
            public void onResponse(Call<PassSync> call, Response<PassSync> response) {
                RmLogger.getInstance(mAuthView.getContext()).logRestResponse(response, "AuthPresenter transferGuestTicketsToRider onResponse");
                sync();
            }

            @Override
            public void onFailure(Call<PassSync> call, Throwable t) {
                RmLogger.getInstance(mAuthView.getContext()).error(t, "AuthPresenter transferGuestTicketsToRider onError");
            }
        });
    }

    /**
     * Requests a pass sync tagged "mobile", sending null coordinates when no last known location
     * exists; a successful response empties the local Pass table, and the response body is not
     * used here.
     */
    public void sync() {
        Location lastKnown = RmCurrentLocation.Companion.getInstance(mAuthView.getContext()).getLastKnownLocation();
        mDataManager
                .getRestService()
                .sync(lastKnown != null ? lastKnown.getLatitude() : null
                        , (lastKnown != null ? lastKnown.getLongitude() : null)
                        , "mobile")
                .enqueue(new Callback<PassSync>() {
                    @Override
                    public void onResponse(Call<PassSync> call, Response<PassSync> response) {
                        RmLogger.getInstance(mAuthView.getContext())
                                .logRestResponse(response, "AuthPresenter sync onResponse");
                        // Make way for the new local cache.
                        if (response.isSuccessful()) {
                            mDataManager.getDatabaseHelper().truncateTable(Pass.class);
                        }
                    }

                    @Override
                    public void onFailure(Call<PassSync> call, Throwable t) {
                        RmLogger.getInstance(mAuthView.getContext())
                                .error(t, "AuthPresenter sync onError");
                    }
                });
    }

    private void checkAllCallsReturnedGenericSignIn() {
        // Equality means the redirect fires only at the moment the counter reaches exactly the
        // expected number of calls.
        if (genericSignInRestCallsReturned == GENERIC_SIGN_IN_REST_CALLS) {
            redirectAfterGenericSignin();
        }
    }

    /**
     * Three outcomes: a valid JWT with unvalidated email asks for validation, a valid JWT
     * otherwise succeeds, and an invalid JWT fails.
     */
    private void redirectAfterGenericSignin() {
        // scenario with valid jwt (logged in, but not validated)
        if (validJwtStored() && !emailValidated()) {
            getMvpView().emailValidationRequired();
        } else // scenario with valid jwt (logged in and validated)
            if (validJwtStored()) {
                getMvpView().signInRiderSuccess();
            } else {
                //something failed
                getMvpView().signInRiderFailure();
            }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Close the Realm instance and remove it
     */
    public void closeAndDeleteDb() {
        // This instance is closed before deleteRealm runs on its configuration, and preferences
        // are then cleared through the helper.
        mRealm.close();
        Realm.deleteRealm(mRealm.getConfiguration());
        mDataManager.getPreferencesHelper().clear();
    }

    public String createNewGuid() {
        // Generates and stores a new GUID in shared preferences, where signInPhantomRider later
        // reads it with GuidUtil.getGuid.
        return GuidUtil.setGuid(mDataManager.getPreferencesHelper().getSharedPrefs());
    }

    /**
     * Removes the jwt from preferences
     */
    public void removeJwt() {
        mDataManager.getPreferencesHelper().clearUser();
    }

}
