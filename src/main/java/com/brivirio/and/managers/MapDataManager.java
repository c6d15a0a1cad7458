/*
 * Turns a floor's GeoJSON into shop and passage models and builds a walkable grid graph from them.
 * loadGeoData fetches and parses each floor once into a process-wide cache. getGraph calls it and
 * reuses the grid saved on disk when its version fits; otherwise it rebuilds the grid with
 * buildMatrix and saves it. It then converts the cells into nodes and edges with toGraph.
 * cacheGraphs runs getGraph for every floor.
 */
package com.brivirio.and.managers;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.brivirio.and.models.geojson.Feature;
import com.brivirio.and.models.geojson.Geometry;
import com.brivirio.and.models.geojson.MapGeoPoints;
import com.brivirio.and.models.geojson.Point;
import com.brivirio.and.models.geojson.Polygon;
import com.brivirio.and.models.geojson.Properties;
import com.brivirio.and.models.map.Entrance;
import com.brivirio.and.models.map.GraphMatrix;
import com.brivirio.and.models.map.MapPassage;
import com.brivirio.and.models.map.MapShop;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;
import app.navigation.Graph;
import app.network.MapService;

/**
 * Floor data of the mall plan. The floor GeoJSON (MapService, var/map/p{level}.json) is read once per
 * process: Polygon features are shops (properties.id "{map}_{place}"), Point features of geometry type
 * "elevator" or "stairs" (or properties.type "passage") are passages to the levels listed in
 * properties.description, and Point features of properties.type "entrance" give the entrance of the
 * shop whose polygon id they carry (entrance level = first number of description, else this floor;
 * a shop without one is entered at the mean of its outline).
 * The walking graph of a floor is a GraphMatrix: a grid of points GRID_STEP metres apart over the
 * floor's features, valid where no shop polygon covers it, joined to its valid neighbours (8 around).
 * It is cached as JSON in the app's files (graph_p{level}.json) with the floor's version (a hash of
 * its shop outlines) and rebuilt when the floor changes.
 */
public final class MapDataManager {
    /**
     * Floors run from 0 to LEVEL_COUNT - 1, which is the range cacheGraphs walks.
     */
    public static final int LEVEL_COUNT = 4;
    private static final double GRID_STEP = 2.5;
    /**
     * The step is max(GRID_STEP, max(height, width) / MAX_CELLS). A 1000 m floor gets 4 m steps
     * and 253 cells per row instead of 403, while a 200 m floor keeps 2.5 m steps.
     */
    private static final int MAX_CELLS = 250;
    /**
     * Static, so parsed floors are shared by every MapDataManager in the process; all access locks
     * on the array itself.
     */
    private static final SparseArray<LevelData> levelCache = new SparseArray<>();

    private final Context context;
    private final Gson gson;
    private final MapService mapService;

