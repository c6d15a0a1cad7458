/*
 * Hosts four tabbed fragments (home, map, shopping, opening hours) behind a bottom navigation bar,
 * plus a slide-in route panel over the map for picking start and end shops. The selected tab lives
 * in MainViewModel.selectedTag. Bottom-bar taps, launch extras and the retained view model all
 * write that tag, and its observer swaps the fragment, toolbar title, bar selection and options
 * menu together. A route search goes from the panel's text fields through searchRoute to the view
 * model, and the observed searchResults come back through showRoute to the map fragment. Shop and
 * category pickers report back through onActivityResult using the companion's request codes.
 */
package com.brivirio.and.ui.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brivirio.and.R
import com.brivirio.and.models.map.MapPosition
import com.brivirio.and.models.map.ServiceMapPositions
import com.brivirio.and.ui.BaseActivity
import com.brivirio.and.ui.select.category.SelectCategoryActivity
import com.brivirio.and.ui.select.shop.SelectShopActivity
import com.brivirio.and.views.ManuProgressBar
import app.core.BaseFragment
import app.data.Resource
import app.home.HomeFragment
import app.hours.ui.OpenHourFragment
import app.legend.LegendDialog
import timber.log.Timber
import app.map.MapFragment
import app.model.MapSearchResults
import app.shop.category.ShoppingFragment
import app.ui.main.MainViewModel
import app.util.setVisibleIf
import app.util2.Analytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    // Must be assigned before anything reads viewModel, which first happens in onCreate when
    // setupNavigation registers its observers.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Lazy so the provider is built only after injection. ViewModelProvider returns the same
    // MainViewModel across configuration changes, so selectedTag survives rotation and
    // setupNavigation falls back to its initial tag only when that value is null.
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java) }

    // Created as a field initializer because result launchers must be registered before the
    // activity reaches the STARTED state.
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> }

    // Each fragment is looked up by tag first, so after recreation the instance restored by the
    // fragment manager is reused and no second copy is added. These tag strings must match the
    // ones used in setupCurrentFragment, selectBottomNavItem and onCreateOptionsMenu.
    private val mapFragment: MapFragment by lazy {
        (supportFragmentManager.findFragmentByTag("MapFragment") as? MapFragment) ?: MapFragment.companion.createFragment()
    }

    // Also acts as the search view's query listener in onCreateOptionsMenu, so it must be the same
    // instance the container shows.
    private val shoppingFragment: ShoppingFragment by lazy {
        (supportFragmentManager.findFragmentByTag("ShoppingFragment") as? ShoppingFragment)
            ?: ShoppingFragment.newInstance(1)
    }

    private val homeFragment: HomeFragment by lazy {
        (supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment) ?: HomeFragment.newInstance()
    }

    private val openHourFragment: OpenHourFragment by lazy {
        (supportFragmentManager.findFragmentByTag("OpenHourFragment") as? OpenHourFragment)
            ?: OpenHourFragment.newInstance()
    }

    // Used by toggleNavigation to slide the route panel in and out from the top edge at the
    // platform's medium animation duration.
    private val slideTransition by lazy {
        Slide(Gravity.TOP).apply {
            duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            interpolator = LinearInterpolator()
            // Passing true excludes every ManuProgressBar from the slide, so progress bars inside
            // the container change state without moving.
            excludeTarget(ManuProgressBar::class.java, true)
        }
    }

    // Built once and fed every touch on map_navigation from setupNavigation.
    private val gestureDetector by lazy { GestureDetectorCompat(this, FlingGestureListener(this)) }

    companion object {
        /**
         * Request codes for the shop pickers; onActivityResult uses them to tell which text field
         * receives the chosen shop name.
         */
        const val REQUEST_CODE_FROM = 1324
        const val REQUEST_CODE_TO = 1325
        /**
         * onActivityResult applies category and service results only under this code.
         */
        const val REQUEST_CODE_CATEGORY = 53

        /**
         * Passed to getErrorDialog in checkPlayServices; onActivityResult has no branch for it, so
         * only super sees that result.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 1326

        /**
         * Builds the intent without starting it and attaches only the caller tag, so the opened
         * screen falls back to the retained or initial tab.
         */
        fun createIntent(context: Context, calledFrom: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("startsFromKey", calledFrom)
            return intent
        }

        /**
         * Each extra is attached only when non-null. setupNavigation checks them in a fixed order:
         * shop position, then service positions, then fragment tag. If both a shop position and a
         * tag are passed, only the shop position is applied and the map tab opens.
         */
        fun start(
            context: Context,
            startFrom: Class<out Activity>? = null,
            currentFragmentTag: String? = null,
            shopMapPositions: MapPosition? = null,
            serviceMapPositions: ServiceMapPositions? = null
        ) {
            val intent = Intent(context, MainActivity::class.java).apply {
                // Stores the simple class name, e.g. "SelectShopActivity", not the full class.
                startFrom?.let { putExtra("startsFromKey", it.simpleName) }
                currentFragmentTag?.let { putExtra("currentFragmentKey", it) }
                shopMapPositions?.let { putExtra("shopMapPositionKey", it) }
                serviceMapPositions?.let { putExtra("serviceMapPositionsKey", it) }
            }
            context.startActivity(intent)
        }
    }

    // region LifeCycle

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // return without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
        // Runs on every onCreate, including recreation, so the prompt is launched again each time
        // notifications are still disabled.
        if (!areNotificationsEnabled) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun checkPlayServices() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        // Only these three user-fixable states get a dialog. SUCCESS and every other code show
        // nothing, and the safe call skips a null dialog. Running from onResume rechecks after the
        // user comes back, for example from updating the services.
        if (result in listOf(
                ConnectionResult.SERVICE_MISSING,
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
                ConnectionResult.SERVICE_DISABLED
            )
        ) googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST)?.show()
    }

    // Order matters: super first, then setContentView before any synthetic view access, then
    // restoring the panel so its saved visibility can choose the start tab.
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() is called savedInstanceState: $savedInstanceState")
        super.onCreate(savedInstanceState)

        requestNotificationPermission()

        setContentView(R.layout.activity_main)

        // Stays false on a fresh launch, so the fallback tab is home. A panel saved as open picks
        // the map.
        var navigationVisible = false
        savedInstanceState?.let {
            navigationFrom.text = savedInstanceState.getString("navigationViewFromKey", "")
            navigationTo.text = savedInstanceState.getString("navigationViewToKey", "")
            navigationVisible = savedInstanceState.getBoolean("navigationViewVisibleKey", false)
            map_navigation.setVisibleIf(navigationVisible)
        }
        // The fallback tab is used only if no launch extra applies and the retained view model has
        // no tag yet.
        setupNavigation(if (navigationVisible) "MapFragment" else "HomeFragment")
        viewModel.stopObserving()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)

        // The visible actions depend on the selected tag. setupCurrentFragment calls
        // invalidateOptionsMenu on every tab change, so this menu is rebuilt for the new screen.
        val currentFragmentTag = viewModel.selectedTag.value
        // The search action shows only on the shopping tab, so the SearchView is set up only then.
        val shoppingSearchItem = menu.findItem(R.id.search_action)
        val isShoppingTagSelected = currentFragmentTag == "ShoppingFragment"
        shoppingSearchItem.isVisible = isShoppingTagSelected
        if (isShoppingTagSelected) {
            // Either service or action view may be null. Searchable info is attached only when
            // both exist, while the hint and listener need just the view.
            val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager?
            val searchView = shoppingSearchItem.actionView as SearchView?
            if (searchManager != null && searchView != null) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            }
            if (searchView != null) {
                searchView.queryHint = buildSearchHint()
                searchView.setOnQueryTextListener(shoppingFragment)

                // Restores the shopping fragment's last query after each menu rebuild. setQuery
                // with submit true passes it to the listener again, isIconified false keeps the
                // field expanded, and clearFocus keeps the keyboard down.
                val currentQuery = shoppingFragment.currentQuery
                if (currentQuery.isNotEmpty()) {
                    searchView.setQuery(currentQuery, true)
                    searchView.isIconified = false
                    searchView.clearFocus()
                }
            }
        }

        val navigateItem = menu.findItem(R.id.navigate_action)
        val legendItem = menu.findItem(R.id.legend_action)
        val categoryItem = menu.findItem(R.id.category_action)
        // Navigate, legend and category actions appear only while the map tab is selected.
        val isMapTagSelected = currentFragmentTag == "MapFragment"
        navigateItem.isVisible = isMapTagSelected
        legendItem.isVisible = isMapTagSelected
        categoryItem.isVisible = isMapTagSelected
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // let { true } runs the action and then reports the item as handled.
            R.id.navigate_action -> toggleNavigation().let { true }
            R.id.legend_action -> showLegend().let { true }
            R.id.category_action -> openCategorySelection().let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        checkPlayServices()
    }

    // Each block reacts only to its own request code and a non-cancelled result. A null intent
    // ends the method early. Both shop pickers read the chosen name from shopNameKey.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FROM && resultCode != Activity.RESULT_CANCELED) {
            data ?: return
            navigationFrom.text = data.getStringExtra("shopNameKey")
        }
        if (requestCode == REQUEST_CODE_TO && resultCode != Activity.RESULT_CANCELED) {
            data ?: return
            navigationTo.text = data.getStringExtra("shopNameKey")
        }
        if (requestCode == REQUEST_CODE_CATEGORY && resultCode != Activity.RESULT_CANCELED) {
            // A category result may carry a shop category id, service positions or both, and each
            // present one is applied to the map. The -1 default is never used because hasExtra is
            // checked first.
            if (data != null && data.hasExtra("selectedShopCategoryIdKey")) {
                val categoryId = data.getIntExtra("selectedShopCategoryIdKey", -1)
                mapFragment.setFloorFilter(categoryId)
            }
            if (data != null && data.hasExtra("selectedServiceCategoryKey")) {
                val serviceMapPositions = data.getParcelableExtra<ServiceMapPositions>("selectedServiceCategoryKey")
                serviceMapPositions?.let { mapFragment.setServicePositions(it) }
            }
        }
    }

    // Back closes an open route panel first; only a second press leaves the screen.
    override fun onBackPressed() {
        if (map_navigation.isShown) {
            toggleNavigation()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // isShown is true only if the panel and all its ancestors are visible, so this saves what
        // was on screen. The keys must match those read in onCreate.
        outState.putBoolean("navigationViewVisibleKey", map_navigation.isShown)
        outState.putString("navigationViewFromKey", navigationFrom.text.toString())
        outState.putString("navigationViewToKey", navigationTo.text.toString())
        super.onSaveInstanceState(outState)
    }

    // endregion

    // region navigation

    /** Otwiera okno wyboru Shopu od */
    private fun openShopSelectionFrom() = SelectShopActivity.startForResult(this, REQUEST_CODE_FROM)

    /** Otwiera okno wyboru Shopu do */
    private fun openShopSelectionTo() = SelectShopActivity.startForResult(this, REQUEST_CODE_TO)

    // The selected From/To icon becomes navigate's third argument. setupNavigation selects From by
    // default.
    private fun isFromTabSelected(): Boolean = navigationFromIcon.isSelected

    // Null data (nothing loaded yet) is ignored. Each end needs at least one match, or an error
    // dialog ends the method. Otherwise the fields are cleared, the panel is hidden, and every
    // match is turned into a MapPosition for the map.
    private fun showRoute(results: Resource<MapSearchResults>) {
        val searchResults = results.data ?: return
        if (searchResults.from.firstOrNull() == null) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.no_start_shop)
                .setPositiveButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()
            return
        }

        if (searchResults.to.firstOrNull() == null) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.no_end_shop)
                .setPositiveButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()
            return
        }

        // Cleared after a successful search, so the next search and any saved state start empty.
        navigationFrom.text = ""
        navigationTo.text = ""

        //  Schować nawigację
        if (map_navigation.isShown) toggleNavigation()

        mapFragment.navigate(
            searchResults.from.map { MapPosition(it) },
            searchResults.to.map { MapPosition(it) },
            isFromTabSelected()
        )
    }

    // Checks in order: empty start, empty end, identical names. Only when all pass does it search.
    // For example, "A" to "A" stops at the third check.
    private fun searchRoute() {
        val startPoint = navigationFrom.text.toString()
        if (startPoint.isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.no_start_point)
                .setPositiveButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()
            return
        }

        val endPoint = navigationTo.text.toString()
        if (endPoint.isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.no_end_point)
                .setPositiveButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()
            return
        }

        // Exact string comparison, so names that differ only in letter case pass through.
        if (startPoint == endPoint) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.no_end_shop)
                .setPositiveButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()
            return
        }

        viewModel.searchByShopNames(startPoint, endPoint)
    }

    private fun selectFromTab() {
        // From and To are kept mutually exclusive: each tab handler sets one icon and clears the
        // other.
        navigationFromIcon.isSelected = true
        navigationToIcon.isSelected = false
    }

    private fun selectToTab() {
        navigationFromIcon.isSelected = false
        navigationToIcon.isSelected = true
    }

    /** Pozwala na prosty switch kontener->fragmen (recreate view) */
    private fun setupCurrentFragment(newFragmentTag: String) {
        Timber.d("setupCurrentFragment() is called newFragmentTag: $newFragmentTag")

        // An unknown tag leaves currentFragment null, so the method returns before touching the
        // bar, title, menu or container.
        var currentFragment: BaseFragment? = null
        var currentFragmentTitle = ""
        when (newFragmentTag) {
            "HomeFragment" -> {
                currentFragment = homeFragment
                currentFragmentTitle = getString(R.string.home_fragment_toolbar_title)
            }
            "MapFragment" -> {
                currentFragment = mapFragment
                currentFragmentTitle = getString(R.string.map_fragment_toolbar_title)
            }
            "ShoppingFragment" -> {
                currentFragment = shoppingFragment
                currentFragmentTitle = getString(R.string.shopping_fragment_toolbar_title)
            }
            "OpenHourFragment" -> {
                currentFragment = openHourFragment
                currentFragmentTitle = getString(R.string.open_hour_fragment_toolbar_title)
            }
        }
        if (currentFragment == null) return

        // The bar, title and menu are updated before the fragment swap, so the toolbar matches the
        // new tab right away.
        selectBottomNavItem(newFragmentTag)
        toolbar.title = currentFragmentTitle
        // Makes onCreateOptionsMenu run again, so the action visibility follows the new tag.
        invalidateOptionsMenu()

        showFragment(
            currentFragment,
            newFragmentTag,
            containerViewId = R.id.container,
            delay = 200L
        )
    }

    // endregion

    // region private utils

    private fun setupNavigation(initialTag: String) {
        // Observers are bound to this activity's lifecycle and registered again on each onCreate.
        // LiveData delivers the current value on start, so a retained selectedTag shows its
        // fragment again after recreation.
        viewModel.searchResults.observe(this) {
            it?.let { showRoute(it) }
        }

        viewModel.selectedTag.observe(this) {
            if (it != null) setupCurrentFragment(it)
        }

        // Sprawdzenie czy activity zostało wywołane z konkretnymi parametrami
        if (intent.hasExtra("shopMapPositionKey")) {
            val shopPosition = intent.getParcelableExtra<MapPosition>("shopMapPositionKey")
            shopPosition?.let { mapFragment.goToPosition(it) }
            viewModel.setSelectedTag("MapFragment")
            intent.removeExtra("shopMapPositionKey")
        } else if (intent.hasExtra("serviceMapPositionsKey")) {
            val servicePositions = intent.getParcelableExtra<ServiceMapPositions>("serviceMapPositionsKey")
            servicePositions?.let { mapFragment.setServicePositions(it) }
            viewModel.setSelectedTag("MapFragment")
            intent.removeExtra("serviceMapPositionsKey")
        } else if (intent.hasExtra("currentFragmentKey")) {
            val currentFragmentKey = intent.getStringExtra("currentFragmentKey")
            // A null or empty tag falls back to home.
            if (currentFragmentKey != null && currentFragmentKey.isNotEmpty()) {
                viewModel.setSelectedTag(currentFragmentKey)
            } else {
                viewModel.setSelectedTag("HomeFragment")
            }
            intent.removeExtra("currentFragmentKey")
        } else if (viewModel.selectedTag.value == null) {
            viewModel.setSelectedTag(initialTag)
        }
        // The bar is synced before the listener is attached below, so this selection does not call
        // onNavigationItemSelected.
        selectBottomNavItem(viewModel.selectedTag.value)
        navigation.setOnNavigationItemSelectedListener(this)
        // Left blank here; setupCurrentFragment sets the real title when the tag observer fires.
        toolbar.title = ""
        setSupportActionBar(toolbar)

        // Returns the detector's result, so the panel consumes only touches the detector handled.
        map_navigation.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
        }
        // From is the default tab each time the activity is created.
        navigationFromIcon.isSelected = true
        navigationFrom.setOnClickListener { openShopSelectionFrom() }
        navigationTo.setOnClickListener { openShopSelectionTo() }
        navigationToIcon.setOnClickListener { selectToTab() }
        navigationFromIcon.setOnClickListener { selectFromTab() }
        navigationButton.setOnClickListener { searchRoute() }
    }

    private fun showLegend() = LegendDialog().show(supportFragmentManager, "LegendDialog")

    private fun openCategorySelection() = SelectCategoryActivity.start(this)

    private fun toggleNavigation() {
        val show = !map_navigation.isShown
        // The delayed transition must begin before the visibility change so the container animates
        // it with slideTransition.
        TransitionManager.beginDelayedTransition(container, slideTransition)
        map_navigation.setVisibleIf(show)
    }

    private fun selectBottomNavItem(currentFragmentTag: String?) {
        // Tags with no bar item, including null, map to -1 and leave the bar unchanged.
        val navItemId: Int = when (currentFragmentTag) {
            "OpenHourFragment" -> R.id.main_open_hour_option
            "HomeFragment" -> R.id.main_home_option
            "MapFragment" -> R.id.main_map_option
            "ShoppingFragment" -> R.id.main_shop_option
            else -> -1
        }
        // Setting selectedItemId fires onNavigationItemSelected, which writes the tag again.
        // Skipping an item that is already selected stops that loop after one pass.
        if (navItemId != -1 && navigation.selectedItemId != navItemId) {
            navigation.selectedItemId = navItemId
        }
    }

    // endregion

    // region listeners and gesture detector

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        Timber.d("onNavigationItemSelected() called with: item = [" + item.itemId + "]")
        // Each known item logs its analytics event and maps to a tag. An unknown id gives null, so
        // no tab changes, but the tap still counts as handled.
        val selectedFragmentTag: String? = when (item.itemId) {
            R.id.main_home_option -> {
                Analytics.instance.logEvent(this, "MENU")
                "HomeFragment"
            }
            R.id.main_map_option -> {
                Analytics.instance.logEvent(this, "PLAN")
                "MapFragment"
            }
            R.id.main_shop_option -> {
                Analytics.instance.logEvent(this, "ZAKUPY")
                "ShoppingFragment"
            }
            R.id.main_open_hour_option -> {
                Analytics.instance.logEvent(this, "GODZINY_OTWARCIA")
                "OpenHourFragment"
            }
            else -> null
        }

        // Any tab tap closes the route panel, even a repeat tap on the map tab.
        if (map_navigation.isShown) {
            toggleNavigation()
        }

        selectedFragmentTag?.let {
            viewModel.setSelectedTag(it)
        }
        // Returning true lets the bar mark the tapped item as selected.
        return true
    }

    // Holds its activity directly. It is created only through the activity's own lazy
    // gestureDetector, so it lives no longer than the activity.
    class FlingGestureListener(private val activity: MainActivity) : SimpleOnGestureListener() {
        override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // velocityY is in pixels per second and positive downward. Any fling below the
            // threshold, upward flings included, toggles the panel and is consumed. Faster
            // downward flings go to the default handler.
            if (velocityY < 2000) {
                activity.toggleNavigation()
                return true
            }
            return super.onFling(event1, event2, velocityX, velocityY)
        }
    }

    // endregion

}
