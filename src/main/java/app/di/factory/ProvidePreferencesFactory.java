package app.di.factory;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import k.n.b.j_2;

public final class ProvidePreferencesFactory implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    /**
     * The context is fetched before the module is touched, so a failing context provider fails
     * first.
     */
    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = contextProvider.get();
        // The module holds nothing used here. getClass only dereferences it, so a null module
        // throws a NullPointerException.
        module.getClass();
        j_2.e(context, "context");
        SharedPreferences preferences = h.w.j_2.a(context);
        j_2.d(preferences, "PreferenceManager.getDef…haredPreferences(context)");
        return preferences;
    }

    public ProvidePreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
