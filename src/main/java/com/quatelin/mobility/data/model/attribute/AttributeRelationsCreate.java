/*
 * Request body, serialized by Gson, for booking with attributes. It lists the attribute names, the
 * default relationships by name, and explicit attribute pairs as AttributeRelationship objects.
 * toString prints all three.
 */
package com.quatelin.mobility.data.model.attribute;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The attributes (mobility aid names, in lower case) a reservation is booked with.
 */
public class AttributeRelationsCreate {

    /**
     * Sent under the key attributes, with each entry a lower-case aid name.
     */
    @SerializedName("attributes")
    private List<String> mAttributesList;

    /**
     * Names only, while attribute_relationships carries attribute/related_attribute pairs.
     */
    @SerializedName("default_attribute_relationships")
    private List<String> mDefaultAttributeRelationships;

    @SerializedName("attribute_relationships")
    private List<AttributeRelationship> mAttributeRelationships;

    public List<String> getAttributesList() {
        return mAttributesList;
    }

    public void setAttributesList(List<String> attributesList) {
        mAttributesList = attributesList;
    }

    public List<String> getDefaultAttributeRelationships() {
        return mDefaultAttributeRelationships;
    }

    public void setDefaultAttributeRelationships(List<String> defaultAttributeRelationships) {
        mDefaultAttributeRelationships = defaultAttributeRelationships;
    }

    public List<AttributeRelationship> getAttributeRelationships() {
        return mAttributeRelationships;
    }

    public void setAttributeRelationships(List<AttributeRelationship> attributeRelationships) {
        mAttributeRelationships = attributeRelationships;
    }

    @Override
    public String toString() {
        // Each list prints with its own toString, e.g. [wheelchair, walker]; a null list prints as
        // null.
        return "AttributeRelationsCreate{" +
                "mAttributesList=" + mAttributesList +
                ", mDefaultAttributeRelationships=" + mDefaultAttributeRelationships +
                ", mAttributeRelationships=" + mAttributeRelationships +
                '}';
    }
}
