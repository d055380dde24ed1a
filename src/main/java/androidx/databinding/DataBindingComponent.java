package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler would generate: empty, since no
 * binding adapter of the app is an instance method.
 */
public interface DataBindingComponent {
}
