package app.ixlarel.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import e.e.a.f0;
import e.e.a.u;
import e.e.a.x;
import e.e.a.y;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import k.n.b.j_2;
import text.util.StringHelper;

public final class IxlaRelSaveLambda extends k.n.b.k_2 implements k.n.a.l_2<String, k.j_2> {
    public static final IxlaRelSaveLambda INSTANCE = new IxlaRelSaveLambda();

    public IxlaRelSaveLambda() {
        super(1);
    }

    // Parses the fetched app list, prefetches the icons and caches the raw data.
    @Override
    public Object d(Object arg) {
        // data is the raw JSON array text as fetched.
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
            result = e.d.b.c.a.L(error);
        }
        // When parsing fails, list is null. Then nothing is prefetched and the stored cache is
        // left unchanged.
        List<IxlaRelModel> list = (List<IxlaRelModel>) (result instanceof k.f_2.a ? null : result);
        if (list != null) {
            for (IxlaRelModel ixlaRelModel2 : list) {
                u picasso = u.d();
                String imagePath = ixlaRelModel2.imagePath;
                // String.valueOf turns a null imagePath into "null", and the https scheme is
                // always prepended.
                Uri parse = Uri.parse(StringHelper.newBuilder("https://").append(k.s.f_2.h(String.valueOf(imagePath)).toString()).toString());
                j_2.d(parse, "Uri.parse(\"https://\" + i\u2026gePath.toString().trim())");
                y creator = new y(picasso, parse, 0);
                long nanoTime = System.nanoTime();
                // A creator with c set is rejected with an exception rather than fetched.
                if (!creator.c) {
                    x.b requestData = creator.b;
                    // Requests with neither a nor b set are skipped without error.
                    if (requestData.a != null || requestData.b != 0) {
                        u.e_2 priority = requestData.h;
                        // Only an unset priority is changed, to LOW; an existing priority is kept.
                        if (priority == null) {
                            u.e_2 low = u.e_2.LOW;
                            if (priority != null) {
                                throw new IllegalStateException("Priority already set.");
                            }
                            requestData.h = low;
                        }
                        x request = creator.a(nanoTime);
                        String key = f0.b(request, new StringBuilder());
                        // The request is posted to the handler as message 1 unless the lookup by
                        // key finds an entry. A hit is only logged, and only when n is set.
                        if (!e.e.a.r.g(0) || creator.a.e(key) == null) {
                            e.e.a.k_2 action = new e.e.a.k_2(creator.a, request, 0, 0, null, key, null);
                            Handler handler = creator.a.f.i;
                            handler.sendMessage(handler.obtainMessage(1, action));
                        } else if (creator.a.n) {
                            f0.f("Main", "completed", request.d(), StringHelper.newBuilder("from ").append(u.d.MEMORY).toString());
                        }
                    }
                } else {
                    throw new IllegalStateException("Fit cannot be used with fetch.");
                }
            }
        }
        // Stores the raw text, not the parsed list, so loadCachedApps parses it with the same
        // rules.
        if (list != null) {
            // Requires IxlaRelSdk.initialize to have set context; otherwise a
            // NullPointerException is thrown.
            Context context = IxlaRelSdk.context;
            if (context == null) {
                j_2.k("context");
                throw null;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("recommendation-lib-android", 0);
            j_2.d(sharedPreferences, "context.getSharedPrefere\u2026d\", Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            j_2.b(edit, "editor");
            edit.putString("ixlaRelCacheKey", data);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            edit.apply();
        }
        return k.j_2.a;
    }
}
