/*
 * A one-method callback interface whose implementers are notified through onComplete().
 */
package ads.open;

public interface OpenAdListener {
    void onComplete();
}
