// Replaces ImageKit of RichText (com.zzhoujay.richtext.ext), which is not served. Own code, written
// from the caller (SDCardHelper.saveImgFileToSDCard): tells an image file's type from its first
// bytes, as a file extension ("jpg", "png", "gif", "webp", "bmp"), or null when it is none of them.
package com.zzhoujay.richtext.ext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageKit {

    public static String getImgType(File file) {
        if (file == null || !file.isFile()) return null;
        byte[] h = new byte[12];
        int n = 0;
        try (InputStream in = new FileInputStream(file)) {
            int r;
            while (n < h.length && (r = in.read(h, n, h.length - n)) > 0) n += r;
        } catch (IOException e) {
            return null;
        }
        if (n >= 3 && (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8 && (h[2] & 0xFF) == 0xFF) return "jpg";
        if (n >= 8 && (h[0] & 0xFF) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') return "png";
        if (n >= 6 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8') return "gif";
        if (n >= 12 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') return "webp";
        if (n >= 2 && h[0] == 'B' && h[1] == 'M') return "bmp";
        return null;
    }
}
