/*
 * Shows each string of the given list as one row, inflating a ListItemBinding for each view holder
 * and writing the word into its text view on bind. The adapter keeps the caller's list rather than
 * a copy, so later changes to it show once the adapter is notified.
 */
package com.jaltevik.headsup.ui.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltevik.headsup.databinding.ListItemBinding

class ResultAdapter(private val correctData: ArrayList<String>) :
    RecyclerView.Adapter<ResultAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(word: String) {
            binding.textView.text = word
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list binds an empty string instead of throwing.
        val word = if (position < correctData.size) correctData[position] else ""
        holder.bind(word)
    }

    override fun getItemCount(): Int {
        return correctData.size
    }
}
