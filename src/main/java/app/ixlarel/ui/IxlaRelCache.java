/*
 * Reads the app list that IxlaRelSaveLambda stored in shared preferences and parses it back into
 * models, returning null when no list was stored or the stored text does not parse.
 */
package app.ixlarel.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class IxlaRelCache {
    // Returns the cached app list, or null when nothing valid is cached.
    public static final List<IxlaRelModel> loadCachedApps() {
        Context context = IxlaRelSdk.context;
        // context is the static field set by IxlaRelSdk.initialize; when it is still null the
        // Kotlin helper throws UninitializedPropertyAccessException.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("recommendation-lib-android", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026d\", Context.MODE_PRIVATE)");
        // When the key is absent the default is the text "null", which new JSONArray rejects, so
        // the method returns null.
        String string = sharedPreferences.getString("ixlaRelCacheKey", "null");
        Object result;
        try {
            ArrayList<IxlaRelModel> arrayList = new ArrayList<>();
            result = arrayList;
            JSONArray jsonArray = new JSONArray(string);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element must have name, description, domain and imageUrl; domain becomes
                // storeLink and imageUrl becomes imagePath.
                IxlaRelModel ixlaRelModel = new IxlaRelModel(jsonObject.getString("name").toString(), jsonObject.getString("description").toString(), jsonObject.getString("domain").toString(), jsonObject.getString("imageUrl").toString());
                arrayList.add(ixlaRelModel);
            }
        } catch (Throwable error) {
            // One bad element fails the whole parse, so no partial list is returned.
            result = ResultKt.createFailure(error);
        }
        // A stored "[]" yields an empty list, not null.
        return (List<IxlaRelModel>) (!(result instanceof Result.Failure) ? result : null);
    }
}
