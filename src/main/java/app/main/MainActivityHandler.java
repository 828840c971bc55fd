package app.main;

import android.widget.Toast;

import com.google.android.gms.internal.ads.gz;

import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;
import dev.pribevia.sshVpnClient.util.Flags;
import dev.pribevia.sshVpnClient.util.GeoIp;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

import g2.e0_2;

import ui.binding.MainBinding;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * One callback class serving several unrelated MainActivity lambdas; caseIndex picks the body and
 * fixes what type the receiver and argument must be.
 */
public final class MainActivityHandler implements Function1 {
    public final int caseIndex;
    public final Object receiver;

    public MainActivityHandler(int i, Object obj) {
        this.caseIndex = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ConfigModel config = (ConfigModel) obj;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                b2.e_2.e(config, "it");
                MainActivity mainActivity = (MainActivity) this.receiver;
                Object connectionState = mainActivity.getMainViewModel().getConfigState().e;
                // The sentinel value means the state was never set, so it counts as null; only an
                // explicit FALSE allows switching configs, and null or TRUE is refused.
                boolean isDisconnected = b2.e_2.a(connectionState != androidx.lifecycle.x_2.k_3 ? connectionState : null, Boolean.FALSE);
                Q1.j_2 unit = Q1.j_2.a;
                if (!isDisconnected) {
                    Toast.makeText(mainActivity, "Please disconnect the VPN first.", 0).show();
                    return unit;
                }
                // The choice is saved first and then read back, so the adapter highlights exactly
                // what was persisted.
                SharedPrefHelper.INSTANCE.setSelectedConfig(mainActivity, config);
                ConfigListAdapter configListAdapter = mainActivity.configListAdapter;
                // A null adapter is allowed here because the saved selection is still kept.
                if (configListAdapter != null) {
                    configListAdapter.setSelectedConfig(SharedPrefHelper.INSTANCE.getSelectedConfig(mainActivity));
                    return unit;
                }
                return unit;
            case 1:
                String str = (String) obj;
                MainBinding mainBinding = ((MainActivity) this.receiver).binding;
                if (mainBinding != null) {
                    mainBinding.statusText.setText(gz.k("Error: ", str));
                    return Q1.j_2.a;
                }
                // A null binding is treated as fatal: this call is expected to throw, and the
                // throw null after it is never meant to run.
                b2.e_2.g("binding");
                throw null;
            case 2:
                GeoIp geoIp = (GeoIp) obj;
                MainBinding mainBinding2 = ((MainActivity) this.receiver).binding;
                if (mainBinding2 != null) {
                    String str2 = "-";
                    // An empty IP shows "-" instead of a flag or an address.
                    if (geoIp.getIp().length() != 0) {
                        StringBuilder sb = new StringBuilder();
                        String country_code = geoIp.getCountry_code();
                        // A null country code becomes empty and the flag is skipped, so the IP
                        // alone is shown.
                        if (country_code == null) {
                            country_code = "";
                        }
                        if (country_code.length() > 0) {
                            Flags flags = Flags.INSTANCE;
                            String country_code2 = geoIp.getCountry_code();
                            if (country_code2 == null) {
                                country_code2 = "";
                            }
                            // Two spaces separate the flag from the IP, giving text of the form
                            // "<flag>  <ip>".
                            sb.append(flags.countryCodeToEmojiFlag(country_code2) + "  ");
                        }
                        if (geoIp.getIp().length() > 0) {
                            sb.append(String.valueOf(geoIp.getIp()));
                        }
                        str2 = sb.toString();
                        b2.e_2.b(str2);
                    }
                    mainBinding2.statusText.setText(str2);
                    return Q1.j_2.a;
                }
                b2.e_2.g("binding");
                throw null;
            // Connected-state observer. True updates the forwarding row and the button, then
            // starts VpnConnectedTask. False clears the UI and starts VpnDisconnectedTask.
            case 3:
                Boolean connected = (Boolean) obj;
                int defaultIndex2 = MainActivity.DEFAULT_INDEX;
                boolean booleanValue = connected;
                MainActivity mainActivity2 = (MainActivity) this.receiver;
                Q1.j_2 unit2 = Q1.j_2.a;
                if (booleanValue) {
                    SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                    String forwardingAddress = gz.k("10.10.10.2:", sharedPrefHelper.getPortForwardingLocalPortStatus(mainActivity2));
                    if (sharedPrefHelper.getPortForwardingToggleStatus(mainActivity2)) {
                        MainBinding mainBinding3 = mainActivity2.binding;
                        if (mainBinding3 != null) {
                            mainBinding3.forwardingText.setVisibility(0);
                            mainBinding3 = mainActivity2.binding;
                            if (mainBinding3 != null) {
                                mainBinding3.forwardingText.setText(gz.k("Forwarding: ", forwardingAddress));
                            } else {
                                b2.e_2.g("binding");
                                throw null;
                            }
                        } else {
                            b2.e_2.g("binding");
                            throw null;
                        }
                    } else {
                        MainBinding mainBinding3 = mainActivity2.binding;
                        if (mainBinding3 != null) {
                            mainBinding3.forwardingText.setVisibility(8);
                        } else {
                            b2.e_2.g("binding");
                            throw null;
                        }
                    }
                    MainBinding mainBinding4 = mainActivity2.binding;
                    if (mainBinding4 == null) {
                        b2.e_2.g("binding");
                        throw null;
                    }
                    // This placeholder stays until the GeoIp observer (case 2) replaces the status
                    // text.
                    mainBinding4.statusText.setText("retrieving ip..");
                    MainBinding mainBinding5 = mainActivity2.binding;
                    if (mainBinding5 == null) {
                        b2.e_2.g("binding");
                        throw null;
                    }
                    mainBinding5.connectButton.setText("Connected");
                    mainBinding5 = mainActivity2.binding;
                    if (mainBinding5 != null) {
                        mainBinding5.connectButton.setBackground(mainActivity2.getDrawable(2131165457));
                        m2.d_2 dispatchers = g2.B.a;
                        g2.u_2.f(g2.t_2.a(k2.m_2.a), (CoroutineContext) null, new VpnConnectedTask(connected, mainActivity2, null), 3);
                        return unit2;
                    }
                    b2.e_2.g("binding");
                    throw null;
                }
                androidx.lifecycle.r_2 lifecycle = mainActivity2.p;
                b2.e_2.e(lifecycle, "<this>");
                androidx.lifecycle.n_2 scope;
                // Reuse the lifecycle's coroutine scope, or create one, publish it atomically and register it.
                while (true) {
                    AtomicReference scopeRef = lifecycle.a;
                    scope = (androidx.lifecycle.n_2) scopeRef.get();
                    if (scope != null) {
                        break;
                    }
                    e0_2 job = new e0_2();
                    m2.d_2 defaultDispatcher = g2.B.a;
                    CoroutineContext context = kotlin.coroutines.f.c(job, ((h2.c) k2.m_2.a).t);
                    scope = new androidx.lifecycle.n_2(lifecycle, context);
                    boolean published = false;
                    do {
                        if (scopeRef.compareAndSet(null, scope)) {
                            published = true;
                            break;
                        }
                    } while (scopeRef.get() == null);
                    if (published) {
                        m2.d_2 defaultDispatcher2 = g2.B.a;
                        g2.u_2.f(scope, ((h2.c) k2.m_2.a).t, new androidx.lifecycle.m_2(scope, null), 2);
                        break;
                    }
                }
                // The disconnect work is bound to the activity lifecycle, so it is cancelled when
                // the activity is destroyed.
                g2.u_2.f(scope, (CoroutineContext) null, new VpnDisconnectedTask(mainActivity2, null), 3);
                MainBinding mainBinding6 = mainActivity2.binding;
                if (mainBinding6 == null) {
                    b2.e_2.g("binding");
                    throw null;
                }
                mainBinding6.forwardingText.setVisibility(8);
                MainBinding mainBinding7 = mainActivity2.binding;
                if (mainBinding7 == null) {
                    b2.e_2.g("binding");
                    throw null;
                }
                mainBinding7.statusText.setText("Disconnected!");
                MainBinding mainBinding8 = mainActivity2.binding;
                if (mainBinding8 == null) {
                    b2.e_2.g("binding");
                    throw null;
                }
                mainBinding8.connectButton.setText("Connect");
                MainBinding mainBinding9 = mainActivity2.binding;
                if (mainBinding9 != null) {
                    mainBinding9.connectButton.setBackground(mainActivity2.getDrawable(2131165458));
                    return unit2;
                }
                b2.e_2.g("binding");
                throw null;
            case 4:
                ConfigModel config2 = (ConfigModel) obj;
                SharedPrefHelper.INSTANCE.updateConfig((MainActivity) this.receiver, config2);
                return Q1.j_2.a;
            default:
                // Used for collection toString: the collection shows as "(this Collection)" when
                // it contains itself, which avoids infinite recursion.
                return obj == ((kotlin.collections.c) this.receiver) ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
