// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, served only from
// Google's repository). The app's binding adapters are all static, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
