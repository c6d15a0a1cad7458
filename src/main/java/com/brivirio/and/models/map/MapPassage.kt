/*
 * Mutable passage record for one map level: a point, a special-route flag and a list of integer
 * descriptions, with nullable id and version.
 */
package com.brivirio.and.models.map

import com.google.android.gms.maps.model.LatLng

data class MapPassage constructor(
        var id: Long? = null,

        var version: Int? = null,

        var level: Int? = null,

        var point: LatLng? = null,

        var isSpecialRoute: Boolean = false,

        var description: List<Int>? = null
) {
        /**
         * Builds a passage whose id stays null. It takes level before version, the reverse of the
         * primary constructor's order.
         */
        constructor(level: Int?,
                version: Int?,
                point: LatLng,
                isSpecialRoute: Boolean,
                description: List<Int>)
                : this(null, version, level, point, isSpecialRoute, description)
}
