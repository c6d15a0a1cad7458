/*
 * Hosts a shopping fragment under a toolbar with search. onCreate inflates the layout and logs an
 * analytics event, and setupViews sets the toolbar and shows the fragment in the container with
 * fade animations. The fragment is resolved lazily. It reuses one already registered under the tag
 * "ShoppingFragment", so a recreated activity does not add a second copy. The same instance also
 * receives the search view's query text events, which are wired up in onCreateOptionsMenu.
 */
package com.brivirio.and.ui.entertainment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;

import app.util2.Analytics;

import app.core.ViewIds;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.shop.category.ShoppingFragment;

public final class EntertainmentActivity extends BaseActivity {

    /**
     * Resolved on the first getValue; setupViews and the options menu both read this one instance.
     */
    private final Lazy shoppingFragment;

    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, EntertainmentActivity.class));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Serves the view from the cache or from findViewById. Only non-null results are cached, so a
     * missing id returns null on every call.
     */
    public View getCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    private final ShoppingFragment getShoppingFragment() {
        return (ShoppingFragment) this.shoppingFragment.getValue();
    }

    public EntertainmentActivity() {
        // Reuses a fragment already attached under the tag, otherwise creates a new one.
        final class ShoppingFragmentInitializer extends Lambda<ShoppingFragment> implements Function0<ShoppingFragment> {
            @Override
            public final ShoppingFragment invoke() {
                Fragment fragment = EntertainmentActivity.this.getSupportFragmentManager().findFragmentByTag("ShoppingFragment");
                ShoppingFragment existing;
                if (fragment instanceof ShoppingFragment) {
                    existing = (ShoppingFragment) fragment;
                } else {
                    existing = null;
                }
                // A new instance is created only when no fragment has the tag, or the one found is
                // of another type.
                return existing == null ? ShoppingFragment.Companion.newInstance(3) : existing;
            }

            ShoppingFragmentInitializer() {
                super(0);
            }
        }
        shoppingFragment = LazyKt.lazy(new ShoppingFragmentInitializer());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_entertainment);
        Analytics.instance.logEvent(this, "ROZRYWKA");
        setupViews();
    }

    private final void setupViews() {
        ((Toolbar) getCachedView(ViewIds.toolbar)).setTitle(R.string.enterteinment_toolbar_title);
        setSupportActionBar((Toolbar) getCachedView(ViewIds.toolbar));
        // This tag must match the one the lazy initializer searches for, or recreation would add a
        // fresh fragment instead of reusing the restored one.
        showFragment(getShoppingFragment(), "ShoppingFragment", R.id.container, false, android.R.anim.fade_in, android.R.anim.fade_out, 0L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService("search");
        SearchView searchView = (SearchView) menu.findItem(R.id.search_action).getActionView();
        // With no action view, the menu is still shown but search is not wired up.
        if (searchView == null) {
            return true;
        }
        // If the search service is unavailable, the searchable info is skipped, but the hint and
        // listener are still set.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setQueryHint(buildSearchHint());
        // Query text events go straight to the shopping fragment, which serves as the listener.
        searchView.setOnQueryTextListener(getShoppingFragment());
        return true;
    }
}
