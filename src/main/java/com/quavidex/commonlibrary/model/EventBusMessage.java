package com.quavidex.commonlibrary.model;

/**
 * Event bus payload. message names the event; value stays null when the one-argument constructor
 * is used.
 */
public class EventBusMessage {
    public String message;
    public Object value;
    public EventBusMessage(String message){
        this.message = message;
    }
    public EventBusMessage(String message, Object value){
        this.message = message;
        this.value = value;
    }

    @Override
    public String toString() {
        return "EventBusMessage{" +
                "value=" + value +
                ", message='" + message + '\'' +
                '}';
    }
}
