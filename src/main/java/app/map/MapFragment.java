/*
 * Hosts a MapView for a multi-floor indoor map. It draws one tile overlay per floor, plus shop
 * polygons and counter ground overlays for the selected floor, and turns taps, tab changes and
 * view-model LiveData into highlights, a shop panel, routes and service markers. The selection
 * methods share mutable state: the clicked and selected polygon and overlay, the category lists,
 * and the service polygons and markers. Each selection method resets the others' colours before
 * applying its own. Drawing waits for onMapReady to set googleMap, and camera moves wait for
 * onMapLoaded to set mapReady. Positions pushed in before viewFactory exists travel through the
 * fragment arguments and are replayed in onResume.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.os.BundleKt;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.PolyUtil;
import com.brivirio.and.R;
import com.brivirio.and.models.map.MapPosition;
import com.brivirio.and.models.map.ServiceMapPoint;
import com.brivirio.and.models.map.ServiceMapPositions;
import com.brivirio.and.models.map.ServiceMapShop;
import com.brivirio.and.models.map.ShopCounterDataItem;
import com.brivirio.and.models.map.ShopPolygonDataItem;
import com.brivirio.and.ui.shopdetails.ShopDetailsActivity;
import com.brivirio.and.views.BaseImageView;
import com.brivirio.and.views.ManuProgressBar;

import app.core.BaseFragment;
import app.core.MapRegion;
import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.model.MapShopDetails;
import app.entity.CategoryEntity;
import timber.log.Timber;
import app.util.BitmapExtensions;
import app.util.ContextExtensions;
import app.util.BitmapSinkExtensions;
import app.util.ViewExtensions;
import app.util.StringExtensions;
import app.util2.CachedTileProvider;
import shop.MapShopWithCategories;
import app.navigation.Route;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class MapFragment extends BaseFragment
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Selected floor, equal to the selected tab position. Being static, it is shared by every
     * instance and outlives fragment recreation. Polygon and overlay tags are compared against it
     * to decide which shapes belong to the visible floor.
     */
    private static int selectedLevel;
    public static final MapFragmentCompanion companion = new MapFragmentCompanion();
    /**
     * Read only by levelDistanceComparator. findClosestPosition must write it before each sort,
     * because the comparator has no other way to learn the reference floor.
     */
    private static int currentLevel = selectedLevel;
    /**
     * Orders positions by absolute floor distance from currentLevel. With currentLevel 2, floors 3
     * and 0 give distances 1 and 2, so the floor 3 position sorts first.
     */
    private static final Comparator<MapPosition> levelDistanceComparator =
            (position, position1) -> compareLevelDistance(position, position1);
    /**
     * Overlay tapped outside category highlighting. currentOverlays() wraps it as a one-element
     * list, so the $default colouring helpers recolour only this overlay.
     */
    private GroundOverlay clickedGroundOverlay;
    /**
     * Last overlay passed to selectGroundOverlay. selectPolygon reads it to restore that overlay's
     * colour before selecting a polygon.
     */
    private GroundOverlay selectedGroundOverlay;
    /**
     * Points that fitBounds received before the map finished loading. onMapLoaded replays them
     * once, and fitBounds clears them after animating.
     */
    private List<LatLng> pendingBounds;
    /**
     * Must be set before the first getViewModel() call, because the view-model lazy reads it.
     * goToPosition and setServicePositions treat null as not attached yet and fall back to the
     * arguments bundle.
     */
    public ViewModelProvider.Factory viewFactory;
    /**
     * Null until onMapReady; most drawing methods return early while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Polygon tapped outside category and service highlighting. currentPolygons() returns it for
     * the $default colouring helpers.
     */
    private Polygon clickedPolygon;
    /**
     * Last polygon passed to selectPolygon. selectGroundOverlay reads it to restore that polygon's
     * colour.
     */
    private Polygon selectedPolygon;
    /**
     * Latest category filter result. Null means no category highlighting, and both
     * highlightCategory methods return early until handleCategoryShops sets it again.
     */
    private List<MapShopDetails> shopsWithSelectedCategory;
    private Polyline routePolyline;
    /**
     * Set by onMapLoaded. moveCamera ignores calls until then, while fitBounds stores its points
     * in pendingBounds instead.
     */
    private boolean mapReady;
    public Map<Integer, View> viewCache;
    private final Lazy<ShopMapViewModel> viewModel$delegate;
    private final Lazy<Integer> transparentColor$delegate;
    /**
     * Maps each drawn polygon to the raw id of its data item; idParser.toPlace turns that id into
     * a place for comparisons. Entries for every drawn floor stay here, so lookups filter them
     * with isCategoryPolygon.
     */
    private final HashMap<Polygon, String> polygonPlaces;
    /**
     * Polygons currently tinted because their shop belongs to the selected category on this floor.
     */
    private final List<Polygon> categoryPolygons;
    /**
     * Fill colour for service polygons. selectServicePositions overwrites it with each matching
     * shop's colour.
     */
    private int serviceColor;
    /**
     * Route start and goal markers, created as an empty list on first access.
     */
    private final Lazy<List<Marker>> routeMarkers$delegate;
    /**
     * Service and position pins. Entries can be null because createMarker returns null without a
     * map, so every loop over the list skips nulls.
     */
    private List<Marker> serviceMarkers;
    private List<Polygon> servicePolygons;
    /**
     * One tile overlay per floor visited so far, added lazily by updateLevelCircle and shown one
     * at a time.
     */
    private final SparseArray<TileOverlay> circlesByLevel;
    /**
     * Shop polygons per floor. A floor is drawn once and afterwards only shown or hidden.
     */
    private final SparseArray<List<Polygon>> polygonsByLevel;
    /**
     * Counter ground overlays per floor, built once per floor like polygonsByLevel.
     */
    private final SparseArray<List<GroundOverlay>> overlaysByLevel;
    /**
     * Maps each counter overlay straight to its place string, with no id parsing, unlike
     * polygonPlaces.
     */
    private final HashMap<GroundOverlay, String> groundOverlayPlaces;
    /**
     * Counter overlays currently tinted for the selected category.
     */
    private final List<GroundOverlay> categoryOverlays;
    private final Lazy<Bitmap> counterBitmap$delegate;
    private final Lazy<Bitmap> counterOverlayBitmap$delegate;
    /**
     * Tinted counter bitmaps keyed by colour, so each colour is tinted and composed once. Null
     * results are not stored.
     */
    private final HashMap<Integer, Bitmap> bitmapCache;
    private final Handler handler;
    /**
     * The tasks are built once so that handler.removeCallbacks can match the same Runnable
     * instance that was posted.
     */
    private final Runnable selectServicePositionsTask;
    private final Runnable shopDetailsTask;
    private final Runnable hideLayoutTask;
    private final CameraCallback cameraCallback;

    public MapFragment() {
        super();
        viewCache = new LinkedHashMap<>();
        // ViewModel scoped to this fragment and built with viewFactory on first access, so
        // viewFactory has to be assigned before that.
        viewModel$delegate = LazyKt.lazy(() -> new ViewModelProvider(this, getViewFactory()).get(ShopMapViewModel.class));
        // Falls back to 0 without a context at first access, and the lazy keeps that value for
        // good.
        transparentColor$delegate = LazyKt.lazy(() -> {
            Context context = getContext();
            return context != null ? ContextExtensions.getColor(context, android.R.color.transparent) : 0;
        });
        polygonPlaces = new HashMap<>();
        categoryPolygons = new ArrayList<>();
        // This forces the transparent-colour lazy during construction, so the colour read here
        // is the one every later transparentColorValue() call returns.
        serviceColor = transparentColorValue();
        // Uses MarkerListSupplier, so the route marker list is a fresh ArrayList created on first
        // use.
        routeMarkers$delegate = LazyKt.lazy(MarkerListSupplier.INSTANCE);
        serviceMarkers = new ArrayList<>();
        servicePolygons = new ArrayList<>();
        circlesByLevel = new SparseArray<>();
        // Capacity 4 fits levels 0 to 3, the range that createTileProvider and onMarkerClick handle.
        polygonsByLevel = new SparseArray<>(4);
        overlaysByLevel = new SparseArray<>(4);
        groundOverlayPlaces = new HashMap<>();
        categoryOverlays = new ArrayList<>();
        // Null without a context or drawable. The lazy keeps that null, and addCounterOverlays
        // then adds no overlays.
        counterBitmap$delegate = LazyKt.lazy(() -> {
            Context context = getContext();
            if (context != null) {
                Drawable drawable = context.getDrawable(R.drawable.ic_counter_shop);
                if (drawable != null) {
                    return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                }
            }
            return null;
        });
        counterOverlayBitmap$delegate = LazyKt.lazy(() -> {
            Context context = getContext();
            if (context != null) {
                Drawable drawable = context.getDrawable(R.drawable.ic_counter_shop_overlay);
                if (drawable != null) {
                    return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                }
            }
            return null;
        });
        bitmapCache = new HashMap<>();
        // A no-argument Handler binds to the looper of the constructing thread, so every delayed
        // task below runs on that thread. onPause() drops them all.
        handler = new Handler();
        selectServicePositionsTask = () -> selectServicePositions();
        shopDetailsTask = () -> refreshShopDetails();
        hideLayoutTask = () -> {
            // The shop panel is looked up when the task runs, so it finds nothing after the view
            // is gone and does nothing.
            ConstraintLayout layout = (ConstraintLayout) findViewCached(ViewIds.shop_layout);
            if (layout != null) {
                ViewExtensions.setGone(layout);
            }
        };
        cameraCallback = new CameraCallback();
    }

    /**
     * The first parameter becomes the marker's z-index. The result is null without a map or when
     * addMarker returns null, and callers store that null as is.
     */
    private Marker createMarker(float width, LatLng center, int iconRes, Object tag) {
        GoogleMap map = this.googleMap;
        if (map != null) {
            Marker marker = map.addMarker(new MarkerOptions().zIndex(width).position(center).icon(BitmapDescriptorFactory.fromResource(iconRes)));
            if (marker != null) {
                marker.setTag(tag);
                return marker;
            }
        }
        return null;
    }

    /**
     * Bit 8 of the mask replaces the tag with null. Every call here passes 8, so markers start
     * untagged and drawRoute tags its goal marker afterwards.
     */
    static Marker createMarker$default(MapFragment fragment, float width, LatLng center, int iconRes, Object tag, int mask, Object marker) {
        return fragment.createMarker(width, center, iconRes, (mask & 8) != 0 ? null : tag);
    }

    /**
     * Runs from shopDetailsTask and reads the search result when it runs, not when it was posted,
     * so it always shows the latest value.
     */
    private void refreshShopDetails() {
        handleShopDetails(getViewModel().getShopSearchResult().getValue(), null, null);
    }

    /**
     * Fills the shop panel from a search result. ERROR hides the panel. Any status other than
     * LOADING or SUCCESS, including a null resource, does nothing. The polygon and counter
     * arguments mark a shape the caller already coloured, so the camera only moves to it. Without
     * them, the stored clicked shapes are moved to and recoloured with the shop's category colour.
     */
    private void handleShopDetails(Resource<MapShopWithCategories> resource, Polygon clickedPoly, GroundOverlay clickedCounter) {
        ResourceStatus status = resource != null ? resource.getStatus() : null;
        if (status == ResourceStatus.ERROR) {
            ConstraintLayout layout = (ConstraintLayout) findViewCached(ViewIds.shop_layout);
            if (layout != null) {
                ViewExtensions.setGone(layout);
            }
            return;
        }
        if (status != ResourceStatus.LOADING && status != ResourceStatus.SUCCESS) {
            return;
        }
        MapShopWithCategories shopData = resource.getData();
        // A null result hides the panel only after 200 ms, so a result that arrives sooner reaches
        // removeCallbacks below and keeps the panel.
        if (shopData == null) {
            handler.postDelayed(hideLayoutTask, 200L);
        }
        boolean hasClickedPolygon = clickedPoly != null;
        boolean hasClickedCounter = clickedCounter != null;
        if (shopData == null) {
            return;
        }
        // Nothing was tapped, which happens when the search came from a position rather than a
        // click. highlightShopMapItems looks for the shop's shape by place and can enter
        // handleShopDetails again through selectPolygon or selectGroundOverlay.
        if (clickedPolygon == null && !hasClickedPolygon && clickedGroundOverlay == null && !hasClickedCounter) {
            Timber.d("handelShopDetailsJob() didn't find clicked shop, available polygons: " + polygonPlaces.size()
                    + ", clickedPolygon: " + clickedPolygon + " and available ground overlay: " + groundOverlayPlaces.size()
                    + ", clickedCounter: " + clickedGroundOverlay);
            boolean noPolygons = polygonPlaces.isEmpty();
            boolean noOverlays = groundOverlayPlaces.isEmpty();
            highlightShopMapItems(shopData.getMapShopDetails());
            // Map items are not drawn yet, retry later
            if (noPolygons && noOverlays) {
                handler.postDelayed(hideLayoutTask, 200L);
                return;
            }
        }
        // Cancels any hide posted by an earlier empty or not-yet-drawn result, so the panel shown
        // below stays visible.
        handler.removeCallbacks(hideLayoutTask);
        ConstraintLayout layout = (ConstraintLayout) findViewCached(ViewIds.shop_layout);
        if (layout != null) {
            ViewExtensions.setVisible(layout);
        }
        Context context = getContext();
        if (context != null) {
            View logoView = findViewCached(ViewIds.shop_image);
            // The transition name includes the shop id, so each shop's image gets its own name.
            if (logoView != null) {
                logoView.setTransitionName(context.getString(R.string.shop_image_transition_name,
                        shopData.getMapShopDetails().getId()));
            }
        }
        BaseImageView imageView = (BaseImageView) findViewCached(ViewIds.shop_image);
        if (imageView != null) {
            BaseImageView.loadImageWithDefaults(imageView, shopData.getMapShopDetails().getLogo(), R.drawable.white_placeholder, 0, 4, null);
        }
        TextView nameText = (TextView) findViewCached(ViewIds.shop_name);
        if (nameText != null) {
            nameText.setText(shopData.getMapShopDetails().getName());
        }
        int promotionCount = shopData.getPromotionsCount();
        boolean hasPromotions = promotionCount != 0;
        ImageView badgeIcon = (ImageView) findViewCached(ViewIds.promotion_badge_icon);
        ViewExtensions.setVisibleIf(badgeIcon, hasPromotions);
        TextView countText = (TextView) findViewCached(ViewIds.promotion_count_text);
        ViewExtensions.setVisibleIf(countText, hasPromotions);
        // Counts above 9 show as "9+": 12 shows "9+" and 3 shows "3". A count of zero hides both
        // badge views above.
        if (hasPromotions) {
            ((TextView) findViewCached(ViewIds.promotion_count_text)).setText(promotionCount > 9 ? "9+" : String.valueOf(promotionCount));
        }
        // Without a polygon argument, the camera follows the stored clickedPolygon.
        // currentPolygons() is then tinted with the colour from
        // levelOfCategory(findCategory(...)), which is transparent when no category or colour
        // exists. With an empty currentPolygons() that tinting changes nothing.
        if (!hasClickedPolygon) {
            Polygon polygon = clickedPolygon;
            if (polygon != null) {
                moveCameraToPolygon(polygon);
            }
            applyPolygonColors$default(this, levelOfCategory(findCategory(shopData.getCategoriesIds())), null, 2, null);
        } else if (clickedPoly != null) {
            moveCameraToPolygon(clickedPoly);
        }
        // Same rule as for polygons: a passed overlay only moves the camera, and the stored
        // clickedGroundOverlay is moved to and tinted.
        if (!hasClickedCounter) {
            GroundOverlay overlay = clickedGroundOverlay;
            if (overlay != null) {
                moveCameraToOverlay(overlay);
            }
            applyOverlayColors$default(this, levelOfCategory(findCategory(shopData.getCategoriesIds())), null, 2, null);
        } else if (clickedCounter != null) {
            moveCameraToOverlay(clickedCounter);
        }
    }

    static void handleShopDetails$default(MapFragment fragment, Resource<MapShopWithCategories> resource, Polygon clickedPoly,
            GroundOverlay clickedCounter, int mask, Object marker) {
        // Bit 1 substitutes the current search result, bit 2 drops the polygon and bit 4 drops the
        // counter. Mask 2 from checkGroundOverlayDetails therefore keeps only the overlay.
        fragment.handleShopDetails(
                (mask & 1) != 0 ? fragment.getViewModel().getShopSearchResult().getValue() : resource,
                (mask & 2) != 0 ? null : clickedPoly,
                (mask & 4) != 0 ? null : clickedCounter);
    }

    // Widens bounds that are too narrow in one direction
    private LatLngBounds expandBounds(LatLngBounds bounds) {
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        double latDistance = Math.abs(sw.latitude - ne.latitude);
        double lonDistance = Math.abs(sw.longitude - ne.longitude);
        // 0.0005F is a float widened to double, so the threshold is close to, not exactly, 0.0005
        // degrees.
        double minDistance = (double) 0.0005F;
        // Only one axis is widened per call: when both spans are narrow, the else-if leaves the
        // longitude span unchanged.
        if (latDistance < minDistance) {
            // For a latitude span of 0.0002, diff = 0.0005 - 0.0001 = 0.0004. Each edge moves out
            // by that much, giving a span of 0.001.
            double diff = minDistance - latDistance / (double) 2;
            sw = new LatLng(sw.latitude - diff, sw.longitude);
            ne = new LatLng(ne.latitude + diff, ne.longitude);
            bounds = new LatLngBounds(sw, ne);
        } else if (lonDistance < minDistance) {
            double diff = minDistance - lonDistance / (double) 2;
            sw = new LatLng(sw.latitude, sw.longitude - diff);
            ne = new LatLng(ne.latitude, ne.longitude + diff);
            bounds = new LatLngBounds(sw, ne);
        }
        return bounds;
    }

    /**
     * Registers the observers against the view lifecycle, so they stop when the view is destroyed
     * and are added again for a new view.
     */
    private void observeViewModel() {
        // Each emission posts another delayed details run without removing earlier ones. Each run
        // reads the latest value rather than the emitted one.
        getViewModel().getShopSearchResult().observe(getViewLifecycleOwner(), resource -> handler.postDelayed(shopDetailsTask, 200L));
        // Observed without a handler so the data stays loaded
        getViewModel().getShopsForLevel().observe(getViewLifecycleOwner(), resource -> {
        });
        // Polygon and counter data only trigger redraws; refreshPolygons and refreshCounters
        // ignore them until the map exists.
        getViewModel().getPolygonsLiveData().observe(getViewLifecycleOwner(), polygons -> refreshPolygons());
        getViewModel().getShopCounters().observe(getViewLifecycleOwner(), counters -> refreshCounters());
        getViewModel().getCategoryFilterResult().observe(getViewLifecycleOwner(), resource -> handleCategoryShops(resource));
        getViewModel().getRouteResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null) {
                handleRouteResource(resource);
            }
        });
        // Asks the view model for the floor kept in the static selectedLevel, so a recreated
        // fragment loads the floor that was shown before.
        getViewModel().setMapLevel(selectedLevel);
    }

    /**
     * Only LOADING and SUCCESS results with data replace the category list. ERROR and null data
     * keep the previous highlight.
     */
    private void handleCategoryShops(Resource<List<MapShopDetails>> resource) {
        ResourceStatus status = resource != null ? resource.getStatus() : null;
        if (status == ResourceStatus.LOADING || status == ResourceStatus.SUCCESS) {
            List<MapShopDetails> shops = resource.getData();
            if (shops != null) {
                shopsWithSelectedCategory = shops;
                highlightCategoryShops();
            }
        }
    }

    /**
     * Resets every overlay on every floor to the plain counter bitmap and hides it, then forgets
     * the selection. onTabSelected calls this before showCounters makes the new floor visible
     * again.
     */
    private void clearGroundOverlaySelection() {
        SparseArray<List<GroundOverlay>> overlays = this.overlaysByLevel;
        int size = overlays.size();
        for (int index = 0; index < size; index++) {
            overlays.keyAt(index);
            for (GroundOverlay overlay : overlays.valueAt(index)) {
                BitmapSinkExtensions.addBitmap(overlay, counterBitmapValue());
                overlay.setVisible(false);
            }
        }
        resetSelection();
    }

    /**
     * Hides every polygon on every floor with a transparent fill, then forgets the selection.
     * Colours of the category and service lists are left to their own methods.
     */
    private void clearPolygonSelection() {
        SparseArray<List<Polygon>> polygons = this.polygonsByLevel;
        int size = polygons.size();
        for (int index = 0; index < size; index++) {
            polygons.keyAt(index);
            for (Polygon polygon : polygons.valueAt(index)) {
                polygon.setFillColor(transparentColorValue());
                polygon.setVisible(false);
            }
        }
        resetSelection();
    }

    /**
     * Finds, for each shop in the category, the first overlay on this floor with the same place;
     * the break keeps it to one overlay per shop. The previous category overlays get the plain
     * bitmap before the new set is tinted, so overlays that left the category lose their tint.
     */
    private void highlightCategoryOverlays() {
        List<MapShopDetails> shops = this.shopsWithSelectedCategory;
        if (shops == null) {
            return;
        }
        // selectedColor() may also pick a default category as a side effect, and it returns
        // transparent when none can be parsed.
        int mapColor = selectedColor();
        List<GroundOverlay> foundShops = new ArrayList<>();
        for (MapShopDetails shop : shops) {
            for (Map.Entry<GroundOverlay, String> entry : groundOverlayPlaces.entrySet()) {
                GroundOverlay item = entry.getKey();
                String place = entry.getValue();
                if (isCategoryOverlay(item) && Objects.equals(place, shop.getPlace())) {
                    foundShops.add(item);
                    break;
                }
            }
        }
        applyOverlayColors(transparentColorValue(), categoryOverlays);
        categoryOverlays.clear();
        categoryOverlays.addAll(foundShops);
        applyOverlayColors(mapColor, categoryOverlays);
    }

    /**
     * Polygon counterpart of highlightCategoryOverlays, comparing parsed places. It also clears
     * service polygon colours, service markers and the view model's service positions, so a
     * category highlight replaces any service highlight.
     */
    private void highlightCategoryPolygons() {
        Timber.d("highlightPolygonsWithSelectedCategory() called shopsWithSelectedCategory  = [" + this.shopsWithSelectedCategory + "]");
        List<MapShopDetails> shops = this.shopsWithSelectedCategory;
        if (shops == null) {
            return;
        }
        int mapColor = selectedColor();
        List<Polygon> foundPolygons = new ArrayList<>();
        for (MapShopDetails shop : shops) {
            for (Map.Entry<Polygon, String> entry : polygonPlaces.entrySet()) {
                Polygon item = entry.getKey();
                String value = entry.getValue();
                if (isCategoryPolygon(item) && Objects.equals(ShopMapViewModel.idParser.toPlace(value), shop.getPlace())) {
                    foundPolygons.add(item);
                    break;
                }
            }
        }
        applyPolygonColors(transparentColorValue(), categoryPolygons);
        applyPolygonColors(transparentColorValue(), servicePolygons);
        clearServiceMarkers();
        getViewModel().setServiceMapPositions(null);
        categoryPolygons.clear();
        categoryPolygons.addAll(foundPolygons);
        applyPolygonColors(mapColor, categoryPolygons);
    }

    private void moveCameraToOverlay(GroundOverlay groundOverlay) {
        if (googleMap == null) {
            return;
        }
        moveCamera(groundOverlay.getPosition());
    }

    /**
     * Overlays are searched first, and a match returns before any polygon is checked. HashMap
     * iteration order is unspecified, so if several shapes share a place, which one is selected is
     * not fixed.
     */
    private void highlightShopMapItems(MapShopDetails shop) {
        for (Map.Entry<GroundOverlay, String> entry : groundOverlayPlaces.entrySet()) {
            GroundOverlay item = entry.getKey();
            String place = entry.getValue();
            if (isCategoryOverlay(item) && Objects.equals(place, shop.getPlace())) {
                Timber.d("highlightShopMapItems() found ground overlay for " + shop + " at " + item);
                selectGroundOverlay(item);
                return;
            }
        }
        for (Map.Entry<Polygon, String> entry : polygonPlaces.entrySet()) {
            Polygon polygon = entry.getKey();
            String value = entry.getValue();
            if (isCategoryPolygon(polygon) && Objects.equals(ShopMapViewModel.idParser.toPlace(value), shop.getPlace())) {
                Timber.d("highlightShopMapItems() found polygon for " + shop + " at " + polygon);
                selectPolygon(polygon);
                break;
            }
        }
    }

    /**
     * Collects the positions of non-null service markers, keeps those inside the region bounds and
     * fits the camera to them. Three markers with one outside the bounds give two points. No
     * points leaves the camera where it is.
     */
    private void fitRouteBounds() {
        LatLngBounds routeBounds = MapRegion.BoundsHolder.INSTANCE.getBounds();
        fitBounds(SequencesKt.toList(SequencesKt.filter(
                SequencesKt.map(SequencesKt.filterNotNull(CollectionsKt.asSequence(serviceMarkers)), MarkerPositionMapper.INSTANCE),
                new BoundsContainsFilter(routeBounds))));
    }

    /**
     * Overlays are highlighted before polygons, and the polygon step also drops service
     * highlighting.
     */
    private void highlightCategoryShops() {
        highlightCategoryOverlays();
        highlightCategoryPolygons();
    }

    /**
     * The empty check keeps polygonCenter from dividing by zero.
     */
    private void moveCameraToPolygon(Polygon polygon) {
        if (googleMap != null && !polygon.getPoints().isEmpty()) {
            double[] center = polygonCenter(polygon.getPoints());
            moveCamera(new LatLng(center[0], center[1]));
        }
    }

    /**
     * Matches only when the tag is an Integer equal to selectedLevel; any other tag type never
     * matches.
     */
    private boolean isCategoryOverlay(GroundOverlay overlay) {
        Object tag = overlay.getTag();
        return tag instanceof Integer && Objects.equals(tag, selectedLevel);
    }

    /**
     * Averages the vertices, which is not the area centroid. A square (0,0), (0,2), (2,2), (2,0)
     * gives (1,1), and a ring that repeats its first point weights that point twice. An empty list
     * gives NaN from 0.0/0.0.
     */
    private double[] polygonCenter(List<LatLng> points) {
        double[] center = {0.0, 0.0};
        int size = points.size();
        for (int i = 0; i < size; i++) {
            LatLng point = points.get(i);
            center[0] += point.latitude;
            center[1] += point.longitude;
        }
        double count = points.size();
        center[0] = center[0] / count;
        center[1] /= count;
        return center;
    }

    /**
     * Hit-tests against each overlay's bounding rectangle on the current floor only. The first hit
     * in insertion order wins.
     */
    private boolean selectOverlayAt(LatLng point) {
        List<GroundOverlay> overlays = overlaysByLevel.get(selectedLevel);
        if (overlays == null) {
            return false;
        }
        GroundOverlay selectedOverlay = null;
        for (GroundOverlay overlay : overlays) {
            if (overlay.getBounds().contains(point)) {
                selectedOverlay = overlay;
                break;
            }
        }
        if (selectedOverlay == null) {
            return false;
        }
        selectGroundOverlay(selectedOverlay);
        return true;
    }

    /**
     * If the loaded shop already has this overlay's place, the loaded result is shown again
     * without a new search, and the overlay is passed for camera movement only when
     * adjustToOverlay is true. Otherwise a search starts, and its result comes back through the
     * shopSearchResult observer.
     */
    private void checkGroundOverlayDetails(GroundOverlay overlay, boolean adjustToOverlay) {
        String shopPlace = groundOverlayPlaces.get(overlay);
        Resource<MapShopWithCategories> shopDetailsRes = getViewModel().getShopSearchResult().getValue();
        Timber.d("checkGroundOverlayDetails called, shopDetailsRes " + (shopDetailsRes != null ? shopDetailsRes.getData() : null)
                + ", shopPlace: " + shopPlace);
        if (shopPlace != null) {
            MapShopWithCategories shopData;
            MapShopDetails shop;
            String currentPlace;
            if (shopDetailsRes != null && (shopData = shopDetailsRes.getData()) != null && (shop = shopData.getMapShopDetails()) != null) {
                currentPlace = shop.getPlace();
            } else {
                currentPlace = null;
            }
            if (Objects.equals(currentPlace, shopPlace)) {
                handleShopDetails$default(this, shopDetailsRes, null, adjustToOverlay ? overlay : null, 2, null);
                return;
            }
        }
        // A null place makes loadShopDetails return without searching.
        loadShopDetails(groundOverlayPlaces.get(overlay));
    }

    private boolean isCategoryPolygon(Polygon polygon) {
        Object tag = polygon.getTag();
        return tag instanceof Integer && Objects.equals(tag, selectedLevel);
    }

    /**
     * Polygon counterpart of checkGroundOverlayDetails. The stored id is parsed into a place
     * first, and mask 4 drops the counter argument.
     */
    private void checkPolygonDetails(Polygon polygon, boolean adjustToPolygon) {
        String shopPlace = polygonPlaces.get(polygon);
        String placeFromTag = ShopMapViewModel.idParser.toPlace(shopPlace);
        Resource<MapShopWithCategories> shopDetailsRes = getViewModel().getShopSearchResult().getValue();
        Timber.d("checkPolygonDetails called, shopDetailsRes " + (shopDetailsRes != null ? shopDetailsRes.getData() : null)
                + ", placeFromTag: " + placeFromTag);
        if (placeFromTag != null) {
            MapShopWithCategories shopData;
            MapShopDetails shop;
            String currentPlace;
            if (shopDetailsRes != null && (shopData = shopDetailsRes.getData()) != null && (shop = shopData.getMapShopDetails()) != null) {
                currentPlace = shop.getPlace();
            } else {
                currentPlace = null;
            }
            if (Objects.equals(currentPlace, placeFromTag)) {
                handleShopDetails$default(this, shopDetailsRes, adjustToPolygon ? polygon : null, null, 4, null);
                return;
            }
        }
        loadPolygonDetails(polygonPlaces.get(polygon));
    }

    /**
     * Uses PolyUtil.containsLocation with geodesic edges on the current floor's polygons. The
     * first hit in list order wins.
     */
    private boolean selectPolygonAt(LatLng point) {
        List<Polygon> polygons = polygonsByLevel.get(selectedLevel);
        if (polygons == null) {
            return false;
        }
        Polygon selected = null;
        for (Polygon polygon : polygons) {
            if (PolyUtil.containsLocation(point, polygon.getPoints(), true)) {
                selected = polygon;
                break;
            }
        }
        if (selected == null) {
            return false;
        }
        selectPolygon(selected);
        return true;
    }

    /**
     * Forgets the four selection references only; it changes no colours on the map.
     */
    private void resetSelection() {
        clickedPolygon = null;
        clickedGroundOverlay = null;
        selectedGroundOverlay = null;
        selectedPolygon = null;
    }

    private void loadPolygonDetails(String polygonId) {
        String place = ShopMapViewModel.idParser.toPlace(polygonId);
        if (place == null) {
            return;
        }
        getViewModel().searchShop(place);
    }

    /**
     * Hides the panel and makes only clickedPolygon transparent and hidden before forgetting it.
     * Category and service colours are left untouched.
     */
    private void clearPolygonHighlight() {
        ConstraintLayout layout = (ConstraintLayout) findViewCached(ViewIds.shop_layout);
        if (layout != null) {
            ViewExtensions.setGone(layout);
        }
        applyPolygonColors$default(this, transparentColorValue(), null, 2, null);
        clickedPolygon = null;
    }

    /**
     * Adds the floor's tile overlay the first time it is needed, then shows only that floor's
     * tiles. With floors 0 and 2 already added, switching to 1 adds floor 1 and hides the other
     * two.
     */
    private void updateLevelCircle(int newLevel) {
        GoogleMap map = this.googleMap;
        if (map == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (circlesByLevel.get(newLevel) == null) {
            TileOverlay overlay = map.addTileOverlay(new TileOverlayOptions().fadeIn(true).tileProvider(createTileProvider(newLevel, context)));
            circlesByLevel.put(newLevel, overlay);
        }
        SparseArray<TileOverlay> circles = this.circlesByLevel;
        int size = circles.size();
        for (int index = 0; index < size; index++) {
            int key = circles.keyAt(index);
            circles.valueAt(index).setVisible(key == newLevel);
        }
    }

    /**
     * The transparent colour means unselected and restores the plain counter bitmap. Any other
     * colour uses the cached tinted bitmap for that colour.
     */
    private void applyOverlayColor(int mapColor, GroundOverlay groundOverlay) {
        if (mapColor == transparentColorValue()) {
            BitmapSinkExtensions.addBitmap(groundOverlay, counterBitmapValue());
        } else {
            BitmapSinkExtensions.addBitmap(groundOverlay, getMarkerBitmap(mapColor));
        }
    }

    private void applyOverlayColors(int mapColor, List<GroundOverlay> groundOverlays) {
        for (GroundOverlay overlay : groundOverlays) {
            applyOverlayColor(mapColor, overlay);
        }
    }

    /**
     * Keeps the current zoom and pans over 300 ms. Calls made before the map has loaded are
     * dropped, not queued.
     */
    private void moveCamera(LatLng latLng) {
        if (!mapReady) {
            return;
        }
        GoogleMap map = this.googleMap;
        if (map != null) {
            float zoom = map.getCameraPosition().zoom;
            CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(zoom).build();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            map.animateCamera(update, 300, cameraCallback);
        }
    }

    /**
     * Bit 2 replaces the list with currentOverlays(), so only clickedGroundOverlay, if any, is
     * recoloured.
     */
    static void applyOverlayColors$default(MapFragment fragment, int mapColor, List<GroundOverlay> groundOverlays, int mask, Object marker) {
        fragment.applyOverlayColors(mapColor, (mask & 2) != 0 ? fragment.currentOverlays() : groundOverlays);
    }

    private void fitBounds(List<LatLng> latLngs) {
        if (latLngs.isEmpty()) {
            return;
        }
        // The map is not loaded yet, bounds are applied once it is
        if (!mapReady) {
            pendingBounds = latLngs;
            return;
        }
        GoogleMap map = this.googleMap;
        if (map == null) {
            return;
        }
        // Cleared before animating so that onMapLoaded cannot replay points that were already
        // applied.
        pendingBounds = null;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng item : latLngs) {
            boundsBuilder.include(item);
        }
        LatLngBounds bounds = boundsBuilder.build();
        // Expanding first gives a single point or a tight group a non-zero span. The 150 px
        // padding keeps the edge points off the screen border.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(expandBounds(bounds), 150);
        map.animateCamera(update, cameraCallback);
    }

    /**
     * Applies a pending target position. On the current floor it tries counters, then polygons,
     * and clears the position only on success, so a later draw can retry. On another floor it
     * switches tabs, and the tab handler's redraw reaches the position again.
     */
    private void applyPendingPosition() {
        MapPosition position = getViewModel().getMapPosition();
        if (position == null) {
            return;
        }
        int floor = position.getFloor();
        if (floor == selectedLevel) {
            // selectCounterByPlace goes through findCounterOverlay, which selects the overlay as a
            // side effect.
            if (hasCounters() && selectCounterByPlace(position.getPlace())) {
                getViewModel().setMapPosition(null);
            } else if (hasPolygons() && selectPolygonByPlace(position.getPlace())) {
                getViewModel().setMapPosition(null);
            }
        } else {
            selectTab(floor);
        }
    }

    /**
     * Any colour equal to the transparent value counts as off and gets setVisible(false). A
     * category colour equal to that value therefore cannot be shown.
     */
    private void applyPolygonColors(int mapColor, List<Polygon> polygons) {
        if (polygons.isEmpty()) {
            return;
        }
        // The check runs once per call, so every polygon in the list is either hidden or shown
        // with mapColor.
        boolean hide = mapColor == transparentColorValue();
        for (Polygon polygon : polygons) {
            if (hide) {
                polygon.setVisible(false);
                polygon.setFillColor(transparentColorValue());
                Timber.d("hiding polygon: id = [" + polygon.getId() + "], isVisible = [" + polygon.isVisible() + "], fillColor = [" + polygon.getFillColor() + "]");
                continue;
            }
            polygon.setVisible(true);
            polygon.setFillColor(mapColor);
            Timber.d("showing polygon: id = [" + polygon.getId() + "], isVisible = [" + polygon.isVisible() + "], fillColor = [" + polygon.getFillColor() + "]");
        }
    }

    /**
     * Bit 2 replaces the list with currentPolygons(), so only clickedPolygon, if any, is
     * recoloured.
     */
    static void applyPolygonColors$default(MapFragment fragment, int mapColor, List<Polygon> polygons, int mask, Object marker) {
        fragment.applyPolygonColors(mapColor, (mask & 2) != 0 ? fragment.currentPolygons() : polygons);
    }

    private static int compareLevelDistance(MapPosition position, MapPosition position1) {
        return Integer.compare(Math.abs(currentLevel - position.getFloor()), Math.abs(currentLevel - position1.getFloor()));
    }

    /**
     * Builds counter overlays for the current floor, each 6.5 by 6.5 metres and layered one above
     * the highest tile overlay. They are not clickable; onMapClick hit-tests them instead. The
     * list is stored even when empty, for example without a bitmap or a map, and hasCounters then
     * reports false, so the next call builds it again.
     */
    private void addCounterOverlays() {
        List<GroundOverlay> groundOverlays = new ArrayList<>();
        float topZIndex = maxZoom() + 1;
        Bitmap markerBitmap = counterBitmapValue();
        if (markerBitmap != null) {
            for (ShopCounterDataItem item : counterItems()) {
                GoogleMap map = this.googleMap;
                if (map != null) {
                    GroundOverlayOptions options = new GroundOverlayOptions();
                    options.position(new LatLng(item.getLat(), item.getLng()), 6.5F, 6.5F);
                    options.image(BitmapDescriptorFactory.fromBitmap(markerBitmap));
                    options.zIndex(topZIndex);
                    options.visible(true);
                    options.clickable(false);
                    GroundOverlay overlay = map.addGroundOverlay(options);
                    if (overlay != null) {
                        // The floor tag is what isCategoryOverlay checks, which keeps overlays
                        // from other floors out of place lookups.
                        overlay.setTag(selectedLevel);
                        groundOverlays.add(overlay);
                        groundOverlayPlaces.put(overlay, item.getPlace());
                    }
                }
            }
        }
        overlaysByLevel.put(selectedLevel, groundOverlays);
        applyPendingPosition();
    }

    /**
     * Polygon counterpart of addCounterOverlays: zero stroke, non-clickable, tagged with the
     * floor, with the raw id recorded for place parsing. It then retries the pending position and
     * schedules service highlighting.
     */
    private void addShopPolygons() {
        List<Polygon> shopPolygons = new ArrayList<>();
        float topZIndex = maxZoom() + 1;
        for (ShopPolygonDataItem dataItem : polygonItems()) {
            GoogleMap map = this.googleMap;
            if (map != null) {
                Polygon polygon = map.addPolygon(new PolygonOptions().addAll(dataItem.getPoints()).zIndex(topZIndex).strokeWidth(0.0F).visible(true).clickable(false));
                if (polygon != null) {
                    polygon.setTag(selectedLevel);
                    shopPolygons.add(polygon);
                    polygonPlaces.put(polygon, dataItem.getId());
                }
            }
        }
        polygonsByLevel.put(selectedLevel, shopPolygons);
        applyPendingPosition();
        scheduleSelectServicePositions();
    }

    /**
     * Selects a counter overlay. The previously selected polygon is unselected first. If the
     * overlay is in the category set, it is brightened among its peers and its details are shown
     * with the camera. Otherwise category highlighting is dropped, and the overlay becomes
     * clickedGroundOverlay unless it already was.
     */
    private void selectGroundOverlay(GroundOverlay groundOverlay) {
        int mapColor = selectedColor();
        GroundOverlay inCategoryOverlay = null;
        for (GroundOverlay overlay : categoryOverlays) {
            if (Objects.equals(overlay, groundOverlay)) {
                inCategoryOverlay = overlay;
                break;
            }
        }
        selectedGroundOverlay = groundOverlay;
        Polygon previousPolygon = this.selectedPolygon;
        if (previousPolygon != null) {
            Polygon found = null;
            for (Polygon polygon : categoryPolygons) {
                if (Objects.equals(polygon, previousPolygon)) {
                    found = polygon;
                    break;
                }
            }
            if (found != null) {
                applyPolygonColor(mapColor, previousPolygon);
            } else {
                // With mask 2 this recolours only clickedPolygon, not previousPolygon itself.
                applyPolygonColors$default(this, transparentColorValue(), null, 2, null);
            }
            this.selectedPolygon = null;
        }
        clickedPolygon = null;
        if (inCategoryOverlay != null) {
            Timber.d("Found ground overlay in category ground overlay");
            applyOverlayColors$default(this, transparentColorValue(), null, 2, null);
            clickedGroundOverlay = null;
            // Example: 0xFF3366CC becomes 0xFF4D80E6, because each channel gains 25.5, rounded.
            int selectedColor = MapFragmentCompanion.brightenColorOf(companion, mapColor);
            for (GroundOverlay overlay : categoryOverlays) {
                BitmapSinkExtensions.addBitmap(overlay,
                        Objects.equals(groundOverlay, overlay) ? getMarkerBitmap(selectedColor) : getMarkerBitmap(mapColor));
            }
            checkGroundOverlayDetails(groundOverlay, true);
            return;
        }
        clearCategoryHighlights();
        // A second tap on the clicked overlay returns here without reloading details.
        if (Objects.equals(clickedGroundOverlay, groundOverlay)) {
            Timber.d("already clicked ground overlay, skipping");
            return;
        }
        applyOverlayColors$default(this, transparentColorValue(), null, 2, null);
        clickedGroundOverlay = groundOverlay;
        checkGroundOverlayDetails(groundOverlay, false);
    }

    /**
     * The first visit to a floor builds its overlays; later visits re-show them with plain
     * bitmaps. findCounterOverlay selects a matching overlay as a side effect, and the pending
     * position is cleared once it is found.
     */
    private void showCounters() {
        if (!hasCounters()) {
            addCounterOverlays();
        } else {
            showCounterLevel(selectedLevel);
        }
        MapPosition position = getViewModel().getMapPosition();
        if (position != null && position.getFloor() == selectedLevel && findCounterOverlay(position.getPlace()) != null) {
            getViewModel().setMapPosition(null);
        }
    }

    /**
     * Clears both view-model positions and removes mapPositionKey, so onResume() does not restore the
     * position on the next resume.
     */
    private void onEmptyMapSpaceClick() {
        Timber.d("onEmptyMapSpaceClick:");
        getViewModel().searchShop("");
        getViewModel().setMapPosition(null);
        getViewModel().setServiceMapPositions(null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.remove("mapPositionKey");
        }
        applyPolygonColors$default(this, transparentColorValue(), null, 2, null);
        applyPolygonColors(transparentColorValue(), servicePolygons);
        servicePolygons.clear();
        applyOverlayColors$default(this, transparentColorValue(), null, 2, null);
        clearServiceMarkers();
        resetSelection();
        clearCategoryHighlights();
    }

    /**
     * Polygon counterpart of showCounters. It also schedules service highlighting and, when a
     * search result exists, a details refresh 200 ms later, so the panel follows the redrawn
     * shapes.
     */
    private void showPolygons() {
        if (!hasPolygons()) {
            addShopPolygons();
        } else {
            showPolygonLevel(selectedLevel);
        }
        MapPosition position = getViewModel().getMapPosition();
        if (position != null && position.getFloor() == selectedLevel && findPolygon(position.getPlace()) != null) {
            getViewModel().setMapPosition(null);
        }
        scheduleSelectServicePositions();
        if (getViewModel().getShopSearchResult().getValue() != null) {
            handler.postDelayed(shopDetailsTask, 200L);
        }
    }

    /**
     * mapReady is set before the replay so that fitBounds passes its own mapReady check.
     */
    private void onMapLoaded() {
        mapReady = true;
        List<LatLng> bounds = pendingBounds;
        if (bounds != null) {
            fitBounds(bounds);
        }
    }

    /**
     * Draws one floor's route segment. The old route is removed first. A start pin goes at the
     * first point and a goal or level-change pin at the last, and the camera moves to the start.
     * The same routeWidth() value serves as marker z-index and as line width.
     */
    private void drawRoute(List<LatLng> route, int toLevel, int lastLevel) {
        GoogleMap map = this.googleMap;
        if (map == null) {
            return;
        }
        if (route != null && !route.isEmpty()) {
            float nodeWidth = routeWidth();
            clearRoute();
            LatLng start = route.get(0);
            LatLng goal = route.get(route.size() - 1);
            Marker startMarker = createMarker$default(this, nodeWidth, start, R.drawable.ic_start_pin, null, 8, null);
            // markerIconFor takes the next floor first and the destination second.
            Marker goalMarker = createMarker$default(this, nodeWidth, goal, markerIconFor(lastLevel, toLevel), null, 8, null);
            if (goalMarker != null) {
                // An Integer tag makes onMarkerClick treat this pin as a jump to lastLevel.
                goalMarker.setTag(lastLevel);
            }
            // Either marker may be null; clearRoute skips nulls when removing.
            routeMarkersList().add(startMarker);
            routeMarkersList().add(goalMarker);
            moveCamera(start);
            Context context = getContext();
            // Falls back to a fixed colour without a context.
            PolylineOptions routePolylineOptions = new PolylineOptions()
                    .color(context != null ? ContextCompat.getColor(context, R.color.accent) : Color.parseColor("#ee1740"))
                    .width(nodeWidth)
                    .pattern(Arrays.asList(new PatternItem[]{new Dash(30.0F), new Gap(20.0F)}))
                    .geodesic(false)
                    .addAll(route);
            routePolyline = map.addPolyline(routePolylineOptions);
        }
    }

    /**
     * Selects a shop polygon after unselecting the previously selected overlay. There are three
     * cases: a category polygon is brightened among its peers; a service polygon is brightened
     * among the service set; any other polygon drops service data and becomes clickedPolygon
     * unless it already was.
     */
    private void selectPolygon(Polygon polygon) {
        int mapColor = selectedColor();
        Polygon inCategoryPolygon = null;
        for (Polygon categoryPolygon : categoryPolygons) {
            if (Objects.equals(categoryPolygon, polygon)) {
                inCategoryPolygon = categoryPolygon;
                break;
            }
        }
        this.selectedPolygon = polygon;
        GroundOverlay previousOverlay = selectedGroundOverlay;
        if (previousOverlay != null) {
            GroundOverlay found = null;
            for (GroundOverlay overlay : categoryOverlays) {
                if (Objects.equals(overlay, previousOverlay)) {
                    found = overlay;
                    break;
                }
            }
            if (found != null) {
                applyOverlayColor(mapColor, previousOverlay);
            } else {
                applyOverlayColors$default(this, transparentColorValue(), null, 2, null);
            }
            selectedGroundOverlay = null;
        }
        clickedGroundOverlay = null;
        if (inCategoryPolygon != null) {
            Timber.d("Found polygon in category polygons");
            applyPolygonColors$default(this, transparentColorValue(), null, 2, null);
            applyPolygonColors(transparentColorValue(), servicePolygons);
            clickedPolygon = null;
            int selectedColor = MapFragmentCompanion.brightenColorOf(companion, mapColor);
            for (Polygon categoryPolygon : categoryPolygons) {
                // Only the tapped polygon gets the brightened colour; its category peers keep
                // mapColor.
                categoryPolygon.setFillColor(Objects.equals(polygon, categoryPolygon) ? selectedColor : mapColor);
            }
            checkPolygonDetails(polygon, true);
            return;
        }
        clearCategoryHighlights();
        // Service polygons keep serviceColor, the tapped one brighter, and the service markers
        // stay.
        if (servicePolygons.contains(polygon)) {
            Timber.d("clicked selected service polygon, skipping");
            applyPolygonColors$default(this, transparentColorValue(), null, 2, null);
            clickedPolygon = null;
            for (Polygon servicePolygon : servicePolygons) {
                servicePolygon.setFillColor(Objects.equals(polygon, servicePolygon)
                        ? MapFragmentCompanion.brightenColorOf(companion, serviceColor) : serviceColor);
            }
            checkPolygonDetails(polygon, true);
            return;
        }
        Timber.d("clicked non service polygon, removing services data");
        // Runs before the repeat-tap check, so even a second tap on the clicked polygon drops
        // service data.
        clearServiceData();
        if (Objects.equals(clickedPolygon, polygon)) {
            Timber.d("already clicked polygon, skipping");
            return;
        }
        clearServiceMarkers();
        applyPolygonColors$default(this, transparentColorValue(), null, 2, null);
        applyPolygonColors(transparentColorValue(), servicePolygons);
        servicePolygons.clear();
        clickedPolygon = polygon;
        checkPolygonDetails(polygon, false);
    }

    /**
     * Draws the first step whose floor is the selected one. The pin's next floor is the following
     * step's floor, or the destination when this is the last step. Steps on floors 0, 2, 3 with
     * destination 3 and floor 2 selected give next floor 3. A floor with no step draws nothing.
     */
    private void showRouteSteps(Route route) {
        if (route == null) {
            return;
        }
        List<Pair<Integer, List<LatLng>>> pairs = route.getSteps();
        int size = pairs.size();
        int nextLevel = 0;
        for (int i = 0; i < size; i++) {
            Pair<Integer, List<LatLng>> currentStep = pairs.get(i);
            Integer level = currentStep.first;
            if (level != null && level == selectedLevel) {
                int next = i + 1;
                if (next < pairs.size()) {
                    Integer following = pairs.get(next).first;
                    if (following != null) {
                        nextLevel = following;
                    }
                } else {
                    nextLevel = route.getDestinationLevel();
                }
                drawRoute(currentStep.second, route.getDestinationLevel(), nextLevel);
                return;
            }
        }
    }

    /**
     * Skipped until the map exists; onMapReady draws from whatever data is held by then.
     */
    private void refreshCounters() {
        if (googleMap != null) {
            showCounters();
            highlightCategoryOverlays();
        }
    }

    /**
     * Does nothing when the search result has no shop or the fragment has no context.
     */
    private void openShopDetails() {
        Resource<MapShopWithCategories> resource = getViewModel().getShopSearchResult().getValue();
        MapShopWithCategories shopData;
        MapShopDetails selectedShop;
        if (resource != null && (shopData = resource.getData()) != null) {
            selectedShop = shopData.getMapShopDetails();
        } else {
            selectedShop = null;
        }
        Context context = getContext();
        if (selectedShop != null && context != null) {
            startActivity(ShopDetailsActivity.Companion.createIntent(context, selectedShop.getId(), selectedShop.getName(),
                    selectedShop.getLogo(), false));
        }
    }

    /**
     * Sets the static reference floor, then sorts and takes the first element, which throws on an
     * empty list. navigate checks for emptiness before calling.
     */
    private MapPosition findClosestPosition(List<MapPosition> maps, int fromLevel) {
        currentLevel = fromLevel;
        return SequencesKt.first(SequencesKt.sortedWith(CollectionsKt.asSequence(maps), levelDistanceComparator));
    }

    private void refreshPolygons() {
        if (googleMap != null) {
            showPolygons();
            highlightCategoryPolygons();
        }
    }

    /**
     * Null category or null colour gives the transparent value; otherwise the colour string is
     * parsed with a fallback.
     */
    private int levelOfCategory(CategoryEntity category) {
        if ((category != null ? category.getColor() : null) == null) {
            return transparentColorValue();
        }
        return StringExtensions.parseColorOrDefault(category.getColor());
    }

    /**
     * Removes the pins from the map and empties the list; service polygons keep their colours.
     */
    private void clearServiceMarkers() {
        for (Marker marker : serviceMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        serviceMarkers.clear();
    }

    // Prefers the selected category, else the one matching the first id
    private CategoryEntity findCategory(List<Integer> categoryIds) {
        if (categoryIds.isEmpty()) {
            return null;
        }
        CategoryEntity selected = getViewModel().getSelectedCategory();
        if (selected != null && categoryIds.contains(selected.getId())) {
            return selected;
        }
        int firstId = categoryIds.get(0);
        // The category list is read from the getShopsForLevel resource; no data there gives null.
        Resource<List<CategoryEntity>> categories = getViewModel().getShopsForLevel().getValue();
        if (categories != null) {
            List<CategoryEntity> list = categories.getData();
            if (list != null) {
                for (CategoryEntity category : list) {
                    if (category.getId() == firstId) {
                        return category;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Removes the polyline and every non-null route marker, then empties the list.
     */
    private void clearRoute() {
        Polyline polyline = this.routePolyline;
        if (polyline != null) {
            polyline.remove();
        }
        for (Marker marker : routeMarkersList()) {
            if (marker != null) {
                marker.remove();
            }
        }
        routeMarkersList().clear();
    }

    private List<GroundOverlay> currentOverlays() {
        GroundOverlay overlay = clickedGroundOverlay;
        return overlay != null ? CollectionsKt.listOf(overlay) : CollectionsKt.emptyList();
    }

    /**
     * Removes serviceMapPositionsKey so onResume() does not restore it.
     */
    private void clearServiceData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.remove("serviceMapPositionsKey");
        }
        getViewModel().setServiceMapPositions(null);
        applyPolygonColors(transparentColorValue(), servicePolygons);
        servicePolygons.clear();
        for (Marker marker : serviceMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        serviceMarkers.clear();
    }

    private List<Polygon> currentPolygons() {
        Polygon polygon = clickedPolygon;
        return polygon != null ? CollectionsKt.listOf(polygon) : CollectionsKt.emptyList();
    }

    /**
     * Nulls the category list so later highlight calls stop re-tinting until a new filter result
     * arrives, then restores every category shape to transparent.
     */
    private void clearCategoryHighlights() {
        shopsWithSelectedCategory = null;
        List<Polygon> polygons = this.categoryPolygons;
        applyPolygonColors(transparentColorValue(), polygons);
        polygons.clear();
        List<GroundOverlay> overlays = this.categoryOverlays;
        applyOverlayColors(transparentColorValue(), overlays);
        overlays.clear();
    }

    /**
     * Tints the counter bitmap and draws the second drawable over it. The result is cached per
     * colour. A missing drawable gives null, nothing is cached, and the next call tries again.
     */
    private Bitmap getMarkerBitmap(int color) {
        if (bitmapCache.containsKey(color)) {
            return bitmapCache.get(color);
        }
        Bitmap markerBitmap = counterBitmapValue();
        if (markerBitmap != null) {
            Bitmap tinted = BitmapExtensions.tint(markerBitmap, color);
            if (tinted != null) {
                Bitmap overlayBitmap = counterOverlayBitmapValue();
                if (overlayBitmap == null) {
                    return null;
                }
                tinted = BitmapExtensions.overlay(tinted, overlayBitmap);
                bitmapCache.put(color, tinted);
                return tinted;
            }
        }
        return null;
    }

    /**
     * findCounterOverlay has already selected the overlay. This adds a single pin at its position
     * and pans there.
     */
    private boolean selectCounterByPlace(String place) {
        GroundOverlay overlay = findCounterOverlay(place);
        if (overlay == null) {
            return false;
        }
        clearServiceMarkers();
        List<Marker> markers = this.serviceMarkers;
        float width = routeWidth();
        LatLng position = overlay.getPosition();
        markers.add(createMarker$default(this, width, position, R.drawable.ic_start_pin, null, 8, null));
        moveCameraToOverlay(overlay);
        return true;
    }

    /**
     * Exact, case-sensitive place match on the current floor, unlike findPolygon. A match is
     * selected before it is returned.
     */
    private GroundOverlay findCounterOverlay(String place) {
        if (place != null && place.length() != 0) {
            for (Map.Entry<GroundOverlay, String> entry : groundOverlayPlaces.entrySet()) {
                GroundOverlay overlay = entry.getKey();
                String value = entry.getValue();
                if (isCategoryOverlay(overlay) && Objects.equals(value, place)) {
                    selectGroundOverlay(overlay);
                    return overlay;
                }
            }
        }
        return null;
    }

    /**
     * Returns the largest tile-overlay z-index, never less than 1. Counters and polygons use this
     * plus 1, and route pins and lines use plus 2. With tiles at z 0 that gives 2 and 3.
     */
    private float maxZoom() {
        SparseArray<TileOverlay> circles = this.circlesByLevel;
        int size = circles.size();
        float max = 1.0F;
        for (int index = 0; index < size; index++) {
            circles.keyAt(index);
            max = Math.max(max, circles.valueAt(index).getZIndex());
        }
        return max;
    }

    /**
     * Selects the polygon through findPolygon, then adds a single pin at its vertex average and
     * pans there.
     */
    private boolean selectPolygonByPlace(String place) {
        Polygon polygon = findPolygon(place);
        if (polygon == null) {
            return false;
        }
        double[] center = polygonCenter(polygon.getPoints());
        clearServiceMarkers();
        List<Marker> markers = this.serviceMarkers;
        float width = routeWidth();
        markers.add(createMarker$default(this, width, new LatLng(center[0], center[1]), R.drawable.ic_start_pin, null, 8, null));
        moveCameraToPolygon(polygon);
        return true;
    }

    /**
     * Any floor other than 1, 2 or 3, including negative ones, gets the floor 0 tiles.
     */
    private CachedTileProvider createTileProvider(int level, Context context) {
        switch (level) {
            case 1:
                return new Floor1TileProvider(context);
            case 2:
                return new Floor2TileProvider(context);
            case 3:
                return new Floor3TileProvider(context);
            default:
                return new Floor0TileProvider(context);
        }
    }

    /**
     * The query is upper-cased with Locale.US, so it matches only when toPlace yields the
     * upper-case form. "b12" matches a parsed place of "B12". A match is selected before it is
     * returned.
     */
    private Polygon findPolygon(String place) {
        if (place != null && place.length() != 0) {
            String upperPlace = place.toUpperCase(Locale.US);
            for (Map.Entry<Polygon, String> entry : polygonPlaces.entrySet()) {
                Polygon polygon = entry.getKey();
                String value = entry.getValue();
                String polygonPlace = ShopMapViewModel.idParser.toPlace(value);
                if (isCategoryPolygon(polygon) && polygonPlace != null && Objects.equals(polygonPlace, upperPlace)) {
                    selectPolygon(polygon);
                    return polygon;
                }
            }
        }
        return null;
    }

    /**
     * May set a default category first. A malformed colour (IllegalArgumentException) or a missing
     * one (NullPointerException) is logged and gives transparent.
     */
    private int selectedColor() {
        try {
            selectDefaultCategory();
            CategoryEntity category = getViewModel().getSelectedCategory();
            return category == null ? transparentColorValue() : Color.parseColor(category.getColor());
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return transparentColorValue();
        } catch (NullPointerException e) {
            Timber.e(e);
            return transparentColorValue();
        }
    }

    /**
     * Removing before posting collapses a burst of calls into one run 200 ms after the last.
     */
    private void scheduleSelectServicePositions() {
        handler.removeCallbacks(selectServicePositionsTask);
        handler.postDelayed(selectServicePositionsTask, 200L);
    }

    private List<ShopCounterDataItem> counterItems() {
        List<ShopCounterDataItem> items = getViewModel().getShopCounters().getValue();
        if (items == null) {
            return CollectionsKt.emptyList();
        }
        List<ShopCounterDataItem> levelItems = new ArrayList<>();
        for (ShopCounterDataItem item : items) {
            if (item.getFloor() == selectedLevel) {
                levelItems.add(item);
            }
        }
        return levelItems;
    }

    /**
     * Highlights service points and shops on the current floor. The first time no floor has been
     * shown yet, a floor without points switches to the closest floor's tab instead; the flag set
     * below stops that jump on later calls. It then pins points and shop centres, tints matching
     * polygons and fits the camera to the pins.
     */
    private void selectServicePositions() {
        ServiceMapPositions serviceMapPositions = getViewModel().getServiceMapPositions();
        if (serviceMapPositions == null) {
            return;
        }
        Timber.d("selectServicePositions() called serviceMapPositions = [" + serviceMapPositions
                + "], viewModel.didShowServicePoints = [" + getViewModel().getDidShowServicePoints() + "]");
        if (!serviceMapPositions.hasPointsForLevel(selectedLevel) && !getViewModel().getDidShowServicePoints()) {
            selectTab(serviceMapPositions.findClosestMapLevel());
            return;
        }
        getViewModel().setDidShowServicePoints(true);
        List<ServiceMapPoint> points = new ArrayList<>();
        for (ServiceMapPoint point : serviceMapPositions.getPoints()) {
            if (point.getFloor() == selectedLevel) {
                points.add(point);
            }
        }
        List<ServiceMapShop> shops = new ArrayList<>();
        for (ServiceMapShop shop : serviceMapPositions.getShops()) {
            if (shop.getFloor() == selectedLevel) {
                shops.add(shop);
            }
        }
        clearServiceMarkers();
        for (ServiceMapPoint point : points) {
            serviceMarkers.add(createMarker$default(this, routeWidth(), new LatLng(point.getLat(), point.getLng()),
                    R.drawable.ic_start_pin, null, 8, null));
        }
        applyPolygonColors(transparentColorValue(), categoryPolygons);
        // Also hides the shop panel and forgets clickedPolygon.
        clearPolygonHighlight();
        servicePolygons.clear();
        clearCategoryHighlights();
        for (ServiceMapShop shop : shops) {
            for (Map.Entry<Polygon, String> entry : polygonPlaces.entrySet()) {
                Polygon polygon = entry.getKey();
                String value = entry.getValue();
                // There is no break, so one shop can claim several polygons.
                if (isCategoryPolygon(polygon) && Objects.equals(ShopMapViewModel.idParser.toPlace(value), shop.getPlace())) {
                    servicePolygons.add(polygon);
                    // Each match overwrites the colour, so shops with different colours all end up
                    // with the last match's colour. For example, shops tinted red then blue give
                    // two blue polygons.
                    serviceColor = shop.getColor();
                }
            }
        }
        for (Polygon servicePolygon : servicePolygons) {
            double[] center = polygonCenter(servicePolygon.getPoints());
            serviceMarkers.add(createMarker$default(this, routeWidth(), new LatLng(center[0], center[1]),
                    R.drawable.ic_start_pin, null, 8, null));
        }
        applyPolygonColors(serviceColor, servicePolygons);
        fitRouteBounds();
    }

    /**
     * Registers observers and tab listeners. Selecting the tab for the static floor restores the
     * previous floor after recreation.
     */
    private void setupListeners() {
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.getMapAsync(this);
        }
        observeViewModel();
        selectTab(selectedLevel);
        ((TabLayout) findViewCached(ViewIds.tab_layout)).addOnTabSelectedListener(this);
        View shopLayout = findViewCached(ViewIds.shop_layout);
        if (shopLayout != null) {
            shopLayout.setOnClickListener(view -> openShopDetails());
        }
        ((FrameLayout) findViewCached(ViewIds.shop_details_button)).setOnClickListener(view -> openShopDetails());
    }

    /**
     * Re-shows only the given floor's overlays and resets every overlay's bitmap to plain, which
     * also drops any tint.
     */
    private void showCounterLevel(int level) {
        SparseArray<List<GroundOverlay>> overlaysByLevel = this.overlaysByLevel;
        int size = overlaysByLevel.size();
        for (int index = 0; index < size; index++) {
            int key = overlaysByLevel.keyAt(index);
            List<GroundOverlay> overlays = overlaysByLevel.valueAt(index);
            boolean visible = key == level;
            for (GroundOverlay overlay : overlays) {
                BitmapSinkExtensions.addBitmap(overlay, counterBitmapValue());
                overlay.setVisible(visible);
            }
        }
    }

    /**
     * Re-shows only the given floor's polygons with transparent fills. Hit-testing uses their
     * points, so taps still find them.
     */
    private void showPolygonLevel(int level) {
        SparseArray<List<Polygon>> polygonsByLevel = this.polygonsByLevel;
        int size = polygonsByLevel.size();
        for (int index = 0; index < size; index++) {
            int key = polygonsByLevel.keyAt(index);
            List<Polygon> polygons = polygonsByLevel.valueAt(index);
            boolean visible = key == level;
            for (Polygon polygon : polygons) {
                polygon.setFillColor(transparentColorValue());
                polygon.setVisible(visible);
            }
        }
    }

    /**
     * LOADING shows progress and removes the old route. On SUCCESS, if the route starts on another
     * floor, the tab switches and onTabSelected draws that floor's segment; otherwise it is drawn
     * now.
     */
    private void handleRouteResource(Resource<Route> routeRes) {
        Timber.d("calculateRoute, route: %s", routeRes);
        switch (routeRes.getStatus()) {
            case LOADING: {
                ManuProgressBar progressBar = (ManuProgressBar) findViewCached(ViewIds.navigation_progress_bar);
                ViewExtensions.setVisible(progressBar);
                clearRoute();
                break;
            }
            case ERROR: {
                ManuProgressBar progressBar = (ManuProgressBar) findViewCached(ViewIds.navigation_progress_bar);
                ViewExtensions.setGone(progressBar);
                Timber.d("handelRouteResource error callback: " + routeRes);
                break;
            }
            case SUCCESS: {
                Route routeData = routeRes.getData();
                if (routeData != null) {
                    ManuProgressBar progressBar = (ManuProgressBar) findViewCached(ViewIds.navigation_progress_bar);
                    ViewExtensions.setGone(progressBar);
                    Pair<Integer, List<LatLng>> firstRoute = CollectionsKt.firstOrNull(routeData.getSteps());
                    if (firstRoute == null) {
                        break;
                    }
                    Integer routeLevel = firstRoute.first;
                    if (routeLevel == null) {
                        break;
                    }
                    int level = routeLevel;
                    if (selectedLevel != level) {
                        selectTab(level);
                        break;
                    }
                    showRouteSteps(routeData);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A stored id that is found is selected. A stored id that is not found leaves the selection as
     * it was. With no stored id, the first category is taken. An empty or missing list changes
     * nothing.
     */
    private void selectDefaultCategory() {
        Resource<List<CategoryEntity>> resource = getViewModel().getShopsForLevel().getValue();
        List<CategoryEntity> categories = resource != null ? resource.getData() : null;
        Integer selectedCategoryId = getViewModel().getSelectedCategoryId();
        if (categories != null && !categories.isEmpty()) {
            if (selectedCategoryId != null) {
                CategoryEntity found = null;
                for (CategoryEntity category : categories) {
                    if (category.getId() == selectedCategoryId) {
                        found = category;
                        break;
                    }
                }
                if (found != null) {
                    getViewModel().setSelectedCategory(found);
                }
                return;
            }
            getViewModel().setSelectedCategory(categories.get(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    /**
     * Clears cached tiles and removes every tile overlay from the map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SparseArray<TileOverlay> circles = this.circlesByLevel;
        int size = circles.size();
        for (int index = 0; index < size; index++) {
            circles.keyAt(index);
            TileOverlay overlay = circles.valueAt(index);
            overlay.clearTileCache();
            overlay.remove();
        }
    }

    /**
     * Before viewFactory is set, positions go into a bundle under serviceMapPositionsKey, the key
     * onResume() reads. After that they go to the view model and replace any pending map position.
     * Selection is scheduled now only when isResumed() is true; otherwise onResume() schedules it.
     */
    public final void setServicePositions(ServiceMapPositions serviceMapPositions) {
        Timber.d("markServicePositions() is called serviceMapPositions: " + serviceMapPositions);
        if (viewFactory == null) {
            Timber.d("markServicePositions viewFactory is not initialized, pushing " + serviceMapPositions + " to arguments");
            // setArguments replaces the whole bundle, so a mapPositionKey stored earlier by
            // goToPosition is dropped.
            setArguments(BundleKt.bundleOf(TuplesKt.to("serviceMapPositionsKey", serviceMapPositions)));
            return;
        }
        Timber.d("markServicePositions MapFragment is attached, pushing " + serviceMapPositions + " to viewModel");
        getViewModel().setServiceMapPositions(serviceMapPositions);
        // Service positions take over from a pending map position, both in the view model and in
        // the arguments.
        getViewModel().setMapPosition(null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.remove("mapPositionKey");
        }
        if (isResumed()) {
            scheduleSelectServicePositions();
        } else {
            Timber.d("markServicePositions MapFragment is not resumed");
        }
    }

    /**
     * Chooses the start closest to the selected floor, then the end closest to that start's floor.
     * Selected floor 1 with starts on floors 0 and 3 picks 0; ends on floors 2 and 0 then pick 0.
     * The route arrives through the routeResult observer.
     */
    public final void navigate(List<MapPosition> from, List<MapPosition> to, boolean isFootNavigationType) {
        Timber.d("navigate() called with: from = [" + from + "], to = [" + to + "], isFootNavigationType = [" + isFootNavigationType + "]");
        clearRoute();
        clearCategoryHighlights();
        if (!from.isEmpty() && !to.isEmpty()) {
            MapPosition fromPosition = findClosestPosition(from, selectedLevel);
            MapPosition toPosition = findClosestPosition(to, fromPosition.getFloor());
            getViewModel().findRoute(fromPosition, toPosition, isFootNavigationType);
            return;
        }
        Timber.e("viewModel: fromm: %s to %s", from, to);
    }

    /**
     * The value goes to the view model's selectCategory; the result comes back through the
     * categoryFilterResult observer.
     */
    public final void setFloorFilter(int selected) {
        getViewModel().selectCategory(selected);
        clearServiceData();
        clearPolygonHighlight();
    }

    @Override
    public void onPause() {
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onPause();
        }
        // Drops every pending task, including hides, detail refreshes and service selection.
        // onResume schedules service selection again.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * mapPositionKey is read but not removed, so it is re-applied on each resume until
     * onEmptyMapSpaceClick or setServicePositions removes it. serviceMapPositionsKey is removed
     * once read.
     */
    @Override
    public void onResume() {
        super.onResume();
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onResume();
        }
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("mapPositionKey")) {
            MapPosition mapPosition = (MapPosition) bundle.getParcelable("mapPositionKey");
            Timber.i("Map position found in arguments: " + mapPosition);
            getViewModel().setMapPosition(mapPosition);
        }
        if (bundle != null && bundle.containsKey("serviceMapPositionsKey")) {
            ServiceMapPositions serviceMapPositions = (ServiceMapPositions) bundle.getParcelable("serviceMapPositionsKey");
            Timber.d("Service map positions found in arguments: " + serviceMapPositions);
            getViewModel().setServiceMapPositions(serviceMapPositions);
            bundle.remove("serviceMapPositionsKey");
        }
        applyPendingPosition();
        scheduleSelectServicePositions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * The hosting fragment must forward lifecycle calls to MapView, as here and in the
     * neighbouring lifecycle methods.
     */
    @Override
    public void onStart() {
        super.onStart();
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onStart();
        }
    }

    /**
     * A marker with an Integer tag is handled as a level jump: the camera moves, and levels 0
     * to 3 switch tab. Other markers act as a map tap at their position. The click is always
     * consumed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getTag();
        Integer level = tag instanceof Integer ? (Integer) tag : null;
        if (level != null) {
            int levelValue = level;
            moveCamera(marker.getPosition());
            if (levelValue >= 0 && levelValue < 4) {
                selectTab(levelValue);
            }
            return true;
        }
        return handleMapClick(marker.getPosition());
    }

    @Override
    public void onStop() {
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map view receives the saved state through onCreate before getMapAsync asks for the
        // map.
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        }
    }

    /**
     * Configures the map, then draws whatever polygon, counter, service and route data arrived
     * while the map was missing. The LiveData observers skip drawing until googleMap is set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            ViewExtensions.setVisible(mapView);
        }
        googleMap.setOnMapLoadedCallback(() -> onMapLoaded());
        // Assigned before updateLevelCircle, which reads the field and returns while it is null.
        this.googleMap = googleMap;
        Context context = getContext();
        if (context != null) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));
        }
        updateLevelCircle(selectedLevel);
        // Starts at a fixed target and zoom 16.375, inside the 16 to 20.5 zoom limits set below.
        CameraPosition cameraMyLocation = new CameraPosition.Builder().zoom(16.375F).target(new LatLng(51.779376, 19.444979)).build();
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraMyLocation));
        googleMap.setTrafficEnabled(false);
        googleMap.setBuildingsEnabled(false);
        googleMap.setIndoorEnabled(true);
        // Keeps the camera target inside the same region bounds that fitRouteBounds filters with.
        googleMap.setLatLngBoundsForCameraTarget(MapRegion.BoundsHolder.INSTANCE.getBounds());
        googleMap.setMinZoomPreference(16.0F);
        googleMap.setMaxZoomPreference(20.5F);
        if (!polygonItems().isEmpty()) {
            showPolygons();
        }
        if (!counterItems().isEmpty()) {
            showCounters();
        }
        scheduleSelectServicePositions();
        Resource<Route> routeRes = getViewModel().getRouteResult().getValue();
        showRouteSteps(routeRes != null ? routeRes.getData() : null);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Switches floors. The colours of the clicked shapes are cleared before selectedLevel changes,
     * then all selections are reset. Counters and already-drawn polygons are redrawn, and the
     * route is redrawn for the new floor. Polygons for a floor not yet drawn come later through
     * refreshPolygons when the polygons LiveData emits.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Timber.d("onTabSelected() called with: tab = [" + tab.getPosition() + "]");
        ConstraintLayout layout = (ConstraintLayout) findViewCached(ViewIds.shop_layout);
        if (layout != null) {
            ViewExtensions.setGone(layout);
        }
        int transparent = transparentColorValue();
        applyPolygonColors$default(this, transparent, null, 2, null);
        applyOverlayColors$default(this, transparentColorValue(), null, 2, null);
        // The tab position is used directly as the floor number.
        selectedLevel = tab.getPosition();
        getViewModel().setMapLevel(selectedLevel);
        getViewModel().searchShop("");
        updateLevelCircle(selectedLevel);
        clearPolygonSelection();
        clearGroundOverlaySelection();
        if (hasCounters() || !counterItems().isEmpty()) {
            showCounters();
            highlightCategoryOverlays();
        }
        if (hasPolygons()) {
            showPolygons();
            highlightCategoryPolygons();
        }
        clearRoute();
        clearServiceMarkers();
        Resource<Route> routeRes = getViewModel().getRouteResult().getValue();
        showRouteSteps(routeRes != null ? routeRes.getData() : null);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Counters are tested before polygons, so a counter wins where both overlap. Missing both
        // clears everything.
        if (!selectOverlayAt(latLng) && !selectPolygonAt(latLng)) {
            onEmptyMapSpaceClick();
        }
    }

    /**
     * Works like setServicePositions. Before viewFactory is set, the position is stored under
     * mapPositionKey. After that it goes to the view model and service data is cleared, and it is
     * applied now only when isResumed() is true.
     */
    public final void goToPosition(MapPosition mapPosition) {
        Timber.d("goToPosition is called with " + mapPosition);
        if (viewFactory == null) {
            Timber.d("goToPosition viewFactory is not initialized, pushing " + mapPosition + " to arguments");
            setArguments(BundleKt.bundleOf(TuplesKt.to("mapPositionKey", mapPosition)));
            return;
        }
        Timber.d("goToPosition MapFragment is attached, pushing " + mapPosition + " to viewModel");
        getViewModel().setMapPosition(mapPosition);
        // Also removes serviceMapPositionsKey from the arguments, so a position replaces pending
        // service highlighting.
        clearServiceData();
        if (isResumed()) {
            applyPendingPosition();
        } else {
            Timber.d("goToPosition MapFragment is not resumed");
        }
    }

    /**
     * An empty list counts as not drawn, so showCounters rebuilds a floor whose earlier build
     * produced nothing.
     */
    private boolean hasCounters() {
        Collection<GroundOverlay> overlays = overlaysByLevel.get(selectedLevel);
        return overlays != null && !overlays.isEmpty();
    }

    private boolean hasPolygons() {
        Collection<Polygon> polygons = polygonsByLevel.get(selectedLevel);
        return polygons != null && !polygons.isEmpty();
    }

    /**
     * Returning true consumes the marker click, so the map's default marker behaviour does not
     * run.
     */
    private boolean handleMapClick(LatLng latLng) {
        if (latLng != null) {
            onMapClick(latLng);
        }
        return true;
    }

    private void applyPolygonColor(int mapColor, Polygon polygon) {
        applyPolygonColors(mapColor, CollectionsKt.listOf(polygon));
    }

    private void loadShopDetails(String place) {
        ShopMapViewModel viewModel = getViewModel();
        if (place == null) {
            return;
        }
        viewModel.searchShop(place);
    }

    private Bitmap counterBitmapValue() {
        return counterBitmap$delegate.getValue();
    }

    private Bitmap counterOverlayBitmapValue() {
        return counterOverlayBitmap$delegate.getValue();
    }

    /**
     * getTabAt returns null out of range and nothing happens. Selecting a different tab fires
     * onTabSelected.
     */
    private void selectTab(int level) {
        TabLayout.Tab tab = ((TabLayout) findViewCached(ViewIds.tab_layout)).getTabAt(level);
        if (tab != null) {
            tab.select();
        }
    }

    // Goal pin on the destination level, otherwise a pin pointing to the next level
    private int markerIconFor(int nextLevel, int destinationLevel) {
        int icon = R.drawable.ic_goal_pin;
        if (destinationLevel == selectedLevel) {
            return R.drawable.ic_goal_pin;
        }
        boolean goingUp = nextLevel > selectedLevel;
        // With floor 1 selected, next floor 2 gives the up-2 pin and next floor 0 the down-0 pin.
        // Floors 0 and 3 have a single icon each, and other values keep the goal pin.
        switch (nextLevel) {
            case 0:
                icon = R.drawable.ic_down_0_pin;
                break;
            case 1:
                icon = goingUp ? R.drawable.ic_up_1_pin : R.drawable.ic_down_1_pin;
                break;
            case 2:
                icon = goingUp ? R.drawable.ic_up_2_pin : R.drawable.ic_down_2_pin;
                break;
            case 3:
                icon = R.drawable.ic_up_3_pin;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * One step above the counter and polygon z-index, so route and service pins sit on top.
     */
    private float routeWidth() {
        return maxZoom() + 2;
    }

    private List<Marker> routeMarkersList() {
        return routeMarkers$delegate.getValue();
    }

    private List<ShopPolygonDataItem> polygonItems() {
        List<ShopPolygonDataItem> items = getViewModel().getPolygonsLiveData().getValue();
        return items == null ? CollectionsKt.emptyList() : items;
    }

    private int transparentColorValue() {
        return transparentColor$delegate.getValue().intValue();
    }

    private ShopMapViewModel getViewModel() {
        return viewModel$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        // The map view was created with the fragment's view, so it is destroyed with it.
        MapView mapView = (MapView) findViewCached(ViewIds.map_view);
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
        // Cached views belong to the destroyed view tree, so dropping them stops a later lookup
        // from returning stale views.
        clearViewCache();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public final ViewModelProvider.Factory getViewFactory() {
        return viewFactory;
    }

    /**
     * Only hits are cached; a view not found is looked up again next time. clearViewCache() empties
     * the cache, and onDestroyView() calls it.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View cachedView = cache.get(id);
        if (cachedView == null) {
            View parentView = getView();
            if (parentView != null) {
                cachedView = parentView.findViewById(id);
                if (cachedView != null) {
                    cache.put(id, cachedView);
                    return cachedView;
                }
            }
            // A miss stays uncached, so a later call searches the view tree again.
            cachedView = null;
        }
        return cachedView;
    }

    public static final class MapFragmentCompanion {
        // Lightens each channel by a tenth of the full range
        private int brightenColor(int color) {
            // Each channel gains 25.5 and is capped at 255. A channel of 100 becomes 125.5, which
            // rounds to 126; a channel of 240 becomes 255.
            int red = (int) Math.round(Math.min(255.0, Color.red(color) + 25.50000037997961));
            int green = (int) Math.round(Math.min(255.0, Color.green(color) + 25.50000037997961));
            int blue = (int) Math.round(Math.min(255.0, Color.blue(color) + 25.50000037997961));
            // Below API 26, Color.rgb makes the result fully opaque whatever the input alpha.
            return Build.VERSION.SDK_INT >= 26 ? Color.argb(Color.alpha(color), red, green, blue) : Color.rgb(red, green, blue);
        }

        private MapFragmentCompanion() {
        }

        public static int brightenColorOf(MapFragmentCompanion companion, int color) {
            return companion.brightenColor(color);
        }

        public MapFragment createFragment() {
            return new MapFragment();
        }
    }
}
