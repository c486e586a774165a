package com.solvetor.animation.maker.video.effect.myadslibrary;

import com.google.gson.annotations.SerializedName;

/**
 * One promoted app of the ads library's apps list.
 */
public class ApplicationItem {
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("packageName")
    public String packageName;
}
