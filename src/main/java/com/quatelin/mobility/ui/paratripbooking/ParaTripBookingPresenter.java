package com.quatelin.mobility.ui.paratripbooking;

import android.content.Context;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.BusinessRules;
import com.quatelin.mobility.data.model.parabooking.Address;
import com.quatelin.mobility.data.model.parabooking.Journey;
import com.quatelin.mobility.data.model.parabooking.MobilityType;
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the paratransit booking screens. It loads the rider's paratransit data (favourite
 * addresses, the mobility types, the rider's own mobility type and service) into the local
 * database, where every screen of the flow reads it, plans the itinerary of a trip plan, and books
 * the planned journeys.
 */
public class ParaTripBookingPresenter extends BasePresenter<ParaTripBookingView> {

    /**
     * Preference holding the rider's paratransit service id; the booking screen sends it with the
     * trip plan.
     */
    public static final String PREF_KEY_SERVICE_ID = "serviceId";

    private final DataManager mDataManager;

    @Inject
    public ParaTripBookingPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    private Context getContext() {
        return mDataManager.getPreferencesHelper().getContext();
    }

    /**
     * Loads the rider's addresses, the mobility types, the rider's mobility type and service id, in
     * that order, then reports a new trip plan filled from them: the rider's mobility type, and the
     * business rules' default mobility types for attendants and guests. The first failing step
     * reports its failure and ends the load.
     */
    public void loadAllParaData() {
        final int rmid;
        try {
            rmid = RmJwtHandler.getRmid(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
        } catch (RmJwtException | JSONException e) {
            RmLogger.getInstance(getContext()).error(e, "ParaTripBookingPresenter loadAllParaData no rider id");
            if (isViewAttached()) {
                getMvpView().loadParaAddressesFailure();
            }
            return;
        }
        loadParaAddresses(rmid);
    }

    private void loadParaAddresses(final int rmid) {
        mDataManager.getRestService().loadParaAddresses(rmid).enqueue(new Callback<List<Address>>() {
            @Override
            public void onResponse(Call<List<Address>> call, Response<List<Address>> response) {
                RmLogger.getInstance(getContext()).logRestResponse(response, "ParaTripBookingPresenter loadParaAddresses onResponse");
                if (response.isSuccessful() && response.body() != null) {
                    // The stored list is replaced, so deleted favourites do not linger.
                    mDataManager.getDatabaseHelper().truncateTable(Address.class);
                    mDataManager.getDatabaseHelper().saveOrUpdate(response.body());
                    if (isViewAttached()) {
                        loadParaMobilityTypes(rmid);
                    }
                } else if (isViewAttached()) {
                    getMvpView().loadParaAddressesFailure();
                }
            }

            @Override
            public void onFailure(Call<List<Address>> call, Throwable t) {
                RmLogger.getInstance(getContext()).error(t, "ParaTripBookingPresenter loadParaAddresses onFailure");
                if (isViewAttached()) {
                    getMvpView().loadParaAddressesFailure();
                }
            }
        });
    }

    private void loadParaMobilityTypes(final int rmid) {
        mDataManager.getRestService().loadParaMobilityTypes().enqueue(new Callback<List<MobilityType>>() {
            @Override
            public void onResponse(Call<List<MobilityType>> call, Response<List<MobilityType>> response) {
                RmLogger.getInstance(getContext()).logRestResponse(response, "ParaTripBookingPresenter loadParaMobilityTypes onResponse");
                if (response.isSuccessful() && response.body() != null) {
                    mDataManager.getDatabaseHelper().truncateTable(MobilityType.class);
                    mDataManager.getDatabaseHelper().saveOrUpdate(response.body());
                    if (isViewAttached()) {
                        loadParaRiderMobilityType(rmid);
                    }
                } else if (isViewAttached()) {
                    getMvpView().loadMobilityTypesFailure();
                }
            }

            @Override
            public void onFailure(Call<List<MobilityType>> call, Throwable t) {
                RmLogger.getInstance(getContext()).error(t, "ParaTripBookingPresenter loadParaMobilityTypes onFailure");
                if (isViewAttached()) {
                    getMvpView().loadMobilityTypesFailure();
                }
            }
        });
    }

    /**
     * The answer is the id of the rider's mobility type, as a bare JSON number.
     */
    private void loadParaRiderMobilityType(final int rmid) {
        mDataManager.getRestService().loadParaRiderMobilityType(rmid).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(getContext()).logRestResponse(response, "ParaTripBookingPresenter loadParaRiderMobilityType onResponse");
                Integer mobilityTypeId = response.isSuccessful() ? asInteger(response.body()) : null;
                if (!isViewAttached()) {
                    return;
                }
                if (mobilityTypeId != null) {
                    loadParaRiderServiceId(rmid, mobilityTypeId);
                } else {
                    getMvpView().loadMobilityTypesFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(getContext()).error(t, "ParaTripBookingPresenter loadParaRiderMobilityType onFailure");
                if (isViewAttached()) {
                    getMvpView().loadMobilityTypesFailure();
                }
            }
        });
    }

    /**
     * The answer is the id of the rider's paratransit service, as a bare JSON number; it is kept
     * under {@link #PREF_KEY_SERVICE_ID}.
     */
    private void loadParaRiderServiceId(final int rmid, final int mobilityTypeId) {
        mDataManager.getRestService().loadParaRiderServiceId(rmid).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(getContext()).logRestResponse(response, "ParaTripBookingPresenter loadParaRiderServiceId onResponse");
                Integer serviceId = response.isSuccessful() ? asInteger(response.body()) : null;
                if (serviceId != null) {
                    mDataManager.getPreferencesHelper().setSharedPreferenceInt(PREF_KEY_SERVICE_ID, serviceId);
                }
                if (!isViewAttached()) {
                    return;
                }
                if (serviceId != null) {
                    getMvpView().loadAllParaDataSuccess(createTripPlan(rmid, mobilityTypeId, serviceId));
                } else {
                    getMvpView().loadParaAddressesFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(getContext()).error(t, "ParaTripBookingPresenter loadParaRiderServiceId onFailure");
                if (isViewAttached()) {
                    getMvpView().loadParaAddressesFailure();
                }
            }
        });
    }

    private ParaTripPlan createTripPlan(int rmid, int mobilityTypeId, int serviceId) {
        BusinessRules rules = mDataManager.getBusinessRules();
        ParaTripPlan plan = new ParaTripPlan();
        plan.setCustId(rmid);
        plan.setCustMobilityId(mobilityTypeId);
        plan.setServiceId(serviceId);
        plan.setAttendantMobilityId(getMobilityTypeId(rules.getDefaultAttendantMobilityType()));
        plan.setGuestMobilityId(getMobilityTypeId(rules.getDefaultGuestMobilityType()));
        plan.setLanguage(Locale.getDefault().getLanguage());
        return plan;
    }

    /**
     * @return the number the element holds, or null when it holds none
     */
    private static Integer asInteger(JsonElement element) {
        if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt();
        }
        return null;
    }

    /**
     * @return the rider's favourite addresses as last loaded; a list the caller may change
     */
    public List<Address> getAllAddresses() {
        return new ArrayList<>(mDataManager.getDatabaseHelper().findAll(Address.class));
    }

    /**
     * @return the mobility types as last loaded
     */
    public List<MobilityType> getAllMobilityTypes() {
        return new ArrayList<>(mDataManager.getDatabaseHelper().findAll(MobilityType.class));
    }

    /**
     * @return the mobility type with this id, or null when there is none (e.g. -1, no aid)
     */
    public MobilityType getMobilityType(int id) {
        for (MobilityType mobilityType : getAllMobilityTypes()) {
            if (mobilityType.getId() != null && mobilityType.getId() == id) {
                return mobilityType;
            }
        }
        return null;
    }

    /**
     * @return the id of the mobility type with this name (case ignored), or -1 when there is none
     */
    private int getMobilityTypeId(String type) {
        for (MobilityType mobilityType : getAllMobilityTypes()) {
            if (mobilityType.getType() != null && mobilityType.getType().equalsIgnoreCase(type) && mobilityType.getId() != null) {
                return mobilityType.getId();
            }
        }
        return -1;
    }

    /**
     * Plans the outbound journey of the plan and, for a return trip, the return journey, then
     * reports them in that order.
     */
    public void loadTripItineraries(final ParaTripPlan paraTripPlan) {
        mDataManager.getRestService().getTripItinerary(paraTripPlan.getOutboundMap()).enqueue(new ItineraryCallback() {
            @Override
            void onItinerary(Journey outbound) {
                if (!paraTripPlan.isTripReturn()) {
                    getMvpView().loadItinerarySuccess(outbound);
                    return;
                }
                mDataManager.getRestService().getTripItinerary(paraTripPlan.getReturnMap()).enqueue(new ItineraryCallback() {
                    @Override
                    void onItinerary(Journey inbound) {
                        getMvpView().loadItinerarySuccess(outbound, inbound);
                    }
                });
            }
        });
    }

    /**
     * Reports a planned journey to {@link #onItinerary} while the view is attached, or the
     * failure to the view.
     */
    private abstract class ItineraryCallback implements Callback<Journey> {

        abstract void onItinerary(Journey journey);

        @Override
        public void onResponse(Call<Journey> call, Response<Journey> response) {
            RmLogger.getInstance(getContext()).logRestResponse(response, "ParaTripBookingPresenter getTripItinerary onResponse");
            if (!isViewAttached()) {
                return;
            }
            if (response.isSuccessful() && response.body() != null) {
                onItinerary(response.body());
            } else {
                getMvpView().loadItineraryFailure();
            }
        }

        @Override
        public void onFailure(Call<Journey> call, Throwable t) {
            RmLogger.getInstance(getContext()).error(t, "ParaTripBookingPresenter getTripItinerary onFailure");
            if (isViewAttached()) {
                getMvpView().loadItineraryFailure();
            }
        }
    }

    /**
     * Books the journeys one after the other, for the signed-in user. Success is reported once all
     * are booked; the first failure is reported and books no further journey.
     */
    public void bookParaTrip(Journey[] journeys) {
        Integer userId = null;
        try {
            userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
        } catch (RmJwtException | JSONException e) {
            RmLogger.getInstance(getContext()).error(e, "ParaTripBookingPresenter bookParaTrip no user id");
        }
        if (userId == null) {
            if (isViewAttached()) {
                getMvpView().bookJourneyFailure();
            }
            return;
        }
        bookJourney(userId, journeys, 0);
    }

    private void bookJourney(final int userId, final Journey[] journeys, final int index) {
        if (index >= journeys.length) {
            if (isViewAttached()) {
                getMvpView().bookJourneySuccess();
            }
            return;
        }
        mDataManager.getRestService().bookJourney(userId, journeys[index]).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(getContext()).logRestResponse(response, "ParaTripBookingPresenter bookJourney onResponse");
                if (response.isSuccessful()) {
                    bookJourney(userId, journeys, index + 1);
                } else if (isViewAttached()) {
                    getMvpView().bookJourneyFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(getContext()).error(t, "ParaTripBookingPresenter bookJourney onFailure");
                if (isViewAttached()) {
                    getMvpView().bookJourneyFailure();
                }
            }
        });
    }
}
