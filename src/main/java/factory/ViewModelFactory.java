/*
 * Creates view models from a map of class to provider. An exact class key is used first; otherwise
 * the first key assignable to the requested type is used. The chosen provider's get() supplies the
 * instance, and a class with no match is rejected with IllegalArgumentException.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        Intrinsics.checkNotNullParameter(creators, "creators");
        this.creators = creators;
    }

    @Override  // h.r.h0
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Object entry = null;
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Object creator = this.creators.get(modelClass);
        // Fallback search: asking for ViewModel.class matches whichever entry the map iterates
        // first, so when several entries qualify the result depends on map order.
        if(creator==null) {
            // No exact match: use the first creator whose class is assignable to the requested one
            Iterator iterator = this.creators.entrySet().iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Class candidateClass = (Class)((Map.Entry)next).getKey();
                if (modelClass.isAssignableFrom(candidateClass)) {
                    entry = next;
                    break;
                }
            }

            Map.Entry matchedEntry = (Map.Entry)entry;
            if(matchedEntry!=null) {
                creator = matchedEntry.getValue();
            }
        }

        if(creator==null) {
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass);
        }

        // Any exception the provider throws while building the view model, checked or unchecked,
        // is rethrown wrapped in a RuntimeException, so callers reach the original only through
        // getCause().
        try {
            return (T)((Provider)creator).get();
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
