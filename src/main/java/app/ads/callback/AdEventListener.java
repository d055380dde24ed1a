package app.ads.callback;

/**
 * Registers and unregisters no-argument CompletionCallback instances.
 */
public interface AdEventListener {

    interface CompletionCallback {
        void onTick();

        /**
         * What TimerHelper calls on each tick.
         */
        default void onComplete() {
            onTick();
        }
    }

    void addListener(CompletionCallback callback);

    void removeListener(CompletionCallback callback);
}
