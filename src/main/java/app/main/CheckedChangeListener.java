package app.main;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import dev.pribevia.sshVpnClient.AddNewActivity;

import kotlin.jvm.internal.Intrinsics;

import dev.pribevia.sshVpnClient.databinding.ActivityAddNewBinding;

/**
 * Checked-change listener shared by the form switch (mode 0) and a Chip (any other mode); target
 * must be of the matching type, or the cast throws.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback target;
    public final int mode;

    public CheckedChangeListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                AddNewActivity activity = (AddNewActivity) this.target;
                // Checking shows the container and unchecking removes it (8 is View.GONE). Save
                // validation reads this visibility.
                if (z) {
                    ActivityAddNewBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.linUDPGW.setVisibility(0);
                } else {
                    ActivityAddNewBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.linUDPGW.setVisibility(8);
                }
                break;
        }
    }
}
