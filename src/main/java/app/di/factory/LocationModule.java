/*
 * Empty module object; its factories only dereference it before building their results.
 */
package app.di.factory;

public final class LocationModule {
}
