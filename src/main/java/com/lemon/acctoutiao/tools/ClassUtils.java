package com.lemon.acctoutiao.tools;

import java.lang.reflect.Field;

/**
 * Reads a field, private or not, declared by the object's class or any superclass.
 */
public class ClassUtils {

    /**
     * The value of the first field called name, searching from the object's class upwards; null
     * when no class declares it.
     */
    public static Object getFieldValue(Object object, String name) {
        if (object == null) {
            return null;
        }
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
