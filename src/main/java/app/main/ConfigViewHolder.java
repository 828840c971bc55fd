/*
 * Row holder for the config list that keeps the row binding, whose root view becomes the item
 * view, and the adapter that owns it.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import dev.pribevia.sshVpnClient.databinding.RvConfigItemBinding;

public final class ConfigViewHolder extends RecyclerView.ViewHolder {
    public final RvConfigItemBinding binding;
    public final ConfigListAdapter adapter;

    public ConfigViewHolder(ConfigListAdapter adapter, RvConfigItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
