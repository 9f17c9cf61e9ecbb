// Stand-in for the IM SDK's voice-file store.
package com.didi.beatles.im.common.audio;

import java.io.File;

public final class IMFileHelper {
    private IMFileHelper() {
    }

    public static String getAudioFilePath(String path) {
        return path == null ? null : new File(path).getAbsolutePath();
    }
}
