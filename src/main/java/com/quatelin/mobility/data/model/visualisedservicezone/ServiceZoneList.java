/*
 * Persists, through Realm, a dated set of ServiceZone records and turns them into LatLng point
 * lists for drawing, either every zone or only those whose service id is requested. Both
 * constructors assign a fresh random UUID as the primary key, so two lists built for the same date
 * are still separate rows.
 */
package com.quatelin.mobility.data.model.visualisedservicezone;

import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ServiceZoneList extends RealmObject {

    @PrimaryKey
    private String mPrimaryKey;
    private String mDate;

    private RealmList<ServiceZone> mServiceZones;

    public ServiceZoneList(String date){
        mPrimaryKey = UUID.randomUUID().toString();
        mDate = date;
        mServiceZones = new RealmList<>();
    }

    /**
     * Realm needs a public no-argument constructor; this one leaves the date null but still sets
     * the key and an empty zone list.
     */
    public ServiceZoneList(){
        mPrimaryKey = UUID.randomUUID().toString();
        mServiceZones = new RealmList<>();
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public RealmList<ServiceZone> getServiceZones(){
        return mServiceZones;
    }

    public void add(ServiceZone serviceZone){
        mServiceZones.add(serviceZone);
    }
    public void addAll(ServiceZoneList serviceZoneList){
        for(int i = 0; i < serviceZoneList.size(); i++) {
            mServiceZones.add(serviceZoneList.get(i));
        }
    }

    /**
     * Positions at or past the end give null instead of throwing; negative positions go straight
     * to the RealmList.
     */
    public ServiceZone get(int pos){
        if(pos >= mServiceZones.size()){
            return null;
        }
        return mServiceZones.get(pos);
    }

    public int size(){
        return mServiceZones.size();
    }

    public List<List<LatLng>> getLatLngLists(){
        List<List<LatLng>> latLngLists = new ArrayList<>();
        for(ServiceZone serviceZone : mServiceZones){
            latLngLists.add(serviceZone.createLatLngList());
        }
        return latLngLists;
    }

    /**
     * A zone is kept only if serviceIds contains its service id, and output follows stored zone
     * order: ids [3] over zones with ids 1, 3, 3 gives two point lists, and an empty id list gives
     * none.
     */
    public List<List<LatLng>> getLatLngListsFilteredByService(List<Integer> serviceIds){
        List<List<LatLng>> latLngLists = new ArrayList<>();
        for(ServiceZone serviceZone : mServiceZones){
            if(serviceIds.contains(serviceZone.getServiceId())){
                latLngLists.add(serviceZone.createLatLngList());
            }
        }
        return latLngLists;
    }
}
