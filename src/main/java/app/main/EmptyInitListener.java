/*
 * Ignores the ad SDK's initialization status; it fills the required completion-listener slot when
 * nothing needs to react.
 */
package app.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
