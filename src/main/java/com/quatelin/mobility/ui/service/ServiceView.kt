/*
 * Callbacks the service presenter uses to report retrieval success or failure.
 */
package com.quatelin.mobility.ui.service

import com.quatelin.mobility.ui.base.MvpView

interface ServiceView : MvpView {

    fun servicesRetrieved()

    fun failureRetrievingServices(throwable: Throwable)

}
