/*
 * Removes one list item with undo. The coroutine first finalizes any item still waiting from an
 * earlier delete. It then takes the item at the given position out of the adapter's list, records
 * it as pendingItem, reports it through onItemPendingRemoval and shows a snackbar whose Undo
 * action puts it back. The adapter's pendingItem, undoSnackbar and snackbarCallback carry over
 * from one delete to the next, so at most one item waits for undo at a time. In this code a
 * pending item reaches onItemRemoved when the next delete starts.
 */
package app.trips.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import e.d.b.c.z.o;

import f.a.a.n;
import f.a.k0;
import f.a.x;
import f.a.z;

import java.util.ArrayList;
import java.util.List;

import k.Unit;
import k.l.Continuation;
import k.l.k.a.DebugMetadata;
import k.l.k.a.SuspendLambda;
import k.n.a.Function2;
import k.n.b.Intrinsics;

/**
 * Suspend lambda holding the adapter and position. create() copies both into a fresh instance, and
 * invoke() runs that copy's invokeSuspend with Unit, so each launch works on its own object.
 */
@DebugMetadata(c = "com.quanoria.android.apps.gps.odometer.ui.view.MRecyclerViewAdapter$deleteItem$1", f = "MRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class DeleteItemCoroutine extends SuspendLambda implements Function2<z, Continuation<? super Unit>, Object> {

    public DeleteItemCoroutine(UndoableRecyclerAdapter recyclerAdapter, int position, Continuation completion) {
        super(2, completion);
        this.adapter = recyclerAdapter;
        this.position = position;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.e(completion, "completion");
        DeleteItemCoroutine coroutine = new DeleteItemCoroutine(this.adapter, this.position, completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }


    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.e(continuation, "completion");
        return ((DeleteItemCoroutine) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        Object removedItem;
        int[] snackbarAttrs;
        e.d.b.c.a.M0(obj);
        // Commits the previous pending item before anything else, so even a run that stops early
        // below still finalizes it.
        Object obj2 = this.adapter.pendingItem;
        if (obj2 != null) {
            this.adapter.pendingItem = null;
            this.adapter.onItemRemoved(obj2);
        }
        BaseTransientBottomBar previousUndoSnackbar = this.adapter.undoSnackbar;
        if (previousUndoSnackbar != null) {
            previousUndoSnackbar.b(3);
        }
        // If field K of the fragment is null, there is no start view for the snackbar, so the run
        // ends before the list is touched.
        View view = this.adapter.mFragment.K;
        if (view == null) {
            return Unit.INSTANCE;
        }
        Intrinsics.d(view, "mFragment.view ?: return@launch");
        // A null result for this position ends the run with the list unchanged.
        removedItem = k.k.b.a(this.adapter.items, this.position);
        if (removedItem == null) {
            return Unit.INSTANCE;
        }
        this.adapter.pendingItem = removedItem;
        // List.remove(Object) drops the first element equal to removedItem, which is the one at
        // position unless an equal element comes earlier.
        this.adapter.items.remove(removedItem);
        this.adapter.g.e(this.position, 1);
        UndoableRecyclerAdapter recyclerAdapter = this.adapter;
        int start = this.position;
        recyclerAdapter.g.c(start, recyclerAdapter.a(), null);
        this.adapter.onItemPendingRemoval(removedItem);
        BaseTransientBottomBar previousUndoSnackbar2 = this.adapter.undoSnackbar;
        if (previousUndoSnackbar2 != null) {
            Snackbar.a callback = this.adapter.snackbarCallback;
            if (callback != null) {
                // Detaches the shared callback from the older snackbar's list m; it is added to
                // the new snackbar's list further down.
                List callbacks = previousUndoSnackbar2.m;
                if (callbacks != null) {
                    callbacks.remove(callback);
                }
            }
        }
        String string = this.adapter.getUndoMessage();
        if (string == null) {
            string = "";
        }
        snackbarAttrs = Snackbar.v;
        // Nearest CoordinatorLayout, else the outermost FrameLayout up to the content view
        View candidate = view;
        ViewGroup parentGroup = null;
        while (true) {
            if (candidate instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) candidate;
                break;
            }
            if (candidate instanceof FrameLayout) {
                if (candidate.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) candidate;
                    break;
                }
                parentGroup = (ViewGroup) candidate;
            }
            ViewParent parent = candidate.getParent();
            candidate = parent instanceof View ? (View) parent : null;
            if (candidate == null) {
                break;
            }
        }
        // Reached when neither the view nor any ancestor is a CoordinatorLayout or FrameLayout.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Picks the mtrl snackbar layout only when both theme attributes resolve to a resource.
        // recycle() returns the TypedArray, so it must not be read afterwards.
        TypedArray styledAttributes = context.obtainStyledAttributes(Snackbar.v);
        boolean hasActionTextColor = styledAttributes.getResourceId(0, -1) != -1;
        boolean hasActionTextColor2 = styledAttributes.getResourceId(1, -1) != -1;
        styledAttributes.recycle();
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(
                hasActionTextColor && hasActionTextColor2 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                parentGroup, false);
        Snackbar snackbar = new Snackbar(context, parentGroup, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(string);
        snackbar.e_4 = 0;
        CharSequence actionText = view.getContext().getString(R.string.undo);
        // Undo puts pendingItem back at the position captured when the delete ran, then calls
        // onItemRestored. pendingItem is cleared either way, so a repeated tap finds null unless
        // another delete has set it again.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UndoableRecyclerAdapter recyclerAdapter = DeleteItemCoroutine.this.adapter;
                int position = DeleteItemCoroutine.this.position;
                Object obj = recyclerAdapter.pendingItem;
                if (obj != null) {
                    recyclerAdapter.items.add(position, obj);
                    recyclerAdapter.g.d(position, 1);
                    recyclerAdapter.g.c(position, recyclerAdapter.a(), null);
                    x dispatcher = k0.a;
                    e.d.b.c.a.g0(e.d.b.c.a.a(n.b), null, null, new UndoRemoveScroll(null, recyclerAdapter, position), 3, null);
                    recyclerAdapter.onItemRestored(obj);
                }
                recyclerAdapter.pendingItem = null;
            }
        };
        TextView button = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        // 0 and 8 are View.VISIBLE and View.GONE: an empty action text hides the button and drops
        // its listener.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.u = true;
            button.setVisibility(0);
            button.setText(actionText);
            button.setOnClickListener(new o(snackbar, listener));
        } else {
            button.setVisibility(8);
            button.setOnClickListener(null);
            snackbar.u = false;
        }
        Snackbar.a callback = this.adapter.snackbarCallback;
        if (callback != null) {
            // The callback list m is created lazily the first time it is needed.
            if (snackbar.m == null) {
                snackbar.m = new ArrayList<>();
            }
            snackbar.m.add(callback);
        }
        // Hands the snackbar to the snackbar manager to be shown
        e.d.b.c.z.p manager = e.d.b.c.z.p.b();
        int duration = snackbar.i();
        e.d.b.c.z.p.b managerCallback = snackbar.o;
        // Every read and write of the manager's records happens while holding manager.a. The
        // duration from snackbar.i() is stored on whichever record matches this snackbar's
        // callback.
        synchronized (manager.a) {
            if (manager.c(managerCallback)) {
                e.d.b.c.z.p.c currentRecord = manager.c;
                currentRecord.b = duration;
                manager.b.removeCallbacksAndMessages(currentRecord);
                manager.g(manager.c);
            } else {
                if (manager.d(managerCallback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new e.d.b.c.z.p.c(duration, managerCallback);
                }
                e.d.b.c.z.p.c currentRecord = manager.c;
                if (currentRecord == null || !manager.a(currentRecord, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }

        // Kept so that the next delete can reach this snackbar and detach the callback from it.
        this.adapter.undoSnackbar = snackbar;
        return Unit.INSTANCE;
    }

    // Both fields are final and are reused by create() and by the Undo listener.
    public final UndoableRecyclerAdapter adapter;
    public final int position;
}
