/*
 * Callback for the fetched catalog text: it parses the JSON array into models, asks Picasso to
 * download each icon in advance, and, when parsing succeeds, stores the raw text under the key
 * IxlaRelCache reads. Parsing follows the same field rules as IxlaRelCache, so whatever this
 * stores can be read back.
 */
package app.ixlarel.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import text.util.StringHelper;

public final class IxlaRelSaveLambda extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Single shared instance that IxlaRelSdk passes as the request callback.
     */
    public static final IxlaRelSaveLambda INSTANCE = new IxlaRelSaveLambda();

    public IxlaRelSaveLambda() {
        // Arity 1 for the one String argument.
        super(1);
    }

    // Parses the fetched app list, prefetches the icons and caches the raw data.
    @Override
    public Unit invoke(String arg) {
        String data = (String) arg;
        Object result;
        try {
            ArrayList<IxlaRelModel> arrayList = new ArrayList<>();
            result = arrayList;
            JSONArray jsonArray = new JSONArray(data);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                IxlaRelModel ixlaRelModel = new IxlaRelModel(jsonObject.getString("name").toString(), jsonObject.getString("description").toString(), jsonObject.getString("domain").toString(), jsonObject.getString("imageUrl").toString());
                arrayList.add(ixlaRelModel);
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        // On any parse failure the list is null, so no icons are fetched and the previous cached
        // text stays.
        List<IxlaRelModel> list = (List<IxlaRelModel>) (result instanceof Result.Failure ? null : result);
        if (list != null) {
            for (IxlaRelModel ixlaRelModel2 : list) {
                Picasso picasso = Picasso.get();
                String imagePath = ixlaRelModel2.imagePath;
                Uri parse = Uri.parse(StringHelper.newBuilder("https://").append(StringsKt.trim(String.valueOf(imagePath)).toString()).toString());
                Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\"https://\" + i\u2026gePath.toString().trim())");
                // fetch() downloads into Picasso's cache with no target, so later loads of the
                // same URI can be served from it.
                picasso.load(parse).fetch();
            }
        }
        if (list != null) {
            // Requires IxlaRelSdk.initialize to have set context; otherwise a
            // NullPointerException is thrown.
            Context context = IxlaRelSdk.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("recommendation-lib-android", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026d\", Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
            // The raw text is stored, not the parsed list, so IxlaRelCache parses exactly what
            // arrived; it is written only after a successful parse.
            edit.putString("ixlaRelCacheKey", data);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            edit.apply();
        }
        return Unit.INSTANCE;
    }
}
