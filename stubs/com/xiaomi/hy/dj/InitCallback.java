// Stand-in for the Xiaomi payment SDK (not served here): how HyDJ.init answers.
package com.xiaomi.hy.dj;

public interface InitCallback {
	void onInitCompleted();

	void onInitFail(String message);
}
