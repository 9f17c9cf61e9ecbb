// Stand-in for the debug toolkit's page fragment base under its short name.
package com.didichuxing.doraemonkit.kit.core;

import androidx.fragment.app.Fragment;

public class c_2 extends Fragment {
}
