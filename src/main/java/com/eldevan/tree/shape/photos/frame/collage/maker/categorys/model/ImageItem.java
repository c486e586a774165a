/*
 * Holds one image entry as Gson maps it from JSON: each annotated field is filled from the key
 * named in its SerializedName. The getters and setters read and write the fields with no checks. A
 * download status is kept next to the JSON values and is changed through setDownloadStatus.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.categorys.model;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.DownloadStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of this object succeeds only if the DownloadStatus value it holds is itself
 * serializable or null.
 */
public class ImageItem implements Serializable {


    @com.google.gson.annotations.SerializedName("image")

    private String image;


    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("thumb_image")
    private String thumbImage;


    @SerializedName("id")
    private int id;

    @SerializedName("is_premium")
    private int is_premium;



    @SerializedName("coins")
    private int coins;



    public int getCategoryId() {
        return categoryId;
    }





    /**
     * Carries no SerializedName, so any JSON key for it comes from Gson's field naming rather than
     * a fixed name; in a new object it is null until set.
     */
    private DownloadStatus DownloadStatus;


    public int getCoins() {
        return coins;
    }

    public DownloadStatus getDownloadStatus() {
        return DownloadStatus;
    }


    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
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



    public void setCoins(int coins) {
        this.coins = coins;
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



    public void setIs_premium(int is_premium) {
        this.is_premium = is_premium;
    }
    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }
    /**
     * Prints only image, category id, thumbnail and id; coins, the premium value and the download
     * status are left out of the text.
     */
    @Override
    public String toString() {
        return
                "ImageItem{" +
                        " image = '" + image + '\'' +
                        ",category_id = '" + categoryId + '\'' +
                        ",thumb_image = '" + thumbImage + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
