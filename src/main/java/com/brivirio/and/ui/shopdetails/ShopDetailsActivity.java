/*
 * Shows one shop's details screen. The title and logo come from intent extras and are drawn at
 * once; the full shop record and its promotions then arrive through a view model's LiveData and
 * fill the rest of the screen. When the screen opens with a shared-element transition, loading
 * waits until that transition ends or is cancelled; otherwise onStart starts it. The favourite and
 * map buttons work from the shop state held in the current LiveData value, and tapping a promotion
 * opens its details screen with a shared image. Views are found once and then kept in a map.
 */
package com.brivirio.and.ui.shopdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.entity.ShopEntity;
import app.util2.AddressFormatter;
import app.util2.Analytics;
import app.util2.TransitionListenerAdapter;
import app.listing.PromotionAdapter;
import app.listing.PromotionItem;
import timber.log.Timber;
import app.model.ShopScreenState;
import app.util.StringExtensions;
import app.util.ViewExtensions;
import app.shopdetails.ShopDetailsViewModel;

import com.google.android.material.card.MaterialCardView;
import com.brivirio.and.R;
import com.brivirio.and.models.map.MapPosition;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;
import com.brivirio.and.views.BaseImageView;
import com.brivirio.and.views.ManuProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShopDetailsActivity extends BaseActivity
  implements PromotionAdapter.PromotionClickListener {

  /**
   * Single holder of createIntent, which builds the intent whose extras this activity reads back.
   */
  public static final ShopDetailsActivity.Companion Companion = new ShopDetailsActivity.Companion();
  /**
   * Must be assigned before the first getViewModel call, because the lazy view model reads it at
   * that moment, and initViews makes that call during onCreate.
   */
  public ViewModelProvider.Factory viewModelFactory;
  /**
   * Built on first access and scoped to this activity through ViewModelProvider, so later calls
   * return the same view model.
   */
  private final Lazy<ShopDetailsViewModel> viewModelLazy = LazyKt.lazy(
          () -> new ViewModelProvider(this, getViewModelFactory()).get(ShopDetailsViewModel.class));
  /**
   * Starts with an empty list; updatePromotions replaces its items through submitItems.
   */
  private final Lazy<PromotionAdapter> adapterLazy = LazyKt.lazy(
          () -> new PromotionAdapter(new ArrayList<>(), this));
  /**
   * Maps layout ids to views already found; filled only by findCachedView.
   */
  private Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Gives -1 when the extra is missing, and that value is passed unchanged to selectShop.
   */
  private final int getShopId() {
      return this.getIntent().getIntExtra("shopIdKey", -1);
  }

  private final ShopDetailsViewModel getViewModel() {
     return this.viewModelLazy.getValue();
  }

  /**
   * A null resource or null data leaves the adapter and label untouched, so a loading or error
   * value without data keeps the last shown list; an empty list hides the promotions label card.
   */
  private final void updatePromotions(Resource<List<PromotionItem>> resource) {
      if (resource != null) {
          List list = (List)resource.getData();
          if (list != null) {
              MaterialCardView labelLayout = (MaterialCardView)this.findCachedView(ViewIds.promotions_label_layout);
              ViewExtensions.setVisibleIf((View)labelLayout, !list.isEmpty());
              this.getAdapter().submitItems(list);
          }
      }
  }

   private final PromotionAdapter getAdapter() {
      return this.adapterLazy.getValue();
   }

   /**
    * Filled heart for a favourite shop, outlined heart otherwise.
    */
   private final void setFavouriteIcon(boolean favourite) {
      ImageView icon = (ImageView)this.findCachedView(ViewIds.shop_favourite_icon);
      int iconRes;
      if (favourite) {
         iconRes = R.drawable.ic_favourite;
      } else {
         iconRes = R.drawable.ic_favourite_borders;
      }
      icon.setImageResource(iconRes);
   }

   /**
    * Changes the selected flag directly on the state object inside the current LiveData value,
    * without posting a new value, then redraws the icon and passes the new flag to the view model.
    * Does nothing before shop data has arrived.
    */
   private final void toggleFavourite() {
        ShopScreenState state = null;
        Resource<ShopScreenState> resource = (Resource)this.getViewModel().getShopDetails().getValue();
        if (resource != null) {
            state = (ShopScreenState)resource.getData();
        }
        if (state != null) {
            state.setSelected(!state.isSelected());

            this.setFavouriteIcon(state.isSelected());
            this.getViewModel().setShopFavorite(state.getShop().getShopId(), state.isSelected());
       }
    }

  /**
   * Opens the main screen positioned at this shop on the map; does nothing until state with a shop
   * is loaded.
   */
  private final void openMap() {
      ShopScreenState state = null;

        Resource<ShopScreenState> resource = (Resource<ShopScreenState>)this.getViewModel().getShopDetails().getValue();
        if (resource != null) {
            state = (ShopScreenState)resource.getData();
        }
        if (state != null) {
             ShopEntity shop = state.getShop();
             if(shop != null)
             // mask 22: the unset arguments take their defaults
             MainActivity.Companion.start(this, null, null, new MapPosition(shop), null);
        }
    }

   /**
    * Needs the layout already set, since every view comes from findCachedView. Title and logo are
    * drawn from extras before any data loads, so the shared elements have content during the enter
    * transition.
    */
   private final void initViews() {
      this.enableLightStatusBar();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         this.makeStatusBarTransparent();
      }
      Intent intent = getIntent();

      ((Toolbar)this.findCachedView(ViewIds.toolbar)).setTitle(R.string.shop_details_toolbar);
      this.setSupportActionBar((Toolbar)this.findCachedView(ViewIds.toolbar));
      BaseImageView logoImage = (BaseImageView)this.findCachedView(ViewIds.shop_logo_image);
       // A missing image extra becomes an empty string before being handed to the image loader.
       String str = intent.getStringExtra("shopImageKey");
       if(str == null)
           str = "";
      // mask 6: default width and height
      BaseImageView.loadImageWithDefaults(logoImage, str, 0, 0, 6, null);
      TextView titleView = (TextView)this.findCachedView(ViewIds.shop_title);
      // A missing title extra is shown as an empty title.
      String str1 = intent.getStringExtra("shopTitleKey");
      if(str1 == null)
          str1 = "";
      titleView.setText(str1);
      ((BaseImageView)this.findCachedView(ViewIds.shop_logo_image)).setTransitionName(this.getString(R.string.shop_image_transition_name, new Object[]{this.getShopId()}));
      ((TextView)this.findCachedView(ViewIds.shop_title)).setTransitionName(this.getString(R.string.shop_title_transition_name, new Object[]{this.getShopId()}));
      ((RecyclerView)this.findCachedView(ViewIds.promotions_list)).setAdapter(this.getAdapter());

      ((FrameLayout)this.findCachedView(ViewIds.favourite_button)).setOnClickListener(view -> {
          this.toggleFavourite();
      });
      ((FrameLayout)this.findCachedView(ViewIds.map_button)).setOnClickListener(view -> {
          this.openMap();
      });
      // Both observers are tied to this activity's lifecycle, so they stop with it.
      this.getViewModel().getShopDetails().observe(this, value -> {
          this.onShopDetailsChanged((Resource<ShopScreenState>)value);
      });
      this.getViewModel().getShopList().observe(this, value -> {
          this.updatePromotions((Resource<List<PromotionItem>>)value);
       });
      // Ending or cancelling the transition selects the shop. Both remove the extra, so a
      // later onStart loads the shop itself instead of waiting for a transition that will not run
      // again.
      this.getWindow().getSharedElementEnterTransition().addListener(new TransitionListenerAdapter() {
         @Override
         public void onTransitionCancel(Transition transition) {
           // Removing the extra changes the intent that onStart checks, so returning to this
           // screen later loads the shop directly.
           intent.removeExtra("hasSharedElementTransitionKey");
           ShopDetailsActivity.this.getViewModel().selectShop(ShopDetailsActivity.this.getShopId());
         }

         @Override
         public void onTransitionEnd(Transition transition) {
           intent.removeExtra("hasSharedElementTransitionKey");
           ShopDetailsActivity.this.getViewModel().selectShop(ShopDetailsActivity.this.getShopId());
         }
      });
      this.runAfterFirstDraw();
   }

   /**
    * LOADING and SUCCESS differ only in whether the progress bar is shown or gone. Both redraw the
    * shop when data is present, so cached data appears while a refresh runs. ERROR only hides the
    * progress bar and leaves whatever is shown.
    */
   private final void onShopDetailsChanged(Resource<ShopScreenState> resource) {
      ResourceStatus status = resource != null ? resource.getStatus() : null;
      if (status == null) {
         return;
      }
      switch (status) {
         case LOADING: {
            ManuProgressBar progressBar = (ManuProgressBar)this.findCachedView(ViewIds.progress_bar);
            ViewExtensions.setVisible((View)progressBar);
            if (resource.getData() != null) {
               this.updateShopInfo();
            }
            break;
         }
         case SUCCESS: {
            ManuProgressBar progressBar = (ManuProgressBar)this.findCachedView(ViewIds.progress_bar);
            ViewExtensions.setGone((View)progressBar);
            if (resource.getData() != null) {
               this.updateShopInfo();
            }
            break;
         }
         case ERROR: {
            ManuProgressBar progressBar = (ManuProgressBar)this.findCachedView(ViewIds.progress_bar);
            ViewExtensions.setGone((View)progressBar);
            break;
         }
         default:
            break;
      }
   }

   /**
    * Reads the current LiveData value rather than taking a parameter. This shows the header,
    * category and description views and sets the favourite icon. It also fills the categories and
    * contact text.
    */
   private final void updateShopInfo() {
        ShopScreenState state = null;

      Resource<ShopScreenState>  resource = (Resource<ShopScreenState>)this.getViewModel().getShopDetails().getValue();
      if (resource != null) {
            state = (ShopScreenState)resource.getData();
        }
      if (state != null) {
            Timber.d("Showing shop: " + state);

            final ShopEntity shop = state.getShop();
            ConstraintLayout header = (ConstraintLayout)this.findCachedView(ViewIds.header);
            ViewExtensions.setVisible((View)header);
            TextView textView = (TextView)this.findCachedView(ViewIds.categories_label);
            ViewExtensions.setVisible((View)textView);
            textView = (TextView)this.findCachedView(ViewIds.shop_description);
            ViewExtensions.setVisible((View)textView);

               final boolean selected = state.isSelected();
            this.setFavouriteIcon(selected);

            StringBuilder stringBuilder = new StringBuilder();

            // Joins category names with a comma and space; for example, names Food and Cafe give
            // "Food, Cafe", and no categories give an empty string.
            int range = state.getCategories().size();
            for(int i = 0; i < range; i++) {
                if(i > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(state.getCategories().get(i).getName());
            }

               ((TextView) this.findCachedView(ViewIds.categories_text)).setText(stringBuilder.toString());

            // Combines phone, email and website into one text; the contact view is hidden when
            // that text is empty.
            CharSequence text = AddressFormatter.instance.formatContactInfo(shop.getPhone(), shop.getEmail(), shop.getWww(), this);

            ((TextView) this.findCachedView(ViewIds.contact_text))
                     .setText(text);
            TextView contactText = (TextView)this.findCachedView(ViewIds.contact_text);
            ViewExtensions.setVisibleIf((View)contactText, text.length() > 0);
            // The description is treated as HTML. When it is empty, the view keeps whatever text
            // it already had.
            String description = shop.getDescription();

             if (description.length() > 0) {
                  ((TextView)this.findCachedView(ViewIds.shop_description)).setText(StringExtensions.toSpannedHtml(description));
            }
      }
   }

   public final ViewModelProvider.Factory getViewModelFactory() {
      return this.viewModelFactory;
   }

   /**
    * The analytics event is logged only when a title extra is present, and it is logged on every
    * creation, including recreation.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      this.setContentView(R.layout.activity_shop_details);
       String title = getIntent().getStringExtra("shopTitleKey");

      if (title != null) {
          Analytics.instance.logEventWithTitle(this, title, "ZAKUPY_I_ROZRYWKA_SZCZEGOLY");
      }

      this.initViews();
   }

   /**
    * Runs on every start, so the shop reloads each time the user returns to the screen, unless the
    * transition flag is still set and the enter-transition listener has not yet cleared it.
    */
   @Override
   protected void onStart() {
      super.onStart();
      if (!this.getIntent().getBooleanExtra("hasSharedElementTransitionKey", false)) {
        this.getViewModel().selectShop(this.getShopId());
      }
   }

   /**
    * Passes the system bar elements plus the tapped promotion image, under its own transition
    * name, as shared elements for the scene transition into the promotion details screen.
    */
   @Override
   public void onPromotionClick(PromotionItem item, BaseImageView image) {
      List sharedElements = this.collectSystemBarElements();
      Pair imagePair = Pair.create(image, image.getTransitionName());
      sharedElements.add(imagePair);
      // The list is turned into an array because makeSceneTransitionAnimation takes varargs pairs.
      Pair[] pairs = (Pair[])sharedElements.toArray(new Pair[0]);
      ActivityOptionsCompat options  = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Arrays.copyOf(pairs, pairs.length));
      // mask 16: the transition flag takes its default
      this.startActivity(PromotionDetailsActivity.Companion.createIntent((Context)this, item.getId(), item.getTitle(), item.getPhoto(), false), options.toBundle());
   }

   /**
    * Views that are not found are not stored, so a later call for the same id tries findViewById
    * again; a found view is returned from the map afterwards without another lookup.
    */
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   public static final class Companion {
      /**
       * Puts the four extras this activity reads: shopIdKey feeds getShopId, the title and image
       * keys are read by initViews, and hasSharedElementTransitionKey decides whether onStart
       * loads at once or waits for the transition.
       */
      public static Intent createIntent(Context context, int shopId, String shopTitle, String shopImageUrl, boolean withSharedElementTransition) {
         Intent intent = new Intent(context, ShopDetailsActivity.class);
         intent.putExtra("shopIdKey", shopId);
         intent.putExtra("shopTitleKey", shopTitle);
         intent.putExtra("shopImageKey", shopImageUrl);
         intent.putExtra("hasSharedElementTransitionKey", withSharedElementTransition);

         return intent;
      }

      /**
       * Private, so the static Companion field is the only instance.
       */
      private Companion() {
      }
   }
}
