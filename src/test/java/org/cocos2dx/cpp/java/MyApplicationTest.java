/*
 * Checks that Robolectric starts the manifest's application class, MyApplication, and that by the
 * time a test runs IAPJniJava holds that very instance as its context.
 */
package org.cocos2dx.cpp.java;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void startsFromTheManifestAndHandsOnItsContext() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		assertSame(app, IAPJniJava.getContext());
	}
}
