// Stand-in for com.umeng.update.UpdateResponse of the Umeng update SDK (not served): this stand-in never has an update.
package com.umeng.update;

public class UpdateResponse {
}
