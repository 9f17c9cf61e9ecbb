/*
 * Runs a manual passkey test screen that reuses a bottom-dialog layout, relabels its title and two
 * buttons, and connects them to CredentialManagerUtils. One button registers a passkey for a
 * random user ID under the current rpId. The other builds a sign-in request from rpId and a
 * challenge, then starts sign-in. Both flows report their results through PasskeyCallback as long
 * toasts. All three listeners share the rpId variable, so tapping the title before either button
 * changes the relying party that both flows use.
 */
package com.didi.unifylogin.entrance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.didi.unifylogin.R
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import com.didi.unifylogin.utils.passkey.PasskeyCallback
import java.util.UUID

class PassKeyTestActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_sdk_common_bottom_dialog)
        // Generated once per onCreate, so repeated creates within one activity instance use the
        // same user ID, while a recreated activity gets a new one.
        val   userId = UUID.randomUUID().toString()
        val passkeyManager = CredentialManagerUtils(this)
        var rpId = "passkey-test.example"

        findViewById<TextView>(R.id.title).text = "Passkey 测试"
        // 添加点击事件监听器：切换 rpId 并打开“默认打开方式”设置页
        findViewById<TextView>(R.id.title).setOnClickListener {
            rpId = "passkey.example"
            val intent = Intent("android.settings.APP_OPEN_BY_DEFAULT_SETTINGS",
                Uri.parse("package:$packageName"))
            startActivity(intent)
        }


        var assertionBase64Url  = "" /// 可能为空
        findViewById<Button>(R.id.cancel_btn).text = "创建测试PassKey"
        findViewById<Button>(R.id.cancel_btn).setOnClickListener {

            passkeyManager.createPassKey(userId,"test@example.com",rpId,null,null,null,object :PasskeyCallback{
                override fun onFailed(errno: Int, errMsg: String?) {
                        Toast.makeText(this@PassKeyTestActivity,errMsg, Toast.LENGTH_LONG).show()
                }
                override fun onSuccess(assertionResult: String?) {
                    // A null result counts as a failed flow and shows an exception toast here,
                    // rather than going through onFailed.
                    if (assertionResult != null) {
                        "Assertion: $assertionResult"
                        Toast.makeText(this@PassKeyTestActivity,"Create passkey flow finished: $assertionResult", Toast.LENGTH_LONG).show()
                    }else{
                        Toast.makeText(this@PassKeyTestActivity,"Create passkey flow Exception", Toast.LENGTH_LONG).show()
                    }
                }

            })

        }
        findViewById<Button>(R.id.confirm_btn).text = "验证测试PassKey"
        findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            // While assertionBase64Url is empty, as it starts, the challenge comes from
            // passkeyManager.lastChallenge instead.
            val mChallenge = if(TextUtils.isEmpty(assertionBase64Url)) {
                 passkeyManager.lastChallenge
            }else {
                assertionBase64Url
            }

            val GET_AUTHN_REQUEST = passkeyManager.buildPreferredSignInJson(rpId, mChallenge)
            passkeyManager.startPasskeySignIn(GET_AUTHN_REQUEST,object :PasskeyCallback{
                override fun onFailed(errno: Int, errMsg: String?) {
                    Toast.makeText(this@PassKeyTestActivity,errMsg, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(assertionResult: String?) {
                    // Here a null result is reported as canceled or failed.
                    if (assertionResult != null) {
                        "Assertion: $assertionResult"
                        Toast.makeText(this@PassKeyTestActivity, "Sign-in success: $assertionResult", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this@PassKeyTestActivity, "Sign-in canceled or failed", Toast.LENGTH_LONG).show()
                    }
                }

            })
        }

    }

}
