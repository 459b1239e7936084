package com.evvanex.sdapwflkht.ui.main.menu

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvanex.sdapwflkht.R
import com.evvanex.sdapwflkht.adapter.ProductAdapter
import java.nio.charset.StandardCharsets
import unnamed.Bookmark

class AppListFragment : Fragment() {

    companion object {
        fun create(): AppListFragment = AppListFragment()

        // XORs data in place with the key, repeating the key as often as needed
        private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
            var k = 0
            for (i in data.indices) {
                if (k >= key.size) k = 0
                data[i] = (data[i].toInt() xor key[k].toInt()).toByte()
                k++
            }

            return data
        }

        //byte数组生成string的函数
        fun decodeString(encryptedBytes: ByteArray, key: ByteArray): String {

            val decodedBytes = xorBytes(encryptedBytes, key)

            return String(decodedBytes, StandardCharsets.UTF_8)
        }
    }

    private lateinit var appRecycler: RecyclerView
    private lateinit var recentRecycler: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_app_list, container, false)
        appRecycler = root.findViewById(R.id.app_recycler)
        recentRecycler = root.findViewById(R.id.recent_recycler)

        setupRecyclers()
        return root
    }

    private fun emptyAppList(): List<Bookmark> = listOf()
    private fun emptyRecentList(): List<Bookmark> = listOf()

    private fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(packageName)) return false

        val packageManager = context.packageManager

        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)

            return packageInfo != null
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun setupRecyclers() {
        val allApps = emptyAppList()
        val recentApps = emptyRecentList()

        val allAdapter = ProductAdapter(allApps) { app ->
            val packageName = decodeString(byteArrayOf(), byteArrayOf())
            if (isPackageInstalled(activity, packageName)) {
                val intent = Intent(decodeString(byteArrayOf(), byteArrayOf()))
                intent.data = Uri.parse(app.url)
                activity!!.startActivity(intent)
            } else {
                Toast.makeText(context, decodeString(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
            }
        }

        val recentAdapter = ProductAdapter(recentApps) { app ->
            val packageName = decodeString(byteArrayOf(), byteArrayOf())
            if (isPackageInstalled(activity, packageName)) {
                val intent = Intent(decodeString(byteArrayOf(), byteArrayOf()))
                intent.data = Uri.parse(app.url)
                activity!!.startActivity(intent)
            } else {
                Toast.makeText(context, decodeString(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
            }
        }

        appRecycler.layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
        appRecycler.adapter = allAdapter

        recentRecycler.layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
        recentRecycler.adapter = recentAdapter
    }
}
