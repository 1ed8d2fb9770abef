/*
 * Supplies app-wide bindings from an AppModule: each is built by a module factory and wrapped by
 * DoubleCheck, so it is created once on the first get and reused after that. The settings store
 * provider is handed the service provider, so it must be set up after it. The getters expose
 * context, settings store and preferences through AppDependencies.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import modules.AppModule;
import modules.ContextFactory;
import modules.ServiceFactory;
import modules.SettingsStoreFactory;
import modules.SharedPreferencesFactory;
import modules.UnusedBindingFactory;

import p8.c0_2;

import s9.s_2;

public final class AppComponent implements AppDependencies {

    private Provider<Context> contextProvider;
    /**
     * Only passed into the settings store factory; no getter returns it.
     */
    private Provider<c0_2> serviceProvider;
    private Provider<s_2> settingsProvider;
    private Provider<SharedPreferences> preferencesProvider;

    public static AppComponent.Builder builder() {
        return new AppComponent.Builder();
    }

    private AppComponent(AppComponent.Builder builder) {
        initialize(builder);
    }

    private void initialize(final AppComponent.Builder builder) {
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.module));
        this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.module));
        this.settingsProvider = DoubleCheck.provider(SettingsStoreFactory.create(builder.module, serviceProvider));
        this.preferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.module));
        // This binding is created but its provider is not kept
        DoubleCheck.provider(UnusedBindingFactory.create(builder.module));
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public s_2 getSettingsStore() {
        return settingsProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return preferencesProvider.get();
    }

    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        /**
         * A null module fails at once with NullPointerException.
         */
        public AppComponent.Builder module(AppModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppModule when no module was given; each successful
         * build makes a new component with its own single instances.
         */
        public AppDependencies build() {
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(this);
        }
    }
}
