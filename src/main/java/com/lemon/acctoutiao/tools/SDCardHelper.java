/*
 * Saves bitmaps and copied files to external storage, loads them back, and opens downloaded files
 * in a document or image viewer screen. The static path and filepath are built once, when the
 * class loads, from getSDCardPath. When storage is not mounted at that moment, both begin with the
 * text "null". Most lookups join path with getFileName, which keeps only the part of a URL after
 * its last slash. The two gallery savers also send a media-scan broadcast after writing, so the
 * new file becomes visible to the media store.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lemon.acctoutiao.activity.ImageActivity;
import com.lemon.acctoutiao.activity.ShowAcitvity;
import com.zzhoujay.richtext.ext.ImageKit;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 提供基本功能 ，检查SD卡是否存在 是否可装载 得到SD卡路径 将数据存放到SD卡
 */
public class SDCardHelper {

    private static String TAG = "SDCardHelper";

    /**
     * Evaluated once at class load, so a later mount or unmount does not change it; every method
     * here except saveImgFileToSDCard resolves its files against this folder.
     */
    public static String path = getSDCardPath() + File.separator + "lemonacc";       //获取目标文件存储的目录
    /**
     * A child folder of path; no method in this class reads it.
     */
    public static String filepath = getSDCardPath() + File.separator + "lemonacc" + File.separator + "lemonfile";    //下载文件路径


    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     *
     * @return
     */
    public static boolean isSDCardMounted() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only or removed storage reports
        // false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡根目录路径
     *
     * @return
     */
    public static String getSDCardPath() {
        // Stays null when storage is not mounted, and string joins with it then yield paths
        // starting with "null".
        String sdcardDir = null;
        // 判断sd卡是否存在
        boolean sdcardExist = isSDCardMounted();
        if (sdcardExist) {
            // 获取根目录
            File sdcardFile = Environment.getExternalStorageDirectory();
            sdcardDir = sdcardFile.getAbsolutePath();
        }
        return sdcardDir;
    }

    /**
     * 将一个图片以PNG格式保存到SD卡上
     *
     * @param b
     * @param url
     * @return 始终返回false
     */
    public static boolean saveFileToSDCard(Bitmap b, String url) {
        // Nothing is written when storage is not mounted.
        if (isSDCardMounted()) {
            File filedir = new File(path);
            //如果文件目录不存在，则创建
            if (!filedir.exists()) {
                filedir.mkdirs();
            }

            try {
                // The name is the URL's last segment, so "a/b/c.png" is written as path/c.png,
                // replacing any file already there.
                FileOutputStream out = new FileOutputStream(new File(filedir, getFileName(url)));
                // PNG is lossless, so the quality argument of 100 does not change the output.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                Logger.i(TAG, "getFileName(url):" + getFileName(url));
            } catch (IOException e) {
                // A write failure is only printed, and the caller gets the same result as on
                // success.
                e.printStackTrace();
            }
        }
        return false;
    }

