/*
 * Builds the app's object graph from a single App instance and hands it out by injection. The
 * builder takes the App, and initialize wires every provider once, in dependency order: context
 * and preferences, database and DAOs, network clients, executors, then repositories. Injecting the
 * App gives it dispatching injectors. Any activity, fragment, service or receiver created later is
 * looked up by its class in the factory map and passed to the matching inject method. Screens that
 * use view models also receive a ViewModelFactory over the class-keyed view-model map.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.about.AboutUsActivityInjector;
import app.about.AboutUsActivitySubcomponent;
import app.about.AboutUsViewModel;
import app.about.AboutUsViewModelFactory;
import app.contact.ContactActivityInjector;
import app.contact.ContactActivitySubcomponent;
import app.contact.ContactViewModel;
import app.contact.ContactViewModelFactory;
import app.core.AppExecutors;
import app.core.AppExecutorsProvider;
import app.core.AppInjector;
import app.core.ServiceInjector;
import app.dao.AboutUsDao;
import app.dao.BaseRenovationDao;
import app.dao.BaseShopDao;
import app.dao.CategoryDao;
import app.dao.ContactDao;
import app.dao.EventDao;
import app.dao.PromotionDaoBase;
import app.dao.ScheduleDao;
import app.dao.ShopDao;
import app.data.AboutUsRepository;
import app.data.AboutUsRepositoryFactory;
import app.data.CategoryRepository;
import app.data.CategoryRepositoryFactory;
import app.data.ContactRepository;
import app.data.ContactRepositoryFactory;
import app.data.EventRepository;
import app.data.EventRepositoryFactory;
import app.data.HolidayRepository;
import app.data.HolidayRepositoryFactory;
import app.data.HomeRepository;
import app.data.PromotionRepository;
import app.data.PromotionRepositoryFactory;
import app.data.RenovationRepository;
import app.data.RenovationRepositoryFactory;
import app.data.RepositoryFactory;
import app.data.ShopRepository;
import app.data.ShopRepositoryFactory;
import app.di.fragments.FragmentFieldInjector;
import app.di.fragments.InjectableFragment;
import app.events.EventsActivityMembersInjector;
import app.events.EventsActivitySubcomponent;
import app.events.EventsViewModel;
import app.events.EventsViewModel_Factory;
import app.home.HomeFragment;
import app.home.HomeViewModel;
import app.home.HomeViewModelFactory;
import app.home.HomeSubcomponent;
import app.hours.HoursComponent;
import app.hours.HoursFactory;
import app.hours.HoursFragment;
import app.hours.HoursFragmentInjector;
import app.hours.OpenHoursViewModel;
import app.hours.ui.OpenHourFragment;
import app.hours.ui.OpenHourFragmentInjector;
import app.hours.ui.OpenHourFragmentSubcomponent;
import app.hours.ui.OpenHourViewModel;
import app.hours.ui.OpenHourViewModelProvider;
import app.legend.LegendDialog;
import app.map.MapFragment;
import app.map.ShopMapViewModel;
import app.network.ApiService;
import app.network.MapService;
import app.renovation.RenovationDetailsActivitySubcomponent;
import app.renovation.RenovationDetailsInjector;
import app.renovation.RenovationDetailsViewModel;
import app.renovation.RenovationDetailsViewModel_Factory;
import app.restaurants.di.RestaurantsActivitySubcomponent;
import app.restaurants.di.RestaurantsViewModel;
import app.restaurants.di.RestaurantsViewModelFactory;
import app.rx.RxTransformer;
import app.services.ServiceDetailsActivityInjector;
import app.services.ServiceDetailsActivitySubcomponent;
import app.services.ServiceDetailsViewModel;
import app.services.ServiceDetailsViewModelFactory;
import app.services.ServicesViewModel;
import app.services.ServicesViewModelFactory;
import app.shop.category.CategoryListViewModelFactory;
import app.shop.category.ShopListSubcomponent;
import app.shop.category.ShoppingFragment;
import app.shop.category.ShoppingFragmentInjector;
import app.shopdetails.ShopDetailsInjector;
import app.shopdetails.ShopDetailsSubcomponent;
import app.shopdetails.ShopDetailsViewModel;
import app.shopdetails.ShopDetailsViewModelFactory;
import app.ui.main.MainActivityComponent;
import app.ui.main.MainActivityInjector;
import app.ui.main.MainViewModel;
import app.ui.main.MainViewModel_Factory;
import app.ui.promotions.PromotionsFragment;
import app.ui.promotions.PromotionsFragmentSubcomponent;
import app.ui.promotions.PromotionsFragmentInjector;
import app.ui.promotions.PromotionsViewModel;
import app.ui.promotions.PromotionsViewModelFactory;

import com.brivirio.and.App;
import com.brivirio.and.GraphIntentService;
import com.brivirio.and.database.AppDatabase;
import com.brivirio.and.fcm.MessagingService;
import com.brivirio.and.managers.ParkingLocationStore;
import com.brivirio.and.receivers.FanceReceiver;
import com.brivirio.and.ui.about.AboutUsActivity;
import com.brivirio.and.ui.contact.ContactActivity;
import com.brivirio.and.ui.entertainment.EntertainmentActivity;
import com.brivirio.and.ui.events.EventsActivity;
import com.brivirio.and.ui.events.details.EventDetailsActivity;
import com.brivirio.and.ui.history.display.HistoryDisplayActivity;
import com.brivirio.and.ui.history.text.HistoryTextActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.more.FavouriteShopsActivity;
import com.brivirio.and.ui.more.MoreActivity;
import com.brivirio.and.ui.promotions.PromotionsActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsViewModel;
import com.brivirio.and.ui.promotions.details.PromotionDetailsViewModelFactory;
import com.brivirio.and.ui.renovation.RenovationActivity;
import com.brivirio.and.ui.renovation.details.RenovationDetailsActivity;
import com.brivirio.and.ui.restaurants.RestaurantsActivity;
import com.brivirio.and.ui.select.category.SelectCategoryActivity;
import com.brivirio.and.ui.select.shop.SelectShopActivity;
import com.brivirio.and.ui.services.ServicesActivity;
import com.brivirio.and.ui.services.details.ServiceDetailsActivity;
import com.brivirio.and.ui.shopdetails.ShopDetailsActivity;
import com.brivirio.and.ui.splash.SplashActivity;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import injection.FanceReceiverInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import renovation.RenovationActivityComponent;
import renovation.RenovationActivityInjector;
import renovation.RenovationViewModel;
import renovation.RenovationViewModelFactory;

import service.category.ServiceCategoryFragment;
import service.category.ServiceCategoryViewModel;

import shop.category.CategoryListViewModel_Factory;
import shop.category.SelectShopCategoryFragment;
import shop.category.SelectShopCategoryFragmentSubcomponent;
import shop.category.SelectShopCategoryFragmentInjector;
import viewmodel.EventDetailsViewModel;
import viewmodel.EventDetailsViewModelFactory;

/**
 * The root component, written by hand in the shape of the DaggerAppComponent that dagger-compiler
 * generates: app-wide bindings as providers (single instances through DoubleCheck), one
 * subcomponent builder per injected activity, fragment, service and receiver (the tree's
 * subcomponent types where it has them), the members injectors, and the view-model map behind
 * ViewModelFactory. Fragments are injected from their activity's DispatchingAndroidInjector.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent implements AppSubcomponent {
  // Returns the App given to the builder; the context, preferences and database, and three view
  // models, are derived from it.
  private Provider<App> seedInstanceProvider;
  // Not scoped, so each get asks AppModule for the context again.
  private Provider<Context> provideContextProvider;
  // Every provider from here down is assigned in initialize and wrapped in DoubleCheck, so each
  // yields one instance for the life of this component.
  private Provider<Gson> provideGsonProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<RxTransformer> provideCacheHelperProvider;
  private Provider<AppDatabase> provideAppDatabaseProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  // Typed MapService; GraphIntentService and ShopMapViewModel receive it.
  private Provider<MapService> provideApiServiceProvider;
  // Typed ApiService; this is the remote client handed to every repository.
  private Provider<ApiService> provideRemoteClientProvider;
  private Provider<AppExecutors> appExecutorsProvider;
  private Provider<AboutUsRepository> aboutUsRepositoryProvider;
  private Provider<CategoryRepository> categoryRepositoryProvider;
  private Provider<ContactRepository> contactRepositoryProvider;
  private Provider<EventRepository> eventRepositoryProvider;
  private Provider<HolidayRepository> holidayRepositoryProvider;
  private Provider<PromotionRepository> promotionRepositoryProvider;
  private Provider<RenovationRepository> renovationRepositoryProvider;
  private Provider<HomeRepository> homeRepositoryProvider;
  private Provider<ShopRepository> shopRepositoryProvider;
  // Built over the scoped SharedPreferences; MainViewModel and FanceReceiver share this one store.
  private Provider<ParkingLocationStore> parkingLocationStoreProvider;

  // Only Builder.build calls this, after it has checked that an App was supplied.
  private AppComponent(App seedInstance) {
    initialize(seedInstance);
  }

  public static AppSubcomponent.Builder builder() {
    // Returns a new builder each time; seedInstance must be called before build.
    return new Builder();
  }

  // Order matters. Each create call captures the provider fields as they stand at that point, so a
  // factory wired above a field it needs would receive null.
  private void initialize(App seedInstance) {
    // One instance of each module serves every factory created below.
    AppModule appModule = new AppModule();
    DatabaseModule databaseModule = new DatabaseModule();
    NetworkModule networkModule = new NetworkModule();
    this.seedInstanceProvider = InstanceFactory.create(seedInstance);
    this.provideContextProvider = ProvideContextFactory.create(appModule, seedInstanceProvider);
    // This single Gson goes to both network services and to ShopMapViewModel.
    this.provideGsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(appModule));
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(ProvideSharedPreferencesFactory.create(appModule, seedInstanceProvider));
    this.provideCacheHelperProvider = DoubleCheck.provider(ProvideCacheHelperFactory.create(appModule));
    // One database for the component. The DAO providers below are not scoped, so each get asks
    // this database for its DAO again.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(ProvideAppDatabaseFactory.create(databaseModule, seedInstanceProvider));
    // DAO providers stay local because only the repository factories below use them.
    Provider<AboutUsDao> aboutUsDao = ProvideAboutUsDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    Provider<CategoryDao> categoryDao = ProvideCategoryDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    Provider<ContactDao> contactDao = ProvideContactDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    Provider<EventDao> eventDao = ProvideEventDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    Provider<ScheduleDao> scheduleDao = ProvideScheduleDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    // The factory named for a schedule DAO base produces the PromotionDaoBase that the promotion
    // and shop repositories take.
    Provider<PromotionDaoBase> promotionDao =
        ProvideScheduleDaoBaseFactory.create(databaseModule, provideAppDatabaseProvider);
    Provider<BaseRenovationDao> renovationDao =
        ProvideBaseRenovationDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    Provider<BaseShopDao> baseShopDao = ProvideBaseShopDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    Provider<ShopDao> shopDao = ProvideShopDaoFactory.create(databaseModule, provideAppDatabaseProvider);
    // One HTTP client, set up with the module's log level, is shared by both network services.
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        ProvideOkHttpClientFactory.create(networkModule, ProvideLogLevelFactory.create(networkModule)));
    this.provideApiServiceProvider = DoubleCheck.provider(
        ProvideApiServiceFactory.create(networkModule, provideOkHttpClientProvider, provideGsonProvider));
    // The remote client also takes the context, which the map service does not need.
    this.provideRemoteClientProvider = DoubleCheck.provider(ProvideRemoteClientFactory.create(
        networkModule, provideOkHttpClientProvider, provideGsonProvider, provideContextProvider));
    // AppExecutorsProvider.getInstance() already returns a provider; DoubleCheck keeps the first
    // executors it produces.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutorsProvider.getInstance());
    // Each repository is scoped and pairs the remote client with its DAOs and the shared
    // executors.
    this.aboutUsRepositoryProvider = DoubleCheck.provider(
        AboutUsRepositoryFactory.create(provideRemoteClientProvider, aboutUsDao, appExecutorsProvider));
    this.categoryRepositoryProvider = DoubleCheck.provider(
        CategoryRepositoryFactory.create(provideRemoteClientProvider, categoryDao, appExecutorsProvider));
    this.contactRepositoryProvider = DoubleCheck.provider(
        ContactRepositoryFactory.create(provideRemoteClientProvider, contactDao, appExecutorsProvider));
    this.eventRepositoryProvider = DoubleCheck.provider(
        EventRepositoryFactory.create(provideRemoteClientProvider, eventDao, appExecutorsProvider));
    this.holidayRepositoryProvider = DoubleCheck.provider(
        HolidayRepositoryFactory.create(provideRemoteClientProvider, scheduleDao, appExecutorsProvider));
    // The promotion repository also gets the shop DAO.
    this.promotionRepositoryProvider = DoubleCheck.provider(PromotionRepositoryFactory.create(
        provideRemoteClientProvider, promotionDao, shopDao, appExecutorsProvider));
    this.renovationRepositoryProvider = DoubleCheck.provider(
        RenovationRepositoryFactory.create(provideRemoteClientProvider, renovationDao, appExecutorsProvider));
    // HomeRepository comes from RepositoryFactory and takes three DAOs: base shop, shop and
    // category.
    this.homeRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(
        provideRemoteClientProvider, baseShopDao, shopDao, categoryDao, appExecutorsProvider));
    this.shopRepositoryProvider = DoubleCheck.provider(ShopRepositoryFactory.create(
        provideRemoteClientProvider, shopDao, categoryDao, promotionDao, appExecutorsProvider));
    // The lambda reads the preferences only on its first get; after that DoubleCheck returns the
    // same store.
    this.parkingLocationStoreProvider = DoubleCheck.provider(
        () -> new ParkingLocationStore(provideSharedPreferencesProvider.get()));
  }

  // Builds a new map on every call. The repository providers inside are the scoped fields, so all
  // view models share the same repositories.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    // Capacity 20 matches the twenty entries. The raw Provider casts let factories typed to one
    // view model sit in a map of Provider of ViewModel. The two CategoryListViewModel classes come
    // from different packages, so they are separate keys. ShopMapViewModel and
    // ServiceCategoryViewModel are built by lambdas, so every get constructs a new one.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(20)
        .put(MainViewModel.class, (Provider) MainViewModel_Factory.create(
            parkingLocationStoreProvider, shopRepositoryProvider, promotionRepositoryProvider))
        .put(AboutUsViewModel.class, (Provider) AboutUsViewModelFactory.create(aboutUsRepositoryProvider))
        .put(ContactViewModel.class, (Provider) ContactViewModelFactory.create(contactRepositoryProvider))
        .put(EventsViewModel.class, (Provider) EventsViewModel_Factory.create(
            eventRepositoryProvider, seedInstanceProvider, appExecutorsProvider, provideCacheHelperProvider))
        .put(EventDetailsViewModel.class, (Provider) new EventDetailsViewModelFactory(eventRepositoryProvider))
        .put(RenovationViewModel.class, (Provider) RenovationViewModelFactory.create(
            renovationRepositoryProvider, seedInstanceProvider, appExecutorsProvider, provideCacheHelperProvider))
        .put(RenovationDetailsViewModel.class,
            (Provider) RenovationDetailsViewModel_Factory.create(renovationRepositoryProvider))
        .put(ServicesViewModel.class, (Provider) new ServicesViewModelFactory(homeRepositoryProvider))
        .put(ServiceDetailsViewModel.class, (Provider) ServiceDetailsViewModelFactory.create(homeRepositoryProvider))
        .put(ShopDetailsViewModel.class, (Provider) ShopDetailsViewModelFactory.create(
            shopRepositoryProvider, promotionRepositoryProvider))
        .put(PromotionsViewModel.class, (Provider) PromotionsViewModelFactory.create(
            promotionRepositoryProvider, provideCacheHelperProvider))
        .put(PromotionDetailsViewModel.class,
            (Provider) new PromotionDetailsViewModelFactory(promotionRepositoryProvider))
        .put(app.shop.category.CategoryListViewModel.class, (Provider) CategoryListViewModelFactory.create(
            shopRepositoryProvider, categoryRepositoryProvider, appExecutorsProvider, provideCacheHelperProvider))
        .put(shop.category.CategoryListViewModel.class,
            (Provider) CategoryListViewModel_Factory.create(categoryRepositoryProvider))
        .put(OpenHoursViewModel.class, (Provider) HoursFactory.create(holidayRepositoryProvider))
        .put(OpenHourViewModel.class, (Provider) OpenHourViewModelProvider.create(holidayRepositoryProvider))
        .put(HomeViewModel.class, (Provider) HomeViewModelFactory.getInstance())
        .put(RestaurantsViewModel.class, (Provider) RestaurantsViewModelFactory.getInstance())
        .put(ShopMapViewModel.class, (Provider<ViewModel>) () -> new ShopMapViewModel(
            shopRepositoryProvider.get(), categoryRepositoryProvider.get(), appExecutorsProvider.get(),
            provideApiServiceProvider.get(), provideGsonProvider.get(), seedInstanceProvider.get()))
        .put(ServiceCategoryViewModel.class, (Provider<ViewModel>) () -> new ServiceCategoryViewModel(homeRepositoryProvider.get()))
        .build();
  }

  // A fresh factory for each injected screen, each over its own copy of the map.
  private ViewModelProvider.Factory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  // Maps each injectable class to a provider of its injector builder, and the class of the object
  // being injected picks the entry. The thirty-three entries are twenty-one activities, nine
  // fragment or dialog classes, two services and one receiver. LegendDialog's injector sets
  // nothing.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(33)
        .put(SplashActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(MainActivity.class, (Provider) () -> new MainActivityComponent.Builder() {
          // The builder keeps no instance; the injector built below receives the activity when
          // inject is called.
          @Override public void seedInstance(MainActivity instance) {}
          // The subcomponent type acts as a single-method injector, so a reference to the matching
          // inject method fills it.
          @Override public MainActivityComponent build() { return AppComponent.this::injectMainActivity; }
        })
        .put(AboutUsActivity.class, (Provider) () -> new AboutUsActivitySubcomponent.Builder() {
          @Override public void seedInstance(AboutUsActivity instance) {}
          // The other activities with their own subcomponent types follow the same pattern as
          // MainActivity.
          @Override public AboutUsActivitySubcomponent build() { return AppComponent.this::injectAboutUsActivity; }
        })
        .put(ContactActivity.class, (Provider) () -> new ContactActivitySubcomponent.Builder() {
          @Override public void seedInstance(ContactActivity instance) {}
          @Override public ContactActivitySubcomponent build() { return AppComponent.this::injectContactActivity; }
        })
        .put(EventsActivity.class, (Provider) () -> new EventsActivitySubcomponent.Builder() {
          @Override public void seedInstance(EventsActivity instance) {}
          @Override public EventsActivitySubcomponent build() { return AppComponent.this::injectEventsActivity; }
        })
        .put(RenovationActivity.class, (Provider) () -> new RenovationActivityComponent.Builder() {
          @Override public void seedInstance(RenovationActivity instance) {}
          @Override public RenovationActivityComponent build() { return AppComponent.this::injectRenovationActivity; }
        })
        .put(RenovationDetailsActivity.class, (Provider) () -> new RenovationDetailsActivitySubcomponent.Builder() {
          @Override public void seedInstance(RenovationDetailsActivity instance) {}
          @Override public RenovationDetailsActivitySubcomponent build() {
            return AppComponent.this::injectRenovationDetailsActivity;
          }
        })
        .put(RestaurantsActivity.class, (Provider) () -> new RestaurantsActivitySubcomponent.Builder() {
          @Override public void seedInstance(RestaurantsActivity instance) {}
          @Override public RestaurantsActivitySubcomponent build() {
            // RestaurantsActivity gets only the fragment injectors and no view-model factory.
            return AppComponent.this::injectDaggerAppCompatActivity;
          }
        })
        .put(ServiceDetailsActivity.class, (Provider) () -> new ServiceDetailsActivitySubcomponent.Builder() {
          @Override public void seedInstance(ServiceDetailsActivity instance) {}
          @Override public ServiceDetailsActivitySubcomponent build() {
            return AppComponent.this::injectServiceDetailsActivity;
          }
        })
        .put(ShopDetailsActivity.class, (Provider) () -> new ShopDetailsSubcomponent.Builder() {
          @Override public void seedInstance(ShopDetailsActivity instance) {}
          @Override public ShopDetailsSubcomponent build() { return AppComponent.this::injectShopDetailsActivity; }
        })
        .put(EventDetailsActivity.class, builder((EventDetailsActivity instance) -> {
          // Activities without a subcomponent type get base injection first, then have the factory
          // written straight into their field.
          injectDaggerAppCompatActivity(instance);
          instance.viewModelFactory = getViewModelFactory();
        }))
        .put(ServicesActivity.class, builder((ServicesActivity instance) -> {
          injectDaggerAppCompatActivity(instance);
          instance.viewModelFactory = getViewModelFactory();
        }))
        .put(PromotionDetailsActivity.class, builder((PromotionDetailsActivity instance) -> {
          injectDaggerAppCompatActivity(instance);
          instance.viewModelFactory = getViewModelFactory();
        }))
        .put(EntertainmentActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(HistoryDisplayActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(HistoryTextActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(SelectCategoryActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(SelectShopActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(PromotionsActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(MoreActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(FavouriteShopsActivity.class, builder(this::injectDaggerAppCompatActivity))
        .put(HomeFragment.class, (Provider) () -> new HomeSubcomponent.Builder() {
          @Override public void seedInstance(HomeFragment instance) {}
          // HomeFragment receives only the fragment dispatcher and no view-model factory.
          @Override public HomeSubcomponent build() { return AppComponent.this::injectInjectableFragment; }
        })
        .put(HoursFragment.class, (Provider) () -> new HoursComponent.HoursComponentBuilder() {
          @Override public void seedInstance(HoursFragment instance) {}
          @Override public HoursComponent build() { return AppComponent.this::injectHoursFragment; }
        })
        .put(OpenHourFragment.class, (Provider) () -> new OpenHourFragmentSubcomponent.Builder() {
          @Override public void seedInstance(OpenHourFragment instance) {}
          // Both hours fragments get a factory whose map holds both hours view models, backed by
          // the same holiday repository.
          @Override public OpenHourFragmentSubcomponent build() { return AppComponent.this::injectOpenHourFragment; }
        })
        .put(ShoppingFragment.class, (Provider) () -> new ShopListSubcomponent.Builder() {
          @Override public void seedInstance(ShoppingFragment instance) {}
          @Override public ShopListSubcomponent build() { return AppComponent.this::injectShoppingFragment; }
        })
        .put(PromotionsFragment.class, (Provider) () -> new PromotionsFragmentSubcomponent.Builder() {
          @Override public void seedInstance(PromotionsFragment instance) {}
          @Override public PromotionsFragmentSubcomponent build() { return AppComponent.this::injectPromotionsFragment; }
        })
        .put(SelectShopCategoryFragment.class, (Provider) () -> new SelectShopCategoryFragmentSubcomponent.Builder() {
          @Override public void seedInstance(SelectShopCategoryFragment instance) {}
          @Override public SelectShopCategoryFragmentSubcomponent build() {
            return AppComponent.this::injectSelectShopCategoryFragment;
          }
        })
        .put(MapFragment.class, builder((MapFragment instance) -> {
          injectInjectableFragment(instance);
          // These fragments take their factory through the viewFactory field rather than through
          // an injector helper.
          instance.viewFactory = getViewModelFactory();
        }))
        .put(ServiceCategoryFragment.class, builder((ServiceCategoryFragment instance) -> {
          injectInjectableFragment(instance);
          instance.viewFactory = getViewModelFactory();
        }))
        .put(LegendDialog.class, builder((LegendDialog instance) -> {}))
        .put(GraphIntentService.class, (Provider) () -> new GraphIntentServiceSubcomponent.Builder() {
          @Override public void seedInstance(GraphIntentService instance) {}
          @Override public GraphIntentServiceSubcomponent build() {
            // The service receives the MapService-typed client from the scoped provider.
            return instance -> ServiceInjector.injectService(instance, provideApiServiceProvider.get());
          }
        })
        .put(MessagingService.class, (Provider) () -> new MessagingServiceSubcomponent.Builder() {
          @Override public void seedInstance(MessagingService instance) {}
          // MessagingService has an entry so that dispatching finds it, but its injector sets
          // nothing.
          @Override public MessagingServiceSubcomponent build() { return instance -> {}; }
        })
        .put(FanceReceiver.class, (Provider) () -> new FanceReceiverSubcomponent.Builder() {
          @Override public void seedInstance(FanceReceiver instance) {}
          @Override public FanceReceiverSubcomponent build() {
            // The receiver gets the shared parking store.
            return instance -> FanceReceiverInjector.injectManager(instance, parkingLocationStoreProvider.get());
          }
        })
        .build();
  }

  /** A builder for a target without a subcomponent type of its own in the tree. */
  private static <T> Provider<AndroidInjector.Factory<?>> builder(AndroidInjector<T> injector) {
    // Every builder from this provider returns the same injector, which is enough because the
    // injector keeps no per-instance state.
    return () -> new AndroidInjector.Builder<T>() {
      @Override public void seedInstance(T instance) {}
      @Override public AndroidInjector<T> build() { return injector; }
    };
  }

  /** One injector for every activity, fragment, service and receiver: the map is keyed by class. */
  private <T> DispatchingAndroidInjector<T> getDispatchingAndroidInjector() {
    // Builds a new dispatching injector, and with it a new factory map, on each call. The second,
    // empty map leaves lookup to the class-keyed map alone. The type parameter only fixes what the
    // injector accepts; every kind uses the same entries.
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  @Override
  public void inject(App arg0) {
    // The App's fields are set in place; nothing is returned to the caller.
    injectApp(arg0);
  }

  // Gives the App one dispatching injector per Android component type, so components created later
  // can inject themselves through it.
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, this.<Activity>getDispatchingAndroidInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, this.<BroadcastReceiver>getDispatchingAndroidInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, this.<android.app.Fragment>getDispatchingAndroidInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, this.<Service>getDispatchingAndroidInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, this.<ContentProvider>getDispatchingAndroidInjector());
    // Marks the App as injected; it comes after the five injector fields so the flag is set only
    // once they are in place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // AppInjector receives an Activity injector of its own, another copy over the same map.
    AppInjector.injectActivity(instance, this.<Activity>getDispatchingAndroidInjector());
    return instance;
  }

  // Sets both fragment injectors, so fragments hosted by the activity can be looked up in the same
  // map.
  private void injectDaggerAppCompatActivity(DaggerAppCompatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, this.<Fragment>getDispatchingAndroidInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, this.<android.app.Fragment>getDispatchingAndroidInjector());
  }

  // Each screen injector below runs base injection first, then passes a new ViewModelFactory
  // through that screen's injector helper.
  private void injectMainActivity(MainActivity instance) {
    injectDaggerAppCompatActivity(instance);
    MainActivityInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectAboutUsActivity(AboutUsActivity instance) {
    injectDaggerAppCompatActivity(instance);
    AboutUsActivityInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectContactActivity(ContactActivity instance) {
    injectDaggerAppCompatActivity(instance);
    ContactActivityInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectEventsActivity(EventsActivity instance) {
    injectDaggerAppCompatActivity(instance);
    EventsActivityMembersInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectRenovationActivity(RenovationActivity instance) {
    injectDaggerAppCompatActivity(instance);
    RenovationActivityInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectRenovationDetailsActivity(RenovationDetailsActivity instance) {
    injectDaggerAppCompatActivity(instance);
    RenovationDetailsInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectServiceDetailsActivity(ServiceDetailsActivity instance) {
    injectDaggerAppCompatActivity(instance);
    ServiceDetailsActivityInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectShopDetailsActivity(ShopDetailsActivity instance) {
    injectDaggerAppCompatActivity(instance);
    ShopDetailsInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  // Gives the fragment the support-fragment dispatcher through FragmentFieldInjector; no
  // view-model factory is set here.
  private void injectInjectableFragment(InjectableFragment instance) {
    FragmentFieldInjector.setInjector(instance, this.<Fragment>getDispatchingAndroidInjector());
  }

  // The fragment injectors below keep the same order: dispatcher first, then the ViewModelFactory.
  private void injectHoursFragment(HoursFragment instance) {
    injectInjectableFragment(instance);
    HoursFragmentInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectOpenHourFragment(OpenHourFragment instance) {
    injectInjectableFragment(instance);
    OpenHourFragmentInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectShoppingFragment(ShoppingFragment instance) {
    injectInjectableFragment(instance);
    ShoppingFragmentInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectPromotionsFragment(PromotionsFragment instance) {
    injectInjectableFragment(instance);
    PromotionsFragmentInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  private void injectSelectShopCategoryFragment(SelectShopCategoryFragment instance) {
    injectInjectableFragment(instance);
    SelectShopCategoryFragmentInjector.injectViewModelFactory(instance, getViewModelFactory());
  }

  // Holds the App until build creates the component.
  private static final class Builder extends AppSubcomponent.Builder {
    private App seedInstance;

    @Override
    public void seedInstance(App arg0) {
      // A null App fails here, before build is reached.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AppSubcomponent build() {
      // Throws IllegalStateException if seedInstance was never called.
      Preconditions.checkBuilderRequirement(seedInstance, App.class);
      // Every build creates a separate component with its own single instances.
      return new AppComponent(seedInstance);
    }
  }
}
