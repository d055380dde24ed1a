/*
 * Gives access to user settings: location request parameters and source, integer unit codes, body
 * weight and its unit, and the rescue message and phone number.
 */
package app.settings;

import app.location.provider.LocationReader;

public interface SettingsManager {
    LocationReader.UpdateParams getRequestParams();

    LocationReader.LocationSource getLocationSource();

    int getSpeedUnit();

    int getAccuracyUnit();

    int getDistanceUnit();

    int getWeight();

    int getWeightUnit();

    String getRescueMessage();

    String getRescuePhoneNumber();

    void setRescueMessage(String rescueMessage);

    void setRescuePhoneNumber(String rescuePhoneNumber);
}
