/*
 * Wraps a banner AdView so that an activity's pause, resume and destroy callbacks reach it, and
 * supplies the AdListener whose callbacks drive a retry flag. The listener's q(errorCode) sets
 * shouldShowOnResume and its x() clears it, and onResume reads that flag before it touches the
 * view. Each lifecycle method null-checks adView, so a call made while it is unset does nothing.
 */
package app.ads.banner;

import android.os.RemoteException;
import android.util.Log;

import app.ads.core.LocationTracker;

import e.d.b.b.a.AdListener;
import e.d.b.b.a.AdView;
import e.d.b.b.f.a.sn2;
import e.d.b.b.f.a.zl2;

import h.b.c.k_2;

public final class BannerAdView implements BannerLifecycle {
    public AdView adView;
    /**
     * Starts false and only the listener changes it, so it stays true across resumes until x()
     * runs, and each resume in that span issues a new request.
     */
    public boolean shouldShowOnResume;
    public final k_2 activity;
    public final AdListener listener;

    @Override
    public void onPause() {
        AdView current = this.adView;
        if (current != null) {
            sn2 client = current.g;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zl2 remoteAd = client.h;
                // The remote object may be absent, and then nothing is called.
                if (remoteAd != null) {
                    remoteAd.q();
                }
            } catch (RemoteException exception) {
                // The exception goes with a fixed message to a static helper instead of
                // propagating, so the lifecycle callback returns normally.
                e.d.b.b.c.k_2.R2("#007 Could not call remote method.", exception);
            }
        }
    }

    @Override
    public void onResume() {
        // Retries loading when the last load failed.
        if (shouldShowOnResume) {
            AdView current = this.adView;
            if (current != null) {
                // The request comes from the shared LocationTracker and is issued before the
                // remote call below.
                current.a(LocationTracker.INSTANCE.buildAdRequest());
            }
        }
        // Re-reads adView because the block above may be skipped; this part runs on every resume,
        // whatever the flag says.
        AdView current = this.adView;
        if (current != null) {
            sn2 client = current.g;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zl2 remoteAd = client.h;
                if (remoteAd != null) {
                    remoteAd.E();
                }
            } catch (RemoteException exception) {
                e.d.b.b.c.k_2.R2("#007 Could not call remote method.", exception);
            }
        }
    }

    @Override
    public void onDestroy() {
        AdView current = this.adView;
        if (current != null) {
            sn2 client = current.g;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zl2 remoteAd = client.h;
                if (remoteAd != null) {
                    remoteAd.destroy();
                }
            } catch (RemoteException exception) {
                e.d.b.b.c.k_2.R2("#007 Could not call remote method.", exception);
            }
        }
    }

    public BannerAdView(k_2 activity) {
        this.activity = activity;
        listener = new AdListener() {
            @Override
            public void x() {
                shouldShowOnResume = false;
                Object[] values = {"banner ad loaded"};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
            }

            @Override
            public void q(int errorCode) {
                shouldShowOnResume = true;
                Object[] values = {"banner ad failed to load " + errorCode};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
            }
        };
    }
}
