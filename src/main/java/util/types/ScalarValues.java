package util.types;

public class ScalarValues {

    /**
     * 是否为基础类型
     * @param o 待判断的对象
     * @return 是则返回 true，否则返回 false
     */
    public static boolean isScalar(Object o) {
        // Boolean, Character and null all return false.
        return (o instanceof String) || (o instanceof Number);
    }
}
