// Stand-in for com.umeng.update.UpdateStatus of the Umeng update SDK (not served): the status code of onUpdateReturned
// that this stand-in answers (the app's listener takes 1 as "no update").
package com.umeng.update;

public class UpdateStatus {

    public static final int No = 1;
}
