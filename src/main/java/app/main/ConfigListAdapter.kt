/*
 * Shows a list of connection configs in a RecyclerView. Each row shows its ping, remark, address
 * and selection. The option icon and the row itself get click listeners that report back through
 * this adapter. setList and setSelectedConfig replace the whole list or the selected index, and
 * each one redraws every row. pingAll walks the list in order: it runs a ping coroutine for each
 * config on the IO dispatcher, reports that config to the handler, then redraws.
 */
package app.main

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dev.pribevia.sshVpnClient.R
import dev.pribevia.sshVpnClient.databinding.RvConfigItemBinding
import dev.pribevia.sshVpnClient.util.ConfigModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigListAdapter(
    @JvmField val onPingUpdate: MainActivityHandler,
    @JvmField val clickHandler: ConfigPowerMenuHandler
) : RecyclerView.Adapter<ConfigViewHolder>() {
    /**
     * setList replaces this list rather than changing it, copying the caller's list into a new
     * ArrayList.
     */
    var configs = ArrayList<ConfigModel>()
    /**
     * This is the position of the highlighted row. It becomes -1 when setSelectedConfig finds no
     * match, and then no row is highlighted.
     */
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigViewHolder {
        return ConfigViewHolder(
            this, RvConfigItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ConfigViewHolder, position: Int) {
        val item = configs[position]
        val binding = holder.binding
        binding.apply {
            // A ping whose toInt is -1 shows as "timeout" in the red colour. A null ping shows as
            // blank text, and any other value gets an "ms" suffix, for example 120 becomes
            // "120ms".
            if (item.ping?.toInt() == -1) {
                binding.txtPing.text = "timeout"
                binding.txtPing.setTextColor(root.context.getColor(R.color.btn_rouge))
            } else {
                binding.txtPing.text = if (item.ping != null) item.ping.toString()+"ms" else ""
                binding.txtPing.setTextColor(root.context.getColor(R.color.white_color))
            }

            if (holder.adapter.selectedIndex == position) {
                root.background = root.context.getDrawable(R.drawable.card_background_selected)
                binding.imgCheck.isSelected = true
            } else {
                root.background = root.context.getDrawable(R.drawable.card_background)
                binding.imgCheck.isSelected = false
            }
            binding.txtRemark.text = item.remark
            binding.txtAddress.text = "${item.address}:${item.port}"

            with(holder) {
                // 0 opens the item's menu, 1 selects the config
                imgOption.setOnClickListener(ConfigClickListener(adapter, item, 0))
                root.setOnClickListener(ConfigClickListener(adapter, item, 1))
            }


        }
    }


    override fun getItemCount(): Int {
        return configs.size
    }

    fun setList(list: List<ConfigModel>) {
        configs = ArrayList(list)
        Log.i("LOG1", "setList: ${configs}")
        notifyDataSetChanged()
    }

    fun setSelectedConfig(config: ConfigModel?) {
        // Configs are matched by id. A null config compares against a null id, so it selects the
        // first config whose id is null, or -1 if there is none.
        val index = configs.indexOfFirst { it.id == config?.id }
        selectedIndex = index
        Log.i("LOG333", "setSelectedConfig: $index")
        notifyDataSetChanged()
    }

    suspend fun pingAll(onItemUpdated: MainActivityHandler){
        configs.forEach {
            // withContext suspends until the ping block returns, so the pings run one after
            // another. onItemUpdated and the redraw follow only after that config's block has run.
            withContext(Dispatchers.IO, SocketPingCoroutine(it, null) as suspend CoroutineScope.() -> Unit)
            onItemUpdated(it)
            Log.i("LOG233", "pingAllConfigs: ${it.ping}")
            Log.i("LOG233", "pingAllConfigs: ${it.address}")
            Log.i("LOG233", "pingAllConfigs: ${it.port}")
            notifyDataSetChanged()
        }
    }

}
