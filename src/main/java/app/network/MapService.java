/*
 * Retrofit endpoint fetching one map level's GeoJSON, for example level 2 from var/map/p2.json.
 */
package app.network;

import com.brivirio.and.models.geojson.MapGeoPoints;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MapService {
    @GET("var/map/p{mapLevel}.json")
    Call<MapGeoPoints> fetchMapGeoPoints(
        @Path("mapLevel") int mapLevel);
}
