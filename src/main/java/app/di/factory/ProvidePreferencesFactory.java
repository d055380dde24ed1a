/*
 * Returns the default SharedPreferences for the context from the provider, read through androidx
 * PreferenceManager.
 */
package app.di.factory;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvidePreferencesFactory implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = contextProvider.get();
        // Dereferencing the module makes a null module fail before any preferences are read.
        module.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the same default preferences file that androidx preference screens write to, so
        // values set there are visible through this object.
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // Fails if the framework ever returns null instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef…haredPreferences(context)");
        return preferences;
    }

    public ProvidePreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
