/*
 * Sets a DownloadHelper's preferences and then its data source from two providers each time
 * injectMembers runs; the helper's download method reads both, so the helper must be injected
 * before first use.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import datasource.DownloadDataSource;

import javax.inject.Provider;

public final class DownloadHelperInjector implements MembersInjector<DownloadHelper> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<DownloadDataSource> dataSourceProvider;

    private DownloadHelperInjector(Provider<SharedPreferences> preferencesProvider, Provider<DownloadDataSource> dataSourceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * The providers come in the order preferences then data source, the reverse of the activity
     * injectors.
     */
    public static MembersInjector<DownloadHelper> create(Provider<SharedPreferences> preferencesProvider, Provider<DownloadDataSource> dataSourceProvider) {
        return new DownloadHelperInjector(preferencesProvider, dataSourceProvider);
    }

    @Override
    public void injectMembers(DownloadHelper instance) {
        instance.preferences = preferencesProvider.get();
        instance.dataSource = dataSourceProvider.get();
    }
}
