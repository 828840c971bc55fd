/*
 * Holds five callbacks for MainActivity in one class: caseIndex chooses which one runs, and
 * receiver holds the activity that each case casts to. Case 0 selects a config when configState is
 * false. Cases 1 and 2 write an IP error or the fetched IP into txtIp. Case 3 redraws the connect
 * button and the port-forwarding line when the connection state changes and starts a follow-up
 * task, and case 4 saves an edited config. Every case that touches a view reads the activity's
 * binding each time and throws UninitializedPropertyAccessException while it is still null.
 */
package app.main;

import kotlin.Unit;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.R;
import dev.pribevia.sshVpnClient.util.ConfigModel;
import dev.pribevia.sshVpnClient.util.Flags;
import dev.pribevia.sshVpnClient.util.GeoIp;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

import dev.pribevia.sshVpnClient.databinding.ActivityMainBinding;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

public final class MainActivityHandler implements Function1 {
    /**
     * Fixed per instance; the value passed to the constructor decides the one behavior this object
     * has.
     */
    public final int caseIndex;
    /**
     * Cast to MainActivity by cases 0 to 4; the default case only compares against it.
     */
    public final Object receiver;

    public MainActivityHandler(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                ConfigModel config = (ConfigModel) value;
                Intrinsics.checkNotNullParameter(config, "it");
                MainActivity mainActivity = (MainActivity) this.receiver;
                Object connectionState = mainActivity.getMainViewModel().getConfigState().getValue();
                // Only an exact Boolean.FALSE counts as disconnected; a true or a not-yet-set null
                // value both block the change and show the toast.
                boolean isDisconnected = Intrinsics.areEqual(connectionState, Boolean.FALSE);
                Unit unit = Unit.INSTANCE;
                if (!isDisconnected) {
                    Toast.makeText(mainActivity, "Please disconnect the VPN first.", Toast.LENGTH_SHORT).show();
                    return unit;
                }
                SharedPrefHelper.INSTANCE.setSelectedConfig(mainActivity, config);
                ConfigListAdapter configListAdapter = mainActivity.configListAdapter;
                if (configListAdapter != null) {
                    // The adapter gets the config read back from preferences rather than the
                    // argument, so the list highlights what was actually stored; without an
                    // adapter only the preference changes.
                    configListAdapter.setSelectedConfig(SharedPrefHelper.INSTANCE.getSelectedConfig(mainActivity));
                    return unit;
                }
                return unit;
            case 1:
                String error = (String) value;
                ActivityMainBinding mainBinding = ((MainActivity) this.receiver).binding;
                if (mainBinding != null) {
                    // For example, an error of "timeout" shows "Error: timeout".
                    mainBinding.txtIp.setText(Intrinsics.stringPlus("Error: ", error));
                    return Unit.INSTANCE;
                }
                // A null binding means it was never set; this call always throws, so the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                GeoIp geoIp = (GeoIp) value;
                ActivityMainBinding mainBinding2 = ((MainActivity) this.receiver).binding;
                if (mainBinding2 != null) {
                    // An empty IP shows "-" instead of an empty line.
                    String ipText = "-";
                    if (geoIp.getIp().length() != 0) {
                        StringBuilder sb = new StringBuilder();
                        String countryCode = geoIp.getCountry_code();
                        // A null country code is treated as empty, so no flag is added.
                        if (countryCode == null) {
                            countryCode = "";
                        }
                        if (countryCode.length() > 0) {
                            Flags flags = Flags.INSTANCE;
                            String flagCountryCode = geoIp.getCountry_code();
                            if (flagCountryCode == null) {
                                flagCountryCode = "";
                            }
                            // With country code "DE" and IP "x", the text is the result of
                            // countryCodeToEmojiFlag("DE"), two spaces, then "x"; with no country
                            // code it is just "x".
                            sb.append(flags.countryCodeToEmojiFlag(flagCountryCode) + "  ");
                        }
                        if (geoIp.getIp().length() > 0) {
                            sb.append(String.valueOf(geoIp.getIp()));
                        }
                        ipText = sb.toString();
                        Intrinsics.checkNotNull(ipText);
                    }
                    mainBinding2.txtIp.setText(ipText);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                Boolean connected = (Boolean) value;
                MainActivity mainActivity2 = (MainActivity) this.receiver;
                Unit unit2 = Unit.INSTANCE;
                // The Boolean is unboxed here, so a null state would throw NullPointerException
                // rather than take either branch.
                if (connected) {
                    SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                    // The local port saved in preferences is appended to a fixed host prefix; the
                    // text is built even when forwarding is off but is only shown when it is on.
                    String forwardingAddress = Intrinsics.stringPlus("10.10.10.2:", sharedPrefHelper.getPortForwardingLocalPortStatus(mainActivity2));
                    // The forwarding line is shown only when the toggle is on and hidden
                    // otherwise, so a line from an earlier connection does not remain.
                    if (sharedPrefHelper.getPortForwardingToggleStatus(mainActivity2)) {
                        ActivityMainBinding mainBinding3 = mainActivity2.binding;
                        if (mainBinding3 != null) {
                            mainBinding3.txtPortForwarding.setVisibility(View.VISIBLE);
                            mainBinding3 = mainActivity2.binding;
                            if (mainBinding3 != null) {
                                mainBinding3.txtPortForwarding.setText(Intrinsics.stringPlus("Forwarding: ", forwardingAddress));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        ActivityMainBinding mainBinding3 = mainActivity2.binding;
                        if (mainBinding3 != null) {
                            mainBinding3.txtPortForwarding.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    ActivityMainBinding mainBinding4 = mainActivity2.binding;
                    if (mainBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Placeholder text until another update, such as case 1 or 2, writes txtIp.
                    mainBinding4.txtIp.setText("retrieving ip..");
                    ActivityMainBinding mainBinding5 = mainActivity2.binding;
                    if (mainBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mainBinding5.btnConn.setText("Connected");
                    mainBinding5 = mainActivity2.binding;
                    if (mainBinding5 != null) {
                        mainBinding5.btnConn.setBackground(mainActivity2.getDrawable(R.drawable.btn_connected));
                        // VpnConnectedTask runs in a new main-thread scope that has no lifecycle,
                        // so it is not cancelled when the activity is destroyed, unlike the
                        // disconnect task below.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnConnectedTask(connected, mainActivity2, null));
                        return unit2;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The disconnect task uses the activity's lifecycleScope, so it is cancelled if
                // the activity is destroyed.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mainActivity2);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnDisconnectedTask(mainActivity2, null));
                ActivityMainBinding mainBinding6 = mainActivity2.binding;
                if (mainBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Disconnecting always hides the forwarding line, resets txtIp and returns the
                // button to its Connect text and background.
                mainBinding6.txtPortForwarding.setVisibility(View.GONE);
                ActivityMainBinding mainBinding7 = mainActivity2.binding;
                if (mainBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding7.txtIp.setText("Disconnected!");
                ActivityMainBinding mainBinding8 = mainActivity2.binding;
                if (mainBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding8.btnConn.setText("Connect");
                ActivityMainBinding mainBinding9 = mainActivity2.binding;
                if (mainBinding9 != null) {
                    mainBinding9.btnConn.setBackground(mainActivity2.getDrawable(R.drawable.btn_disconnected));
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                ConfigModel config2 = (ConfigModel) value;
                // Saves the edited config through SharedPrefHelper; no view is touched.
                SharedPrefHelper.INSTANCE.updateConfig((MainActivity) this.receiver, config2);
                return Unit.INSTANCE;
            default:
                // The receiver itself prints as "(this Collection)"; any other value goes through
                // String.valueOf, so null gives "null".
                return value == this.receiver ? "(this Collection)" : String.valueOf(value);
        }
    }
}
