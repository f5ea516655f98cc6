/*
 * Shared string constants for message broadcasts: an extra key, an action name and a log tag.
 */
package com.talsaza.customerengage5_bakerigroup;

public interface Config {
    String TAG = "";
    String EXTRA_MESSAGE = "message";
    String DISPLAY_MESSAGE_ACTION = "com.talsaza.customerengage5.DISPLAY_MESSAGE";

}
