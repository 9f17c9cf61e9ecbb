package core;

/**
 * The view binder a page's DSL declares.
 */
public interface AudioPlayer
{
}
