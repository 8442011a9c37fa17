/*
 * Room database over SleepAccBean and SleepTableBean at schema version 1 that exposes SleepDao,
 * with a volatile static instance field for holding a shared database.
 */
package com.sz.sleep.internal.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.database.bean.SleepAccBean;
import app.database.bean.SleepTableBean;

import app.database.dao.SleepDao;

@Database(entities = {SleepAccBean.class, SleepTableBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public volatile static AppDatabase instance;

    //返回类似 DAO
    public abstract SleepDao sleepDao();
}
