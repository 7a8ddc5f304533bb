package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Drops references that system singletons keep to a finished activity, so it can be collected.
 * Every step is best effort: a field a system version does not have is skipped.
 */
public class CleanLeakUtils {

    /**
     * InputMethodManager keeps the last focused views of the window.
     */
    public static void fixInputMethodManagerLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] names = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : names) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Huawei's GestureBoostManager keeps the last context in a static field.
     */
    public static void fixHuaWeiMemoryLeak(Activity activity) {
        try {
            Class<?> c = Class.forName("android.gestureboost.GestureBoostManager");
            Field instanceField = c.getDeclaredField("sGestureBoostManager");
            instanceField.setAccessible(true);
            Object manager = instanceField.get(null);
            Field contextField = c.getDeclaredField("mContext");
            contextField.setAccessible(true);
            if (manager != null && contextField.get(manager) == activity) {
                contextField.set(manager, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * TextLine keeps recently laid out text, with its spans, in a static cache.
     */
    public static void fixTextLineCacheLeak() {
        try {
            Class<?> c = Class.forName("android.text.TextLine");
            Field cacheField = c.getDeclaredField("sCached");
            cacheField.setAccessible(true);
            Object cache = cacheField.get(null);
            if (cache instanceof Object[]) {
                Object[] array = (Object[]) cache;
                synchronized (cache) {
                    for (int i = 0; i < array.length; i++) {
                        array[i] = null;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
