// Stands in for the interface the androidx data-binding processor generates: the app declares no
// instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
