/*
 * Contract for the attributes screen. The screen starts requests through this interface, and the
 * presenter reports the outcome of each REST call through the matching success or failure
 * callback.
 */
package com.quatelin.mobility.ui.attributes;

import android.content.Context;

import com.google.gson.JsonElement;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.attribute.AttributeList;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface AttributeView extends MvpView {

    void getAttributes();

    void getAttributesSuccess(AttributeList attributes);

    void getAttributesFailure();

    void createAttributeRelationships(Context context,Integer reservationID, List<Passenger> passengers);

    /**
     * Receives the raw JSON body only when the response was successful and non-null.
     */
    void createAttributeRelationshipsSuccess(JsonElement jsonElement);

    void createAttributeRelationshipsFailure();

}
