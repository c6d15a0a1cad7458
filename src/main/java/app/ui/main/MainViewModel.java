/*
 * Main-screen view model publishing parking status, the selected tag and shop comparison results
 * as LiveData. Parking status is posted once in the constructor and again when the parking store
 * reports a change to the parking location key, through the listener registered in the constructor
 * and removed in onCleared. Each pair posted by searchByShopNames drives a switchMap that asks the
 * shop repository to compare the two names. Shop and promotion id streams are loaded at
 * construction and tied to fixed observer instances that onCleared detaches.
 */
package app.ui.main;

import android.content.SharedPreferences;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.PromotionRepository;
import app.data.Resource;
import app.data.ShopRepository;
import app.model.MapSearchResults;

import com.brivirio.and.managers.ParkingLocationStore;

import java.util.List;

import shop.ParkingStatus;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends BaseViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final ParkingLocationStore parkingManager;
    private final ShopRepository shopsRepository;

    private final MutableLiveData<ParkingStatus> parkingStatus;
    private final MutableLiveData<String> selectedTag;
    private final MutableLiveData<Pair<String, String>> searchQuery;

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
        Intrinsics.checkNotNullParameter(parkingManager, "parkingManager");
        Intrinsics.checkNotNullParameter(shopsRepository, "shopsRepository");
        Intrinsics.checkNotNullParameter(promotionsRepository, "promotionsRepository");

        this.parkingManager = parkingManager;
        this.shopsRepository = shopsRepository;

        this.parkingStatus = new MutableLiveData<>();
        this.selectedTag = new MutableLiveData<>();
        this.searchQuery = new MutableLiveData<>();


        this.shops = shopsRepository.loadShopIds();
        this.promotions = promotionsRepository.fetchPromotionIds();

        this.shopsObserver = result -> onShopsLoaded(result);
        this.promotionsObserver = result -> onPromotionsLoaded(result);


        // switchMap stops following the previous pair's result and follows the LiveData for the
        // newest one; null halves become "", so Pair("A", null) runs compareShops("A", "").
        LiveData<Resource<MapSearchResults>> searchResults = Transformations.switchMap(this.searchQuery, query -> {
            MainViewModel viewModel = MainViewModel.this;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            ShopRepository repository = viewModel.shopsRepository;
            String firstQuery = (String)((Pair)query).first;
            if (firstQuery == null) firstQuery = "";
            String secondQuery = (String)((Pair)query).second;
            if (secondQuery == null) secondQuery = "";
            return repository.compareShops(firstQuery, secondQuery);
        });

        // Throws NullPointerException if switchMap returned null.
        Intrinsics.checkNotNullExpressionValue(searchResults, "switchMap(searchForShops…\"\n            )\n        }");

        this.searchResults = searchResults;
        // Paired with unregisterListener in onCleared; parking changes arrive in
        // onSharedPreferenceChanged.
        parkingManager.registerListener(this);

        // Seeds the status so observers see PARKED or NOT_PARKED before any preference change; a
        // null parking location means NOT_PARKED.
        parkingStatus.postValue(parkingManager.getParkingLocation() != null ? ParkingStatus.PARKED : ParkingStatus.NOT_PARKED);
    }

    @Override
    protected void onCleared() {
        parkingManager.unregisterListener(this);

        // Passes the same final observer instances given to observeForever in stopObserving, which keeps the
        // pairing intact.
        shops.removeObserver(shopsObserver);
        promotions.removeObserver(promotionsObserver);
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
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Posts only when the tag differs from the current value. postValue is delivered later on
        // the main thread, so getValue may not yet show a tag posted just before, and two quick
        // calls with the same tag can both post.
        if (!Intrinsics.areEqual(selectedTag.getValue(), tag)) {
            selectedTag.postValue(tag);
        }
    }

    public void stopObserving() {
        shops.observeForever(shopsObserver);
        promotions.observeForever(promotionsObserver);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Ignores every key except "parkingLocationKey"; for that key the status is recomputed
        // from the store, so repeated notifications post the same value again.
        if (!Intrinsics.areEqual(key, "parkingLocationKey")) {
            return;
        }

        parkingStatus.postValue(parkingManager.getParkingLocation() != null ? ParkingStatus.PARKED : ParkingStatus.NOT_PARKED);
    }

    public final LiveData<Resource<MapSearchResults>> getSearchResults() {
        return this.searchResults;
    }
    public final void searchByShopNames(String firstShopName, String secondShopName) {
        Intrinsics.checkNotNullParameter(firstShopName, "firstShopName");
        Intrinsics.checkNotNullParameter(secondShopName, "secondShopName");
        // Both names must be non-null; because the pair is posted, the search starts later on the
        // main thread through the switchMap in the constructor.
        searchQuery.postValue(Pair.create(firstShopName, secondShopName));
    }

}
