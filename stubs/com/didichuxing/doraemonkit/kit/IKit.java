// Stand-in for the debug toolkit's tool type; getCategory is the tool's category.
package com.didichuxing.doraemonkit.kit;

public interface IKit {
    int getCategory();
}
