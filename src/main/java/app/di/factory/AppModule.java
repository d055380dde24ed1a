/*
 * Holds the Application instance that the factories in this package read to supply the application
 * and its context.
 */
package app.di.factory;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        // A null application is rejected here, so later reads of the field can assume a value.
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }
}
