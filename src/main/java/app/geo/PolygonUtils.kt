package app.geo

import com.google.android.gms.maps.model.LatLng

/**
 * Whether [point] lies inside the closed outline [polygon] (even-odd ray casting on latitude and
 * longitude; at the size of a building the edges' geodesic bend is negligible, so [geodesic] changes
 * nothing).
 */
@Suppress("UNUSED_PARAMETER")
fun containsLocation(point: LatLng, polygon: List<LatLng>, geodesic: Boolean): Boolean {
    var inside = false
    var j = polygon.size - 1
    for (i in polygon.indices) {
        val a = polygon[i]
        val b = polygon[j]
        if ((a.latitude > point.latitude) != (b.latitude > point.latitude) &&
            point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
        ) {
            inside = !inside
        }
        j = i
    }
    return inside
}
