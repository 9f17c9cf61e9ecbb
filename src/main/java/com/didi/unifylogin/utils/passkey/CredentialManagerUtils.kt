/*
 * Wraps the AndroidX Credential Manager to decide whether passkeys may be offered, to register a
 * passkey and to sign in with one, reporting results through callbacks. Availability first checks
 * two remote switches, then probes the system with a throwaway get request and classifies the
 * outcome. Registration builds a WebAuthn creation JSON with Gson from the caller's user data,
 * remembers the challenge it used in lastChallenge, and passes the JSON to createCredential.
 * Sign-in sends caller-supplied request JSON to getCredential. Each async entry point launches a
 * coroutine and maps exceptions to status codes: 1 for cancellation, 2 for an existing passkey, -1
 * otherwise.
 */
package com.didi.unifylogin.utils.passkey

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.didi.unifylogin.base.net.pojo.response.CreatePasskeyRequest
import com.didi.unifylogin.listener.LoginListeners
import com.google.gson.Gson
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CredentialManagerUtils(private val context: Context) {

    /**
     * Written on every registration by buildCreatePasskeyJson with the challenge actually placed
     * in the request, whether the caller's or a generated one; it stays empty until the first
     * registration JSON is built.
     */
    var lastChallenge: String = ""
    /**
     * Bound to the Context passed in, which is also used as the UI context for every create and
     * get call.
     */
    private val credentialManager: CredentialManager = CredentialManager.create(context)
    private val className = CredentialManagerUtils::class.java.name


    /**
     * API 28 (Android 9) or newer; below this the system probe returns false without calling the
     * manager.
     */
    fun isAndroidVersionSupported(): Boolean {
        val androidVersion = Build.VERSION.SDK_INT
        return androidVersion >= Build.VERSION_CODES.P
    }

    /**
     * 1. 判断是否 Android 9 以上
     * 2. 判断是否有 PASSKEY 地接口
     * 是否可用 Passkey
     */
    fun isPasskeyAvailable(ottListener: LoginListeners.OttListener<Boolean>) {
        // The listener gets false synchronously when both the toggle and the experiment are off;
        // otherwise the answer arrives later from a coroutine, so callers must not assume it is
        // delivered before this method returns.
        val isApolloEnabled = com.didichuxing.apollo.sdk.ApolloToggles.get("ibt_passport_passkey_login_switch").allow()
        val isExperimentEnabled = isPasskeyExperimentEnabled()
        if (!isApolloEnabled && !isExperimentEnabled) {
            ottListener.onSuccess(false)
            return
        }
        isPasskeyAvailableBySystem(ottListener)
    }

    private fun isPasskeyAvailableBySystem(ottListener: LoginListeners.OttListener<Boolean>) {
        // In a LifecycleOwner the probe runs in its lifecycleScope, on the main dispatcher, and is
        // cancelled with the owner; any other Context falls back to GlobalScope with its default
        // dispatcher, so the callback thread differs between the two cases.
        val lifecycleScope =
            if (context is LifecycleOwner) context.lifecycleScope else GlobalScope
        lifecycleScope.launch {
            val isPasskeyAvailable = checkPasskeySystemSupport()
            ottListener.onSuccess(isPasskeyAvailable)
        }
    }

    // 兼容双切方案
    private fun isPasskeyExperimentEnabled(): Boolean {
        val expName = "login_passkey_access"
        val expP = "param_1"
        // The parameter defaults to "0", so a missing experiment or parameter counts as disabled;
        // only the exact string "2" enables it.
        val experiment = com.didichuxing.apollo.sdk.ApolloToggles.get(expName).experiment.getParam(expP, "0")
        val isPasskeySwitch = "2" == experiment
        return isPasskeySwitch
    }

    /**
     * 设备支持 Passkey
     * 检查系统是否支持Passkey（独立于后台接口）
     */
    private suspend fun checkPasskeySystemSupport(): Boolean {
        if (!isAndroidVersionSupported()) {
            return false
        }
        return try {
            // Sends a get request built from a fresh challenge and a fixed allowCredentials entry;
            // the response is discarded and only whether and how the call fails decides the
            // result.
            val challenge = generateChallenge()
            val rpId = "login.example" // 根据实际情况修改
            val signInRequestJson = buildSignInRequestJson(rpId, challenge)
            val getRequest = GetCredentialRequest(
                credentialOptions = listOf(GetPublicKeyCredentialOption(signInRequestJson))
            )
            credentialManager.getCredential(context, getRequest)

            true
        } catch (e: GetCredentialUnsupportedException) {
            e.printStackTrace()
            false
        } catch (e: CreateCredentialUnsupportedException) {
            e.printStackTrace()
            false
        } catch (e: CreateCredentialProviderConfigurationException) {
            e.printStackTrace()
            false
        } catch (e: GetCredentialProviderConfigurationException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Challenge and domain are interpolated into the JSON text as given, so they must not contain
     * characters that need JSON escaping; the timeout of 60000 ms is one minute.
     */
    fun buildSignInRequestJson(domain: String, challenge: String): String =
        """
    {
        "challenge": "$challenge",
        "rpId": "$domain",
        "allowCredentials": [{
            "type": "public-key",
            "id": "invalid-credential-id",
            "transports": ["internal", "hybrid"]
        }],
        "userVerification": "required",
        "timeout": 60000
    }
    """.trimIndent()

    /**
     * 生成自发现登录的请求 JSON
     * @param domain 依赖方（即你的服务端域名）
     * @return JSON 字符串
     */
    fun buildPreferredSignInJson(domain: String, challenge: String): String =
        """
        {
            "challenge": "$challenge",
            "rpId": "$domain",
            "timeout": 1800000,
            "userVerification": "preferred",
            "allowCredentials": []
        }
        """.trimIndent()

    /**
     * 生成随机的 challenge
     */
    private fun generateChallenge(): String {
        // 32 random bytes become 43 URL-safe Base64 characters with no padding or line breaks (256
        // bits divided by 6 bits per character, rounded up).
        val random = SecureRandom()
        val challengeBytes = ByteArray(32)
        random.nextBytes(challengeBytes)
        return Base64.encodeToString(
            challengeBytes,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
    }

    /**
     * Returns immediately; onSuccess receives the registration response JSON, while onFailed gets
     * 1 for cancellation, 2 when the authenticator reports an existing credential or offers no
     * create option, and -1 for a null response or any other error.
     */
    fun createPassKey(userId: String, userName: String, domain: String, challenge: String?, appName: String?, credentialIds: List<String>?, listener: PasskeyCallback) {
        val lifecycleScope =
            if (context is LifecycleOwner) context.lifecycleScope else GlobalScope
        lifecycleScope.launch {
            try {
                val response = createPasskeyAccount(userId, userName, domain, challenge, credentialIds, appName)
                if (response != null) {
                    listener.onSuccess(response)
                } else {
                    listener.onFailed(statusCode = -1, errorMessage = "Create passkey failed")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // java.util.concurrent.CancellationException is also the type of coroutine
                // cancellation, so a cancelled lifecycleScope is reported as status 1; the message
                // prefixes cover providers that report cancellation without the typed exception.
                if (e is CreateCredentialCancellationException || e is CancellationException || e.message?.startsWith(
                        "Cancelled",
                        true
                    ) == true || e.message?.startsWith("User canceled the request", true) == true
                ) {
                    listener.onFailed(statusCode = 1, errorMessage = e.message ?: "Operation cancelled")
                } else if (e is CreatePublicKeyCredentialDomException && e.message?.contains("exists") == true ||
                    e is CreateCredentialNoCreateOptionException
                ) {
                    // A DOM exception lands here only when its message contains "exists"; other
                    // DOM errors fall through to -1.
                    listener.onFailed(statusCode = 2, errorMessage = e.message ?: "Passkey already exists")
                } else {
                    listener.onFailed(statusCode = -1, errorMessage = e.message ?: "Unknown error")
                }
            }
        }
    }

    private suspend fun createPasskeyAccount(userId: String, userName: String, domain: String, challengeString: String?, credentialIds: List<String>?, appName: String? ): String? {
        // A null challenge becomes empty, which makes buildCreatePasskeyJson generate a random one
        // and record it in lastChallenge.
        val challenge = challengeString ?: ""
        val createRequestJson = buildCreatePasskeyJson(
            userId = userId,
            userName = userName,
            challenge = challenge,
            rpId = domain,
            credentialIds = credentialIds,
            appName = appName
        )
        val createRequest = CreatePublicKeyCredentialRequest(
            requestJson = createRequestJson
        )
        // The cast throws ClassCastException for any other response type, which createPassKey
        // reports as status -1.
        val response = credentialManager.createCredential(
            context,
            createRequest
        ) as CreatePublicKeyCredentialResponse
        return response.registrationResponseJson
    }

    /**
     * 构建创建 Passkey 的请求 JSON
     *
     * @param userId 用户唯一标识（如邮箱）
     * @param userName 用户显示名称（如用户名）
     * @param challenge 服务端生成的 Base64 字符串（用于防止重放攻击）
     * @param rpId 注册 Passkey 的依赖域（如 "example.com"）
     * @return JSON 请求字符串
     */
    private fun buildCreatePasskeyJson(
        userId: String,
        userName: String,
        challenge: String = "",
        rpId: String,
        credentialIds: List<String>?,
        appName: String?
    ): String {
        // An empty challenge, whether from the default or from a null passed by
        // createPasskeyAccount, is replaced by a fresh random one.
        val challengeRequest = if (challenge.isNotEmpty()) challenge else generateChallenge()
        lastChallenge = challengeRequest
        var processedUserId = userId

        var excludeCredentials = emptyList<CreatePasskeyRequest.CredentialBean>()
        // Null credentialIds leaves an empty exclude list; each given id becomes one entry so the
        // authenticator can refuse to register again for those credentials.
        credentialIds?.let {
            excludeCredentials =  it.map { CreatePasskeyRequest.CredentialBean(it) }
        }

        if (userId.contains("@")) {
            val userIdBytes = userId.toByteArray(Charsets.UTF_8)
            processedUserId = Base64.encodeToString(userIdBytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }

        // A null or empty appName falls back to the installed app label, which is itself empty if
        // the lookup fails.
        val rp = CreatePasskeyRequest.Rp(
            name = if (appName.isNullOrEmpty()) getAppName(context) else appName,
            id = rpId,
        )

        val user = CreatePasskeyRequest.User(
            id = processedUserId,
            name = userName,
            displayName = userName,
        )

        // 公钥凭证参数
        // The COSE algorithm identifier (e.g., -7 for ECDSA using SHA-256).
        val pubKeyCredParams = listOf(
            CreatePasskeyRequest.PubKeyCredParams(alg = -7, type = "public-key"), // ES256
            CreatePasskeyRequest.PubKeyCredParams(alg = -257, type = "public-key") // RSA
        )

        // 构建认证器选择标准
        val authenticatorSelection = CreatePasskeyRequest.AuthenticatorSelection(
            authenticatorAttachment = "platform", // 仅使用设备内置认证器
            requireResidentKey = true, // 必须创建可 发现 的凭证
            userVerification = "required", // 必须要求用户验证（如生物识别）
            residentKey = "preferred" // 优先创建可 发现 的凭证
        )

        // The timeout is 30 × 60 × 1000 = 1,800,000 ms, the same value buildPreferredSignInJson
        // uses.
        val request = CreatePasskeyRequest(
            challenge = challengeRequest,
            rp = rp,
            user = user,
            pubKeyCredParams = pubKeyCredParams,
            timeout = 30 * 60 * 1000L, // 30 分钟
            excludeCredentials = excludeCredentials,
            authenticatorSelection = authenticatorSelection
        )


        // A new Gson instance per call; the resulting string becomes the requestJson of
        // CreatePublicKeyCredentialRequest.
        return Gson().toJson(request)
    }

    fun getAppName(context: Context): String {
        return try {
            val packageManager = context.packageManager
            // Flags of 0 request no extra metadata; any exception, such as the package not being
            // found, is printed and yields an empty name.
            val appInfo = packageManager.getApplicationInfo(context.packageName, 0)
            packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The request JSON is passed through unmodified, for example one from
     * buildPreferredSignInJson; unlike createPassKey there is no status 2 branch, so every error
     * other than a cancellation is -1.
     */
    fun startPasskeySignIn(cachedSignInRequestJson: String, listener: PasskeyCallback) {
        val lifecycleScope =
            if (context is LifecycleOwner) context.lifecycleScope else GlobalScope
        lifecycleScope.launch {
            try {
                val response = signInWithPasskey(cachedSignInRequestJson)
                if (response != null) {
                    listener.onSuccess(response)
                } else {
                    listener.onFailed(statusCode = -1, errorMessage = "Sign in with passkey failed")
                }
            } catch (e: Exception) {
                if (e is GetCredentialCancellationException || e is CancellationException || e.message?.startsWith(
                        "Cancelled",
                        true
                    ) == true || e.message?.startsWith("User canceled the request", true) == true
                ) {
                    listener.onFailed(statusCode = 1, errorMessage = e.message ?: "Operation cancelled")
                } else {
                    listener.onFailed(statusCode = -1, errorMessage = e.message ?: "Unknown error")
                }
            }
        }
    }

    private suspend fun signInWithPasskey(cachedSignInRequestJson: String): String? {
        val getRequest = GetCredentialRequest(
            credentialOptions = listOf(GetPublicKeyCredentialOption(cachedSignInRequestJson))
        )
        val response = credentialManager.getCredential(context, getRequest)
        // For a passkey credential the assertion JSON from authenticationResponseJson is returned;
        // any other credential type yields its toString, which the caller still receives through
        // onSuccess.
        return if (response is GetCredentialResponse) {
            (response.credential as? PublicKeyCredential)?.authenticationResponseJson ?: response.credential.toString()
        } else {
            response.toString()
        }
    }
}
