package app.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import dev.pribevia.sshVpnClient.AddNewActivity;

import kotlin.jvm.internal.Intrinsics;

import dev.pribevia.sshVpnClient.databinding.ActivityAddNewBinding;

/**
 * Checked-change listener of the form switch (mode 0), whose target must be an AddNewActivity, or
 * the cast throws. Any other mode does nothing.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback target;
    public final int mode;

    public CheckedChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.mode) {
            case 0:
                AddNewActivity activity = (AddNewActivity) this.target;
                // Checking shows the container and unchecking removes it. Save validation reads
                // this visibility.
                if (isChecked) {
                    ActivityAddNewBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.linUDPGW.setVisibility(View.VISIBLE);
                } else {
                    ActivityAddNewBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.linUDPGW.setVisibility(View.GONE);
                }
                break;
        }
    }
}
