/*
 * Shows a fixed list of Bookmark entries in a RecyclerView, one row per entry with its icon and
 * name, and passes a tapped entry to the onItemClick callback. onCreateViewHolder inflates a row
 * and its holder caches the row's two views. onBindViewHolder fills those views for a position and
 * sets the click listener. The companion object adds a repeating-key XOR decoder that overwrites
 * the array it is given.
 */
package com.evvanex.sdapwflkht.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvanex.sdapwflkht.R

import java.nio.charset.StandardCharsets

import unnamed.Bookmark

class ProductAdapter(
    private val items: List<Bookmark>,
    private val onItemClick: (Bookmark) -> Unit
) : RecyclerView.Adapter<ProductAdapter.VestJumpAppViewHolder>() {

    inner class VestJumpAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, so rebinding a recycled row does not search
         * its view tree again.
         */
        private val imageView: ImageView = itemView.findViewById(R.id.l1lL1lLlL1111l1)
        private val textView: TextView = itemView.findViewById(R.id.oOOOoOooOooooOoO)

        fun bind(app: Bookmark) {
            // The icon field is used as a drawable resource id.
            imageView.setImageResource(app.icon)
            textView.text = app.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VestJumpAppViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent still
        // supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mnmmmmMnmmMmmM, parent, false)
        return VestJumpAppViewHolder(view)
    }

    override fun onBindViewHolder(holder: VestJumpAppViewHolder, position: Int) {
        val app = items[position]
        holder.bind(app)
        // The listener is replaced on every bind, so a recycled row reports the entry it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { onItemClick(app) }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        @JvmStatic
        fun decodeXorString(data: ByteArray, key: ByteArray): String {
            // Because data is changed in place, the caller's array holds the decoded bytes
            // afterwards.
            val result = xorInPlace(data, key)
            return String(result, StandardCharsets.UTF_8)
        }

        // XORs data with the repeating key, modifying data in place
        @JvmStatic
        private fun xorInPlace(data: ByteArray, key: ByteArray): ByteArray {
            val keyLength = key.size
            var keyIndex = 0
            for (n in 0 until data.size) {
                // The key wraps around: with 20 data bytes and a 16-byte key, bytes 16 to 19 reuse
                // key[0] to key[3]. An empty key with non-empty data makes key[0] throw, and empty
                // data comes back unchanged.
                if (keyIndex >= keyLength) {
                    keyIndex = 0
                }
                data[n] = (data[n].toInt() xor key[keyIndex].toInt()).toByte()
                keyIndex += 1
            }
            return data
        }
    }
}
