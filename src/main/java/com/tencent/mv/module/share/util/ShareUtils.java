/*
 * Builds and starts share requests for QQ, Qzone, WeChat and Sina from a Share whose url is set
 * and whose shareBodyMap holds one ShareBody per channel. Each sender validates with isShareValid,
 * reads its own body key (0 Sina, 1 QQ and WeChat session, 2 WeChat timeline, 3 Qzone) and returns
 * early when that body is absent. A missing desc, and for some senders a missing title, is
 * replaced by an empty string in place, so the Share passed in is modified. The WeChat senders
 * shrink the thumbnail with isThumbSizeValid before sending, and the availability helpers wrap the
 * auth managers and a package lookup.
 */
package com.tencent.mv.module.share.util;

import GARNERIX.Share;
import GARNERIX.ShareBody;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageReq;
import com.tencent.mv.common.util.PackageUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.StringIds;
import com.tencent.mv.module.account.thirdparty.QqAuthManager;
import com.tencent.mv.module.account.thirdparty.WeChatAuthManager;
import com.tencent.mv.module.share.ui.ShareSinaActivity;
import com.tencent.mv.widget.more_menu.MenuMarker;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class ShareUtils {
	private static final String TAG = "ShareUtils";

	private static final IUiListener defaultListener = new QqShareListener();

	public ShareUtils() {
		// reference used by the dalvik verify hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	/**
	 * Encodes the bitmap in memory as JPEG at quality 85 and accepts it when the result is under
	 * 32768 bytes; larger results are logged and rejected, so the caller scales down and tries
	 * again.
	 */
	private static boolean isThumbSizeValid(Bitmap bitmap) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		byte[] thumbData = out.toByteArray();
		out.close();

		if (thumbData == null) {
			throw new Exception("isBitmapEffect(), thumbData is null");
		}
		if(thumbData.length < 32768) {
			return true;
		}
		LegacyLogUtils.d(TAG, "isBitmapEffect(); thumbData.length = " + thumbData.length);
		return false;
	}

	public static boolean isQqLoggedIn(Context context) {
		return QqAuthManager.getInstance(context).isQqInstalled();
	}

	public static boolean isShareValid(Share share) {
        // A share needs a non-empty url and at least one body; share itself must not be null when
        // this is called.
        return !TextUtils.isEmpty(share.url) && share.shareBodyMap != null && !share.shareBodyMap.isEmpty();
	}

	public static boolean shareToQzoneIntent(Activity activity, Share share, IUiListener listener, int requestCode) {
        if (activity == null || share == null) {
            return false;
        }
        if (!isShareValid(share)) {
            return false;
        }
        // Qzone content always comes from body key 3.
        ShareBody shareBody = share.shareBodyMap.get(3);
        if (shareBody == null) {
            return false;
        }
        // Title and desc are blanked in place rather than rejected, while the SDK senders drop a
        // share whose title is empty.
        if (shareBody.title == null) {
            shareBody.title = "";
        }
        if (shareBody.desc == null) {
            shareBody.desc = "";
        }
        try {
            // Targets the com.qzone package directly; if starting it throws, the catch below
            // returns false, and that lets the provider fall back to the SDK route.
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage("com.qzone");
            intent.putExtra("entranceFrom", 9);
            intent.putExtra("EDIT_IMAGE", true);
            intent.setType("image/*");
            Bundle extras = new Bundle();
            extras.putInt("SHARE_SUBTYPE", 2020014);
            extras.putString("SHARE_SOURCE", activity.getString(StringIds.app_name));
            extras.putString("SHARE_TITLE", shareBody.title);
            extras.putString("SHARE_CONTENT", shareBody.desc);
            extras.putString("SHARE_THUMB", shareBody.imageUrl);
            extras.putString(Intent.EXTRA_SUBJECT, share.url);
            intent.putExtras(extras);
            activity.startActivity(intent);
            // onComplete fires as soon as the activity starts, with the Share as its response, not
            // when Qzone finishes.
            if (listener != null) {
                listener.onComplete(share);
            }
            return true;
        } catch (Exception ex) {
            QZoneLog.error("ShareUtils", "share qzone err: " + ex.getMessage());
            return false;
        }
	}

	public static void shareToQzoneSdk(Activity activity, Share share, IUiListener listener) {
		// Invalid input returns without calling the listener, so nothing signals that the share
		// was dropped.
		if(activity == null || share == null || !isShareValid(share)) {
			return;
		}
		ShareBody shareBody = share.shareBodyMap.get(3);
        if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
            return;
        }

        if(shareBody.desc == null) {
        	shareBody.desc = "";
        }
        Bundle params = new Bundle();
        // The Qzone SDK takes image urls as a list; only the one body image is added, even when
        // imageUrl is null.
        ArrayList<String> imgUrls = new ArrayList<String>();
        imgUrls.add(shareBody.imageUrl);
        params.putString("title", shareBody.title);
        params.putString("summary", shareBody.desc);
        params.putString("targetUrl", share.url);
        params.putStringArrayList("imageUrl", imgUrls);
        params.putInt("req_type", 1);
        // The result arrives later through listener, from the Tencent SDK instance held by
        // QqAuthManager.
        QqAuthManager.getInstance(activity).getTencent().shareToQzone(activity, params, listener);
	}

	/**
	 * Same checks as shareToQzoneSdk, but reads body 1 and sends through shareToQQ.
	 */
	public static void shareToQq(Activity activity, Share share, IUiListener listener) {
		if(activity == null || share == null || !isShareValid(share)) {
			return;
		}
		// QQ messages read body key 1, the same body the WeChat session sender uses.
		ShareBody shareBody = share.shareBodyMap.get(1);
        if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
            return;
        }

        if(shareBody.desc == null) {
        	shareBody.desc = "";
        }
        final Bundle params = new Bundle();
        params.putString("targetUrl", share.url);
        params.putString("title", shareBody.title);
        params.putString("imageUrl", shareBody.imageUrl);
        params.putString("summary", shareBody.desc);
        // appName comes from the app's own name resource, as SHARE_SOURCE does in the intent
        // route.
        params.putString("appName", activity.getString(StringIds.app_name));
        QqAuthManager.getInstance(activity).getTencent().shareToQQ(activity, params, listener );
	}

	public static boolean isWxAvailable(Context context) {
		return WeChatAuthManager.getInstance(context).isWeChatAvailable();
	}

	public static String shareToWxTimeline(Context context, Share share, Drawable fallbackImage) {
		if(!isShareValid(share)) {
			return null;
		}
		// Timeline content comes from body key 2.
		ShareBody shareBody = share.shareBodyMap.get(2);
        if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
            return null;
        }
        if(shareBody.desc == null) {
        	shareBody.desc = "";
        }

        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = share.url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.description = shareBody.desc;
        msg.title = shareBody.title;

	    // A cached image for imageUrl is preferred, and the caller's drawable is used only on a
	    // cache miss; with neither, the message goes out with no thumbnail.
	    Drawable thumbDrawable = AppContext.getImageLoader().getCachedDrawable(shareBody.imageUrl);
	    if(thumbDrawable == null) {
		    thumbDrawable = fallbackImage;
	    }
        if(thumbDrawable != null) {
            // The thumbnail drawable has to be a BitmapDrawable for this cast.
            Bitmap bitmap = ((BitmapDrawable)thumbDrawable).getBitmap();
            try {
	            // halve the thumbnail until it is small enough
	            while(!isThumbSizeValid(bitmap)) {
		            // Each pass halves width and height (for example 800x600 to 400x300 to
		            // 200x150) until the JPEG is under 32768 bytes; if scaling or encoding throws,
		            // the catch keeps the last bitmap reached and it is still attached.
		            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
	            }
            } catch(Exception e) {
	            LegacyLogUtils.d(TAG, "shareToWX(); " + e.toString());
            }

            msg.setThumbImage(bitmap);
        }

        msg.mediaObject = webObject;
        SendMessageReq req = new SendMessageReq();
        // The current time in milliseconds serves as the transaction id, returned only when
        // sendReq reports true and null otherwise.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = 1;
        req.message = msg;
        return WeChatAuthManager.getInstance(context).getApi().sendReq(req) ? req.transaction : null;
	}

	/**
	 * Same build as shareToWxTimeline, except it reads body 1 and does not set req.scene.
	 */
	public static String shareToWxSession(Context context, Share share, Drawable fallbackImage) {
		if(!isShareValid(share)) {
			return null;
		}
		ShareBody shareBody = share.shareBodyMap.get(1);
        if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
            return null;
        }
        if(shareBody.desc == null) {
        	shareBody.desc = "";
        }

        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = share.url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.description = shareBody.desc;
        msg.title = shareBody.title;

	    Drawable thumbDrawable = AppContext.getImageLoader().getCachedDrawable(shareBody.imageUrl);
	    if(thumbDrawable == null) {
		    thumbDrawable = fallbackImage;
	    }
        if(thumbDrawable != null) {
	        Bitmap bitmap = ((BitmapDrawable)thumbDrawable).getBitmap();
	        try {
		        // halve the thumbnail until it is small enough
		        while(!isThumbSizeValid(bitmap)) {
			        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
		        }
	        } catch(Exception e) {
		        LegacyLogUtils.d(TAG, "shareToWX(); " + e.toString());
	        }
	        msg.setThumbImage(bitmap);
        }

        msg.mediaObject = webObject;
        SendMessageReq req = new SendMessageReq();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        return WeChatAuthManager.getInstance(context).getApi().sendReq(req) ? req.transaction : null;
	}

	public static boolean isQzoneInstalled(Context context) {
		// Checks only that the com.qzone package is present, the same package the intent route
		// targets.
		return PackageUtils.isPackageInstalled(context, "com.qzone");
	}


	public static boolean shareToSina(Activity activity, View view, Share share, MenuMarker menuMarker, Map<Integer, String> param) {
		if (activity == null || share == null) {
			return false;
		}
		if (!isShareValid(share)) {
			return false;
		}
		// Sina reads body key 0; title and desc become the content and suffix extras.
		ShareBody shareBody = share.shareBodyMap.get(0);
		if (shareBody == null) {
			return false;
		}
		if (shareBody.title == null) {
			shareBody.title = "";
		}
		if (shareBody.desc == null) {
			shareBody.desc = "";
		}
		Intent intent = new Intent(activity, ShareSinaActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SinaAPI_key_content", shareBody.title);
		bundle.putString("SinaAPI_key_suffix", shareBody.desc);
		bundle.putString("SinaAPI_key_cover_url", shareBody.imageUrl);
		// Only report keys 3, 27, 28 and 29 are forwarded, each only when present; other entries
		// are ignored.
		if (param != null) {
			if (param.containsKey(3)) {
				bundle.putString("SinaAPI_key_report_op2", param.get(3));
			}
			if (param.containsKey(27)) {
				bundle.putString("SinaAPI_key_report_str1", param.get(27));
			}
			if (param.containsKey(28)) {
				bundle.putString("SinaAPI_key_report_str2", param.get(28));
			}
			if (param.containsKey(29)) {
				bundle.putString("SinaAPI_key_report_str3", param.get(29));
			}
		}
		intent.putExtras(bundle);
		if (activity instanceof Activity) {
			// Launches the app's own ShareSinaActivity, so true means only that it was started.
			activity.startActivity(intent);
		} else {
			return false;
		}
		return true;
	}
}
