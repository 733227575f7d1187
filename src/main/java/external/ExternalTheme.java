package external;

import android.content.Context;
import android.graphics.drawable.Drawable;

import theme.ThemeInfo;

/** Another installed app that carries a keyboard theme in its resources. */
public final class ExternalTheme extends ThemeInfo {
    public final String externalPackageName;

    public ExternalTheme(Context packageContext) {
        super(packageContext);
        externalPackageName = packageName;
    }

    public Drawable loadResourceDrawable(String resName) {
        return loadDrawable(resName);
    }
}
