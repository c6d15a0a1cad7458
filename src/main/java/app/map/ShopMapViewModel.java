/*
 * A view model for an indoor shop map that serves shop search, category filtering, per-level shop
 * polygons and shop counters as LiveData, and computes walking routes between two shops. Search,
 * category and level inputs are posted into MutableLiveData fields, and switchMap turns each new
 * value into a repository load or a disk-thread load. findRoute runs calculateRouteTask on a
 * worker thread. That task builds per-floor polygon and passage data through loadFloorData, whose
 * floor caches are filled by fetchFloorPolygons. It then climbs or descends level by level through
 * passages, runs A* on each floor's graph and posts a loading state followed by an error or a
 * Route to routeResult. Routes that stay on one level are also bent into arcs around shop polygons
 * by smoothPath.
 */
package app.map;

import android.location.Location;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import base.BaseViewModel2;
import app.core.AppExecutors;
import app.data.CategoryRepository;
import app.data.Resource;
import app.data.ShopRepository;
import app.entity.CategoryEntity;
import timber.log.Timber;
import app.model.MapShopDetails;
import app.navigation.AStarSearch;
import app.navigation.Graph;
import app.navigation.Route;
import app.network.MapService;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.brivirio.and.App;
import com.brivirio.and.managers.MapDataManager;
import com.brivirio.and.models.map.MapPassage;
import com.brivirio.and.models.map.MapPosition;
import com.brivirio.and.models.map.MapShop;
import com.brivirio.and.models.map.Passage;
import com.brivirio.and.models.map.ServiceMapPositions;
import com.brivirio.and.models.map.ShopCounterDataItem;
import com.brivirio.and.models.map.ShopPolygonDataItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shop.MapShopWithCategories;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ShopMapViewModel extends BaseViewModel2 {

    /**
     * Shared parser whose toPlace maps a polygon id to a place id, so findPolygonForShop can match
     * polygons against a MapPosition's place.
     */
    public static final PlaceIdParser idParser = new PlaceIdParser(null);

    private final ShopRepository shopsRepository;
    private final CategoryRepository categoryRepository;
    private final AppExecutors executors;
    /**
     * Created on the first getShopsForLevel call; until then categoryRepository is not queried.
     */
    private final Lazy shopsForLevel;
    /**
     * Fed by searchShopPlaceIdData through switchMap; each new place id drops the previous
     * repository source.
     */
    private final LiveData<Resource<MapShopWithCategories>> shopSearchResult;
    /**
     * Written only by searchShop, which posts only when the id differs from the current value.
     */
    private final MutableLiveData<String> searchShopPlaceIdData = new MutableLiveData<>();
    /**
     * Written only by selectCategory, so null is never posted here and loadCategories never
     * receives null through this path.
     */
    private final MutableLiveData<Integer> categoryIdData = new MutableLiveData<>();
    private final LiveData<Resource<List<MapShopDetails>>> categoryFilterResult;

    /**
     * Stored and returned as given; setServiceMapPositions also clears positionsUpdated.
     */
    private ServiceMapPositions mapPositions;
    /**
     * Exposed as the "did show service points" flag; it is false after each setServiceMapPositions
     * until setDidShowServicePoints(true).
     */
    private boolean positionsUpdated;
    private MapPosition currentPosition;
    /**
     * Current floor number. It triggers polygonsLiveData, and loadPolygonsAsync also reads it
     * directly when the disk task runs.
     */
    private final MutableLiveData<Integer> mapLevelData = new MutableLiveData<>();
    /**
     * Each findRoute run first posts loading; each later return from calculateRouteTask posts
     * either one error or one success.
     */
    private final MutableLiveData<Resource<Route>> routeResult = new MutableLiveData<>();

    /**
     * Created on the first getShopCounters call, which may come from loadFloorData on the worker
     * thread.
     */
    private final Lazy shopCounters;
    private final LiveData<List<ShopPolygonDataItem>> polygonsLiveData;

    /**
     * Held only for the getter and setter; it is independent of categoryIdData and does not
     * trigger any load.
     */
    private CategoryEntity mapFilter;

    /**
     * Floor polygons keyed by floor number, filled together with passagesCache by
     * fetchFloorPolygons.
     */
    private final SparseArray<List<ShopPolygonDataItem>> polygonsCache = new SparseArray<List<ShopPolygonDataItem>>();
    private final SparseArray<List<Passage>> passagesCache = new SparseArray<List<Passage>>();
    /**
     * Per-floor graph nodes and edges taken from mapDataManager.getGraph in calculatePath, so each
     * floor's graph is fetched only once while it is non-empty.
     */
    private final SparseArray<List<Graph.GraphNode<Integer>>> nodesCache = new SparseArray<List<Graph.GraphNode<Integer>>>();
    private final SparseArray<List<Graph.GraphEdge<Integer>>> edgesCache = new SparseArray<List<Graph.GraphEdge<Integer>>>();

    private final MapDataManager mapDataManager;

    public ShopMapViewModel(ShopRepository shopsRepository,
                            CategoryRepository categoryRepository,
                            AppExecutors executors, MapService mapApiServices,
                            Gson gson, App application) {
        this.shopsRepository = shopsRepository;
        this.categoryRepository = categoryRepository;
        this.executors = executors;

        // Source of raw per-level geo data (shops, passages) and per-level navigation graphs used
        // by fetchFloorPolygons and calculatePath.
        mapDataManager = new MapDataManager(application, gson, mapApiServices);


        shopsForLevel = LazyKt.lazy(new LevelShopsProvider());

        final ShopMapViewModel  viewModel = this;

        shopSearchResult = Transformations.switchMap(this.searchShopPlaceIdData, (String input) -> {
            Timber.d("clickedShop switchMap: " + input);
            // A null or empty id yields success with null data, so observers see the selection
            // cleared rather than the last shop's details.
            if (input == null || input.length() == 0) {
                MutableLiveData<Resource<MapShopWithCategories>> responseNull = new MutableLiveData<>();
                responseNull.postValue(Resource.Companion.success(null));
                //noinspection unchecked
                return (LiveData) responseNull;
            }
            return viewModel.shopsRepository.loadPlaceDetails(input);
        });

        categoryFilterResult = Transformations.switchMap(this.categoryIdData, (Integer input) -> viewModel.shopsRepository.loadCategories(input));

        // The posted level is not used here; loadPolygons reads mapLevelData itself on the disk
        // thread.
        polygonsLiveData = Transformations.switchMap(this.mapLevelData, (Integer lev) -> viewModel.loadPolygons());


        shopCounters = LazyKt.lazy(new ShopCountersProvider());

    }

    /**
     * Returns a new LiveData that the disk task fills later. If mapLevelData is null when the task
     * runs, nothing is posted and this LiveData never emits.
     */
    private final LiveData<List<ShopPolygonDataItem>> loadPolygons() {
        final MutableLiveData<List<ShopPolygonDataItem>> polygons = new MutableLiveData<>();
        final ShopMapViewModel viewModel = this;
        executors.getDiskIO().execute(() -> loadPolygonsAsync(viewModel, polygons));
        return polygons;
    }

    /**
     * Results arrive only through routeResult. isFootNavigationType reaches findPassage as
     * hasHandicaped: when true every passage is a candidate, and when false only passages with
     * getSpecialRoute() qualify.
     */
    public final void findRoute(MapPosition startShop, MapPosition finalShop, boolean isFootNavigationType) {

        Timber.d("calculateRoute() called with: startShop = [" + startShop + "], finalShop = [" + finalShop + "], isFootNavigationType = [" + isFootNavigationType + "]");

        final ShopMapViewModel viewModel = this;
        executors.getWorkerThread().execute(() -> calculateRouteTask(viewModel, startShop, finalShop, isFootNavigationType));
    }


    /**
     * Builds the route data for one level by combining two sources: this level's shop-counter
     * items turned into polygons, followed by the level's floor polygons, plus the level's
     * passages. If passages for the level are not cached yet, fetchFloorPolygons loads the level,
     * fills both caches and its fresh polygon list replaces the cached copy.
     */
    private final RouteFloorData loadFloorData(int level) {

        List<ShopPolygonDataItem> polygons3 = new ArrayList<ShopPolygonDataItem>();

        List<ShopPolygonDataItem> cached = polygonsCache.get(level);
        if (cached != null && (polygons3 = (List<ShopPolygonDataItem>) CollectionsKt.toMutableList(cached)) == null) {
            polygons3 = new ArrayList<ShopPolygonDataItem>();
        }
        // getValue is null until the counters LiveData has emitted; in that case only floor
        // polygons are used.
        List<ShopCounterDataItem> shops = getShopCounters().getValue();
        List<ShopPolygonDataItem> shopsPolygons = null;
        if (shops != null) {

            // Keep only the counters on the requested floor, then wrap each one as a
            // ShopPolygonDataItem.
            Iterable collection = new ArrayList<Object>();
            for (ShopCounterDataItem element : shops) {
                if (element.getFloor() == level) {
                    ((List) collection).add(element);
                }
            }

            Iterable arrayList = (List) collection;
            final ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            final Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                final Object item = iterator.next();
                final ShopCounterDataItem it = (ShopCounterDataItem) item;
                arrayList2.add(new ShopPolygonDataItem(it));
            }
            shopsPolygons = (List<ShopPolygonDataItem>) CollectionsKt.toMutableList((List<?>) arrayList2);

        }
        if (shopsPolygons == null) {
            shopsPolygons = new ArrayList<ShopPolygonDataItem>();
        }


        List<Passage> passages = passagesCache.get(level);

        // A cache miss on passages also refreshes polygons3 from the new load, so both lists
        // always come from the same fetch.
        if (passages == null) {
            List<ShopPolygonDataItem> floorPolygons = fetchFloorPolygons(level);
            polygons3 = floorPolygons;
            passages = passagesCache.get(level);
        }


        // Counters come first. findPolygonForShop returns the first match, so a counter polygon
        // with the same place id wins over the floor polygon.
        shopsPolygons.addAll(polygons3);

        RouteFloorData floorData = new RouteFloorData();
        floorData.setPolygons(shopsPolygons);
        floorData.setPassages(passages);

        return floorData;

    }


    /**
     * A null list counts as no obstacle. The scan stops at the first polygon that contains the
     * point.
     */
    private final boolean isInsidePolygons(LatLng latLng, List<ShopPolygonDataItem> polygons) {
        if (polygons == null) {
            return false;
        }
        for (ShopPolygonDataItem polygon : polygons) {

            if (isPointInPolygon(latLng, polygon.getPoints())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns an empty list if either endpoint is null. Otherwise both points are snapped to their
     * nearest graph nodes, and the A* result is returned as a list of node positions.
     */
    private final List<LatLng> calculatePath(LatLng startPoint, LatLng goalPoint, int floor) {

        Timber.d("calculatePath() called with: startPoint = [" + startPoint + "], goalPoint = [" + goalPoint + "], floor = [" + floor + "]");

        Graph graph;
        if (startPoint != null && goalPoint != null) {
            List<Graph.GraphNode<Integer>> nodes = nodesCache.get(floor);
            List<Graph.GraphEdge<Integer>> edges = edgesCache.get(floor);
            // A cached but empty node or edge list counts as missing, so a floor whose graph comes
            // back empty is requested again on every call.
            if (nodes == null || nodes.isEmpty() || edges == null || edges.isEmpty()) {
                graph = mapDataManager.getGraph(floor);
                nodes = graph.getNodes();
                edges = graph.getEdges();

                nodesCache.put(floor, nodes);
                edgesCache.put(floor, edges);
            } else {
                graph = new Graph(nodes, edges);
            }
            Timber.d("A* nodes count: " + (nodes != null ? Integer.valueOf(nodes.size()) : null) + ", edges count: " + (edges != null ? Integer.valueOf(edges.size()) : null));
            return runAStarSearch(graph, findClosestNode(startPoint, nodes), findClosestNode(goalPoint, nodes));
        } else {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Thins the A* path and joins consecutive kept points with straight or curved segments from
     * addCurveSegment. Each segment appends its own endpoints, so the point shared by two segments
     * appears twice in the result.
     */
    private final List<LatLng> smoothPath(List<LatLng> listIn, List<ShopPolygonDataItem> polygons) {
        if (listIn.isEmpty()) {
            return new ArrayList<LatLng>();
        }
        // keep the first point, every fifth point in between and the last point
        List<LatLng> selectedPoints = new ArrayList<LatLng>();
        // Example: with 12 points the kept indices are 0, 1, 6 and 11. With one point that point
        // is kept twice, which makes a zero-length segment that addCurveSegment writes as a
        // straight pair.
        selectedPoints.add(listIn.get(0));
        int i = 1;
        while (i + 1 < listIn.size()) {
            selectedPoints.add(listIn.get(i));
            i += 5;
        }
        selectedPoints.add(listIn.get(listIn.size() - 1));


        List<LatLng> lastAttemptResult = new ArrayList<LatLng>();
        List<ShopPolygonDataItem> obstacles = (polygons != null ? polygons : CollectionsKt.emptyList());

        // Walks consecutive pairs (0,1), (1,2) and so on; the last index has no partner and is
        // skipped.
        int upperLimit = selectedPoints.size();
        int i3 = 0;
        while (i3 < upperLimit) {
            int i2 = i3 + 1;
            if (i2 != selectedPoints.size()) {
                LatLng point1 = selectedPoints.get(i3);
                LatLng point2 = selectedPoints.get(i2);
                addCurveSegment(point1, point2, lastAttemptResult, obstacles);
            }
            i3 = i2;
        }
        return lastAttemptResult;
    }


    /**
     * Linear scan using Location.distanceBetween (metres). A null or empty list returns null, and
     * on equal distances the earlier node is kept.
     */
    private final Graph.GraphNode<Integer> findClosestNode(LatLng point,
                                                           List<? extends Graph.GraphNode<Integer>> vertices) {
        Timber.d("findClosestNode() called with: point = [" + point + "], vertices count = [" + (vertices != null ? Integer.valueOf(vertices.size()) : null) + ']');
        float[] results = new float[1];
        float minDistance = Float.MAX_VALUE;
        Graph.GraphNode<Integer> closestVertex = null;
        if (vertices != null) {

            Iterator<? extends Graph.GraphNode<Integer>> iterator = vertices.iterator();
            while (iterator.hasNext()) {
                Graph.GraphNode<Integer> vertex = iterator.next();
                Location.distanceBetween(point.latitude, point.longitude, vertex.getLatLng().latitude, vertex.getLatLng().longitude, results);
                float distance = results[0];
                if (distance < minDistance) {
                    minDistance = distance;
                    closestVertex = vertex;
                }
            }
        }
        Timber.d("findClosestNode returned: " + closestVertex);
        return closestVertex;
    }

    /**
     * Appends the arc's center, then numPoints points on a circle of radius getDistance around it,
     * at headings heading1 + i*step (or minus when clockWise). It returns how many of those circle
     * points fall inside polygons; the center point is added but not tested. Example: heading1
     * -90, step 1.8, i 50, counter-clockwise gives heading 0.
     */
    private final int calculatePoints(List<ShopPolygonDataItem> polygons, List<LatLng> path,
                                       CurvePathInfo curvePathInfo, int numPoints, double step,
                                       boolean clockWise) {
        Timber.d("calculatePoints() called with: curvePathInfo = [" + curvePathInfo + "], numPoints = [" + numPoints + "], step = [" + Double.valueOf(step) + "], clockWise = [" + clockWise + "]");
        LatLng centerPoint = curvePathInfo.getCenterPoint();
        if (centerPoint != null) {
            path.add(centerPoint);
        }

        int pointsInObstacle = 0;
        for (int i = 0; i < numPoints; i++) {
            double heading = 0.0d;
            if (!clockWise) {
                double heading2 = curvePathInfo.getHeading1() + (i * step);
                if (heading2 < -180.0d) {
                    heading2 = heading2 + 180 + 180;
                }
                heading = heading2;
            } else {
                double heading3 = curvePathInfo.getHeading1() - (i * step);
                if (heading3 > 180.0d) {
                    heading3 = (heading3 - 180) + -180;
                }
                heading = heading3;
            }
            LatLng point = SphericalUtil.computeOffset(curvePathInfo.getCenterPoint(), curvePathInfo.getDistance(), heading);
            path.add(point);
            if (isInsidePolygons(point, polygons)) {
                pointsInObstacle++;
            }
        }
        return pointsInObstacle;
    }

    /**
     * Chooses the passage nearest to currentPoint (spherical distance) that leads toward
     * targetLevel. Going up (current < target), a passage qualifies if any level it lists lies in
     * [current+1, target]; going down, if any lies in [target, current-1]. Example: current 0,
     * target 3, a passage listing [1, 2] qualifies, and one listing [5] does not. An empty list, a
     * null point or no qualifying passage gives null.
     */
    private final Passage findPassage(List<Passage> passagesList,
                                      LatLng currentPoint, int currentLevel, int targetLevel, boolean hasHandicaped) {
        Passage closest = null;
        if (!passagesList.isEmpty() && currentPoint != null) {
            int direction = currentLevel < targetLevel ? 1 : 0;
            double minDistance2 = Double.MAX_VALUE;
            // reset per passage: a passage qualifies when any level it lists lies in range
            boolean intermediate = false;
            for (Passage passage : passagesList) {
                if (hasHandicaped || passage.getSpecialRoute()) {
                    intermediate = false;
                    for (int i : passage.getDescription()) {
                        intermediate |= direction == 1
                                ? currentLevel + 1 <= i && i <= targetLevel
                                : targetLevel <= i && i <= (currentLevel - 1);
                    }
                    if (intermediate) {
                        double distance = SphericalUtil.computeDistanceBetween(currentPoint, passage.getPoint());
                        if (distance < minDistance2) {
                            closest = passage;
                            minDistance2 = distance;
                        }
                    }
                }
            }
        }
        return closest;
    }

    /**
     * Adds either the straight pair (startPoint, endPoint) or an arc that crosses fewer shop
     * polygons. atan2 of the raw latitude and longitude deltas is 0 or 180 for a purely east–west
     * segment or for identical points, and those cases stay straight.
     */
    private final void addCurveSegment(LatLng startPoint, LatLng endPoint, List<LatLng> path, List<ShopPolygonDataItem> polygons) {

        double angleDegree = Math.toDegrees(Math.atan2(endPoint.latitude - startPoint.latitude, endPoint.longitude - startPoint.longitude));
        if (angleDegree != 0.0d && angleDegree != 180.0d) {
            int latLngNoBend = 100;
            int latLngBend = 20;

            List<LatLng> latLngNoBends = new ArrayList<LatLng>(latLngNoBend);
            List<LatLng> pathWithoutBend = new ArrayList<LatLng>(latLngNoBend);


            double heading1 = SphericalUtil.computeHeading(startPoint, endPoint);
            double distance = SphericalUtil.computeDistanceBetween(startPoint, endPoint);
            // Samples 99 points at (i+1)/100 of the way along the line. Example: for 40 m the step
            // is 0.4 m, so samples run from 0.4 m to 39.6 m and the endpoints are never tested.
            double stepSize = distance / (double) latLngNoBend;
            double startDistance = 1 * stepSize;
            double currentDistance = 0;

            // count how many points of the straight line lie inside shop polygons
            int interactionsWithoutBend = 0;
            latLngNoBends.clear();
            int i = 0;
            while (i + 1 < latLngNoBend) {
                currentDistance = startDistance + (i * stepSize);
                LatLng point = SphericalUtil.computeOffset(startPoint, currentDistance, heading1);

                if (isInsidePolygons(point, polygons)) {
                    interactionsWithoutBend += 1;
                }
                latLngNoBends.add(point);
                i++;
            }
            // The threshold is 20 - 5 = 15: if fewer than 15 of the 99 samples hit polygons, the
            // straight line is kept.
            if (interactionsWithoutBend < latLngBend - 5) {
                path.add(startPoint);
                path.add(endPoint);
                return;
            }


            // try an arc in both directions and keep the one crossing fewer polygons
            int minIntersections2 = Integer.MAX_VALUE;
            // The first pass (angleInt 0) goes clockwise and the second counter-clockwise. An arc
            // with no hits is used at once; otherwise the arc with fewer hits wins, and on a tie
            // the clockwise one stays.
            for (int angleInt = 0; angleInt < 2; angleInt++) {
                CurvePathInfo curvePathInfo = curvePathInfo(startPoint, endPoint);
                // The radius is half the segment length, so segments shorter than 12 m (radius
                // under 6 m) stay straight.
                if (curvePathInfo.getDistance() < ((double) 10 - 4)) {
                    path.add(startPoint);
                    path.add(endPoint);
                    return;
                } else {
                    // The headings from the midpoint to the two ends differ by about 180 degrees,
                    // so with 100 points each step is near 1.8 degrees and the arc is roughly a
                    // semicircle.
                    double step = (curvePathInfo.getHeading2() - curvePathInfo.getHeading1()) / (double) latLngNoBend;
                    latLngNoBends.clear();
                    int intersections = calculatePoints(polygons, latLngNoBends, curvePathInfo, latLngNoBend, step, angleInt == 0);
                    if (intersections < minIntersections2) {
                        pathWithoutBend.clear();
                        pathWithoutBend.addAll(latLngNoBends);
                        if (intersections == 0) {
                            path.addAll(latLngNoBends);
                            return;
                        }
                        minIntersections2 = intersections;
                    }
                }
            }
            path.addAll(pathWithoutBend);
            return;
        }
        path.add(startPoint);
        path.add(endPoint);
    }


    /**
     * Describes a circle through both points: the center is the segment midpoint (offset half the
     * distance along the start heading), the radius is half the distance, and heading1/heading2
     * point from the center back to the start and end.
     */
    private final CurvePathInfo curvePathInfo(LatLng startPoint, LatLng endPoint) {
        double distance = SphericalUtil.computeDistanceBetween(startPoint, endPoint);

        LatLng innerPoint;

        // midpoint of the segment, used as the arc's center
        double distanceFromCenterStart = 0.5 * distance;
        innerPoint = SphericalUtil.computeOffset(startPoint, distanceFromCenterStart,
                SphericalUtil.computeHeading(startPoint, endPoint));


        double headingToStart = SphericalUtil.computeHeading(innerPoint, startPoint);
        double headingToEnd = SphericalUtil.computeHeading(innerPoint, endPoint);
        CurvePathInfo curvePathInfo = new CurvePathInfo();
        curvePathInfo.setCenterPoint(innerPoint);
        curvePathInfo.setDistance(distance / 2);
        curvePathInfo.setHeading1(headingToStart);
        curvePathInfo.setHeading2(headingToEnd);
        return curvePathInfo;
    }


    /**
     * Matches the shop's place against toPlace of each polygon id and returns the first match, or
     * null. Because toPlace upper-cases, a place that is not upper-case never matches. areEqual
     * treats two nulls as equal, so a null place matches the first polygon whose id has no
     * underscore.
     */
    private final ShopPolygonDataItem findPolygonForShop(MapPosition shop,
                                                         List<ShopPolygonDataItem> polygons) {
        String currentId = (String) shop.getPlace();

        for (ShopPolygonDataItem polygon : polygons) {
            String currentOwnerShopId = idParser.toPlace(polygon.getId());
            if (Intrinsics.areEqual(currentId, currentOwnerShopId)) {
                return polygon;
            }
        }
        return null;
    }


    /**
     * Turns the edge list into points: the first edge's from node, then every edge's to node.
     * Example: 3 edges give 4 points. A null or empty result gives an empty list.
     */
    private final List<LatLng> runAStarSearch(Graph<Integer> graph,
                                              Graph.GraphNode<Integer> startNode,
                                              Graph.GraphNode<Integer> goalNode) {
        Timber.d("aStarSearch() is called startNode: " + startNode + ", goalNode: " + goalNode);
        AStarSearch<Integer> aStarSearch = new AStarSearch<>();
        Timber.d("starting a* search");
        List<Graph.GraphEdge<Integer>> route = aStarSearch.findPath(graph, startNode, goalNode);
        if (route == null || route.isEmpty()) {
            Timber.e("aStarSearch route null returned");
            return CollectionsKt.emptyList();
        }
        Timber.d("result route contains: " + route.size() + " steps");

        List pathPoints = (List) new ArrayList(route.size());
        pathPoints.add(((Graph.GraphEdge<Integer>) route.get(0)).getFrom().getLatLng());
        int intersections = route.size();

        int i = 0;
        while (i < intersections) {
            Object it = route.get(i);
            Graph.GraphNode<Integer> nodeFrom = ((Graph.GraphEdge) it).getTo();
            pathPoints.add(nodeFrom.getLatLng());
            i++;
        }
        return pathPoints;
    }

    /**
     * getValue does not reflect a post that is still pending, so the duplicate check compares only
     * against the last applied id.
     */
    public final void searchShop(String placeId) {
        Timber.d("fetchShopDetails() is called place: " + placeId + ", searchShopPlaceId.value " + ((String) searchShopPlaceIdData.getValue()));


        if (!Intrinsics.areEqual(this.searchShopPlaceIdData.getValue(), placeId)) {
            this.searchShopPlaceIdData.postValue(placeId);
        }
    }

    /**
     * A null floor gives an empty list and leaves the caches untouched. Otherwise the level is
     * loaded, each shop and passage is converted, and both caches are overwritten for that floor
     * before the polygons are returned.
     */
    private final List<ShopPolygonDataItem> fetchFloorPolygons(Integer floor) {
        if (floor != null) {
            floor.intValue();
            MapDataManager.LevelData levelData2 = mapDataManager.loadGeoData(floor);
            List<ShopPolygonDataItem> properArrayList = new ArrayList<ShopPolygonDataItem>(levelData2.getMapShops().size());
            List<Passage> passages = new ArrayList<Passage>(levelData2.getPassages().size());
            for (MapShop mapShop : levelData2.getMapShops()) {
                properArrayList.add(new ShopPolygonDataItem(mapShop));
            }
            for (MapPassage mapPassage : levelData2.getPassages()) {
                passages.add(new Passage(mapPassage));
            }
            polygonsCache.put(floor, properArrayList);
            passagesCache.put(floor, passages);
            return properArrayList;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Runs on the disk executor. It uses the level current at run time rather than the one that
     * triggered the switchMap. An empty cached list is treated as missing and reloaded.
     */
    private static void loadPolygonsAsync(ShopMapViewModel viewModel, MutableLiveData<List<ShopPolygonDataItem>> polygons) {
        List<ShopPolygonDataItem> localPolygons;


        Integer level = viewModel.mapLevelData.getValue();
        if (level == null) {
            return;
        }
        int levelValue = level.intValue();
        localPolygons = viewModel.polygonsCache.get(levelValue);


        if (localPolygons == null || localPolygons.isEmpty()) {
            List<ShopPolygonDataItem> polyginsFromApi = viewModel.fetchFloorPolygons(levelValue);
            localPolygons = polyginsFromApi;
        }
        polygons.postValue(localPolygons);
    }

    /**
     * Posts loading first. Then it resolves each shop's floor data and polygon, moves both ends to
     * their entrance levels, and builds either a multi-level route through passages or a smoothed
     * single-level route. Each failure posts an error message and stops.
     */
    private static final void calculateRouteTask(ShopMapViewModel viewModel, MapPosition startShop, MapPosition finalShop, boolean isFootNavigationType) {

        viewModel.routeResult.postValue(Resource.Companion.loading(null));
        int startLevel = (int) startShop.getFloor();
        int endLevel = (int) finalShop.getFloor();
        SparseArray<RouteFloorData> levelDataCache = new SparseArray<RouteFloorData>();
        RouteFloorData entranceLevelData = null;
        RouteFloorData endPointLevelData = null;


        RouteFloorData startPointLevelData = viewModel.loadFloorData(startLevel);
        if (!startPointLevelData.isLoaded()) {
            viewModel.routeResult.postValue(Resource.Companion.error$default(Resource.Companion, "Can't find map information's about for start shop", null, null, 4, null));
            return;
        }
        // When both shops are on one floor, the same data object is reused for the goal lookup.
        if (startLevel != endLevel) {
            endPointLevelData = viewModel.loadFloorData(endLevel);
        } else {
            endPointLevelData = startPointLevelData;
        }
        List<ShopPolygonDataItem> polygons = startPointLevelData.getPolygons();
        ShopPolygonDataItem startShopPolygon = viewModel.findPolygonForShop(startShop, polygons != null ? polygons : CollectionsKt.emptyList());
        if (startShopPolygon == null) {
            viewModel.routeResult.postValue(Resource.Companion.error$default(Resource.Companion, "Can't find polygon information for start shop", null, null, 4, null));
            return;
        } else {
            List<ShopPolygonDataItem> polygons2 = endPointLevelData.getPolygons();
            ShopPolygonDataItem endPointShopPolygonData = viewModel.findPolygonForShop(finalShop, polygons2 != null ? polygons2 : CollectionsKt.emptyList());
            if (endPointShopPolygonData == null) {
                viewModel.routeResult.postValue(Resource.Companion.error$default(Resource.Companion, "Can't find polygon information for goal shop", null, null, 4, null));
                return;
            }
            // Routing starts and ends at each shop's entrance, and an entrance may be on a
            // different level from the shop's floor.
            int startPointEntranceLevel = startShopPolygon.getEntranceLevel();
            int endPointEntranceLevel = endPointShopPolygonData.getEntranceLevel();


            // The start data is reloaded for the entrance level; the goal's floor data was only
            // needed to find its polygon.
            if (startLevel != startPointEntranceLevel) {
                startPointLevelData = viewModel.loadFloorData(startPointEntranceLevel);
                if (!startPointLevelData.isLoaded()) {
                    viewModel.routeResult.postValue(Resource.Companion.error$default(Resource.Companion, "Can't find map information's about for start shop", null, null, 4, null));
                    return;
                }
            } else {
                startPointEntranceLevel = startLevel;
            }

            if (startPointEntranceLevel != endPointEntranceLevel) {
                entranceLevelData = viewModel.loadFloorData(endPointEntranceLevel);
            } else {
                entranceLevelData = startPointLevelData;
            }
            // Per-run map so the loop reuses the two entrance levels; any level in between is
            // rebuilt by loadFloorData each time the loop reaches it.
            levelDataCache.put(startPointEntranceLevel, startPointLevelData);
            levelDataCache.put(endPointEntranceLevel, entranceLevelData);


            if (startPointEntranceLevel != endPointEntranceLevel) {
                if (!entranceLevelData.isLoaded()) {
                    viewModel.routeResult.postValue(Resource.Companion.error$default(Resource.Companion, "Can't find map information's about for goal shop", null, null, 4, null));
                    return;
                }
                int level = startPointEntranceLevel;
                // 1 means moving up and 0 means moving down; it selects the level range used after
                // each passage.
                double moveDirection = startPointEntranceLevel < endPointEntranceLevel ? 1.0d : 0.0d;
                Route route = new Route(startPointEntranceLevel, endPointEntranceLevel);
                boolean finish = false;
                LatLng currentPoint = null;
                // walk level by level through passages until the goal entrance level is reached
                while (!(boolean) finish) {
                    // On the start level the walk begins at the start shop's entrance; on later
                    // levels it continues from the last passage point.
                    if (currentPoint == null || level == startPointEntranceLevel) {
                        LatLng entrance = startShopPolygon.getEntrance();
                        currentPoint = entrance;
                    }
                    RouteFloorData levelData = levelDataCache.get(level);
                    if (levelData == null) {
                        levelData = viewModel.loadFloorData(level);
                    }
                    if (level == endPointEntranceLevel) {
                        List<LatLng> steps = viewModel.calculatePath(currentPoint, endPointShopPolygonData.getEntrance(), level);
                        route.addSegment(level, steps);
                        finish = true;
                    } else {
                        List<Passage> passages = levelData.getPassages();
                        if (passages == null) {
                            passages = CollectionsKt.emptyList();
                        }
                        // If no passage qualifies, the loop ends and the route is posted as a
                        // success with only the segments gathered so far.
                        Passage nextPassage = viewModel.findPassage(passages, currentPoint, level, endPointEntranceLevel, isFootNavigationType);
                        if (nextPassage != null) {

                            List<LatLng> steps2 = viewModel.calculatePath(currentPoint, nextPassage.getPoint(), level);
                            route.addSegment(level, steps2);
                            currentPoint = nextPassage.getPoint();

                            if (nextPassage.getDescription().isEmpty()) {
                                viewModel.routeResult.postValue(Resource.Companion.error$default(Resource.Companion, "Can't find passage from level " + level + " to " + (moveDirection == 1.0f ? level + 1 : level - 1), null, null, 4, null));
                                return;
                            }


                            // The new level is the farthest listed level toward the goal within
                            // the range from the start entrance level to the goal entrance level,
                            // and max/min never move it backward. Example: going up from 0 to 3
                            // through a passage listing [1, 2, 3] jumps straight to 3.
                            for (int passageLevel : nextPassage.getDescription()) {
                                if (moveDirection == 1.0f) {
                                    if (startPointEntranceLevel + 1 <= passageLevel && passageLevel <= endPointEntranceLevel) {
                                        level = Math.max(level, passageLevel);
                                    }
                                } else if (endPointEntranceLevel <= passageLevel && passageLevel <= startPointEntranceLevel - 1) {
                                    level = Math.min(level, passageLevel);
                                }

                            }
                        } else {
                            finish = true;
                        }
                    }
                }
                MutableLiveData<Resource<Route>> resource = viewModel.routeResult;
                Resource.Companion companion = Resource.Companion;
                resource.postValue(companion.success(route));
            } else {
                // Same entrance level: one A* path smoothed against that level's polygons.
                // Multi-level segments above are stored without smoothing.
                List<LatLng> steps = viewModel.calculatePath(startShopPolygon.getEntrance(), endPointShopPolygonData.getEntrance(), startPointEntranceLevel);
                Route routePoints = new Route(startPointEntranceLevel, startPointEntranceLevel);
                routePoints.addSegment(startPointEntranceLevel, viewModel.smoothPath(steps, startPointLevelData.getPolygons()));
                viewModel.routeResult.postValue(Resource.Companion.success(routePoints));
            }

            return;
        }

    }

    /**
     * New positions reset the shown flag so the caller knows to draw them again.
     */
    public final void setServiceMapPositions(ServiceMapPositions value) {
        // New positions clear the flag until setDidShowServicePoints(true) is called again.
        this.positionsUpdated = false;
        this.mapPositions = value;
    }

    /**
     * Uses PolyUtil with geodesic false, so polygon edges are treated as rhumb lines rather than
     * great-circle arcs.
     */
    private final boolean isPointInPolygon(LatLng latLng, List<LatLng> polygon) {
        return PolyUtil.containsLocation(latLng, polygon, false);
    }


    /**
     * Posts only on change; since postValue is asynchronous, polygonsLiveData reloads on the main
     * thread's next dispatch.
     */
    public final void setMapLevel(Integer level) {
        if (!Intrinsics.areEqual(level, mapLevelData.getValue())) {
            mapLevelData.postValue(level);
        }
    }

    /**
     * Arc parameters from curvePathInfo: center point, radius in metres (distance), and the
     * headings in degrees from the center to the segment start (heading1) and end (heading2).
     */
    private final class CurvePathInfo {
        private double distance;
        private double heading1;
        private double heading2;
        private LatLng centerPoint;

        public CurvePathInfo() {
        }

        @Override
        public String toString() {
            return "CurvePathInfo{" +
                    "centerPoint=" + centerPoint +
                    ", distance=" + distance +
                    ", heading1=" + heading1 +
                    ", heading2=" + heading2 +
                    '}';
        }

        public final void setDistance(double distance) {
            this.distance = distance;
        }

        public final void setHeading1(double heading1) {
            this.heading1 = heading1;
        }

        public final void setHeading2(double heading2) {
            this.heading2 = heading2;
        }

        public final void setCenterPoint(LatLng centerPoint) {
            this.centerPoint = centerPoint;
        }

        public final LatLng getCenterPoint() {
            return centerPoint;
        }

        public final double getDistance() {
            return distance;
        }

        public final double getHeading1() {
            return heading1;
        }

        public final double getHeading2() {
            return heading2;
        }
    }

    public static final class PlaceIdParser {

        private PlaceIdParser() {
        }

        /**
         * Public constructor used for idParser; the marker argument is ignored.
         */
        public PlaceIdParser(DefaultConstructorMarker defaultArgMarker) {
            this();
        }

        /**
         * Returns the text after the first underscore, upper-cased, or null when the id is null,
         * empty or has no underscore. Example: "a_b1" gives "B1", and "abc_" gives an empty
         * string.
         */
        public final String toPlace(String placeId) {
            String substring2;
            if (placeId == null || placeId.length() == 0) {
                return null;
            }
            int underscore = placeId.indexOf('_');
            if (underscore != -1) {

                int startIndex = underscore + 1;
                try {
                    substring2 = placeId.substring(startIndex);
                } catch (IndexOutOfBoundsException e) {
                    Timber.e(e);
                    substring2 = null;
                }
                if (substring2 == null) {
                    return substring2;
                }
                // A fixed locale keeps the upper-casing the same on every device locale.
                Locale locale = Locale.US;
                String str = substring2.toUpperCase(locale);
                return str;
            }
            return null;
        }
    }

    /**
     * The first call triggers categoryRepository.loadCategories(); later calls return the same
     * LiveData.
     */
    public final LiveData<Resource<List<CategoryEntity>>> getShopsForLevel() {
        return (LiveData) this.shopsForLevel.getValue();
    }

    public final LiveData<Resource<MapShopWithCategories>> getShopSearchResult() {
        return this.shopSearchResult;
    }

    public final boolean getDidShowServicePoints() {
        return this.positionsUpdated;
    }

    public final MapPosition getMapPosition() {
        return this.currentPosition;
    }

    public final void setMapPosition(MapPosition mapPosition) {
        this.currentPosition = mapPosition;
    }

    public final LiveData<Resource<Route>> getRouteResult() {
        return this.routeResult;
    }

    public final CategoryEntity getSelectedCategory() {
        return this.mapFilter;
    }

    /**
     * Returns the last applied category id; a value posted by selectCategory may not be visible
     * yet.
     */
    public final Integer getSelectedCategoryId() {
        return (Integer) this.categoryIdData.getValue();
    }

    public final ServiceMapPositions getServiceMapPositions() {
        return this.mapPositions;
    }

    public final LiveData<Resource<List<MapShopDetails>>> getCategoryFilterResult() {
        return this.categoryFilterResult;
    }

    /**
     * Null is ignored, so the current category filter stays in place.
     */
    public final void selectCategory(Integer input) {
        if (input != null) {
            categoryIdData.postValue(input);
        }
    }

    /**
     * The first call creates the counters LiveData; loadFloorData reads its current value
     * directly.
     */
    public final LiveData<List<ShopCounterDataItem>> getShopCounters() {
        return (LiveData) shopCounters.getValue();
    }


    public final void setDidShowServicePoints(boolean positionsUpdated) {
        this.positionsUpdated = positionsUpdated;
    }

    public final void setSelectedCategory(CategoryEntity mapFilter) {
        this.mapFilter = mapFilter;
    }

    public final LiveData<List<ShopPolygonDataItem>> getPolygonsLiveData() {
        return this.polygonsLiveData;
    }

    /**
     * Initializer passed to LazyKt.lazy for shopsForLevel; invoke runs once, on the first getter
     * call.
     */
    private class LevelShopsProvider extends Lambda<LiveData<Resource<List<CategoryEntity>>>>
            implements Function0<LiveData<Resource<List<CategoryEntity>>>> {
        public LevelShopsProvider() {
            super(0);
        }

        @Override
        public final LiveData<Resource<List<CategoryEntity>>> invoke() {
            return categoryRepository.loadCategories();
        }
    }

    /**
     * Initializer passed to LazyKt.lazy for shopCounters; invoke runs once, on the first
     * getShopCounters call.
     */
    private class ShopCountersProvider extends Lambda<LiveData<List<ShopCounterDataItem>>>
            implements Function0<LiveData<List<ShopCounterDataItem>>> {
        public ShopCountersProvider() {
            super(0);
        }

        @Override
        public final LiveData<List<ShopCounterDataItem>> invoke() {
            return shopsRepository.getShopCounters();
        }
    }

    /**
     * One level's routing input: obstacle polygons and passages. isLoaded is true only when both
     * are set, and calculateRouteTask checks it before using a level.
     */
    private final class RouteFloorData {
        private List<ShopPolygonDataItem> polygons;
        private List<Passage> passages;

        public RouteFloorData() {
        }

        public final List<ShopPolygonDataItem> getPolygons() {
            return polygons;
        }

        public final List<Passage> getPassages() {
            return passages;
        }

        public final boolean isLoaded() {
            return (polygons != null && passages != null);
        }

        public final void setPolygons(List<ShopPolygonDataItem> polygons) {
            this.polygons = polygons;
        }

        public final void setPassages(List<Passage> passages) {
            this.passages = passages;
        }
    }
}
