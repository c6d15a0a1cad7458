/*
 * Shows a searchable list of renovation events and opens a details screen for the tapped one.
 * onCreate builds the empty/loading/offline/error controller, and setupViews then wires the
 * toolbar and list, subscribes to two view model streams and asks for a first refresh. The
 * resource stream drives the progress bar and replaces the list only while the view model holds no
 * query. The getRenovations() stream is always pushed straight into the adapter. Search text is
 * forwarded to the view model only when a network connection exists, and the options menu restores
 * a saved query after recreation.
 */
package com.brivirio.and.ui.renovation

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.ViewTreeObserver
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirio.and.R
import com.brivirio.and.ui.BaseActivity
import com.brivirio.and.ui.renovation.details.RenovationDetailsActivity
import com.brivirio.and.views.BaseImageView
import com.brivirio.and.views.ManuProgressBar
import app.data.Resource
import app.data.ResourceStatus
import app.util2.EmptyStateController
import app.listing.EventListItem
import app.listing.EventsAdapter
import timber.log.Timber
import renovation.RenovationViewModel
import app.util.hideKeyboard
import app.util.isNetworkConnected
import app.util.setGone
import app.util.setVisible
import javax.inject.Inject

class RenovationActivity : BaseActivity(), EventsAdapter.EventClickListener, SearchView.OnQueryTextListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first use, which happens in setupViews; that must come after viewModelFactory is
     * injected, or the lateinit access throws.
     */
    private val viewModel: RenovationViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(RenovationViewModel::class.java) }
    /**
     * Starts with no items and reports clicks back to this activity through onEventClick.
     */
    private val adapter: EventsAdapter by lazy { EventsAdapter(listOf(), this) }
    private var searchView: SearchView? = null

    // Typed as the lookups here use it (the platform type the code was written against); a missing id still gives null.
    override fun <T : android.view.View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    private fun setupViews() {
        findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.home_renovation_title)
            setSupportActionBar(this)
        }
        findViewById<RecyclerView>(R.id.rv_events).apply {
            adapter = this@RenovationActivity.adapter
        }

        viewModel.renovationsLiveData.observe(this) {
            observeResources(it)
        }

        // Items from this stream bypass the query check in observeResources, so they reach the
        // adapter even while a search is active.
        viewModel.getRenovations().observe(this) { users ->
            observeItems(users)
        }

        // Starts the first load; onLoadStarted calls the same method to reload.
        viewModel.refresh()
    }

    private fun observeResources(resources: Resource<List<EventListItem>>?) {
        // Rendered before the status branch, so the controller still sees the adapter's previous
        // items, not the ones submitted below.
        loadingHelper?.render(resources, adapter.currentItems, false)

        when (resources?.status) {
            ResourceStatus.LOADING -> {
                val progress: ManuProgressBar = findViewById(R.id.progress_bar)
                progress.setVisible()
                // With a non-empty query the loaded data is not applied, so the list keeps what
                // observeItems last submitted.
                if (viewModel.query.isEmpty()) {
                    // The !! cannot fail here, because a matched LOADING status means resources
                    // was not null; the same holds for SUCCESS below.
                    updateItems(resources!!)
                }
            }
            ResourceStatus.ERROR -> {
                val progress: ManuProgressBar = findViewById(R.id.progress_bar)
                progress.setGone()
            }
            ResourceStatus.SUCCESS -> {
                val progress: ManuProgressBar = findViewById(R.id.progress_bar)
                progress.setGone()
                if (viewModel.query.isEmpty()) {
                    updateItems(resources!!)
                }
            }
            else -> {
            }
        }
    }

    private fun observeItems(list: List<EventListItem>?) {
        // Wraps the bare list as a SUCCESS resource so the controller can render it; a null list
        // is still rendered before the early return.
        val resources = Resource(ResourceStatus.SUCCESS, list, null, null)
        loadingHelper?.render(resources, adapter.currentItems, true)

        if (list == null) {
            return
        }

        adapter.submitItems(list)
    }

    private fun submitQuery(query: String): Boolean {
        // The return value tells the SearchView whether the text was handled; when offline it gets
        // false and no search runs.
        val hasConnection = isNetworkConnected()
        if (hasConnection) {
            viewModel.search(query)
        }
        return hasConnection
    }

    private fun updateItems(resource: Resource<List<EventListItem>>) {
        val items = resource.data ?: return
        // contentDeepEquals compares item by item with equals, so the same three items in the same
        // order skip the scroll, while a reorder or a changed item triggers it.
        if (!(adapter.currentItems.toTypedArray() contentDeepEquals items.toTypedArray())) {
            // scroll back to the top once the new items are laid out
            findViewById<RecyclerView>(R.id.rv_events).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        Timber.d("onGlobalLayout() called")
                        // The listener removes itself on its first call, so the jump to the top
                        // happens once per change and not on every later layout.
                        findViewById<RecyclerView>(R.id.rv_events).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val layoutManager = findViewById<RecyclerView>(R.id.rv_events).layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    }
                }
            )
        }
        else {
            Timber.d("items are same, not scrolling")
        }
        // Submitted after the listener is registered, so the layout pass that shows these items is
        // the one that scrolls.
        adapter.submitItems(items)
    }

    override fun onLoadStarted() {
        viewModel.refresh()
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return submitQuery(newText)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return submitQuery(query)
    }

    override fun onEventClick(item: EventListItem, image: BaseImageView) {
        // The image is added under its own transitionName, and the details screen must give its
        // view the same name for the transition to match.
        val sharedElements = collectSystemBarElements()
        sharedElements.add(Pair.create(image, image.transitionName))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            *sharedElements.toTypedArray()
        )
        startActivity(RenovationDetailsActivity.createIntent(this, item.id, item.title, item.image), options.toBundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renovation)
        // Assigned before setupViews, because the observers call loadingHelper?.render and would
        // skip rendering while it is still null.
        loadingHelper = EmptyStateController(
            findViewById(R.id.vs_empty),
            findViewById(R.id.vs_loading),
            findViewById(R.id.vs_offline),
            findViewById(R.id.vs_error),
            findViewById(R.id.root), null
        )
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager?
        val actionView = menu.findItem(R.id.search_action).actionView as SearchView? ?: return true
        searchView = actionView

        if (searchManager != null) {
            actionView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        }

        searchView?.apply {
            queryHint = buildSearchHint()
            // Set before setQuery below, so restoring a saved query with submit=true runs
            // onQueryTextSubmit and searches again.
            setOnQueryTextListener(this@RenovationActivity)
            val query: CharSequence = viewModel.query
            if (query.isNotEmpty()) {
                setQuery(query, true)
                // Expands the view to show the restored text, and clearFocus keeps the keyboard
                // from popping up.
                isIconified = false
                clearFocus()
            }
        }

        return true
    }

    override fun onPause() {
        // Drops focus and hides the keyboard before pausing, so it does not stay open over the
        // next screen.
        searchView?.clearFocus()
        hideKeyboard()

        super.onPause()
    }

    companion object
}
