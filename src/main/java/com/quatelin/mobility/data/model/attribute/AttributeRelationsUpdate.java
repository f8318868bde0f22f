/*
 * Request body serialized by Gson that names one item (id, with type saying what the id is) and
 * the attribute names it should now have.
 */
package com.quatelin.mobility.data.model.attribute;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for changing the attributes of one seat or reservation.
 */
public class AttributeRelationsUpdate {

    /**
     * Kept as a string, so composite seat keys fit as well as numeric ids.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("type")
    private String mType;

    @SerializedName("attributes")
    private List<String> mAttributes;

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
}
