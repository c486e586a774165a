/*
 * Holds one category parameter entry as Gson maps it from JSON, including a nested list of
 * ParameterList placements under category_parameter_details. Each annotated field is filled from
 * the key named in its SerializedName, and the getters and setters pass values through unchanged.
 * A download status is kept next to the JSON data and is changed through setDownloadStatus.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.DownloadStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the list instance, each ParameterList in it, and the
 * DownloadStatus value are all serializable or null.
 */
public class CategoryParametersItem implements Serializable {




    @com.google.gson.annotations.SerializedName("image")

    private String image;

    @com.google.gson.annotations.SerializedName("name")

    private String name;

    /**
     * The JSON key size fills this description field, and getDescription returns that value; a
     * rename of the field keeps the mapping because the key is fixed here.
     */
    @com.google.gson.annotations.SerializedName("size")

    private String description;



    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("thumb_image")
    private String thumbImage;


    @SerializedName("id")
    private int id;

    @SerializedName("is_premium")
    private int is_premium;
    /**
     * Gson builds this list from a JSON array; when the key is missing the field stays null, so
     * callers of getCategory_parameter_details get null rather than an empty list.
     */
    @SerializedName("category_parameter_details")
    private List<ParameterList> category_parameter_details;


    @SerializedName("coins")
    private int coins;

    public int getCategoryId() {
        return categoryId;
    }

    public List<ParameterList> getCategory_parameter_details() {
        return category_parameter_details;
    }

    public int getCoins() {
        return coins;
    }
    public String getDescription() {
        return description;
    }


    /**
     * Carries no SerializedName, so any JSON key for it comes from Gson's field naming; in a new
     * object it is null until set.
     */
    private DownloadStatus DownloadStatus;


    public DownloadStatus getDownloadStatus() {
        return DownloadStatus;
    }


    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
    public String getName() {
        return name;
    }

    public int getIs_premium() {
        return is_premium;
    }

    public String getThumbImage() {
        return thumbImage;
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategory_parameter_details(List<ParameterList> category_parameter_details) {
        this.category_parameter_details = category_parameter_details;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.DownloadStatus = downloadStatus;

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_premium(int is_premium) {
        this.is_premium = is_premium;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    /**
     * Lists every field, and the nested parameter list is printed through its own toString, so
     * each ParameterList's text appears inside this one.
     */
    @Override
    public String toString() {
        return "CategoryParametersItem{" +
                "id='" + id + '\'' +
                "image='" + image + '\'' +
                ", categoryId=" + categoryId +
                ", thumbImage='" + thumbImage + '\'' +
                ", coins=" + coins +
                ", is_premium=" + is_premium +
                ", category_parameter_details=" + category_parameter_details +
                ", DownloadStatus=" + DownloadStatus +
                ", name=" + name +
                ", description=" + description +
                '}';
    }
}
