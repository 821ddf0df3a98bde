// Stand-in for com.tencent.mm.sdk.constants.ConstantsAPI of the Weixin (WeChat) open SDK (not served):
// the command types of requests and responses.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
