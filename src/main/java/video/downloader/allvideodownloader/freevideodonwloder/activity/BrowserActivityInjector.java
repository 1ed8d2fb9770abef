/*
 * Fills a BrowserActivity's injected fields from two providers. Each injectMembers call builds a
 * new DownloadPresenter around whatever the data source provider returns, and stores the
 * SharedPreferences from the other provider.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import datasource.DownloadDataSource;

import javax.inject.Provider;

import presenter.DownloadPresenter;

public final class BrowserActivityInjector implements MembersInjector<BrowserActivity> {
    private final Provider<DownloadDataSource> dataSourceProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    private BrowserActivityInjector(Provider<DownloadDataSource> dataSourceProvider, Provider<SharedPreferences> preferencesProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * The constructor is private, so this is the only way to get an injector. It stores both
     * providers and reads neither until injectMembers runs.
     */
    public static MembersInjector<BrowserActivity> create(Provider<DownloadDataSource> dataSourceProvider, Provider<SharedPreferences> preferencesProvider) {
        return new BrowserActivityInjector(dataSourceProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(BrowserActivity instance) {
        instance.presenter = new DownloadPresenter(dataSourceProvider.get());
        instance.preferences = preferencesProvider.get();
    }
}
