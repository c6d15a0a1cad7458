/*
 * Holds a shop's entrance coordinate and its level, which may be null.
 */
package com.brivirio.and.models.map

import com.google.android.gms.maps.model.LatLng

data class Entrance (val shopId: String,
                     val latLng: LatLng,
                     val level: Int?)
