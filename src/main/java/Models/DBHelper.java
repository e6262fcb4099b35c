/*
 * Local SQLite store for provinces, cities and recorded reports, opened through SQLiteOpenHelper
 * as ArbaeenDb.db at schema version 2. The insert methods run a lookup query before each insert
 * and skip rows that already exist by their key. The read methods turn every cursor row into a DTO
 * list. Reports start with IsSend 0, are listed and counted by the IsSend=0 queries, and are
 * flipped to 1 by UpdateIsSendReport. Each Get, Insert and Update method opens the database and
 * closes it before returning.
 */
package Models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ir.belroto.arbaeenreport.JalaliCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ArbaeenDb.db";
Context context;

    public DBHelper(Context context) {
        // Version 2 is handed to SQLiteOpenHelper; raising it makes onUpgrade run on existing
        // installs.
        super(context, DATABASE_NAME, null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Provinces and Cities have no primary key or unique constraint, so duplicates are kept
        // out only by the checks in InsertIntoProvinces and InsertIntoCities; Reports gets an
        // autoincrement Id.
        db.execSQL("CREATE TABLE IF NOT EXISTS Provinces (Id integer,Title text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Cities (ProvinceId integer,Title text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Reports (Id integer PRIMARY KEY AUTOINCREMENT,SafirMobile text,SafirName text,Mobile text,Name text,Province text,City text,Date text,Time text,IsSend integer,Quran Text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all three tables and rebuilds them empty through onCreate, so
        // stored reports are lost, including those still at IsSend 0.
        db.execSQL("DROP TABLE IF EXISTS Provinces");
        db.execSQL("DROP TABLE IF EXISTS Cities");
        db.execSQL("DROP TABLE IF EXISTS Reports");
        onCreate(db);
    }

    public List<provinceDto> GetProvinces() {
        List<provinceDto> provinceDtos = new ArrayList<provinceDto>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Provinces", null);
        // moveToFirst runs before the count check so that the do-while reads the first row before
        // advancing; an empty table skips the loop and returns an empty list.
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                provinceDtos.add(new provinceDto(
                        cursor.getInt(cursor.getColumnIndex("Id")),
                        cursor.getString(cursor.getColumnIndex("Title"))));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return provinceDtos;
    }

    /**
     * Returns every city row whose ProvinceId equals provinceId, each built as cityDto(provinceId,
     * title); a province with no cities gives an empty list.
     */
    public List<cityDto> GetCities(int provinceId) {
        List<cityDto> cityDtos = new ArrayList<cityDto>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Cities where ProvinceId=" + provinceId, null);
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                cityDtos.add(new cityDto(
                        cursor.getInt(cursor.getColumnIndex("ProvinceId")),
                        cursor.getString(cursor.getColumnIndex("Title"))));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return cityDtos;
    }


    public List<reportDto> GetReports() {
        List<reportDto> reportDtos = new ArrayList<reportDto>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Reports order by Id Desc", null);
        Log.d("nn",""+cursor.getCount());

        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                // Arguments follow reportDto's constructor order: Id, SafirMobile, SafirName,
                // Mobile, Name, Province, City, Date, Time, IsSend, Quran. Columns are looked up
                // by name, so the table's column order does not matter.
                reportDtos.add(new reportDto(
                        cursor.getInt(cursor.getColumnIndex("Id")),
                        cursor.getString(cursor.getColumnIndex("SafirMobile")),
                        cursor.getString(cursor.getColumnIndex("SafirName")),
                        cursor.getString(cursor.getColumnIndex("Mobile")),
                        cursor.getString(cursor.getColumnIndex("Name")),
                        cursor.getString(cursor.getColumnIndex("Province")),
                        cursor.getString(cursor.getColumnIndex("City")),
                        cursor.getString(cursor.getColumnIndex("Date")),
                        cursor.getString(cursor.getColumnIndex("Time")),
                        cursor.getInt(cursor.getColumnIndex("IsSend")),
                        cursor.getString(cursor.getColumnIndex("Quran"))));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return reportDtos;
    }

    /**
     * Same mapping as GetReports, limited to reports still marked IsSend 0, with the highest Id
     * first.
     */
    public List<reportDto> GetNotSendReports() {
        List<reportDto> reportDtos = new ArrayList<reportDto>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Reports where IsSend=0 order by Id Desc", null);
        Log.d("nn",""+cursor.getCount());

        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                reportDtos.add(new reportDto(
                        cursor.getInt(cursor.getColumnIndex("Id")),
                        cursor.getString(cursor.getColumnIndex("SafirMobile")),
                        cursor.getString(cursor.getColumnIndex("SafirName")),
                        cursor.getString(cursor.getColumnIndex("Mobile")),
                        cursor.getString(cursor.getColumnIndex("Name")),
                        cursor.getString(cursor.getColumnIndex("Province")),
                        cursor.getString(cursor.getColumnIndex("City")),
                        cursor.getString(cursor.getColumnIndex("Date")),
                        cursor.getString(cursor.getColumnIndex("Time")),
                        cursor.getInt(cursor.getColumnIndex("IsSend")),
                        cursor.getString(cursor.getColumnIndex("Quran"))));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return reportDtos;
    }

    public int GetNotSendReportsNo() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Count(*) always yields exactly one row, so the value is read from column 0; the count
        // check keeps 0 as a fallback.
        Cursor cursor = db.rawQuery("SELECT Count(*) FROM Reports where IsSend=0", null);

        int count = 0;
        cursor.moveToFirst();
        if (cursor.getCount() != 0)
            count = cursor.getInt(0);

        cursor.close();
        db.close();
        return count;
    }

    /**
     * Sets IsSend to 1 for the report with the given Id and returns true whether or not such a row
     * exists; after this the report drops out of GetNotSendReports and GetNotSendReportsNo.
     */
    public boolean UpdateIsSendReport(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Reports WHERE Id=" + id, null);
        cursor.moveToFirst();
        cursor.close();
        ContentValues contentValues = new ContentValues();

        // Id is written back with its own value, so only IsSend actually changes on the matched
        // row.
        contentValues.put("Id", id);
        contentValues.put("IsSend", 1);

        db.update("Reports", contentValues, "Id=?", new String[]{String.valueOf(id)});

        db.close();
        return true;
    }

    /**
     * Inserts each province whose Id is not yet stored and returns true in every case. Each insert
     * reaches the open database before the next lookup, so a repeated Id later in the list is
     * skipped too: ids 3, 5, 3 insert two rows.
     */
    public boolean InsertIntoProvinces(List<provinceDto> provinceDtos) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < provinceDtos.size(); i++) {

            Cursor cursor = db.rawQuery("SELECT * FROM Provinces WHERE Id=" + provinceDtos.get(i).getId(), null);
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                ContentValues contentValues = new ContentValues();

                contentValues.put("Id", provinceDtos.get(i).getId());
                contentValues.put("Title", provinceDtos.get(i).getName());
                db.insert("Provinces", null, contentValues);
            }
            cursor.close();
        }

        db.close();
        return true;
    }

    public boolean InsertIntoCities(List<cityDto> cityDtos) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < cityDtos.size(); i++) {

            // A city counts as present only when both ProvinceId and Title match, so the same
            // title may exist under different provinces; the title is bound as a parameter.
            Cursor cursor = db.rawQuery("SELECT * FROM Cities WHERE ProvinceId=" + cityDtos.get(i).getProvinceId() + " and Title=?", new String[]{String.valueOf(cityDtos.get(i).getName())});
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                ContentValues contentValues = new ContentValues();

                contentValues.put("ProvinceId", cityDtos.get(i).getProvinceId());
                contentValues.put("Title", cityDtos.get(i).getName());
                db.insert("Cities", null, contentValues);
            }
            cursor.close();
        }

        db.close();
        return true;
    }

    /**
     * Stores a new report with IsSend 0 and the current Jalali date and time. A report whose
     * Mobile already exists in Reports is not inserted, yet the method still returns true.
     */
    public boolean InsertIntoReports(reportDto reportDto) {

        SQLiteDatabase db = this.getWritableDatabase();

        Date d = Calendar.getInstance().getTime();
        // java.util.Date's getYear counts from 1900 and getMonth from 0, so both are shifted to a
        // Gregorian year and a 1-based month before the Jalali conversion.
        JalaliCalendar.gDate gDate = new JalaliCalendar.gDate(d.getYear() + 1900, d.getMonth() + 1, d.getDate());


        Cursor cursor = db.rawQuery("SELECT * FROM Reports WHERE Mobile=?", new String[]{String.valueOf(reportDto.getMobile())});
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            ContentValues contentValues = new ContentValues();

            contentValues.put("SafirMobile", reportDto.getSafirMobile());
            contentValues.put("SafirName", reportDto.getSafirName());
            contentValues.put("Name", reportDto.getName());
            contentValues.put("Mobile", reportDto.getMobile());
            contentValues.put("Province", reportDto.getProvince());
            contentValues.put("City", reportDto.getCity());
            contentValues.put("Date", JalaliCalendar.MiladiToJalali(gDate).toString());
            // Hours and minutes are joined without zero padding, so 9 hours and 5 minutes is
            // stored as "9:5".
            contentValues.put("Time", d.getHours() + ":" + d.getMinutes());
            contentValues.put("IsSend", 0);
            contentValues.put("Quran", reportDto.getQuran());
            db.insert("Reports", null, contentValues);
        }
        cursor.close();

        db.close();
        return true;
    }
}
