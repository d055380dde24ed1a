/*
 * Keeps the process-wide set of advert viewers as weak references, so registration alone does not
 * keep a viewer alive. register adds an entry, and unregister prunes cleared entries along with
 * the given viewer. findViewer and getViewers both work on a snapshot of the viewers that are
 * still reachable. Each change logs the live count from getViewers under the halo_ads tag.
 */
package app.ads.core;

import android.util.Log;

import com.quanoria.android.apps.ads.main.AdvertViewerImpl;

import ads.settings.AdSettings;

import h.b.c.k_2;

import k.n.b.j_2;

import text.util.StringHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class AdvertRegistryImpl implements AdvertRegistry {
    public static final AdvertRegistryImpl COMPANION = null;
    public static final AdvertRegistryImpl INSTANCE = new AdvertRegistryImpl();

    /**
     * WeakReference does not override equals, so entries compare by identity: registering the same
     * viewer twice stores two entries, and cleared entries stay until the next unregister.
     */
    public final HashSet<WeakReference<AdvertViewerImpl>> viewers = new HashSet<>();

    @Override
    public void register(AdvertViewerImpl advertViewerImpl) {
        j_2.e(advertViewerImpl, "advertViewerImpl");
        this.viewers.add(new WeakReference<>(advertViewerImpl));
        Log.d("halo_ads", StringHelper.newBuilder("Number of ad instances is ").append(getViewers().size()).toString());
    }

    @Override
    public void unregister(AdvertViewerImpl advertViewerImpl) {
        j_2.e(advertViewerImpl, "advertViewerImpl");
        // drop cleared references and the given viewer
        Iterator<WeakReference<AdvertViewerImpl>> iterator = viewers.iterator();
        while (iterator.hasNext()) {
            WeakReference<AdvertViewerImpl> reference = iterator.next();
            // Every entry that passes this test is removed, so one call drops a viewer that was
            // registered twice.
            if (reference.get() == null || j_2.a(reference.get(), advertViewerImpl)) {
                iterator.remove();
            }
        }
        Log.d("halo_ads", StringHelper.newBuilder("Number of ad instances is ").append(getViewers().size()).toString());
    }

    @Override
    public AdSettings findViewer(k_2 activity) {
        j_2.e(activity, "activity");
        // Only reachable viewers are collected. The first, in the set's iteration order, for which
        // j_2.a(candidate.advert, activity) holds is returned, and null is returned if none does.
        ArrayList<AdvertViewerImpl> arrayList = new ArrayList<>();
        for (WeakReference<AdvertViewerImpl> reference : viewers) {
            AdvertViewerImpl ref = reference.get();
            if (ref != null) {
                arrayList.add(ref);
            }
        }
        Object next = null;
        Iterator<AdvertViewerImpl> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AdvertViewerImpl candidate = it.next();
            if (j_2.a(candidate.advert, activity)) {
                next = candidate;
                break;
            }
        }
        return (AdSettings) next;
    }

    /**
     * Counts only reachable viewers, so the logged number can be lower than viewers.size().
     */
    public final Set<AdvertViewerImpl> getViewers() {
        ArrayList<AdvertViewerImpl> arrayList = new ArrayList<>();
        for (WeakReference<AdvertViewerImpl> reference : viewers) {
            AdvertViewerImpl ref = reference.get();
            if (ref != null) {
                arrayList.add(ref);
            }
        }
        return k.k.b.i(arrayList);
    }
}