    //保存图片并通知媒体库扫描
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // Writes under path/newsimgs and, unlike saveFileToSDCard, does not check that storage is
        // mounted first.
        String storePath = SDCardHelper.path + File.separator + "newsimgs";
        // 首先保存图片
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current time in milliseconds, so two saves in the same millisecond share
        // one file and the later one overwrites it.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 60 gives smaller files than the lossless PNG save above, at the cost
            // of some detail.
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            Toast m = Toast.makeText(context, "已保存", Toast.LENGTH_SHORT);
            // Places the toast at a top offset of three quarters of the screen height; integer
            // math on a 1920 px screen gives 1920/4*3 = 1440.
            m.setGravity(Gravity.TOP, 0, CommonUtils.getScreenHeight() / 4 * 3);
            m.show();
            // The scan broadcast makes the media store index the new file so gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            // On a write failure the user sees a failure toast and no scan is sent.
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            Logger.e(TAG, "图片保存失败", e);
        }
    }

    /**
     * 从SD卡上加载一个图片
     *
     * @param url
     * @return
     */
    public static Bitmap loadImgFromSDCard(int style, String url) {
        String absPath;
        // Style 0 treats url as a full local path; any other style maps it into path, so style 1
        // with "x/y.jpg" reads path/y.jpg.
        if (style == 0) {
            absPath = url;
        } else {
            absPath = path + File.separator + getFileName(url);
        }
        File f = new File(absPath);
        // A missing file returns null, just as a read failure does.
        if (!f.exists()) {
            return null;
        } else {
            Bitmap bitmap = null;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sample size of 1 decodes at full size; RGB_565 uses 2 bytes per pixel instead
                // of 4 and drops transparency.
                opts.inSampleSize = 1;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                FileInputStream fs = new FileInputStream(absPath);
                // decodeStream returns null for data that is not a decodable image, and that null
                // is passed back.
                bitmap = BitmapFactory.decodeStream(fs, null, opts);
                fs.close();
                return bitmap;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 从SD卡上加载一个文件
     *
     * @param url
     * @return
     */
    public static File loadFileFromSDCard(String url) {
        // Only builds the File object; it does not check that the file exists.
        String absPath = SDCardHelper.path + File.separator + getFileName(url);
        File f = new File(absPath);
        return f;
    }

    /**
     * 获得文件名
     *
     * @param url
     * @return
     */
    public static String getFileName(String url) {
        // With no slash, lastIndexOf gives -1, so the whole string is returned; "a/b.pdf" gives
        // "b.pdf", and a trailing slash gives an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Close errors are printed rather than thrown, so cleanup in a finally block cannot replace
     * the result already chosen.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存文件到指定路径
     *
     * @param file
     * @param name
     * @return
     */
    public static boolean saveImgFileToSDCard(Context context, File file, String name) {
        // Needs an existing source file and a non-empty name; otherwise it logs and returns false
        // without touching storage.
        if (file != null && file.exists() && !TextUtils.isEmpty(name)) {
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(file);
                String imageType = ImageKit.getImgType(file);
                // Appends the image type reported for the source, so name "img1" with type "png"
                // becomes "img1.png"; an empty type leaves the name bare.
                String newFileName = !TextUtils.isEmpty(imageType) ? (name + "." + imageType) : name;
                // The target is DCIM/Camera under the storage root, not the app folder, and this
                // local path hides the static field inside the method.
                String path = Environment.getExternalStorageDirectory() + File.separator + Environment
                        .DIRECTORY_DCIM + File.separator + "Camera";
                File destFile = new File(path, newFileName);

                if (!destFile.exists()) {
                    // mkdir creates only the last folder, so DCIM must already exist; a
                    // createNewFile error is only printed, and the open below then raises the
                    // failure.
                    destFile.getParentFile().mkdir();
                    try {
                        destFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                fos = new FileOutputStream(destFile);
                byte[] b = new byte[1024];
                int byteRead;
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while (-1 != (byteRead = fis.read(b))) {
                    fos.write(b, 0, byteRead);
                }
                // Closes on success here; the finally block closes again for the error paths, and
                // closing an already closed stream has no effect.
                fis.close();
                fos.flush();
                fos.close();

                // Registers the copied image with the system media store under its file name.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), destFile.getPath(), destFile
                        .getName(), null);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(destFile);
                intent.setData(uri);
                context.sendBroadcast(intent);

                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e(TAG, "saveImgFileToSDCard: " + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "saveImgFileToSDCard: " + e.toString());
            } catch (Exception e) {
                Log.e(TAG, "saveImgFileToSDCard: " + e.toString());
            } finally {
                closeQuietly(fis);
                closeQuietly(fos);
            }
        } else {
            Logger.e(TAG, "文件不存在或文件名为null");

            return false;
        }

        return false;
    }

    /**
     * 检查文件是否存在
     *
     * @param fileName
     * @return true 存在 false 不存在
     */
    public static boolean isExists(String fileName) {
        // Names are resolved under path; "docs/a.pdf" is split into folder path/docs and file
        // a.pdf, while a name without a slash is checked directly in path.
        String pathName = path;
        if (fileName.contains("/")) {
            pathName = path + File.separator + fileName.substring(0, fileName.lastIndexOf("/"));
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        File dir = new File(pathName, fileName);//这就是文件的存储位置
        boolean isExists = dir.exists();
        return isExists;
    }

    /**
     * 打开指定文件名的文档
     *
     * @param context
     * @param mFileName
     */
    public static void openFile(Context context, String mFileName) {

        Bundle bundle = new Bundle();
        // The viewer receives the full file path and the storage root as tempPath.
        bundle.putString("filePath", SDCardHelper.path + "/" + mFileName);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        Log.i(TAG,"filePath="+SDCardHelper.path + "/" + mFileName);
        Log.i(TAG,"tempPath="+Environment.getExternalStorageDirectory().getPath());

        // Each test matches the text anywhere in the full path, not just at the end, so ".doc"
        // also matches ".docx"; "report.pdf" opens ShowAcitvity and "photo.jpg" falls through to
        // ImageActivity.
        if ((SDCardHelper.path + "/" + mFileName).contains(".word")
                || (SDCardHelper.path + "/" + mFileName).contains(".doc")
                || (SDCardHelper.path + "/" + mFileName).contains(".docx")
                || (SDCardHelper.path + "/" + mFileName).contains(".excel")
                || (SDCardHelper.path + "/" + mFileName).contains(".xls")
                || (SDCardHelper.path + "/" + mFileName).contains(".xlsx")
                || (SDCardHelper.path + "/" + mFileName).contains(".txt")
                || (SDCardHelper.path + "/" + mFileName).contains(".pdf")
                || (SDCardHelper.path + "/" + mFileName).contains(".ppt")
                || (SDCardHelper.path + "/" + mFileName).contains(".zip")
                || (SDCardHelper.path + "/" + mFileName).contains(".wps")
                || (SDCardHelper.path + "/" + mFileName).contains(".rar")) {

                Intent intent = new Intent(context, ShowAcitvity.class);
                intent.putExtra("bundle", bundle);
                // The file name is passed under both "mFileName" and "name".
                intent.putExtra("mFileName", mFileName);
                Log.i(TAG,"mFileName="+mFileName);
                intent.putExtra("name", mFileName);
                context.startActivity(intent);

        }else{
            // Any other file is shown as a one-image list starting at index 0, with "notneedsave"
            // set so the viewer is told not to offer saving.
            ArrayList<String> list=new ArrayList<>();
            Intent imgIntent = new Intent(context, ImageActivity.class);
            list.add(SDCardHelper.path + "/" + mFileName);
            imgIntent.putExtra(Constants.imageIndex, 0);
            imgIntent.putExtra(Constants.imgList, list);
            imgIntent.putExtra("notneedsave", true);
            context.startActivity(imgIntent);
        }
    }
}
