// Stands in for the WeChat open SDK (pay and sign-in requests): WeChat answers by starting the app's .wxapi entry pages; pay answers "user cancelled" unless a test has set payAnswersPaid.
package wxsdk;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class WxApi {
    /** Set only by a test: pay requests answer paid (errCode 0). */
    public static boolean payAnswersPaid = false;
    /** The code of the phone's WeChat account (the backend seed's user). */
    public static String accountCode = "wx-demo-code";
    /** The last pay request sent. */
    public static Map<String, String> lastPayReq;

    public static void sendPay(Activity activity, Map<String, String> req) {
        lastPayReq = req;
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXPayEntryActivity");
        // Answers at once with errCode -2 (user cancel in the WeChat SDK) or 0, while real answers
        // arrive from the WeChat app.
        activity.startActivity(intent.putExtra("errCode", payAnswersPaid ? 0 : -2));
    }

    public static void sendAuth(Activity activity) {
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity");
        activity.startActivity(intent.putExtra("code", accountCode));
    }
}
