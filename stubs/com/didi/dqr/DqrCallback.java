// Stand-in for the QR scanning SDK's scan listener: the app only hands it through the scan steps.
package com.didi.dqr;

public interface DqrCallback {
}
