/*
 * Builds and holds the app's dependency graph. The constructor chains module factories into
 * providers and caches some of them behind DoubleCheck; the inject methods then copy values from
 * those providers, or from small create helpers, into the fields of activities, fragments and the
 * trip service. TripManager, WearManager, AdEventListener and ViewModelFactory are created once
 * per component and shared. Permission checkers, settings managers, exporters, notification and
 * location helpers are built anew on every injection. Instances come only from Builder.build,
 * which requires an AppModule and defaults the other three modules.
 */
package component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.quanoria.android.apps.gps.odometer.ui.MainActivity;
import com.quanoria.android.apps.gps.odometer.ui.front.FrontFragment;
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl;
import com.quanoria.android.apps.gps.odometer.ui.settings.SettingsFragment;
import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment;

import app.model.database.DTripDao;
import app.model.database.SavedTripDao;
import app.ads.callback.AdEventListener;
import app.permission.PermissionChecker;
import app.permission.LocationPermissions;
import app.service.LocationFilter;
import app.service.LocationHandler;
import app.service.WearManager;
import app.service.NotificationHelper;
import app.settings.DataExporter2;
import app.settings.CsvExporter;
import app.settings.DataFormatter;
import app.settings.DataFormatter2;
import app.settings.ExportDataGenerator;
import app.settings.DataExporter;
import app.settings.SettingsManager;
import app.settings.PreferenceSettings;
import app.ads.data.TripManager;
import factory.ViewModelFactory;
import factory.ViewModelFactoryProvider;
import app.di.factory.AppModule;
import app.di.factory.LocationModule;
import app.di.factory.ProvideApplicationFactory;
import app.di.factory.ProvideContextFactory;
import app.di.factory.ProvideCsvExporterFactory;
import app.di.factory.ProvideDataExporterFactory;
import app.di.factory.ProvideLocationClientFactory;
import app.di.factory.ProvideLocationSourceFactory;
import app.di.factory.ProvidePreferenceStoreFactory;
import app.di.factory.ProvidePreferencesFactory;
import app.di.factory.ProvideSettingsRepositoryFactory;
import app.di.factory.ProvideTripDaoFactory;
import app.di.factory.ProvideTripRepositoryFactory;
import app.di.factory.ProvideTripTrackerFactory;
import app.di.factory.ProvideUnitFormatterFactory;
import app.di.factory.SettingsModule;
import app.di.factory.TripModule;
import app.trips.model.FrontViewModelImpl;
import app.trips.model.TripsViewModelBaseFactory;
import app.trips.ui.TripsInteractorFactory;
import app.trips.ui.TripsViewModelImpl;