    public MapDataManager(Context context, Gson gson, MapService mapService) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.gson = gson;
        this.mapService = mapService;
    }

    /** Shops and passages of one floor; empty lists when the floor can't be loaded (tried again next time). */
    public LevelData loadGeoData(Integer level) {
        // Only the lookup and the insert are locked, while the fetch and the parse run unlocked.
        // Two callers may therefore load one floor at once, and the later put replaces the earlier
        // one.
        synchronized (levelCache) {
            LevelData cached = levelCache.get(level);
            if (cached != null) {
                return cached;
            }
        }
        MapGeoPoints geoPoints = null;
        try {
            geoPoints = mapService.fetchMapGeoPoints(level).execute().body();
        } catch (Exception e) {
            Timber.e(e, "loadGeoData(%d) failed", level);
        }
        if (geoPoints == null || geoPoints.getFeatures() == null) {
            // Version 0 marks an unloaded floor; getGraph then takes any cached grid as it is.
            return new LevelData(new ArrayList<>(), new ArrayList<>(), 0);
        }
        LevelData levelData = parse(geoPoints.getFeatures(), level);
        synchronized (levelCache) {
            levelCache.put(level, levelData);
        }
        return levelData;
    }

    /**
     * Polygons are handled in a first pass, so the version is final before passages and shops
     * receive it; point features and then entrance matching follow.
     */
    private LevelData parse(List<Feature> features, int level) {
        List<MapShop> shops = new ArrayList<>();
        List<Feature> pointFeatures = new ArrayList<>();
        int version = 1;
        for (Feature feature : features) {
            if (feature.getGeometry() instanceof Polygon) {
                MapShop shop = new MapShop(feature, level, null);
                shops.add(shop);
                // Rolling hash over the shops in file order, wrapping on int overflow; only shop
                // ids and outlines feed it.
                version = 31 * version + shop.getId().hashCode() * 17 + shop.getPoints().hashCode();
            } else if (feature.getGeometry() instanceof Point) {
                pointFeatures.add(feature);
            }
        }
        Map<String, Entrance> entrances = new HashMap<>();
        List<MapPassage> passages = new ArrayList<>();
        for (Feature feature : pointFeatures) {
            Geometry geometry = feature.getGeometry();
            Properties properties = feature.getProperties() != null ? feature.getProperties() : new Properties();
            List<Double> coordinates = ((Point) geometry).getCoordinates();
            if (coordinates == null || coordinates.size() < 2) {
                continue;
            }
            // GeoJSON positions are [longitude, latitude], so the order is swapped: [19.9, 50.0]
            // becomes LatLng(50.0, 19.9).
            LatLng point = new LatLng(coordinates.get(1), coordinates.get(0));
            String type = properties.getType();
            // Entrances are tested first, so an "entrance" point never also becomes a passage. A
            // repeated id replaces the earlier entrance in the map.
            if ("entrance".equals(type) && properties.getId() != null) {
                List<Integer> levels = properties.getDescriptionList();
                // A description list of [2, 3] gives entrance level 2; an empty list means this
                // floor.
                entrances.put(properties.getId(), new Entrance(properties.getId(), point, levels.isEmpty() ? level : levels.get(0)));
            } else if ("elevator".equals(geometry.getType()) || "stairs".equals(geometry.getType())
                    || "passage".equals(type) || "elevator".equals(type) || "stairs".equals(type)) {
                passages.add(new MapPassage(level, version, point, properties.isSpecialRoute(), properties.getDescriptionList()));
            }
        }
        for (MapShop shop : shops) {
            shop.setVersion(version);
            Entrance entrance = entrances.get(shop.getId());
            if (entrance != null) {
                shop.setEntrance(entrance.getLatLng());
                shop.setEntranceLevel(entrance.getLevel());
            } else if (!shop.getPoints().isEmpty()) {
                shop.setEntrance(mean(shop.getPoints()));
                shop.setEntranceLevel(level);
            }
        }
        return new LevelData(shops, passages, version);
    }

    /**
     * Plain vertex average, not an area centroid: (0,0), (0,2), (2,2) and (2,0) give (1,1).
     */
    private static LatLng mean(List<LatLng> points) {
        double lat = 0;
        double lng = 0;
        for (LatLng point : points) {
            lat += point.latitude;
            lng += point.longitude;
        }
        return new LatLng(lat / points.size(), lng / points.size());
    }

    /** The walking graph of one floor, from the cache when it fits the floor's version. */
    public Graph<Integer> getGraph(int level) {
        LevelData levelData = loadGeoData(level);
        List<GraphMatrix> matrix = readCachedMatrix(level);
        // Rebuilds when the cache is missing, empty or unversioned, or when its version differs
        // from a loaded floor's. Only the first cell's version is compared.
        if (matrix == null || matrix.isEmpty() || matrix.get(0).getVersion() == null
                || (levelData.getVersion() != 0 && matrix.get(0).getVersion() != levelData.getVersion())) {
            matrix = buildMatrix(level, levelData);
            writeCachedMatrix(level, matrix);
        }
        return toGraph(matrix);
    }

    /** Loads every floor and caches its walking graph (GraphIntentService, at start). */
    public void cacheGraphs() {
        // Each floor has its own try, so one failure is logged and the other floors are still
        // cached.
        for (int level = 0; level < LEVEL_COUNT; level++) {
            try {
                Graph<Integer> graph = getGraph(level);
                Timber.d("cacheGraphs: level %d, %d nodes, %d edges", level, graph.getNodes().size(), graph.getEdges().size());
            } catch (RuntimeException e) {
                Timber.e(e, "cacheGraphs: level %d failed", level);
            }
        }
    }

    private List<GraphMatrix> buildMatrix(int level, LevelData levelData) {
        List<GraphMatrix> matrix = new ArrayList<>();
        double south = Double.MAX_VALUE, north = -Double.MAX_VALUE, west = Double.MAX_VALUE, east = -Double.MAX_VALUE;
        List<LatLng> all = new ArrayList<>();
        for (MapShop shop : levelData.getMapShops()) {
            all.addAll(shop.getPoints());
        }
        for (MapPassage passage : levelData.getPassages()) {
            all.add(passage.getPoint());
        }
        for (LatLng point : all) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        // An empty floor gives an empty grid. toGraph turns it into a graph without nodes, and
        // writeCachedMatrix does not save it.
        if (all.isEmpty()) {
            return matrix;
        }
        LatLng southWest = new LatLng(south, west);
        double height = SphericalUtil.computeDistanceBetween(southWest, new LatLng(north, west));
        double width = SphericalUtil.computeDistanceBetween(southWest, new LatLng(south, east));
        double step = Math.max(GRID_STEP, Math.max(height, width) / MAX_CELLS);
        // one free row and column around the features, so walkers can pass the outermost shops
        LatLng origin = SphericalUtil.computeOffset(SphericalUtil.computeOffset(southWest, step, 180.0), step, -90.0);
        // Three extra per axis: with the origin one step south-west, index 0 is the outer margin.
        // The next ceil(height / step) + 1 indices span the features, and one more is the far
        // margin; 100 m at 2.5 m gives 43.
        int rows = (int) Math.ceil(height / step) + 3;
        int columns = (int) Math.ceil(width / step) + 3;
        for (int y = 0; y < rows; y++) {
            // Rows step north (heading 0) from the origin, and cells step east (heading 90) from
            // their row start.
            LatLng rowStart = SphericalUtil.computeOffset(origin, y * step, 0.0);
            for (int x = 0; x < columns; x++) {
                LatLng point = SphericalUtil.computeOffset(rowStart, x * step, 90.0);
                boolean valid = true;
                for (MapShop shop : levelData.getMapShops()) {
                    // A point inside any shop outline is not walkable, and the first hit stops the
                    // search. The whole loop still costs rows × columns × shops tests.
                    if (PolyUtil.containsLocation(point, shop.getPoints(), true)) {
                        valid = false;
                        break;
                    }
                }
                GraphMatrix cell = new GraphMatrix();
                cell.setVersion(levelData.getVersion());
                cell.setX(x);
                cell.setY(y);
                cell.setLevel(level);
                com.brivirio.and.models.map.Point cellPoint = new com.brivirio.and.models.map.Point();
                cellPoint.setLatitude(point.latitude);
                cellPoint.setLongitude(point.longitude);
                cell.setPoint(cellPoint);
                cell.setValid(valid);
                matrix.add(cell);
            }
        }
        return matrix;
    }

    /**
     * Nodes get ids 0, 1, 2 and so on in matrix order of usable cells and are indexed by packed
     * (x, y); edges then join the neighbours that exist.
     */
    private static Graph<Integer> toGraph(List<GraphMatrix> matrix) {
        Map<Long, Graph.GraphNode<Integer>> byCell = new HashMap<>();
        List<Graph.GraphNode<Integer>> nodes = new ArrayList<>();
        for (GraphMatrix cell : matrix) {
            LatLng latLng = cell.getPoint() != null ? cell.getPoint().asLatLng() : null;
            // Invalid or incomplete cells are skipped, so a cache file with missing fields still
            // yields a graph of the complete ones.
            if (Boolean.TRUE.equals(cell.isValid()) && latLng != null && cell.getX() != null && cell.getY() != null) {
                Graph.GraphNode<Integer> node = new Graph.GraphNode<>(nodes.size(), latLng);
                nodes.add(node);
                byCell.put(key(cell.getX(), cell.getY()), node);
            }
        }
        List<Graph.GraphEdge<Integer>> edges = new ArrayList<>();
        // East, north, north-east and north-west reach all eight neighbours with each pair added
        // once. The pair comes from the cell with the lower y, or the lower x in the same row.
        int[][] forward = {{1, 0}, {0, 1}, {1, 1}, {-1, 1}};
        for (Map.Entry<Long, Graph.GraphNode<Integer>> entry : byCell.entrySet()) {
            int x = (int) (entry.getKey() >> 32);
            int y = (int) (long) entry.getKey();
            for (int[] d : forward) {
                Graph.GraphNode<Integer> next = byCell.get(key(x + d[0], y + d[1]));
                if (next != null) {
                    edges.add(new Graph.GraphEdge<>(entry.getValue(), next));
                }
            }
        }
        return new Graph<>(nodes, edges);
    }

    /**
     * x fills the high 32 bits and y the low ones; the mask stops a negative y from spreading sign
     * bits. (3, 5) gives 3 × 2^32 + 5 = 12884901893.
     */
    private static long key(int x, int y) {
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    private File cacheFile(int level) {
        return new File(context.getFilesDir(), "graph_p" + level + ".json");
    }

    private List<GraphMatrix> readCachedMatrix(int level) {
        File file = cacheFile(level);
        // A missing file or any read or parse error returns null, which makes getGraph rebuild the
        // grid and overwrite the file.
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            return gson.fromJson(reader, new TypeToken<List<GraphMatrix>>() { }.getType());
        } catch (Exception e) {
            Timber.e(e, "reading %s failed", file);
            return null;
        }
    }

    private void writeCachedMatrix(int level, List<GraphMatrix> matrix) {
        // An empty grid is not written, so any earlier file for the floor stays.
        if (matrix.isEmpty()) {
            return;
        }
        // A write failure is only logged; getGraph still returns the grid it built.
        try (Writer writer = new FileWriter(cacheFile(level))) {
            gson.toJson(matrix, writer);
        } catch (Exception e) {
            Timber.e(e, "writing the graph of level %d failed", level);
        }
    }

    /** One floor's shop outlines and passages. */
    public static final class LevelData {
        private final List<MapShop> mapShops;
        private final List<MapPassage> passages;
        private final int version;

        /**
         * Keeps the lists as given. The instance cached in levelCache is handed to every later
         * caller, so all of them share these lists.
         */
        public LevelData(List<MapShop> mapShops, List<MapPassage> passages, int version) {
            this.mapShops = mapShops;
            this.passages = passages;
            this.version = version;
        }

        public List<MapShop> getMapShops() {
            return mapShops;
        }

        public List<MapPassage> getPassages() {
            return passages;
        }

        public int getVersion() {
            return version;
        }
    }
}
