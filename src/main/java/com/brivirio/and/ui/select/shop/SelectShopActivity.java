/*
 * Shows a searchable shop list and returns the chosen shop's id and name to the activity that
 * launched it. One ShoppingFragment is found by tag or created, placed in the container when the
 * toolbar is set up, and also serves as the search view's query listener. When the options menu is
 * built, the fragment's current query is copied back into the search view. A shop click ends the
 * activity with RESULT_OK.
 */
package com.brivirio.and.ui.select.shop;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.core.ViewIds;
import app.shop.category.ShoppingFragment;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectShopActivity extends BaseActivity implements ShoppingFragment.OnShopSelectedListener {

    /**
     * Launch helper, exposed as a static field so the static startForResult wrapper can delegate
     * to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Per-activity view cache, filled only by findCachedViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ShoppingFragment shoppingFragment;

    /**
     * Resolves the fragment once and then reuses it. A fragment the manager already holds under
     * the tag is reused, which covers one restored after re-creation, instead of a second one
     * being made; otherwise a new one is created with argument 5.
     */
    private synchronized ShoppingFragment getShoppingFragment() {
        if (shoppingFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("ShoppingFragment");
            ShoppingFragment existing = fragment instanceof ShoppingFragment ? (ShoppingFragment) fragment : null;
            // This tag must match the one passed to showFragment in setupToolbar, or a restored
            // fragment would not be found and a duplicate would be created.
            shoppingFragment = existing == null ? ShoppingFragment.Companion.newInstance(5) : existing;
        }
        return shoppingFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        setupToolbar();
    }

    private void setupToolbar() {
        ((Toolbar) findCachedViewById(ViewIds.toolbar)).setTitle(R.string.select_shop_toolbar_name);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        // mask 120: the last four parameters take their default values
        showFragment(getShoppingFragment(), "ShoppingFragment", R.id.container,
                false, android.R.anim.fade_in, android.R.anim.fade_out, 0L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // "search" is the value of Context.SEARCH_SERVICE; the manager may be null, so searchable
        // info is set only when it exists.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        SearchView searchView = (SearchView) menu.findItem(R.id.search_action).getActionView();
        // With no action view, the menu is still shown (returns true), but search is not wired up.
        if (searchView == null) {
            return true;
        }
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setQueryHint(buildSearchHint());
        // Query text events go straight to the same fragment instance that shows the list.
        searchView.setOnQueryTextListener(getShoppingFragment());
        CharSequence currentQuery = getShoppingFragment().getCurrentQuery();
        // A non-empty query kept by the fragment, for example after re-creation, is put back and
        // submitted. The view is then expanded and loses focus, so the text stays visible without
        // raising the keyboard.
        if (currentQuery.length() > 0) {
            searchView.setQuery(currentQuery, true);
            searchView.setIconified(false);
            searchView.clearFocus();
        }
        return true;
    }

    @Override
    public void onShopClicked(int id, String name) {
        Intent intent = new Intent();
        // The id and name go back under these two keys, which the caller reads in
        // onActivityResult.
        intent.putExtra("shopIdKey", id);
        intent.putExtra("shopNameKey", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the cached view, or looks it up and caches it if found; a missing id is not cached
     * and returns null.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /** Static form of Companion.launch for Kotlin callers (as @JvmStatic gives). */
    public static void startForResult(Activity activity, int requestCode) {
        // The request code is chosen by the caller and comes back unchanged with the shop result.
        Companion.launch(activity, requestCode);
    }

    public static final class Companion {
        private Companion() {}

        public final void launch(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, SelectShopActivity.class), requestCode);
        }
    }
}
