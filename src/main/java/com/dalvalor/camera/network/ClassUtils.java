package com.dalvalor.camera.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflective look-up of type arguments.
 */
public class ClassUtils {

    /**
     * The class given as the first type argument of iface where impl (or one of its superclasses)
     * implements it, or null when impl does not name one.
     */
    public static Class getGenericClass(Class impl, Class iface) {
        for (Class type = impl; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Type generic : type.getGenericInterfaces()) {
                if (generic instanceof ParameterizedType
                        && ((ParameterizedType) generic).getRawType() == iface) {
                    Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
                    if (argument instanceof Class) {
                        return (Class) argument;
                    }
                    if (argument instanceof ParameterizedType) {
                        return (Class) ((ParameterizedType) argument).getRawType();
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
