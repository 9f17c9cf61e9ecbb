/*
 * Provides reflection helpers: lookup tables between primitive and wrapper classes, assignability
 * checks with optional boxing and primitive widening, and a numeric cost for how far given types
 * lie from declared ones. compareMatchCost sums per-position costs through getParamsDistance,
 * which calls getInheritanceDistance, and that hands primitive declared types on to
 * getPrimitiveDistance. isApplicable checks each position through isAssignableWithBoxing, which
 * converts with toWrapperType and toPrimitiveType. findField and makeAccessible handle field
 * lookup and access.
 */
package reflection;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ReflectionUtils {


    /**
     * A member whose modifiers have none of these bits set is package-private, as isPackagePrivate
     * tests.
     */
    public static final int MODIFIER_MASK = Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE;
    // Primitive types in widening order
    public static final Class<?>[] PRIMITIVE_TYPES = {byte.class, short.class, char.class, int.class, long.class, float.class, double.class};
    /**
     * Filled in the static block below; it also maps void.class to itself.
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
    /**
     * The reverse of PRIMITIVE_TO_WRAPPER, limited to the eight real wrappers.
     */
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        PRIMITIVE_TO_WRAPPER = new HashMap<Class<?>, Class<?>>();
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        // toWrapperType returns void.class for void, because void.class reports itself as
        // primitive.
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);

        WRAPPER_TO_PRIMITIVE = new HashMap<Class<?>, Class<?>>();
        for (Class<?> key : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> value = PRIMITIVE_TO_WRAPPER.get(key);
            // Skips the void self-mapping, so void.class is not a key here and
            // toPrimitiveType(void.class) returns null.
            if (!key.equals(value)) {
                WRAPPER_TO_PRIMITIVE.put(value, key);
            }
        }
    }

    /**
     * Returns -1 when the first candidate is closer. Example: expected {Integer} against {int}
     * costs 0.1 (unboxing only), and against {Object} costs 2 (Integer to Number to Object), so
     * the result is -1.
     */
    public static int compareMatchCost(Class<?>[] constructor1ParamTypes, Class<?>[] constructor2ParamTypes, Class<?>[] expectedParamTypes) {
        float costOfFirstClass = getParamsDistance(expectedParamTypes, constructor1ParamTypes);
        float costOfSecondClass = getParamsDistance(expectedParamTypes, constructor2ParamTypes);
        return costOfFirstClass < costOfSecondClass ? -1 : costOfSecondClass < costOfFirstClass ? 1 : 0;
    }

    /**
     * The loop runs over the given types, so the declared array must be at least as long as the
     * given one.
     */
    public static float getParamsDistance(Class<?>[] parameterTypes, Class<?>[] constructorParameterTypes) {
        float distance = 0.0F;

        for (int i = 0; i < parameterTypes.length; ++i) {
            distance += getInheritanceDistance(parameterTypes[i], constructorParameterTypes[i]);
        }

        return distance;
    }

    /**
     * parent is the given type and child the declared one. Each superclass step costs 1. An
     * interface child adds 0.25 and stops once child.isAssignableFrom(parent) holds, which for
     * ArrayList happens at once: ArrayList against List costs 0.25. Running off the hierarchy adds
     * 1.5: String against Integer costs 2 + 1.5 = 3.5. A null parent against a reference child
     * costs 1.5.
     */
    public static float getInheritanceDistance(Class<?> parent, Class<?> child) {
        if (child.isPrimitive()) {
            return getPrimitiveDistance(parent, child);
        } else {
            float distance;
            // Walks up the superclasses of the given type, adding 1 per step, until it reaches the
            // declared class or runs past Object.
            for (distance = 0.0F; parent != null && !child.equals(parent); parent = parent.getSuperclass()) {
                if (child.isInterface() && isAssignable(parent, child)) {
                    distance += 0.25F;
                    break;
                }

                ++distance;
            }

            if (parent == null) {
                distance += 1.5F;
            }

            return distance;
        }
    }

    /**
     * Each step along the widening order of PRIMITIVE_TYPES costs 0.1, and a wrapper first costs
     * 0.1 to unbox. Example: byte against int moves byte to short to char, then stops at int, for
     * about 0.3.
     */
    public static float getPrimitiveDistance(Class<?> parent, Class<?> child) {
        float distance = 0.0F;
        Class<?>[] primitives;
        if (!parent.isPrimitive()) {
            parent = toPrimitiveType(parent);
            distance += 0.1F;
            primitives = PRIMITIVE_TYPES;
        } else {
            primitives = PRIMITIVE_TYPES;
        }

        // A type missing from PRIMITIVE_TYPES, such as boolean, never matches, so it adds nothing
        // here.
        for (int i = 0; i < primitives.length && parent != child; ++i) {
            if (parent == primitives[i]) {
                distance += 0.1F;
                if (i < primitives.length - 1) {
                    parent = primitives[i + 1];
                }
            }
        }

        return distance;
    }

    public static boolean isPackagePrivate(int modifier) {
        return (modifier & MODIFIER_MASK) == 0;
    }

    public static Class<?> toPrimitiveType(Class<?> clazz) {
        return WRAPPER_TO_PRIMITIVE.get(clazz);
    }

    public static boolean isApplicable(Class<?>[] argumentTypes,
                                       Class<?>[] parameterTypes,
                                       boolean autoboxing) {
        if (!ClassArrays.isSameLength(argumentTypes, parameterTypes)) {
            return false;
        }
        // Null arrays are replaced only after the length check, so the loop can index both arrays.
        if (null == argumentTypes) {
            argumentTypes = ClassArrays.EMPTY_CLASS_ARRAY;
        }
        if (null == parameterTypes) {
            parameterTypes = ClassArrays.EMPTY_CLASS_ARRAY;

        }
        for (int i = 0; i < argumentTypes.length; i++) {
            if (!isAssignableWithBoxing(argumentTypes[i], parameterTypes[i], autoboxing)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAssignable(Class<?> parameterType, Class<?> argumentType) {
        return isAssignableWithBoxing(parameterType, argumentType, true);
    }

    /**
     * Despite the names, parameterType is the type being assigned and argumentType the target. The
     * result is whether a parameterType value fits an argumentType slot.
     */
    public static boolean isAssignableWithBoxing(Class<?> parameterType, Class<?> argumentType, boolean autoboxing) {
        if (null == argumentType) {
            return false;
        }
        // A null source type, such as from a null value, fits any reference target but no
        // primitive one.
        if (null == parameterType) {
            return !argumentType.isPrimitive();
        }
        if (autoboxing) {
            // Boxes a primitive source for a reference target. Example: int against Number becomes
            // Integer, and the final check passes.
            if (parameterType.isPrimitive() && !argumentType.isPrimitive()) {
                parameterType = toWrapperType(parameterType);
                if (null == parameterType) {
                    return false;
                }
            }
            // Unboxes a wrapper source for a primitive target. Example: Integer against long
            // becomes int, then passes the widening check. A non-wrapper such as String has no
            // primitive, so it yields false.
            if (argumentType.isPrimitive() && !parameterType.isPrimitive()) {
                parameterType = toPrimitiveType(parameterType);
                if (null == parameterType) {
                    return false;
                }
            }
        }
        if (parameterType.equals(argumentType)) {
            return true;
        }
        // Each branch lists the primitive targets that the source type widens to; boolean and
        // double widen to nothing.
        if (parameterType.isPrimitive()) {
            if (!argumentType.isPrimitive()) {
                return false;
            }
            if (int.class.equals(parameterType)) {
                return long.class.equals(argumentType)
                        || float.class.equals(argumentType)
                        || double.class.equals(argumentType);
            }
            if (long.class.equals(parameterType)) {
                return float.class.equals(argumentType)
                        || double.class.equals(argumentType);
            }
            if (boolean.class.equals(parameterType)) {
                return false;
            }
            if (double.class.equals(parameterType)) {
                return false;
            }
            if (float.class.equals(parameterType)) {
                return double.class.equals(argumentType);
            }
            if (char.class.equals(parameterType)) {
                return int.class.equals(argumentType)
                        || long.class.equals(argumentType)
                        || float.class.equals(argumentType)
                        || double.class.equals(argumentType);
            }
            if (short.class.equals(parameterType)) {
                return int.class.equals(argumentType)
                        || long.class.equals(argumentType)
                        || float.class.equals(argumentType)
                        || double.class.equals(argumentType);
            }
            if (byte.class.equals(parameterType)) {
                return short.class.equals(argumentType)
                        || int.class.equals(argumentType)
                        || long.class.equals(argumentType)
                        || float.class.equals(argumentType)
                        || double.class.equals(argumentType);
            }
            return false;
        }
        // Reference case: true when the target is the same as, or a supertype of, the source.
        return argumentType.isAssignableFrom(parameterType);
    }


    public static Class<?> toWrapperType(Class<?> clazz) {
        return ((clazz == null || !clazz.isPrimitive())
                ? clazz
                : PRIMITIVE_TO_WRAPPER.get(clazz));
    }

    public static boolean isPublicMember(Member member) {
        if (member == null) {
            return false;
        }
        int modifier = member.getModifiers();
        // Synthetic members are excluded even when they are public.
        return Modifier.isPublic(modifier) && !member.isSynthetic();
    }

    /**
     * Returns true only when this call changed accessibility. Null or already accessible objects
     * return false, and so does a refused SecurityException.
     */
    public static boolean makeAccessible(AccessibleObject accessibleObject) {
        if ((accessibleObject == null) || accessibleObject.isAccessible()) {
            return false;
        }

        Member member = (Member) accessibleObject;
        // Only a public member of a package-private class is opened; every other member is left
        // unchanged.
        if (!accessibleObject.isAccessible()
                && Modifier.isPublic(member.getModifiers())
                && isPackagePrivate(member.getDeclaringClass().getModifiers())) {
            try {
                accessibleObject.setAccessible(true);
                return true;
            } catch (final SecurityException se) {
                return false;
            }
        }

        return false;
    }

    /**
     * The field of that name on the class or its superclasses; a non-public one only when forceAccess
     * is set, made accessible then. Null when there is none.
     */
    public static Field findField(Class<?> cls, String fieldName, boolean forceAccess) {
        // Searches only the class and its superclasses, so fields declared in interfaces are never
        // found, and a subclass field hides a superclass field with the same name.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                if (!Modifier.isPublic(field.getModifiers())) {
                    // Without forceAccess, a non-public match is skipped and the search goes on,
                    // so a public field with the same name further up can be returned instead.
                    if (!forceAccess) {
                        continue;
                    }
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                // not declared on this class: look at its superclass
            }
        }
        return null;
    }


}
