/*
 * Success listener for a data-item query. It walks every item in the returned buffer and passes
 * each one to the WearManager's handleDataItem, which filters and parses it. A null result is
 * ignored.
 */
package app.service;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;

import java.util.Iterator;

public final class DataChangedCallback<TResult> implements OnSuccessListener {
    public final WearManager manager;

    public DataChangedCallback(WearManager wearManager) {
        this.manager = wearManager;
    }

    @Override
    public void onSuccess(Object obj) {
        DataItemBuffer items = (DataItemBuffer) obj;
        if (items != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                DataItem item = (DataItem) iterator.next();
                // Items are handled one by one in buffer order, so a single item can notify
                // listeners before later items are read.
                this.manager.handleDataItem(item);
            }
        }
    }
}
