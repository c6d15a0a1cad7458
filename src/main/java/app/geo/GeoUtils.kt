package app.geo

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Mean earth radius in metres. */
private const val EARTH_RADIUS = 6371009.0

/** The point [distance] metres from [from] along the great circle starting at [heading] degrees clockwise from north. */
fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
    val d = distance / EARTH_RADIUS
    val h = Math.toRadians(heading)
    val lat1 = Math.toRadians(from.latitude)
    val lng1 = Math.toRadians(from.longitude)
    val lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(h))
    val lng2 = lng1 + atan2(sin(h) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
    return LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2))
}

/** Initial great-circle heading from [from] to [to], in degrees within [-180, 180). */
fun computeHeading(from: LatLng, to: LatLng): Double {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val heading = Math.toDegrees(atan2(sin(dLng) * cos(lat2), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)))
    return if (heading >= 180.0) heading - 360.0 else heading
}

/** Great-circle distance between the two points in metres (haversine). */
fun computeDistanceBetween(from: LatLng, to: LatLng): Double {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val sinLat = sin((lat2 - lat1) / 2)
    val sinLng = sin(Math.toRadians(to.longitude - from.longitude) / 2)
    val a = sinLat * sinLat + cos(lat1) * cos(lat2) * sinLng * sinLng
    return 2 * EARTH_RADIUS * asin(sqrt(a.coerceIn(0.0, 1.0)))
}
