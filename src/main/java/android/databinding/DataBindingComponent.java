package android.databinding;

/**
 * This app's binding component, as the data binding compiler generates it: the app has no
 * instance binding adapters, so it has no getters. Every binding is made with a null component.
 */
public interface DataBindingComponent {
}
