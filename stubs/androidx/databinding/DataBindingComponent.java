// Stands in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves.
package androidx.databinding;

/**
 * Passed through to the bindings; the app declares no binding adapters that need a component.
 */
public interface DataBindingComponent {
}
