/*
 * Builds a menu screen where each of five buttons starts a different activity and a text view
 * shows a random digit string. BaseFragment inflates fragment_menu and calls initViews from
 * onViewCreated, so every lookup here runs against the inflated layout; create is the factory for
 * new instances.
 */
package com.example.app.ui.main.menu

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.melvono.service.JTransitActivity
import com.amap.api.maps.offlinemap.OfflineMapActivity
import com.amap.api.offlineservice.AMapPermissionActivity
import com.jd.open.api.sdk.domain.kplunion.GoodsService.response.query.SolitaireActivity
import com.umeng.socialize.douyin.DYCallbackActivity
import com.evvanex.sdapwflkht.R
import kotlin.random.Random

/**
 * 菜单页面Fragment
 * 按钮跳转到各个Activity，并显示一串随机数字
 */
class MenuFragment: BaseFragment(R.layout.fragment_menu) {
    override fun initViews(view: View) {
        view.findViewById<View>(R.id.btn_dy_callback).setOnClickListener {
            val intent = Intent(activity, DYCallbackActivity::class.java)
            startActivity(intent)
        }

        view.findViewById<View>(R.id.btn_offline_map).setOnClickListener {
            val intent = Intent(activity, OfflineMapActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<View>(R.id.btn_solitaire).setOnClickListener {
            val intent = Intent(activity, SolitaireActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<View>(R.id.btn_amap_permission).setOnClickListener {
            val intent = Intent(activity, AMapPermissionActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<View>(R.id.btn_jtransit).setOnClickListener {
            val intent = Intent(activity, JTransitActivity::class.java)
            startActivity(intent)
        }
        // 获取TextView引用
        val textView = view.findViewById<TextView>(R.id.tv_random_number)

        // A new string is generated each time the view is recreated, so the number changes after
        // rotation or on return from the back stack.
        textView.text = randomString(10, 20)
    }

    /**
     * Length is drawn from min to max inclusive, so (10, 20) gives 10 to 20 digits, each 0-9
     * appended separately; min must not exceed max.
     */
    fun randomString(min: Int, max: Int): String {
        val len = Random.nextInt(min, max + 1)
        val sb = StringBuilder()
        for (i in 0 until len) {
            sb.append(Random.nextInt(0, 10))
        }
        return sb.toString()
    }
    companion object {
        private val DECODED_VALUE = BaseFragment.decodeXorString(byteArrayOf(), byteArrayOf())

        fun create(): MenuFragment = MenuFragment()
    }
}
