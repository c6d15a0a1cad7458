/*
 * Serves the about-us content as LiveData of Resource. Each call to fetchAboutUs wires an
 * AboutUsDao, an ApiService and AppExecutors into a new NetworkBoundResource. The DAO's observe()
 * supplies the database side, ApiService.fetchAboutUs makes the network call, and a non-null reply
 * replaces the stored entity. Whether a call is made depends on a RateLimiter owned by the
 * repository and keyed by the fixed string "aboutUsKey". A failed fetch clears that key.
 */
package app.data;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.AppExecutors;
import app.dao.AboutUsDao;
import app.entity.AboutUsEntity;
import app.network.ApiResponse;
import app.network.ApiService;

import com.brivirio.and.models.dto.AboutUsDto;

import java.util.concurrent.TimeUnit;

public final class AboutUsRepository {
    public static final Companion companion = new Companion(null);
    private final ApiService apiServices;
    private final AboutUsDao aboutUsDao;
    private final AppExecutors executors;
    /**
     * Built once per repository with a five-hour window, so two AboutUsRepository instances keep
     * separate limiter state for the same key.
     */
    private final RateLimiter<String> rateLimiter;

    public AboutUsRepository(ApiService apiServices, AboutUsDao aboutUsDao, AppExecutors executors) {
        Intrinsics.checkNotNullParameter(apiServices, "apiServices");
        Intrinsics.checkNotNullParameter(aboutUsDao, "aboutUsDao");
        Intrinsics.checkNotNullParameter(executors, "executors");
        this.apiServices = apiServices;
        this.aboutUsDao = aboutUsDao;
        this.executors = executors;
        this.rateLimiter = new RateLimiter<>(5, TimeUnit.HOURS);
    }

    /**
     * Holder with no members; the public constructor that takes a DefaultConstructorMarker only
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Every call builds a fresh NetworkBoundResource, so two observers of two calls get
     * independent load cycles that share only this repository's limiter.
     */
    public final LiveData<Resource<AboutUsEntity>> fetchAboutUs() {
        final AppExecutors executors2 = this.executors;
        return new NetworkBoundResource<AboutUsEntity, AboutUsDto>(executors2) {
            @Override
            protected void saveCallResult(AboutUsDto item) {
                // A null reply writes nothing and leaves the stored entity as it was; otherwise
                // deleteAll runs first and replace then writes the one entity built from the DTO.
                if (item != null) {
                    AboutUsRepository.this.aboutUsDao.deleteAll();
                    AboutUsRepository.this.aboutUsDao.replace(new AboutUsEntity(item));
                }
            }

            @Override
            protected boolean shouldFetch(AboutUsEntity data) {
                // tryAcquire is evaluated first, so the limiter is consulted on every check, even
                // when data is null; a null row forces a fetch whatever the limiter answers.
                return AboutUsRepository.access$getRateLimiter$p(AboutUsRepository.this).tryAcquire("aboutUsKey") || data == null;
            }

            @Override
            protected LiveData<AboutUsEntity> loadFromDb() {
                return AboutUsRepository.this.aboutUsDao.observe();
            }

            @Override
            protected LiveData<ApiResponse<AboutUsDto>> createCall() {
                return AboutUsRepository.this.apiServices.fetchAboutUs();
            }

            @Override
            protected void onFetchFailed() {
                // Clears the same key that shouldFetch passes to tryAcquire, so the limiter's
                // record for it is dropped after a failed call.
                AboutUsRepository.access$getRateLimiter$p(AboutUsRepository.this).clear("aboutUsKey");
            }
        }.getAsLiveData();
    }

    /**
     * Static accessors that return the given repository's private fields to the anonymous
     * NetworkBoundResource subclass.
     */
    public static final AboutUsDao access$getAboutUsDao$p(AboutUsRepository repository) {
        return repository.aboutUsDao;
    }

    public static final ApiService access$getApiServices$p(AboutUsRepository repository) {
        return repository.apiServices;
    }

    public static final RateLimiter access$getRateLimiter$p(AboutUsRepository repository) {
        return repository.rateLimiter;
    }
}
