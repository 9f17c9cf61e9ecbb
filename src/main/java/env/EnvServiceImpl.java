package env;

import account.AccountInfo2;
import app.bridge.BridgeHost;
import app.dratefen.EnvModelProvider;

/**
 * Answers the Flutter side's getEnvConfig with the environment that BridgeHost was given.
 */
public class EnvServiceImpl implements EnvModelProvider {
    @Override
    public AccountInfo2 getEnvModel() {
        return BridgeHost.INSTANCE.getEnvironment();
    }
}
