/*
 * Checks the routing and map rules that need no screen. AStarSearch must find the shortest walk
 * over a Graph whose edges can be walked both ways. PolyUtil's point-in-polygon test is checked
 * near edges and in a concave outline. The app's Gson must decode GeoJSON geometries by their
 * "type".
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di.AppModule;
import app.navigation.AStarSearch;
import app.navigation.Graph;
import com.brivirio.and.models.geojson.Geometry;
import com.brivirio.and.models.geojson.Point;
import com.brivirio.and.models.geojson.Unknown;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class RouteRulesTest extends HostTest {
    @Test // job 6: A* takes the shortest walk (not the fewest edges), walks edges both ways, null when unreachable
    public void aStarFindsTheShortestPathOrNone() {
        // s, b, c and g lie on one latitude, 0.001 degrees of longitude apart. "detour" is 0.004
        // degrees further north, and "island" has no edges.
        Graph.GraphNode<String> s = node("s", 51.7790, 19.4430);
        Graph.GraphNode<String> b = node("b", 51.7790, 19.4440);
        Graph.GraphNode<String> c = node("c", 51.7790, 19.4450);
        Graph.GraphNode<String> g = node("g", 51.7790, 19.4460);
        Graph.GraphNode<String> detour = node("detour", 51.7830, 19.4445);
        Graph.GraphNode<String> island = node("island", 51.7800, 19.4445);
        // Edges are listed in mixed directions (b→s, g→c), so the straight route can only be found
        // if edges are walked backwards. The two-edge route through "detour" covers about 456 m
        // each way, roughly 912 m in total, against roughly 206 m along the row, so fewer edges
        // must lose to shorter distance.
        Graph<String> graph = new Graph<>(Arrays.asList(s, b, c, g, detour, island), Arrays.asList(
                new Graph.GraphEdge<>(s, detour), new Graph.GraphEdge<>(detour, g),
                new Graph.GraphEdge<>(b, s), new Graph.GraphEdge<>(b, c), new Graph.GraphEdge<>(g, c)));
        List<Graph.GraphEdge<String>> path = new AStarSearch<String>().findPath(graph, s, g);
        List<String> walked = new ArrayList<>();
        // The walk is rebuilt from the first edge's start plus each edge's end. The expected list
        // thus also requires the returned edges to point in the walking direction, even where the
        // graph stored them reversed.
        walked.add(path.get(0).getFrom().getValue());
        for (Graph.GraphEdge<String> edge : path) walked.add(edge.getTo().getValue());
        assertEquals(Arrays.asList("s", "b", "c", "g"), walked);
        // "island" has no edges, so no path exists and null is expected.
        assertNull(new AStarSearch<String>().findPath(graph, s, island));
        // Start equals goal, which gives an empty path rather than null.
        assertTrue(new AStarSearch<String>().findPath(graph, g, g).isEmpty());
    }

    @Test // job 3: a tap is in a shop when inside its outline, also next to an edge and in a concave outline
    public void pointInPolygon() {
        // Vertices are (lat, lng). The L is the 2×2 square without its lat 1–2, lng 1–2 corner, so
        // (1.5, 1.5) falls in the notch and is outside.
        List<LatLng> lShape = Arrays.asList(new LatLng(0, 0), new LatLng(0, 2), new LatLng(1, 2), new LatLng(1, 1),
                new LatLng(2, 1), new LatLng(2, 0));
        // These four checks pass true, so edges follow geodesics.
        assertTrue(PolyUtil.containsLocation(new LatLng(0.5, 0.5), lShape, true));
        assertTrue(PolyUtil.containsLocation(new LatLng(1.5, 0.5), lShape, true));
        assertFalse(PolyUtil.containsLocation(new LatLng(1.5, 1.5), lShape, true));
        assertFalse(PolyUtil.containsLocation(new LatLng(3, 0.5), lShape, true));
        // These checks pass false, so edges are straight rhumb lines, and points 0.0001 on either
        // side of the lng = 2 and lat = 0 edges are classified.
        assertTrue(PolyUtil.containsLocation(new LatLng(0.5, 1.9999), lShape, false));
        assertFalse(PolyUtil.containsLocation(new LatLng(0.5, 2.0001), lShape, false));
        assertTrue(PolyUtil.containsLocation(new LatLng(0.0001, 0.5), lShape, false));
        assertFalse(PolyUtil.containsLocation(new LatLng(-0.0001, 0.5), lShape, false));
    }

    @Test // job 3: the floor plan's geometries decode by their type; a missing or null type decodes as Unknown
    public void geometryDecodesByTypeOrAsUnknown() {
        // Uses the module's configured Gson, so the custom Geometry decoding is exercised.
        Gson gson = new AppModule().provideGson();
        // A "stairs" type decodes as Point. Coordinates are in GeoJSON order, longitude first.
        assertTrue(gson.fromJson("{\"type\":\"stairs\",\"coordinates\":[19.44,51.78]}", Geometry.class) instanceof Point);
        assertTrue(gson.fromJson("{\"coordinates\":[19.44,51.78]}", Geometry.class) instanceof Unknown);
        assertTrue(gson.fromJson("{\"type\":null}", Geometry.class) instanceof Unknown);
    }

    private static Graph.GraphNode<String> node(String name, double lat, double lng) {
        // The node's value is its name, which lets the test read the walked path back as strings.
        return new Graph.GraphNode<>(name, new LatLng(lat, lng));
    }
}
