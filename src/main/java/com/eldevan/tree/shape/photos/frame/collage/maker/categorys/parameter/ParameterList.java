/*
 * Describes one placement entry of a category parameter. Gson fills an id, a shape image string
 * and five float values (top margin, left margin, rotation, height and width) from the named JSON
 * keys. CategoryParametersItem holds a list of these. The getters and setters pass values through
 * unchanged, and a download status is kept next to the JSON data.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.DownloadStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Its objects sit inside CategoryParametersItem's list, so Java serialization of that item also
 * needs these objects and their DownloadStatus values to be serializable or null.
 */
public class ParameterList implements Serializable {
    /**
     * This is filled from the JSON key category_parameter_id.
     */
    @SerializedName("category_parameter_id")
    private int parameterId;

    @SerializedName("shape_image")
    private String shapeImage;
    /**
     * The margins, size and rotation are floats taken as given, with no range checks, and a
     * missing key leaves a field at 0.0.
     */
    @SerializedName("top_margin")
    private float top_margin;

    @SerializedName("left_margin")
    private float left_margin;

    /**
     * The JSON key is rotation, while the field and its accessors use rotate; because the key is
     * fixed here, renaming the field does not change the mapping.
     */
    @SerializedName("rotation")
    private float rotate;


    @SerializedName("height")
    private float height;

    @SerializedName("width")
    private float width;

    public int getParameterId() {
        return parameterId;
    }

    /**
     * Carries no SerializedName, so any JSON key for it comes from Gson's field naming; in a new
     * object it is null until set.
     */
    private DownloadStatus DownloadStatus;


    public DownloadStatus getDownloadStatus() {
        return DownloadStatus;
    }


    public float getHeight() {
        return height;
    }

    public float getLeft_margin() {
        return left_margin;
    }

    public float getRotate() {
        return rotate;
    }

    public float getWidth() {
        return width;
    }

    public float getTop_margin() {
        return top_margin;
    }

    public String getShapeImage() {
        return shapeImage;
    }


    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.DownloadStatus = downloadStatus;

    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLeft_margin(float left_margin) {
        this.left_margin = left_margin;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setShapeImage(String shapeImage) {
        this.shapeImage = shapeImage;
    }

    public void setTop_margin(float top_margin) {
        this.top_margin = top_margin;
    }

    public void setWidth(float width) {
        this.width = width;
    }



    /**
     * In the printed text, parameterId appears under the label categoryId and shapeImage under
     * thumbImage, so log searches must use those labels.
     */
    @Override
    public String toString() {
        return "ParameterList{" +
                ", categoryId=" + parameterId +
                ", height=" + height +
                ", width=" + width +
                ", top_margin=" + top_margin +
                ", left_margin=" + left_margin +
                ", rotate=" + rotate +
                ", thumbImage='" + shapeImage + '\'' +
                ", DownloadStatus=" + DownloadStatus +
                '}';
    }
}
