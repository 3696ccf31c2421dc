/*
 * Checks that UploadEfficiencyRunnable posts a score and logs the answer under its class name. The
 * answer comes from a request that completes on a new thread, so the test polls the log. The
 * current access token is static, so each case sets it first and tearDown clears it.
 */
package com.bralezo.ironcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadEfficiencyRunnableTest {
	/**
	 * The runnable's log lines are read under this tag.
	 */
	private static final String TAG = UploadEfficiencyRunnable.class.getName();

	@After
	public void tearDown() {
		// Clears the static token so later tests start with none.
		AccessToken.setCurrentAccessToken(null);
	}

	/**
	 * The answer arrives on another thread, so this polls up to 100 times at 50 ms each, about
	 * five seconds, until the tag has a line.
	 */
	private String postAndWait() throws InterruptedException {
		new UploadEfficiencyRunnable(42).run();
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag(TAG).isEmpty(); i++) {
			Thread.sleep(50);
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
		assertEquals(1, logs.size());
		// Clears the log so the next call sees only its own line.
		ShadowLog.reset();
		return logs.get(0).msg;
	}

	@Test
	public void postsScoreAndLogsTheAnswer() throws Exception {
		AccessToken.setCurrentAccessToken(new AccessToken("token"));
		String withToken = postAndWait();
		assertTrue(withToken, withToken.startsWith("post score:"));
		assertTrue(withToken, withToken.contains("POST /me/scores"));
		assertTrue(withToken, withToken.contains("score=42"));
		assertTrue(withToken, withToken.contains("error:null"));

		AccessToken.setCurrentAccessToken(null);
		// With no token, the answer carries the no-token error instead of null.
		assertTrue(postAndWait().contains("error:no access token"));
	}
}
