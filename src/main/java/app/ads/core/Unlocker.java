/*
 * Single-method contract that RewardUnlocker implements with a 24-hour preferences record.
 */
package app.ads.core;

public interface Unlocker {
    void unlock(String key);
}
