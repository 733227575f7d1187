package keyboardsetup;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/** Answers from the system's enabled input methods and its default keyboard. */
public final class KeyboardSetupChecker {
    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) return true;
        }
        return false;
    }

    public static boolean isKeyboardSelected(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return id != null && id.startsWith(context.getPackageName() + "/");
    }

    /** True while this app's keyboard is not both enabled and selected. */
    public static boolean needsSetup(Context context) {
        return !isKeyboardEnabled(context) || !isKeyboardSelected(context);
    }
}
