/*
 * Static helpers that keep app state as JSON or primitives in one private SharedPreferences file,
 * format counts and times for display, register media files with MediaStore, route users to login
 * or pay screens, and report ad events. Every stored object goes through AppUtils2.toJson on write
 * and AppUtils2.fromJson on read, so a reader and its writer must use the same bean type and key.
 * The add-history methods read the whole list through the matching getter, append to it, and write
 * it all back. The two MediaStore methods branch on Android 10 and share copyInto to fill rows
 * that are named by display name.
 */
package app.net;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.music.good.MyApplication;
import com.music.good.activity.LoginActivity;
import com.music.good.activity.LoginByWxActivity;
import com.music.good.activity.PayActivity;
import com.music.good.bean.ADConfigInfo;
import com.music.good.bean.AudioHistoryData;
import com.music.good.bean.MediaDetailsInfo;
import com.music.good.bean.MusicBean;
import com.music.good.bean.MyAppServerConfigInfo;
import com.music.good.bean.Person;
import com.music.good.bean.VideoHistoryData;
import com.music.good.net.utils.AppUtils;
import com.svkj.lib_trackx.AdPlatform;
import com.svkj.lib_trackx.AdType;
import com.svkj.lib_trackx.TrackManager;
import com.umeng.umverify.UMVerifyHelper;

import app.common.utils.AppUtils2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Random;

public class AppDataUtils {
    /**
     * A missing or empty key gives a default-constructed ADConfigInfo; otherwise whatever
     * AppUtils2.fromJson yields for the stored text is returned.
     */
    public static ADConfigInfo getAdConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String json = sp.getString("ADConfigInfo", null);

