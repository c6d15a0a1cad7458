/*
 * Holds one service point's id, coordinates and floor, and moves it through an Android Parcel. The
 * secondary constructor copies the same four fields from a ServicePointEntity. writeToParcel and
 * CREATOR must keep one field order: Int, Double, Double, Int.
 */
package com.brivirio.and.models.map

import android.os.Parcel
import android.os.Parcelable
import app.entity.ServicePointEntity

data class ServiceMapPoint(
    val pointId: Int,
    val lat: Double,
    val lng: Double,
    val floor: Int
) : Parcelable {
    constructor(dbServicePoint: ServicePointEntity) : this(
        dbServicePoint.idServicePoint, dbServicePoint.lat, dbServicePoint.lng, dbServicePoint.floor
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pointId)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(floor)
    }

    /**
     * Returning 0 means the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceMapPoint> {
            override fun createFromParcel(parcel: Parcel): ServiceMapPoint {
                // Reads fields in the order writeToParcel wrote them: pointId, lat, lng, floor.
                // Both coordinates are doubles, so reordering either side would swap lat and lng
                // without any error.
                return ServiceMapPoint(
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ServiceMapPoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
