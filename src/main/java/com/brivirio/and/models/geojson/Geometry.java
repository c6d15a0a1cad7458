/*
 * Common type for GeoJSON geometry models, each reporting its type string.
 */
package com.brivirio.and.models.geojson;

public interface Geometry {
   String getType();
}
