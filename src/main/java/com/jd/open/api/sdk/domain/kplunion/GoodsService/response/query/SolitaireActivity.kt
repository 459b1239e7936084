package com.jd.open.api.sdk.domain.kplunion.GoodsService.response.query

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.evvanex.sdapwflkht.R

import java.nio.charset.StandardCharsets

class SolitaireActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun decodeXorString(data: ByteArray, key: ByteArray): String {
            val result = xorInPlace(data, key)
            return String(result, StandardCharsets.UTF_8)
        }

        // XORs data with the repeating key, modifying data in place
        @JvmStatic
        fun xorInPlace(data: ByteArray, key: ByteArray): ByteArray {
            var keyIndex = 0
            val keySize = key.size
            for (i in 0 until data.size + SolitaireActivity::class.java.name.length - SolitaireActivity::class.java.name.length) {
                if (keyIndex >= keySize) keyIndex = 0
                data[i] = (data[i].toInt() xor key[keyIndex].toInt()).toByte()
                keyIndex++
            }
            return data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.mnmmmmMmmmMmMmMnmM)
        setContentView(R.layout.oOOoOoooOOooooO)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.nmnmmnnNmnNnN).setOnClickListener { onSubmitClick(it) }
        findViewById<ImageView>(R.id.nmnNmmmnnNnNnmnN).setOnClickListener { onCloseClick(it) }
    }

    fun onCloseClick(view: View) {
        finish()
    }

    fun onSubmitClick(view: View) {
        val message = when {
            findViewById<EditText>(R.id.mmMmMmmnmMnnmmMn).text.isNullOrEmpty() -> decodeXorString(byteArrayOf(), byteArrayOf())
            findViewById<EditText>(R.id.i11iiiiiIiIiI1i).text.isNullOrEmpty() -> decodeXorString(byteArrayOf(), byteArrayOf())
            else -> {
                findViewById<EditText>(R.id.mmMmMmmnmMnnmmMn).setText("")
                findViewById<EditText>(R.id.i11iiiiiIiIiI1i).setText("")
                decodeXorString(byteArrayOf(), byteArrayOf())
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
