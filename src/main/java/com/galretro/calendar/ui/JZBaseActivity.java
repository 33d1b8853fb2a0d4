/*
 * Base class for the app's activities: it hides the title bar, wires optional close and share
 * views, and reports resume and pause to StatService. It also wraps common intent, result and user
 * helpers around App.
 */
package com.galretro.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.Snapshot;

public class JZBaseActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so subclasses call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	public void addCloseListner(){
		View close = findViewById(R.id.close);
		// Layouts without a close view are skipped silently.
		if (close != null){
			close.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}				
			});
		}
	}
	
	public void addShareListener(){
		View hitBar = findViewById(R.id.share);
		if (hitBar != null)
			hitBar.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {	
					onShare();	
				}
			});
	}
	
	protected void onShare(){
		// Saves the current screen image first, then opens ShareActivity.
		Snapshot.GetandSaveCurrentImage(this);  
        startActivity(new Intent(this, ShareActivity.class));  
	}
	
	public User getUser_2() {
		return App.self().getUser();
	}
	
	public void setUser(String user) throws Exception{
		App.self().setUser(user);
	}
	
	public void startActivityAndFinish(Class<?> activity){
		startActivity(new Intent(this, activity));
		finish();
	}
	
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id){
		return (T)this.findViewById(id);
	}
	
	public void setResultAndFinish(int reultCode , Intent intent){
		setResult(reultCode, intent);
		finish();
	}

	public int getScaleWidth(float scale){
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Returns a fraction of the screen width in pixels, truncated: 1080 px × 0.15 = 162.
		int width = (int)(displayMetrics.widthPixels * scale);
		return width;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start; a layout without a share view is left as it is.
		addShareListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so each visible period is reported.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void toast(int text){
		Toast.makeText(this,text,Toast.LENGTH_LONG).show();
	}
	
}
