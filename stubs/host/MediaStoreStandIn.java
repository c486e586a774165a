// Test stand-in: the device's media store. Robolectric has no media provider, so this plain
// ContentProvider answers the authority "media" over folders of image files: every image file
// under them is one row of MediaStore.Images (_id, _data, _display_name, title, mime_type,
// bucket_id, bucket_display_name = the parent folder's name, date_added, date_modified, datetaken,
// _size, width, height, orientation, relative_path, is_pending, media_type), kept in an in-memory
// SQLite table, so the gallery's selection ("NOT mime_type = 'image/gif'", "_data = ?") and sort
// order ("date_added DESC") work as written. The folders are re-read on every query, so saved
// and deleted files show. A URI ending in a number addresses that row; openFile opens its file;
// openInputStream/openOutputStream reach it; insert/update/delete work on the rows (delete also
// removes the files), with change notices.
// Install (per test: Robolectric resets providers): MediaStoreStandIn.install(folder, ...) (serves
// those very files: a delete removes them), or
// MediaStoreStandIn.installSamples(), which copies the sample photos of stubs/host/data/media
// (albums Camera and Nature) into the emulated DCIM/ and serves the whole emulated shared storage
// (so pictures the app saves under Pictures/ are listed too).
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    private static final String TABLE = "files";
    private final List<File> roots;
    private SQLiteDatabase db;

    public MediaStoreStandIn(File... folders) {
        roots = Arrays.asList(folders);
    }

    /** Registers a new stand-in for "media" over the given folders and returns it. */
    public static MediaStoreStandIn install(File... folders) {
        MediaStoreStandIn provider = new MediaStoreStandIn(folders);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        info.exported = true;
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        return provider;
    }

    /** Copies the sample albums into the emulated DCIM/ and serves the emulated external storage. */
    public static MediaStoreStandIn installSamples() {
        File samples = new File(System.getProperty("media.samples", "stubs/host/data/media")).getAbsoluteFile();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        long time = System.currentTimeMillis();
        try {
            for (File album : listed(samples)) {
                for (File photo : listed(album)) {
                    File copy = new File(dcim, album.getName() + "/" + photo.getName());
                    copy.getParentFile().mkdirs();
                    Files.copy(photo.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    copy.setLastModified(time -= 60_000); // distinct dates, newest first in listed order
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        File external = Environment.getExternalStorageDirectory();
        return external.equals(storage()) ? install(storage()) : install(storage(), external);
    }

    /** The emulated shared storage holding DCIM/, Pictures/ (Robolectric keeps it apart from getExternalStorageDirectory). */
    private static File storage() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
    }

    private static File[] listed(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT,"
                + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, _size INTEGER, width INTEGER,"
                + " height INTEGER, orientation INTEGER DEFAULT 0, relative_path TEXT,"
                + " is_pending INTEGER DEFAULT 0, media_type INTEGER DEFAULT 1)");
        return true;
    }

    /** Brings the table in line with the folders: new files are added, vanished ones dropped. */
    private void scan() {
        List<String> gone = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[] {"_data"}, "is_pending = 0", null, null, null, null)) {
            while (c.moveToNext()) if (!new File(c.getString(0)).exists()) gone.add(c.getString(0));
        }
        for (String path : gone) db.delete(TABLE, "_data = ?", new String[] {path});
        for (File root : roots) scan(root);
        try (Cursor c = db.query(TABLE, new String[] {"_id", "_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) expose(c.getLong(0), c.getString(1));
        }
    }

    /**
     * Lets ContentResolver.openInputStream/openOutputStream reach the row's file by its content
     * URIs. (Robolectric's ParcelFileDescriptor needs --add-opens java.base/java.io, so streams
     * are handed over directly; openFile below serves the other callers.)
     */
    private void expose(long id, String path) {
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        File f = new File(path);
        for (Uri uri : new Uri[] {ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                MediaStore.Files.getContentUri("external", id)}) {
            resolver.registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            resolver.registerOutputStreamSupplier(uri, () -> {
                try {
                    f.getParentFile().mkdirs();
                    ContentValues v = new ContentValues();
                    v.put("is_pending", 0);
                    db.update(TABLE, v, "_id = " + id, null);
                    return new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private void scan(File dir) {
        for (File f : listed(dir)) {
            if (f.isDirectory()) {
                if (!f.getName().equals("Android")) scan(f);
            } else if (mimeType(f.getName()) != null) {
                ContentValues v = new ContentValues();
                fill(v, f);
                db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    private static void fill(ContentValues v, File f) {
        String name = f.getName();
        File bucket = f.getParentFile();
        long seconds = f.lastModified() / 1000;
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("mime_type", mimeType(name));
        v.put("bucket_id", bucket.getAbsolutePath().toLowerCase().hashCode());
        v.put("bucket_display_name", bucket.getName());
        v.put("date_added", seconds);
        v.put("date_modified", seconds);
        v.put("datetaken", f.lastModified());
        v.put("_size", f.length());
        v.put("relative_path", relativePath(bucket));
    }

    private static String relativePath(File dir) {
        String base = storage().getAbsolutePath() + "/";
        String path = dir.getAbsolutePath() + "/";
        return path.startsWith(base) ? path.substring(base.length()) : path;
    }

    private static String mimeType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return null;
    }

    /** A URI whose last segment is a number addresses that row; any other one the whole table. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return selection;
        String byId = "_id = " + last;
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        scan();
        Cursor c = db.query(TABLE, projection, where(uri, selection), args, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        if (where(uri, null) == null) return "vnd.android.cursor.dir/image";
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Adds a row; without _data the file is relative_path (default Pictures/) + _display_name. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        if (!v.containsKey("_data")) {
            String dir = v.containsKey("relative_path") ? v.getAsString("relative_path") : Environment.DIRECTORY_PICTURES;
            v.put("_data", new File(new File(storage(), dir), v.getAsString("_display_name")).getAbsolutePath());
        }
        File f = new File(v.getAsString("_data"));
        ContentValues row = new ContentValues();
        fill(row, f);
        if (!f.exists()) { // kept until its file is written
            row.put("is_pending", 1);
            row.put("date_added", System.currentTimeMillis() / 1000);
            row.put("date_modified", System.currentTimeMillis() / 1000);
        }
        row.putAll(v);
        long id = db.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        expose(id, f.getAbsolutePath());
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = db.update(TABLE, values, where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /** Deletes the matching rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        scan();
        try (Cursor c = db.query(TABLE, new String[] {"_data"}, where(uri, selection), args, null, null, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        int n = db.delete(TABLE, where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path;
        try (Cursor c = db.query(TABLE, new String[] {"_data"}, where(uri, null), null, null, null, null)) {
            if (where(uri, null) == null || !c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            path = c.getString(0);
        }
        File f = new File(path);
        if (!mode.equals("r")) {
            f.getParentFile().mkdirs();
            ContentValues v = new ContentValues();
            v.put("is_pending", 0);
            db.update(TABLE, v, where(uri, null), null);
        }
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }
}
