/*
 * Each realmGet$/realmSet$ pair forwards straight to the matching Attributes getter or setter, so
 * the proxy keeps no field values of its own. A value written through one path is read back
 * through the other. The interface it implements declares exactly these pairs, so a field added to
 * Attributes needs a forwarding pair both here and there.
 */
package io.realm;

import com.quatelin.mobility.data.model.passes.Attributes;
import com.quatelin.mobility.data.model.payment.Location;

import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Proxy subclass of Attributes in the shape Realm's annotation processor gives. The in-memory store
 * keeps plain Attributes objects and never makes one of these; each realmGet$/realmSet$ goes
 * through the Attributes accessor of the same field, so the getters' defaults apply.
 */
public class com_quatelin_mobility_data_model_passes_AttributesRealmProxy extends Attributes
        implements RealmObjectProxy, com_quatelin_mobility_data_model_passes_AttributesRealmProxyInterface {

    /**
     * The constructor only calls the Attributes one, so a new proxy starts with whatever state
     * Attributes sets up.
     */
    public com_quatelin_mobility_data_model_passes_AttributesRealmProxy() {
        super();
    }

    /**
     * The boxed Integer type lets null reach the Attributes accessors unchanged at this level.
     */
    @Override
    public Integer realmGet$id() {
        return getId();
    }

    @Override
    public void realmSet$id(Integer value) {
        setId(value);
    }

    /**
     * passId forwards the same way as id; nothing here links the two values.
     */
    @Override
    public Integer realmGet$passId() {
        return getPassId();
    }

    @Override
    public void realmSet$passId(Integer value) {
        setPassId(value);
    }

    /**
     * The ten Date pairs pass the same reference between caller and Attributes without converting
     * it here.
     */
    @Override
    public Date realmGet$validityStart() {
        return getValidityStart();
    }

    @Override
    public void realmSet$validityStart(Date value) {
        setValidityStart(value);
    }

    @Override
    public Date realmGet$validityEnd() {
        return getValidityEnd();
    }

    @Override
    public void realmSet$validityEnd(Date value) {
        setValidityEnd(value);
    }

    @Override
    public Date realmGet$activationStart() {
        return getActivationStart();
    }

    @Override
    public void realmSet$activationStart(Date value) {
        setActivationStart(value);
    }

    @Override
    public Date realmGet$activationEnd() {
        return getActivationEnd();
    }

    @Override
    public void realmSet$activationEnd(Date value) {
        setActivationEnd(value);
    }

    /**
     * The grace dates follow the same forwarding as the validity and activation dates, and no
     * ordering between start and end is checked here.
     */
    @Override
    public Date realmGet$graceStart() {
        return getGraceStart();
    }

    @Override
    public void realmSet$graceStart(Date value) {
        setGraceStart(value);
    }

    @Override
    public Date realmGet$graceEnd() {
        return getGraceEnd();
    }

    @Override
    public void realmSet$graceEnd(Date value) {
        setGraceEnd(value);
    }

    /**
     * Location objects are handed over as they are; nothing here reads or changes their contents.
     */
    @Override
    public Location realmGet$locationPurchase() {
        return getLocationPurchase();
    }

    @Override
    public void realmSet$locationPurchase(Location value) {
        setLocationPurchase(value);
    }

    @Override
    public Location realmGet$locationActivation() {
        return getLocationActivation();
    }

    @Override
    public void realmSet$locationActivation(Location value) {
        setLocationActivation(value);
    }

    /**
     * created and updated get no automatic value here; they hold only what a caller sets.
     */
    @Override
    public Date realmGet$created() {
        return getCreated();
    }

    @Override
    public void realmSet$created(Date value) {
        setCreated(value);
    }

    @Override
    public Date realmGet$updated() {
        return getUpdated();
    }

    @Override
    public void realmSet$updated(Date value) {
        setUpdated(value);
    }

    /**
     * The locked dates, like every date pair, accept any value, including an end before its start.
     */
    @Override
    public Date realmGet$lockedStart() {
        return getLockedStart();
    }

    @Override
    public void realmSet$lockedStart(Date value) {
        setLockedStart(value);
    }

    @Override
    public Date realmGet$lockedEnd() {
        return getLockedEnd();
    }

    @Override
    public void realmSet$lockedEnd(Date value) {
        setLockedEnd(value);
    }

    /**
     * lockedReason is the only String-typed pair.
     */
    @Override
    public String realmGet$lockedReason() {
        return getLockedReason();
    }

    @Override
    public void realmSet$lockedReason(String value) {
        setLockedReason(value);
    }
}
