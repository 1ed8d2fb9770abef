/*
 * Dagger factory that returns the module's context on each get(). checkNotNullFromProvides throws
 * when the provide method returns null, so a missing context fails at lookup rather than later.
 */
package modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    private ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }
}
