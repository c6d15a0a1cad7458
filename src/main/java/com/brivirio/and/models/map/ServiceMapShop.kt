/*
 * Holds a shop marker's map and place text, floor and color, and moves it through an Android
 * Parcel. The secondary constructor sets map from title, place from description and floor from the
 * x field of a MapPoint2, and uses the passed Int as color.
 */
package com.brivirio.and.models.map

import android.os.Parcel
import android.os.Parcelable
import app.model.MapPoint2

data class ServiceMapShop(
    val map: String,
    val place: String,
    val floor: Int,
    val color: Int
) : Parcelable {
    constructor(mapShopNavigate: MapPoint2, i: Int) : this(
        mapShopNavigate.title,
        mapShopNavigate.description,
        mapShopNavigate.x,
        i
    )

    /**
     * The order must match createFromParcel: map, place, floor, color.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(map)
            writeString(place)
            writeInt(floor)
            writeInt(color)
        }
    }

    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceMapShop> {
            // Strings are read back with !!, so a null string at either position throws
            // NullPointerException. Both map and place are non-null properties.
            override fun createFromParcel(parcel: Parcel): ServiceMapShop {
                return ServiceMapShop(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ServiceMapShop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
