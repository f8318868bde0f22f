/*
 * Fetches all services, attaches each service's rules, replaces the stored services with the new
 * list, then loads hubs for each service one at a time and reports to the attached ServiceView.
 * getAllServicesAndRules turns the service request into one rules request per service on a new
 * thread and collects the mapped results on the main thread. Stored services are deleted and the
 * new ones saved only if the stream completes with every step marked successful. Hub loading then
 * walks the list by index through getHubsForServices and getHubsForService, moving past any
 * failure, until the view is told the services are retrieved.
 */
package com.quatelin.mobility.ui.service

import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.services.HubsResponse
import com.quatelin.mobility.data.model.services.RmHub
import com.quatelin.mobility.data.model.services.RmService
import com.quatelin.mobility.data.model.services.ServicesResponse
import com.quatelin.mobility.ui.base.BasePresenter


import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ServicePresenter @Inject
constructor(

        var mDataManager: DataManager) : BasePresenter<ServiceView>() {

    var getServicesSubscription: Subscription? = null

    var services: List<ServicesResponse.RmServiceResponse>? = null

    override fun detachView() {
        // Unsubscribing stops pending results from reaching the view after it has been detached.
        if (getServicesSubscription != null && !getServicesSubscription!!.isUnsubscribed) {
            getServicesSubscription?.unsubscribe()
        }
        super.detachView()
    }

    fun getAllServicesAndRules(): Subscription {
        // Cleared by any unsuccessful service response or by a stream error, and checked on
        // completion to decide whether stored data is replaced.
        var allCallsSuccessful = true
        val latestServices = ArrayList<RmService>()

        val disposable = mDataManager.restService
                .getServices("operating_periods,service_zones,hubs", "true")
                .flatMap { response ->
                    if (!response.isSuccessful || response.body() == null) {
                        // An unsuccessful response that still has a body goes on to emit its
                        // results, so this flag alone is what blocks saving on completion.
                        allCallsSuccessful = false
                    }

                    val body = response.body()
                    // Splits the result list so that each service gets its own rules request
                    // below.
                    Observable.from(body!!.results)
                }
                .flatMap { result ->
                    mDataManager.restService
                            .retrieveRulesForService(result.id, 100, "value,service_id", "rule")
                            .map { rulesResponse ->
                                if (rulesResponse != null) {
                                    val rulesBody = rulesResponse.body()
                                    if (rulesBody != null) {
                                        val rules = rulesBody.results
                                        // Rules are replaced only when the response succeeded with
                                        // a non-empty list; otherwise the service passes through
                                        // with its rules unchanged.
                                        if (rules != null
                                                && rulesResponse.isSuccessful
                                                && !rules.isEmpty()) {
                                            result.rules = rules
                                        }
                                    }
                                }
                                result
                            }
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ latestServices.add(RmService.Mapper.fromServiceResponse(it)) }, {
                    // An error ends the stream, so the completion handler below does not run and
                    // nothing is saved.
                    allCallsSuccessful = false
                    mvpView.failureRetrievingServices(Exception("Response failed for retrieving services."))
                }, {
                    if (allCallsSuccessful) {
                        // Every stored service is deleted first, so services missing from the new
                        // response are dropped.
                        mDataManager.databaseHelper.deleteAllDataByClass(RmService::class.java)
                        if (!latestServices.isEmpty()) {
                            mDataManager.databaseHelper.saveOrUpdate(latestServices)

                            // Hub loading starts at index 0 after the save, and the view hears
                            // servicesRetrieved only when that walk ends.
                            getHubsForServices(latestServices, 0)
                        } else {
                            mvpView.servicesRetrieved()
                        }
                    } else {
                        mvpView.failureRetrievingServices(Exception("Response failed for retrieving services."))
                    }
                })

        return disposable
    }

    // Loads hubs for each service in turn and notifies the view once every service has been handled.
    fun getHubsForServices(services: List<RmService>, index: Int) {
        // An index past the end ends the walk, and so does index 0 on an empty list.
        if (index > services.size - 1) {
            mvpView.servicesRetrieved()
        } else {
            getHubsForService(services, index)
        }
    }

    fun getHubsForService(services: List<RmService>, index: Int) {
        val service = services[index]
        // A null id gives null here, and that service is skipped without any request.
        val serviceId = service.id?.toInt()
        if (serviceId != null) {
            // The next service's request starts only from this callback, so hubs load for one
            // service at a time.
            mDataManager.restService.retrieveHubsForService(serviceId, 200, "service_id,stop_id,stop_lat,stop_lon,wheelchair_boarding,stop_code,stop_timezone,stop_url,hubs,stop_desc,stop_name,location_type,zone_id").enqueue(object : Callback<HubsResponse> {
                override fun onFailure(call: Call<HubsResponse>, t: Throwable) {
                    // A failure still moves to the next index, so one bad service does not stall
                    // the rest.
                    getHubsForServices(services, index + 1)
                }

                override fun onResponse(call: Call<HubsResponse>, response: Response<HubsResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body() as HubsResponse
                        service.hubs = RmHub.Mapper.fromHubResponses(body.results!!)
                        // Saves the service again, now with its hubs, over the copy stored after
                        // the services were fetched.
                        mDataManager.databaseHelper.saveOrUpdate(service)
                        getHubsForServices(services, index + 1)
                    } else {
                        getHubsForServices(services, index + 1)
                    }
                }

            })
        } else {
            getHubsForServices(services, index + 1)
        }
    }
}
