package com.quatelin.mobility.data.model.attribute;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The attributes (mobility aid names, in lower case) of one seat of a booking.
 * <br>
 * <b>id</b> the seat, e.g. "42_seat_2"<br/>
 * <b>type</b> what the id names, e.g. "itinerary"<br/>
 */
public class SeatAttributeRelationsCreate {

    @SerializedName("id")
    private String mId;

    @SerializedName("type")
    private String mType;

    @SerializedName("attributes")
    private List<String> mAttributes;

    @SerializedName("attribute_relationships")
    private List<AttributeRelationship> mAttributeRelationships;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public List<String> getAttributes() {
        return mAttributes;
    }

    public void setAttributes(List<String> attributes) {
        mAttributes = attributes;
    }

    public List<AttributeRelationship> getAttributeRelationships() {
        return mAttributeRelationships;
    }

    public void setAttributeRelationships(List<AttributeRelationship> attributeRelationships) {
        mAttributeRelationships = attributeRelationships;
    }
}
