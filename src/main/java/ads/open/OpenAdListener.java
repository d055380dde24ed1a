package ads.open;

/**
 * Single no-argument completion callback.
 */
public interface OpenAdListener {
    void onComplete();

    /**
     * The name AdSettings starts the open-ad controller by.
     */
    default void start() {
        onComplete();
    }
}
