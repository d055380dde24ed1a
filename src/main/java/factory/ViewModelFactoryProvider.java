package factory;

import h.r.g0;

import java.util.Map;

public final class ViewModelFactoryProvider implements j.a.a {
    public final j.a.a<Map<Class<? extends g0>, j.a.a<g0>>> creatorProvider;

    public ViewModelFactoryProvider(j.a.a<Map<Class<? extends g0>, j.a.a<g0>>> creatorProvider) {
        this.creatorProvider = creatorProvider;
    }

    @Override  // j.a.a
    public Object get() {
        // Each call reads the creator map anew and builds a new ViewModelFactory.
        Map map = this.creatorProvider.get();
        return new ViewModelFactory(map);
    }
}
