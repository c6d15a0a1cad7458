/*
 * Exposes about-us data from the repository as LiveData and waits until getAboutUsLiveData is
 * first read before calling the repository. A Kotlin lazy wraps a loader that calls fetchAboutUs
 * once. Every later read returns the same LiveData instance, so all observers share that one
 * fetch.
 */
package app.about;

import androidx.lifecycle.LiveData;

import app.data.AboutUsRepository;
import app.data.Resource;
import app.entity.AboutUsEntity;

import base.BaseViewModel2;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutUsViewModel extends BaseViewModel2 {

    private final AboutUsRepository repository;

    private final Lazy aboutUsLiveData;

    public AboutUsViewModel(AboutUsRepository aboutUsRepository) {
        // Throws at once on a null repository, before any field is set.
        Intrinsics.checkNotNullParameter(aboutUsRepository, "aboutUsRepository");
        this.repository = aboutUsRepository;

        // Fetches the about-us data only on first access.
        final class AboutUsLiveDataLoader extends Lambda<LiveData<Resource<AboutUsEntity>>>
                implements Function0<LiveData<Resource<AboutUsEntity>>> {

            AboutUsLiveDataLoader() {
                super(0);
            }

            @Override
            public final LiveData<Resource<AboutUsEntity>> invoke() {
                return AboutUsViewModel.getRepository(AboutUsViewModel.this).fetchAboutUs();
            }

        }
        // The default Kotlin lazy is synchronized, so concurrent first reads still run the loader
        // only once.
        aboutUsLiveData = LazyKt.lazy(new AboutUsLiveDataLoader());
    }

    /**
     * Static accessor the loader uses to reach the private repository field.
     */
    public static final AboutUsRepository getRepository(AboutUsViewModel viewModel) {
        return viewModel.repository;
    }

    public final LiveData<Resource<AboutUsEntity>> getAboutUsLiveData() {
        // The first call runs the loader. The cast narrows the untyped value the Lazy holds.
        return (LiveData) this.aboutUsLiveData.getValue();
    }

}
