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
            var keyIndex = 0
            for (i in data.indices) {
                if (keyIndex >= key.size) keyIndex = 0
                data[i] = (data[i].toInt() xor key[keyIndex].toInt()).toByte()
                keyIndex++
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
        if (context == null || TextUtils.isEmpty(packageName)) return false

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
            val packageName = decodeString(byteArrayOf(33, 102, -43, -48, -62, -112, 11, -113, 119, -111, 60, 68, -38, 33, 101, 58, 108, 100, -39, -110, -60), byteArrayOf(66, 9, -72, -2, -88, -7, 101, -24, 19, -2, 82, 35, -12, 64, 21, 74))
            if (isPackageInstalled(activity, packageName)) {
                val intent = Intent(decodeString(byteArrayOf(64, -93, 15, -71, -18, 108, -86, 9, 115, 7, -38, 8, 59, 20, 80, -126, 66, -71, 2, -92, -17, 43, -104, 110, 95, 62), byteArrayOf(33, -51, 107, -53, -127, 5, -50, 39, 26, 105, -82, 109, 85, 96, 126, -29)))
                intent.data = Uri.parse(app.url)
                activity!!.startActivity(intent)
            } else {
                Toast.makeText(context, decodeString(byteArrayOf(-22, 127, -100, -73, -46, -86, -40, 118, 28, 16, 52, -16, -54, 80, 1, 75, -49), byteArrayOf(-85, 15, -20, -105, -68, -59, -84, 86, 117, 126, 71, -124, -85, 60, 109, 46)), Toast.LENGTH_SHORT).show()
            }
        }

        val recentAdapter = ProductAdapter(recentApps) { app ->
            val packageName = decodeString(byteArrayOf(69, 42, -82, -68, 2, 3, 44, 69, -93, 4, -107, -6, 74, 16, -12, -4, 8, 40, -94, -2, 4), byteArrayOf(38, 69, -61, -110, 104, 106, 66, 34, -57, 107, -5, -99, 100, 113, -124, -116))
            if (isPackageInstalled(activity, packageName)) {
                val intent = Intent(decodeString(byteArrayOf(-89, 32, 38, 84, 36, -10, 32, 2, -68, 78, -7, -74, 28, 116, 86, -115, -91, 58, 43, 73, 37, -79, 18, 101, -112, 119), byteArrayOf(-58, 78, 66, 38, 75, -97, 68, 44, -43, 32, -115, -45, 114, 0, 120, -20)))
                intent.data = Uri.parse(app.url)
                activity!!.startActivity(intent)
            } else {
                Toast.makeText(context, decodeString(byteArrayOf(80, -32, -69, -90, -25, -72, -106, 43, 90, -121, 75, 26, -119, 117, 37, 121, 117), byteArrayOf(17, -112, -53, -122, -119, -41, -30, 11, 51, -23, 56, 110, -24, 25, 73, 28)), Toast.LENGTH_SHORT).show()
            }
        }

        appRecycler.layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
        appRecycler.adapter = allAdapter

        recentRecycler.layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
        recentRecycler.adapter = recentAdapter
    }
}
