// Stand-in for the IM SDK's event that asks the chat page to send a place.
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMAddress;

public class IMSendAddressEvent {
    private final IMAddress address;

    public IMSendAddressEvent(IMAddress address) {
        this.address = address;
    }

    public IMAddress getAddress() {
        return address;
    }
}
