/*
 * Shows one tab's list of shops and lets the user narrow it by category or by a search query. The
 * tab number comes from the arguments and decides the empty-state stub, whether the category
 * filter is shown and whether the category is fixed. onViewCreated installs the empty-state
 * controller, then setupActions wires the list, fast scroller and spinner and subscribes to three
 * streams from the view model. Spinner picks, search text and each onResume push a category or
 * query into the view model, whose grouped or sorted results flow back into shopListAdapter. The
 * view model's categoryIdLive is the shared record of the current category.
 */
package app.shop.category

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseFragment
import app.core.ViewIds
import app.data.ResourceStatus
import app.entity.CategoryEntity
import app.list.ItemListener
import app.listing.BaseListItem
import app.listing.ShopListItem
import app.listing.ShopsAdapter
import timber.log.Timber
import app.util.getOrientation
import app.util.hideKeyboard
import app.util.isNetworkConnected
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.setVisibleIf
import app.util2.EmptyStateController
import app.util2.SectionDividerDecoration
import com.brivirio.and.R
import com.brivirio.and.ui.main.MainActivity
import com.brivirio.and.ui.shopdetails.ShopDetailsActivity
import com.brivirio.and.views.EmptyStateView
import com.brivirio.and.views.FastScrollView
import com.brivirio.and.views.ManuProgressBar
import java.util.Locale

/**
 * Displays the list of shops.
 */
