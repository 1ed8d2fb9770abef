/*
 * Dagger factory that asks the module for a new c0_2 on every get(). A null result throws at once
 * instead of being handed on.
 */
package modules;

import p8.c0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<c0_2> {
    private final AppModule module;

    private ServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public c0_2 get() {
        return Preconditions.checkNotNullFromProvides(module.provideService());
    }

    public static ServiceFactory create(AppModule module) {
        return new ServiceFactory(module);
    }
}
