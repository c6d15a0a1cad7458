/*
 * Builds a list of six tiles, each tagged with one of the id constants, and routes the adapter's
 * click callback through onTileClick to the matching screen. The static Companion provides
 * start(context) in the same shape as the other screens' companions.
 */
package com.brivirio.and.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.TileItem;
import app.listing.TilesAdapter;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.ui.about.AboutUsActivity;
import com.brivirio.and.ui.contact.ContactActivity;
import com.brivirio.and.ui.promotions.PromotionsActivity;
import com.brivirio.and.ui.renovation.RenovationActivity;
import com.brivirio.and.ui.services.ServicesActivity;

import java.util.Arrays;

/**
 * Tiles (in list form) to the screens nothing else opens.
 */
public final class MoreActivity extends BaseActivity implements TilesAdapter.TileClickListener {
    /**
     * Single instance, so callers write MoreActivity.Companion.start(context) as they would with a
     * Kotlin companion object.
     */
    public static final Companion Companion = new Companion();

    /**
     * Tile ids must be unique and match a case in onTileClick, or a click on that tile does
     * nothing.
     */
    private static final int SERVICES = 1;
    private static final int RENOVATION = 2;
    private static final int CONTACT = 3;
    private static final int ABOUT_US = 4;
    private static final int FAVOURITE_SHOPS = 5;
    private static final int FAVOURITE_PROMOTIONS = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.more_toolbar_title);
        setSupportActionBar(toolbar);
        // All tiles share one background image and differ only in title and icon.
        int image = R.drawable.more_tile_image;
        RecyclerView list = findViewById(R.id.more_list);
        // The order in this list is the display order; the tile ids, not their positions, decide
        // the target.
        list.setAdapter(new TilesAdapter(Arrays.asList(
                new TileItem(SERVICES, getString(R.string.services_toolbar_title), R.drawable.ic_more_services, image),
                new TileItem(RENOVATION, getString(R.string.home_renovation_title), R.drawable.ic_more_renovation, image),
                new TileItem(CONTACT, getString(R.string.contact_toolbar_title), R.drawable.ic_more_contact, image),
                new TileItem(ABOUT_US, getString(R.string.about_us_toolbar_title), R.drawable.ic_more_about, image),
                new TileItem(FAVOURITE_SHOPS, getString(R.string.more_favourite_shops_title), R.drawable.ic_more_favourite_shops, image),
                new TileItem(FAVOURITE_PROMOTIONS, getString(R.string.more_favourite_promotions_title), R.drawable.ic_more_favourite_promotions, image)
        ), this, false));
    }

    @Override
    public void onTileClick(int id) {
        // Unknown ids fall through the switch and are ignored. Each target is started through its
        // own entry point, and renovation alone uses a plain Intent.
        switch (id) {
            case SERVICES:
                ServicesActivity.Companion.launch(this);
                break;
            case RENOVATION:
                startActivity(new Intent(this, RenovationActivity.class));
                break;
            case CONTACT:
                ContactActivity.Companion.start(this);
                break;
            case ABOUT_US:
                AboutUsActivity.Companion.start(this);
                break;
            case FAVOURITE_SHOPS:
                FavouriteShopsActivity.Companion.start(this);
                break;
            case FAVOURITE_PROMOTIONS:
                // true opens the promotions screen in favourites-only mode.
                PromotionsActivity.Companion.start(this, true);
                break;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts MoreActivity with an Intent that carries no extras.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, MoreActivity.class));
        }
    }
}
