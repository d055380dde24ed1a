/*
 * Source of the titles and texts placed into share, email and SMS intents, including trip
 * summaries.
 */
package app.settings;

import app.location.model.MLatLng;
import app.trip.model.TitleDescription;
import app.trip.model.TripSummary;

public interface ExportDataGenerator {
    TitleDescription appContent();

    TitleDescription contactContent();

    String locationContent(MLatLng latLng);

    TitleDescription tripContent(TripSummary tripSummary);
}
