/*
 * Sets a DownloadModel's preferences and its s_2 field from two providers on each injectMembers
 * call. DownloadModelFactory runs this right after it constructs the model.
 */
package video.downloader.allvideodownloader.freevideodonwloder.model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import s9.s_2;

public final class DownloadModelInjector implements MembersInjector<DownloadModel> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<s_2> settingsProvider;

    private DownloadModelInjector(Provider<SharedPreferences> preferencesProvider, Provider<s_2> settingsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * This is the only factory method. The providers are stored here and first read when
     * injectMembers runs, not at creation.
     */
    public static MembersInjector<DownloadModel> create(Provider<SharedPreferences> preferencesProvider, Provider<s_2> settingsProvider) {
        return new DownloadModelInjector(preferencesProvider, settingsProvider);
    }

    @Override
    public void injectMembers(DownloadModel instance) {
        instance.preferences = preferencesProvider.get();
        instance.settingsStore = settingsProvider.get();
    }
}
