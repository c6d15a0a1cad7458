/*
 * Serves the contact list from ContactDao and refreshes it from ApiService when a five-hour
 * RateLimiter allows it or the stored list is missing or empty. loadContacts creates a
 * ContactNetworkBoundResource per call. That inner class reads the repository's DAO, API and
 * limiter, maps the response into ContactEntity rows, and clears the limiter key on failure so the
 * next load retries. All resources from one instance share the limiter's window.
 */
package app.data;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.AppExecutors;
import app.dao.ContactDao;
import app.entity.ContactEntity;
import app.network.ApiResponse;
import app.network.ApiService;

import com.brivirio.and.models.dto.ContactDto;
import com.brivirio.and.models.dto.DataWrapperDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public class ContactRepository {
    public static final Companion companion = new Companion(null);
    private final ApiService apiServices;
    private final ContactDao contactDao;
    private final AppExecutors executors;
    /**
     * Only the key rate_key is used, so one window covers every loadContacts call on this
     * repository.
     */
    private final RateLimiter<String> rateLimiter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultArgMarker) {
            this();
        }
    }

    /**
     * loadFromDb runs inside the super constructor, before the repository field is set, so it
     * reaches the repository as the enclosing instance.
     */
    private final class ContactNetworkBoundResource extends NetworkBoundResource<List<ContactEntity>, DataWrapperDto<ContactDto>> {
        /**
         * Assigned only after super() returns, so it is still null while the base constructor
         * calls loadFromDb; the mediator has no observers yet at that point, so shouldFetch and
         * the other callbacks run only after this field is set.
         */
        final ContactRepository repository;

        ContactNetworkBoundResource(ContactRepository repository, AppExecutors executors) {
            super(executors);
            this.repository = repository;
        }

        @Override // app.data.NetworkBoundResource
        protected void saveCallResult(DataWrapperDto<ContactDto> dto) {
            Iterable data;
            // A null wrapper or null data list returns without touching the stored contacts.
            if (dto == null || (data = dto.getData()) == null) {
                return;
            }
            Iterable iterable = data;
            ContactRepository contactRepository = this.repository;
            ArrayList<ContactEntity> contacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                contacts.add(new ContactEntity((ContactDto) it.next()));
            }
            ContactDao contactDao = contactRepository.contactDao;
            ArrayList<Integer> contactIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contacts, 10));
            Iterator it2 = contacts.iterator();
            while (it2.hasNext()) {
                contactIds.add(((ContactEntity) it2.next()).getId());
            }
            // Ids from this response go to deleteNotIn before replaceAll stores the entities; both
            // calls run on the disk executor thread that NetworkBoundResource uses for saving.
            contactDao.deleteNotIn(contactIds);
            contactRepository.contactDao.replaceAll(contacts);
        }

        @Override // app.data.NetworkBoundResource
        protected boolean shouldFetch(List<ContactEntity> data) {
            // tryAcquire runs first, so it takes a slot even when the list is empty; an acquired
            // slot or a null or empty list each trigger a fetch.
            return this.repository.rateLimiter.tryAcquire("rate_key") || data == null || data.isEmpty();
        }

        @Override // app.data.NetworkBoundResource
        protected LiveData<List<ContactEntity>> loadFromDb() {
            return ContactRepository.this.contactDao.observeAll();
        }

        @Override // app.data.NetworkBoundResource
        protected LiveData<ApiResponse<DataWrapperDto<ContactDto>>> createCall() {
            return this.repository.apiServices.fetchContacts();
        }

        @Override // app.data.NetworkBoundResource
        protected void onFetchFailed() {
            // Resets the key after a failed fetch so the next loadContacts need not wait for the
            // five-hour window.
            this.repository.rateLimiter.clear("rate_key");
        }
    }

    public ContactRepository(ApiService apiServices, ContactDao contactDao, AppExecutors executors) {
        Intrinsics.checkNotNullParameter(apiServices, "apiServices");
        Intrinsics.checkNotNullParameter(contactDao, "contactDao");
        Intrinsics.checkNotNullParameter(executors, "executors");
        this.apiServices = apiServices;
        this.contactDao = contactDao;
        this.executors = executors;
        // Five hours, against the five minutes used by the category and event repositories.
        this.rateLimiter = new RateLimiter<>(5, TimeUnit.HOURS);
    }

    public LiveData<Resource<List<ContactEntity>>> loadContacts() {
        // Passes itself both as the explicit repository argument and, implicitly, as the enclosing
        // instance of the inner class.
        return new ContactNetworkBoundResource(this, this.executors).getAsLiveData();
    }
}
