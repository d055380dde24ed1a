package app.di.factory;

import android.app.Application;

import k.n.b.j_2;

/**
 * Holds the application so the factories can hand it out. All factories given this module share
 * the one instance.
 */
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        j_2.e(application, "application");
        this.application = application;
    }
}
