/*
 * Wraps a SQLite database file at "<disk cache dir>/database/pgc.db" in a singleton that holds
 * avatar and nickname values keyed by HX user name. getInstance stores the given Context in a
 * static field and returns the single instance. The database is opened once, when that instance is
 * constructed during class initialization. Every method except drop closes the database after
 * running its statement.
 */
package bom.brirator.pzhiboplay.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.utils.newutils.FileUtils;
import com.brirator.pzhiboplay.utils.FileUtil2;

public class SQLiteUtils {

    /**
     * Overwritten on each getInstance call, so the Context from the most recent caller is kept.
     */
    static Context context;

    private static final SQLiteUtils ourInstance = new SQLiteUtils();

    public static SQLiteUtils getInstance(Context cont) {
        context = cont;

        return ourInstance;
    }

    private SQLiteUtils() {
    }

    private static final String TABLE_NAME = "chat";
    private static final String HXUSERNAME="hx_userName";
    private static final String AVATAR="avatar";
    private static final String NICKNAME="nick_name";
    private final static String createChatTable= "";
    /**
     * Initialized when ourInstance is constructed, so this open happens once per process.
     */
    public SQLiteDatabase sqLiteDatabase = openOrCreateDatabase(FileUtil2.checkDirPath(FileUtils.getDiskCacheDir(context)+"/database/pgc.db"),null);
    public SQLiteDatabase openOrCreateDatabase(String path, SQLiteDatabase.CursorFactory factory){
        return SQLiteDatabase.openOrCreateDatabase(path,factory);
    }

    public void createChatTable(){
        sqLiteDatabase.execSQL(createChatTable);
        sqLiteDatabase.close();
    }

    public void insertAvatar(String userName,String  avatar){
        ContentValues cv = new ContentValues();
        cv.put(AVATAR,avatar);
        sqLiteDatabase.insert(TABLE_NAME, null, cv);
        sqLiteDatabase.close();
    }

    public void insertNickName(String userName,String nickName){
        ContentValues cv = new ContentValues();
        cv.put(NICKNAME,nickName);
        sqLiteDatabase.insert(TABLE_NAME, null, cv);
        sqLiteDatabase.close();
    }

    public void insertAvatarAndNickName(String userName,String  avatar,String nickName){
        ContentValues cv = new ContentValues();
        cv.put(AVATAR,avatar);
        cv.put(NICKNAME,nickName);
        sqLiteDatabase.insert(TABLE_NAME, null, cv);
        sqLiteDatabase.close();
    }

    public void updateAvatarAndNickName(String userName,String  avatar,String nickName){
        ContentValues cv = new ContentValues();
        cv.put(AVATAR,avatar);
        cv.put(NICKNAME,nickName);
        String where = HXUSERNAME+"=?";
        String[] by = new String[]{userName};
        sqLiteDatabase.update("usertable",cv,where,by);
        sqLiteDatabase.close();
    }

    public String[] queryAvatarAndNickName(String userName){
        // Matches rows on HXUSERNAME and reads only the first one. Returns null when no row
        // matches, otherwise {avatar, nickname} in that order.
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, new String[]{HXUSERNAME,AVATAR,NICKNAME}, HXUSERNAME+"=?", new String[]{userName}, null,null,null);
        String[] str = null;
        if (cursor!=null){
            if (cursor.moveToNext()){
                str = new String[]{cursor.getString(cursor.getColumnIndex(AVATAR)),cursor.getString(cursor.getColumnIndex(NICKNAME))};
            }
            cursor.close();
        }
        sqLiteDatabase.close();
        return str;
    }

    public void drop() {
        // The statement has no IF EXISTS, so it fails with an SQL error when the table is absent.
        sqLiteDatabase.execSQL("DROP TABLE " + TABLE_NAME);
    }
}
