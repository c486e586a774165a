/*
 * Gson-mapped child group nested under a CategoryEntry, carrying a name, description, icon and two
 * lists of CategoryParametersItem. Only categoryParameters has a setter, so it alone can be
 * replaced after parsing.
 */
package app.category.model;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryGroup {
    @SerializedName("name")
    public String name;

    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double, a
     * Boolean, a List, a map, or null.
     */
    @SerializedName("icon")
    public Object icon;

    @SerializedName("images")
    public List<CategoryParametersItem> images;

    @SerializedName("description")
    public String description;

    @SerializedName("category_parameters")
    public List<CategoryParametersItem> categoryParameters;

    public List<CategoryParametersItem> getCategoryParameters() {
        return categoryParameters;
    }

    public void setCategoryParameters(List<CategoryParametersItem> categoryParameters) {
        this.categoryParameters = categoryParameters;
    }

    public String getDescription() {
        return description;
    }

    public Object getIcon() {
        return icon;
    }

    public List<CategoryParametersItem> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }
}
