/*
 * Injection provider for the trips list view model. Every get() call reads one value from each of
 * five providers and builds a new TripsViewModelImpl from them, so each call yields a fresh
 * instance.
 */
package app.trips.ui;

import android.app.Application;

import app.ads.callback.AdEventListener;
import app.ads.data.TripManager;
import app.settings.DataExporter2;
import app.settings.DataFormatter;

import javax.inject.Provider;

/**
 * Raw Provider type, so get() returns Object and callers must cast it.
 */
public final class TripsInteractorFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<TripManager> repositoryProvider;
    public final Provider<DataFormatter> dataSourceProvider;
    public final Provider<AdEventListener> preferencesProvider;
    public final Provider<DataExporter2> settingsProvider;

    public TripsInteractorFactory(Provider<Application> applicationProvider, Provider<TripManager> repositoryProvider, Provider<DataFormatter> dataSourceProvider, Provider<AdEventListener> preferencesProvider, Provider<DataExporter2> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Values are fetched in TripsViewModelImpl's parameter order: application, TripManager,
     * DataFormatter, AdEventListener, DataExporter2.
     */
    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        TripManager repository = this.repositoryProvider.get();
        DataFormatter dataFormatter = this.dataSourceProvider.get();
        AdEventListener adEventListener = this.preferencesProvider.get();
        DataExporter2 dataExporter2 = this.settingsProvider.get();
        return new TripsViewModelImpl(application, repository, dataFormatter, adEventListener, dataExporter2);
    }
}
