package wear

import android.net.Uri
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** The watch's part: a data item whose data is a DataMap's bytes, as the data layer delivers it. */
class WatchDataItem(path: String, map: DataMap) : DataItem {
    private val uri = Uri.parse("wear://watch$path")
    private var data: ByteArray? = map.toByteArray()
    override fun getUri() = uri
    override fun getData() = data
    override fun setData(bytes: ByteArray?) = apply { data = bytes }
    override fun getAssets() = emptyMap<String, DataItemAsset>()
    override fun freeze() = this
    override fun isDataValid() = true
}

class WatchMessage(private val path: String) : MessageEvent {
    override fun getRequestId() = 1
    override fun getPath() = path
    override fun getData() = ByteArray(0)
    override fun getSourceNodeId() = "watch"
}

/**
 * Watches the real DataClient (play-services-wearable 17.1.0, class zzcw) and records each request
 * put, then lets the real call run (it fails under Robolectric: no Play services).
 */
@Implements(className = "com.google.android.gms.wearable.internal.zzcw", isInAndroidSdk = false)
class PutWatcher {
    @RealObject lateinit var real: Any

    @Implementation
    fun putDataItem(request: PutDataRequest): Task<DataItem> {
        puts += request
        return reflector(DataClientReflector::class.java, real).putDataItem(request)
    }

    @ForType(className = "com.google.android.gms.wearable.internal.zzcw")
    interface DataClientReflector {
        @Direct fun putDataItem(request: PutDataRequest): Task<DataItem>
    }

    companion object {
        val puts = mutableListOf<PutDataRequest>()
        fun map(request: PutDataRequest): DataMap = DataMap.fromByteArray(request.data!!)
    }
}

/** Idles the main looper until [done], giving Room's and the Default dispatcher's threads time. */
fun idleUntil(done: () -> Boolean) {
    repeat(2000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
