package app.ui.main;

import android.content.SharedPreferences;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.t_2;

import app.base.BaseViewModel;
import app.data.PromotionRepository;
import app.data.Resource;
import app.data.ShopRepository;
import app.model.MapSearchResults;

import com.brivirio.and.managers.ParkingLocationStore;

import java.util.List;

import shop.ParkingStatus;

import support.kotlin.Checks;

/**
 * Listens to shared preferences so the parking status follows parkingLocationKey.
 */
public final class MainViewModel extends BaseViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final ParkingLocationStore parkingManager;
    private final ShopRepository shopsRepository;

    private final t_2<ParkingStatus> parkingStatus;
    private final t_2<String> selectedTag;
    private final t_2<Pair<String, String>> searchQuery;

    private final LiveData<Resource<List<Integer>>> shops;
    private final LiveData<Resource<List<Integer>>> promotions;

    private final Observer<Resource<List<Integer>>> shopsObserver;
    private final Observer<Resource<List<Integer>>> promotionsObserver;


    private final LiveData<Resource<MapSearchResults>> searchResults;

    public MainViewModel(
            ParkingLocationStore parkingManager,
            ShopRepository shopsRepository,
            PromotionRepository promotionsRepository
    ) {
        Checks.checkNotNullParameter(parkingManager, "parkingManager");
        Checks.checkNotNullParameter(shopsRepository, "shopsRepository");
        Checks.checkNotNullParameter(promotionsRepository, "promotionsRepository");

        this.parkingManager = parkingManager;
        this.shopsRepository = shopsRepository;

        this.parkingStatus = new t_2<>();
        this.selectedTag = new t_2<>();
        this.searchQuery = new t_2<>();


        // Both repositories are queried once, at construction. The observers added and removed
        // below use these same LiveData instances.
        this.shops = shopsRepository.loadShopIds();
        this.promotions = promotionsRepository.fetchPromotionIds();

        this.shopsObserver = result -> onShopsLoaded(result);
        this.promotionsObserver = result -> onPromotionsLoaded(result);


        // Each new query pair switches to a fresh compareShops source. A null half becomes an
        // empty string.
        LiveData<Resource<MapSearchResults>> searchResults = Transformations.b(this.searchQuery, query -> {
            MainViewModel viewModel = MainViewModel.this;
            Checks.checkNotNullParameter(viewModel, "this$0");
            ShopRepository repository = viewModel.shopsRepository;
            String firstQuery = (String)((Pair)query).first;
            if (firstQuery == null) firstQuery = "";
            String secondQuery = (String)((Pair)query).second;
            if (secondQuery == null) secondQuery = "";
            return repository.compareShops(firstQuery, secondQuery);
        });

        Checks.checkNotNullExpressionValue(searchResults, "switchMap(searchForShops…\"\n            )\n        }");

        this.searchResults = searchResults;
        // Undone in onCleared, and the two calls must stay paired.
        parkingManager.registerListener(this);

        // Seeds the status here because the listener only reacts to later changes.
        parkingStatus.l(parkingManager.getParkingLocation() != null ? ParkingStatus.PARKED : ParkingStatus.NOT_PARKED);
    }

    @Override
    protected void onCleared() {
        parkingManager.unregisterListener(this);

        // Passes the same final observer instances given to i in stopObserving, which keeps the
        // pairing intact.
        shops.m(shopsObserver);
        promotions.m(promotionsObserver);
        super.onCleared();
    }


    // The observers only keep their sources active; the results are not used here.
    private static void onPromotionsLoaded(Resource<List<Integer>> result) {
    }


    private static void onShopsLoaded(Resource<List<Integer>> result) {

    }

    public LiveData<String> getSelectedTag() {
        return this.selectedTag;
    }

    public void setSelectedTag(String tag) {
        Checks.checkNotNullParameter(tag, "tag");
        // An equal tag is skipped, so repeating the current tag never reaches selectedTag.
        if (!Checks.areEqual(selectedTag.e(), tag)) {
            selectedTag.l(tag);
        }
    }

    public void stopObserving() {
        shops.i(shopsObserver);
        promotions.i(promotionsObserver);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only parkingLocationKey changes the parking status. Other keys are ignored.
        if (!Checks.areEqual(key, "parkingLocationKey")) {
            return;
        }

        parkingStatus.l(parkingManager.getParkingLocation() != null ? ParkingStatus.PARKED : ParkingStatus.NOT_PARKED);
    }

    public final LiveData<Resource<MapSearchResults>> getSearchResults() {
        return this.searchResults;
    }
    public final void searchByShopNames(String firstShopName, String secondShopName) {
        Checks.checkNotNullParameter(firstShopName, "firstShopName");
        Checks.checkNotNullParameter(secondShopName, "secondShopName");
        // Each new pair drives the switchMap built in the constructor.
        searchQuery.l(Pair.create(firstShopName, secondShopName));
    }

}
