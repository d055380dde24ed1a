/*
 * Wraps the SettingsManager from its provider in a new DataFormatter2 on every get() call; no
 * instance is reused between calls.
 */
package app.di.factory;

import app.settings.DataFormatter2;
import app.settings.SettingsManager;

import javax.inject.Provider;

public final class ProvideSettingsRepositoryFactory implements Provider {
    public final SettingsModule module;
    public final Provider<SettingsManager> settingsManagerProvider;

    @Override
    public Object get() {
        SettingsModule module = this.module;
        SettingsManager settingsManager = settingsManagerProvider.get();
        // Dereferencing the module makes a null module fail here; it contributes nothing else.
        module.getClass();
        // A null SettingsManager stops construction with a failure naming that parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        return new DataFormatter2(settingsManager);
    }

    public ProvideSettingsRepositoryFactory(SettingsModule module, Provider<SettingsManager> settingsManagerProvider) {
        this.module = module;
        this.settingsManagerProvider = settingsManagerProvider;
    }
}
