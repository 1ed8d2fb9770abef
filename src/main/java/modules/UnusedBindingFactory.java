/*
 * Dagger factory that returns the resources of the module's context on each get(). A null result
 * throws at lookup.
 */
package modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnusedBindingFactory implements Factory<Resources> {
    private final AppModule module;

    private UnusedBindingFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Resources get() {
        return Preconditions.checkNotNullFromProvides(module.provideResources());
    }

    public static UnusedBindingFactory create(AppModule module) {
        return new UnusedBindingFactory(module);
    }
}
