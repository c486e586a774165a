/*
 * Reads the saved language choice under the key "language" from the app-private "my_pref"
 * preferences, falling back to "English" when nothing is stored.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePreferences {

    public Context context;
    public SharedPreferences prefs;

    public LanguagePreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        prefs.edit();

    }

    public String getLanguage() {
        return prefs.getString("language", "English");
    }


}
