/*
 * Builds a new DataExporter on each get() call from a context, a SettingsManager and a
 * DataFormatter, each fetched from its provider at call time. No instance is kept, so every call
 * returns a separate exporter.
 */
package app.di.factory;

import android.content.Context;

import app.settings.DataExporter;
import app.settings.DataFormatter;
import app.settings.SettingsManager;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideDataExporterFactory implements Provider {
    public final SettingsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<SettingsManager> settingsManagerProvider;
    public final Provider<DataFormatter> dataFormatterProvider;

    @Override
    public Object get() {
        SettingsModule module = this.module;
        // All three providers are queried before any null check, so a provider that throws fails
        // before the checks run.
        Context context = contextProvider.get();
        SettingsManager settingsManager = settingsManagerProvider.get();
        DataFormatter dataFormatter = dataFormatterProvider.get();
        // Dereferencing the module makes a null module fail here; it contributes nothing else.
        module.getClass();
        // A null from any provider stops construction with a failure naming that parameter.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        Intrinsics.checkNotNullParameter(dataFormatter, "dataFormatter");
        return new DataExporter(context, settingsManager, dataFormatter);
    }

    public ProvideDataExporterFactory(SettingsModule module, Provider<Context> contextProvider,
            Provider<SettingsManager> settingsManagerProvider, Provider<DataFormatter> dataFormatterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.dataFormatterProvider = dataFormatterProvider;
    }
}
