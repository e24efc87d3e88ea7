/*
 * Registers the chat and message DAOs against one database at schema version 16 and hands out
 * sessions that share their DAO configurations. The open helpers pass SCHEMA_VERSION to the
 * platform helper. That helper calls onCreate on a fresh file to build both tables, and for
 * DevOpenHelper it calls onUpgrade on a version change to drop and rebuild them. A DaoMaster must
 * be built on an open database before newSession is called, and newDevSession does both steps.
 */
package com.valberex.data.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valberex.data.message.MessageDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 16): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends existing database files through onUpgrade the next time a helper
     * opens them.
     */
    public static final int SCHEMA_VERSION = 16;
	/** Creates underlying database table using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		// Tables are created in the same order the DAOs are registered; with ifNotExists false, a
		// table that already exists makes the CREATE statement fail.
		SectChatDao.createTable(db, ifNotExists);
		MessageDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		SectChatDao.dropTable(db, ifExists);
		MessageDao.dropTable(db, ifExists);
	}

	/**
	 * WARNING: Drops all table on Upgrade! Use only during development.
	 * Convenience method using a {@link DevOpenHelper}.
	 */
	public static DaoSession newDevSession(Context context, String name) {
		// getWritableDb opens or creates the file, so onCreate or onUpgrade runs here before any
		// session exists.
		Database db = new DevOpenHelper(context, name).getWritableDb();
		return (new DaoMaster(db)).newSession();
	}

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}
	
	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Each registered class gets a DaoConfig in daoConfigMap, and every session built later
		// reads its DAOs from that map.
		registerDaoClass(SectChatDao.class);
		registerDaoClass(MessageDao.class);
	}

	public DaoSession newSession() {
		// Session scope caches entities by key within one session, so loading the same row twice
		// returns the same object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	/**
	 * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
	 * 
	 */
	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// false is passed because onCreate only runs on a newly created database file, where
			// no table exists yet.
			createAllTables(db, false);
		}
	}

	/** WARNING: Drops all table on Upgrade! Use only during development. */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// ifExists true lets the drop succeed even when an old schema lacks a table; every
			// stored row is lost before onCreate rebuilds empty tables.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
