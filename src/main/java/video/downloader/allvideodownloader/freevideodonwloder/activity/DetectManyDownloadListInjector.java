/*
 * Fills a DetectManyDownloadList's presenter and preferences fields the same way the browser
 * injector does: every injectMembers call wraps a fresh data source lookup in a new
 * DownloadPresenter.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import datasource.DownloadDataSource;

import javax.inject.Provider;

import presenter.DownloadPresenter;

public final class DetectManyDownloadListInjector implements MembersInjector<DetectManyDownloadList> {
    private final Provider<DownloadDataSource> dataSourceProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    private DetectManyDownloadListInjector(Provider<DownloadDataSource> dataSourceProvider, Provider<SharedPreferences> preferencesProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<DetectManyDownloadList> create(Provider<DownloadDataSource> dataSourceProvider, Provider<SharedPreferences> preferencesProvider) {
        return new DetectManyDownloadListInjector(dataSourceProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(DetectManyDownloadList instance) {
        // Both providers are read once per injected instance, so two screens injected in turn each
        // get their own presenter object, even if the data source behind them is one shared
        // object.
        instance.presenter = new DownloadPresenter(dataSourceProvider.get());
        instance.preferences = preferencesProvider.get();
    }
}
