/*
 * Generic response envelope carrying code, message, success flag and a typed data payload, kept
 * through shrinking.
 */
package com.belvarex.common.network;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ResultModel<T> implements Serializable {

    public String code;

    public String message;

    public T data;

    public boolean success;


}
