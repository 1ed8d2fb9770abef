/*
 * Dagger factory that returns the module's default shared preferences on each get(). A null result
 * throws rather than reaching the caller.
 */
package modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    private SharedPreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences());
    }

    public static SharedPreferencesFactory create(AppModule module) {
        return new SharedPreferencesFactory(module);
    }
}
