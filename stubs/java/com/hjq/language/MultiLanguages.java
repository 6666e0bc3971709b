// Stand-in for the unavailable language library (com.hjq.language): sets the app's locale and keeps
// the choice in the app's SharedPreferences.
package com.hjq.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class MultiLanguages {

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
