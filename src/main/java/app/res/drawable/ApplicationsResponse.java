package app.res.drawable;

import com.google.gson.annotations.SerializedName;
import com.solvetor.animation.maker.video.effect.myadslibrary.ApplicationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads library's apps response: a code ("1" on success) and entries that each hold an app list.
 */
public class ApplicationsResponse {
    @SerializedName("ResponseCode")
    public String responseCode;
    @SerializedName("data")
    public List<Entry> data;

    public static class Entry {
        @SerializedName("appList")
        public ArrayList<ApplicationItem> appList;
    }
}
