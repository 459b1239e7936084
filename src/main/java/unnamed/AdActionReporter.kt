/*
 * Decodes XOR-masked bytes into UTF-8 text and passes ad action and ad show reports to AdReporter
 * on IO coroutines, so callers never wait for a report.
 */
package unnamed

import com.anythink.core.api.ATAdInfo
import com.evvanex.sdapwflkht.entity.ActionReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.nio.charset.StandardCharsets

object AdActionReporter {

    // XORs data in place with the key, repeating the key as needed.
    @JvmStatic
    private fun xor(data: ByteArray, key: ByteArray): ByteArray {
        val len = data.size
        val keyLen = key.size
        var ki = 0
        for (i in 0 until len) {
            // Wrapping ki to zero restarts the key, so a 2-byte key masks bytes 0,1,0,1…
            if (ki >= keyLen) ki = 0
            data[i] = (data[i].toInt() xor key[ki].toInt()).toByte()
            ki++
        }
        return data
    }

    @JvmStatic
    fun decode(data: ByteArray, key: ByteArray): String {
        // Decoding overwrites the caller's data array.
        return String(xor(data, key), StandardCharsets.UTF_8)
    }

    fun sendRequest(req: ActionReq) {
        // Each call creates a new scope, so nothing cancels or awaits this launch.
        CoroutineScope(Dispatchers.IO).launch {
            AdReporter.reportAction(req)
        }
    }

    fun trackAdInfo(adInfo: ATAdInfo?, placementId: String, page: String, method: String) {
        CoroutineScope(Dispatchers.IO).launch {
            AdReporter.reportAdShow(adInfo, placementId, page, method)
        }
    }

}
