/*
 * Gives IM fragments an open base class that adds nothing to MiSafetyDetectServer.
 */
package com.didi.beatles.im.common

import com.didi.commoninterfacelib.permission.MiSafetyDetectServer

open class IMBaseFragment : MiSafetyDetectServer()
