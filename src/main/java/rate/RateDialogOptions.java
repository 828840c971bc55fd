package rate;

import hotchemi.android.rate.OnClickButtonListener;

import java.lang.ref.WeakReference;

/** The rate dialog's options: the listener told of each button. */
public final class RateDialogOptions {
    /**
     * Held weakly, so get() returns null once the listener is collected. Check it before use.
     */
    public WeakReference<OnClickButtonListener> listener;
}
