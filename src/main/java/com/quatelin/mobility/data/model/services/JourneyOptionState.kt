/*
 * Holds serviceId, resId and an apiResponse string whose expected values are the two constants
 * below; Parceler carries it across parcels.
 */
package com.quatelin.mobility.data.model.services

import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN, analyze = [JourneyOptionState::class])
open class JourneyOptionState {

    companion object {
        const val API_RESPONSE_SUCCESS = "success"
        const val API_RESPONSE_FAILURE = "failure"
    }

    var serviceId: Int? = null
    var resId: Int? = null
    var apiResponse: String? = null
}
