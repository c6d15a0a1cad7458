/*
 * Parcelable map location made of a map name, a place and two integers. It is built directly or by
 * copying fields from another model.
 */
package com.brivirio.and.models.map

import android.os.Parcelable

import app.entity.ShopEntity
import kotlinx.parcelize.Parcelize
import app.model.MapPoint2

@Parcelize
data class MapPosition(
        val map: String,
        val place: String,
        val floor: Int,
        val foorNo: Int
): Parcelable {
    /**
     * Copies title, description, x and y, in that order, into map, place, floor and foorNo.
     */
    constructor(mapShopNavigate: MapPoint2) : this(
            mapShopNavigate.title,
            mapShopNavigate.description,
            mapShopNavigate.x,
            mapShopNavigate.y)

    constructor(shopEntity: ShopEntity) : this(
            shopEntity.map,
            shopEntity.place,
            shopEntity.floor,
            shopEntity.floorNo
    )
}
