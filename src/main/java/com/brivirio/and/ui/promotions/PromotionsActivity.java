/*
 * Reads the favourites flag from the launch intent to choose the toolbar title and to configure a
 * single PromotionsFragment. That fragment is shown under a fixed tag and also listens to the
 * search view. getPromotionsFragment caches it, so onCreate and onCreateOptionsMenu work on the
 * same instance.
 */
package com.brivirio.and.ui.promotions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;

import app.ui.promotions.PromotionsFragment;

/**
 * Hosts PromotionsFragment (all promotions, or the favourites when the intent asks) with a search
 * menu.
 */
public final class PromotionsActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * Null until getPromotionsFragment first runs.
     */
    private PromotionsFragment promotionsFragment;

    private boolean isFavouriteOnly() {
        // A missing extra means all promotions.
        return getIntent().getBooleanExtra("isFavouriteOnlyKey", false);
    }

    private PromotionsFragment getPromotionsFragment() {
        if (promotionsFragment == null) {
            // A fragment restored under the tag is reused.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("PromotionsFragment");
            promotionsFragment = fragment instanceof PromotionsFragment ? (PromotionsFragment) fragment
                    : PromotionsFragment.Companion.newInstance(isFavouriteOnly());
        }
        return promotionsFragment;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_entertainment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(isFavouriteOnly() ? R.string.favourite_promotions_toolbar_title : R.string.promotions_toolbar_title);
        setSupportActionBar(toolbar);
        // The tag must match the one getPromotionsFragment looks up, or a restored fragment would
        // not be found.
        showFragment(getPromotionsFragment(), "PromotionsFragment", R.id.container, false, android.R.anim.fade_in, android.R.anim.fade_out, 0L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_action).getActionView();
        if (searchView == null) {
            // Without an action view the menu still shows, but no search is wired.
            return true;
        }
        searchView.setQueryHint(buildSearchHint());
        searchView.setOnQueryTextListener(getPromotionsFragment());
        // A query the fragment still holds, e.g. after recreation, is put back.
        String currentQuery = getPromotionsFragment().currentQuery();
        // currentQuery() must not return null here, since length() is called on it. An empty query
        // leaves the search view collapsed.
        if (currentQuery.length() > 0) {
            // true submits the restored query, so the fragment's listener runs on it again;
            // clearFocus then takes focus off the expanded field.
            searchView.setQuery(currentQuery, true);
            searchView.setIconified(false);
            searchView.clearFocus();
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // Defaults to the full list.
            start(context, false);
        }

        public final void start(Context context, boolean favouriteOnly) {
            context.startActivity(new Intent(context, PromotionsActivity.class).putExtra("isFavouriteOnlyKey", favouriteOnly));
        }
    }
}
