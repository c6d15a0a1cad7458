/*
 * Maps the payload of a loaded Resource from profiles to event list items by handing a new
 * EventMapper to Resource.map; a null resource passes through as null.
 */
package app.events;

import app.data.Resource;
import app.listing.EventListItem;
import app.model.ShopProfile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ResourceMapper extends Lambda implements Function1 {
    final EventsViewModel viewModel;

    public final Resource<List<EventListItem>> mapResource(Resource<List<ShopProfile>> resource) {
        return resource != null?resource.map(new EventMapper(viewModel)):null;
    }

    ResourceMapper(EventsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        // Function1 entry; it casts the raw argument to Resource before mapping.
        return mapResource((Resource) o);
    }
}
