package dorrezo.stickman.archer;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Config {

    //pref name
    private static final String PREF_NAME = "setapi_key";

    /**
     * Stores one int under the key "value" in the preferences file named by PREF_NAME. apply()
     * writes it asynchronously.
     */
    public static void setReward(Context mContext, int reward){
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", reward);
        editor.apply();
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public static int getReward(Context mContext){
        int reward = 0;
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            reward = sharedPreferences.getInt("value", 0);
        }catch (Exception e){

        }

        return reward;
    }
}
