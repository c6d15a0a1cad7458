/*
 * Only records segments: each addSegment call appends a level and its points to steps, so the call
 * order is the walking order; startLevel and destinationLevel are never checked against them.
 */
package app.navigation

import androidx.core.util.Pair
import com.google.android.gms.maps.model.LatLng

/** A route from [startLevel] to [destinationLevel]: the path to walk on each floor, in walking order. */
class Route(val startLevel: Int, val destinationLevel: Int) {
    val steps: MutableList<Pair<Int, List<LatLng>>> = ArrayList()

    fun addSegment(level: Int, points: List<LatLng>) {
        steps.add(Pair(level, points))
    }

    override fun toString() = "Route($startLevel -> $destinationLevel, levels ${steps.map { it.first }})"
}
