/*
 * Maps a repository Resource of shop profiles into a Resource of event list items by handing a
 * ListMapper bound to the view model to Resource.map.
 */
package renovation;

import app.data.Resource;
import app.listing.EventListItem;
import app.model.ShopProfile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ResultMapper extends Lambda implements Function1 {
    final RenovationViewModel renovationViewModel;

    ResultMapper(RenovationViewModel renovationViewModel) {
        super(1);
        this.renovationViewModel = renovationViewModel;
    }

    public final Resource<List<EventListItem>> mapResource(Resource<List<ShopProfile>> it) {
        // A null resource is passed through as null rather than mapped.
        if (it == null) {
            return null;
        }
        return it.map(new ListMapper(renovationViewModel));
    }

    @Override
    public Object invoke(Object o) {
        return mapResource((Resource) o);
    }
}
