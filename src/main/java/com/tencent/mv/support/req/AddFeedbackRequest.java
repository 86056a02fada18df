/*
 * Declares a network request whose superclass constructor gets the fixed names "AddFeedback" and
 * "Report".
 */
package com.tencent.mv.support.req;

import com.tencent.mv.protocol.request.TinNetworkRequest;

public class AddFeedbackRequest extends TinNetworkRequest {

    public AddFeedbackRequest(String check, String content, String extra) {
        super("AddFeedback", "Report");
    }

}
