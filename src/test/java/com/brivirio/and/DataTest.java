/*
 * Checks repository caching through real view models: startApp launches MainActivity and takes its
 * ViewModelProvider.Factory, fresh makes a new view model in a new store each time, and settled
 * waits for a non-LOADING resource. Tests count the requests the test server receives to tell a
 * stored answer from a fetched one.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import app.contact.ContactViewModel;
import app.data.Resource;
import app.data.ResourceStatus;
import app.listing.ContactListItem;
import app.model.ShopScreenState;
import app.services.ServiceDetailsViewModel;
import app.shopdetails.ShopDetailsViewModel;
import com.brivirio.and.ui.main.MainActivity;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;

public class DataTest extends HostTest {
    private ViewModelProvider.Factory factory;

    @Before
    public void startApp() {
        factory = ((MainActivity) launch()).getViewModelFactory();
    }

    private <T extends ViewModel> T fresh(Class<T> type) {
        // A new ViewModelStore per call means no view model is reused, so any caching seen comes
        // from below the view model.
        return new ViewModelProvider(new ViewModelStore(), factory).get(type);
    }

    private static <T> Resource<T> settled(LiveData<Resource<T>> data) {
        AtomicReference<Resource<T>> last = new AtomicReference<>();
        // The observer is never removed, which keeps the LiveData active until the result arrives.
        data.observeForever(last::set);
        idleUntil("a loaded resource", () -> last.get() != null && last.get().getStatus() != ResourceStatus.LOADING);
        return last.get();
    }

    private Resource<List<ContactListItem>> contacts() {
        ContactViewModel contacts = fresh(ContactViewModel.class);
        contacts.refresh();
        return settled(contacts.getContactResults());
    }

    private Resource<ShopScreenState> shop(int id) {
        ShopDetailsViewModel details = fresh(ShopDetailsViewModel.class);
        details.selectShop(id);
        return settled(details.getShopDetails());
    }

    // job 25: a list fetched once is stored in Room and served from it until its refresh window ends
    @Test
    public void listIsServedFromRoomWithinItsRefreshWindow() {
        int before = SERVER.requestCount("api3/contact");
        assertEquals(3, contacts().getData().size());
        assertEquals(before + 1, SERVER.requestCount("api3/contact"));
        // Second call within the window: status SUCCESS, the same three items, and the request
        // count stays at before + 1.
        Resource<List<ContactListItem>> cached = contacts();
        assertEquals(ResourceStatus.SUCCESS, cached.getStatus());
        assertEquals(3, cached.getData().size());
        assertEquals(before + 1, SERVER.requestCount("api3/contact"));
        // Advancing the main looper six hours passes the refresh window, so the third call fetches
        // again, giving before + 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6));
        assertEquals(3, contacts().getData().size());
        assertEquals(before + 2, SERVER.requestCount("api3/contact"));
    }

    // job 25: a favourite shop stays favourite after the shop list is fetched again
    @Test
    public void favouriteShopSurvivesRefresh() {
        shop(101);
        // Set through a separate view model, so only stored state can carry the flag to the later
        // shop(101).
        fresh(ShopDetailsViewModel.class).setShopFavorite(101, true);
        // Six minutes are enough, by the test's expectation, for the client list to be fetched
        // again on the next load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        int before = SERVER.requestCount("api3/client");
        Resource<ShopScreenState> refreshed = shop(101);
        assertEquals(before + 1, SERVER.requestCount("api3/client"));
        assertEquals("Urban Style", refreshed.getData().getShop().getName());
        assertTrue(refreshed.getData().isSelected());
    }

    // job 25: a service's details asked for before the services are stored are fetched from the server
    @Test
    public void serviceNotStoredYetIsFetched() {
        ServiceDetailsViewModel details = fresh(ServiceDetailsViewModel.class);
        details.setServiceId(7);
        // The settled resource must carry data, or getData().getName() throws
        // NullPointerException.
        assertEquals("ATM", settled(details.getServiceDetails()).getData().getName());
    }

    // job 25: a server error gives an ERROR resource, and the next load asks the server again
    @Test
    public void serverErrorGivesErrorThenRetries() {
        SERVER.failWith(500);
        try {
            assertEquals(ResourceStatus.ERROR, contacts().getStatus());
        } finally {
            SERVER.failWith(0);
        }
        int before = SERVER.requestCount("api3/contact");
        assertEquals(3, contacts().getData().size());
        // before + 1 shows the ERROR was not stored as an answer; the load went to the server
        // again.
        assertEquals(before + 1, SERVER.requestCount("api3/contact"));
    }
}
