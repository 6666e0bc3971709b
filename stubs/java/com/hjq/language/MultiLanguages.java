// Stand-in for the unavailable language library (com.hjq.language): sets the app's locale, keeps
// the choice in the app's SharedPreferences and applies it again at the next start.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class MultiLanguages {

    /** Called from Application.onCreate: applies the locale stored by setAppLanguage, if any. */
    public static void init(Application app) {
        String tag = app.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("language", null);
        if (tag != null) {
            Locale locale = Locale.forLanguageTag(tag);
            Locale.setDefault(locale);
            apply(app.getResources(), locale);
        }
    }

    /** Returns true when the locale differs from the one in use before. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean changed = !locale.equals(app.getResources().getConfiguration().getLocales().get(0));
        app.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit()
                .putString("language", locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        apply(app.getResources(), locale);
        if (context.getResources() != app.getResources()) apply(context.getResources(), locale);
        return changed;
    }

    private static void apply(Resources res, Locale locale) {
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
