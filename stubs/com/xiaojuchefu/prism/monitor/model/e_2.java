// Stand-in for the view monitoring SDK's event model: the app only hands instances through.
package com.xiaojuchefu.prism.monitor.model;

public class e_2 {
}
