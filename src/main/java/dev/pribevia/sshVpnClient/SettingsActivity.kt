/*
 * Shows and edits the port-forwarding and SOCKS settings. onCreate loads the saved toggle and port
 * values from SharedPrefHelper into the views. It then attaches PortToggleListener and
 * PortTextWatcher, which handle any later edits. It also shows a SOCKS address built from the
 * current network entry and PORT_SOCKS. The refresh button repeats the network lookup, so the
 * address updates without recreating the activity.
 */
package dev.pribevia.sshVpnClient

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import dev.pribevia.sshVpnClient.databinding.ActivitySettingsBinding
import dev.pribevia.sshVpnClient.util.PORT_SOCKS
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import dev.pribevia.sshVpnClient.util.Utils
import app.main.PortTextWatcher
import app.main.PortToggleListener

class SettingsActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingsBinding
    /**
     * Holds the network found in onCreate: its key is shown as the network name and its value as
     * the address before PORT_SOCKS. When it is null, the SOCKS fields keep their layout text.
     */
    private var connectedNetwork: Map.Entry<String, String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        connectedNetwork = Utils.getConnectedIPAddress(this)
        setContentView(binding.root)
        // Draw the activity behind the system bars
        enableEdgeToEdge()
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)

        insetsController.isAppearanceLightStatusBars = false

        binding.apply {
            var onStartLocalPort: String
            var onStartRemotePort: String
            var onStartSharePort = SharedPrefHelper.getPortForwardingToggleStatus(this@SettingsActivity)

            var onStartSocks = SharedPrefHelper.getPortForwardingSocksToggleStatus(this@SettingsActivity)



            if (onStartSharePort) {
                onStartLocalPort = SharedPrefHelper.getPortForwardingLocalPortStatus(this@SettingsActivity)

                onStartRemotePort=  SharedPrefHelper.getPortForwardingRemotePortStatus(this@SettingsActivity)


            } else {
                onStartLocalPort = SharedPrefHelper.getPortForwardingLocalPortStatus(this@SettingsActivity)
                onStartRemotePort=  SharedPrefHelper.getPortForwardingRemotePortStatus(this@SettingsActivity)

            }



            // The saved values go into the views before any listener is attached. This way,
            // restoring them does not fire PortToggleListener or PortTextWatcher.
            togglePortForwarding.isChecked = onStartSharePort
            toggleSocks.isChecked = onStartSocks
            edtLocalPort.setText(onStartLocalPort)
            edtRemotePort.setText(onStartRemotePort)
            txtLocalPort.text = "Local Port: 10.10.10.2"
            // The second argument selects the handled view: 0 for SOCKS / local port, 1 for remote port
            toggleSocks.setOnCheckedChangeListener(PortToggleListener(this@SettingsActivity, 0))
            togglePortForwarding.setOnCheckedChangeListener(PortToggleListener(this@SettingsActivity, 1))
            edtLocalPort.addTextChangedListener(PortTextWatcher(this@SettingsActivity, 0))
            edtRemotePort.addTextChangedListener(PortTextWatcher(this@SettingsActivity, 1))




            connectedNetworkRefresh.setOnClickListener {


                // This local shadows the field, so the field keeps its onCreate value. When the
                // lookup returns null, the address already on screen stays.
                val connectedNetwork = Utils.getConnectedIPAddress(this@SettingsActivity)
                if (connectedNetwork != null) {
                    txtSocksIp.setText(connectedNetwork.value+":$PORT_SOCKS")
                    currentIFace.setText("Current Network: ${connectedNetwork.key}")
                }


            }
            // The !! is needed because Kotlin cannot smart-cast a mutable var property. Within
            // this block nothing reassigns it after the check.
            if (connectedNetwork != null) {
                txtSocksIp.setText(connectedNetwork!!.value+":$PORT_SOCKS")
                currentIFace.setText("Current Network: ${connectedNetwork!!.key}")
            }


        }
    }
}
