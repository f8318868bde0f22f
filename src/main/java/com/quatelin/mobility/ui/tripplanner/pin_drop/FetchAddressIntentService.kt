/*
 * Looks up a street address for a LatLng passed in an Intent and reports the result through a
 * ResultReceiver that the caller supplies. onHandleIntent reads the coordinates and the receiver
 * from the extras, asks the Geocoder for at most one match, and then either picks a failure
 * message or joins the address lines. deliverResultToReceiver puts that text in a Bundle under
 * RESULT_DATA_KEY and sends it with FAILURE_RESULT or SUCCESS_RESULT. The receiver is kept in a
 * field so the helper can reach it.
 */
package com.quatelin.mobility.ui.tripplanner.pin_drop

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.ResultReceiver
import com.google.android.gms.maps.model.LatLng
import com.quatelin.mobility.R
import java.io.IOException
import java.util.Locale

class FetchAddressIntentService : IntentService("FetchAddress") {

    /**
     * Set again for each intent. If the caller passed no receiver it stays null, and the helper
     * then sends nothing.
     */
    private var receiver: ResultReceiver? = null

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return

        val geocoder = Geocoder(this, Locale.getDefault())
        val latlng: LatLng = intent.getParcelableExtra(LOCATION_DATA_EXTRA)
        receiver = intent.getParcelableExtra("FETCH_ADDRESS_RECEIVER")

        // Stays empty unless a catch sets it. This lets the empty-list branch tell a failed lookup
        // apart from one that found no address.
        var message = ""
        val addresses = try {
            geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1)
        } catch (ioException: IOException) {
            message = getString(R.string.msg_service_not_available)
            emptyList<Address>()
        } catch (illegalArgumentException: IllegalArgumentException) {
            message = getString(R.string.msg_invalid_lat_long_used)
            emptyList<Address>()
        }

        if (addresses.isEmpty()) {
            if (message.isEmpty()) {
                message = getString(R.string.msg_no_address_found)
            }
            deliverResultToReceiver(FAILURE_RESULT, message)
        } else {
            val address = addresses[0]
            // The line indices run from 0 to maxAddressLineIndex inclusive. For example, index 1
            // gives two lines joined by a newline, and index -1 gives an empty range, so an empty
            // string is sent with SUCCESS_RESULT.
            val addressFragments = with(address) {
                (0..maxAddressLineIndex).map { getAddressLine(it) }
            }
            deliverResultToReceiver(SUCCESS_RESULT, addressFragments.joinToString("\n"))
        }
    }

    private fun deliverResultToReceiver(resultCode: Int, message: String) {
        val bundle = Bundle().apply { putString(RESULT_DATA_KEY, message) }
        receiver?.send(resultCode, bundle)
    }

    companion object {
        const val FAILURE_RESULT = 125
        const val SUCCESS_RESULT = 432
        const val RESULT_DATA_KEY = "RESULT_DATA_KEY"
        const val LOCATION_DATA_EXTRA = "LOCATION_DATA_EXTRA"
    }
}