        ADConfigInfo configInfo = new ADConfigInfo();
        if (!TextUtils.isEmpty(json)) {
            configInfo = AppUtils2.fromJson(json, ADConfigInfo.class);
        }
        return configInfo;
    }
    public static boolean isAgreed(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // Consent flag; false until true is stored under agree.
        return sp.getBoolean("agree", false);
    }

    /**
     * Returns null when nothing is stored, when the JSON does not parse to an object, or when its
     * list is absent, so callers must check for null.
     */
    public static ArrayList<MusicBean> getAudioHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String json = sp.getString("audioHistoryData", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            AudioHistoryData audioHistoryData = AppUtils2.fromJson(json, AudioHistoryData.class);
            if (audioHistoryData != null) {
                if (audioHistoryData.list != null) {
                    return audioHistoryData.list;
                }
            }
        }

        return null;
    }

    /**
     * 处理播放次数
     *
     * @param count 播放次数
     * @return 处理后的播放次数
     */
    public static String formatPlayCount(String count) {
        // Null or empty gives a bare "0" with no w suffix; any other text must be a whole number,
        // or Long.parseLong throws NumberFormatException.
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        // The count is always expressed in units of 10000 with one decimal place, even when it is
        // below 10000, and w is then appended.
        String playCount = AppUtils2.formatDivision(Long.parseLong(count), 10000.00, 1);
        playCount = playCount + "w";
        return playCount;
    }




    /**
     * 处理视频时长
     *
     * @param duration 时长
     * @return 处理后的时长
     */
    public static String formatDuration(String duration) {
        // Null or empty gives an empty string; other text must parse as a whole number of seconds.
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        long td = Long.parseLong(duration);
        // Seconds are split into whole minutes and the remainder: "125" gives 2 and 5, so 2分5秒;
        // "45" gives 0 minutes, the minute part is dropped, and the result is 45秒. Minutes are
        // never folded into hours.
        int sec = (int) (td % 60);
        int min = (int) (td / 60);
        String minStr = min > 0 ? min + "分" : "";
        String secStr = sec + "秒";
        return minStr + secStr;
    }

    /**
     * 根据视频的绝对路径获取视频对应的Uri
     *
     * @param path 视频的绝对路径
     * @return 视频对应的Uri
     */
    public static Uri getVideoUriByPath(Context context, String path) {
        Uri uri = null;
        ContentResolver cr = context.getContentResolver();
        // Looks up the media row by its file path. If a row is found, its _ID is appended to the
        // external video base URI. If not, a new row is inserted and the URI from insert is
        // returned: before Android 10 it holds only the path; from Android 10 MediaStore refuses
        // _data, so the row is named by the file's display name and gets the file's bytes.
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.VideoColumns._ID},
                MediaStore.Video.VideoColumns.DATA + "=? ",
                new String[]{path}, null);
        // Only the first matching row is used, and the cursor is closed in both branches before
        // the URI is built or the insert is made.
        if (cursor != null && cursor.moveToFirst()) {
            int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/video/media");
            uri = Uri.withAppendedPath(baseUri, "" + videoId);
        } else {
            // 如果视频不在手机的共享媒体数据库，就先把它插入
            if (cursor != null) {
                cursor.close();
            }
            boolean scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            ContentValues values = new ContentValues();
            values.put(scoped ? MediaStore.Video.Media.DISPLAY_NAME : MediaStore.Video.Media.DATA,
                    scoped ? new File(path).getName() : path);
            // The URI returned by insert is what the method hands back.
            uri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // A failed byte copy makes the method return null, so callers must handle a null URI.
            if (scoped && !copyInto(context, uri, new File(path))) {
                return null;
            }
        }
        return uri;
    }

    /**
     * Copies the file's bytes into a MediaStore row; false if that fails.
     */
    private static boolean copyInto(Context context, Uri uri, File file) {
        // try-with-resources closes the stream whether the copy ends normally or not; any
        // IOException, from opening the stream or from copying, becomes false.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static ArrayList<MusicBean> getAudioPlayList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String json = sp.getString("audioPlayList", null);
        // Same null rules as getAudioHistory, reusing the AudioHistoryData wrapper under its own
        // audioPlayList key.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            AudioHistoryData audioPlayList = AppUtils2.fromJson(json, AudioHistoryData.class);
            if (audioPlayList != null) {
                if (audioPlayList.list != null) {
                    return audioPlayList.list;
                }
            }
        }
        return null;
    }

    public static String formatTime(int time) {
        String showTime;
        String minute;
        String second;
        // time is in milliseconds, and integer division drops the sub-second part first: 125000
        // becomes 125 s, so 2 minutes and 5 seconds, shown as 02:05.
        time /= 1000;
        int minuteInt = time / 60;
        int secondInt = time % 60;
        // Values under 10 get a leading zero; minutes are not capped, so 3600000 ms gives 60:00.
        if (minuteInt < 10) {
            minute = "0" + minuteInt;
        } else {
            minute = "" + minuteInt;
        }
        if (secondInt < 10) {
            second = "0" + secondInt;
        } else {
            second = "" + secondInt;
        }
        showTime = minute + ":" + second;
        return showTime;
    }

    public static Person getPerson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String json = sp.getString("personInfo", null);
        Person retPerson;
        // Only a missing key gives a fresh Person; any stored string, even an empty one, goes to
        // AppUtils2.fromJson and its result is returned as is.
        if (json != null) {
            retPerson = AppUtils2.fromJson(json, Person.class);
        } else {
            retPerson = new Person();
        }
        return retPerson;
    }


    public static void savePerson(Context context, Person person) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writing null makes SharedPreferences remove the key, after which getPerson returns a new
        // Person; commit writes synchronously on the calling thread.
        editor.putString("personInfo", person == null ? null : AppUtils2.toJson(person));
        editor.commit();
    }

    public static String getRandomId(Context context) {

        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String oldId = sp.getString("randomId", null);

        // Lookup order: a stored id wins; then the device id, which is saved so later calls return
        // it from here; only when both are empty is a random id made.
        if (!TextUtils.isEmpty(oldId)) {
            return oldId;
        } else {
            String androidId = AppUtils.getDeviceId(context);
            if (!TextUtils.isEmpty(androidId)) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("randomId", androidId);
                editor.commit();
                return androidId;
            }
        }
        // The alphabet holds 26 lowercase letters, 26 uppercase letters and 10 digits, 62
        // characters in all, so nextInt(62) reaches every index from 0 to 61; 16 draws give a
        // 16-character id.
        Random random = new Random();
        StringBuffer suiji = new StringBuffer();
        char[] str = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y'
                , 'z', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        // 生成16位随机ID的取值字符集
        for (int i = 0; i < 16; i++) {
            suiji.append(str[random.nextInt(62)]);
        }
        String randomId = suiji.toString();
        // The random id is stored at once so every later call returns the same value from the
        // first branch.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("randomId", randomId);
        editor.commit();
        return suiji.toString();
    }

    public static MyAppServerConfigInfo getAppConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String json = sp.getString("appConfigInfo", null);

        // A missing or empty key gives a default MyAppServerConfigInfo, which jumpToLogin reads
        // for provinceStatus and forceLogin.
        MyAppServerConfigInfo configInfo = new MyAppServerConfigInfo();
        if (!TextUtils.isEmpty(json)) {
            configInfo = AppUtils2.fromJson(json, MyAppServerConfigInfo.class);
        }
        return configInfo;
    }

    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // Gives an empty string, not null, when no token is stored; saveToken writes this key.
        return sp.getString("token", "");
    }
    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // Gives an empty string when no user id is stored.
        return sp.getString("userId", "");
    }
    public static ArrayList<MediaDetailsInfo> getVideoHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String json = sp.getString("videoHistoryData", null);
        // Same null rules as getAudioHistory: an absent key, unparsed JSON or a missing list all
        // give null, and addVideoHistory starts a new list on null.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            VideoHistoryData videoHistoryData = AppUtils2.fromJson(json, VideoHistoryData.class);
            if (videoHistoryData != null) {
                if (videoHistoryData.list != null) {
                    return videoHistoryData.list;
                }
            }
        }
        return null;
    }

    public static int getOpenVipPageCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // Defaults to 0 when the count was never written.
        return sp.getInt("openVipPageCount", 0);
    }


    public static String formatVipTime(long time) {
        // Prints the raw value to standard output before formatting.
        System.out.println("VIPTime:" + time);
        // SimpleDateFormat uses the device's default time zone, so an expiry near midnight can
        // show a different day depending on that setting.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //过期时间比当前时间晚1576800000000毫秒以上时，视为终身会员
        if (System.currentTimeMillis() + 1576800000000L < time) {
            return "终生会员";
        } else {
            return format.format(new Date(time));
        }
    }

    public static void setTimeCountDownSwitch(Context context, boolean isYes) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored as a primitive boolean; commit blocks until the write finishes.
        editor.putBoolean("TimeCountDownSwitch", isYes);
        editor.commit();
    }

    public static void saveAppConfig(Context context, MyAppServerConfigInfo appServerInfo) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Null clears the key, after which getAppConfig returns a default object.
        editor.putString("appConfigInfo", appServerInfo == null ? null : AppUtils2.toJson(appServerInfo));
        editor.commit();
    }

    public static void saveToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null token removes the key, and getToken then returns an empty string.
        editor.putString("token", token);
        editor.commit();
    }



    /**
     * A user with provinceStatus 1 goes to LoginActivity if a phone number is known,
     * and to one-key login if not. Otherwise a visitor is sent to LoginByWxActivity when
     * forceLogin is 0. Everyone else opens PayActivity with fromCode.
     */
    public static void jumpToLogin(Context context, int fromCode) {

        if (MyApplication.getUser() != null && 1 == AppDataUtils.getAppConfig(context).getProvinceStatus()) {
            if (!TextUtils.isEmpty(MyApplication.getUser().getPhoneNum())) {
                context.startActivity(new Intent(context, LoginActivity.class));

            } else {
                // 初始化一键登录并检查号码认证环境
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(context, true, new AppContextListener(context));
                // The token listener is created and assigned before UMVerifyHelper.getInstance
                // because that call takes the listener as its argument; the resulting helper is
                // then stored on oneKeyLoginHelper, which the listener was given.
                oneKeyLoginHelper.tokenListener = new OneKeyLoginTokenListener(oneKeyLoginHelper);
                oneKeyLoginHelper.verifyHelper = UMVerifyHelper.getInstance(context, oneKeyLoginHelper.tokenListener);
                oneKeyLoginHelper.verifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO");
                // The environment check runs last, after the auth info has been set on the helper.
                oneKeyLoginHelper.verifyHelper.checkEnvAvailable(2);
            }
        } else {
            if (AppDataUtils.getAppConfig(context).getForceLogin() == 0) {
                if (MyApplication.getUser().isVisitor()) {
                    context.startActivity(new Intent(context, LoginByWxActivity.class));
                    // The early return keeps a visitor who was sent to LoginByWxActivity from also
                    // being sent to PayActivity.
                    return;
                }
            }
            /***没有达到强制登录条件要求**/
            context.startActivity(new Intent(context, PayActivity.class).putExtra("fromCode", fromCode));
        }
    }


    public static void addAudioHistory(Context context, MusicBean musicBean) {
        if (musicBean == null) {
            return;
        }
        // A fresh wrapper is filled with the loaded list, so the whole history is rewritten on
        // each add.
        AudioHistoryData audioHistoryData = new AudioHistoryData();
        ArrayList<MusicBean> list = getAudioHistory(context);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            // Duplicate check by id: if any stored item has the same id the method returns without
            // writing, so an item is listed only once and adding it again does not move it to the
            // end.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(musicBean.getId())) {
                    return;
                }
            }
        }
        // New items go to the end, so the list runs from oldest to newest.
        list.add(musicBean);
        audioHistoryData.list = list;
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Overwrites the stored JSON, which getAudioHistory reads back under the same key.
        editor.putString("audioHistoryData", AppUtils2.toJson(audioHistoryData));
        editor.commit();
    }

    public static void addVideoHistory(Context context, MediaDetailsInfo mediaDetailsInfo) {
        if (mediaDetailsInfo == null) {
            return;
        }
        VideoHistoryData videoHistoryData = new VideoHistoryData();
        ArrayList<MediaDetailsInfo> list = getVideoHistory(context);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            // Same rules as addAudioHistory: an id already present leaves the stored list
            // unchanged; otherwise the item is appended and the full list rewritten.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(mediaDetailsInfo.getId())) {
                    return;
                }
            }
        }
        list.add(mediaDetailsInfo);
        videoHistoryData.list = list;
        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("videoHistoryData", AppUtils2.toJson(videoHistoryData));
        editor.commit();
    }

    public static boolean isEmpty(Collection collection) {
        // True for null and for an empty collection alike.
        return collection == null || collection.size() == 0;
    }

    /**
     * The MIME type is always written as audio/mp3, whatever the file is. type is the
     * RingtoneManager type whose default sound the file becomes.
     */
    public static void setRingtone(Context context, String path, String fileName, int type) {

//默认铃声
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
//默认通知
        Uri defaultNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
//默认警报
        Uri defaultAlarmtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);

        File sdfile = new File(path);
        // From Android 10 MediaStore refuses _data and names the file itself: there the row is
        // matched by its display name, and a new row gets the file's bytes copied in.
        boolean scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // The same column and key serve as the insert value, the query filter and the update
        // filter, so all three point at the same row: the file name from Android 10, the path
        // before.
        String keyColumn = scoped ? MediaStore.MediaColumns.DISPLAY_NAME : MediaStore.MediaColumns.DATA;
        String key = scoped ? fileName : path;
