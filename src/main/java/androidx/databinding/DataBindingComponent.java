package androidx.databinding;

/**
 * Made by the data binding compiler, not shipped in the runtime. The app declares no binding
 * adapters of its own, so it has no members; ViewDataBinding and the bindings only pass it on.
 */
public interface DataBindingComponent {
}
