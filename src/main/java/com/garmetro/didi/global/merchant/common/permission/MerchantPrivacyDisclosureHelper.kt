/*
 * Runs permission requests on devices off the restricted path, showing the
 * UploadDisclosureStrategy disclosure dialog before the system prompt whenever the type has a
 * privacy type. A list of types becomes a PermissionChain that is walked node by node.
 * checkAndRequestElement asks for one type, and onDisclosureResult moves to the next node only on
 * success, so the first false ends the walk. For each type the system state is checked first, and
 * the system request is made only when something is missing. The pendingCallback field ties that
 * request to onRequestPermissionsResult, the only way the system result comes back in.
 */
package com.garmetro.didi.global.merchant.common.permission

import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.didichuxing.sofa.permission.PermissionCallback
import com.didichuxing.sofa.permission.PermissionRequest
import com.didichuxing.sofa.permission.PermissionHelper
import com.didiglobal.privacy.disclosure.PositiveResultReason
import com.didiglobal.privacy.disclosure.PrivacyDisclosureBaseDialog
import com.didiglobal.privacy.disclosure.UploadDisclosureStrategy
import com.didi.global.merchant.foundation.utility.utils.IntentUtils

object MerchantPrivacyDisclosureHelper {
    /**
     * Callback of the system request in flight. It is set just before
     * PermissionHelper.requestPermissions and cleared when the grant or denial arrives. Only one
     * is held, so a request started before the previous one returns replaces it.
     */
    private var pendingCallback: PermissionCallback? = null

    /**
     * 启动时申请基础权限（电话+存储）
     */
    fun requestBasicPermissions(activity: FragmentActivity, onResult: (Boolean) -> Unit) {
        // Example: on API 33 the list is only READ_PHONE_STATE. On API 32 it is READ_PHONE_STATE
        // then EXTERNAL_STORAGE, and storage is asked only after the phone permission has been
        // granted.
        val permissions = mutableListOf<PermissionType>()
        permissions.add(PermissionType.READ_PHONE_STATE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(PermissionType.EXTERNAL_STORAGE)
        }
        requestPermissions(activity, permissions, onResult)
    }

    /**
     * 使用链表按照顺序申请多个权限
     */
    fun requestPermissions(activity: FragmentActivity, permissions: List<PermissionType>, onResult: (Boolean) -> Unit) {
        // The chain keeps the list order. With an empty list head is null, so nothing is requested
        // and onResult is not called.
        val chain = PermissionChain.create(permissions)
        chain.head?.let { checkAndRequestElement(activity, it, onResult) }
    }

    /**
     * 申请单个权限，带隐私告知
     */
    fun checkAndRequestPermission(
        activity: FragmentActivity,
        permissionType: PermissionType,
        onResult: (Boolean) -> Unit,
    ) {
        // A null privacy type (notifications) goes straight to the system check. Any other type
        // hands the disclosure step to UploadDisclosureStrategy, which answers through
        // onPositiveResult or onNegativeResult.
        val privacyType = permissionType.getPrivacyType()
        val permissions = permissionType.getRequiredPermissions()

        if (privacyType == null) {
            realCheckAndRequestPermission(activity, permissionType, onResult)
        } else {
            UploadDisclosureStrategy.getInstance().checkAndShowDisclosure(activity, privacyType, permissions, object : PrivacyDisclosureBaseDialog.Callback {
                override fun onPositiveResult(reason: PositiveResultReason?) {
                    // ALREADY_AGREED skips the disclosure but still checks the system
                    // permission state.
                    if (reason == PositiveResultReason.ALREADY_AGREED) {
                        realCheckAndRequestPermission(activity, permissionType, onResult)
                    } else {
                        realCheckAndRequestPermission(activity, permissionType, onResult)
                    }
                }

                // Declining the disclosure ends with false and no system prompt is shown.
                override fun onNegativeResult() {
                    onResult(false)
                }
            })
        }
    }

    private fun realCheckAndRequestPermission(
        activity: FragmentActivity,
        permissionType: PermissionType,
        onResult: (Boolean) -> Unit,
    ) {
        val permissionNames = permissionType.getRequiredPermissions()
        // Already granted, or nothing required (an empty array, as for notifications below API
        // 33): reports true at once, with no system prompt and pendingCallback left untouched.
        if (PermissionManager.hasPermissions(activity, permissionNames)) {
            onResult(true)
            return
        }

        // Both result paths clear pendingCallback first, so results forwarded later are dropped by
        // onRequestPermissionsResult.
        val permissionCallback = object : PermissionCallback {
            override fun onPermissionGranted() {
                pendingCallback = null
                onResult(true)
            }

            override fun onPermissionDenied(permissions: Array<String>) {
                pendingCallback = null
                val message = permissionType.getDisclosureMessage(activity)
                // On denial a guide dialog that cannot be cancelled is shown, and both of its
                // buttons report false. The confirm button also opens the app's settings page, so
                // a grant made there is not reported to this request.
                PermissionManager.openGuideDialog(
                    activity,
                    message,
                    onConfirm = {
                        onResult(false)
                        IntentUtils.openAppDetailSettings(activity)
                    },
                    onCancel = { onResult(false) },
                )
            }

            override fun onShowPermissionExplanation(request: PermissionRequest<*>): Boolean = false
        }

        // Stored before the request so that onRequestPermissionsResult can forward the system
        // result to this callback.
        pendingCallback = permissionCallback
        PermissionHelper.requestPermissions(activity, permissionCallback, *permissionNames)
    }

    private fun checkAndRequestElement(
        activity: FragmentActivity,
        permissionElement: PermissionNode,
        onResult: (Boolean) -> Unit,
    ) {
        // Nodes come from PermissionChain.create, which passes a type to every node. A node
        // without a type throws here.
        val permissionType = permissionElement.type!!
        checkAndRequestPermission(activity, permissionType, { result ->
            onDisclosureResult(permissionElement, activity, onResult, result)
        })
    }

    private fun onDisclosureResult(
        permissionElement: PermissionNode,
        activity: FragmentActivity,
        onResult: (Boolean) -> Unit,
        result: Boolean,
    ) {
        // Recurses through the callbacks: each success starts the next node. A chain of n types
        // ends with true only after n successes, and after the first false the remaining nodes are
        // never asked.
        if (result) {
            val nextElement = permissionElement.next
            if (nextElement != null) {
                checkAndRequestElement(activity, nextElement, onResult)
            } else {
                onResult(true)
            }
        } else {
            onResult(false)
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Forwards only while a request is pending and ignores results that arrive with no pending
        // callback. The toList().toTypedArray() copy turns the out-projected array into an
        // Array<String>.
        pendingCallback?.let {
            PermissionHelper.onRequestPermissionsResult(activity, it, requestCode, permissions.toList().toTypedArray(), grantResults)
        }
    }
}
