/*
 * Holds a shop's outline as LatLng points, plus an optional entrance and its floor, built from a
 * MapShop, a geojson Feature or a counter.
 */
package com.brivirio.and.models.map

import com.google.android.gms.maps.model.LatLng
import com.brivirio.and.models.geojson.Feature

data class ShopPolygonDataItem(
    val id: String,
    val points: List<LatLng>,
    var entrance: LatLng?,
    var entranceLevel: Int
) {
    /**
     * Missing points become an empty list, and a missing entrance level becomes floor 0.
     */
    constructor(mapShop: MapShop) : this(mapShop.id, mapShop.points ?: arrayListOf(), mapShop.entrance, mapShop.entranceLevel ?: 0)

    /**
     * A feature without properties or id gets an empty id. The entrance is left null on floor 0.
     */
    constructor(feature: Feature) : this(feature.properties?.id ?: "", feature.polygonPoints, null, 0)

    /**
     * The id is the place with an underscore in front. calculateBounds builds the outline around
     * the counter's position, which is also used as the entrance.
     */
    constructor(counter: ShopCounterDataItem) : this("_${counter.place}", ShopCounterDataItem.Companion.calculateBounds(LatLng(counter.lat, counter.lng)), LatLng(counter.lat, counter.lng), counter.floor)
}
