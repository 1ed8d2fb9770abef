/*
 * Holds the application context and creates the app-level objects from it. provideService and
 * provideSettingsStore build a new object on every call. provideSettingsStore uses the c0_2 passed
 * in by SettingsStoreFactory's provider rather than building its own.
 */
package modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import p8.c0_2;

import s9.s_2;

/**
 * The app-level bindings; each factory in this package calls one provide method.
 */
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Context provideContext() {
        return context;
    }

    c0_2 provideService() {
        return new c0_2(context);
    }

    s_2 provideSettingsStore(c0_2 service) {
        return new s_2(service);
    }

    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    Resources provideResources() {
        return context.getResources();
    }
}
