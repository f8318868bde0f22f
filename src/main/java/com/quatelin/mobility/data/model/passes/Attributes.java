package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.payment.Location;

import io.realm.RealmObject;
import io.realm.com_quatelin_mobility_data_model_passes_AttributesRealmProxy;
import io.realm.com_quatelin_mobility_data_model_passes_AttributesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.joda.time.DateTime;
import org.parceler.Parcel;

/**
 * This model represents an Attributes object for a mobility pass
 * <br>
 * <b>id</b> internal identifier of the attributes<br/>
 * <b>pass_id</b> reference to the internal identifier of the Pass<br/>
 * <b>validity_start</b> start of the validity period<br/>
 * <b>validity_end</b> end of the validity period<br/>
 * <b>activation_start</b> activation of pass, start of active span<br/>
 * <b>activation_end</b> end of active span<br/>
 * <b>grace_start</b> start of grace period<br/>
 * <b>grace_end</b> end of grace period<br/>
 * <b>location_purchase</b> location used to purchase ( @see Location )<br/>
 * <b>location_activation</b> location used to initialize activation_start ( @see Location )<br/>
 * <b>created</b> creation time<br/>
 * <b>updated</b> updated time<br/>
 * <b>locked_start</b> start of the locked period<br/>
 * <b>locked_end</b> end of the locked period<br/>
 * <b>locked_reason</b> reason the pass is locked<br/>
 *
 * @see Location
 */
@Parcel(value = Parcel.Serialization.BEAN,
        analyze = { Attributes.class },
        implementations =  { com_quatelin_mobility_data_model_passes_AttributesRealmProxy.class })
public class Attributes extends RealmObject {

    // The ids are Integer so that a key missing from JSON or a parcel stays null instead of
    // becoming 0.
    @SerializedName("id")
    private Integer id;

    @SerializedName("pass_id")
    private Integer passId;

    @SerializedName("validity_start")
    private Date validityStart;

    @SerializedName("validity_end")
    private Date validityEnd;

    @SerializedName("activation_start")
    private Date activationStart;

    @SerializedName("activation_end")
    private Date activationEnd;

    @SerializedName("grace_start")
    private Date graceStart;

    @SerializedName("grace_end")
    private Date graceEnd;

    @SerializedName("location_purchase")
    private Location locationPurchase;

    @SerializedName("location_activation")
    private Location locationActivation;

    @SerializedName("created")
    private Date created;

    @SerializedName("updated")
    private Date updated;

    @SerializedName("locked_start")
    private Date lockedStart;

    @SerializedName("locked_end")
    private Date lockedEnd;

    @SerializedName("locked_reason")
    private String lockedReason;


    // Units are compared exactly by calcTimeToAdd against the unit strings in the product's
    // duration attributes.
    public static final String UNIT_SECOND = "SECOND";
    public static final String UNIT_MINUTE = "MINUTE";
    public static final String UNIT_HOUR = "HOUR";
    public static final String UNIT_DAY = "DAY";
    public static final String UNIT_WEEK = "WEEK";
    public static final String UNIT_MONTH = "MONTH";
    public static final String UNIT_YEAR = "YEAR";

    /**
     * No argument constructor for Mapping
     */
    public Attributes() {
    }

