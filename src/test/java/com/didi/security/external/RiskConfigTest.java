package com.didi.security.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.security.external.config.bean.AlvotiaConfig;
import com.didi.security.external.config.bean.SMConfig;
import com.didichuxing.apollo.sdk.Apollo;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RiskConfigTest {

    private File togglesFile;

    @Before
    public void setUp() {
        togglesFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), Apollo.SETTINGS_FILE);
        togglesFile.delete();
        Apollo.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void riskSdkStartAndVendorTimeoutFollowTheRemoteToggle() throws Exception {
        writeToggles("{\"wsg_vendor_sdk_config\":{\"allow\":true,"
                + "\"params\":{\"alvotia_init\":0,\"newton_config_timeout\":120}}}");

        SdkConfig config = new SdkConfig();

        assertFalse(config.isAlvotiaInit());
        assertEquals(120, config.getInt("newton_config_timeout", 300));
    }

    @Test
    public void withoutTheToggleTheRiskSdkStartsAndDefaultsApply() {
        SdkConfig config = new SdkConfig();

        assertTrue(config.isAlvotiaInit());
        assertEquals(300, config.getInt("newton_config_timeout", 300));
    }

    @Test
    public void aDisallowedToggleKeepsTheDefaults() throws Exception {
        writeToggles("{\"wsg_vendor_sdk_config\":{\"allow\":false,\"params\":{\"alvotia_init\":0}}}");

        assertTrue(new SdkConfig().isAlvotiaInit());
    }

    @Test
    public void vendorConfigIsSplitPerVendorAndUnknownKeysAreSkipped() throws Exception {
        HashMap<String, BaseConfig> configs = ConfigParser.parseConfigs(new JSONArray(
                "[{\"alvotia_accountId\":\"acc-1\",\"alvotia_init\":\"true\",\"sm_prehot\":\"true\","
                        + "\"other_init\":\"true\",\"noseparator\":\"1\"},{\"sm_prehot\":\"false\"}]"));

        assertEquals(2, configs.size());
        AlvotiaConfig alvotia = (AlvotiaConfig) configs.get("alvotia");
        assertEquals("acc-1", alvotia.getAccountId());
        assertTrue(alvotia.needInit());
        SMConfig shumei = (SMConfig) configs.get("sm");
        assertTrue(shumei.needPreHot());
    }

    @Test
    public void anEmptyVendorConfigGivesNothing() throws Exception {
        assertNull(ConfigParser.parseConfigs(new JSONArray("[]")));
        assertNull(ConfigParser.parseConfigs(new JSONArray("[{\"other_init\":\"true\"}]")));
    }

    private void writeToggles(String json) throws Exception {
        Files.write(togglesFile.toPath(), json.getBytes(StandardCharsets.UTF_8));
        togglesFile.setLastModified(System.currentTimeMillis() + 1000);
    }
}
