/*
 * Holds one mutable type string, given at construction, for use as a message object.
 */
package com.brirator.pzhiboplay.modol;

public class MessageEvent {

    private String TYPE;

    public MessageEvent(String type) {
        this.TYPE = type;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

}
