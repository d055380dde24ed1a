package app.service;

import java.util.Iterator;

public final class DataChangedCallback<TResult> implements e.d.b.b.j.f_2 {
    public final WearManager manager;

    public DataChangedCallback(WearManager wearManager) {
        this.manager = wearManager;
    }

    @Override
    public void b(Object obj) {
        e.d.b.b.k.j_2 items = (e.d.b.b.k.j_2) obj;
        // A null result is ignored. Otherwise every item goes to handleDataItem, which drops items
        // with any other path.
        if (items != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                e.d.b.b.k.h_2 item = (e.d.b.b.k.h_2) iterator.next();
                this.manager.handleDataItem(item);
            }
        }
    }
}
