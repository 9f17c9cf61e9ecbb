// Stand-in for the IM SDK's service of a plugin that shows a view over the bottom bar.
package com.didi.beatles.im.protocol.plugin.bottombar;

import android.content.Context;
import android.view.View;

public interface IMBarTopViewPluginService {
    View getBarTopView(Context context);
}
