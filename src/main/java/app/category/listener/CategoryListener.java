/*
 * Callback contract with two notifications: one carries a chosen CategoryParametersItem, the other
 * a chosen ImageItem.
 */
package app.category.listener;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.model.ImageItem;
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem;

public interface CategoryListener {
    void onCategorySelected(CategoryParametersItem category);

    void onImageSelected(ImageItem image);
}
