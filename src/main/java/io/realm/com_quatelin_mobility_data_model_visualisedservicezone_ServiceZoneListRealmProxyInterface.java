/*
 * Declares getter and setter pairs for a stored set of service zones: the zones as a RealmList, a
 * date and a string primary key.
 */
package io.realm;

import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZone;

public interface com_quatelin_mobility_data_model_visualisedservicezone_ServiceZoneListRealmProxyInterface {
    public RealmList<ServiceZone> realmGet$mServiceZones();
    public void realmSet$mServiceZones(RealmList<ServiceZone> value);
    /**
     * The date is kept as a String, so no date type checks what is stored.
     */
    public String realmGet$mDate();
    public void realmSet$mDate(String value);
    public String realmGet$mPrimaryKey();
    public void realmSet$mPrimaryKey(String value);
}
