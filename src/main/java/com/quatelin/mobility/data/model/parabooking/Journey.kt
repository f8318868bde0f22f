/*
 * Realm-stored journey record whose fields Gson fills from short lowercase JSON keys, holding
 * attendant and guest counts, mobility ids, a service id and an ordered list of steps.
 */
package com.quatelin.mobility.data.model.parabooking

import com.google.gson.annotations.SerializedName
import com.quatelin.mobility.data.model.journey.JourneyStep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class Journey : RealmObject() {

    @PrimaryKey
    var id: String = UUID.randomUUID().toString()

    @SerializedName("attendcount")
    var attendantCount: Int? = null

    @SerializedName("attendmobid")
    var attendMobId: Int? = null

    @SerializedName("custid")
    var custId: Int? = null

    @SerializedName("custmobid")
    var custMobId: Int? = null

    @SerializedName("guestcount")
    var guestCount: Int? = null

    @SerializedName("guestmobid")
    var guestMobId: Int? = null

    @SerializedName("serviceid")
    var serviceId: Int? = null

    @SerializedName("steps")
    var steps: RealmList<JourneyStep>? = null
}
