/*
 * Produces the text used for sharing and contact messages: an app recommendation, a developer
 * contact body with device details, a location message for the SMS, and a trip summary. Labels
 * come from Android string resources, unit-dependent values from the DataFormatter, and the rescue
 * message from SettingsManager. Each method builds a new TitleDescription or String on every call,
 * so changes to resources or settings show up the next time it is called.
 */
package app.settings;

import android.content.Context;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.quanoria.android.apps.gps.odometer.R;

import app.ixlarel.ui.TransportUtilsKt;

import app.analytics.firebase.FirebaseIdentity;
import app.location.model.MLatLng;
import app.trip.model.NewTrip;
import app.trip.model.SavedTrip;
import app.trip.model.TitleDescription;
import app.trip.model.TripSummary;
import kotlin.jvm.internal.Intrinsics;

public final class DataExporter implements ExportDataGenerator {
    public final Context context;
    public final DataFormatter formatter;
    public final SettingsManager settings;

    public DataExporter(Context context, SettingsManager settingsManager, DataFormatter dataFormatter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        Intrinsics.checkNotNullParameter(dataFormatter, "dataFormatter");
        this.context = context;
        this.settings = settingsManager;
        this.formatter = dataFormatter;
    }

    @Override // app.settings.ExportDataGenerator
    public TitleDescription appContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getString(R.string.appNameOdometer));
        sb.append(" ");
        sb.append(this.context.getString(R.string.recTitle));
        String title = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.context.getString(R.string.recDesc));
        sb2.append(" ");
        sb2.append(this.context.getString(R.string.appNameOdometer));
        sb2.append(" ");
        sb2.append(this.context.getString(R.string.recDesc2));
        sb2.append(": ");
        sb2.append("https://play.google.com/store/apps/details?id=com.quanoria.android.apps.gps.odometer");
        return new TitleDescription(title, sb2.toString());
    }

    @Override // app.settings.ExportDataGenerator
    public TitleDescription contactContent() {
        String title = this.context.getString(R.string.helloDevelopers);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.helloDevelopers)");
        String appLabel = this.context.getString(R.string.contactUsText1);
        String appName = this.context.getString(R.string.appNameOdometer);
        String versionLabel = this.context.getString(R.string.contactUsText2);
        String deviceLabel = this.context.getString(R.string.contactUsText3);
        // The device text is the manufacturer and the model joined by one space, read from Build
        // when the method runs.
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        String systemLabel = this.context.getString(R.string.contactUsText4);
        String systemVersion = Build.VERSION.RELEASE;
        String userIdLabel = this.context.getString(R.string.userId);
        FirebaseIdentity firebaseIdentity = FirebaseIdentity.INSTANCE;
        Context ctx = this.context;
        Intrinsics.checkNotNullParameter(ctx, "context");
        StringBuilder sb = new StringBuilder();
        // The body opens with two newlines, followed by one "label: value" line each for app,
        // version, device, system and user id.
        sb.append("\n\n");
        sb.append(appLabel);
        sb.append(": ");
        sb.append(appName);
        sb.append("\n");
        sb.append(versionLabel);
        sb.append(": ");
        // A fixed version string, not read from the installed package.
        sb.append("3.24 (110)");
        sb.append("\n");
        sb.append(deviceLabel);
        sb.append(": ");
        sb.append(device);
        sb.append("\n");
        sb.append(systemLabel);
        sb.append(": ");
        sb.append(systemVersion);
        sb.append("\n");
        sb.append(userIdLabel);
        sb.append(": ");
        // If no firebaseId preference is stored, getString returns null and StringBuilder appends
        // the text "null".
        sb.append(PreferenceManager.getDefaultSharedPreferences(ctx).getString("firebaseId", null));
        sb.append("\n");
        String body = sb.toString();
        Intrinsics.checkNotNullExpressionValue(body, "StringBuilder().apply(builderAction).toString()");
        return new TitleDescription(title, body);
    }

    @Override // app.settings.ExportDataGenerator
    public String locationContent(MLatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(latLng, "$this$format");
        // These two texts are used only for the labelled lines; the map link below uses the raw
        // doubles.
        String latitudeText = TransportUtilsKt.formatDecimal(latLng.latitude, 6);
        String longitudeText = TransportUtilsKt.formatDecimal(latLng.longitude, 6);
        Intrinsics.checkNotNullParameter(latitudeText, "latitude");
        Intrinsics.checkNotNullParameter(longitudeText, "longitude");
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getString(R.string.myLocalization));
        sb.append(":\n");
        sb.append(this.context.getString(R.string.latitude));
        sb.append(": ");
        sb.append(latitudeText);
        sb.append("\n");
        sb.append(this.context.getString(R.string.longitude));
        sb.append(": ");
        sb.append(longitudeText);
        sb.append("\n");
        // Double.toString is used here with no rounding, so latitude 52.1 and longitude 21.0 give
        // q=52.1,21.0.
        sb.append("https://maps.google.com/?q=" + latLng.latitude + "," + latLng.longitude);
        sb.append("\n");
        String rescueMessage = this.settings.getRescueMessage();
        // With no rescue message stored, nothing is appended after the final newline.
        if (rescueMessage == null) {
            rescueMessage = "";
        }
        sb.append(rescueMessage);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    @Override // app.settings.ExportDataGenerator
    public TitleDescription tripContent(TripSummary tripSummary) {
        Intrinsics.checkNotNullParameter(tripSummary, "trip");
        String title = "-";
        String name;
        // Only NewTrip and SavedTrip are handled; any other TripSummary type throws
        // IllegalArgumentException.
        if (tripSummary instanceof NewTrip) {
            name = this.context.getString(R.string.newTrip);
        } else if (tripSummary instanceof SavedTrip) {
            name = ((SavedTrip) tripSummary).name;
        } else {
            throw new IllegalArgumentException();
        }
        // A SavedTrip with a null name gets the title "-"; a NewTrip takes the localized newTrip
        // string.
        if (name != null) {
            title = name;
        }
        // Builds five labelled lines with a blank line after the time. Calories come from the trip
        // distance through formatCalories, and displacement uses the straight-line distance in the
        // same distance unit.
        String description = this.context.getString(R.string.distance) + ": " + this.formatter.formatDistance(tripSummary.getDistance()) + "\n"
                + this.context.getString(R.string.time) + ": " + this.formatter.formatDuration(tripSummary.getTime()) + "\n\n"
                + this.context.getString(R.string.averageSpeed) + ": " + this.formatter.formatSpeed(tripSummary.getAverageSpeed()) + "\n"
                + this.context.getString(R.string.displacement) + ": " + this.formatter.formatDistance(tripSummary.getStraightLineDistance()) + "\n"
                + this.context.getString(R.string.caloriesBurned) + ": " + this.formatter.formatCalories(tripSummary.getDistance()) + "\n";
        return new TitleDescription(title, description);
    }
}
