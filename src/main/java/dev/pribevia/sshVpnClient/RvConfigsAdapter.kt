/*
 * Shows a list of ConfigModel entries in a RecyclerView, marking one selected row and showing each
 * entry's last measured ping. The list is replaced as a whole by setList, and the selection is
 * kept as an index into it, so a new list can leave that index pointing at a different entry until
 * setSelectedConfig runs again. Every change calls notifyDataSetChanged, so all rows redraw. Taps
 * on a row and on its option icon go to the two constructor callbacks. pingAllConfigs measures
 * each entry through SpeedUtil, stores the result in the model and refreshes the rows after each
 * entry.
 */
package dev.pribevia.sshVpnClient

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dev.pribevia.sshVpnClient.databinding.RvConfigItemBinding
import dev.pribevia.sshVpnClient.services.SpeedUtil
import dev.pribevia.sshVpnClient.util.ConfigModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RvConfigsAdapter(
    private val onTapItem: (configModel: ConfigModel) -> Unit,
    private val onOptionClicked: (configModel: ConfigModel, view: View) -> Unit
) : RecyclerView.Adapter<RvConfigsAdapter.RvConfigsViewHolder>() {

    private var list: MutableList<ConfigModel> = mutableListOf()
    /**
     * This is an index into list, and it is -1 when setSelectedConfig finds no match. It starts at
     * 0, so the first row shows as selected before any selection is made.
     */
    private var selectedItem = 0

    fun setList(list: List<ConfigModel>) {
        // The adapter copies the caller's list, so later changes to the caller's list do not reach
        // the adapter without another setList call.
        this.list = list.toMutableList()
        Log.i("LOG1", "setList: ${this.list}")
        notifyDataSetChanged()
    }

    fun getConfigList(): List<ConfigModel> {
        // This returns the adapter's own list and its model objects, so pings written by
        // pingAllConfigs can be read through it.
        return list
    }

    fun setSelectedConfig(configModel: ConfigModel?) {
        // indexOfFirst gives -1 when no id matches. A null argument is compared as a null id, so
        // it also gives -1 unless some entry's id is null.
        val selectedIndex = list.indexOfFirst { it.id == configModel?.id }
        selectedItem = selectedIndex
        Log.i("LOG333", "setSelectedConfig: $selectedIndex")
        notifyDataSetChanged()
    }

    fun getSelectedConfig(): ConfigModel? {
        // The bounds check handles -1 and an index left over from a longer previous list.
        return if (selectedItem>-1 && selectedItem<list.size)
            list[selectedItem]
        else
            null
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RvConfigsViewHolder, position: Int) {
        holder.bind(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvConfigsViewHolder {
        val binding = RvConfigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RvConfigsViewHolder(binding)
    }

    inner class RvConfigsViewHolder(val binding: RvConfigItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(configModel: ConfigModel, index: Int) {
            // -1 is the failure value of socketConnectTime, so a failed measurement shows as
            // "timeout" in red.
            if (configModel.ping != null && configModel.ping!!.toInt() == -1) {
                binding.txtPing.text = "timeout"
                binding.txtPing.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.redColor
                    )
                )
            } else {
                // A null ping means the entry was never measured, so the text is blank. A ping of
                // 42 shows as "42ms".
                binding.txtPing.text = if (configModel.ping != null) {
                    "${configModel.ping}ms"
                } else ""
                binding.txtPing.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.greenColor
                    )
                )
            }

            // Rows are recycled, so both branches must set the background and the check state, or
            // an old selection would show on another item.
            if (selectedItem == index) {
                binding.root.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.shape_config_selected)
                binding.imgCheck.isSelected = true
            } else {
                binding.root.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.shape_config_unselected)
                binding.imgCheck.isSelected = false
            }

            binding.txtRemark.text = configModel.remark
            binding.txtAddress.text = "${configModel.address}:${configModel.port}"
            // The listeners are set again on every bind, so a recycled view passes on its current
            // item and not the one it showed before.
            binding.imgOption.setOnClickListener {
                onOptionClicked.invoke(configModel, it)
            }
            binding.root.setOnClickListener {
                onTapItem.invoke(configModel)
            }
        }
    }

    /**
     * Entries are measured one at a time, and each can wait up to the 3000 ms connect timeout.
     * Only the measurement moves to Dispatchers.IO. The callback and the adapter refresh run in
     * the caller's context, which must therefore be the main thread.
     */
    suspend fun pingAllConfigs(onItemUpdated: (ConfigModel) -> Unit) {
        list.forEach { model ->
                withContext(Dispatchers.IO) {
                    model.ping = SpeedUtil.socketConnectTime(model.address, model.port.toInt())
                }
                onItemUpdated(model)
            Log.i("LOG233", "pingAllConfigs: ${model.ping}")
            Log.i("LOG233", "pingAllConfigs: ${model.address}")
            Log.i("LOG233", "pingAllConfigs: ${model.port}")
            // The adapter refreshes after every entry, so each ping appears as soon as it is
            // measured.
            notifyDataSetChanged()
        }
    }
}
