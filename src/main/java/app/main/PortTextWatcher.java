/*
 * Saves the port number typed in the settings screen to shared preferences each time the text
 * changes. The type given at construction picks the field: 0 for the local port, anything else for
 * the remote port. Only afterTextChanged acts, and it rereads the whole field from the activity's
 * view binding instead of using the Editable it receives, so the stored value is always the
 * field's full current text.
 */
package app.main;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import dev.pribevia.sshVpnClient.SettingsActivity;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

import dev.pribevia.sshVpnClient.databinding.ActivitySettingsBinding;

public final class PortTextWatcher implements TextWatcher {
    public final int type;
    public final SettingsActivity activity;

    /**
     * The activity's binding must be set before any edit fires, because afterTextChanged reads it
     * on every change.
     */
    public PortTextWatcher(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Type 0 watches the local port field, any other type the remote port field.
        switch (this.type) {
            case 0: {
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                SettingsActivity settingsActivity = this.activity;
                ActivitySettingsBinding settingsBinding = settingsActivity.binding;
                // binding is a late-set property. Reading it before setup throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The text is saved exactly as typed, including an empty string; this method does
                // no numeric or range check.
                sharedPrefHelper.savePortForwardingLocalPortStatus(settingsActivity, settingsBinding.edtLocalPort.getText().toString());
                return;
            }
            default: {
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                SettingsActivity settingsActivity = this.activity;
                ActivitySettingsBinding settingsBinding = settingsActivity.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same flow as type 0, but it reads edtRemotePort and stores the value through its
                // own preference setter.
                sharedPrefHelper.savePortForwardingRemotePortStatus(settingsActivity, settingsBinding.edtRemotePort.getText().toString());
                return;
            }
        }
    }

    /**
     * This callback and onTextChanged do nothing; only the final text is of interest.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
