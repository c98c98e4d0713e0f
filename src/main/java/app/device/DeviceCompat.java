package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class DeviceCompat {
    static {
        decode("5b05001c170c0740541f1d150e100a100c0b4a65080a0c1c0a06160604190b1c10190906081f170c0b", 29);
        decode("5b5e5b474c575c1b0f44464e554b514b5750113e53515747515d485e565a4b42525d53444c5750", 70);
    }

    public static boolean hasPermission(Context context) {
        // Checks against this process's own pid and uid.
        if (context.checkPermission(decode("5b282d313a212a6d79323038233d273d2126675b3023223c283f20262c3d2b20323236", 48), android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static boolean isAtLeastMarshmallow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    /**
     * Hex pairs become bytes; byte 0 is XORed with 0x3a, each later byte with the already decoded
     * previous byte and (offset ^ 0x17), e.g. offset 29 gives 10. Any exception yields an empty
     * string.
     */
    public static String decode(String hex, int offset) {
        try {
            int size = hex.length() / 2;
            byte[] by = new byte[size];
            char[] ch = hex.toCharArray();
            for (int i = 0; i < size; i++) {
                by[i] = (byte) ((("0123456789abcdef").indexOf(ch[i * 2]) << 4) | (("0123456789abcdef").indexOf(ch[i * 2 + 1])));
            }
            offset = (byte) (offset ^ 0x17);
            by[0] = (byte) (by[0] ^ 0x3a);
            for (int i = 1; i < by.length; i++) {
                by[i] = (byte) (by[i] ^ by[i - 1] ^ offset);
            }
            return new String(by, "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }
}
