/*
 * Function1 bound to an UndoableRecyclerAdapter. Each call with a position starts a new
 * DeleteItemCoroutine for that adapter and position, passed to g0 with a scope built from the
 * adapter's fragment.
 */
package app.trips.recycler;

import h.r.r;

import k.Unit;
import k.n.a.Function1;
import k.n.b.i_2;

public final class DeleteItemReference extends i_2 implements Function1<Integer, Unit> {
    public DeleteItemReference(UndoableRecyclerAdapter recyclerAdapter) {
        super(1, recyclerAdapter, UndoableRecyclerAdapter.class, "deleteItem", "deleteItem(I)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        int position = ((Number) o).intValue();
        UndoableRecyclerAdapter recyclerAdapter = (UndoableRecyclerAdapter) this.h_3;
        e.d.b.c.a.g0(r.a(recyclerAdapter.getFragment()), null, null, new DeleteItemCoroutine(recyclerAdapter, position, null), 3, null);
        return Unit.INSTANCE;
    }
}
