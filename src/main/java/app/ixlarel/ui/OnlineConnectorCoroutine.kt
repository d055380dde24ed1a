/*
 * Joins the non-empty link parts into one URL and sends a GET on the IO dispatcher with 10-second
 * timeouts. It reads the whole body as text and passes it to the request's callback, or passes
 * null on any error. The url variable holds the address first and then the response.
 */
package app.ixlarel.ui

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

suspend fun IxlaRelRequest.execute(vararg links: String?) {
    var url: String? = null
    withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        try {
            val _url = StringBuilder()
            var index = 0
            for (link in links) {
                if (link != null && link.isNotEmpty()) {
                    // The first part is taken as it is. Later parts get "?" until one is present,
                    // then "&", so ("a.com/x", "p=1", "q=2") gives "a.com/x?p=1&q=2".
                    if (index == 0) _url.append(if (index == 0) "" else "&")
                    else _url.append(if ('?' !in _url) "?" else "&")
                    _url.append(links[index])
                }
                index++
            }
            url = _url.toString()
            // Only spaces are encoded; other characters go into the URL as they are.
            url = url!!.replace(" ", "%20")
            Log.w("Cool apps lib", "LINK = ${url}")
            val urlObj = URL(url)
            connection = urlObj.openConnection() as HttpURLConnection
            connection.readTimeout = 10 * 1000
            connection.connectTimeout = 10 * 1000
            connection.connect()
            val bufferedReader = BufferedReader(InputStreamReader(connection.inputStream)).use { it.readText() }
            url = bufferedReader
            connection.disconnect()
        } catch (e: Throwable) {
            Log.w("Cool apps lib", "$e")
            connection?.disconnect()
            url = null
        }
    }
    Log.w("Cool apps lib", "RESPONSE = ***${url}***")
    // Runs after withContext returns, so the callback is on the caller's dispatcher.
    callback(url)
}
