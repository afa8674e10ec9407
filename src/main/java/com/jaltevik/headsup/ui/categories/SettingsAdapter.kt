/*
 * Fills a fixed list of four settings rows from two array resources. The text at each position
 * comes from a string array, and the icon comes from a typed array of drawable IDs at the same
 * index.
 */
package com.jaltevik.headsup.ui.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.ItemSettingsBinding

class SettingsAdapter(): RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {
    /**
     * Both arrays must hold at least four entries to match getItemCount, or binding a later row
     * reads past their end.
     */
    var iconArray = R.array.settingsIcon
    var stringArray = R.array.settingsArray
    inner class ViewHolder(private val binding: ItemSettingsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            binding.settingText.text = binding.root.context.resources.getStringArray(stringArray)[position]
            binding.settingIcon.setImageResource(
                binding.root.context.resources.obtainTypedArray(iconArray)
                    .run { getResourceId(position, 0).also { recycle() } }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSettingsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        return 4
    }
}
