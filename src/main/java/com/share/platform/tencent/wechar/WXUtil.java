package com.share.platform.tencent.wechar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Builds the WeChat share requests (a local picture with text, or a web page) and sends them
 * through the given api.
 */
public class WXUtil {
    /**
     * Longest side of the thumbnail, in pixels; WeChat refuses thumbnails over 32 KB.
     */
    private static final int THUMB_SIZE = 120;

    private IWXAPI mAPI;

    /**
     * The activity is the share's host; the requests go out through the api alone.
     */
    public WXUtil(Activity activity, IWXAPI api) {
        mAPI = api;
    }

    /**
     * Shares the picture at imagePath to the timeline; options decide how it is decoded for the
     * thumbnail.
     */
    public boolean updateTextAndPic(String text, String imagePath, BitmapFactory.Options options) {
        return sendPicture(text, imagePath, options, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Sends the picture at imagePath to a chat.
     */
    public boolean updateTextAndPicToFriend(String text, String imagePath, BitmapFactory.Options options) {
        return sendPicture(text, imagePath, options, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * scene 0 sends to a chat, 1 to the timeline.
     */
    public boolean shareWebPage(String url, String title, String description, Bitmap thumb, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = toThumbData(thumb);
        }
        return send("webpage", msg, scene);
    }

    private boolean sendPicture(String text, String imagePath, BitmapFactory.Options options, int scene) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage(image);
        msg.description = text;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap != null) {
            msg.thumbData = toThumbData(bitmap);
        }
        return send("img", msg, scene);
    }

    private boolean send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tells the answers apart; the type and the time make it unique enough.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return mAPI.sendReq(req);
    }

    private byte[] toThumbData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = (float) THUMB_SIZE / Math.max(width, height);
        Bitmap thumb = bitmap;
        if (scale < 1) {
            thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)),
                    Math.max(1, (int) (height * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
