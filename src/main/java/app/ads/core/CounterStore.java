package app.ads.core;

/**
 * Keys are preference keys. CounterStoreImpl counts a never-touched key from zero.
 */
public interface CounterStore {

    /**
     * Increments the stored counter and returns the new value
     * @param key preference key of the counter, or null for the base key
     */
    int increment(String key);

    /**
     * Reset counter value to zero
     * @param key preference key of the counter, or null for the base key
     */
    void reset(String key);
}
