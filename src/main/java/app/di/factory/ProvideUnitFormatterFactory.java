/*
 * Returns a new TimerHelper on every call; it needs no inputs, and the SettingsModule is only
 * dereferenced, so a null module fails.
 */
package app.di.factory;

import app.ads.callback.TimerHelper;

import javax.inject.Provider;

public final class ProvideUnitFormatterFactory implements Provider {
    public final SettingsModule module;

    @Override
    public Object get() {
        this.module.getClass();
        return new TimerHelper();
    }

    public ProvideUnitFormatterFactory(SettingsModule settingsModule) {
        this.module = settingsModule;
    }
}
