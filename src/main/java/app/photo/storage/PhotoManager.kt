package app.photo.storage

import android.app.Activity
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileFilter

object PhotoManager {
    private val logTag = "AH__"+this::class.java.simpleName

    /**
     * Accepts by path suffix only, and the match is case-sensitive, so "a.JPG" is rejected.
     * Directories whose names end this way are also accepted.
     */
    internal class ScrapbookFileFilter : FileFilter {
        override
        fun accept(file: File): Boolean {
            return file.path.endsWith(".jpeg") || file.path.endsWith(".jpg") || file.path.endsWith(".png")
        }
    }

    internal class ImageFileFilter : FileFilter {
        override
        fun accept(file: File): Boolean {
            return file.path.endsWith(".jpeg") || file.path.endsWith(".jpg") || file.path.endsWith(".png")
        }
    }

    /**
     * List saved photos.
     *
     * @param isScrapbook whether to list the scrapbook folder instead of the collage folder
     * @return the absolute paths of the photos, newest first
     */
    fun listSavedPhotos(isScrapbook: Boolean): ArrayList<String> {

        val listOfPhotos = ArrayList<String>()
        // Both folders sit under the shared Pictures directory and differ only in the last folder
        // name.
        val picturesPaths = if (isScrapbook) {
            File(
                "${Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )}${File.separator}Tree Photo ScrapBook/"
            )
        } else {
            File(
                "${Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )}${File.separator}Tree Photo Collage/"
            )
        }

        // A missing folder yields an empty list rather than an error.
        if (picturesPaths.exists()) {
            var lst = if (isScrapbook) {
                picturesPaths.listFiles(ScrapbookFileFilter());
            } else {
                picturesPaths.listFiles(ImageFileFilter());
            }

            Log.d("DATE==>>>>", "${lst?.size}")

            // listFiles gives null when the folder cannot be read; that also yields an empty list.
            if (!lst.isNullOrEmpty()) {
                // Sort by last modified time, newest first
                run {
                    // Exchange sort, O(n²). After pass i, slot i holds the newest of the remaining
                    // files. Equal timestamps are never swapped.
                    var i = 0
                    while (i < lst.size) {
                        var j = i + 1
                        while (j < lst.size) {
                            if (lst[i].lastModified() < lst[j].lastModified()) {
                                val temp = lst[i]
                                lst[i] = lst[j]
                                lst[j] = temp

                            }
                            j++
                        }
                        i++
                    }
                }
                var lastIndex: Int = lst.size -1;
                // lst is non-empty here, so lastIndex >= 0 and the range covers every element.
                for(i in 0..lastIndex ){
                    listOfPhotos.add(lst[i].absolutePath)
                }
            }
        }

        return listOfPhotos
    }

    fun requestDeletePermission(activity: Activity, uris: ArrayList<Uri>) {
        MediaFileDeleter.createDeleteRequest(uris, activity)
    }
    fun deletePhoto(activity: Activity?, filePath: String?, uris: ArrayList<Uri>) {
        MediaFileDeleter.deleteFile(activity!!, filePath, uris)
    }
}
