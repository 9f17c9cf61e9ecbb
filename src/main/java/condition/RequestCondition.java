package condition;

/**
 * 请求返回时判断结果是否仍然需要
 */
public interface RequestCondition {
    boolean isValid();
}
