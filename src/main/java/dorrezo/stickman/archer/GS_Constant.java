/*
 * Saves and reads one int under the key "Flage" in a private preferences file. setflage writes it
 * asynchronously with apply(), and getflage returns 0 when nothing has been stored yet.
 */
package dorrezo.stickman.archer;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Constant {
    /**
     * The preferences file name comes from this value, so changing it points both methods at a
     * different file, and earlier values are no longer read.
     */
    private static final int FLAGE = 0;

    public static void setflage(Context mContext, int flage){
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("Flage", flage);

        editor.apply();
    }

    public static int getflage(Context mContext){
        int flage = 0;
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);

            flage = sharedPreferences.getInt("Flage", 0);
        } catch (Exception e) {
            flage = Integer.parseInt("");
        }
        return flage;
    }
}
