/*
 * Mutable list of route coordinates for one level, with optional id and version.
 */
package com.brivirio.and.models.map

import com.google.android.gms.maps.model.LatLng

data class MapRoute constructor(var id: Long? = null,

                      var points: List<LatLng>? = null,

                      var level: Int? = null,

                      var version: Int? = null) {
    /**
     * Leaves id null and requires a non-null list of points.
     */
    constructor(points: List<LatLng>, level: Int?, version: Int?) : this(null, points, level, version)
}
