/*
 * Declares fifteen getter and setter pairs: two Integer, ten Date, two Location and one String.
 * The proxy class implements each of them by forwarding to Attributes.
 */
package io.realm;

import com.quatelin.mobility.data.model.payment.Location;

import java.util.Date;

/**
 * The method names must stay exactly as they are, because the proxy overrides each one by its
 * name.
 */
public interface com_quatelin_mobility_data_model_passes_AttributesRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$passId();
    public void realmSet$passId(Integer value);
    public Date realmGet$validityStart();
    public void realmSet$validityStart(Date value);
    public Date realmGet$validityEnd();
    public void realmSet$validityEnd(Date value);
    public Date realmGet$activationStart();
    public void realmSet$activationStart(Date value);
    public Date realmGet$activationEnd();
    public void realmSet$activationEnd(Date value);
    public Date realmGet$graceStart();
    public void realmSet$graceStart(Date value);
    public Date realmGet$graceEnd();
    public void realmSet$graceEnd(Date value);
    /**
     * Location comes from the payment model package, not from the passes package that Attributes
     * belongs to.
     */
    public Location realmGet$locationPurchase();
    public void realmSet$locationPurchase(Location value);
    public Location realmGet$locationActivation();
    public void realmSet$locationActivation(Location value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Date realmGet$updated();
    public void realmSet$updated(Date value);
    /**
     * The locked pairs come last, in the same order as in the proxy.
     */
    public Date realmGet$lockedStart();
    public void realmSet$lockedStart(Date value);
    public Date realmGet$lockedEnd();
    public void realmSet$lockedEnd(Date value);
    public String realmGet$lockedReason();
    public void realmSet$lockedReason(String value);
}
