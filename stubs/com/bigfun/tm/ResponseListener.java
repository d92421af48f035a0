/* Stand-in for the BigFun pay SDK's listener (see BigFunSDK). */
package com.bigfun.tm;

public interface ResponseListener {
    void onSuccess();

    void onFail(String msg);
}
