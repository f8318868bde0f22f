package com.quatelin.mobility.data.model.attribute;

import com.quatelin.mobility.data.model.MobilityAid;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * The mobility aids offered for booking, kept with the time they were fetched so that an old list
 * is fetched again.
 */
public class AttributeList extends RealmObject {

    @PrimaryKey
    private String mPrimaryKey;

    // Fetch time, as yyyy-MM-dd HH:mm:ss.SSSSSS
    private String mDate;

    private RealmList<MobilityAid> mAttributes;

    /**
     * No argument constructor for Realm; the date stays null until set.
     */
    public AttributeList() {
        mPrimaryKey = UUID.randomUUID().toString();
        mAttributes = new RealmList<>();
    }

    public AttributeList(String date) {
        this();
        mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public RealmList<MobilityAid> getAttributes() {
        return mAttributes;
    }

    public void add(MobilityAid mobilityAid) {
        mAttributes.add(mobilityAid);
    }
}
