package dorrezo.stickman.archer;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Constant {
    private static final int FLAGE = 0;

    /**
     * The preferences file is named "0", the string form of FLAGE. The value is stored under the
     * key "Flage".
     */
    public static void setflage(Context mContext, int Flage){
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("Flage", Flage);

        editor.apply();
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public static int getflage(Context mContext){
        int Flage = 0;
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);

            Flage = sharedPreferences.getInt("Flage", 0);
        } catch (Exception e) {
            Flage = Integer.parseInt("");
        }
        return Flage;
    }
}
