/*
 * A Dagger factory for AppExecutors that shares one provider instance but does no caching. Each
 * get or create call builds a fresh AppExecutors with its own new threads.
 */
package app.core;

import dagger.internal.Factory;

public final class AppExecutorsProvider implements Factory<AppExecutors> {

    private static final AppExecutorsProvider INSTANCE =
            new AppExecutorsProvider();

    public static AppExecutorsProvider getInstance() {
        return INSTANCE;
    }

    public static AppExecutors create() {
        //noinspection UnnecessaryLocalVariable
        AppExecutors instance = new AppExecutors();
        return instance;
    }

    @Override
    public AppExecutors get() {
        return create();
    }
}
