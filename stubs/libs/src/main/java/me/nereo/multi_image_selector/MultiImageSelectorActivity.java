// Replaces MultiImageSelectorActivity (me.nereo.multi_image_selector), which is not served. Own code,
// written from the caller (FeekBackActivity, through MultiImageSelector): a window-less activity that
// starts the system image picker (ACTION_GET_CONTENT image/*, several at once in multi mode; with
// the camera offered beside it when asked; ACTION_PICK if no app takes GET_CONTENT), turns the
// chosen images into file paths (copying content the picker gives without a file into the cache
// dir), and finishes with RESULT_OK and the paths, origin first, at most the count asked, as a
// String ArrayList under EXTRA_RESULT ("select_result"). Manifest:
// <activity android:name="me.nereo.multi_image_selector.MultiImageSelectorActivity"
//     android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate reads the count, the mode, the camera flag and the earlier paths, then opens one
 * picker. onActivityResult turns what comes back into paths through toPath and cacheFile, and
 * finishWith returns them. The library's own activity instead shows its own grid of gallery
 * images. The camera also differs: this one keeps only the small Bitmap the camera returns when no
 * EXTRA_OUTPUT is given, saved as a JPEG in the cache dir, while the library has the camera write
 * the full photo to a file.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_PICK = 1;

    private ArrayList<String> origin;
    private int room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        ArrayList<String> given = in.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        origin = given != null ? given : new ArrayList<String>();
        int mode = in.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        room = mode == MODE_SINGLE ? 1 : in.getIntExtra(EXTRA_SELECT_COUNT, 9) - origin.size();
        if (savedInstanceState != null) return; // the picker is already open
        if (room <= 0) {
            finishWith(origin);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (room > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent launch = pick;
        if (in.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            launch = Intent.createChooser(pick, null)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        .setType("image/*"), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>(origin);
        int added = 0;
        for (Uri uri : uris) {
            if (added >= room) break;
            String p = toPath(uri);
            if (p != null) {
                paths.add(p);
                added++;
            }
        }
        Object shot = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (uris.isEmpty() && shot instanceof Bitmap) { // camera without EXTRA_OUTPUT returns a Bitmap
            File f = cacheFile("jpg");
            try (OutputStream out = new FileOutputStream(f)) {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
                paths.add(f.getAbsolutePath());
            } catch (IOException e) {
                // nothing saved
            }
        }
        finishWith(paths);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int col = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                String p = col >= 0 ? c.getString(col) : null;
                if (p != null && new File(p).canRead()) return p;
            }
        } catch (RuntimeException e) {
            // no DATA column: copy below
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File f = cacheFile(ext != null ? ext : "jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return f.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            f.delete();
            return null;
        }
    }

    private File cacheFile(String ext) {
        File dir = new File(getCacheDir(), "multi_image_selector");
        dir.mkdirs();
        return new File(dir, System.nanoTime() + "." + ext);
    }
}
