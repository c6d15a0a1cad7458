/*
 * Declares the Retrofit GET endpoints whose results arrive as LiveData holding an ApiResponse.
 * These return types need LiveDataCallAdapterFactory registered, since that factory accepts only
 * LiveData<ApiResponse<...>>. Listing endpoints take a maxPerPage query parameter. The nested
 * helpers choose between a caller's page size and a fixed default before forwarding to a service
 * instance.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.brivirio.and.models.dto.AboutUsDto;
import com.brivirio.and.models.dto.CategoryDto;
import com.brivirio.and.models.dto.ContactDto;
import com.brivirio.and.models.dto.DataWrapperDto;
import com.brivirio.and.models.dto.EventDto;
import com.brivirio.and.models.dto.HolidayDto;
import com.brivirio.and.models.dto.HolidayHourDto;
import com.brivirio.and.models.dto.ServiceDto;
import com.brivirio.and.models.dto.ShopDto;
import com.brivirio.and.models.dto.ShoppingHourDto;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * maxPerPage is sent as a query string parameter, for example shopping_hour?maxPerPage=20.
     */
    @GET("shopping_hour")
    LiveData<ApiResponse<DataWrapperDto<ShoppingHourDto>>> fetchShoppingHours(
        @Query("maxPerPage") int maxPerPage);
    @GET("category")
    LiveData<ApiResponse<DataWrapperDto<CategoryDto>>> fetchCategories(
        @Query("maxPerPage") int maxPerPage);
    @GET("client")
    LiveData<ApiResponse<DataWrapperDto<ShopDto>>> fetchShops(
        @Query("maxPerPage") int maxPerPage);
    @GET("holiday")
    LiveData<ApiResponse<DataWrapperDto<HolidayDto>>> fetchHolidays(
        @Query("maxPerPage") int maxPerPage);
    @GET("event")
    LiveData<ApiResponse<DataWrapperDto<EventDto>>> fetchEvents(
        @Query("maxPerPage") int maxPerPage);
    @GET("service")
    LiveData<ApiResponse<DataWrapperDto<ServiceDto>>> fetchServices(
        @Query("maxPerPage") int maxPerPage);
    @GET("holiday_hour")
    LiveData<ApiResponse<DataWrapperDto<HolidayHourDto>>> fetchHolidaysHours(
        @Query("maxPerPage") int maxPerPage);
    /**
     * Contacts and the about-us page take no paging parameter; the about-us result is a single
     * AboutUsDto rather than a DataWrapperDto list.
     */
    @GET("contact")
    LiveData<ApiResponse<DataWrapperDto<ContactDto>>> fetchContacts();
    @GET("page/about_us")
    LiveData<ApiResponse<AboutUsDto>> fetchAboutUs();

    /**
     * Static helpers for each paged endpoint, none for contacts or about-us, that forward to the
     * given service instance after picking the page size from a bit mask.
     */
    final class ApiServiceDefaults {
        /**
         * When bit 0 of flags is set the maxPerPage argument is ignored and 9000 is sent; for
         * example flags 1 with maxPerPage 5 requests 9000, while flags 0 requests 5.
         */
        public static LiveData<ApiResponse<DataWrapperDto<ShoppingHourDto>>> fetchShoppingHours(ApiService self, int maxPerPage, int flags, Object __ignored__) {
            // A non-null final argument is rejected with UnsupportedOperationException before any
            // request is built; only null is accepted.
            if (__ignored__ != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchShoppingHours");
            return self.fetchShoppingHours((flags & 1) != 0 ? 9000 : maxPerPage);
        }
        /**
         * Same rule as above: only the low bit is tested, so flags 3 sends 9000 while flags 2
         * sends maxPerPage unchanged.
         */
        public static LiveData<ApiResponse<DataWrapperDto<CategoryDto>>> fetchCategories(ApiService self, int maxPerPage, int flags, Object __ignored__) {
            if (__ignored__ != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchCategories");
            return self.fetchCategories((flags & 1) != 0 ? 9000 : maxPerPage);
        }
        public static LiveData<ApiResponse<DataWrapperDto<EventDto>>> fetchEvents(ApiService self, int maxPerPage, int flags, Object __ignored__) {
            if (__ignored__ != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchEvents");
            return self.fetchEvents((flags & 1) != 0 ? 9000 : maxPerPage);
        }
        public static LiveData<ApiResponse<DataWrapperDto<HolidayDto>>> fetchHolidays(ApiService self, int maxPerPage, int flags, Object __ignored__) {
            if (__ignored__ != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchHolidays");
            return self.fetchHolidays((flags & 1) != 0 ? 9000 : maxPerPage);
        }
        public static LiveData<ApiResponse<DataWrapperDto<HolidayHourDto>>> fetchHolidaysHours(ApiService self, int maxPerPage, int flags, Object __ignored__) {
            if (__ignored__ != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchHolidaysHours");
            return self.fetchHolidaysHours((flags & 1) != 0 ? 9000 : maxPerPage);
        }
        public static LiveData<ApiResponse<DataWrapperDto<ServiceDto>>> fetchServices(ApiService self, int maxPerPage, int flags, Object __ignored__) {
            if (__ignored__ != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchServices");
            return self.fetchServices((flags & 1) != 0 ? 9000 : maxPerPage);
        }
        /**
         * The returned LiveData starts its request only once it becomes active, through
         * CallLiveData's onActive.
         */
        public static LiveData<ApiResponse<DataWrapperDto<ShopDto>>> fetchShops(ApiService self, int maxPerPage, int flags, Object __ignored__) {
            if (__ignored__ != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchShops");
            return self.fetchShops((flags & 1) != 0 ? 9000 : maxPerPage);
        }
    }
}
