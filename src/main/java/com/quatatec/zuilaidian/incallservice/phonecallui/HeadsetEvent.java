/*
 * EventBus payload telling whether a wired headset was plugged in or pulled out.
 */
package com.quatatec.zuilaidian.incallservice.phonecallui;

public class HeadsetEvent {
    public boolean connected;

    HeadsetEvent(boolean connected) {
        this.connected = connected;
    }
}
