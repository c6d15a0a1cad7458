/*
 * Immutable passage holding a point, a special-route flag and a description list.
 */
package com.brivirio.and.models.map

import com.google.android.gms.maps.model.LatLng

data class Passage(val point: LatLng?,
                   val specialRoute: Boolean,
                   val description: List<Int>) {
    /**
     * Drops id, version and level; a null description becomes an empty list.
     */
    constructor(mapPassage: MapPassage) : this(
            mapPassage.point,
            mapPassage.isSpecialRoute,
            mapPassage.description ?: emptyList()
    )
}
