/*
 * Lets a tester pick the dev, pre or online environment and edit its onboarding and
 * continue-onboarding URLs. mCurrentEnvironment is the shared state. onCreate loads it from
 * EnvironmentRepo, and the radio listener replaces it. refreshUrlFields copies its URLs into the
 * text fields, and the submit button writes the trimmed field text back and saves it.
 */
package com.garmetro.didi.global.merchant.business.onboard

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.didi.global.merchant.foundation.ability.env.Environment
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

class MerchantOnBoardEnvSettingActivity : FragmentActivity() {

    private val environmentRepo = RepoFactory.getRepo(EnvironmentRepo::class.java)

    private lateinit var mCurrentEnvironment: Environment

    private lateinit var mRgEnv: RadioGroup

    private lateinit var mRbDev: RadioButton

    private lateinit var mRbPre: RadioButton

    private lateinit var mRbOnline: RadioButton

    private lateinit var onboardUrlLabel: GOTextView

    private lateinit var mEtMerchantOnBoardUrl: EditText

    private lateinit var onboardContinueUrlLabel: GOTextView

    private lateinit var mEtMerchantOnBoardContinueUrl: EditText

    private lateinit var mBtnSubmit: GOButton

    private fun initView() {
        mRgEnv = findViewById(R.id.merchant_rg_env)
        mRbDev = findViewById(R.id.merchant_rb_dev)
        mRbPre = findViewById(R.id.merchant_rb_pre)
        mRbOnline = findViewById(R.id.merchant_rb_online)
        onboardUrlLabel = findViewById(R.id.merchant_rtv_onboard_url)
        mEtMerchantOnBoardUrl = findViewById(R.id.merchant_et_onboard_url)
        onboardContinueUrlLabel = findViewById(R.id.merchant_rtv_onboard_continue_url)
        mEtMerchantOnBoardContinueUrl = findViewById(R.id.merchant_et_onboard_continue_url)
        mBtnSubmit = findViewById(R.id.merchant_btn_onboard_setting_submit)
        // The radio button is checked before the change listener is attached, so this first
        // selection neither replaces mCurrentEnvironment nor refreshes the fields. Any name other
        // than pre or online shows Dev as checked.
        when (environmentRepo.getCurrentEnvName()) {
            "pre" -> mRbPre.isChecked = true
            "online" -> mRbOnline.isChecked = true
            else -> mRbDev.isChecked = true
        }
        // Switching environment reloads both fields from the newly chosen one, so unsaved edits
        // made for the previous environment are discarded.
        mRgEnv.setOnCheckedChangeListener { group, checkedId ->
            mCurrentEnvironment = when (checkedId) {
                mRbDev.id -> environmentRepo.getEnvironment("dev")
                mRbPre.id -> environmentRepo.getEnvironment("pre")
                else -> environmentRepo.getEnvironment("online")
            }
            refreshUrlFields()
        }
        mBtnSubmit.setOnClickListener {
            // Trimming drops leading and trailing whitespace; for example, pasted text ending in a
            // newline is stored without it.
            mCurrentEnvironment.merchantOnboardUrl = mEtMerchantOnBoardUrl.text.trim().toString()
            mCurrentEnvironment.merchantOnboardContinueUrl = mEtMerchantOnBoardContinueUrl.text.trim().toString()
            environmentRepo.saveEnvironment(mCurrentEnvironment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initView so refreshUrlFields and the submit handler have an environment even
        // if the user never touches the radio group.
        mCurrentEnvironment = environmentRepo.getCurrentEnvironment()
        setContentView(R.layout.merchant_activity_onboard_env_setting)
        initView()
        refreshUrlFields()
    }

    fun refreshUrlFields() {
        mEtMerchantOnBoardUrl.setText(mCurrentEnvironment.merchantOnboardUrl)
        mEtMerchantOnBoardContinueUrl.setText(mCurrentEnvironment.merchantOnboardContinueUrl)
    }

}
