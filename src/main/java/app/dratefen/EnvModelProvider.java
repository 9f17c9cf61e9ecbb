/*
 * Supplies the AccountInfo2 value that EnvChannelHelper sends back on the env-config channel.
 */
package app.dratefen;

import account.AccountInfo2;

public interface EnvModelProvider {
    AccountInfo2 getEnvModel();
}
