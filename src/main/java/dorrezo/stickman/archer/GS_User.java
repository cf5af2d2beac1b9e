/*
 * A plain holder for an app name, an app id, an int flag and a nested list of further GS_User
 * rows; every accessor reads or replaces one field directly.
 */
package dorrezo.stickman.archer;

import java.util.ArrayList;

public class GS_User {

    String  appname, appid;
    int flag ;
    /**
     * The constructor and setRows store the caller's list reference, so later changes to that list
     * show through getRows.
     */
    private ArrayList<GS_User> rows;

    public GS_User(String appname, String appid, int flag, ArrayList<GS_User> rows) {
        this.appname = appname;
        this.appid = appid;
        this.flag = flag;
        this.rows = rows;
    }

    public ArrayList<GS_User> getRows() {
        return rows;
    }

    public void setRows(ArrayList<GS_User> rows) {
        this.rows = rows;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
