/*
 * Plain holder for a user id, exception texts and device info.
 */
package com.ixnonex.frogoapp.data.models;

public class ErrorLog {

    public int user_id;
    public String exception_message;
    public String exception_trace;
    public String device_info;

}
