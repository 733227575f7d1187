package common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralerix.zallerio.model.ZalleRioResouce;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import utils.PreferenceHelper;

/** The user's cool fonts (newest first, no two with one preview, at most CAP) and the font in use, kept in the preferences. */
public final class CoolFontManager {
    public static final int CAP = 20;
    private static final String MINE = "cool_fonts_mine", USED = "cool_font_used";
    private static final CoolFontManager INSTANCE = new CoolFontManager();

    public static CoolFontManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return PreferenceHelper.prefs();
    }

    private static JSONObject json(ZalleRioResouce font) throws JSONException {
        return new JSONObject().put("name", font.mName).put("preview", font.mPreview);
    }

    private static ZalleRioResouce font(JSONObject o) {
        return new ZalleRioResouce(o.optString("name"), o.optString("preview"));
    }

    public List<ZalleRioResouce> getMyCoolFonts() {
        List<ZalleRioResouce> list = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(prefs().getString(MINE, "[]"));
            for (int i = 0; i < a.length(); i++) list.add(font(a.getJSONObject(i)));
        } catch (JSONException ignored) {
        }
        return list;
    }

    /** Adds a font in front of the user's fonts, dropping one with the same preview and the oldest past CAP. */
    public void addMyCoolFont(ZalleRioResouce font) {
        List<ZalleRioResouce> list = getMyCoolFonts();
        for (int i = list.size() - 1; i >= 0; i--) if (TextUtils.equals(list.get(i).mPreview, font.mPreview)) list.remove(i);
        list.add(0, font);
        JSONArray a = new JSONArray();
        try {
            for (ZalleRioResouce f : list.subList(0, Math.min(CAP, list.size()))) a.put(json(f));
        } catch (JSONException ignored) {
        }
        prefs().edit().putString(MINE, a.toString()).apply();
    }

    public void useZalleRio(ZalleRioResouce font) {
        try {
            prefs().edit().putString(USED, font == null ? null : json(font).toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    /** The user's font of this name; a blank name finds the font in use. Null when there is none. */
    public ZalleRioResouce findZalleRio(String name) {
        if (TextUtils.isEmpty(name)) {
            try {
                String used = prefs().getString(USED, null);
                return used == null ? null : font(new JSONObject(used));
            } catch (JSONException e) {
                return null;
            }
        }
        for (ZalleRioResouce f : getMyCoolFonts()) if (name.equals(f.mName)) return f;
        return null;
    }
}
