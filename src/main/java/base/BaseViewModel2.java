package base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the view models that keep no searchable list.
 */
public abstract class BaseViewModel2 extends ViewModel {
}
