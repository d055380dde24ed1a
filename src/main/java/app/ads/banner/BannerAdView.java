package app.ads.banner;

import android.os.RemoteException;
import android.util.Log;

import app.ads.core.LocationTracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

public final class BannerAdView implements BannerLifecycle {
    public AdView adView;
    /**
     * Set by the listener: true after a failed load, false after a successful one. Read in
     * onResume.
     */
    public boolean shouldShowOnResume;
    public final AppCompatActivity activity;
    public final AdListener listener;

    @Override
    public void onPause() {
        // Does nothing while no view is set. The remote handle may also be absent.
        AdView current = this.adView;
        if (current != null) {
            AdView client = current;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdView remoteAd = client;
                if (remoteAd != null) {
                    remoteAd.pause();
                }
            } catch (RemoteException exception) {
                Log.w("halo_ads", "#007 Could not call remote method.", exception);
            }
        }
    }

    @Override
    public void onResume() {
        // Retries loading when the last load failed.
        if (shouldShowOnResume) {
            AdView current = this.adView;
            if (current != null) {
                current.loadAd(LocationTracker.INSTANCE.buildAdRequest());
            }
        }
        // Resume is forwarded whether or not a reload was just requested.
        AdView current = this.adView;
        if (current != null) {
            AdView client = current;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdView remoteAd = client;
                if (remoteAd != null) {
                    remoteAd.resume();
                }
            } catch (RemoteException exception) {
                Log.w("halo_ads", "#007 Could not call remote method.", exception);
            }
        }
    }

    @Override
    public void onDestroy() {
        AdView current = this.adView;
        if (current != null) {
            AdView client = current;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdView remoteAd = client;
                if (remoteAd != null) {
                    // Same guards and error handling as onPause and onResume.
                    remoteAd.destroy();
                }
            } catch (RemoteException exception) {
                Log.w("halo_ads", "#007 Could not call remote method.", exception);
            }
        }
    }

    public BannerAdView(AppCompatActivity activity) {
        this.activity = activity;
        // The listener sets shouldShowOnResume so the next onResume knows whether to request
        // another load.
        listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                shouldShowOnResume = false;
                Object[] values = {"banner ad loaded"};
                Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                shouldShowOnResume = true;
                Object[] values = {"banner ad failed to load " + errorCode};
                Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
            }
        };
    }
}
