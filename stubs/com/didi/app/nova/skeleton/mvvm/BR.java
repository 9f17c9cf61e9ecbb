// Stands in for the mvvm module's generated data-binding ids: no layout of the app declares a binding variable.
package com.didi.app.nova.skeleton.mvvm;

public class BR {

    public static final int _all = 0;
}
