/*
 * Stores dishes in one SQLite table and reads them back as lists of string maps keyed by column
 * name. Each row holds a kind, headline, image path, two prices, a description and an "isd" flag,
 * where "1" means ordered; new rows start at "0". UpdateFood and isDingGou locate rows by
 * "headline = ?", not by the _id key. The read methods query every column and copy six of them
 * into each map, leaving out member_price; CustomAdapter and the list screens consume maps of that
 * shape.
 */
package com.dorrolin.ordersystem.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//创建数据库对象管理类(增加菜品)  AddFoodDbHelper
public class AddFoodDbHelper extends SQLiteOpenHelper{
	public static final String DB_NAME="OrderSystem.db";
	public static final String TABLE_NAME="orderSystem";
	/**
	 * onUpgrade is empty, so raising this number alone leaves an existing table as it is.
	 */
	public static final int VERSION=1;
	public Context context;
	public static final String TABLE_ORDERSYSTEM_ID ="_id";
	public static final String TABLE_ORDERSYSTEM_KIND ="kind";
	public static final String TABLE_ORDERSYSTEM_HEADLINE ="headline";
	public static final String TABLE_ORDERSYSTEM_IMAG="imag";
	public static final String TABLE_ORDERSYSTEM_COMMON_PRICE ="common_price";
	public static final String TABLE_ORDERSYSTEM_MEMBER_PRICE ="member_price";
	/**
	 * Holds the ordered flag as text: "1" for ordered, "0" otherwise. YiDianCaiPin compares it to
	 * "1".
	 */
	public static final String TABLE_ORDERSYSTEM_IS ="isd";
	public static final String TABLE_ORDERSYSTEM_DESCRIBE ="describe";


	
	
