/*
 * Defines a result callback with two outcomes: success with an untyped payload that callers must
 * cast, or failure with an error message.
 */
package com.alnovia.application.mvp.model;

public interface GeneralListener {

     void success(Object obj);
     void failed(String error);

}
