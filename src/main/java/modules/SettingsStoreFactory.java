/*
 * Dagger factory for s_2. Each get() first asks its provider for a c0_2, then has the module build
 * a new s_2 from it; nothing is cached. A null result throws at once.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import p8.c0_2;

import s9.s_2;

public final class SettingsStoreFactory implements Factory<s_2> {
    private final AppModule module;
    private final Provider<c0_2> serviceProvider;

    private SettingsStoreFactory(AppModule module, Provider<c0_2> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public s_2 get() {
        return Preconditions.checkNotNullFromProvides(module.provideSettingsStore(serviceProvider.get()));
    }

    public static SettingsStoreFactory create(AppModule module, Provider<c0_2> serviceProvider) {
        return new SettingsStoreFactory(module, serviceProvider);
    }
}
