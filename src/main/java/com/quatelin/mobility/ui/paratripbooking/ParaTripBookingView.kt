package com.quatelin.mobility.ui.paratripbooking

import com.quatelin.mobility.data.model.parabooking.Journey
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan
import com.quatelin.mobility.ui.base.MvpView

/**
 *  MVP View interface for handling UI callbacks from [ParaTripBookingPresenter]
 */
interface ParaTripBookingView : MvpView {

    /**
     * Callback if loading paratransit data was successful
     */
    fun loadAllParaDataSuccess(paraTripPlan: ParaTripPlan){
        TODO("not implemented")
    }

    /**
     * Callback if loading paratransit addresses were unsuccessful
     */
    fun loadParaAddressesFailure(){
        TODO("not implemented")
    }
    /**
     * Callback if loading paratransit mobility types were unsuccessful
     */
    fun loadMobilityTypesFailure(){
        TODO("not implemented")
    }

    /**
     * Callback if loading itinerary was successful
     */
    fun loadItinerarySuccess(vararg journeys: Journey){
        TODO("not implemented")
    }

    /**
     * Callback if loading itinerary was unsuccessful
     */
    fun loadItineraryFailure(){
        TODO("not implemented")
    }

    /**
     * Callback if booking journey was successful
     */
    fun bookJourneySuccess(){
        TODO("not implemented")
    }

    /**
     * Callback if booking journey was unsuccessful
     */
    fun bookJourneyFailure(){
        TODO("not implemented")
    }
}
