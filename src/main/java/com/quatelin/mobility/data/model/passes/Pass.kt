package com.quatelin.mobility.data.model.passes

import android.content.Context
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.catalog.ProductCatalog
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.parceler.Parcel
import java.util.Date

/**
 * A mobility pass of the rider.
 *
 * **id** internal identifier of the pass,
 * **user_id** the rider owning it,
 * **sku** identifier of its product in the catalog,
 * **serial_number** the number printed on the ticket,
 * **state** AVAILABLE, ACTIVE, GRACE, LOCKED or EXPIRED,
 * **created**, **updated** when the pass was bought and last changed,
 * **attributes** its validity, activation and lock periods ( @see Attributes ),
 * **product** the product it is a pass of ( @see ProductCatalog ),
 * **owner_transfer** its transfer state ( @see OwnerTransfer ).
 *
 * A pass with only a category amount is the header of a group of passes in the pass list.
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = [Pass::class])
open class Pass : RealmObject() {

    @PrimaryKey
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("user_id")
    var userId: Int? = null

    @SerializedName("sku")
    var sku: String? = null

    @SerializedName("serial_number")
    var serialNumber: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("created")
    var created: Date? = null

    @SerializedName("updated")
    var updated: Date? = null

    @SerializedName("attributes")
    var attributes: Attributes? = null

    @SerializedName("product")
    var product: ProductCatalog? = null

    @SerializedName("owner_transfer")
    var ownerTransfer: OwnerTransfer? = null

    /**
     * The label of a header row, e.g. "Active: 3"; null for a real pass.
     */
    @Ignore
    var categoryAmount: String? = null

    /**
     * The product of the pass: the one it came with, else the catalog entry of its sku. Null for
     * a header row, and for a pass whose product is not known.
     */
    fun getProduct(dataManager: DataManager): ProductCatalog? {
        return product ?: sku?.let {
            dataManager.databaseHelper.findObject(ProductCatalog::class.java, PRODUCT_IDENTIFIER, it)
        }
    }

    /**
     * The pass and fare type names, e.g. "Day Pass, Adult", ending in a line break so that the
     * names of several passes can be listed one under another.
     */
    fun getPassInformation(dataManager: DataManager): String {
        val attributes = getProduct(dataManager)?.attributes
        val passType = attributes?.passTypeName?.takeIf { it.isNotEmpty() }
                ?: attributes?.name ?: sku ?: ""
        val fareType = attributes?.fareTypeName?.takeIf { it.isNotEmpty() }
                ?: attributes?.fareType ?: ""
        return (if (fareType.isEmpty()) passType else "$passType, $fareType") + "\n"
    }

    /**
     * The date that matters in the pass's state, spelled out for reading and for screen readers:
     * when an active pass ends, when a grace period or lock ends, when an available pass stops
     * being valid, or when an expired pass ended. "" when there is no such date.
     * The dates are agency local times, so they are shown as they are, without conversion.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getAccessibilityDate(context: Context, dataManager: DataManager): String {
        val attributes = attributes ?: return ""
        val date: Date = when (state) {
            STATE_ACTIVE -> attributes.activationEnd
            STATE_GRACE -> attributes.graceEnd
            STATE_LOCKED -> attributes.lockedEnd
            STATE_EXPIRED -> attributes.activationEnd ?: attributes.validityEnd
            else -> attributes.validityEnd
        } ?: return ""
        return DateUtils.formatDateTime(context, date.time,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
    }

    companion object {
        const val STATE_AVAILABLE = "AVAILABLE"
        const val STATE_ACTIVE = "ACTIVE"
        const val STATE_GRACE = "GRACE"
        const val STATE_LOCKED = "LOCKED"
        const val STATE_EXPIRED = "EXPIRED"

        private const val PRODUCT_IDENTIFIER = "identifier"

        /**
         * Pass times are agency local times read on the device as if they were in the device's
         * zone. This keeps the date and time of day and puts them in the given zone, giving the
         * real instant: 10:00 becomes 10:00 in that zone. Null for a null date.
         */
        fun stripAndReplaceTimeZone(date: Date?, timeZoneId: String?): DateTime? {
            if (date == null) {
                return null
            }
            return DateTime(date).withZoneRetainFields(DateTimeZone.forID(timeZoneId))
        }

        /**
         * The time from start to end; negative when end is earlier. A null end (or start) is now.
         */
        fun getTimePassedSince(start: DateTime?, end: DateTime?): Duration {
            return Duration(start, end)
        }
    }
}
