/*
 * A callback that CallbackManager invokes with the handle being disposed, before that handle
 * leaves its map.
 */
package flutter.callback;

public interface DisposeDelegate {

    void dispose(CallbackHandle handle);

}
