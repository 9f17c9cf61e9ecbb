// Stand-in for the view monitoring SDK's view model: the app only hands instances through.
package com.xiaojuchefu.prism.monitor.model;

public class ViewModel {
}
