package app.core;

import androidx.fragment.app.DialogFragment;

/** Base of InjectableBaseFragment: a dialog-capable fragment. */
public abstract class BaseHost extends DialogFragment {
}
