package hybrid;

/**
 * One entry of a web page's "more" menu: the module and method it calls, with their arguments.
 */
public class SodaHybridRequest {
    public String module;
    public String method;
    public String title;
    public Object args;
}
