/*
 * Same shape as ImageSelection but wraps a CategoryParametersItem: three public flags, a position
 * and the item, all readable and writable with no validation.
 */
package app.category.selection;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem;

public class ParameterSelection {
    public boolean visible;
    public boolean enabled;
    public boolean pinned;
    /**
     * Any int is accepted, including negatives; nothing in this class ties it to a list index.
     */
    public int position;
    public CategoryParametersItem item;

    /**
     * Arguments come in the order enabled, visible, pinned, unlike the field declaration order, so
     * callers that swap two booleans get no compile error.
     */
    public ParameterSelection(CategoryParametersItem item, boolean enabled, boolean visible, boolean pinned, int position) {
        this.item = item;
        this.enabled = enabled;
        this.visible = visible;
        this.pinned = pinned;
        this.position = position;
    }

    public CategoryParametersItem getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
