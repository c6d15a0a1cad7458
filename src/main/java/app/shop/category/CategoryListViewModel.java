/*
 * Loads the shops of a selected category and turns them into lists of section headers and shop
 * items. Setting categoryIdLive makes the switchMap ask ShopRepository for that category's shops.
 * The view model observes that result itself, maps each change on a worker thread through
 * LoadCategoriesTask, and publishes it to groupedShopsLive on the main thread. Results passed to
 * onResults go a parallel way, through a worker and PublishSortedShopsTask, into sortedShopsLive.
 * The category list is fetched lazily on first request, and the self-observer is removed in
 * onCleared.
 */
package app.shop.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.base.BaseViewModel;
import app.core.AppExecutors;
import app.data.CategoryRepository;
import app.data.Resource;
import app.data.ShopRepository;
import app.entity.CategoryEntity;
import app.listing.BaseListItem;
import app.listing.ShopListItem;
import app.listing.ShopSectionHeaderItem;
import app.model.ShopSummary;
import app.rx.RxTransformer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CategoryListViewModel extends BaseViewModel implements Observer {

    public static final Companion Companion = new Companion(null);
    private final ShopRepository shopsRepository;
    private final CategoryRepository categoryRepository;
    private final AppExecutors executors;
    private final MutableLiveData<Integer> categoryIdLive;
    private final MutableLiveData<Resource<List<BaseListItem>>> groupedShopsLive;
    private final MutableLiveData<Resource<List<BaseListItem>>> sortedShopsLive;
    private final LiveData<Resource<List<ShopSummary>>> categoryResultsLive;
    /**
     * Holds the categories LiveData. The repository is queried on the first getCategoriesLive
     * call, and later calls return that same LiveData.
     */
    private final Lazy categoriesLazy;
    /**
     * This is the default-locale collator, and groupByInitial uses it to order section keys.
     */
    private final Collator collator;
    /**
     * loadShops reads this flag when a category id is emitted, so a change takes effect on the
     * next load, not on the list already shown.
     */
    private boolean includeInactive;

    public CategoryListViewModel(ShopRepository shopsRepository,
                                 CategoryRepository categoryRepository,
                                 AppExecutors executors,
                                 RxTransformer rxTransformer) {
        super(rxTransformer);
        Intrinsics.checkNotNullParameter(shopsRepository, "shopsRepository");
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(executors, "executors");
        Intrinsics.checkNotNullParameter(rxTransformer, "rxTransformer");
        this.shopsRepository = shopsRepository;
        this.categoryRepository = categoryRepository;
        this.executors = executors;
        this.categoryIdLive = new MutableLiveData<>();
        this.groupedShopsLive = new MutableLiveData<>();
        this.sortedShopsLive = new MutableLiveData<>();
        CategoryListViewModel viewModel = this;
        // switchMap drops the previous repository LiveData on each new id, so only results for the
        // latest selected category reach categoryResultsLive.
        LiveData<Resource<List<ShopSummary>>> graph = Transformations.switchMap(
                this.categoryIdLive,
                categoryId -> loadShops(viewModel, categoryId)
        );
        Intrinsics.checkNotNullExpressionValue(graph, "switchMap(categoryIdLive…y\n            )\n        }");
        this.categoryResultsLive = graph;
        // This supplies the lazy categories LiveData. It reaches the private repository through
        // the static accessor.
        final class CategoriesSupplier extends Lambda<LiveData<Resource<List<CategoryEntity>>>>
                implements Function0<LiveData<Resource<List<CategoryEntity>>>> {

            CategoriesSupplier() {
                super(0);
            }

            @Override
            public final LiveData<Resource<List<CategoryEntity>>> invoke() {
                return CategoryListViewModel.getCategoryRepository(CategoryListViewModel.this).loadCategories();
            }
        }
        this.categoriesLazy = LazyKt.lazy(new CategoriesSupplier());
        Collator instance = Collator.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        this.collator = instance;
        // Observed without a lifecycle owner, so it stays active until onCleared removes it. Every
        // load result then reaches onChanged.
        this.categoryResultsLive.observeForever(this);
    }

    public final LiveData<Integer> getCategoryIdLive() {
        return categoryIdLive;
    }

    public final LiveData<Resource<List<CategoryEntity>>> getCategoriesLive() {
        return (LiveData<Resource<List<CategoryEntity>>>) categoriesLazy.getValue();
    }

    public final LiveData<Resource<List<BaseListItem>>> getGroupedShops() {
        return groupedShopsLive;
    }

    public final LiveData<Resource<List<BaseListItem>>> getSortedShops() {
        return sortedShopsLive;
    }

    /**
     * Called by switchMap on the main thread with the id just set on categoryIdLive. It passes
     * includeInactive as it stands at that moment.
     */
    private static LiveData loadShops(CategoryListViewModel viewModel, Integer categoryId) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ShopRepository shops = viewModel.shopsRepository;
        Intrinsics.checkNotNullExpressionValue(categoryId, "it");
        return shops.loadShopList(categoryId, viewModel.includeInactive);
    }

    /**
     * Null resources are ignored. Otherwise mapping and grouping run on a worker thread instead of
     * in the observer callback.
     */
    public void loadCategories(Resource<List<ShopSummary>> results) {
        if (results == null) {
            return;
        }
        executors.executeOnWorker(new LoadCategoriesTask(results, this));
    }

    @Override
    public void onChanged(Object o) {
        loadCategories((Resource) o);
    }

    /**
     * Setting the same id again is skipped unless force is true. Forcing re-emits the id and makes
     * switchMap reload, for example after setFilterMode. With the current id 3, selectCategory(3,
     * false) does nothing and selectCategory(3, true) reloads.
     */
    public final void selectCategory(int categoryId, boolean force) {
        Integer current = categoryIdLive.getValue();
        if (current == null || current != categoryId || force) {
            categoryIdLive.setValue(categoryId);
        }
    }

    // Only mode 2 includes inactive shops in the loaded list.
    public final void setFilterMode(int mode) {
        // Values outside 1 to 5 leave the flag unchanged. The new flag is used the next time
        // loadShops runs, not for the current list.
        switch (mode) {
            case 1:
                includeInactive = false;
                break;
            case 2:
                includeInactive = true;
                break;
            case 3:
                includeInactive = false;
                break;
            case 4:
                includeInactive = false;
                break;
            case 5:
                includeInactive = false;
                break;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Undoes the constructor's observeForever. Without this, the cleared view model would stay
        // registered on categoryResultsLive.
        categoryResultsLive.removeObserver(this);
    }

    @Override
    public void onResults(List results) {
        // Grouping runs on a worker, and only the final setValue is posted to the main thread.
        Intrinsics.checkNotNullParameter(results, "results");
        final class ResultsPublisher extends Lambda implements Function0 {

            ResultsPublisher() {
                super(0);
            }

            public final void publishSorted() {
                List list = groupCategories(CategoryListViewModel.this, results);
                getExecutors(CategoryListViewModel.this).executeOnMainThread(new PublishSortedShopsTask(CategoryListViewModel.this, list));
            }

            @Override
            public Object invoke() {
                publishSorted();
                return Unit.INSTANCE;
            }
        }

        executors.executeOnWorker(new ResultsPublisher());
    }

    // Groups items under a header per first letter; all digits share the "0-9" section.
    private final List<BaseListItem> groupByInitial(List<ShopListItem> list) {
        Map groups = new HashMap();
        for (ShopListItem item : list) {
            // Items with an empty title have no first character and are left out of every section.
            Character firstChar = StringsKt.firstOrNull(item.getTitle());
            if (firstChar == null) {
                continue;
            }
            // Uppercasing first makes titles starting with 'a' and 'A' share section A.
            char upperChar = Character.toUpperCase(firstChar.charValue());
            String key;
            if (Character.isDigit(upperChar)) {
                key = "0-9";
            } else {
                key = String.valueOf(upperChar);
            }
            // Items keep their input order inside a bucket. The put stores the bucket when it was
            // just created.
            Object existing = groups.get(key);
            if (existing == null) {
                existing = new ArrayList();
            }
            List<ShopListItem> bucket = (List<ShopListItem>) existing;
            bucket.add(item);
            groups.put(key, bucket);
        }
        CategoryListViewModel viewModel = this;
        // Sections are ordered by the collator rather than by raw char codes, so the order follows
        // the device locale.
        Map sorted = MapsKt.toSortedMap(groups, (Comparator<String>) (first, second) -> compareNames(viewModel, first, second));
        List result = new ArrayList();
        // Section headers get negative ids so they never clash with item ids.
        int sectionId = -1;
        // Example: the titles 'beta', 'alpha' and '9 lives' give the keys B, A and 0-9. In sorted
        // order the first header gets id -1, the next -2 and the last -3, and each header is
        // followed by its items.
        for (Map.Entry entry : (Set<Map.Entry>) sorted.entrySet()) {
            Object key = entry.getKey();
            Intrinsics.checkNotNullExpressionValue(key, "it.key");
            String title = (String) key;
            result.add(new ShopSectionHeaderItem(sectionId, title));
            Object value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "it.value");
            result.addAll((Collection<?>) value);
            sectionId--;
        }
        // Returns a new list, so later changes to result cannot reach callers.
        return CollectionsKt.toList(result);
    }

    private static final int compareNames(CategoryListViewModel viewModel, String first, String second) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        return viewModel.collator.compare(first, second);
    }

    /**
     * These public static accessors let the task classes in this package reach the view model's
     * private fields and methods.
     */
    public static final CategoryRepository getCategoryRepository(CategoryListViewModel viewModel) {
        return viewModel.categoryRepository;
    }

    public static final AppExecutors getExecutors(CategoryListViewModel viewModel) {
        return viewModel.executors;
    }

    public static final MutableLiveData getGroupedShopsLive(CategoryListViewModel viewModel) {
        return viewModel.groupedShopsLive;
    }

    public static final MutableLiveData getSortedShopsLive(CategoryListViewModel viewModel) {
        return viewModel.sortedShopsLive;
    }

    public static final List groupCategories(CategoryListViewModel viewModel, List list) {
        return viewModel.groupByInitial(list);
    }

    /**
     * Hands the sorted shop items to the base view model's setItems.
     */
    public static final void updateCategories(CategoryListViewModel viewModel, List list) {
        viewModel.setItems(list);
    }

    /**
     * An empty companion holder. The marker constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
