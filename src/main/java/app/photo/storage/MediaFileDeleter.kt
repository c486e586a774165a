/*
 * Deletes image files from shared storage in one of three ways and keeps the media database in
 * step. deleteFile first tries a plain File.delete. On success on old SDKs it walks the Storage
 * Access Framework tree saved in preferences, and falls back to deleteFileAndEntry. On failure it
 * looks the path up in MediaStore and appends the item's content URI to the caller's list. The
 * caller later hands that list to createDeleteRequest, which deletes writable URIs at once and
 * asks the user to confirm the rest.
 */
package app.photo.storage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.IOException

object MediaFileDeleter {

    /**
     * Name of the private SharedPreferences file read by getPreferences.
     */
    private var DUPLICATE_FILE_REMOVER_PREF = "duplicateFileRemoverPref"

    fun deleteFile(deleteActivity: Activity, path: String?, uris: ArrayList<Uri>) {
        val fileToDelete = File(path)
        val deleted = fileToDelete.delete()
        Log.e("TAG", "deleteFile: ${fileToDelete.delete()}")
        if (deleted) {
            // This branch only runs when the direct delete above succeeded and the SDK is API 20
            // or lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                val allDeleted: MutableList<Boolean> = mutableListOf()
                // The tree root comes from the Storage Access Framework URI saved in preferences.
                // With no stored tree, or no tree support, file is null and no token matches.
                var file = getStoragePermissionPath(deleteActivity)?.let {
                    DocumentFile.fromTreeUri(deleteActivity, Uri.parse(it))
                }
                // With "/storage/emulated/0/Pictures/a.jpg" the tokens are "", "storage",
                // "emulated", "0", "Pictures", "a.jpg".
                val pathTokens = fileToDelete.path.split("/").toTypedArray()
                for (i in pathTokens.indices) {
                    // Records whether this token equals the current document's name; `file` is
                    // reassigned during the descent, so later tokens are compared with the found
                    // child's name, not the root's.
                    allDeleted.add(pathTokens[i] == file?.name)
                    if (file?.name != null) {
                        if (pathTokens[i] == file?.name) {
                            ((3 until pathTokens.size)).forEach {
                                file = file?.findFile(pathTokens[it])
                            }
                            file?.let {
                                // Deletes through the DocumentFile, then notifies the media
                                // scanner in two ways; failures of either notification are
                                // swallowed.
                                file!!.delete()
                                try {
                                    deleteActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(File(it.uri.path))
                                    ))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    MediaScannerConnection.scanFile(
                                        deleteActivity,
                                        arrayOf(it.uri.path),
                                        null,
                                        MediaScanListener()
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
                // No token ever matched a document name, so the tree was not used and the file is
                // removed directly along with its MediaStore row.
                if (!allDeleted.contains(true)) {
                    deleteFileAndEntry(deleteActivity, fileToDelete)
                }
            }
        } else {
            // Direct deletion failed, so the image is located in MediaStore by its absolute path
            // (only the Images table is searched).
            try {
                // Set up the projection (we only need the ID)
                val projection = arrayOf(Images.Media._ID)
                // Match on the file path
                val selection = Images.Media.DATA + " = ?"
                val selectionArgs = arrayOf<String>(fileToDelete.absolutePath)
                // Query for the ID of the media matching the file path
                val queryUri = Images.Media.EXTERNAL_CONTENT_URI
                @SuppressLint("Recycle")
                val cursor = deleteActivity.contentResolver.query(
                    queryUri, projection, selection, selectionArgs, null
                )
                if (cursor != null) {
                    // We found the ID; collect the item's URI so its deletion can be requested
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(Images.Media._ID))
                        val uri = ContentUris.withAppendedId(queryUri, id)
                        try {
                            // The URI is collected rather than deleted here. Removal happens later
                            // through createDeleteRequest, which asks the user for consent.
                            uris.add(uri)
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            // A SecurityException that is not recoverable is rethrown, reaching
                            // the outer catch, which only prints it; a recoverable one is dropped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val recoverableSecurityException = e as? RecoverableSecurityException
                                    ?: throw e
                            } else {
                                throw e
                            }
                        }
                    }
                    cursor.close()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Scan callbacks are ignored; the listener only satisfies scanFile's signature.
     */
    private class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {}
        override fun onScanCompleted(path: String?, uri: Uri?) {}
    }

    /**
     * Removes the MediaStore row for a file, matching the DATA column on the canonical path first
     * and on the absolute path only if that removed nothing and the two differ. For example, if
     * "/sdcard/x.jpg" resolves to "/storage/emulated/0/x.jpg", both forms are tried. If
     * canonicalisation throws, both paths are the absolute one and a single delete is made.
     */
    fun deleteFromMediaStore(resolver: ContentResolver, file: File) {
        var canonicalPath: String?
        canonicalPath = try {
            file.canonicalPath
        } catch (e: IOException) {
            file.absolutePath
        }
        val filesUri = MediaStore.Files.getContentUri("external")

        // Delete the entry from the media database.
        // If nothing was deleted, try with the DATA column value equals absolutePath.
        if (resolver.delete(
                filesUri,
                MediaStore.Files.FileColumns.DATA + "=?", arrayOf(canonicalPath)
            ) == 0 && file.absolutePath != canonicalPath
        ) {
            resolver.delete(
                filesUri,
                MediaStore.Files.FileColumns.DATA + "=?", arrayOf(file.absolutePath)
            )
        }
    }

    /**
     * Deletes each URI this process can already write right away, and gathers the rest into one
     * system confirmation request. MediaStore.createDeleteRequest exists from API 30.
     */
    fun createDeleteRequest(uris: List<Uri>, deleteActivity: Activity) {
        val contentResolver = deleteActivity.contentResolver

        val updatedPhotoUri: ArrayList<Uri> = ArrayList<Uri>()
        for (uri in uris) {
            // Keeps only the URIs this process cannot already write. Those are the ones that need
            // user confirmation; the others are deleted here at once.
            val granted = deleteActivity.checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            if (granted != PackageManager.PERMISSION_GRANTED) {
                updatedPhotoUri.add(uri)
            } else {
                contentResolver.delete(uri, null, null)
            }
        }
        val intentSender = MediaStore.createDeleteRequest(contentResolver, updatedPhotoUri).intentSender

        // The user's answer comes back to the activity's onActivityResult under this request code.
        deleteActivity.startIntentSenderForResult(intentSender, 5656, null, 0, 0, 0, null)
    }

    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(DUPLICATE_FILE_REMOVER_PREF, Context.MODE_PRIVATE)
    }

    fun getStoragePermissionPath(context: Context): String? {
        // Returns null when no tree URI has been stored under this key.
        return getPreferences(context).getString("STORAGE_ACCESS_FRAMEWORK_PERMISSION_PATH", null)
    }

    /**
     * The MediaStore row is removed only after the file itself was deleted; a file that no longer
     * exists is left untouched.
     */
    private fun deleteFileAndEntry(context: Context, fileToDelete: File) {

        var externalStorageFile = File(fileToDelete.absolutePath)

        if (!externalStorageFile.exists()) {
            return
        }

        if (externalStorageFile.delete()) {
            val resolver = context.contentResolver
            deleteFromMediaStore(resolver, externalStorageFile)
        }
    }
}
