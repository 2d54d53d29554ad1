/*
 * Carries an event name plus up to two untyped payloads, set by whichever constructor is called;
 * all fields stay public and mutable.
 */
package com.quavidex.fty.bean;

/**
 * Event bus payload. message names the event; value stays null when the one-argument constructor
 * is used.
 */
public class EventBusMessage {
    public String message;
    public Object value;
    /**
     * Second payload, set only by the three-argument constructor and null otherwise.
     */
    public Object other;
    public EventBusMessage(String message){
        this.message = message;
    }
    public EventBusMessage(String message, Object value){
        this.message = message;
        this.value = value;
    }
    public EventBusMessage(String message, Object value, Object other){
        this.message = message;
        this.value = value;
        this.other = other;
    }

    public Object getValue() {
        return value;
    }

    public Object getOther() {
        return other;
    }

    /**
     * Leaves out other, so two messages differing only in other print identically.
     */
    @Override
    public String toString() {
        return "EventBusMessage{" +
                "value=" + value +
                ", message='" + message + '\'' +
                '}';
    }
}
