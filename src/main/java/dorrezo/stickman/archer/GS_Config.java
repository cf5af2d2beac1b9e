package dorrezo.stickman.archer;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Config {

    //pref name
    private static final String COLOR = "setapi_key";

    /**
     * Stores one int under the key "value" in the preferences file named by COLOR. apply() writes
     * it asynchronously.
     */
    public static void setReward(Context mContext, int Reward){
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(COLOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", Reward);
        editor.apply();
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public static int getReward(Context mContext){
        int Drawable = 0;
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(COLOR, Context.MODE_PRIVATE);

            Drawable = sharedPreferences.getInt("value", 0);
        }catch (Exception e){

        }

        return Drawable;
    }
}