	public AddFoodDbHelper( Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except _id is text, so prices are stored and returned as strings.
		String sql = "create table "
				+TABLE_NAME+"("+TABLE_ORDERSYSTEM_ID+ " integer primary key autoincrement,"
				+TABLE_ORDERSYSTEM_KIND+" text,"
				+TABLE_ORDERSYSTEM_HEADLINE+" text,"
				+TABLE_ORDERSYSTEM_IMAG+" text,"
				+TABLE_ORDERSYSTEM_COMMON_PRICE+" text,"
				+TABLE_ORDERSYSTEM_MEMBER_PRICE+" text,"
				+TABLE_ORDERSYSTEM_IS+" text,"
				+TABLE_ORDERSYSTEM_DESCRIBE+" text)";
		System.out.println(sql);
		db.execSQL(sql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	public void AddFood(String kind,String headline,String imag,String describe
			,String common_price,String member_price)
	{
		SQLiteDatabase db=getWritableDatabase();
		// New dishes always start unordered, with flag "0".
		db.insert(TABLE_NAME, null, FoodValues(kind, headline, imag, describe, common_price, member_price, "0"));
	}

	/**
	 * Writes every field, the flag included, into the rows whose headline equals oldHeadline: the
	 * dish that the add-dish screen was opened to edit.
	 */
	public void UpdateFood(String oldHeadline,String kind,String headline,String imag,String describe
			,String common_price,String member_price,String is)
	{
		SQLiteDatabase db=getWritableDatabase();
		db.update(TABLE_NAME, FoodValues(kind, headline, imag, describe, common_price, member_price, is),
				"headline = ?", new String[]{oldHeadline});
	}

	/**
	 * Fills all seven writable columns. _id is left out so that SQLite assigns it.
	 */
	private ContentValues FoodValues(String kind,String headline,String imag,String describe
			,String common_price,String member_price,String is)
	{
		ContentValues values=new ContentValues();
		values.put(TABLE_ORDERSYSTEM_KIND, kind);
		values.put(TABLE_ORDERSYSTEM_HEADLINE, headline);
		values.put(TABLE_ORDERSYSTEM_IMAG, imag);
		values.put(TABLE_ORDERSYSTEM_COMMON_PRICE, common_price);
		values.put(TABLE_ORDERSYSTEM_MEMBER_PRICE, member_price);
		values.put(TABLE_ORDERSYSTEM_DESCRIBE, describe);
		values.put(TABLE_ORDERSYSTEM_IS, is);
		return values;
	}
	
	/**
	 * Only the flag column is written; the remaining arguments leave the row unchanged. Every row
	 * whose headline equals headline1 is updated, and a headline with no match changes nothing.
	 */
	public void isDingGou(String is,String headline1,String imag1,String common_price1,String describe1)
	{
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		String whereclause = "headline = ?";
		String [] whereargs = {headline1};
		values.put(TABLE_ORDERSYSTEM_IS,is);
		db.update(TABLE_NAME, values, whereclause, whereargs);
	}
	
	/**
	 * Scans the whole table and keeps only rows whose flag is "1". No row may have a null flag,
	 * since equals is called on it; rows inserted by AddFood carry "0".
	 */
	public List<HashMap<String,String>> YiDianCaiPin()
	{
		List<HashMap<String, String>> hashMaps=new ArrayList<HashMap<String,String>>();
		SQLiteDatabase database = getReadableDatabase();
		Cursor cursor=database.query(TABLE_NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			
			    String kind =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_KIND));
				String headline =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_HEADLINE));
				String imag =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_IMAG));
				String common_price =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_COMMON_PRICE));
				String describe =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_DESCRIBE));
				String is = cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_IS));
				if(is.equals("1"))
				{
					HashMap<String, String> map=new HashMap<String, String>();
				
				map.put("kind", kind);
				map.put("headline", headline);
				map.put("imag", imag);
				map.put("common_price", common_price);
				map.put("describe", describe);
				map.put("isd", is);
				hashMaps.add(map);
				}
			
				
		}
		cursor.close();
		return hashMaps;
		
	}
	
	/**
	 * Counts every row of a full query, so ordered and unordered dishes alike are included.
	 */
	public int getCount()
	{
		SQLiteDatabase database = getReadableDatabase();
		
		Cursor cursor=database.query(TABLE_NAME, null, null, null, null, null, null);
		int count=cursor.getCount();
		cursor.close();
		return count;
	}
	
	/**
	 * Returns every row in the query's order, with no filtering on the flag.
	 */
	public List<HashMap<String,String>> getData()
	{
		List<HashMap<String, String>> hashMaps=new ArrayList<HashMap<String,String>>();
		SQLiteDatabase database = getReadableDatabase();
		
		Cursor cursor=database.query(TABLE_NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			    String kind =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_KIND));
				String headline =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_HEADLINE));
				String imag =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_IMAG));
				String common_price =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_COMMON_PRICE));
				String describe =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_DESCRIBE));
				String is = cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_IS));
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("kind", kind);
				map.put("headline", headline);
				map.put("imag", imag);
				map.put("common_price", common_price);
				map.put("describe", describe);
				map.put("isd", is);
				hashMaps.add(map);
		}
		cursor.close();
		return hashMaps;
	}
	
	/**
	 * Wraps cur in % on both sides, so it matches anywhere in the headline or the description: cur
	 * "egg" becomes "%egg%" and matches "Fried egg rice". SQLite's LIKE ignores case for ASCII
	 * letters, % or _ inside cur act as wildcards, and an empty cur becomes "%%", which matches
	 * every row with a non-null headline or description.
	 */
	public List<HashMap<String,String>> getChaXunJieGuo(String cur)
	{	
		SQLiteDatabase database = getReadableDatabase();
		String sql = "headline like ? or describe like ?";
		// The pattern is bound as an argument rather than joined into the SQL text, so quotes in
		// cur cannot change the statement.
		String [] sqls = {"%"+cur+"%","%"+cur+"%"};
		Cursor cursor=database.query(TABLE_NAME, null, sql,
				sqls, null, null, null);
		List<HashMap<String, String>> hashMaps=new ArrayList<HashMap<String,String>>();
		while (cursor.moveToNext()) {
		    String kind =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_KIND));
			String headline =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_HEADLINE));
			String imag =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_IMAG));
			String common_price =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_COMMON_PRICE));
			String describe =cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_DESCRIBE));
			String is = cursor.getString(cursor.getColumnIndex(TABLE_ORDERSYSTEM_IS));
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("kind", kind);
			map.put("headline", headline);
			map.put("imag", imag);
			map.put("common_price", common_price);
			map.put("describe", describe);
			map.put("isd", is);
			hashMaps.add(map);
		}
		cursor.close();
		return hashMaps;
	}
	
	}
