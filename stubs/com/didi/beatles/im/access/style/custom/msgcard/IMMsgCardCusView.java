// Stand-in for the IM SDK's custom card view a business may put in place of a message card.
package com.didi.beatles.im.access.style.custom.msgcard;

import android.content.Context;
import android.view.View;

import com.didi.beatles.im.module.entity.IMMessage;

public abstract class IMMsgCardCusView {
    public abstract View onCreateView(Context context, IMMessage message);
}
