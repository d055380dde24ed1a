package app.ads.data;

import app.location.model.MLocation;
import app.trip.model.NewTrip;
import app.trip.model.SavedTrip;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Suspending members take a continuation and return either their result or a suspension marker.
public interface AdRepository {

    /**
     * Observers added with addObserver get onUpdate with no payload.
     */
    interface RepositoryObserver {
        void onUpdate();
    }

    /**
     * Answers at once. The suspending lookup by string key is hasKey.
     */
    boolean contains(MLocation key);

    /**
     * Delivers its Boolean through the continuation instead of returning it directly.
     */
    Object hasKey(String key, Continuation<? super Boolean> continuation);

    Object loadAll(Continuation<? super List<SavedTrip>> continuation);

    Object insertRecord(MLocation key, Continuation<? super Unit> continuation);

    Object saveItem(SavedTrip value, Continuation<? super Unit> continuation);

    /**
     * removeItem and updateItem return at once, while insertRecord and saveItem suspend.
     */
    void removeItem(SavedTrip key);

    void reset();

    void release();

    Object refresh(Continuation<? super Unit> continuation);

    Object clearCache(Continuation<? super Unit> continuation);

    void addObserver(RepositoryObserver repositoryObserver);

    void removeObserver(RepositoryObserver repositoryObserver);

    void updateItem(SavedTrip value);

    Object setOwner(NewTrip key, String loginToken, Continuation<? super Unit> continuation);

    Object sync(Continuation<? super Unit> continuation);

    NewTrip getStore();
}
