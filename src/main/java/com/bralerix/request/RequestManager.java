/*
 * Builds ApiCall objects for the content server's endpoints. Each call reads the base URL afresh
 * and carries a lambda that turns the response data into model objects. Callers reach the single
 * Api through getInstance().getApi(). The list helper casts the data to a JSONArray and applies a
 * parser to each element. Most fields are read with optString, so a missing field becomes an empty
 * string.
 */
package com.bralerix.request;

import android.net.Uri;

import com.bralerix.data.model.dataset.Category;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import core.AppContext;
import network.ApiCall;
import utils.PreferenceHelper;

/** The content server's API, at the preference content_server, else -Dcontent.server, else port 8765 here. */
public final class RequestManager {
    public static final String PREF_SERVER = "content_server";
    /**
     * Created eagerly, so the Api exists before first use and is shared by all callers.
     */
    private static final RequestManager INSTANCE = new RequestManager();
    private final Api api = new Api();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public Api getApi() {
        return api;
    }

    public static String baseUrl() {
        // The preference is read only when AppContext holds a context. Otherwise the lookup falls
        // through to the system property.
        String url = AppContext.getInstance().getContext() == null ? null : PreferenceHelper.prefs().getString(PREF_SERVER, null);
        if (url == null) url = System.getProperty("content.server", "http://127.0.0.1:8765/");
        // Adds a trailing slash if it is missing, so endpoint paths such as api/categories can be
        // joined on directly.
        return url.endsWith("/") ? url : url + "/";
    }

    /** Answers an ApiCall on the main thread: onSuccess with its ResultData, or onError. */
    public abstract static class Callback {
        public abstract void onSuccess(ApiCall call, Object result);

        public abstract void onError();
    }

    /**
     * Turns one JSON object into a model object. It may throw JSONException, which the list helper
     * lets pass.
     */
    private interface ItemParser<T> {
        T parse(JSONObject o) throws JSONException;
    }

    /**
     * Parses each element in array order. Data that is not a JSONArray throws ClassCastException,
     * an element that is not an object throws JSONException, and an empty array gives an empty
     * list.
     */
    private static <T> List<T> list(Object array, ItemParser<T> parser) throws JSONException {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < ((JSONArray) array).length(); i++) list.add(parser.parse(((JSONArray) array).getJSONObject(i)));
        return list;
    }

    public static final class Api {
        public ApiCall<List<Category>> getCategories() {
            // Uses getString, so a category missing its name or key fails the whole parse, unlike
            // the optString fields elsewhere.
            return new ApiCall<>(baseUrl() + "api/categories", d -> list(d, o -> new Category(o.getString("name"), o.getString("key"))));
        }

        /** A page (from 1) of a category's themes; a page past the last is empty. */
        public ApiCall<List<PageItem>> getThemes(String category, int page) {
            // The category is URL-encoded, and the page number is appended as a plain int.
            return new ApiCall<>(baseUrl() + "api/themes?category=" + Uri.encode(category) + "&page=" + page,
                    d -> list(d, o -> new PageItem(o.optString("title"), o.optString("key"), o.optString("pkg_name"),
                            o.optString("thumb_url"), o.optString("thumb_url_gif"))));
        }

        public ApiCall<Theme> getTheme(String key) {
            return new ApiCall<>(baseUrl() + "api/theme?key=" + Uri.encode(key), d -> {
                // Expects the data to be one JSON object rather than an array, and copies each
                // field onto a new Theme.
                JSONObject o = (JSONObject) d;
                Theme t = new Theme();
                t.key = o.optString("key");
                t.name = o.optString("name");
                t.pkg_name = o.optString("pkg_name");
                t.description = o.optString("description");
                t.icon = o.optString("icon");
                t.preview = o.optString("preview");
                t.download_url = o.optString("download_url");
                return t;
            });
        }

        public ApiCall<ZalleRioEntity> getCoolFonts(String page) {
            // Reads the array under "list" in the data object and wraps the parsed resources in a
            // ZalleRioEntity. The page string is URL-encoded.
            return new ApiCall<>(baseUrl() + "api/coolfonts?page=" + Uri.encode(page), d -> new ZalleRioEntity(
                    list(((JSONObject) d).get("list"), o -> new ZalleRioResouce(o.optString("name"), o.optString("preview")))));
        }
    }
}
