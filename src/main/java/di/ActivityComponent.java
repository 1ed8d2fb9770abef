/*
 * Builds the object graph for the download screens from an AppDependencies source and injects
 * fields into three target classes. initialize wires providers in dependency order. First, three
 * providers read preferences, the s_2 settings value and Context from the dependencies. A
 * DownloadModel injector and provider are layered on those, then a DownloadDataSource injector and
 * provider, and finally the member injectors for DownloadHelper, DetectManyDownloadList and
 * BrowserActivity. The Builder must receive dependencies before build, and each inject method runs
 * the matching members injector.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import datasource.DownloadDataSource;
import datasource.DownloadDataSourceFactory;
import datasource.DownloadDataSourceInjector;

import modules.LegacyModule;

import s9.s_2;

import video.downloader.allvideodownloader.freevideodonwloder.activity.BrowserActivity;
import video.downloader.allvideodownloader.freevideodonwloder.activity.DetectManyDownloadList;
import video.downloader.allvideodownloader.freevideodonwloder.activity.DownloadHelper;
import video.downloader.allvideodownloader.freevideodonwloder.activity.DownloadHelperInjector;

public final class ActivityComponent implements ActivityInjector {

    private Provider<SharedPreferences> preferencesProvider;
    private Provider<s_2> settingsProvider;
    private Provider<Context> contextProvider;
    private MembersInjector<video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel> modelInjector;
    private Provider<video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel> modelProvider;
    private MembersInjector<DownloadDataSource> dataSourceInjector;
    private Provider<DownloadDataSource> dataSourceProvider;
    private MembersInjector<DownloadHelper> helperInjector;
    private MembersInjector<DetectManyDownloadList> detectManyInjector;
    private MembersInjector<BrowserActivity> browserInjector;

    public static ActivityComponent.Builder builder() {
        return new ActivityComponent.Builder();
    }

    private ActivityComponent(ActivityComponent.Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters: each factory is handed providers created above it, so moving an assignment
     * earlier would pass a still-null field into a create call.
     */
    private void initialize(final ActivityComponent.Builder builder) {
        this.preferencesProvider =
                new Factory<SharedPreferences>() {
                    // The dependencies reference is copied when the factory is made; get then asks
                    // the dependencies on every request and caches nothing, throwing
                    // NullPointerException with the given message if they return null.
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public SharedPreferences get() {
                        return Preconditions.checkNotNull(
                                (dependencies.getSharedPreferences()),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.settingsProvider =
                new Factory<s_2>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public s_2 get() {
                        return Preconditions.checkNotNull(
                                (dependencies.getSettingsStore()),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The model members injector draws on the preferences and settings providers, so those two
        // must be assigned first.
        this.modelInjector = video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModelInjector.create(
                this.preferencesProvider, this.settingsProvider);
        this.contextProvider =
                new Factory<Context>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                (dependencies.getContext()),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.modelProvider = video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModelFactory.create(
                this.modelInjector, this.contextProvider);
        this.dataSourceInjector = DownloadDataSourceInjector.create(this.modelProvider);
        this.dataSourceProvider = DownloadDataSourceFactory.create(dataSourceInjector, this.contextProvider);
        // Argument order differs between these create calls: the helper injector takes preferences
        // first, while the two activity injectors below take the data source first.
        this.helperInjector =
                DownloadHelperInjector.create(
                        this.preferencesProvider, dataSourceProvider);
        this.detectManyInjector =
                video.downloader.allvideodownloader.freevideodonwloder.activity.DetectManyDownloadListInjector.create(this.dataSourceProvider, this.preferencesProvider);
        this.browserInjector =
                video.downloader.allvideodownloader.freevideodonwloder.activity.BrowserActivityInjector.create(this.dataSourceProvider, this.preferencesProvider);
    }

    /**
     * Fills the members that this injector was built for, using the data source and preferences
     * providers wired in initialize.
     */
    @Override
    public void injectDetectManyList(DetectManyDownloadList activity) {
        this.detectManyInjector.injectMembers(activity);
    }

    @Override
    public void injectBrowser(BrowserActivity activity) {
        this.browserInjector.injectMembers(activity);
    }

    @Override
    public void injectHelper(DownloadHelper fragment) {
        helperInjector.injectMembers(fragment);
    }

    /**
     * Collects the inputs for the component; only appDependencies is required.
     */
    public static final class Builder {
        private AppDependencies dependencies;

        private Builder() {
        }

        // The module is only checked for null; nothing from it is used
        @Deprecated
        public ActivityComponent.Builder legacyModule(LegacyModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public ActivityComponent.Builder appDependencies(AppDependencies dependencies) {
            // A null argument fails here with NullPointerException instead of at build time.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Fails with IllegalStateException naming AppDependencies when appDependencies was never
         * called; otherwise each call builds a new component with its own providers.
         */
        public ActivityInjector build() {
            if (dependencies == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }
    }
}
