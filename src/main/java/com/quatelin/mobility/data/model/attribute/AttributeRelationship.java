package com.quatelin.mobility.data.model.attribute;

import com.google.gson.annotations.SerializedName;

/**
 * A relationship between two attributes of a booking, e.g. an aid that needs another.
 */
public class AttributeRelationship {

    @SerializedName("attribute")
    private String mAttribute;

    @SerializedName("related_attribute")
    private String mRelatedAttribute;

    public String getAttribute() {
        return mAttribute;
    }

    public void setAttribute(String attribute) {
        mAttribute = attribute;
    }

    public String getRelatedAttribute() {
        return mRelatedAttribute;
    }

    public void setRelatedAttribute(String relatedAttribute) {
        mRelatedAttribute = relatedAttribute;
    }
}
