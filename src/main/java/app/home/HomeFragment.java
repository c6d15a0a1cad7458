/*
 * Shows the home screen as a grid of six tiles and opens the matching screen when one is tapped.
 * The tile list and the grid layout manager are built lazily on first use and then kept by the
 * fragment instance, while views are looked up through a per-view cache. onActivityCreated wires
 * the manager, span lookup, adapter and divider onto the inflated RecyclerView. onDestroyView
 * detaches the manager and empties the cache so the next view starts fresh. Tile taps come back
 * through onTileClick, keyed by tile id.
 */
package app.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.BaseFragment;
import app.core.ViewIds;
import app.listing.TileItem;
import app.listing.TilesAdapter;
import app.util2.ExternalLinks;

import com.brivirio.and.App;
import com.brivirio.and.R;
import com.brivirio.and.ui.entertainment.EntertainmentActivity;
import com.brivirio.and.ui.events.EventsActivity;
import com.brivirio.and.ui.history.text.HistoryTextActivity;
import com.brivirio.and.ui.more.MoreActivity;
import com.brivirio.and.ui.promotions.PromotionsActivity;
import com.brivirio.and.ui.restaurants.RestaurantsActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's click listener, so every tile tap lands in onTileClick.
 */
public final class HomeFragment extends BaseFragment implements TilesAdapter.TileClickListener {
  public static final HomeFragment.Companion Companion = new HomeFragment.Companion((DefaultConstructorMarker)null);
  /**
   * Maps view ids to views found under the current root view. It is valid only while that view
   * exists and is cleared in onDestroyView.
   */
  public Map<Integer, View> viewCache;
  /**
   * Number of grid columns. Which one is used is decided once, when the layout manager is first
   * built.
   */
  private final int portraitSpanCount;
  private final int landscapeSpanCount;
  /**
   * Both lazies compute their value on first getValue and then return that same object for the
   * fragment's lifetime, even across view recreation.
   */
  private final Lazy layoutManagerLazy;
  private final Lazy adapterLazy;
  /**
   * With every item spanning one column, six tiles fill three rows of two in portrait, or a row of
   * four plus a row of two in landscape.
   */
  private GridLayoutManager.SpanSizeLookup spanSizeLookup;

  public HomeFragment() {
     this.viewCache = new LinkedHashMap<>();
     this.portraitSpanCount = 2;
     this.landscapeSpanCount = 4;
     // Orientation is read only on first access, so the chosen span count stays fixed for this
     // fragment instance afterwards.
     this.layoutManagerLazy = LazyKt.lazy(new Function0<GridLayoutManager>() {
        @Override
        public GridLayoutManager invoke() {
           int spanCount;
           // orientation 1 is portrait
           if (HomeFragment.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
              spanCount = HomeFragment.portraitSpanCountOf(HomeFragment.this);
           } else {
              spanCount = HomeFragment.landscapeSpanCountOf(HomeFragment.this);
           }

           // Needs an attached fragment: getContext() is read at first access, which happens in
           // setupRecyclerView.
           return new GridLayoutManager(HomeFragment.this.getContext(), spanCount);
        }
     });
     // The tile list is built on first access, because getString needs resources that are only
     // available once the fragment is attached.
     this.adapterLazy = LazyKt.lazy(new Function0<TilesAdapter>() {
        @Override
        public TilesAdapter invoke() {
           List items = HomeFragment.homeItemsOf(HomeFragment.this);
           return new TilesAdapter(items, HomeFragment.this, true);
        }
     });
     this.spanSizeLookup = new HomeSpanSizeLookup();
  }

  // Both variants currently show the same tiles.
  private final List<TileItem> buildHomeItems() {
     // Each tile id set here must match a case in onTileClick; for example, id 5 opens the
     // restaurants screen.
     if (App.Companion.isAlternativeHome()) {
        TileItem event = new TileItem(2, this.getString(R.string.home_event_title), R.drawable.ic_events, R.drawable.home_event_image);
        TileItem discounts = new TileItem(3, this.getString(R.string.home_discounts_title), R.drawable.ic_discounts, R.drawable.home_discounts_image);
        TileItem entertainment = new TileItem(4, this.getString(R.string.home_entertainment_title), R.drawable.ic_entertainment, R.drawable.home_entertainment_image);
        TileItem restaurants = new TileItem(5, this.getString(R.string.home_restaurants_title), R.drawable.ic_restaurants, R.drawable.home_restaurant_image);
        TileItem history = new TileItem(6, this.getString(R.string.home_history_title), R.drawable.ic_history, R.drawable.home_history_image);
        TileItem more = new TileItem(7, this.getString(R.string.home_more_title), R.drawable.ic_more, R.drawable.home_more_image);
        return CollectionsKt.listOf(new TileItem[]{event, discounts, entertainment, restaurants, history, more});
     } else {
        TileItem event = new TileItem(2, this.getString(R.string.home_event_title), R.drawable.ic_events, R.drawable.home_event_image);
        TileItem discounts = new TileItem(3, this.getString(R.string.home_discounts_title), R.drawable.ic_discounts, R.drawable.home_discounts_image);
        TileItem entertainment = new TileItem(4, this.getString(R.string.home_entertainment_title), R.drawable.ic_entertainment, R.drawable.home_entertainment_image);
        TileItem restaurants = new TileItem(5, this.getString(R.string.home_restaurants_title), R.drawable.ic_restaurants, R.drawable.home_restaurant_image);
        TileItem history = new TileItem(6, this.getString(R.string.home_history_title), R.drawable.ic_history, R.drawable.home_history_image);
        TileItem more = new TileItem(7, this.getString(R.string.home_more_title), R.drawable.ic_more, R.drawable.home_more_image);
        return CollectionsKt.listOf(new TileItem[]{event, discounts, entertainment, restaurants, history, more});
     }
  }

