/*
 * Turns a provider of the view-model creator map into a provider of ViewModelFactory. Each get()
 * reads the current map and wraps it in a new factory, so callers that want one shared factory
 * must cache it, as AppComponentImpl does with DoubleCheck.
 */
package factory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Provider {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorProvider;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorProvider) {
        this.creatorProvider = creatorProvider;
    }

    @Override  // j.a.a
    public Object get() {
        Map map = this.creatorProvider.get();
        return new ViewModelFactory(map);
    }
}
