// Stand-in for Umeng auto-update com.umeng.update.UpdateResponse: an opaque update description.
package com.umeng.update;

public class UpdateResponse {
}
