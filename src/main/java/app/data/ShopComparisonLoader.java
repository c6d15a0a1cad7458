/*
 * Runs two name lookups through the shop DAO on the disk executor and posts both lists together as
 * one MapSearchResults into the LiveData supplied by ShopRepository.compareShops.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import app.model.MapPoint2;
import app.model.MapSearchResults;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShopComparisonLoader extends Lambda<Unit> implements Function0<Unit> {
    final ShopRepository this$0;
    final String $firstShopName;
    final String $secondShopName;
    final MutableLiveData<MapSearchResults> $result;

    public final void execute() {
        List<MapPoint2> leftShop = ShopRepository.access$getShopDao$p(this.this$0).getItemsByName(this.$firstShopName);
        List<MapPoint2> rightShop = ShopRepository.access$getShopDao$p(this.this$0).getItemsByName(this.$secondShopName);
        // Neither list is checked: whatever getItemsByName returns for each name is passed on as
        // is, with the first name's list first.
        this.$result.postValue(new MapSearchResults(leftShop, rightShop));
    }

    ShopComparisonLoader(ShopRepository shopRepository, String str, String str2, MutableLiveData<MapSearchResults> mutableLiveData) {
        super(0);
        this.this$0 = shopRepository;
        this.$firstShopName = str;
        this.$secondShopName = str2;
        this.$result = mutableLiveData;
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
