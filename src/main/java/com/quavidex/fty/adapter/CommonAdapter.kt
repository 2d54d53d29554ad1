/*
 * Generic RecyclerView adapter over a mutable list: each holder gets a fresh binding from
 * getViewBinding, and convert fills it with the item at the bound position.
 */
package com.quavidex.fty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class CommonAdapter<T, V : ViewBinding>(
    protected val mContext: Context?,
    private val data: MutableList<T>
) : RecyclerView.Adapter<ViewHolder<V>>() {

    protected var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<V> {
        // parent is not passed on, so bindings are inflated without it.
        return ViewHolder(getViewBinding())
    }

    abstract fun getViewBinding(): V

    override fun onBindViewHolder(holder: ViewHolder<V>, position: Int) {
        convert(holder.v, data[position], position)
    }

    /**
     * Passing the adapter's own list empties it before addAll, leaving it blank.
     */
    fun updateData(newData: List<T>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    fun getItem(position: Int) = data[position]

    abstract fun convert(v: V, t: T, position: Int)
}
