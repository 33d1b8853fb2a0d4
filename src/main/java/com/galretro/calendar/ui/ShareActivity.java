/*
 * Shows a preview of the saved snapshot and shares it to Sina Weibo or to WeChat, either to the
 * timeline or to a friend. The preview is decoded at reduced size in onCreate, and the Weibo path
 * sends the bitmap that the preview holds. Both WeChat paths instead copy the snapshot file into a
 * temp folder on external storage and pass that path to WeCharApi. Weibo replies come back through
 * onNewIntent to onResponse; WeChat replies go to the handler made for each share, which shows a
 * toast and closes the screen.
 */
package com.galretro.calendar.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talmedor.common.unit.Tool;
import com.galretro.calendar.util.Snapshot;
import com.share.platform.tencent.wechar.WeCharApi;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ShareActivity extends JZBaseActivity implements IWeiboHandler.Response{

	private ImageView mSnapshot;

	// Weibo sdk
	private IWeiboShareAPI mWeibo;
	
	//Wechat sdk
	private WeCharApi mWeixin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		addCloseListner();
		
		// Catching OutOfMemoryError leaves the preview empty instead of crashing; shareToSina then
		// finds no drawable and reports a failure.
		try {
			mSnapshot = (ImageView) findViewById(R.id.preview);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 halves each side of the image, so the bitmap has a quarter of the
			// pixels.
			options.inSampleSize = 2;
			mSnapshot.setImageBitmap(BitmapFactory.decodeFile(Snapshot.getSnapshot(this), options));
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		// The app is registered only when the Weibo client is installed.
		mWeibo = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY", false);
		if (mWeibo.isWeiboAppInstalled()) {
			mWeibo.registerApp();
			
			// When the activity is recreated, the intent may still carry a Weibo reply that needs
			// delivering.
			if (savedInstanceState != null) {
				mWeibo.handleWeiboResponse(getIntent(), this);
			}
		}
		
		findViewById(R.id.sina).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareToSina();
			}
		});
		
		findViewById(R.id.timeline).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareToWechat();
				
			}
		});
		
		findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareToWechatFriend();
				
			}
		});
		
	}
	
	/**
	 * Wraps the preview's bitmap for Weibo; it assumes the drawable is a BitmapDrawable that holds
	 * a bitmap, which shareToSina checks before calling it.
	 */
	private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mSnapshot.getDrawable();
        imageObject.setImageObject(bitmapDrawable.getBitmap());
        return imageObject;
    }

	/**
     * 分享图片
     */
    private void shareToSina() {
    	if (!Tool.IsCanUseSdCard()) {
    		toast(R.string.sdcard_miss);
    		return;
    	}
        BitmapDrawable snapshot = (BitmapDrawable) mSnapshot.getDrawable();
        // This check guards getImageObj, which reads the bitmap without checking it.
        if (snapshot == null || snapshot.getBitmap() == null) {
            Toast.makeText(this, R.string.weibo_share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // 检查微博客户端是否支持 API
        if (mWeibo.isWeiboAppSupportAPI()) {
            WeiboMessage weiboMessage = new WeiboMessage();
            weiboMessage.mediaObject = getImageObj();
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            // The current time gives each request its own transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            mWeibo.sendRequest(request);
            mWeibo.getWeiboAppSupportAPI();
        } else {
            Toast.makeText(this, R.string.weibo_not_support_api_hint, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// mWeibo is set in onCreate, while mWeixin exists only after a WeChat share has started.
    	mWeibo.handleWeiboResponse(intent, this);
    	if (mWeixin != null) {
    		mWeixin.onNewIntent(intent);
    	}
    }
    

	@Override
	public void onResponse(BaseResponse baseResp) {
		
		// 0: ok, 1: cancelled, 2: failed
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, R.string.weibo_share_success, Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, R.string.weibo_share_canceled, Toast.LENGTH_LONG).show();
			break;
		case 2:
			// For an explicit failure, the toast also includes the SDK's error message.
			Toast.makeText(this, 
					getString(R.string.weibo_share_failed) + "Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(this, 
					getString(R.string.weibo_share_failed), 
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Copies the file in chunks of up to 1444 bytes and returns newPath. It returns null if the
	 * source does not exist or any exception is thrown, and the WeChat callers treat that as a
	 * failed share. The output stream is closed before the input stream, each in its own finally
	 * block.
	 */
	public String copyFile(String oldPath, String newPath) {
		try {
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { // 文件存在时
				InputStream inStream = new FileInputStream(oldPath); // 读入原文件
				try {
					FileOutputStream fs = new FileOutputStream(newPath);
					try {
						byte[] buffer = new byte[1444];

						while ((byteread = inStream.read(buffer)) != -1) {
							fs.write(buffer, 0, byteread);
						}
					} finally {
						fs.close();
					}
				} finally {
					inStream.close();
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return newPath;

	}
	
	private void shareToWechat() {
		if (!Tool.IsCanUseSdCard()) {
    		toast(R.string.sdcard_miss);
    		return;
    	}
		String path = Snapshot.getSnapshot(this);
	    
		// Both WeChat paths copy to the same wxshare.png, so each share overwrites the previous
		// copy.
		String from = copyFile(path, getPath("wxshare.png"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The sample size of 4 is only handed on to WeCharApi; nothing is decoded here.
		options.inSampleSize = 4;
		if (from == null) {
			toast(R.string.wx_share_fail);
			return;
		}
		
		mWeixin = new WeCharApi(this, "YOUR_WECHAT_APP_ID", getIntent(), new IWXAPIEventHandler() {
			
			@Override
			public void onResp(BaseResp resp) {
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					toast(R.string.wx_shared);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:  
					toast(R.string.wx_share_canced);
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					toast(R.string.wx_share_fail);
		            break;
				default:
					toast(R.string.wx_share_crash);
					break;
				}
				// The screen closes after any WeChat result, whether it succeeded, was cancelled
				// or failed.
				finish();
			}
			
			@Override
			public void onReq(BaseReq arg0) {
				
			}
		});
		mWeixin.login();
		mWeixin.sendTextAndImage("", from, options, false);
		mWeixin.autoStop(10 * 1000);
		
	}
	
	/**
	 * Works the same way as shareToWechat but sends through sendTextAndImageToFriend.
	 */
	private void shareToWechatFriend() {
		if (!Tool.IsCanUseSdCard()) {
    		toast(R.string.sdcard_miss);
    		return;
    	}
		String path = Snapshot.getSnapshot(this);
	    
		String from = copyFile(path, getPath("wxshare.png"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		if (from == null) {
			toast(R.string.wx_share_fail);
			return;
		}
		mWeixin = new WeCharApi(this, "YOUR_WECHAT_APP_ID", getIntent(), new IWXAPIEventHandler() {
			
			@Override
			public void onResp(BaseResp resp) {
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					toast(R.string.wx_shared);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:  
					toast(R.string.wx_share_canced);
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					toast(R.string.wx_share_fail);
		            break;
				default:
					toast(R.string.wx_share_crash);
					break;
				}
				finish();
			}
			
			@Override
			public void onReq(BaseReq arg0) {
				
			}
		});
		mWeixin.login();
		mWeixin.sendTextAndImageToFriend("", from, options, false);
		mWeixin.autoStop(10 * 1000);
	}
	
	/**
	 * Builds a path inside Jiuzi/temp under external storage and creates that folder if it does
	 * not exist.
	 */
	public static String getPath(String file) {
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Jiuzi/temp";
		File tmp = new File(dir);
		if (!tmp.exists()) {
			tmp.mkdirs();
		}
		return dir + "/" + file;
	}

}