class ShoppingFragment : BaseFragment(),
    ShopsAdapter.ShopClickListener,
    AdapterView.OnItemSelectedListener,
    SearchView.OnQueryTextListener,
    EmptyStateView.Listener,
    ItemListener<BaseListItem> {

    /**
     * Created in setupActions; updateCategories writes into it, so the categories observer relies
     * on setupActions having run first.
     */
    private lateinit var categoryAdapter: ArrayAdapter<String>
    /**
     * Set only when the host context implements OnShopSelectedListener; otherwise it stays null
     * and shop clicks open ShopDetailsActivity instead.
     */
    private var listener: OnShopSelectedListener? = null

    private val fragmentTypeKey = "fragmentTypeKey"

    /**
     * Falls back to 1 when the arguments or the key are missing, so a fragment with no arguments
     * behaves like tab 1.
     */
    private val fragmentType: Int
        get() = arguments?.getInt(fragmentTypeKey, 1) ?: 1

    // Tabs 3 and 4 are pinned to a fixed category id; all other tabs allow any category.
    private val mappedFragmentType: Int
        get() = when (arguments?.getInt(fragmentTypeKey, 1)) {
            3 -> 14
            4 -> 13
            else -> -1
        }

    /**
     * True for every tab except 3 and 4. It enables the spinner and gates onItemSelected.
     */
    private val isAllCategories
        get() = mappedFragmentType == -1

    /**
     * Must be assigned before the first use of viewModel, because the lazy delegate reads this
     * lateinit field.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(CategoryListViewModel::class.java) }

    /**
     * The fragment itself is passed as both the shop click callback and the item change callback.
     */
    private val shopListAdapter: ShopsAdapter by lazy {
        ShopsAdapter(emptyList(), this, this)
    }

    /**
     * Returns "" until the factory is set, so reading it early does not force the lazy viewModel
     * and its lateinit factory.
     */
    val currentQuery: String
        get() = if (!::viewModelFactory.isInitialized) "" else viewModel.query

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setupActions calls requireView, so it must run after onViewCreated has inflated the
        // layout.
        setupActions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnShopSelectedListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shopping, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tab 2 uses the personal empty stub and every other tab uses the generic one. The root
        // view is cast to ViewGroup, so the layout root must be one.
        setEmptyStateController(
            EmptyStateController(
                if (fragmentType == 2) {
                    view.findViewById<ViewStub>(ViewIds.personalEmptyStub)
                } else {
                    view.findViewById<ViewStub>(ViewIds.emptyStub)
                },
                view.findViewById<ViewStub>(ViewIds.searchEmptyStub),
                view.findViewById<ViewStub>(ViewIds.offlineStub),
                view.findViewById<ViewStub>(ViewIds.errorStub),
                view as ViewGroup, this))
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the current category on every resume so the shop list reloads.
        refreshCategoryFilter(true)
    }

    override fun onShopClick(shopListItem: ShopListItem, title: TextView, image: ImageView) {
        // A host listener takes priority. Without one, a detached fragment (null activity) simply
        // ignores the click.
        if (listener != null) {
            listener?.onShopClicked(shopListItem.id, shopListItem.title)
        } else {
            val context = activity ?: return
            startActivity(ShopDetailsActivity.Companion.createIntent(context, shopListItem.id, shopListItem.title, shopListItem.icon, false))
        }
    }

    /**
     * Called when the shop list changes: if empty, hide the FastScrollView.
     */
    override fun onItemsChanged(items: List<BaseListItem>) {
        // setInvisible keeps the scroller's layout space. A non-empty list hands off to the
        // orientation check.
        if (items.isEmpty()) {
            val fastScrollView: FastScrollView = requireView().findViewById(ViewIds.fastScrollView)!!
            fastScrollView.setInvisible()
        } else {
            updateFastScrollVisibility()
        }
    }

    /**
     * Required by [EmptyStateView.Listener].
     */
    fun resetCategory() {
        // Reuses the last category id, or -1 when none has been observed, and passes true as the
        // second selectCategory argument.
        val currentId = viewModel.categoryIdLive.value ?: -1
        viewModel.selectCategory(currentId, true)
    }

    /**
     * Opens [MainActivity] from this screen.
     *
     * Required by [EmptyStateView.Listener].
     */
    override fun onActionClick() {
        context?.let { MainActivity.start(it, currentFragmentTag = "ShoppingFragment") }
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        try {
            // On tabs 3 and 4 the category is fixed, so spinner picks are ignored.
            if (!isAllCategories) return
            // Position 0 is always the "all" entry, which maps to category id -1.
            if (position == 0) {
                setCategoryFilter(-1, false)
                return
            }
            // The spinner shows upper-cased names, so both sides are lower-cased before comparing.
            // For example, the row "FOOD" becomes "food" and matches a category named "Food". With
            // no match, nothing changes.
            val categoryText = view?.findViewById<CheckedTextView?>(android.R.id.text1)?.text?.toString()?.lowercase(Locale.getDefault())
            val category = viewModel.categoriesLive.value?.data?.firstOrNull { it.name.lowercase(Locale.getDefault()) == categoryText }
            category?.let {
                setCategoryFilter(it.id, false)
            }
        } catch (e: Exception) {
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        Timber.e("onNothingSelected() called with: parent = [$parent]")
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return applySearchQuery(newText)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // The keyboard is hidden on submit only in landscape.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.hideKeyboard()
        }
        return applySearchQuery(query)
    }

    private fun openCategorySpinner() {
        val spinner: Spinner = requireView().findViewById(ViewIds.categorySpinner)!!
        // A programmatic click opens the spinner's dropdown.
        spinner.performClick()
    }

    /**
     * The boolean goes unchanged as the second selectCategory argument; refreshCategoryFilter
     * passes its ignoreSort value in this slot.
     */
    private fun setCategoryFilter(categoryId: Int, searchNearby: Boolean) {
        viewModel.selectCategory(categoryId, searchNearby)
    }

    private fun setupActions() {
        val fragmentType = fragmentType
        // Tells the view model which tab it serves before any observers are attached.
        viewModel.setFilterMode(fragmentType)

        // The category filter is only shown on tabs 1 and 5.
        val filtersContainer: ConstraintLayout = requireView().findViewById(ViewIds.categoriesLayout)!!
        // The filter row is shown only on tabs 1 and 5.
        filtersContainer.setVisibleIf(
            fragmentType == 1 || fragmentType == 5)

        // Setup recycler view
        val shopsList: RecyclerView = requireView().findViewById(ViewIds.shopsList)!!
        shopsList.adapter = shopListAdapter
        // If the fragment is detached here, the rest of the setup, including every observer, is
        // skipped.
        val context = context ?: return
        shopsList.addItemDecoration(SectionDividerDecoration(context))
        val layoutManager = shopsList.layoutManager as LinearLayoutManager
        // The fast scroller is bound to this same manager, so the list must run top-down.
        layoutManager.reverseLayout = false

        // Setup fast scroller
        val fastScroll: FastScrollView = requireView().findViewById(ViewIds.fastScrollView)!!
        fastScroll.bind(shopListAdapter, layoutManager)
        // Each time the user starts dragging the list, the fast scroller's highlight is set to
        // "NO_TAG".
        shopsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        val fastScrollView: FastScrollView = requireView().findViewById(ViewIds.fastScrollView)!!
                        fastScrollView.highlight("NO_TAG")
                    }
                }
            }
        })

        // Setup spinners
        categoryAdapter = ArrayAdapter<String>(context, R.layout.spinner_item, mutableListOf(getString(R.string.category_all)))
        categoryAdapter.setDropDownViewResource(R.layout.spinner_item)

        val categorySpinner: Spinner = requireView().findViewById(ViewIds.categorySpinner)!!
        // The spinner is disabled on the pinned tabs 3 and 4.
        categorySpinner.isEnabled = isAllCategories
        categorySpinner.adapter = categoryAdapter
        categorySpinner.onItemSelectedListener = this
        // Tapping anywhere in the filter row opens the dropdown.
        filtersContainer.setOnClickListener { openCategorySpinner() }

        viewModel.groupedShops.observe(viewLifecycleOwner, Observer { res ->
            Timber.d("shopsResults observer is called $res")
            // Rendering happens before the adapter update, so the controller sees the previous
            // items. The flag is false here and true in the sorted observer.
            getEmptyStateController()?.render(res, shopListAdapter.getCurrentItems(), false)

            val items = res?.data ?: listOf()
            when (res?.status) {
                // While loading, whatever data is present is still submitted. A loading result
                // with null data submits an empty list, whereas ERROR leaves the list as it was.
                ResourceStatus.LOADING -> requireView().findViewById<ManuProgressBar>(ViewIds.progressBar)!!.setVisible().also {
                    shopListAdapter.submitItems(items)
                }
                ResourceStatus.ERROR -> {
                    requireView().findViewById<ManuProgressBar>(ViewIds.progressBar)!!.setGone()
                }
                ResourceStatus.SUCCESS -> {
                    requireView().findViewById<ManuProgressBar>(ViewIds.progressBar)!!.setGone()
                    shopListAdapter.submitItems(items)
                }
                else -> {
                }
            }
        })
        // Only non-null data is submitted. Both observers write to the same adapter, so the latest
        // emission from either stream is what is shown.
        viewModel.sortedShops.observe(viewLifecycleOwner, Observer { result ->
            getEmptyStateController()?.render(result, shopListAdapter.getCurrentItems(), true)
            result?.data?.let { shopListAdapter.submitItems(it) }
        })
        viewModel.categoriesLive.observe(viewLifecycleOwner, Observer { resource ->
            resource?.data?.let {
                // Categories are ordered by name with compareValues, which uses natural,
                // case-sensitive String order.
                val sortedCategories = it.sortedWith(CategoryComparator())
                updateCategories(sortedCategories)
            }
        })
    }

    private fun updateCategories(categories: List<CategoryEntity>) {
        val categoryNames = arrayListOf<String>()
        // Putting "all" first keeps position 0 in step with the -1 mapping in onItemSelected.
        categoryNames.add(getString(R.string.category_all)) // Add All to the start
        categoryNames.addAll(categories.map { it.name.uppercase(Locale.getDefault()) })
        categoryAdapter.clear()
        categoryAdapter.addAll(categoryNames)

        // Restores the selection from the current id. For example, id 14 with a category named
        // "Books" selects "BOOKS"; an unknown id or -1 falls back to the "all" text at index 0.
        val currentId = viewModel.categoryIdLive.value ?: -1
        val text = categories.firstOrNull {
            it.id == currentId
        }?.name?.uppercase(Locale.getDefault()) ?: getString(R.string.category_all)
        var index = categoryNames.indexOf(text)
        if (index == -1) {
            index = 0
        }

        val categorySpinner: Spinner = requireView().findViewById(ViewIds.categorySpinner)!!
        // The second argument turns off the selection animation.
        categorySpinner.setSelection(index, false)
    }

    /**
     * Re-emits the current category filter to reload the related shops.
     *
     * The last observed category id is reused so the filter can be refreshed
     * (e.g. after resuming the fragment); without one, the tab's own category is used.
     */
    private fun refreshCategoryFilter(ignoreSort: Boolean) {
        // Before any selection is recorded, the tab's fixed id is used: tab 3 gives 14, tab 4
        // gives 13, and other tabs give -1.
        val currentId = viewModel.categoryIdLive.value
        setCategoryFilter(currentId ?: mappedFragmentType, ignoreSort)
    }

    /**
     * The Fast Scroller is only visible in [Configuration.ORIENTATION_PORTRAIT].
     */
    private fun updateFastScrollVisibility() {
        val fastScrollView: FastScrollView = requireView().findViewById(ViewIds.fastScrollView)!!
        // The scroller is visible only in portrait and hidden in every other orientation.
        fastScrollView.setVisibleIf(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    private fun applySearchQuery(query: String): Boolean {
        // Searches only when the network is connected. It returns false when offline or detached,
        // and that value is reported back to SearchView.
        return context?.isNetworkConnected()?.let {
            if (it) {
                viewModel.search(query)
                true
            } else {
                false
            }
        } ?: false
    }

    companion object {
        fun newInstance(fragmentType: Int): ShoppingFragment {
            return ShoppingFragment().apply {
                // This literal must stay equal to fragmentTypeKey, which the getters read.
                arguments = bundleOf(Pair("fragmentTypeKey", fragmentType))
            }
        }
    }

    private class CategoryComparator : Comparator<CategoryEntity> {
        override fun compare(o1: CategoryEntity, o2: CategoryEntity): Int {
            // compareValues also handles null names.
            return compareValues(o1.name, o2.name)
        }
    }

    /**
     * A host activity implements this to take over shop clicks from the default details screen.
     */
    interface OnShopSelectedListener {
        fun onShopClicked(
            shopId: Int,
            shopTitle: String
        )
    }
}
