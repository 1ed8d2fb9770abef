/*
 * Fills the model field of an already built DownloadDataSource from a provider; that one field is
 * the only thing it sets.
 */
package datasource;

import dagger.MembersInjector;

import javax.inject.Provider;

import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;

public final class DownloadDataSourceInjector implements MembersInjector<DownloadDataSource> {
    private final Provider<DownloadModel> modelProvider;

    private DownloadDataSourceInjector(Provider<DownloadModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<DownloadDataSource> create(Provider<DownloadModel> modelProvider) {
        return new DownloadDataSourceInjector(modelProvider);
    }

    @Override
    public void injectMembers(DownloadDataSource instance) {
        // The provider is asked on every call, so whether instances share one model depends on how
        // that provider is scoped.
        instance.model = modelProvider.get();
    }
}
