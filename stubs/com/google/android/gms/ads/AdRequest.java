package com.google.android.gms.ads;

import android.location.Location;

/**
 * Stand-in for AdRequest of the Google Mobile Ads SDK (play-services-ads), whose ad network cannot
 * be reached here. It only carries what the app sets; no request is ever sent.
 */
public class AdRequest {
    /** What a network without ads answers: no fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Location location;

    AdRequest(Builder builder) {
        this.location = builder.location;
    }

    public static final class Builder {
        Location location;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
