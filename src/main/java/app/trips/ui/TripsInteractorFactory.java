package app.trips.ui;

import android.app.Application;

import app.ads.callback.AdEventListener;
import app.ads.data.AdRepository;
import app.settings.DataExporter2;
import app.settings.DataFormatter;

/**
 * Builds a fresh TripsViewModelImpl from the providers on each get(), so nothing is cached.
 */
public final class TripsInteractorFactory implements j.a.a {
    public final j.a.a<Application> applicationProvider;
    public final j.a.a<AdRepository> repositoryProvider;
    public final j.a.a<DataFormatter> dataSourceProvider;
    public final j.a.a<AdEventListener> preferencesProvider;
    public final j.a.a<DataExporter2> settingsProvider;

    public TripsInteractorFactory(j.a.a<Application> applicationProvider, j.a.a<AdRepository> repositoryProvider, j.a.a<DataFormatter> dataSourceProvider, j.a.a<AdEventListener> preferencesProvider, j.a.a<DataExporter2> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        AdRepository repository = this.repositoryProvider.get();
        DataFormatter dataFormatter = this.dataSourceProvider.get();
        AdEventListener adEventListener = this.preferencesProvider.get();
        DataExporter2 dataExporter2 = this.settingsProvider.get();
        return new TripsViewModelImpl(application, repository, dataFormatter, adEventListener, dataExporter2);
    }
}
