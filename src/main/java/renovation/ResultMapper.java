package renovation;

import app.data.Resource;
import app.listing.EventListItem;
import app.model.ShopProfile;

import b9.l_2;

import support.kotlin.j_2;

import java.util.List;

/**
 * Maps a fetched resource of shop profiles into a resource of list items using ListMapper.
 */
final class ResultMapper extends j_2 implements l_2 {
    final RenovationViewModel renovationViewModel;

    ResultMapper(RenovationViewModel renovationViewModel) {
        super(1);
        this.renovationViewModel = renovationViewModel;
    }

    public final Resource<List<EventListItem>> mapResource(Resource<List<ShopProfile>> it) {
        // A null resource is returned as null instead of being mapped.
        if (it == null) {
            return null;
        }
        return it.map(new ListMapper(renovationViewModel));
    }

    @Override
    public Object i(Object o) {
        return mapResource((Resource) o);
    }
}
