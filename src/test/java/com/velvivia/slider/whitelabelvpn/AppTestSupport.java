package com.velvivia.slider.whitelabelvpn;

import java.lang.reflect.Field;

/**
 * Reads what the app component put into an object: the value of its field of the given type.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static <T> T dependency(Object owner, Class<T> type) throws IllegalAccessException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    return type.cast(field.get(owner));
                }
            }
        }
        throw new AssertionError(owner.getClass().getSimpleName() + " has no " + type.getSimpleName());
    }
}
