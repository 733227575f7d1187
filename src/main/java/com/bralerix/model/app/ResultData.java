package com.bralerix.model.app;

/** The content server's answer: errorCode 0 and the data, or an error code and message. */
public final class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
}
