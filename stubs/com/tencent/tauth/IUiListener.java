// Stand-in for com.tencent.tauth.IUiListener (QQ sign-in SDK, not served): the answer to a QQ
// sign-in or user-info call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
