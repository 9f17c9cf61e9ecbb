package reflection;

public class ClassArrays {

    public static final Class<?>[] EMPTY_CLASS_ARRAY = new Class<?>[0];

    /**
     * A null array counts as empty.
     */
    public static boolean isSameLength(Class<?>[] array1, Class<?>[] array2) {
        int length1 = array1 == null ? 0 : array1.length;
        int length2 = array2 == null ? 0 : array2.length;
        return length1 == length2;
    }
}
