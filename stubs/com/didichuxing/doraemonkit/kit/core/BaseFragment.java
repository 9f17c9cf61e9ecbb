// Stand-in for the debug toolkit's page fragment base: the type of the fragments a kit's startUniversalActivity opens.
package com.didichuxing.doraemonkit.kit.core;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
