/*
 * Registers and unregisters CompletionCallback instances, each of which exposes one onTick method.
 */
package app.ads.callback;

public interface AdEventListener {

    interface CompletionCallback {
        void onTick();
    }

    void addListener(CompletionCallback callback);

    void removeListener(CompletionCallback callback);
}
