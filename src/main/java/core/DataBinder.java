package core;

/**
 * The data binder a page's DSL declares.
 */
public interface DataBinder
{
}
