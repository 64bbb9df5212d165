// Stand-in for the iFLYTEK ad SDK: the error every load answers with, as no ad service is here.
package com.iflytek.voiceads;

public class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }
}
