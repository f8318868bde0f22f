package com.quatelin.mobility.data.model.catalog;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

/**
 * A pass product the rider can buy.
 * <br>
 * <b>identifier</b> the product's sku<br/>
 * <b>family</b> the product family, e.g. "passes"<br/>
 * <b>parent</b> the sku of the product this one belongs to, if any<br/>
 * <b>attributes</b> what the product is ( @see AttributesCatalog )<br/>
 * <p>
 * The count is how many the rider has chosen to buy; it is not stored.
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { ProductCatalog.class })
public class ProductCatalog extends RealmObject {

    @PrimaryKey
    @SerializedName("identifier")
    private String identifier;

    @SerializedName("family")
    private String family;

    @SerializedName("parent")
    private String parent;

    @SerializedName("attributes")
    private AttributesCatalog attributes;

    @Ignore
    private int count;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public AttributesCatalog getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesCatalog attributes) {
        this.attributes = attributes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
