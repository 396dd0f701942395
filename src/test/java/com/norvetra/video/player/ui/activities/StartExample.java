package com.norvetra.video.player.ui.activities;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import common.*;

/** The start: scans -Dfolder's videos into the media store stand-in, starts the chooser, prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void show() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		AppTest.scan(new File(System.getProperty("folder", ".")));
		VideoChooserActivity activity = AppTest.start();
		for (int i = 0; i < VideoChooserActivity.getAdapter(activity).getCount(); i++) {
			System.out.println((i == activity.getActionBar().getSelectedNavigationIndex() ? "* " : "  ") + ((VideoItem) VideoChooserActivity.getAdapter(activity).getItem(i)).path);
		}
		System.out.println("Videos: " + AppTest.shown(activity));
	}
}
