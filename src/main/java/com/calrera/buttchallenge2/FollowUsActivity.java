package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/** FollowUsActivity class shows the follow-us link, which opens the maker's page. */

public class FollowUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.follow_us_layout);
		showLink(findViewById(R.id.followUsLink));
	}

	/* Also used by FollowUsFragment, which shows the same layout. */
	public static void showLink(View link) {
		link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/follow")));
			}
		});
	}
}
