// Stand-in for the QR scanning SDK's scan request: the app only hands it through the scan steps.
package com.didi.dqr;

public class DqrRequest {
}
