/*
 * Builds a new CsvExporter on each get() call from a context, an ExportDataGenerator and a
 * SettingsManager, each pulled from its own provider at call time. Nothing is cached, so every
 * call produces a separate exporter around whatever instances the three providers return at that
 * moment.
 */
package app.di.factory;

import android.content.Context;

import app.settings.CsvExporter;
import app.settings.ExportDataGenerator;
import app.settings.SettingsManager;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideCsvExporterFactory implements Provider {
    public final SettingsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<ExportDataGenerator> exportDataGeneratorProvider;
    public final Provider<SettingsManager> settingsManagerProvider;

    @Override
    public Object get() {
        SettingsModule module = this.module;
        Context context = contextProvider.get();
        ExportDataGenerator exportDataGenerator = exportDataGeneratorProvider.get();
        SettingsManager settingsManager = settingsManagerProvider.get();
        // Dereferencing the module makes a null module fail here; the module supplies nothing else
        // to the result.
        module.getClass();
        // Each of the three values must be non-null, or construction stops with a check failure
        // naming that parameter.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exportDataGenerator, "exportDataGenerator");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        return new CsvExporter(context, exportDataGenerator, settingsManager);
    }

    public ProvideCsvExporterFactory(SettingsModule module, Provider<Context> contextProvider,
            Provider<ExportDataGenerator> exportDataGeneratorProvider,
            Provider<SettingsManager> settingsManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.exportDataGeneratorProvider = exportDataGeneratorProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }
}
