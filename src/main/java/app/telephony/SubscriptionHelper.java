package app.telephony;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;

public abstract class SubscriptionHelper {

    public static String getActiveSubscriptionCount(Context context) {
        int count = 0;
        // SubscriptionManager.from needs API 22; older devices report "0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
        	count = SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
        }
        return String.valueOf(count);
    }
}
