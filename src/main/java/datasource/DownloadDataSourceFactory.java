/*
 * Creates a fresh DownloadDataSource on every get(). The constructor takes the context from the
 * provider, then the members injector fills in the fields the constructor does not set, such as
 * the model. No instance is cached, so two calls give two distinct objects.
 */
package datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DownloadDataSource and injects it, once for every get().
 */
public final class DownloadDataSourceFactory implements Factory<DownloadDataSource> {
    private final MembersInjector<DownloadDataSource> injector;
    private final Provider<Context> contextProvider;

    private DownloadDataSourceFactory(MembersInjector<DownloadDataSource> injector, Provider<Context> contextProvider) {
        this.injector = injector;
        this.contextProvider = contextProvider;
    }

    @Override
    public DownloadDataSource get() {
        DownloadDataSource dataSource = new DownloadDataSource(contextProvider.get());
        // Injection must come after construction and before return, or the caller would receive an
        // object whose model is still null.
        injector.injectMembers(dataSource);
        return dataSource;
    }

    public static DownloadDataSourceFactory create(MembersInjector<DownloadDataSource> injector, Provider<Context> contextProvider) {
        return new DownloadDataSourceFactory(injector, contextProvider);
    }
}
