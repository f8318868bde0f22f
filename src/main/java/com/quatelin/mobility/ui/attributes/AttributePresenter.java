/*
 * Fetches mobility aid attributes from the REST service when mod booking is enabled and no fresh
 * cached list exists, and posts per-seat attribute relations for a reservation. Results reach the
 * screen only through AttributeView callbacks. mView is set in attachView and cleared in
 * detachView, and every async callback checks it, so a response that arrives after detach is
 * dropped. attachView must run before getAttributes, because the staleness check and the exception
 * path both read getMvpView().
 */
package com.quatelin.mobility.ui.attributes;

import android.content.Context;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.MobilityAid;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.attribute.AttributeList;
import com.quatelin.mobility.data.model.attribute.SeatAttributeRelationsCreate;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.ReservationUtils;
import com.quatelin.utils.time.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.text.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttributePresenter extends BasePresenter<AttributeView> {

    private final DataManager mDataManager;
    /**
     * Holds the list built from the most recent successful fetch; it is replaced on each 200
     * response.
     */
    private AttributeList mAttributeList;
    /**
     * Kept alongside the base class's view reference so callbacks can test for null after
     * detachView has run.
     */
    private AttributeView mView;

    @Inject
    public AttributePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(AttributeView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        mView = null;
    }

    /**
     * Returns true only when mod booking is enabled and the cached AttributeList is either missing
     * or ReservationUtils.isOverAnHourOld reports its stored date as older than now; if the
     * feature is off, the answer is always false.
     */
    public boolean areAttributesNeeded(Context context) {
        boolean rVal = false;

        if (mDataManager.getAppFeatures().getModBookingEnabled()) {
                AttributeList attributes = mDataManager.getDatabaseHelper().findFirst(AttributeList.class);
                // Staleness is judged with the attached view's context, so a view must be attached
                // here.
                if (attributes == null || ReservationUtils.isOverAnHourOld(getMvpView().getContext(),
                    ReservationUtils.getDateFromString(attributes.getDate()), new Date()))
                    rVal = true;
        }
        return rVal;
    }

    public void getAttributes(final Context context) {

        if (areAttributesNeeded(context)) {
            try {
                mDataManager.getRestService().getAttributes().enqueue(new Callback<List<MobilityAid>>() {
                    @Override
                    public void onResponse(Call<List<MobilityAid>> call, Response<List<MobilityAid>> response) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "AttributePresenter getAttributes onResponse");
                        // Only an exact 200 counts as success; any other code, including other 2xx
                        // codes, goes to the failure callback.
                        if (response.code() == 200) {
                            // Cached AttributeList rows are deleted before the body is checked, so
                            // a 200 with a null body still leaves the cache empty.
                            mDataManager.getDatabaseHelper().deleteAllDataByClass(AttributeList.class);
                            // The new list is stamped with the current time to microsecond pattern
                            // precision; areAttributesNeeded later compares this date string
                            // against now.
                            mAttributeList = new AttributeList(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSSSSS"));
                            List<MobilityAid> attributes = response.body();
                            if (attributes != null) {
                                for (MobilityAid attribute : attributes) {
                                    // Names are capitalized for display, for example "walker"
                                    // becomes "Walker"; generateSeatRelations lowercases them
                                    // again before they are sent.
                                    attribute.setAttributeName(WordUtils.capitalize(attribute.getAttributeName()));
                                    mAttributeList.add(attribute);
                                }

                                if (mView != null)
                                    mView.getAttributesSuccess(mAttributeList);

                            } else {
                                if (mView != null)
                                    mView.getAttributesFailure();
                            }

                        } else {
                            if (mView != null)
                                mView.getAttributesFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MobilityAid>> call, Throwable t) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "AttributePresenter getAttributes onFailure");
                        if (mView != null)
                            mView.getAttributesFailure();
                    }
                });

            } catch (Exception e) {
                RmLogger.getInstance(getMvpView().getContext()).error(e,"AttributePresenter getAttributes exception");
                if (mView != null)
                    mView.getAttributesFailure();
            }
        } else {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("AttributePresenter attributes were not fetched");
        }

    }

    public void createAttributeRelationships(Integer reservationID,List<Passenger> passengers) {
        List<SeatAttributeRelationsCreate> seatRelations = generateSeatRelations(reservationID,passengers);
        Call<JsonElement> call = mDataManager.getRestService().createSeatAttributeRelationships(seatRelations);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (mView != null) {
                    RmLogger.getInstance(mView.getBaseActivity()).logRestResponse(response, "AttributePresenter createAttributeRelationships onResponse");
                    if (response.isSuccessful() && response.body() != null) {
                        mView.createAttributeRelationshipsSuccess(response.body());
                    } else {
                        RmLogger.getInstance(mView.getBaseActivity()).error("AttributePresenter createAttributeRelationships, responseUnsuccessful");
                        mView.createAttributeRelationshipsFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (mView != null) {
                    RmLogger.getInstance(mView.getBaseActivity()).error(t,"AttributePresenter createAttributeRelationships, onFailure");
                    mView.createAttributeRelationshipsFailure();
                }
            }
        });

    }

    /**
     * Builds one relation per passenger, in list order. With reservation 42 and two passengers,
     * the ids are "42_seat_1" and "42_seat_2", and each relation lists that passenger's aid names
     * in lowercase. reservationID must be non-null, and an empty passenger list yields an empty
     * list.
     */
    private List<SeatAttributeRelationsCreate> generateSeatRelations(Integer reservationID, List<Passenger> passengers) {

        List<SeatAttributeRelationsCreate> seatAttributeRelations = new ArrayList<>();
        for (int i = 0; i < passengers.size(); i++) {
            SeatAttributeRelationsCreate seatAttributeRelation = new SeatAttributeRelationsCreate();
            seatAttributeRelation.setType("itinerary");
            seatAttributeRelation.setId(reservationID.toString() +"_seat_"+(i+1));
            List<String>attributes = new ArrayList<>();
            for (MobilityAid aid : passengers.get(i).getMobilityAids()){
                attributes.add(aid.getAttributeName().toLowerCase());
            }
            seatAttributeRelation.setAttributes(attributes);
            // Relationships are always sent as an empty list; only the attribute names are filled
            // in.
            seatAttributeRelation.setAttributeRelationships(new ArrayList<>());
            seatAttributeRelations.add(seatAttributeRelation);
        }
        return seatAttributeRelations;
    }

    /**
     * Reads the cached AttributeList directly, so a cached list must already exist; the findFirst
     * result is used without a null check.
     */
    public List<MobilityAid> getMobilityAids(){
        AttributeList aidList = mDataManager.getDatabaseHelper().findFirst(AttributeList.class);
        return aidList.getAttributes();
    }

    private void saveMobilityAid(MobilityAid aid){
        mDataManager.getDatabaseHelper().saveOrUpdate(aid);
    }
}
