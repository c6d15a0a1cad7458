/*
 * Groups the service points and shop markers shown on a map, picks a starting floor from them, and
 * flattens both lists into a Parcel. Each list is written as its size followed by each element's
 * own fields. CREATOR reads the same layout back and hands each element read to that element
 * type's CREATOR.
 */
package com.brivirio.and.models.map

import android.os.Parcel
import android.os.Parcelable

data class ServiceMapPositions(
    val points: List<ServiceMapPoint>,
    val shops: List<ServiceMapShop>
) : Parcelable {
    // First floor from 0 to 3 that has any point or shop, 0 if none has.
    fun findClosestMapLevel() = when {
        // The floors are checked in order, so items on floors 2 and 1 give 1. Items only on floors
        // outside 0 to 3 also give 0.
        this.hasPointsForLevel(0) -> 0
        this.hasPointsForLevel(1) -> 1
        this.hasPointsForLevel(2) -> 2
        this.hasPointsForLevel(3) -> 3
        else -> 0
    }

    // True if any point or shop lies on the given floor.
    fun hasPointsForLevel(level: Int) = !(this.points.none { it.floor == level } && this.shops.none { it.floor == level })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(points.size)
            // Elements are written one after another with no markers between them, so the size
            // written just before tells the reader where the points end.
            points.forEach { it.writeToParcel(this, flags) }
            writeInt(shops.size)
            shops.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceMapPositions> {
            override fun createFromParcel(parcel: Parcel): ServiceMapPositions {
                val pointCount = parcel.readInt()
                // The count sets the list's starting capacity. A count of 0 gives an empty list
                // and skips the loop.
                val points = ArrayList<ServiceMapPoint>(pointCount)
                for (index in 0 until pointCount) {
                    points.add(ServiceMapPoint.CREATOR.createFromParcel(parcel))
                }
                // This is read only after every point is read, because the shop count sits right
                // after the last point's fields.
                val shopCount = parcel.readInt()
                val shops = ArrayList<ServiceMapShop>(shopCount)
                for (index in 0 until shopCount) {
                    shops.add(ServiceMapShop.CREATOR.createFromParcel(parcel))
                }
                return ServiceMapPositions(points, shops)
            }

            override fun newArray(size: Int): Array<ServiceMapPositions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
