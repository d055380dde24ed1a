/*
 * Builds the Intents behind the settings actions: store and developer pages, a website, an email
 * to the developers, sharing of the app and of trips, and an SMS with the current location. Text
 * comes from the ExportDataGenerator and the SMS recipient from SettingsManager. Each action is a
 * Function1 that fills in a blank Intent. Every public method ends in buildChooser, so callers
 * always receive a chooser that wraps the configured Intent rather than the Intent itself.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import com.quanoria.android.apps.gps.odometer.R;

import app.location.model.MLatLng;
import app.trip.model.TripSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import text.util.StringHelper;

public final class CsvExporter implements DataExporter2 {
    public final Context context;
    public final ExportDataGenerator contentProvider;
    public final SettingsManager settings;

    public CsvExporter(Context context, ExportDataGenerator exportDataGenerator, SettingsManager settingsManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exportDataGenerator, "exportDataGenerator");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        this.context = context;
        this.contentProvider = exportDataGenerator;
        this.settings = settingsManager;
    }

    /**
     * Every caller in this class passes mask 2 and a null configure, so URL intents always get the
     * no-op extra step.
     */
    public static Intent openUrl$default(CsvExporter exporter, String url, Function1 configure, int mask) {
        // Bit 2 selects the no-op configuration; the configure argument itself is not applied
        Function1 applied = (mask & 2) != 0 ? EmptyIntentConfig.instance : null;
        return exporter.buildChooser(new ViewUrlBuilder(url, applied));
    }

    @Override // app.settings.DataExporter2
    public Intent developerIntent() {
        return openUrl$default(this, "https://play.google.com/store/apps/developer?id=Sample+Studio", null, 2);
    }

    @Override // app.settings.DataExporter2
    public Intent emailIntent() {
        // The email subject and body come from contactContent, which reads the device details each
        // time this is called.
        return buildChooser(new EmailIntentBuilder(this.contentProvider.contactContent()));
    }

    @Override // app.settings.DataExporter2
    public Intent rateIntent() {
        return openUrl$default(this, "market://details?id=com.quanoria.android.apps.gps.odometer", null, 2);
    }

    @Override // app.settings.DataExporter2
    public Intent shareAppIntent() {
        return buildChooser(new ShareTextBuilder(this.contentProvider.appContent()));
    }

    @Override // app.settings.DataExporter2
    public Intent shareTripIntent(TripSummary tripSummary) {
        Intrinsics.checkNotNullParameter(tripSummary, "trip");
        return buildChooser(new ShareTextBuilder(this.contentProvider.tripContent(tripSummary)));
    }

    @Override // app.settings.DataExporter2
    public Intent smsIntent(final MLatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // With no stored number the URI is just "sms:", which has no recipient.
        String phoneNumber = this.settings.getRescuePhoneNumber();
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        final String smsUri = StringHelper.concat("sms:", phoneNumber);
        // Puts the location text into the message body
        final class SmsBodyConfig extends Lambda<Unit> implements Function1<Intent, Unit> {
            SmsBodyConfig() {
                super(1);
            }

            @Override // k.n.a.Function1
            public Unit invoke(Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "$receiver");
                // Runs when buildChooser invokes this step, reading the location text for the
                // captured latLng through the outer exporter's generator.
                intent.putExtra("sms_body", CsvExporter.this.contentProvider.locationContent(latLng));
                return Unit.INSTANCE;
            }
        }
        SmsBodyConfig smsBodyConfig = new SmsBodyConfig();
        return buildChooser(new ViewUrlBuilder(smsUri, smsBodyConfig));
    }

    @Override // app.settings.DataExporter2
    public Intent websiteIntent() {
        return openUrl$default(this, "https://www.samplestudio.example/odometer.html", null, 2);
    }

    /**
     * Creates a new Intent on each call and lets the builder set its action, data and extras. The
     * builder runs synchronously, before Intent.createChooser wraps the result under the chooser
     * string title.
     */
    public final Intent buildChooser(Function1<? super Intent, Unit> builderAction) {
        Intent intent = new Intent();
        builderAction.invoke(intent);
        Intent createChooser = Intent.createChooser(intent, this.context.getString(R.string.chooser));
        Intrinsics.checkNotNullExpressionValue(createChooser, "Intent.createChooser(Int\u2026String(R.string.chooser))");
        return createChooser;
    }
}
