// Stand-in for androidx FileProvider (androidx unavailable): content://authority/<root name>/<path>.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class FileProvider extends ContentProvider {
    // root name -> canonical root path + "/", in XML order
    private static Map<String, String> roots(Context c, String authority) {
        // Rebuilt from the XML on every call, where androidx caches the roots per authority.
        Map<String, String> r = new LinkedHashMap<>();
        try {
            PackageManager pm = c.getPackageManager();
            XmlResourceParser xml = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA).loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
            for (int t; (t = xml.next()) != XmlPullParser.END_DOCUMENT; ) {
                File base = null;
                if (t == XmlPullParser.START_TAG) {
                    switch (xml.getName()) {
                        case "external-cache-path":
                            base = c.getExternalCacheDir();
                            break;
                        case "cache-path":
                            base = c.getCacheDir();
                            break;
                        case "files-path":
                            base = c.getFilesDir();
                            break;
                        case "external-path":
                            base = Environment.getExternalStorageDirectory();
                            break;
                        // root-path, external-files-path and external-media-path tags are skipped
                        // here, though androidx maps them.
                        default:
                            break;
                    }
                }
                if (base != null) {
                    r.put(xml.getAttributeValue(null, "name"),
                            (new File(base, xml.getAttributeValue(null, "path")).getCanonicalPath() + "/").replace("//", "/"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(authority, e);
        }
        return r;
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath() + "/";
            for (Map.Entry<String, String> e : roots(context, authority).entrySet()) {
                if (path.startsWith(e.getValue())) {
                    return Uri.parse("content://" + authority + "/" + Uri.encode(e.getKey())
                            + "/" + Uri.encode(path.substring(e.getValue().length()).replaceFirst("/$", ""), "/"));
                }
            }
        } catch (IOException ignored) {
        }
        throw new IllegalArgumentException("No configured root contains " + file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> seg = uri.getPathSegments();
        String root = seg.isEmpty() ? null : roots(getContext(), uri.getAuthority()).get(seg.get(0));
        File f = root == null ? null : new File(root + String.join("/", seg.subList(1, seg.size()))).toPath().normalize().toFile();
        if (f == null || !(f + "/").startsWith(root)) {
            throw new FileNotFoundException(uri.toString());
        }
        // Always read-only whatever mode asks, unlike androidx, which honours the mode.
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String name = String.valueOf(uri.getLastPathSegment());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return mime != null ? mime : "application/octet-stream";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        // Null, where androidx returns a cursor with display name and size.
        return null;
    }

    @Override
    public Uri insert(Uri u, ContentValues v) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri u, ContentValues v, String s, String[] a) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri u, String s, String[] a) {
        // Throws, where androidx deletes the file and returns 1 or 0.
        throw new UnsupportedOperationException();
    }
}
