// Stand-in for Umeng auto-update com.umeng.update.UmengDownloadListener.
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
