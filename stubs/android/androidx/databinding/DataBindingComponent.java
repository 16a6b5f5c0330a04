/*
 * Stand-in for the androidx.databinding runtime, which Maven Central does not serve: only the
 * members this app calls, written for this project.
 */
package androidx.databinding;

/** Supplies binding adapters to bindings; this app declares none. */
public interface DataBindingComponent {
}
