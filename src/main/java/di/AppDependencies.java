/*
 * Lists what a dependent component may obtain: context, settings store and shared preferences.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import s9.s_2;

public interface AppDependencies {
    Context getContext();
    s_2 getSettingsStore();
    SharedPreferences getSharedPreferences();
}
