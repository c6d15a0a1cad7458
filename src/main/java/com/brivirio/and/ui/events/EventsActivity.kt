/*
 * Shows a searchable list of events, opens details with a shared-element transition, and sends
 * shortcut launches back to the main screen. onCreate builds the empty-state controller before
 * setupViews, which wires the adapter, subscribes to two view-model streams and starts the first
 * load. eventsLiveData drives the progress bar and fills the list only while the search query is
 * empty, while eventItems always replaces the list. Search text goes through submitQuery, and a
 * load-started callback from the base class's listener registration triggers a reload.
 */
package com.brivirio.and.ui.events

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.ViewTreeObserver

import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.util2.Analytics
import app.util2.EmptyStateController
import app.data.Resource
import app.data.ResourceStatus
import app.listing.EventListItem
import app.listing.EventsAdapter
import timber.log.Timber
import app.util.hideKeyboard
import app.util.isNetworkConnected
import app.util.setGone
import app.util.setVisible
import app.events.EventsViewModel

import com.brivirio.and.R
import com.brivirio.and.ui.BaseActivity
import com.brivirio.and.ui.events.details.EventDetailsActivity
import com.brivirio.and.ui.main.MainActivity
import com.brivirio.and.ui.promotions.PromotionsActivity
import com.brivirio.and.views.BaseImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_events.*

/**
 * Screen for presenting events.
 */
class EventsActivity : BaseActivity(),
  EventsAdapter.EventClickListener,
  SearchView.OnQueryTextListener {

  // region [ Private data model ]

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  // Lazy, so the factory is read on first use in setupViews, after super.onCreate has injected it.
  private val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[EventsViewModel::class.java]
  }

  private val eventsAdapter by lazy {
    EventsAdapter(
      emptyList(),
      this)
  }

  private var searchView: SearchView? = null

  // endregion

  // region [ Private helpers ]

  private fun setupViews() {
    toolbar.setTitle(R.string.events_toolbar_title)
    setSupportActionBar(toolbar)

    events_list.adapter = eventsAdapter

    // The last argument passed to render is false here and true for eventItems; the controller
    // decides how each stream is shown.
    viewModel.eventsLiveData.observe(this, Observer { resource ->
      loadingHelper?.render(resource, eventsAdapter.getCurrentItems(), false)

      when (resource?.status) {
        ResourceStatus.LOADING -> {
          progress_bar.setVisible()

          // With a query typed, loading and success updates of the full list are ignored so they
          // do not overwrite search results; the list is still filled during LOADING to show data
          // already held.
          if (viewModel.query.isEmpty())
            resource.updateList()
        }

        ResourceStatus.ERROR -> {
          progress_bar.setGone()
        }

        ResourceStatus.SUCCESS -> {
          progress_bar.setGone()

          if (viewModel.query.isEmpty())
            resource.updateList()
        }

        else -> {}
      }
    })

    // Search results arrive already wrapped as SUCCESS, so a result list always counts as loaded.
    viewModel.eventItems.observe(this, Observer { list ->
      loadingHelper?.render(Resource(ResourceStatus.SUCCESS, list, null, null), eventsAdapter.getCurrentItems(), true)
      list?.let {
        eventsAdapter.submitItems(it)
      }
    })

    viewModel.reload()
  }

  // Returns false when offline, so the search view treats the text as unhandled and no search
  // runs; it runs on every text change as well as on submit.
  private fun submitQuery(term: String): Boolean {
    return if (this@EventsActivity.isNetworkConnected()) {
      viewModel.search(term)
      true
    } else
      false
  }

  // Receiver extension so it can read data straight from the resource; a null data leaves the list
  // as it is.
  private fun Resource<List<EventListItem>>.updateList() {
    data?.let { newItems ->
      // Scroll to top only if the items have changed
      val needScrollTop = !(eventsAdapter.getCurrentItems().toTypedArray() contentEquals newItems.toTypedArray())

      if (needScrollTop) {
        // The listener is added before submitItems, so the scroll waits for the layout that shows
        // the new items; it removes itself so it runs only once.
        events_list.viewTreeObserver.addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              Timber.d("onGlobalLayout() called")

              events_list.viewTreeObserver.removeOnGlobalLayoutListener(this)

              (events_list.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(0, 0)
            }
          })
      } else Timber.d("items are same, not scrolling")

      eventsAdapter.submitItems(newItems)
    }
  }

  // endregion

  // region [ EventsAdapter.EventClickListener overrides ]

  override fun onEventClick(item: EventListItem, image: BaseImageView) {
    // The status and navigation bar backgrounds join the clicked image, so the bars are part of
    // the scene transition.
    val sharedElements = collectSystemBarElements()
    sharedElements.add(androidx.core.util.Pair.create(image, image.transitionName))
    val sharedElementsBundle = ActivityOptionsCompat
      .makeSceneTransitionAnimation(this, *sharedElements.toTypedArray())
      .toBundle()

    startActivity(
      EventDetailsActivity.LAUNCHER.createIntent(
        this,
        item.id,
        item.title,
        item.image
      ), sharedElementsBundle)
  }

  // endregion

  override fun onBackPressed() {
    // Launches marked as shortcuts have no screen behind them, so back opens the main screen with
    // promotions and closes this one.
    val isShortcut = intent.getBooleanExtra("FDT_IS_SHORTCUT_KEY", false)

    if (isShortcut) {
      MainActivity.start(this, PromotionsActivity::class.java)
      finish()
    } else {
      super.onBackPressed()
    }
  }

  // region [ Lifecycle events ]

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_events)

    // Assigned before setupViews because both observers render through loadingHelper; the base
    // onDestroy resets it.
    loadingHelper = EmptyStateController(
      empty_state_stub,
      empty_search_stub,
      no_connection_stub,
      error_stub,
      root, null)

    Analytics.instance.logEvent(this, "WYDARZENIA")

    setupViews()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.search_menu, menu)

    // Associate searchable configuration with the SearchView
    val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager?
    val echoSearchView = (menu.findItem(R.id.search_action).actionView as SearchView?)
        ?: return true
    // If the menu item has no SearchView, the early return above keeps searchView null and every
    // later use is skipped.
    searchView = echoSearchView

    searchManager?.let {
      echoSearchView.setSearchableInfo(it.getSearchableInfo(componentName))
    }

    searchView?.apply {
      queryHint = buildSearchHint()
      setOnQueryTextListener(this@EventsActivity)

      val query = viewModel.query
      if (query.isNotEmpty()) {
        // A saved query is put back and submitted through this activity's listener, so the search
        // runs again; clearFocus keeps the keyboard closed.
        setQuery(query, true)
        isIconified = false
        clearFocus()
      }
    }

    return true
  }

  override fun onPause() {
    // Runs before the base onPause, which removes the load listener and cancels pending fragment
    // work.
    searchView?.clearFocus()
    hideKeyboard()
    super.onPause()
  }

  // endregion

  // region [ SearchView.OnQueryTextListener overrides ]

  override fun onQueryTextChange(newText: String): Boolean {
    return submitQuery(newText)
  }

  override fun onQueryTextSubmit(query: String): Boolean {
    return submitQuery(query)
  }

  // endregion

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, EventsActivity::class.java))
    }
  }

  // region [ LoadListener overrides ]

  override fun onLoadStarted() {
    // Reloads whenever the app reports a load start while this screen is resumed.
    viewModel.reload()
  }

  // endregion
}
