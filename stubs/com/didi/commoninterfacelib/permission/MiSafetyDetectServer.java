// Stands in for the common interface library's permission-aware fragment base (the SDK is absent): a plain fragment.
package com.didi.commoninterfacelib.permission;

import androidx.fragment.app.Fragment;

public class MiSafetyDetectServer extends Fragment {
}
