/*
 * Gson target for the more_app reply; its "data" array becomes AppInfo objects.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppListResponse {
    @SerializedName("data")
    public ArrayList<AppInfo> data;

    public ArrayList<AppInfo> getData() {
        return data;
    }
}