//参数配置
        ContentValues cv = new ContentValues();
        cv.put(keyColumn, scoped ? fileName : sdfile.getAbsolutePath());//绝对路径
        cv.put(MediaStore.MediaColumns.TITLE, fileName);
        cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        cv.put(MediaStore.Audio.Media.IS_ALARM, true);
        cv.put(MediaStore.Audio.Media.IS_MUSIC, true);

//查询音频文件
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
        Cursor cursor = context.getContentResolver().query(uri, null,
                keyColumn + "=?", new String[]{key}, null);

        Uri ringUri;
        // An existing row for the path is updated to be a ringtone only. A new row is inserted
        // with all four flags set to true. Both cases produce the URI that becomes the default
        // sound of the given type.
        if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
            // The _ID is read as text and turned into a long by Long.valueOf when the row URI is
            // built, so an _ID of 17 gives the table URI with /17 appended.
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // These puts replace the four flags set earlier, because ContentValues keeps one value
            // per key.
            cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            cv.put(MediaStore.Audio.Media.IS_ALARM, false);
            cv.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // The update uses the same filter as the query, so every matching row is changed.
            context.getContentResolver().update(uri, cv, keyColumn + "=?", new String[]{key});
//已存在音频的Uri
            ringUri = ContentUris.withAppendedId(uri, Long.valueOf(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // The URI returned by insert is the one set as the default sound below.
            ringUri = context.getContentResolver().insert(uri, cv);
            // Before Android 10 the row points at the file by path, so no copy is needed; from
            // Android 10 a failed copy shows a failure toast and returns before any default is
            // changed.
            if (scoped && !copyInto(context, ringUri, sdfile)) {
                AppUtils2.showToast(context, "设置铃声失败！");
                return;
            }

        }
//设置为默认铃声、通知或闹钟
        RingtoneManager.setActualDefaultRingtoneUri(context, type, ringUri);

        AppUtils2.showToast(context, "设置铃声成功！");
    }

    public static void reportAd(View view, MediationAdEcpmInfo mediationAdEcpmInfo, int adType, int postType) {

        // Nothing is reported without ecpm info.
        if (mediationAdEcpmInfo == null) {
            return;
        }

        String sdkName = mediationAdEcpmInfo.getSdkName();
        String customSdkName = mediationAdEcpmInfo.getCustomSdkName();
        String slotId = mediationAdEcpmInfo.getSlotId();
        String ecpm = mediationAdEcpmInfo.getEcpm();
        AdPlatform ad = null;
        // The checks run in order and the first match wins, each pairing a custom SDK name or an
        // SDK name with an AdPlatform; anything unmatched is reported as GROMORE.
        if ("942".equals(customSdkName) || "gdt".equals(sdkName)) {
            ad = AdPlatform.YLH;
        } else if ("944".equals(customSdkName) || "baidu".equals(sdkName)) {
            ad = AdPlatform.BQT;
        } else if ("943".equals(customSdkName) || "ks".equals(sdkName)) {
            ad = AdPlatform.KUAISHOU;
        } else if ("pangle".equals(sdkName)) {
            ad = AdPlatform.CSJ;
        } else if ("sigmob".equals(sdkName)) {
            ad = AdPlatform.SIGMOB;
        } else if ("admob".equals(sdkName)) {
            ad = AdPlatform.ADMOB;
        } else {
            ad = AdPlatform.GROMORE;
        }

        // A null or empty ecpm counts as 0; other text must parse as a double, or parseDouble
        // throws NumberFormatException. The value is later sent as text, so "12.5" is sent as 12.5
        // and an empty ecpm as 0.0.
        double money = TextUtils.isEmpty(ecpm) ? 0 : Double.parseDouble(ecpm);

        System.out.println("上报+++++++++adType = " + adType);
        System.out.println("上报+++++++++platformName = " + sdkName);
        System.out.println("上报+++++++++adId = " + slotId);
        System.out.println("上报+++++++++money = " + money);
        System.out.println("上报+++++++++CustomSdkName = " + customSdkName);
        // Codes 0, 1, 3 and 4 map to SPLASH, NATIVE, REWARD and INTERSTITIAL; 2 and any other code
        // keep the SPLASH default.
        AdType adType1 = AdType.SPLASH;
        switch (adType) {
            case 0:
                adType1 = AdType.SPLASH;
                break;
            case 1:
                adType1 = AdType.NATIVE;
                break;
            case 3:
                adType1 = AdType.REWARD;
                break;
            case 4:
                adType1 = AdType.INTERSTITIAL;
                break;
        }
        // postType 0 reports an impression and 1 a click; any other value reports nothing.
        switch (postType) {
            case 0:
                System.out.println("上报=====adId：" + slotId);
                System.out.println("上报=====adId：" + slotId);
                System.out.println("上报=====platform：" + ad);
                System.out.println("上报=====postType：" + adType1);
                System.out.println("上报=====money：" + money);
                TrackManager.getInstance().showAd(null, slotId, ad, adType1, money + "");
                break;
            case 1:
                TrackManager.getInstance().clickAd(slotId, "", ad, adType1, money + "");
                break;
        }

    }
}
