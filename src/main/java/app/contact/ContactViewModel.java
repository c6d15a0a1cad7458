/*
 * Exposes a contact list as LiveData that reloads from ContactRepository each time refresh is
 * called. The stream is built lazily on first read: refreshTrigger feeds a switchMap that asks the
 * repository for a fresh load on every trigger emission and maps each Resource's payload through
 * ContactListMapper. Until refresh posts once, the stream emits nothing.
 */
package app.contact;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel2;

import app.data.ContactRepository;
import app.data.Resource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.listing.ContactListItem;

import java.util.List;

public class ContactViewModel extends BaseViewModel2 {

    private final ContactRepository contactRepository;
    /**
     * Its value is ignored; only the fact that it emitted matters.
     */
    private final MutableLiveData<Integer> refreshTrigger = new MutableLiveData<>();
    private final Lazy contactResultsLazy;

    public ContactViewModel(ContactRepository contactRepository) {
        Intrinsics.checkNotNullParameter(contactRepository, "contactRepository");
        this.contactRepository = contactRepository;
        final class ContactResultsSource extends Lambda<LiveData<Resource<List<ContactListItem>>>>
                implements Function0<LiveData<Resource<List<ContactListItem>>>> {
            private static final LiveData resultsFor(ContactViewModel viewModel, Integer integer) {
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                return Transformations.map(viewModel.contactRepository.loadContacts(), resource -> mapResource(resource));
            }

            ContactResultsSource() {
                super(0);
            }

            private static final Resource mapResource(Resource resource) {
                return resource.map(ContactListMapper.INSTANCE);
            }

            // Every value pushed to the trigger reloads the contacts.
            @Override
            public final LiveData<Resource<List<ContactListItem>>> invoke() {
                // switchMap detaches the previous repository LiveData when a new trigger arrives,
                // so only the latest load reaches observers.
                return Transformations.switchMap(ContactViewModel.this.refreshTrigger, integer -> resultsFor(ContactViewModel.this, integer));
            }
        }
        // Building the chain waits until getContactResults is first called, and every later call
        // returns that same LiveData.
        this.contactResultsLazy = LazyKt.lazy(new ContactResultsSource());
    }

    public LiveData<Resource<List<ContactListItem>>> getContactResults() {
        Object value = contactResultsLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-contactRes>(...)");
        return (LiveData) value;
    }

    public void refresh() {
        // Posting 1 again still emits, because LiveData dispatches every post even when the value
        // is unchanged; several posts made before the main thread runs collapse into one.
        refreshTrigger.postValue(1);
    }
}