  /**
   * Runs after the view is inflated, so the RecyclerView lookup finds it. The span lookup is set
   * before the manager is attached, so the first layout already uses it.
   */
  private final void setupRecyclerView() {
     GridLayoutManager layoutManager = this.getLayoutManager();
     layoutManager.setSpanSizeLookup(this.spanSizeLookup);
     ((RecyclerView)this.findCachedView(ViewIds.homeRecyclerView)).setLayoutManager(layoutManager);
     ((RecyclerView)this.findCachedView(ViewIds.homeRecyclerView)).setAdapter(this.getAdapter());
     // A new divider is added to each newly created RecyclerView, so a recreated view gets exactly
     // one.
     DividerItemDecoration divider = new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL);
     ((RecyclerView)this.findCachedView(ViewIds.homeRecyclerView)).addItemDecoration(divider);
  }

  /**
   * Called after onCreateView, which is why the RecyclerView can be looked up here.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
     super.onActivityCreated(savedInstanceState);
     this.setupRecyclerView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     View view = inflater.inflate(R.layout.fragment_home, container, false);
     return view;
  }

  /**
   * If the fragment is detached, getContext() returns null and the tap is ignored. Ids with no
   * matching case also do nothing.
   */
  @Override
  public void onTileClick(int tileId) {
     Context context = this.getContext();
     if (context != null) {
        switch(tileId) {
        case 1:
           ExternalLinks.INSTANCE.open(context, "https://shop.example/");
           break;
        case 2:
           EventsActivity.Companion.start(context);
           break;
        case 3:
           PromotionsActivity.Companion.start(context);
           break;
        case 4:
           EntertainmentActivity.Companion.start(context);
           break;
        case 5:
           RestaurantsActivity.Companion.start(context);
           break;
        case 6:
           HistoryTextActivity.Companion.start(context);
           break;
        case 7:
           MoreActivity.Companion.start(context);
        }
     }

  }

  /**
   * Static accessors that let the lazy initializers read this fragment's span counts and build its
   * tile list.
   */
  public static final int landscapeSpanCountOf(HomeFragment $this) {
     return $this.landscapeSpanCount;
  }

  public static final List homeItemsOf(HomeFragment $this) {
     return $this.buildHomeItems();
  }

  public static final int portraitSpanCountOf(HomeFragment $this) {
     return $this.portraitSpanCount;
  }

  /**
   * Both getters cast the lazy value back to its concrete type. Each returns the same instance on
   * every call.
   */
  private final TilesAdapter getAdapter() {
     return (TilesAdapter)this.adapterLazy.getValue();
  }

  private final GridLayoutManager getLayoutManager() {
     return (GridLayoutManager)this.layoutManagerLazy.getValue();
  }

  @Override
  public void onDestroyView() {
     // The layout manager outlives the view; it is detached so the next view can take it.
     ((RecyclerView)this.findCachedView(ViewIds.homeRecyclerView)).setLayoutManager(null);
     super.onDestroyView();
     // Cached views belong to the destroyed view. Clearing the cache stops the next view from
     // being handed stale references.
     this.clearViewCache();
  }

  @Override
  public void clearViewCache() {
     this.viewCache.clear();
  }

  /**
   * Example: the first call for homeRecyclerView misses the cache, searches the root view, and
   * stores the result. Later calls return the stored view without searching.
   */
  public View findCachedView(int id) {
     Map<Integer, View> cache = this.viewCache;
     View view = cache.get(id);
     if (view == null) {
        View root = this.getView();
        // Returns null when there is no view yet or the view is already gone. A null result is
        // never cached, so the search runs again on the next call.
        if (root == null) {
           return null;
        }

        View found = root.findViewById(id);
        if (found == null) {
           return null;
        }

        cache.put(id, found);
        view = found;
     }

     return view;
  }

  /** Static form of Companion.newInstance for Kotlin callers (as @JvmStatic gives). */
  public static HomeFragment newInstance() {
     return Companion.newInstance();
  }

  public static final class Companion {
     private Companion() {
     }

     /**
      * Builds a fragment with no arguments; all of its state is set up in the constructor.
      */
     public final HomeFragment newInstance() {
        return new HomeFragment();
     }

     /**
      * Only delegates to the private constructor. The static Companion field is created through it
      * with a null marker.
      */
     public Companion(DefaultConstructorMarker $constructor_marker) {
        this();
     }
  }
}
