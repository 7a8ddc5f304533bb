// Replaces RichText (com.zzhoujay.richtext), which is not served. Own code, written from the callers
// (PostDetailActivity, PostAskAnswerDetailActivity, MainActivity, BaseApplication): from(html) starts
// a config chain whose into(TextView) hands the HTML to android.text.Html, loads each <img> through
// Glide into a box sized by the config (place holder until it arrives), and, when clickable, routes
// taps on images to the image click / long click callbacks and taps on links to the url click
// callback (a link it does not handle opens as a plain URL). clear(tag) stops the loads of the texts
// bound to tag; recycle() stops all of them and drops the caches.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichText {

    private static final String TAG = "RichText";
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

    /** Logs each text and image load when true. */
    public static boolean debugMode;

    private static Context appContext;
    private static File cacheDir;
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();
    private static final List<RichText> ALL = new ArrayList<>();
    private static final Map<String, int[]> SIZE_CACHE = new HashMap<>();

    private final RichTextConfig config;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<ImageDrawable> drawables = new ArrayList<>();
    private final List<CustomTarget<Drawable>> targets = new ArrayList<>();
    private TextView textView;
    private int pending;
    private boolean cleared;

    RichText(RichTextConfig config) {
        this.config = config;
    }

    /** Sets the directory where laid-out image sizes are kept (CacheType.layout and all). */
    public static void initCacheDir(Context context) {
        appContext = context.getApplicationContext();
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) cacheDir = dir;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void clear(Object tag) {
        List<RichText> list = BOUND.remove(tag);
        if (list == null) return;
        for (RichText r : list) r.cancel();
    }

    public static void recycle() {
        for (RichText r : new ArrayList<>(ALL)) r.cancel();
        ALL.clear();
        BOUND.clear();
        SIZE_CACHE.clear();
        if (appContext != null) Glide.get(appContext).clearMemory();
    }

    // ---- rendering ----

    void show(TextView tv) {
        textView = tv;
        if (appContext == null) appContext = tv.getContext().getApplicationContext();
        ALL.add(this);
        if (config.tag != null) {
            List<RichText> list = BOUND.get(config.tag);
            if (list == null) BOUND.put(config.tag, list = new ArrayList<>());
            list.add(this);
        }
        String html = config.source == null ? "" : config.source;
        if (debugMode) Log.d(TAG, "into " + tv + ": " + html);

        final List<int[]> tagSizes = new ArrayList<>();
        Matcher m = IMG_TAG.matcher(html);
        while (m.find()) {
            int w = ImageHolder.WRAP_CONTENT, h = ImageHolder.WRAP_CONTENT;
            Matcher a = ATTR.matcher(m.group());
            while (a.find()) {
                String name = a.group(1).toLowerCase();
                if (name.equals("width")) w = parseSize(a.group(2), w);
                if (name.equals("height")) h = parseSize(a.group(2), h);
            }
            tagSizes.add(new int[]{w, h});
        }

        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int position = imageUrls.size();
                int w = config.width, h = config.height;
                if (!config.resetSize && position < tagSizes.size()) {
                    if (tagSizes.get(position)[0] != ImageHolder.WRAP_CONTENT) w = tagSizes.get(position)[0];
                    if (tagSizes.get(position)[1] != ImageHolder.WRAP_CONTENT) h = tagSizes.get(position)[1];
                }
                ImageHolder holder = new ImageHolder(source, position, w, h);
                imageUrls.add(source);
                ImageDrawable d = new ImageDrawable(holder);
                if (config.placeHolder != null) d.placeholder = config.placeHolder.getDrawable(holder, config, textView);
                int[] cached = cachedSize(source);
                if (cached != null) {
                    d.setBounds(0, 0, cached[0], cached[1]);
                } else {
                    int max = maxWidth();
                    int bw = w == ImageHolder.MATCH_PARENT ? max : w == ImageHolder.WRAP_CONTENT
                            ? (d.placeholder != null && d.placeholder.getIntrinsicWidth() > 0 ? Math.min(max, d.placeholder.getIntrinsicWidth()) : max)
                            : Math.min(max, w);
                    int bh = h > 0 && h != ImageHolder.MATCH_PARENT ? h
                            : (d.placeholder != null && d.placeholder.getIntrinsicHeight() > 0 ? d.placeholder.getIntrinsicHeight() : bw / 2);
                    d.setBounds(0, 0, bw, bh);
                }
                drawables.add(d);
                return d;
            }
        }, null);

        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        text.delete(end, text.length());

        if (config.clickable) {
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                Drawable d = span.getDrawable();
                if (!(d instanceof ImageDrawable)) continue;
                text.setSpan(new ImageClickSpan(((ImageDrawable) d).holder.getPosition()),
                        text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int s = text.getSpanStart(span), e = text.getSpanEnd(span), f = text.getSpanFlags(span);
                text.removeSpan(span);
                text.setSpan(new LinkSpan(span.getURL()), s, e, f);
            }
            tv.setMovementMethod(new ClickMovement());
        }
        tv.setText(text);

        if (config.noImage) {
            if (config.callback != null) config.callback.done(false);
            return;
        }
        pending = drawables.size();
        if (pending == 0) {
            if (config.callback != null) config.callback.done(true);
            return;
        }
        for (ImageDrawable d : new ArrayList<>(drawables)) load(d);
    }

    private static int parseSize(String value, int fallback) {
        String v = value.replace("\"", "").replace("'", "").trim().toLowerCase();
        if (v.endsWith("px")) v = v.substring(0, v.length() - 2);
        try {
            int n = Integer.parseInt(v);
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private int maxWidth() {
        int pad = textView.getPaddingLeft() + textView.getPaddingRight();
        int w = textView.getWidth() - pad;
        if (w <= 0) w = textView.getResources().getDisplayMetrics().widthPixels - pad;
        return Math.max(1, w);
    }

    private void load(final ImageDrawable d) {
        final String source = d.holder.getSource();
        RequestBuilder<Drawable> request = Glide.with(appContext).load(source);
        if (config.cacheType == CacheType.all) {
            request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (cleared) return;
                if (debugMode) Log.d(TAG, "loaded " + source);
                placeImage(d, resource);
                finishOne();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed image keeps its place holder, because no error image is drawn here,
                // unlike RichText, whose errorImage getter supplies one.
                if (cleared) return;
                if (debugMode) Log.d(TAG, "failed " + source);
                finishOne();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                d.setImage(null);
            }
        };
        targets.add(target);
        request.into(target);
    }

    private void placeImage(ImageDrawable d, Drawable image) {
        int max = maxWidth();
        int iw = image.getIntrinsicWidth(), ih = image.getIntrinsicHeight();
        if (iw <= 0 || ih <= 0) {
            iw = max;
            ih = max / 2;
        }
        int w = d.holder.getWidth(), h = d.holder.getHeight();
        int bw = w == ImageHolder.MATCH_PARENT ? max : w == ImageHolder.WRAP_CONTENT ? Math.min(iw, max) : Math.min(w, max);
        int bh;
        if (h > 0 && h != ImageHolder.MATCH_PARENT) bh = h;
        else if (config.scaleType == ImageHolder.ScaleType.none) bh = ih;
        else bh = Math.max(1, Math.round(ih * (bw / (float) iw)));
        d.setBounds(0, 0, bw, bh);
        d.setImage(image);
        if (config.cacheType != CacheType.none) putSize(d.holder.getSource(), bw, bh);
        if (image instanceof Animatable && config.autoPlay) ((Animatable) image).start();
        textView.setText(textView.getText());
    }

    private void finishOne() {
        if (--pending == 0 && config.callback != null) config.callback.done(true);
    }

    private void cancel() {
        cleared = true;
        ALL.remove(this);
        for (CustomTarget<Drawable> t : targets) {
            if (appContext != null) Glide.with(appContext).clear(t);
        }
        targets.clear();
        for (ImageDrawable d : drawables) d.setImage(null);
    }

    // ---- size cache (CacheType.layout and all) ----

    private String sizeKey(String source) {
        return source + "@" + maxWidth();
    }

    private int[] cachedSize(String source) {
        if (config.cacheType == CacheType.none || source == null) return null;
        String key = sizeKey(source);
        int[] size = SIZE_CACHE.get(key);
        if (size != null || cacheDir == null) return size;
        File f = new File(cacheDir, md5(key));
        if (!f.isFile()) return null;
        try (InputStream in = new FileInputStream(f)) {
            byte[] b = new byte[64];
            int n = in.read(b);
            String[] parts = new String(b, 0, Math.max(0, n), Charset.forName("UTF-8")).trim().split(",");
            size = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
            SIZE_CACHE.put(key, size);
            return size;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void putSize(String source, int w, int h) {
        if (source == null) return;
        String key = sizeKey(source);
        SIZE_CACHE.put(key, new int[]{w, h});
        if (cacheDir == null) return;
        try (OutputStream out = new FileOutputStream(new File(cacheDir, md5(key)))) {
            out.write((w + "," + h).getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            if (debugMode) Log.d(TAG, "size not cached", e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    // ---- spans ----

    private final class ImageClickSpan extends ClickableSpan {
        final int position;

        ImageClickSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            if (config.imageClick != null) config.imageClick.imageClicked(new ArrayList<>(imageUrls), position);
        }

        boolean onLongClick() {
            return config.imageLongClick != null
                    && config.imageLongClick.imageLongClicked(new ArrayList<>(imageUrls), position);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // an image keeps its look
        }
    }

    private final class LinkSpan extends URLSpan {
        LinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            if (config.urlClick != null && config.urlClick.urlClicked(getURL())) return;
            super.onClick(widget);
        }
    }

    /** LinkMovementMethod that also tells a long press on an image to the long click callback. */
    private static final class ClickMovement extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    && event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                    int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                    int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    ImageClickSpan[] spans = buffer.getSpans(off, off, ImageClickSpan.class);
                    if (spans.length > 0 && spans[0].onLongClick()) return true;
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }

    // ---- the drawable standing for one image ----

    private final class ImageDrawable extends Drawable implements Drawable.Callback {
        final ImageHolder holder;
        Drawable placeholder;
        Drawable image;
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Handler handler = new Handler(Looper.getMainLooper());

        ImageDrawable(ImageHolder holder) {
            this.holder = holder;
            border.setStyle(Paint.Style.STROKE);
        }

        void setImage(Drawable d) {
            if (image != null) {
                if (image instanceof Animatable) ((Animatable) image).stop();
                image.setCallback(null);
            }
            image = d;
            if (d != null) {
                d.setCallback(this);
                placeInner();
            }
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(android.graphics.Rect bounds) {
            placeInner();
        }

        private void placeInner() {
            android.graphics.Rect b = getBounds();
            if (placeholder != null) placeholder.setBounds(b);
            if (image == null) return;
            int iw = image.getIntrinsicWidth(), ih = image.getIntrinsicHeight();
            // Only none, fit_center and fit_xy exist in this stub's ScaleType. RichText's
            // ImageHolder.ScaleType also has others, such as center_crop and fit_auto.
            if (iw <= 0 || ih <= 0 || config.scaleType == ImageHolder.ScaleType.fit_xy) {
                image.setBounds(b);
            } else if (config.scaleType == ImageHolder.ScaleType.fit_center) {
                float s = Math.min(b.width() / (float) iw, b.height() / (float) ih);
                int w = Math.round(iw * s), h = Math.round(ih * s);
                int l = b.left + (b.width() - w) / 2, t = b.top + (b.height() - h) / 2;
                image.setBounds(l, t, l + w, t + h);
            } else {
                int l = b.left + (b.width() - iw) / 2, t = b.top + (b.height() - ih) / 2;
                image.setBounds(l, t, l + iw, t + ih);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Drawable d = image != null ? image : placeholder;
            if (d != null) {
                canvas.save();
                canvas.clipRect(getBounds());
                d.draw(canvas);
                canvas.restore();
            }
            if (config.showBorder && config.borderSize > 0) {
                border.setColor(config.borderColor);
                border.setStrokeWidth(config.borderSize);
                float half = config.borderSize / 2f;
                RectF r = new RectF(getBounds());
                r.inset(half, half);
                canvas.drawRoundRect(r, config.borderRadius, config.borderRadius, border);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (image != null) image.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (image != null) image.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            if (textView != null) textView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, who, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what, who);
        }
    }
}
