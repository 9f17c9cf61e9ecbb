/*
 * A label and value pair with no behaviour of its own.
 */
package shopcheck;

import android.annotation.SuppressLint;

@SuppressLint("MemberName")
public class TextItem implements BaseAudioPlayer {
    public String label;    //描述
    public String value;    //值
}
