/*
 * Mutable holder pairing an ImageItem with three flags and an integer position. Every field is
 * public and also exposed through getters and setters, with no check on any value.
 */
package app.category.selection;

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.model.ImageItem;

public class ImageSelection {
    public boolean visible;
    public boolean enabled;
    public boolean pinned;
    /**
     * Any int is accepted, including negatives; nothing in this class ties it to a list index.
     */
    public int position;
    public ImageItem image;

    /**
     * Arguments come in the order enabled, visible, pinned, which differs from the field
     * declaration order, so swapped booleans still compile.
     */
    public ImageSelection(ImageItem image, boolean enabled, boolean visible, boolean pinned, int position) {
        this.image = image;
        this.enabled = enabled;
        this.visible = visible;
        this.pinned = pinned;
        this.position = position;
    }

    public ImageItem getImage() {
        return image;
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
