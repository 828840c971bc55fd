package app.main;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.W_2;

import dispatch.ItemConfigBinding;

public final class ConfigViewHolder extends W_2 {
    public final ItemConfigBinding binding;
    public final ConfigListAdapter adapter;

    public ConfigViewHolder(ConfigListAdapter adapter, ItemConfigBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
