package com.didi.security.external;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int alvotia_account_id_set = 2131888289;

        public static final int alvotia_account_id_troubleshooting =
                2131888290;

        public static final int alvotia_connectivity_troubleshooting =
                2131888291;

        public static final int alvotia_device_data_sent = 2131888292;

        public static final int alvotia_diagnostic_table_title = 2131888293;

        public static final int alvotia_installation_data_sent_troubleshooting =
                2131888294;

        public static final int alvotia_internet_available = 2131888295;

        public static final int alvotia_location_enabled = 2131888296;

        public static final int alvotia_location_troubleshooting = 2131888297;

        public static final int alvotia_no = 2131888298;

        public static final int alvotia_permissions_granted = 2131888299;

        public static final int alvotia_permissions_troubleshooting =
                2131888300;

        public static final int alvotia_privacy_consent_given = 2131888301;

        public static final int alvotia_privacy_troubleshooting = 2131888302;

        public static final int alvotia_requirements_header = 2131888303;

        public static final int alvotia_status_header = 2131888304;

        public static final int alvotia_troubleshooting_header = 2131888305;

        public static final int alvotia_wifi_enabled = 2131888306;

        public static final int alvotia_wifi_troubleshooting = 2131888307;

        public static final int alvotia_yes = 2131888308;
    }
}
