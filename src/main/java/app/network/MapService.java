package app.network;

import com.brivirio.and.models.geojson.MapGeoPoints;

import p9.s_2;

public interface MapService {
    /**
     * {mapLevel} in the path matches the name given on the mapLevel parameter.
     */
    @p9.f_2("var/map/p{mapLevel}.json")
    n9.b_2<MapGeoPoints> fetchMapGeoPoints(
        @s_2("mapLevel") int mapLevel);
}
