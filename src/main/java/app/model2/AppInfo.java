/*
 * Gson model for one entry of the more-apps list; each annotated field is filled from the JSON key
 * named in its annotation.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppInfo {
    @SerializedName("name")
    public String name;
    @SerializedName("app_link")
    public String appLink;
    @SerializedName("image")
    public String image;
    @SerializedName("is_trending")
    public boolean trending;
    /**
     * Without an annotation, Gson matches the JSON key "tags"; the field stays null when the key
     * is absent.
     */
    public ArrayList<String> tags;

    public String getAppLink() {
        return appLink;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isTrending() {
        return trending;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
