// Stand-in for android.databinding.DataBindingComponent of the Android data binding runtime
// (3.1+), which no registry here serves. The app's only binding adapter, Bindings.setFont, is
// static, so the component carries nothing.
package android.databinding;

public interface DataBindingComponent {
}
