/*
 * Builds a new PreferenceSettings on each get() call from the context and SharedPreferences
 * supplied by two providers. Nothing is cached, so separate calls give separate PreferenceSettings
 * objects.
 */
package app.di.factory;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.PreferenceSettings;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvidePreferenceStoreFactory implements Provider {
    public final SettingsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    @Override
    public Object get() {
        SettingsModule module = this.module;
        Context context = contextProvider.get();
        // Both providers are queried before any null check, so a provider that throws fails before
        // the checks.
        SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
        // Dereferencing the module makes a null module fail here; it adds nothing else to the
        // result.
        module.getClass();
        // Either value being null stops construction with a failure naming that parameter.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        return new PreferenceSettings(context, sharedPreferences);
    }

    public ProvidePreferenceStoreFactory(SettingsModule module, Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }
}
