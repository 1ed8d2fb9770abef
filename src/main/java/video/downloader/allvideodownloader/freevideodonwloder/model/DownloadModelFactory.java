/*
 * Creates a DownloadModel from the context provider's value and then runs the members injector on
 * it, so every get() returns a new, fully injected model.
 */
package video.downloader.allvideodownloader.freevideodonwloder.model;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DownloadModel and injects it, once for every get().
 */
public final class DownloadModelFactory implements Factory<DownloadModel> {
    private final MembersInjector<DownloadModel> injector;
    private final Provider<Context> contextProvider;

    private DownloadModelFactory(MembersInjector<DownloadModel> injector, Provider<Context> contextProvider) {
        this.injector = injector;
        this.contextProvider = contextProvider;
    }

    @Override
    public DownloadModel get() {
        // Construction comes first because injectMembers needs an instance; the model's
        // preferences stay null until the next line runs.
        DownloadModel model = new DownloadModel(contextProvider.get());
        injector.injectMembers(model);
        return model;
    }

    public static DownloadModelFactory create(MembersInjector<DownloadModel> injector, Provider<Context> contextProvider) {
        return new DownloadModelFactory(injector, contextProvider);
    }
}
