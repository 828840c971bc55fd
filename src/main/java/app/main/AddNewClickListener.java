/*
 * Handles the clicks of the add/edit config screen; one listener class serves several buttons, and
 * the mode fixed at construction tells them apart. Modes 0 and 1 drop any pending file text and
 * then either open a document picker for any MIME type or show the password field, and mode 2
 * closes the screen. Any other mode validates the form and shows the errors or a success toast. It
 * then stores a new config or overwrites the edited one through SharedPrefHelper and closes the
 * activity. All view access goes through the activity's binding, which must be set before any
 * click arrives.
 */
package app.main;

import android.os.BaseBundle;
import android.view.View;
import android.widget.Toast;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import dev.pribevia.sshVpnClient.databinding.ActivityAddNewBinding;

public final class AddNewClickListener implements View.OnClickListener {
    public final AddNewActivity activity;
    /**
     * Chooses the button behaviour: 0, 1 and 2 have their own cases, and every other value runs
     * the save path.
     */
    public final int mode;

    public AddNewClickListener(AddNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final AddNewActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Forgets the text of a previously picked file before a new one is chosen.
                activity.pendingText = null;
                activity.resultLauncher.launch(new String[]{"*/*"});
                break;
            case 1:
                // Choosing password entry drops the file text, so the saved config carries null
                // for it unless a file is picked again before saving.
                activity.pendingText = null;
                requireBinding(activity).edtPassword.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.finish();
                break;
            default:
                // Each failed check adds its own message, so all problems are reported together
                // rather than one at a time.
                List<String> inputErrors = new ArrayList<>();
                if (!AddNewActivity.hasMinLength(requireBinding(activity).edtRemark.getText().toString())) {
                    inputErrors.add("Remark must be at least 3 characters.");
                }
                if (!AddNewActivity.hasMinLength(requireBinding(activity).edtAddress.getText().toString())) {
                    inputErrors.add("Address must be at least 3 characters.");
                }
                if (!AddNewActivity.hasMinLength(requireBinding(activity).edtUsername.getText().toString())) {
                    inputErrors.add("Username must be at least 3 characters.");
                }
                // This field and the next are checked only while visible, so a hidden, empty field
                // never blocks saving.
                if (!AddNewActivity.hasMinLength(requireBinding(activity).edtPassword.getText().toString()) && requireBinding(activity).edtPassword.getVisibility() == View.VISIBLE) {
                    inputErrors.add("Password/SSH Key must be at least 3 characters.");
                }
                if (!AddNewActivity.hasMinLength(requireBinding(activity).edtUDPGW.getText().toString()) && requireBinding(activity).linUDPGW.getVisibility() == View.VISIBLE) {
                    inputErrors.add("UDPGW Port must be at least 3 characters.");
                }
                if (!inputErrors.isEmpty()) {
                    // Messages are joined one per line with no prefix or postfix, and the limit of
                    // -1 means none are cut off; the screen stays open so the user can correct the
                    // input.
                    Toast.makeText(activity, CollectionsKt.joinToString(inputErrors, "\n", "", "", -1, "...", null), Toast.LENGTH_LONG).show();
                    break;
                } else {
                    Toast.makeText(activity, "Configuration saved successfully!", Toast.LENGTH_SHORT).show();
                    BaseBundle extras = activity.getIntent().getExtras();
                    // Only an extras bundle whose isEdit is false, or absent and so defaulting to
                    // false, creates a new config. A missing bundle or isEdit true takes the
                    // update path.
                    if (extras != null && !extras.getBoolean("isEdit", false)) {
                        String remark = requireBinding(activity).edtRemark.getText().toString();
                        String address = requireBinding(activity).edtAddress.getText().toString();
                        String port = requireBinding(activity).edtPort.getText().toString();
                        String username = requireBinding(activity).edtUsername.getText().toString();
                        String password = requireBinding(activity).edtPassword.getText().toString();
                        // UDPGW port "0" is stored whenever the switch is off, whatever text the
                        // UDPGW field holds.
                        String udpgwPort = requireBinding(activity).toggleUDPGW.isChecked() ? requireBinding(activity).edtUDPGW.getText().toString() : "0";
                        String fileText = activity.pendingText;
                        String fileName = requireBinding(activity).txtKeyName.getText().toString();
                        // Each new config gets a fresh random UUID as its id, and the sixth
                        // argument is passed as null.
                        ConfigModel configModel = new ConfigModel(UUID.randomUUID().toString(), remark, address, port, username, null, password, udpgwPort, fileText, fileName);
                        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                        // The list is read before the add, so the very first config is selected.
                        boolean first = sharedPrefHelper.getConfigList(activity).isEmpty();
                        sharedPrefHelper.addNewConfig(activity, configModel);
                        if (first) {
                            sharedPrefHelper.setSelectedConfig(activity, configModel);
                        }
                    } else {
                        SharedPrefHelper sharedPrefHelper2 = SharedPrefHelper.INSTANCE;
                        ConfigModel configModel = activity.config;
                        // With no loaded config, the empty string is used as the id passed to
                        // updateConfig.
                        String id = configModel != null ? configModel.getId() : null;
                        if (id == null) {
                            id = "";
                        }
                        String remark = requireBinding(activity).edtRemark.getText().toString();
                        String address = requireBinding(activity).edtAddress.getText().toString();
                        String port = requireBinding(activity).edtPort.getText().toString();
                        String username = requireBinding(activity).edtUsername.getText().toString();
                        String password = requireBinding(activity).edtPassword.getText().toString();
                        String udpgwPort = requireBinding(activity).toggleUDPGW.isChecked() ? requireBinding(activity).edtUDPGW.getText().toString() : "0";
                        String fileText = activity.pendingText;
                        String fileName = requireBinding(activity).txtKeyName.getText().toString();
                        sharedPrefHelper2.updateConfig(activity, new ConfigModel(id, remark, address, port, username, null, password, udpgwPort, fileText, fileName));
                    }
                    // Reached only after a save, so invalid input never closes the screen.
                    activity.finish();
                    break;
                }
        }
    }

    /**
     * Returns the activity's binding, or throws Kotlin's UninitializedPropertyAccessException if
     * it is not yet set. The throw null after that call is never reached, because the call always
     * throws.
     */
    private static ActivityAddNewBinding requireBinding(AddNewActivity activity) {
        ActivityAddNewBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }
}
