// Part of the stand-in for the app's back end: the placeholder pictures it serves for its own image
// URLs. A solid PNG whose colour follows the name (so different pictures look different) with a
// darker frame, written by hand (zlib from java.util.zip), no AWT.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Builds a PNG in memory for a picture name. forName takes an optional WIDTHxHEIGHT of two to four
 * digits from the name, capping each at 2000, and turns the name's hash into a hue. solid then
 * writes 8-bit RGB rows, each starting with filter byte 0, and darkens the frame pixels to two
 * thirds. It deflates those rows and wraps them in IHDR, IDAT and IEND chunks, each with a CRC32
 * over its type and data.
 */
final class Png {
    private static final Pattern SIZE = Pattern.compile("(\\d{2,4})x(\\d{2,4})");

    private Png() {
    }

    /** The picture for a name; "cover_640x360.png" gives 640 by 360, others 240 by 160. */
    static byte[] forName(String name) {
        int width = 240;
        int height = 160;
        Matcher matcher = SIZE.matcher(name);
        if (matcher.find()) {
            width = Math.min(2000, Integer.parseInt(matcher.group(1)));
            height = Math.min(2000, Integer.parseInt(matcher.group(2)));
        }
        int hash = name.hashCode();
        float hue = ((hash >>> 8) % 360) / 360f;
        int rgb = hsvToRgb(hue, 0.45f, 0.85f);
        return solid(width, height, rgb);
    }

    static byte[] solid(int width, int height, int rgb) {
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        int frame = Math.max(2, Math.min(width, height) / 20);
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                boolean edge = x < frame || y < frame || x >= width - frame || y >= height - frame;
                raw[i++] = (byte) (edge ? r * 2 / 3 : r);
                raw[i++] = (byte) (edge ? g * 2 / 3 : g);
                raw[i++] = (byte) (edge ? b * 2 / 3 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            compressed.write(buffer, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0d);
        out.write(0x0a);
        out.write(0x1a);
        out.write(0x0a);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;
        header[9] = 2;
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >>> 24);
        target[offset + 1] = (byte) (value >>> 16);
        target[offset + 2] = (byte) (value >>> 8);
        target[offset + 3] = (byte) value;
    }

    private static int hsvToRgb(float hue, float saturation, float value) {
        float h = hue * 6;
        int sector = (int) Math.floor(h) % 6;
        float f = h - (float) Math.floor(h);
        float p = value * (1 - saturation);
        float q = value * (1 - f * saturation);
        float t = value * (1 - (1 - f) * saturation);
        float r, g, b;
        switch (sector) {
            case 0: r = value; g = t; b = p; break;
            case 1: r = q; g = value; b = p; break;
            case 2: r = p; g = value; b = t; break;
            case 3: r = p; g = q; b = value; break;
            case 4: r = t; g = p; b = value; break;
            default: r = value; g = p; b = q; break;
        }
        return ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
    }
}
