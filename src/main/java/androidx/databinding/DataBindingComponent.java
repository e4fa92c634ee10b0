package androidx.databinding;

/**
 * What the data binding compiler generates for an app whose binding adapters are all static: an
 * interface with no getters. The runtime AAR names it but does not hold it.
 */
public interface DataBindingComponent {
}
