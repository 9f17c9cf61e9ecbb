// Stand-in for the QR scanning SDK's scan settings: the app only hands them through the scan steps.
package com.didi.dqr;

public class DqrConfig {
}
