// Stands in for the router library's table entry: the page of a route key, or a service provider with its alias and priority.
package com.didi.drouter.meta;

public class MetaDetail {

    private final Class<?> target;
    private final String alias;
    private final int priority;

    private MetaDetail(Class<?> target, String alias, int priority) {
        this.target = target;
        this.alias = alias;
        this.priority = priority;
    }

    public static MetaDetail route(Class<?> target) {
        return new MetaDetail(target, "", 0);
    }

    public static MetaDetail service(Class<?> provider, String alias, int priority) {
        return new MetaDetail(provider, alias, priority);
    }

    public Class<?> getTargetClass() {
        return target;
    }

    public Class<?> getServiceClass() {
        return target;
    }

    public String getAlias() {
        return alias;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The table's entries carry no filter, so every filter argument matches.
     */
    public boolean isServiceFilterMatch(Object filterArg) {
        return true;
    }

    /**
     * The table's entries ask for no cached instance: each lookup makes a new one.
     */
    public boolean isSingleton() {
        return false;
    }
}
