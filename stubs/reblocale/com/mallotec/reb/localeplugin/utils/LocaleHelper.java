/* Stand-in for reb plugin-locale (com.mallotec.reb:plugin-locale, not served): LocaleHelper, as the language
   setting calls it: language(locale).apply(context, intent) sets the locale as the default and on the
   configuration of the app's resources, then starts the intent as a new task in place of the old one. */
package com.mallotec.reb.localeplugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {
    private static final LocaleHelper INSTANCE = new LocaleHelper();

    private Locale mLocale = Locale.getDefault();

    private LocaleHelper() {
    }

    public static LocaleHelper getInstance() {
        return INSTANCE;
    }

    public LocaleHelper language(Locale locale) {
        mLocale = locale;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void apply(Context context, Intent intent) {
        Locale.setDefault(mLocale);
        for (Context c : new Context[]{context, context.getApplicationContext()}) {
            if (c == null) {
                continue;
            }
            Resources resources = c.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(mLocale);
            configuration.setLayoutDirection(mLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
