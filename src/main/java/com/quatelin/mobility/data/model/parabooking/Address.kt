/*
 * Defines an address record that Realm stores under its addressId primary key and that Parceler
 * passes between Android components in bean mode.
 */
package com.quatelin.mobility.data.model.parabooking

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN, analyze = [Address::class])
@RealmClass
open class Address : RealmObject() {

    @PrimaryKey
    var addressId: Int? = null
    var label: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Equality looks only at addressId, so two addresses with null ids also compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Address) {
            other.addressId == addressId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return addressId?.hashCode() ?: 0
    }
}
