/*
 * Gathers the layout ids the screens look up into one class, each a copy of the R.id value of the
 * same or a similar name. Several resources appear under two names, an upper-case constant and the
 * resource name itself, and both fields hold the same int, so either works in findViewById and
 * they compare equal. Names that differ only in case or separators, such as emptyStub and
 * empty_stub, are different resources and cannot be swapped.
 */
package app.core;

import com.brivirio.and.R;

/** View ids the screens look up, by the names they use (R.id values). */
public final class ViewIds {
    /**
     * Same value as progress_bar further down; both read R.id.progress_bar.
     */
    public static final int PROGRESS_BAR = R.id.progress_bar;
    /**
     * Same value as recycler_view further down; both read R.id.recycler_view.
     */
    public static final int RECYCLER_VIEW = R.id.recycler_view;
    public static final int about_content = R.id.about_content;
    public static final int about_state_stub = R.id.about_state_stub;
    public static final int categoriesLayout = R.id.categoriesLayout;
    public static final int categories_label = R.id.categories_label;
    public static final int categories_text = R.id.categories_text;
    public static final int categorySpinner = R.id.categorySpinner;
    public static final int collapsing_toolbar = R.id.collapsing_toolbar;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int contact_list = R.id.contact_list;
    public static final int contact_state_stub = R.id.contact_state_stub;
    public static final int contact_text = R.id.contact_text;
    /**
     * emptyStub, emptyViewStub and empty_stub are three separate resources; a screen must use the
     * one its own layout declares, or findViewById returns null.
     */
    public static final int emptyStub = R.id.emptyStub;
    public static final int emptyViewStub = R.id.emptyViewStub;
    public static final int empty_stub = R.id.empty_stub;
    /**
     * Likewise errorStub, errorViewStub and error_stub are distinct ids, as are
     * no_connection_stub, offlineStub and stubNoConnection.
     */
    public static final int errorStub = R.id.errorStub;
    public static final int errorViewStub = R.id.errorViewStub;
    public static final int error_stub = R.id.error_stub;
    public static final int event_address = R.id.event_address;
    public static final int event_photo = R.id.event_photo;
    public static final int event_title = R.id.event_title;
    public static final int fastScrollView = R.id.fastScrollView;
    public static final int favourite_button = R.id.favourite_button;
    public static final int favourites_empty_stub = R.id.favourites_empty_stub;
    public static final int filter_container = R.id.filter_container;
    public static final int filter_spinner = R.id.filter_spinner;
    public static final int header = R.id.header;
    public static final int history_list = R.id.history_list;
    public static final int homeRecyclerView = R.id.homeRecyclerView;
    public static final int map_button = R.id.map_button;
    public static final int map_view = R.id.map_view;
    public static final int navigation_progress_bar = R.id.navigation_progress_bar;
    public static final int no_connection_stub = R.id.no_connection_stub;
    public static final int no_results_stub = R.id.no_results_stub;
    public static final int offlineStub = R.id.offlineStub;
    public static final int personalEmptyStub = R.id.personalEmptyStub;
    /**
     * progressBar is a different resource from progress_bar on the next line and from
     * navigation_progress_bar.
     */
    public static final int progressBar = R.id.progressBar;
    /**
     * Duplicate of PROGRESS_BAR.
     */
    public static final int progress_bar = R.id.progress_bar;
    public static final int promotion_badge_icon = R.id.promotion_badge_icon;
    public static final int promotion_count_text = R.id.promotion_count_text;
    public static final int promotions_label_layout = R.id.promotions_label_layout;
    public static final int promotions_list = R.id.promotions_list;
    /**
     * recyclerView differs from recycler_view; homeRecyclerView is yet another id.
     */
    public static final int recyclerView = R.id.recyclerView;
    /**
     * Duplicate of RECYCLER_VIEW.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int root = R.id.root;
    public static final int rootContainer = R.id.rootContainer;
    public static final int rosetteBottomImage = R.id.rosetteBottomImage;
    public static final int rosetteLeftImage = R.id.rosetteLeftImage;
    public static final int rosetteRightImage = R.id.rosetteRightImage;
    public static final int searchEmptyStub = R.id.searchEmptyStub;
    public static final int share_layout = R.id.share_layout;
    public static final int shop_description = R.id.shop_description;
    public static final int shop_details_button = R.id.shop_details_button;
    public static final int shop_favourite_icon = R.id.shop_favourite_icon;
    public static final int shop_image = R.id.shop_image;
    public static final int shop_layout = R.id.shop_layout;
    public static final int shop_logo_image = R.id.shop_logo_image;
    public static final int shop_name = R.id.shop_name;
    public static final int shop_title = R.id.shop_title;
    public static final int shopsList = R.id.shopsList;
    public static final int stubEmptySearch = R.id.stubEmptySearch;
    public static final int stubEmptyState = R.id.stubEmptyState;
    public static final int stubFallbackError = R.id.stubFallbackError;
    public static final int stubNoConnection = R.id.stubNoConnection;
    /**
     * tabLayout and tab_layout are two resources, just as toolbar and toolbar_layout are.
     */
    public static final int tabLayout = R.id.tabLayout;
    public static final int tab_layout = R.id.tab_layout;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_layout = R.id.toolbar_layout;
    public static final int viewPager = R.id.viewPager;

    /**
     * Private so the holder is never instantiated; all members are static.
     */
    private ViewIds() {
    }
}
