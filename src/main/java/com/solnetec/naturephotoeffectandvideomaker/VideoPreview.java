/*
 * Plays the video whose path arrives in the "selvideo" intent extra, with playback controls, and
 * offers back, share and delete buttons. The path is kept in a field so that the share and delete
 * handlers read it when tapped. Pressing back, the back button or a delete all end this screen and
 * open MyCreation.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.File;

public class VideoPreview extends Activity {
	
	Context cn=this;
	VideoView videoView;
	ImageView btnshare,btndelete,btnback;
	String selvideo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_preview);
		init();
		
		// The back button gets an 80 by 80 size from MyUtils.getParams and is centered vertically.
		// Share and delete each get new params of the same size without that rule.
		RelativeLayout.LayoutParams layoutParams = MyUtils.getParams(80,80,cn);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnback.setLayoutParams(layoutParams);
		btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		
		layoutParams = MyUtils.getParams(80,80,cn);
		btnshare.setLayoutParams(layoutParams);
		
		layoutParams = MyUtils.getParams(80,80,cn);
		btndelete.setLayoutParams(layoutParams);
		
		// If the launching intent has no such extra, selvideo is null and the File constructor
		// below throws NullPointerException.
		selvideo=getIntent().getStringExtra("selvideo");
		final String path =selvideo;
		File newfile=new File(path);
		
		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setVideoPath(path);
		videoView.start();
		
		
		btnshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			    try {
			    	  // The file goes out as a file URI in EXTRA_STREAM with a generic video type.
			    	  // Any exception is only logged, so a failed share leaves the screen as it
			    	  // was.
			    	  Intent videoShare = new Intent(Intent.ACTION_SEND);
			    	  videoShare.setType("video/*");
			    	  videoShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selvideo)));                        
			    	  startActivity(Intent.createChooser(videoShare, "Share Video"));
			        } catch(Exception e) {
			      Log.e("Err", e.toString());
			    }
			
				
			}
		});
		
		btndelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteVideo();
			}
		});
		
		
	}
	
	/**
	 * If the file is missing, the tap does nothing. Otherwise the file is removed, a toast is
	 * shown and the screen is left through onBackPressed.
	 */
	private void deleteVideo() {
		File f=new File(selvideo);
		if(f.exists()){
			f.delete();
			MyUtils.Toast(cn, "Video Delete Successfully...");
			onBackPressed();
		}
		
	}
	
	/**
	 * The default back handling runs first, then MyCreation is started and this activity is
	 * finished.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i=new Intent(cn,MyCreation.class);
		startActivity(i);
		finish();
	}
	
	void init() {
		
		videoView=findViewById(R.id.videoView);
		
		btnshare=findViewById(R.id.btnshare);
		btndelete=findViewById(R.id.btndelete);
		btnback=findViewById(R.id.btnback);
	}

}
