/*
 * A service called with any arguments that returns any result, and gets init.
 */
package service.router;

public interface ServiceInvoker extends Initializable {
    Object invoke(Object... params);
}