import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppComponentImpl implements AppComponent {
    /**
     * Field names do not always match the types they supply: exporterProvider yields the
     * TripManager, prefsProvider the WearManager and speedCalcProvider the AdEventListener, so
     * check the type before reusing one.
     */
    public Provider<Application> applicationProvider;
    /**
     * Kept because injectTripService and the create helpers call
     * ProvideContextFactory.provideContext on it directly instead of going through
     * contextProvider.
     */
    public final AppModule appModule;
    public Provider<Context> contextProvider;
    public final LocationModule storageModule;
    public Provider<DataFormatter> dataFormatterProvider;
    public Provider<DataExporter2> exportFileProvider;
    public Provider<ExportDataGenerator> exportGeneratorProvider;
    public Provider<TripManager> exporterProvider;
    public Provider<WearManager> prefsProvider;
    public Provider<SavedTripDao> repositoryProvider;
    public final SettingsModule formatModule;
    public Provider<TripsViewModelImpl> serviceProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<SettingsManager> settingsManagerProvider;
    public Provider<AdEventListener> speedCalcProvider;
    public Provider<LocationFilter> storeProvider;
    public Provider<DTripDao> tripDataProvider;
    public Provider<FrontViewModelImpl> tripsHandlerProvider;
    /**
     * Maps each view model class to the provider that builds it; ViewModelFactory.create looks
     * classes up in this map.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelCreatorsProvider;
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    private AppComponentImpl(AppModule appModule, TripModule tripModule, SettingsModule settingsModule, LocationModule locationModule) {
        this.appModule = appModule;
        this.storageModule = locationModule;
        this.formatModule = settingsModule;
        // Order matters: each factory captures the provider fields assigned above it, so moving a
        // line below one of its users would hand that user a null provider.
        this.contextProvider = new ProvideContextFactory(appModule);
        this.tripDataProvider = new ProvideTripDaoFactory(tripModule, this.contextProvider);
        this.repositoryProvider = new ProvideTripRepositoryFactory(tripModule, this.tripDataProvider);
        this.storeProvider = new ProvideLocationSourceFactory(tripModule);
        // Single-instance providers are wrapped so they cache their value
        Provider tripTracker = new ProvideTripTrackerFactory(tripModule, this.repositoryProvider, this.storeProvider);
        // DoubleCheck.provider memoizes the first get() under a lock, so every consumer of
        // exporterProvider shares one TripManager; the instanceof test only prevents wrapping a
        // provider twice.
        this.exporterProvider = !(tripTracker instanceof DoubleCheck) ? DoubleCheck.provider(tripTracker) : tripTracker;
        Provider locationClient = new ProvideLocationClientFactory(locationModule, this.contextProvider);
        // Same caching for the WearManager, which injectTripService reads through prefsProvider.
        this.prefsProvider = !(locationClient instanceof DoubleCheck) ? DoubleCheck.provider(locationClient) : locationClient;
        this.applicationProvider = new ProvideApplicationFactory(appModule);
        // The preferences, settings-manager and formatter providers are not wrapped, so whether
        // repeated get() calls return the same object depends on their factories.
        this.sharedPreferencesProvider = new ProvidePreferencesFactory(appModule, this.contextProvider);
        this.settingsManagerProvider = new ProvidePreferenceStoreFactory(settingsModule, this.contextProvider, this.sharedPreferencesProvider);
        this.dataFormatterProvider = new ProvideSettingsRepositoryFactory(settingsModule, this.settingsManagerProvider);
        // The AdEventListener provider is cached as well, so both view model factories below
        // receive the same instance.
        Provider unitFormatter = new ProvideUnitFormatterFactory(settingsModule);
        if (!(unitFormatter instanceof DoubleCheck)) {
            unitFormatter = DoubleCheck.provider(unitFormatter);
        }
        this.speedCalcProvider = unitFormatter;
        // Export chain: the ExportDataGenerator provider takes the settings manager and the
        // formatter, and the DataExporter2 provider on the next line wraps that generator.
        this.exportGeneratorProvider = new ProvideDataExporterFactory(settingsModule, this.contextProvider, this.settingsManagerProvider, this.dataFormatterProvider);
        this.exportFileProvider = new ProvideCsvExporterFactory(settingsModule, this.contextProvider, this.exportGeneratorProvider, this.settingsManagerProvider);
        // Both view model factories take the same five dependencies and differ only in the type
        // they produce: FrontViewModelImpl here, TripsViewModelImpl on the next line.
        this.tripsHandlerProvider = new TripsViewModelBaseFactory(this.applicationProvider, this.exporterProvider, this.dataFormatterProvider, this.speedCalcProvider, this.exportFileProvider);
        this.serviceProvider = new TripsInteractorFactory(this.applicationProvider, this.exporterProvider, this.dataFormatterProvider, this.speedCalcProvider, this.exportFileProvider);
        // The builder is sized for the two entries put next; the map it builds is the only set of
        // classes ViewModelFactory can serve.
        MapProviderFactory.Builder creatorsBuilder = MapProviderFactory.builder(2);
        creatorsBuilder.put(FrontViewModelImpl.class, this.tripsHandlerProvider);
        creatorsBuilder.put(TripsViewModelImpl.class, this.serviceProvider);
        this.viewModelCreatorsProvider = creatorsBuilder.build();
        Provider factoryProvider = new ViewModelFactoryProvider(this.viewModelCreatorsProvider);
        // Caching this provider means every fragment injected by this component receives the same
        // ViewModelFactory instance.
        this.viewModelFactoryProvider = !(factoryProvider instanceof DoubleCheck) ? DoubleCheck.provider(factoryProvider) : factoryProvider;
    }

    @Override  // component.AppComponent
    public void injectFrontFragment(FrontFragment fragment) {
        // The fragment gets a new permission checker and a preferences handle on each injection,
        // but the single cached ViewModelFactory.
        fragment.permissionUtils = this.createTripStore();
        fragment.sharedPreferences = this.createSharedPreferences();
        fragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override  // component.AppComponent
    public void injectMainActivity(MainActivity activity) {
        // MainActivity receives no ViewModelFactory; its intentGenerator is the CsvExporter that
        // createExporter builds.
        activity.permissionUtils = this.createTripStore();
        activity.intentGenerator = this.createExporter();
    }

    @Override  // component.AppComponent
    public void injectSettingsFragment(SettingsFragment fragment) {
        // Each helper call builds its own objects, so the fragment's settingsManager is a
        // different PreferenceSettings instance from the ones inside its exporter.
        fragment.sharedPreferences = this.createSharedPreferences();
        fragment.intentGenerator = this.createExporter();
        fragment.settingsManager = this.createSettingsManager();
    }

    @Override  // component.AppComponent
    public void injectTripService(TripServiceImpl service) {
        service.permissionUtils = this.createTripStore();
        // The context is fetched again for each dependency rather than reused; each not-null check
        // guards the constructor that follows and throws if the module returned null.
        Context context = ProvideContextFactory.provideContext(this.appModule);
        Intrinsics.checkNotNullParameter(context, "context");
        service.notificationHandler = new NotificationHelper(context);
        Context locationContext = ProvideContextFactory.provideContext(this.appModule);
        SettingsManager settingsManager = this.createSettingsManager();
        SharedPreferences preferences = this.createSharedPreferences();
        Intrinsics.checkNotNullParameter(locationContext, "context");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
        service.locationHandler = new LocationHandler(locationContext, preferences, settingsManager);
        // tripManager and wearManager come from cached providers and are shared with everything
        // else this component injects; the notification helper, location handler and formatter are
        // new for each service instance.
        service.tripManager = this.exporterProvider.get();
        SettingsManager formatterSettings = this.createSettingsManager();
        Intrinsics.checkNotNullParameter(formatterSettings, "settingsManager");
        service.dataFormatter = new DataFormatter2(formatterSettings);
        service.wearManager = this.prefsProvider.get();
    }

    @Override  // component.AppComponent
    public void injectTripsFragment(TripsFragment fragment) {
        fragment.permissionUtils = this.createTripStore();
        fragment.sharedPreferences = this.createSharedPreferences();
        fragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Assembles the export pipeline from the bottom up: a DataFormatter2 on its own settings
     * manager feeds a DataExporter, which feeds the returned CsvExporter. Three separate
     * SettingsManager instances are created along the way, all over the default preferences file.
     */
    public final DataExporter2 createExporter() {
        Context context = ProvideContextFactory.provideContext(this.appModule);
        Context generatorContext = ProvideContextFactory.provideContext(this.appModule);
        SettingsManager generatorSettings = this.createSettingsManager();
        SettingsManager formatterSettings = this.createSettingsManager();
        Intrinsics.checkNotNullParameter(formatterSettings, "settingsManager");
        DataFormatter2 dataFormatter = new DataFormatter2(formatterSettings);
        Intrinsics.checkNotNullParameter(generatorContext, "context");
        Intrinsics.checkNotNullParameter(generatorSettings, "settingsManager");
        Intrinsics.checkNotNullParameter(dataFormatter, "dataFormatter");
        DataExporter exportDataGenerator = new DataExporter(generatorContext, generatorSettings, dataFormatter);
        SettingsManager exporterSettings = this.createSettingsManager();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exportDataGenerator, "exportDataGenerator");
        Intrinsics.checkNotNullParameter(exporterSettings, "settingsManager");
        return new CsvExporter(context, exportDataGenerator, exporterSettings);
    }

    /**
     * Each call returns a new LocationPermissions built from the module's context, so callers
     * never share a permission checker.
     */
    public final PermissionChecker createTripStore() {
        Context context = ProvideContextFactory.provideContext(this.appModule);
        Intrinsics.checkNotNullParameter(context, "context");
        return new LocationPermissions(context);
    }

    /**
     * Each call builds a new PreferenceSettings over the default SharedPreferences, so injected
     * objects never share a settings manager even though they read the same preferences file.
     */
    public final SettingsManager createSettingsManager() {
        Context context = ProvideContextFactory.provideContext(this.appModule);
        SharedPreferences preferences = this.createSharedPreferences();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
        return new PreferenceSettings(context, preferences);
    }

    /**
     * Returns the platform's default preferences file for the module's context; the not-null check
     * throws if the platform returns null.
     */
    public final SharedPreferences createSharedPreferences() {
        Context context = ProvideContextFactory.provideContext(this.appModule);
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
        return preferences;
    }

    /**
     * This is the only way to obtain a component, because the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppModule appModule;
        public TripModule tripModule;
        public SettingsModule settingsModule;
        public LocationModule locationModule;

        private Builder() {
        }

        /**
         * Only AppModule has a fluent setter; the other modules can be supplied only through the
         * builder's public fields or else come from the defaults in build.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when no AppModule was set, because the context and
            // application providers depend on it.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // A missing trip, settings or location module is replaced by a default instance, so
            // build needs only the AppModule.
            if (this.tripModule == null) {
                this.tripModule = new TripModule();
            }
            if (this.settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            if (this.locationModule == null) {
                this.locationModule = new LocationModule();
            }
            return new AppComponentImpl(this.appModule, this.tripModule, this.settingsModule, this.locationModule);
        }
    }
}
