// Stand-in for the data-binding runtime (androidx.databinding, not served): the component that
// binding classes are handed. This app declares no component methods.
package androidx.databinding;

public interface DataBindingComponent {
}
