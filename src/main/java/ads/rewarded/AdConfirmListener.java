/*
 * A one-method callback interface, invoked through onConfirm() with no arguments.
 */
package ads.rewarded;

public interface AdConfirmListener {
    void onConfirm();
}
