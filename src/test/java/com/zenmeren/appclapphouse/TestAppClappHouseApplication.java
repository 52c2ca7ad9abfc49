package com.zenmeren.appclapphouse;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The application Robolectric creates in every test (it picks "Test" + the manifest's application class).
 * Robolectric does not create the manifest's content providers; on a device FirebaseInitProvider runs
 * before Application.onCreate, so this does the same before the app starts.
 */
public class TestAppClappHouseApplication extends AppClappHouseApplication {

	@Override
	public void onCreate() {
		Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
		super.onCreate();
	}
}
