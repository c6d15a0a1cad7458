/*
 * Shop outline on a map level: a mutable list of polygon points, plus an optional entrance, levels
 * and version, either set directly or read from a GeoJSON feature.
 */
package com.brivirio.and.models.map

import com.google.android.gms.maps.model.LatLng
import com.brivirio.and.models.geojson.Feature
import com.brivirio.and.models.geojson.Polygon
import timber.log.Timber

data class MapShop constructor (var id: String = "",

                    var points: MutableList<LatLng>? = null,

                    var entrance: LatLng? = null,

                    var entranceLevel: Int? = null,

                    var level: Int? = null,

                    var version: Int? = null) {
    /**
     * Fills id, points, level and version from the feature; entrance and entranceLevel stay null.
     * A missing properties object or id gives an empty id.
     */
    constructor(feature: Feature,
                level: Int?,
                version: Int?): this() {
        id = feature.properties?.id ?: ""
        // The geometry must be a Polygon, because this cast throws before the try block starts.
        val polygon = feature.geometry as Polygon
        val coordinates = polygon.coordinates
        try {
            // Only the outer ring of the polygon is used; GeoJSON stores [longitude, latitude]
            val ring = coordinates!![0]
            points = ArrayList(ring.size)
            for (coordinate in ring) {
                points!!.add(LatLng(coordinate[1], coordinate[0]))
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
            points = ArrayList()
        }
        this.level = level
        this.version = version
    }
}
