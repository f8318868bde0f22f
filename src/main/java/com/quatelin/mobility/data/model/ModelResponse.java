package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An agency resource text (about, terms, privacy, contact) in one language, kept so it can be
 * shown offline.
 */
public class ModelResponse extends RealmObject {

    /**
     * Name of the field that holds the resource type, for looking a stored resource up.
     */
    public static final String RESOURCE_TYPE_KEY = "resourceType";

    @PrimaryKey
    @SerializedName("resource_type")
    private String resourceType;

    @SerializedName("text")
    private String text;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
