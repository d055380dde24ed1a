/*
 * Factory for the chooser Intents behind the settings actions: links, email, sharing and a
 * location SMS.
 */
package app.settings;

import android.content.Intent;

import app.location.model.MLatLng;
import app.trip.model.TripSummary;

public interface DataExporter2 {
    Intent developerIntent();

    Intent emailIntent();

    Intent rateIntent();

    Intent shareAppIntent();

    Intent shareTripIntent(TripSummary tripSummary);

    Intent smsIntent(MLatLng latLng);

    Intent websiteIntent();
}
