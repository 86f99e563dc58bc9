// Stand-in for androidx.databinding's DataBindingComponent (databinding-runtime): the component
// handed to the generated bindings; this app declares no binding adapters that need one.
package androidx.databinding;

public interface DataBindingComponent {
}
