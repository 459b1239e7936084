/*
 * reportAction and reportAdShow each pass a path and a lambda that builds the JSON body to post.
 * post opens a POST connection to the report server plus that path, writes the body as UTF-8, then
 * reads the status code. The lambda runs inside post's try, so a failure while building the body
 * is caught and printed like a network failure.
 */
package unnamed

import com.anythink.core.api.ATAdInfo
import com.evvanex.sdapwflkht.entity.ActionReq
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts the ad action and ad step reports as JSON to the report server. The callers run it off the main
 * thread; errors are printed and swallowed, with no retry.
 */
object AdReporter {

    /** The report server; the "report.server" system property points it elsewhere (runs, tests). */
    private val reportServer: String
        get() = System.getProperty("report.server", "http://127.0.0.1:8080")

    fun reportAction(req: ActionReq) {
        post("/action") {
            JSONObject()
                .put("actionName", req.actionName)
                .put("requestId", req.requestId)
                .put("createTime", req.createTime)
                .put("mobileId", req.mobileId)
        }
    }

    fun reportAdShow(adInfo: ATAdInfo?, placementId: String, page: String, method: String) {
        post("/ad") {
            JSONObject()
                .put("placementId", placementId)
                .put("page", page)
                .put("method", method)
                .put("adInfo", adInfo?.toString())
                .put("mobileId", PrefsStore.getInstance().readStringOrDefault())
                .put("createTime", System.currentTimeMillis())
        }
    }

    private fun post(path: String, body: () -> JSONObject) {
        var conn: HttpURLConnection? = null
        try {
            val json = body()
            conn = URL(reportServer + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            // Connecting and reading each wait at most 3000 ms, so a dead server can hold the
            // calling thread for about six seconds.
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.outputStream.use { it.write(json.toString().toByteArray(Charsets.UTF_8)) }
            // Reading the response code sends the request and waits for the reply. Its value is
            // ignored, so an error status counts the same as success.
            conn.responseCode
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs after success and after failure. conn is still null if building the URL or
            // opening the connection threw.
            conn?.disconnect()
        }
    }
}
