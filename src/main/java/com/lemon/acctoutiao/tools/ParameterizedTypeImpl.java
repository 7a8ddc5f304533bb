/*
 * Describes List<clz> with no owner type and exactly one type argument, clz. A library that is
 * handed this Type sees a generic List whose element type is clz.
 */
package com.lemon.acctoutiao.tools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * The type List&lt;clz&gt;, so Gson can read a JSON array into a list of a class known only at run
 * time.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> clz;

    public ParameterizedTypeImpl(Class<?> clz) {
        this.clz = clz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    /**
     * Equal to any ParameterizedType whose raw type is List, whose owner is null and whose
     * argument array matches element by element. So another implementation's List<clz> compares
     * equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ParameterizedType
                && List.class.equals(((ParameterizedType) o).getRawType())
                && ((ParameterizedType) o).getOwnerType() == null
                && Arrays.equals(getActualTypeArguments(), ((ParameterizedType) o).getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // Combines the argument array's hash with List's hash, which are the same values equals
        // compares; the null owner adds nothing.
        return Arrays.hashCode(getActualTypeArguments()) ^ List.class.hashCode();
    }
}
