/*
 * A predicate that decides whether one argument of type T passes.
 */
package service.router;

/**
 * 过滤器
 */
public interface Filter<T> {
    boolean filter(T filterArg);
}
