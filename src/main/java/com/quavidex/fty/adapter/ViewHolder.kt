/*
 * Wraps a ViewBinding so a holder exposes it as v, with its root as itemView.
 */
package com.quavidex.fty.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewHolder<V : ViewBinding>(val v: V) : RecyclerView.ViewHolder(v.root)
