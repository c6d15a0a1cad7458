/*
 * Hosts one ShoppingFragment created with 4 under the tag ShoppingFragment, and wires the
 * toolbar's search box to that same fragment. getShoppingFragment caches the instance so onCreate
 * and onCreateOptionsMenu reach the fragment on screen.
 */
package com.brivirio.and.ui.restaurants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;

import app.shop.category.ShoppingFragment;

/**
 * Searchable list of the restaurants (ShoppingFragment type 4, category 13).
 */
public final class RestaurantsActivity extends BaseActivity {

    /**
     * Lets callers write RestaurantsActivity.Companion.start(context), as they would from Kotlin.
     */
    public static final Companion Companion = new Companion();

    private ShoppingFragment shoppingFragment;

    private ShoppingFragment getShoppingFragment() {
        // Null only until the first call, which onCreate makes.
        if (shoppingFragment == null) {
            // A fragment restored under the tag is reused.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("ShoppingFragment");
            shoppingFragment = fragment instanceof ShoppingFragment ? (ShoppingFragment) fragment
                    : ShoppingFragment.Companion.newInstance(4);
        }
        return shoppingFragment;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_entertainment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.restaurants_toolbar_title);
        setSupportActionBar(toolbar);
        // Must use the same tag string getShoppingFragment searches for; with a different tag each
        // recreation would build a fresh fragment.
        showFragment(getShoppingFragment(), "ShoppingFragment", R.id.container, false, android.R.anim.fade_in, android.R.anim.fade_out, 0L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_action).getActionView();
        if (searchView != null) {
            searchView.setQueryHint(buildSearchHint());
            // The fragment acts as the query listener, so search text goes to the list already
            // shown; a missing action view leaves search unwired.
            searchView.setOnQueryTextListener(getShoppingFragment());
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, RestaurantsActivity.class));
        }
    }
}
