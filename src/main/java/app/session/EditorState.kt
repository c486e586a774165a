package app.session

import app.category.model.CategoryEntry
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.ViewFrameActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel

/**
 * The editor state the screens hand on to each other for the whole process. Where callers read
 * one value under two names, both names reach the same value.
 */
object EditorState {
    /** The selected photos. */
    val photos = ArrayList<PhotoModel>()
    val selectedPhotos = ArrayList<PhotoModel>()

    /** Scrapbook mode: set by Home, read by the gallery. */
    var isScrapbook = false

    /** A copy of the "New_Response" frame entries Home fetched, read by the frame screen. */
    private var newFrameList = ArrayList<CategoryEntry>()
    fun setNewFrameList(list: ArrayList<CategoryEntry>) {
        newFrameList = ArrayList(list)
    }
    fun getFrames(): ArrayList<CategoryEntry> = newFrameList

    /** The photo slots of the chosen frame. */
    @JvmField var parameterCache = ArrayList<ParameterList>()

    @JvmField var isLocked = false

    @JvmField var isVisible = false
    fun isVisible(): Boolean = isVisible

    /** Index of the chosen category group. */
    @JvmField var groupIndex = 0

    /** Name of the chosen category group. */
    @JvmField var groupName: String? = null
    /** Image URL of the chosen frame. */
    @JvmField var frameImage: String? = null
    /** Number of photo slots of the chosen frame. */
    @JvmField var slotCount = 0
    /** Position of the frame last tapped in the frames grid. */
    @JvmField var framePosition = 0
    var allFrameItems = ArrayList<CategoryEntry>()
    /** ViewFrameActivity's viewMode, finishOnReward and isGiftMode, set before it starts. */
    var viewMode = 0
    var finishOnReward = false
    var isGiftMode = false
    var isProcessing = false
    var isDirty = false
    var isMuted = false
    var showHints = false
    var showGrid = false
    /** The page My Creations shows: 0 tree collages, 1 scrapbooks. */
    var creationPage = 0

    /** Who gets the frame picked in ViewFrameActivity: FrameActivity's listener, or the editor's. */
    var rewardListener: ViewFrameActivity.RewardListener? = null
}
