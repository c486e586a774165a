/*
 * Gson-mapped record for one element of a category response's data list, holding a name, numeric
 * id, nested CategoryGroup children and two lists of CategoryParametersItem. Only the children
 * list and the name have getters; the other fields are read directly.
 */
package app.category.model;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryEntry {
  @SerializedName("name") public String name;

  @SerializedName("all_childs")
  public ArrayList<CategoryGroup> allChilds;

  @SerializedName("images")
  public ArrayList<CategoryParametersItem> images;

  @SerializedName("category_parameters")
  public List<CategoryParametersItem> categoryParameters;

  /**
   * Stays 0 when the JSON omits the key, because Gson leaves unmentioned primitive fields at their
   * Java default.
   */
  @SerializedName("id")
  public int id;

  public ArrayList<CategoryGroup> getAllChilds() {
    return allChilds;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "ParametersItem{"
        + "name = '"
        + name
        + '\''
        + ","
        + "id = '"
        + id
        + '\''
        + ",categoryParameters = '"
        + categoryParameters
        + "'"
        + "images = ' "
        + images
        + "'all_childs = '"
        + " "
        + allChilds
        + "'}";
  }
}
