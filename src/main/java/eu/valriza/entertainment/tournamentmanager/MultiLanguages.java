package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the language of the app's resources. The system language is the device's own one,
 * whatever the app has set.
 */
public class MultiLanguages {

    private Context mlContext;

    public MultiLanguages(Context context) {
        mlContext = context;
    }

    public String getAppLanguage() {
        return mlContext.getResources().getConfiguration().locale.getLanguage();
    }

    public String getSystemLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    /**
     * The language an app with no stored choice starts in: the system's. The service names the
     * caller.
     */
    public String getLanguageStarted(String s_sys_language, String s_service) {
        return s_sys_language;
    }

    public void changeLanguage(String s_language) {
        Locale locale = new Locale(s_language);
        Locale.setDefault(locale);
        updateConfiguration(mlContext.getResources(), locale);
        updateConfiguration(mlContext.getApplicationContext().getResources(), locale);
    }

    private void updateConfiguration(Resources res, Locale locale) {
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = locale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

}
