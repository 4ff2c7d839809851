/*
 * Shows and updates a single ongoing progress notification for an app download, then turns it into
 * a tappable install prompt. initNotify must run first: it checks notification permission, stores
 * the NotificationManager, creates channel "1" on Android O and later, and posts the notification
 * at 0%. updateProgress and updateProgressCompleted do nothing until that manager is set, and all
 * of them post under NOTIFICATION_ID, so each post replaces the previous one. createNotification
 * builds every version of the notification and adds the app icon as the large icon when it can be
 * loaded.
 */
package bom.brirator.pzhiboplay.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.common.widget.toast.ToastManager;
import com.easeui.R;

import java.util.UUID;

public class NotifyUtils {
    /**
     * The value is random per process, so the id is fixed for one run but differs between runs; a
     * notification left over from an earlier process is not replaced or cancelled by this one.
     */
    private static final int NOTIFICATION_ID = UUID.randomUUID().hashCode();

    /**
     * Set only by initNotify after the permission check passes; null means the notification was
     * never started, and the update and remove methods use that as their guard.
     */
    private static NotificationManager mNotifyManager;

    public static void initNotify(Application application, String version) {
        // Without permission the method returns before the manager is stored, so later progress
        // updates are silently skipped.
        if(!DefaultUtil.isNotificationEnabled(application)){
            ToastManager.showShortToast("请前往通知管理中心打开通知权限");
            return;
        }
        mNotifyManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel;
            // Channel id "1" must match the id passed to both builders in createNotification;
            // IMPORTANCE_LOW keeps the repeated progress updates from making sound.
            mChannel = new NotificationChannel("1", "更新", NotificationManager.IMPORTANCE_LOW);
            mNotifyManager.createNotificationChannel(mChannel);
        }
        // The title is the app name, then " V", then the version, e.g. version "2.1" gives "<app
        // name> V2.1".
        Notification notification = createNotification(application,String.format("%s V%s", application.getString(R.string.app_name), version),0,null);
        mNotifyManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * These static defaults are overwritten by the four-argument initNotify overload and stay
     * overwritten for the rest of the process.
     */
    static String loadOkMessage = "下载完成,点击安装";
    static String ticker = "批工厂新版本诚邀体验";

    /**
     * The custom texts are stored before posting, so the very first notification already uses the
     * new ticker.
     */
    public static void initNotify(Application application, String version,String ticker,String loadOKMessage) {
        NotifyUtils.loadOkMessage = loadOKMessage;
        NotifyUtils.ticker = ticker;
        initNotify(application,version);
    }

    /**
     * Both branches build the same notification: the framework Notification.Builder is used on O
     * and later, and NotificationCompat.Builder otherwise. progress is out of 100, and setOngoing
     * stops the user from swiping it away. pendingIntent may be null, as in the first post.
     */
    private static Notification createNotification(Application application,String title,int progress,PendingIntent pendingIntent) {
        Notification notification;
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O){
            Notification.Builder builder = new Notification.Builder(application,"1");
            builder.setContentTitle(title)
                    .setTicker(ticker)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setProgress(100, progress, false)
                    .setContentIntent(pendingIntent);
            Bitmap bitmap = null;
            Drawable drawable = getAppIcon(application);
            if (drawable != null) {
                bitmap = drawableToBitmap(drawable);
                builder.setSmallIcon(R.mipmap.app_logo);
                builder.setLargeIcon(bitmap);
            }else {
                builder.setSmallIcon(R.mipmap.app_logo);
            }
            notification = builder.build();
        }else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(application,"1");
            builder.setContentTitle(title)
                    .setTicker(ticker)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setProgress(100, progress, false)
                    .setContentIntent(pendingIntent);
            Bitmap bitmap = null;
            Drawable drawable = getAppIcon(application);
            if (drawable != null) {
                bitmap = drawableToBitmap(drawable);
                builder.setSmallIcon(R.mipmap.app_logo);
                builder.setLargeIcon(bitmap);
            }else {
                builder.setSmallIcon(R.mipmap.app_logo);
            }
            notification = builder.build();
        }
        return notification;
    }

    public static void updateProgress(Application application, int value) {
        if (mNotifyManager == null) {
            return;
        }
        // value becomes a percentage in the title, e.g. 42 gives "正在下载:42%", where %% emits the
        // literal percent sign. The content intent wraps an empty Intent with request code 0.
        Notification notification = createNotification(application,String.format("正在下载:%1$d%%", value),value,PendingIntent.getActivity(application, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        mNotifyManager.notify(NOTIFICATION_ID, notification);
    }

    public static void updateProgressCompleted(Application application, DownLoadDelegate downLoadDelegate) {
        if (mNotifyManager == null) {
            return;
        }
        // Request code 1 keeps this PendingIntent separate from the code-0 one used during
        // progress; tapping it fires the install intent supplied by the delegate.
        Notification notification = createNotification(application,loadOkMessage,100,PendingIntent.getActivity(application, 1, downLoadDelegate.getInstallIntent(), PendingIntent.FLAG_UPDATE_CURRENT));
        // Assigning replaces all flags and clears the ongoing flag set by the builder, so the
        // finished notification can be dismissed and is cancelled on tap.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotifyManager.notify(NOTIFICATION_ID, notification);
    }

    public static void removeNotify() {
        if (mNotifyManager != null)
            mNotifyManager.cancel(NOTIFICATION_ID);
    }

    public interface DownLoadDelegate {
        Intent getInstallIntent();
    }


    /**
     * Intrinsic width and height must be positive, because Bitmap.createBitmap rejects zero or
     * negative dimensions.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel, and anything with transparency uses
        // ARGB_8888 at 4.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;  // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // Bounds must be set before draw, or the drawable paints into whatever bounds it already
        // has.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * 获取到应用的icon图标
     */
    public static Drawable getAppIcon(Application application) {
        Drawable drawable = null;
        try {
            // Stays null when the package lookup fails; createNotification then sets only the
            // small icon.
            drawable = application.getPackageManager().getApplicationIcon(application.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
