/*
 * Shows a promotion in two stages: the intent's title and image appear at once, then the view
 * model loads the full record for onPromotionChanged. Loading starts right away, or after the
 * shared-element transition ends or is cancelled when the intent says one is running. The
 * favourite and map buttons act on the last loaded value and do nothing before one arrives.
 * Companion.createIntent writes the extras that the getters here read back.
 */
package com.brivirio.and.ui.promotions.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.R;
import com.brivirio.and.models.map.MapPosition;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.views.BaseImageView;

import app.data.Resource;
import app.data.ResourceStatus;
import app.model.ShopSearchFilter;
import app.util.StringExtensions;
import app.util.ViewExtensions;
import app.util2.TransitionListenerAdapter;
import shop.PromotionWithMapShop;

/**
 * One promotion: picture, title, text, favourite toggle and "show on map" for its shop.
 */
public final class PromotionDetailsActivity extends BaseActivity {

    public static final Companion Companion = new Companion();
    /** The same Companion under the name NotificationHelper and SplashActivity use. */
    public static final Companion launcher = Companion;

    /**
     * Assigned from outside before onCreate, which uses it to build the view model; the activity
     * never sets it itself.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onCreate. The button listeners are registered earlier in onCreate, but they can
     * only fire after it returns.
     */
    private PromotionDetailsViewModel viewModel;

    private int getPromotionId() {
        // Gives -1 when the extra is missing, and that value is still passed to selectPromotion
        // and setFavourite as it is.
        return getIntent().getIntExtra("promotionIdKey", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.promotion_details_toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        // The title and picture from the intent show before the details load.
        BaseImageView image = findViewById(R.id.promotion_image);
        // The name includes the promotion id so that it can match the shared view of the screen
        // that started this one.
        image.setTransitionName(getString(R.string.promotion_image_transition_name, getPromotionId()));
        String imageUrl = intent.getStringExtra("promotionImageKey");
        if (imageUrl != null) {
            BaseImageView.loadImageWithDefaults(image, imageUrl, 0, 0, 6, null);
        }
        // A placeholder until the loaded record replaces it in onPromotionChanged.
        String title = intent.getStringExtra("promotionTitleKey");
        ((TextView) findViewById(R.id.promotion_title)).setText(title == null ? "" : title);
        findViewById(R.id.favourite_button).setOnClickListener(view -> toggleFavourite());
        findViewById(R.id.map_button).setOnClickListener(view -> openMap());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PromotionDetailsViewModel.class);
        viewModel.getPromotion().observe(this, this::onPromotionChanged);
        if (intent.getBooleanExtra("hasSharedElementTransitionKey", false)) {
            // Loading waits for the enter transition, so new content does not redraw the picture
            // mid-animation.
            getWindow().getSharedElementEnterTransition().addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition still triggers the load, so the screen does not stay
                    // on the placeholder.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    viewModel.selectPromotion(getPromotionId());
                }
            });
        } else {
            viewModel.selectPromotion(getPromotionId());
        }
    }

    private PromotionWithMapShop getPromotion() {
        Resource<PromotionWithMapShop> resource = viewModel.getPromotion().getValue();
        // Null until the view model has published a Resource with data.
        return resource == null ? null : resource.getData();
    }

    private void onPromotionChanged(Resource<PromotionWithMapShop> resource) {
        if (resource == null) {
            return;
        }
        View progressBar = findViewById(R.id.progress_bar);
        // The spinner shows only while the status is LOADING and hides for every other status,
        // including a result without data.
        ViewExtensions.setVisibleIf(progressBar, resource.getStatus() == ResourceStatus.LOADING);
        PromotionWithMapShop promotion = resource.getData();
        // Without data, the intent's title and image stay as they are.
        if (promotion == null) {
            return;
        }
        ShopSearchFilter details = promotion.getPromotionDetails();
        // The loaded record replaces the placeholder image and title, and the body text goes
        // through toSpannedHtml.
        BaseImageView.loadImageWithDefaults(findViewById(R.id.promotion_image), details.getCategory(), 0, 0, 6, null);
        ((TextView) findViewById(R.id.promotion_title)).setText(details.getQuery());
        ((TextView) findViewById(R.id.promotion_content)).setText(StringExtensions.toSpannedHtml(details.getSortOrder()));
        setFavouriteIcon(promotion.isFavourite());
        // The map button shows only when the promotion's shop has a map target, and openMap checks
        // that again.
        ViewExtensions.setVisibleIf(findViewById(R.id.map_button), promotion.getMapShopNavigate() != null);
    }

    private void setFavouriteIcon(boolean favourite) {
        ((ImageView) findViewById(R.id.favourite_icon)).setImageResource(favourite ? R.drawable.ic_favourite : R.drawable.ic_favourite_borders);
    }

    // The flag is flipped on the loaded object first, so the icon changes before the database.
    private void toggleFavourite() {
        // A click before the first load does nothing. The id sent is the intent's, not one taken
        // from the loaded record.
        PromotionWithMapShop promotion = getPromotion();
        if (promotion != null) {
            promotion.setFavourite(!promotion.isFavourite());
            setFavouriteIcon(promotion.isFavourite());
            viewModel.setFavourite(getPromotionId(), promotion.isFavourite());
        }
    }

    private void openMap() {
        PromotionWithMapShop promotion = getPromotion();
        if (promotion != null && promotion.getMapShopNavigate() != null) {
            // Opens MainActivity at the shop's map position and leaves the other arguments null.
            MainActivity.Companion.start(this, null, null, new MapPosition(promotion.getMapShopNavigate()), null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * withSharedElementTransition makes the screen wait for the enter transition before it
         * loads; pass it only when starting with a scene transition that has the picture.
         */
        public final Intent createIntent(Context context, int promotionId, String title, String imageUrl, boolean withSharedElementTransition) {
            // These keys must match the ones onCreate and getPromotionId read. Title and image may
            // be null, and the screen then waits for the loaded record.
            return new Intent(context, PromotionDetailsActivity.class)
                    .putExtra("promotionIdKey", promotionId)
                    .putExtra("promotionTitleKey", title)
                    .putExtra("promotionImageKey", imageUrl)
                    .putExtra("hasSharedElementTransitionKey", withSharedElementTransition);
        }
    }
}