    // Values are stored as given. The defaults for validityEnd and graceEnd apply only when their
    // getters are called.
    public Attributes(Integer id,
                      Integer passId,
                      Date validityStart,
                      Date validityEnd,
                      Date activationStart,
                      Date activationEnd,
                      Date graceStart,
                      Date graceEnd,
                      Location locationPurchase,
                      Location locationActivation,
                      Date created,
                      Date updated,
                      Date lockedStart,
                      Date lockedEnd,
                      String lockedReason) {
        this.id = id;
        this.passId = passId;
        this.validityStart = validityStart;
        this.validityEnd = validityEnd;
        this.activationStart = activationStart;
        this.activationEnd = activationEnd;
        this.graceStart = graceStart;
        this.graceEnd = graceEnd;
        this.locationPurchase = locationPurchase;
        this.locationActivation = locationActivation;
        this.created = created;
        this.updated = updated;
        this.lockedStart = lockedStart;
        this.lockedEnd = lockedEnd;
        this.lockedReason = lockedReason;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPassId() {
        return passId;
    }

    public void setPassId(Integer passId) {
        this.passId = passId;
    }

    public Date getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(Date validityStart) {
        this.validityStart = validityStart;
    }

    // Reading a null validityEnd stores now plus one day in the field, so this getter changes the
    // object and later calls return the same value. Called at 10:00 on the 3rd, it yields 10:00 on
    // the 4th, keeping the time of day.
    public Date getValidityEnd() {
        if (validityEnd == null) {

            // default to one day from now
            DateTime eod = new DateTime().plusDays(1);

            validityEnd = eod.toDate();
        }
        return validityEnd;
    }

    public void setValidityEnd(Date validityEnd) {
        this.validityEnd = validityEnd;
    }

    public Date getActivationStart() {
        return activationStart;
    }

    public void setActivationStart(Date activationStart) {
        this.activationStart = activationStart;
    }

    // This overload derives activationEnd only while it is null. An activationEnd already set is
    // kept even if the new start would give a different end.
    public void setActivationStart(Date activationStart, DataManager dataManager) {
        this.setActivationStart(activationStart);

        // If the end time is not set, add the activation end or grace-period end
        if (this.getActivationEnd() == null) {
            setActivationEndDate(dataManager);
        }
    }

    public Date getActivationEnd() {
        return activationEnd;
    }

    public void setActivationEnd(Date activationEnd) {
        this.activationEnd = activationEnd;
    }

    public Date getGraceStart() {
        return graceStart;
    }

    public void setGraceStart(Date graceStart) {
        this.graceStart = graceStart;
    }

    // A null graceEnd is filled from activationEnd and stored. If activationEnd is also null, this
    // returns null and tries again on the next call.
    public Date getGraceEnd() {
        if (graceEnd == null) {
            setGraceEnd(getActivationEnd());
        }
        return graceEnd;
    }

    public void setGraceEnd(Date graceEnd) {
        this.graceEnd = graceEnd;
    }

    public Location getLocationPurchase() {
        return locationPurchase;
    }

    public void setLocationPurchase(Location locationPurchase) {
        this.locationPurchase = locationPurchase;
    }

    public Location getLocationActivation() {
        return locationActivation;
    }

    public void setLocationActivation(Location locationActivation) {
        this.locationActivation = locationActivation;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getLockedStart() {
        return lockedStart;
    }

    public void setLockedStart(Date lockedStart) {
        this.lockedStart = lockedStart;
    }

    public Date getLockedEnd() {
        return lockedEnd;
    }

    public void setLockedEnd(Date lockedEnd) {
        this.lockedEnd = lockedEnd;
    }

    public String getLockedReason() {
        return lockedReason;
    }

    public void setLockedReason(String lockedReason) {
        this.lockedReason = lockedReason;
    }

    // The passId is unboxed to long, so a null passId throws NullPointerException before the
    // lookup. A null activationStart becomes the current time, since Joda treats a null instant as
    // now.
    public void setActivationEndDate(DataManager dataManager) {

        long pid = this.getPassId();
        Pass pass = dataManager.getDatabaseHelper().findObject(Pass.class, "id", pid);

        DateTime endTime = new DateTime(this.getActivationStart());

        // If the Pass Product is not loaded, activationEnd is set to the activation start
        if (pass.getProduct(dataManager) != null) {

            // add the activation duration
            endTime = calcTimeToAdd(endTime,
                    pass.getProduct(dataManager).getAttributes().getActivationDuration().getUnit(),
                    (int) pass.getProduct(dataManager).getAttributes().getActivationDuration().getAmount());


            // update the endTime with the activation grace period if provided
            String graceUnit = pass.getProduct(dataManager).getAttributes().getActivationGraceDuration().getUnit();
            // Amounts are cast to int. Grace is added only when above zero, while the activation
            // duration is always added. Start 09:30 with 2 HOUR and 15 MINUTE grace gives an end
            // of 11:45.
            int graceAmount = (int)pass.getProduct(dataManager).getAttributes().getActivationGraceDuration().getAmount();
            if (graceAmount > 0) {
                endTime = calcTimeToAdd(endTime, graceUnit, graceAmount);
            }
        }

        this.setActivationEnd(endTime.toDate());
    }

    // Adds amount in the given unit to endTime. Units match the UNIT_ strings exactly and
    // case-sensitively. Any other string falls to default and adds nothing, and a null unit throws
    // NullPointerException from the switch.
    private DateTime calcTimeToAdd(DateTime endTime, String unit, int amount) {
        switch(unit) {
            case Attributes.UNIT_SECOND:
                endTime = endTime.plusSeconds(amount);
                break;

            case Attributes.UNIT_MINUTE:
                endTime = endTime.plusMinutes(amount);
                break;

            case Attributes.UNIT_HOUR:
                endTime = endTime.plusHours(amount);
                break;

            case Attributes.UNIT_DAY:
                // DAY rounds down to local midnight after adding. 14:20 on the 5th plus 1 DAY
                // gives 00:00 on the 6th, and any grace period is then added from that midnight.
                endTime = endTime.plusDays(amount).withTimeAtStartOfDay();
                break;

            case Attributes.UNIT_WEEK:
                endTime = endTime.plusWeeks(amount);
                break;

            case Attributes.UNIT_MONTH:
                endTime = endTime.plusMonths(amount);
                break;

            case Attributes.UNIT_YEAR:
                endTime = endTime.plusYears(amount);
                break;

            default:
                // other units leave the time unchanged
                break;
        }

        return endTime;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
           .append("id", id)
           .append("passId",passId)
           .append("validityStart", validityStart)
           .append("validityEnd", validityEnd)
           .append("activationStart", activationStart)
           .append("activationEnd", activationEnd)
           .append("graceStart", graceStart)
           .append("graceEnd", graceEnd)
           .append("locationPurchase", locationPurchase)
           .append("locationActivation", locationActivation)
           .append("created", created)
           .append("updated", updated)
           .append("locked_start", lockedStart)
           .append("locked_end", lockedEnd)
           .append("locked_reason", lockedReason)
           .toString();
    }

}
