/*
 * Turns a renovation id into a LiveData stream of repository results. setRenovationId posts ids
 * into a MutableLiveData, and a switchMap replaces each new id with the LiveData returned by
 * fetchRenovation, which getRenovationDetails exposes. switchMap drops the previous id's source
 * when a new one arrives. It only runs while getRenovationDetails has an active observer, so the
 * UI must observe it for a request to start.
 */
package app.renovation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.internal.Intrinsics;

import app.data.RenovationRepository;
import app.data.Resource;
import app.model.ShopInfo;

import app.base.BaseViewModel;

public final class RenovationDetailsViewModel extends BaseViewModel {

    private final RenovationRepository renovationsRepository;
    private final MutableLiveData<Integer> renovationId;
    private final LiveData<Resource<ShopInfo>> renovationDetails;

    public RenovationDetailsViewModel(RenovationRepository renovationsRepository) {
        super();
        Intrinsics.checkNotNullParameter(renovationsRepository, "renovationsRepository");
        this.renovationsRepository = renovationsRepository;
        this.renovationId = new MutableLiveData<>();
        final RenovationDetailsViewModel viewModel = this;
        // launch the request every time renovationId changes
        LiveData<Resource<ShopInfo>> rd = Transformations.switchMap(renovationId, (it) -> {
                    return loadDetails(viewModel, it);
                }
        );
        Intrinsics.checkNotNullExpressionValue(rd, "switchMap(renovationIdLi\u2026tionDetails(it)\n        }");
        this.renovationDetails = rd;
    }

    /**
     * Static helper that the switchMap lambda calls with the view model captured in the
     * constructor. The id can't be null here, because setRenovationId posts only a primitive int,
     * so the non-null check on it always passes.
     */
    private static LiveData<Resource<ShopInfo>> loadDetails(RenovationDetailsViewModel viewModel, Integer it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        RenovationRepository renovationRepository = viewModel.renovationsRepository;
        Integer renovationId = it;
        Intrinsics.checkNotNullExpressionValue(renovationId, "it");
        return renovationRepository.fetchRenovation(renovationId);
    }

    public final void setRenovationId(int renovationId1) {
        // postValue delivers the value on the main thread later, and getValue still returns the
        // old id until then. Two quick calls with id 7 therefore both pass the check. Before any
        // id is set, getValue is null, so the first id is always posted.
        Integer oldRenovationId = renovationId.getValue();
        // emit only when the id differs from the current one
        if (!(oldRenovationId != null && oldRenovationId.intValue() == renovationId1)) {
            renovationId.postValue(renovationId1);
            return;
        }
    }

    public final LiveData<Resource<ShopInfo>> getRenovationDetails() {
        return renovationDetails;
    }
}
