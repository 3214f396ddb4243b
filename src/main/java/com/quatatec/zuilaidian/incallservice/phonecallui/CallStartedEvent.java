/*
 * Empty marker posted on the EventBus each time a call is marked connected.
 */
package com.quatatec.zuilaidian.incallservice.phonecallui;

public class CallStartedEvent {
    public CallStartedEvent(){

    }
}
